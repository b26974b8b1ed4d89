/*
 * Builds one row of a court case's offense-property table. Row 0 is a header with white captions
 * on the sub-header background. Each later row n shows the property at index n-1 of
 * courtCase.offenseProperties(). OffensePropertyCellObject turns one OffenseProperty into display
 * strings, finding the charge name by matching the property's ID against the propertyInformation
 * ID of each offense in the case. populate does nothing, so cellView does all the work: it
 * inflates the layout, binds the labels through a ViewHolder and tags the view with it.
 */
package us.garnotor.docket.activities.cells.mdjs.filing_information;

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

public class MDJSOffensePropertyCell extends BaseCell implements ICellProtocol {

    // INITIALIZE VARIABLES
    public boolean isClickable = false;

    // CELL CLASS
    private class OffensePropertyCellObject {

        /**
         * Display strings for one data row; any string never assigned stays null, and
         * TextView.setText(null) shows an empty label.
         */
        public String lblSequenceNumberValue;
        public String lblChargeValue;
        public String lblParcelValue;
        public String lblAddressValue;
        public String lblCommentValue;
        // PUBLIC FUNCTIONS
        public OffensePropertyCellObject(OffenseProperty offProp, CourtCase courtCase) {
            // A null property leaves every label null, so the row shows blanks instead of
            // throwing.
            if (offProp != null) {
                // The parcel number is shown exactly as stored, with no formatting.
                this.lblParcelValue = offProp.parcelNumber;
                // COMMENT LINES
                this.lblCommentValue = Utilities
                        .stringFromArrayList(offProp.commentLines);
                // ADDRESS LINES
                this.lblAddressValue = Utilities
                        .stringFromArrayList(offProp.addressLines);

                // LOOK UP CHARGE NAME FROM "OFFENSE PROPERTY ID"
                for (Offense offense : courtCase.offenses) {
                    // Every offense is checked and the loop has no break, so when several offenses
                    // point at the same property the last one's statute name wins; when none
                    // match, the charge stays null. For example, if offenses A and B both carry
                    // property ID "P1", the charge shown is B's. Each offense needs a non-null
                    // propertyInformation and ID chain, or this comparison throws
                    // NullPointerException.
                    if (offense.propertyInformation.ID.ID.equals(offProp.ID.ID)) {
                        this.lblChargeValue = offense.statuteName;
                    }
                }
            }
        }
    }

    // END CELL CLASS

    // CONSTRUCTOR FUNCTION
    public MDJSOffensePropertyCell(int position, CourtCase incidentDocketData) {
        // BASE CONSTRUCTOR
        this.row = position;
        // The row position decides between the header layout (0) and a data row (1 and up).
        this.courtCase = incidentDocketData;
    }        // END "MDJSOffensePropertyCell" CONSTRUCTOR FUNCTION

    // CELL VIEW FUNCTION
    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parentView) {
        // INITIALIZE
        View cell;
        ViewHolder holder;

        // Passing false makes the parent supply layout parameters without the view being attached,
        // so the caller adds it. A new view is inflated on every call, so every label is set again
        // below.
        cell = inflater.inflate(R.layout.cell_mdjs_act90, parentView, false);

        holder = new ViewHolder();

        // These IDs must exist in cell_mdjs_act90; a missing one yields null, and the setTextColor
        // or setText calls below would then throw.
        holder.txtSequenceNumber = (TextView) cell
                .findViewById(R.id.lblMDJS_OffenseProperty_Sequence);
        holder.txtCharge = (TextView) cell
                .findViewById(R.id.lblMDJS_OffenseProperty_Charge);
        holder.txtParcel = (TextView) cell
                .findViewById(R.id.lblMDJS_OffenseProperty_Parcel);
        holder.txtAddress = (TextView) cell
                .findViewById(R.id.lblMDJS_OffenseProperty_Address);
        holder.txtComment = (TextView) cell
                .findViewById(R.id.lblMDJS_OffenseProperty_Comment);
        // EVALUATE IF THE POSITION IS "ZERO" AND SET TO "SUB HEADER" COLORS
        if (this.row == 0) {
            // The header row uses BaseCell.subHeaderColor, which must be a string Color.parseColor
            // accepts, or this throws IllegalArgumentException.
            cell.setBackgroundColor(Color
                    .parseColor(BaseCell.subHeaderColor));

            // TEXT COLOR:
            holder.txtSequenceNumber.setTextColor(Color
                    .parseColor("#FFFFFF"));
            holder.txtCharge.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtParcel.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtAddress.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtComment.setTextColor(Color.parseColor("#FFFFFF"));

            // SEQUENCE VALUE:
            holder.txtSequenceNumber.setText("");

            // CHARGE VALUE:
            holder.txtCharge.setText("Charge");

            // PARCEL VALUE:
            holder.txtParcel.setText("Parcel #");

            // ADDRESS VALUE:
            holder.txtAddress.setText("Address");

            // COMMENT VALUE:
            holder.txtComment.setText("Comment");

        } else {
            // CREATE THE OFFENSE PROPERTY CELL OBJECT
            OffensePropertyCellObject cellObj = new OffensePropertyCellObject(
                    this.courtCase.offenseProperties().get(this.row - 1),
                    this.courtCase);
            // Data rows start at 1, so row n reads list index n-1 and shows n as its sequence
            // number. For example, row 3 displays offenseProperties().get(2) labelled "3". A row
            // past the end of the list throws IndexOutOfBoundsException.
            holder.txtSequenceNumber
                    .setText(Integer.toString(this.row));

            // If no offense matched the property, this sets null and the charge column is blank.
            holder.txtCharge.setText(cellObj.lblChargeValue);
            holder.txtParcel.setText(cellObj.lblParcelValue);
            holder.txtAddress.setText(cellObj.lblAddressValue);
            holder.txtComment.setText(cellObj.lblCommentValue);

        }
        // Storing the holder on the view lets later code reach the five labels through getTag()
        // without repeating the findViewById lookups.
        cell.setTag(holder);
        return cell;
    }

    // END CELL VIEW FUNCTION

    @Override
    public void populate() {
    }

    // VIEW HOLDER CLASS
    private static class ViewHolder {

        /**
         * Each field holds a label looked up once in cellView, for either the header captions or
         * the data values.
         */
        TextView txtSequenceNumber;
        TextView txtCharge;
        TextView txtParcel;
        TextView txtAddress;
        TextView txtComment;
    }
    // END VIEW HOLDER CLASS
} // END "MDJSOffensePropertyCell" CLASS
