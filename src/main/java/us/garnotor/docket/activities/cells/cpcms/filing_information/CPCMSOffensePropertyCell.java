/*
 * Builds one row of a list of property tied to a case's offenses. Row 0 is a header with white
 * column titles on the sub-header color, and each later row shows one entry of the case's offense
 * properties. For a data row, cellView passes the property at position minus one to a small value
 * object. That object reads parcel, address and comment text from the property and finds the
 * charge by matching the property's ID against each offense of the same case.
 */
package us.garnotor.docket.activities.cells.cpcms.filing_information;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.Offense.Offense;
import us.garnotor.docket.model.Offense.OffenseProperty;

public class CPCMSOffensePropertyCell extends BaseCell implements ICellProtocol  {

    /**
     * Position 0 is the header row, so a data row at position n maps to offense property n - 1.
     */
    public CPCMSOffensePropertyCell(int position, CourtCase courtCase) {

        this.row  = position;
        this.courtCase = courtCase;
    }


    @Override
    public void populate() {

    }

    public View cellView(View convertView, LayoutInflater li, ViewGroup parent) {

        // A fresh view is inflated on every call, so the view passed in is replaced rather than
        // filled again.
        convertView = li.inflate(R.layout.cell_cpcms_act90, parent, false);

        ViewHolder holder = new ViewHolder();

        holder.txtSequenceNumber = (TextView)   convertView.findViewById(R.id.lblCPCMS_OffenseProperty_Sequence);
        holder.txtCharge         = (TextView)   convertView.findViewById(R.id.lblCPCMS_OffenseProperty_Charge);
        holder.txtParcel         = (TextView)   convertView.findViewById(R.id.lblCPCMS_OffenseProperty_Parcel);
        holder.txtAddress        = (TextView)   convertView.findViewById(R.id.lblCPCMS_OffenseProperty_Address);
        holder.txtComment        = (TextView)   convertView.findViewById(R.id.lblCPCMS_OffenseProperty_Comment);

        if (row == 0) {
            convertView.setBackgroundColor(Color.parseColor(subHeaderColor));

            holder.txtSequenceNumber.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtCharge.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtParcel.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtAddress.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtComment.setTextColor(Color.parseColor("#FFFFFF"));

            holder.txtSequenceNumber.setText("");
            holder.txtCharge.setText("Charge");
            holder.txtParcel.setText("Parcel #");
            holder.txtAddress.setText("Address");
            holder.txtComment.setText("Comment");

        } else {

            // Row 3, for example, reads offenseProperties().get(2) and shows sequence number 3; a
            // position past the end of the list throws from get.
            OffensePropertyCellObject cellObject = new OffensePropertyCellObject(
                    courtCase.offenseProperties().get(row - 1), courtCase);

            holder.txtSequenceNumber.setText(Integer.toString(row));
            holder.txtCharge.setText(cellObject.lblChargeValue);
            holder.txtParcel.setText(cellObject.lblParcelValue);
            holder.txtAddress.setText(cellObject.lblAddressValue);
            holder.txtComment.setText(cellObject.lblCommentValue);
        }

        convertView.setTag(holder);

        return convertView;
    }


    private class OffensePropertyCellObject {

        public String lblSequenceNumberValue;
        public String lblChargeValue;
        public String lblParcelValue;
        public String lblAddressValue;
        public String lblCommentValue;

        public OffensePropertyCellObject(OffenseProperty property, CourtCase courtCase) {

            // A null property leaves every label null, and those nulls are handed to the text
            // views.
            if (property != null) {

                this.lblParcelValue  = property.parcelNumber;
                this.lblCommentValue = Utilities.stringFromArrayList(property.commentLines);
                this.lblAddressValue = Utilities.stringFromArrayList(property.addressLines);

                // The loop checks every offense and never stops early, so if several offenses
                // point at this property, the last match's statute name wins; with no match the
                // charge stays null.
                for (Offense offense : courtCase.offenses) {

                    if (offense.propertyInformation.ID.ID.equals(property.ID.ID)) {
                        this.lblChargeValue = offense.statuteName;
                    }
                }
            }

        }
    }

    /**
     * Caches the row's five text views; cellView attaches it to the view as its tag.
     */
    private static class ViewHolder {
        TextView txtSequenceNumber;
        TextView txtCharge;
        TextView txtParcel;
        TextView txtAddress;
        TextView txtComment;
    }

}
