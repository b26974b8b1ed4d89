/*
 * Builds one row showing a case origination: the two tracking numbers and the initial and final
 * originating authorities of the origination at this row's index. cellView inflates the layout and
 * has a value object turn the origination into four display strings, with empty text in place of
 * missing values. It then fills the text views and stores a view holder as the view's tag.
 */
package us.garnotor.docket.activities.cells.cpcms.filing_information;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.Origination.CaseOrigination;

public class CPCMSOriginationCell extends BaseCell implements ICellProtocol  {

    public CPCMSOriginationCell(int position, CourtCase courtCase) {

        this.row = position;
        this.courtCase = courtCase;
    }



    @Override
    public void populate() {

    }

    public View cellView(View convertView, LayoutInflater li, ViewGroup parent) {

        convertView = li.inflate(R.layout.cell_cpcms_origination, parent, false);

        ViewHolder holder = new ViewHolder();

        holder.txtOTN                = (TextView)   convertView.findViewById(R.id.lblCPCMS_Origination_OTN);
        holder.txtLOTN               = (TextView)   convertView.findViewById(R.id.lblCPCMS_Origination_LOTN);
        holder.txtInitialAuthority   = (TextView)   convertView.findViewById(R.id.lblCPCMS_Origination_Initial);
        holder.txtFinalAuthority     = (TextView)   convertView.findViewById(R.id.lblCPCMS_Origination_Final);

        // There is no header row here: position n reads caseOriginations.get(n) directly, so
        // position 0 is the first origination.
        OriginationCellObject cellObject = new OriginationCellObject(courtCase.caseOriginations.get(row));

        holder.txtOTN.setText(cellObject.lblOTNValue);
        holder.txtLOTN.setText(cellObject.lblLOTNValue);
        holder.txtInitialAuthority.setText(cellObject.lblInitialValue);
        holder.txtFinalAuthority.setText(cellObject.lblFinalValue);
        
        convertView.setTag(holder);

        return convertView;
    }


    private class OriginationCellObject {

        public String lblOTNValue;
        public String lblLOTNValue;
        public String lblInitialValue;
        public String lblFinalValue;

        public OriginationCellObject(CaseOrigination origination) {

            // Null tracking numbers become empty strings, so the text views never receive null.
            this.lblOTNValue = (origination.otn != null) ? origination.otn : "";
            this.lblLOTNValue= (origination.ltn != null) ? origination.ltn : "";

            // Any step of the authority chain may be missing. Any exception while reading it, not
            // only a null name at the end, leaves the label empty.
            try {

                this.lblInitialValue    = (origination.initialOriginatingAuthority.name.documentName != null) ?
                        origination.initialOriginatingAuthority.name.documentName : "";
            } catch  (Exception e) {
                this.lblInitialValue = "";
            }

            try {

                // The final authority shows its display name, while the initial one above shows
                // its document name.
                this.lblFinalValue      = (origination.originatingAuthority.name.displayName != null) ?
                        origination.originatingAuthority.name.displayName : "";

            } catch (Exception e) {
                this.lblFinalValue   = "";
            }


        }
    }

    /**
     * Holds the four looked-up text views and is stored as the view's tag.
     */
    private static class ViewHolder {

        TextView txtOTN;
        TextView txtLOTN;
        TextView txtInitialAuthority;
        TextView txtFinalAuthority;
    }
}
