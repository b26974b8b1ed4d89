/*
 * Renders one row of a charges table for a court case. Row 0 is the header: it takes the subheader
 * background colour from BaseCell, turns all text white and shows fixed column titles. Any other
 * row n shows the offense at index n-1 of the case's offenses list, turned into strings by
 * OffensesCellObject. A list of k offenses therefore needs rows 0 through k.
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

public class MDJSOffenseCell extends BaseCell implements ICellProtocol {
    public boolean isClickable = false;

    private class OffensesCellObject {

        /**
         * All fields start null and stay null when the offense passed in is null.
         */
        public String lblStatuteValue = null;
        public String lblGradeValue = null;
        public String lblOffenseDateValue = null;
        public String lblOTNValue = null;
        public String lblDescriptionValue = null;
        public String lblSequenceValue;

        /**
         * Sequence and OTN become "" when null; statute, grade and description are passed through
         * unchanged.
         */
        public OffensesCellObject(Offense lo, CourtCase courtCase) {
            if (lo != null) {
                this.lblSequenceValue = (lo.sequenceNumber != null) ? Integer.toString(lo.sequenceNumber) : "";
                this.lblStatuteValue = lo.statuteName;
                this.lblGradeValue = lo.grade;
                this.lblOffenseDateValue = Utilities.dateString(lo.offenseDate);
                this.lblOTNValue = (lo.otn != null) ? (lo.otn) : ("");
                // Only the exact category "Traffic" uses the statute's description; every other
                // category, Non-Traffic included, uses the offense's own description.
                if (courtCase.caseCategory.name.equals("Traffic")) {
                    this.lblDescriptionValue = lo.statuteDescription;
                } else {
                    this.lblDescriptionValue = lo.description;
                }
            }
        }
    }
    private static class ViewHolder {
        TextView txtSequence;
        TextView txtStatute;
        TextView txtGrade;
        TextView txtOffenseDate;
        TextView txtOTN;
        TextView txtDescription;
    }

    public MDJSOffenseCell(int row, CourtCase c) {
        this.row = row;
        this.courtCase = c;
    }

    @Override
    public View cellView(View convertView, LayoutInflater mInflater, ViewGroup viewGroup) {
        View rowView;
        ViewHolder holder;
        OffensesCellObject cObject;

        rowView = mInflater.inflate(R.layout.cell_mdjs_charges, viewGroup, false);
        holder = new ViewHolder();
        holder.txtSequence = (TextView) rowView.findViewById(R.id.lblMDJS_Charges_Sequence);
        holder.txtStatute = (TextView) rowView.findViewById(R.id.lblMDJS_Charges_Statute);
        holder.txtGrade = (TextView) rowView.findViewById(R.id.lblMDJS_Charges_Grade);
        holder.txtOffenseDate = (TextView) rowView.findViewById(R.id.lblMDJS_Charges_OffenseDate);
        holder.txtOTN = (TextView) rowView.findViewById(R.id.lblMDJS_Charges_OTN);
        holder.txtDescription = (TextView) rowView.findViewById(R.id.lblMDJS_Charges_Description);

        // The header row never builds an OffensesCellObject, so it works even when the offenses
        // list is empty.
        if (this.row == 0) {
            // subHeaderColor must be a string that Color.parseColor accepts, such as "#RRGGBB", or
            // parsing throws IllegalArgumentException.
            rowView.setBackgroundColor(Color.parseColor(this.subHeaderColor));
            holder.txtSequence.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtStatute.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtGrade.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtOffenseDate.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtOTN.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtDescription.setTextColor(Color.parseColor("#FFFFFF"));
            // The sequence column has no title.
            holder.txtSequence.setText("");
            holder.txtStatute.setText("Statute");
            holder.txtGrade.setText("Grade");
            holder.txtOffenseDate.setText("Offense Date");
            holder.txtOTN.setText("OTN");
            holder.txtDescription.setText("Description");
        } else {
            // Shifts by one to allow for the header: row 1 shows offenses.get(0) and row 3 shows
            // offenses.get(2). A row past the end of the list throws IndexOutOfBoundsException.
            cObject = new OffensesCellObject(courtCase.offenses.get(this.row - 1), courtCase);
            holder.txtSequence.setText(cObject.lblSequenceValue);
            holder.txtStatute.setText(cObject.lblStatuteValue);
            holder.txtGrade.setText(cObject.lblGradeValue);
            holder.txtOffenseDate.setText(cObject.lblOffenseDateValue);
            holder.txtOTN.setText(cObject.lblOTNValue);
            holder.txtDescription.setText(cObject.lblDescriptionValue);
        }

        rowView.setTag(holder);
        return rowView;
    }

    @Override
    public void populate() {

    }
}
