/*
 * Builds one row of a case's confinement table. Row 0 is a header with the subHeaderColor
 * background, white text and fixed column titles. Every later row shows one Confinement record.
 * cellView inflates the layout, collects the six labels into a ViewHolder and, for a data row,
 * fills them from ConfinementCellObject. ConfinementCellObject turns custody, dates, reason, type
 * and location into strings.
 */
package us.garnotor.docket.activities.cells.mdjs.case_actions;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.Confinement;
import us.garnotor.docket.model.CourtCase;

public class MDJSConfinementCell extends BaseCell implements ICellProtocol {

    public boolean isClickable = false;

    /**
     * rowNum 0 draws the header and rowNum n draws courtCase.confinements entry n-1.
     */
    public MDJSConfinementCell(int rowNum, CourtCase courtCase)
    {
        row = rowNum;
        this.courtCase = courtCase;
    }

    /**
     * Each call inflates a new row, since convertView is not reused. The holder is stored as the
     * view's tag.
     */
    public View cellView(View convertView, LayoutInflater layoutInflater, ViewGroup container) {
        View rowView = layoutInflater.inflate(R.layout.cell_mdjs_confinement, container, false);

        ViewHolder holder = new ViewHolder();

        holder.txtStatus = (TextView) rowView.findViewById(R.id.lblMDJS_Confinement_Status);
        holder.txtBeginDate = (TextView) rowView.findViewById(R.id.lblMDJS_Confinement_BeginDate);
        holder.txtEndDate = (TextView) rowView.findViewById(R.id.lblMDJS_Confinement_EndDate);
        holder.txtReason = (TextView) rowView.findViewById(R.id.lblMDJS_Confinement_Reason);
        holder.txtType = (TextView) rowView.findViewById(R.id.lblMDJS_Confinement_Type);
        holder.txtLocation = (TextView) rowView.findViewById(R.id.lblMDJS_Confinement_Location);

        // Row 0 is the header row; data rows are offset by one
        if (row == 0) {
            rowView.setBackgroundColor(Color.parseColor(subHeaderColor));

            holder.txtStatus.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtBeginDate.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtEndDate.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtReason.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtType.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtLocation.setTextColor(Color.parseColor("#FFFFFF"));

            // Unlike the calendar cell, this header sets its own column titles, replacing the
            // layout's text; the begin-date column is titled just Date.
            holder.txtStatus.setText("Status");
            holder.txtBeginDate.setText("Date");
            holder.txtEndDate.setText("End Date");
            holder.txtReason.setText("Reason");
            holder.txtType.setText("Type");
            holder.txtLocation.setText("Location");

        } else {
            // For example, row 3 shows confinements.get(2); a row past the end of the list makes
            // get throw IndexOutOfBoundsException.
            ConfinementCellObject object = new ConfinementCellObject(courtCase.confinements.get(row - 1));

            holder.txtStatus.setText(object.lblStatusValue);
            holder.txtBeginDate.setText(object.lblBeginDateValue);
            holder.txtEndDate.setText(object.lblEndDateValue);
            holder.txtReason.setText(object.lblReasonValue);
            holder.txtType.setText(object.lblTypeValue);
            holder.txtLocation.setText(object.lblLocationValue);
        }

        rowView.setTag(holder);

        return rowView;
    }

    @Override
    public void populate() {

    }

    private static class ViewHolder {
        TextView txtStatus;
        TextView txtBeginDate;
        TextView txtEndDate;
        TextView txtReason;
        TextView txtType;
        TextView txtLocation;
    }

    private class ConfinementCellObject {
        public String lblStatusValue;
        public String lblTypeValue;
        public String lblReasonValue;
        public String lblLocationValue;
        public String lblBeginDateValue;
        public String lblEndDateValue;

        /**
         * isInCustody becomes one of two fixed phrases, and a null reason or destination becomes
         * an empty string; type is copied without a check.
         */
        public ConfinementCellObject (Confinement c) {
            lblStatusValue = (c.isInCustody) ? "In Custody" : "Not In Custody";
            lblTypeValue = c.type;
            lblReasonValue = (c.reason != null) ? c.reason : "";
            lblLocationValue = (c.destinationName != null) ? c.destinationName.displayName : "";
            // Begin and end go through the same Utilities.dateString formatter the other cells use
            // for dates.
            lblBeginDateValue = Utilities.dateString(c.confinementBeginDateTime);
            lblEndDateValue = Utilities.dateString(c.confinementEndDateTime);
        }
    }
}
