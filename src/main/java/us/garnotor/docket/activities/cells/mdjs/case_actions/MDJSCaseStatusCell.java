/*
 * Builds one row of a case's processing-status history, showing the date the status changed and
 * the status name. cellView inflates the layout, wraps the two labels in a ViewHolder and fills
 * them from CaseStatusObject. CaseStatusObject reads courtCase.caseProcessingStatuses at the row
 * index.
 */
package us.garnotor.docket.activities.cells.mdjs.case_actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CaseProcessingStatus;
import us.garnotor.docket.model.CourtCase;

public class MDJSCaseStatusCell extends BaseCell implements ICellProtocol {

    public boolean isClickable = false;

    public MDJSCaseStatusCell(int rowNum, CourtCase courtCase)
    {
        row = rowNum;
        this.courtCase = courtCase;
    }

    /**
     * Unlike the calendar and confinement cells there is no header row, so row 0 shows the first
     * status. A row at or beyond the list size makes get throw. convertView is ignored.
     */
    public View cellView(View convertView, LayoutInflater layoutInflater, ViewGroup container) {
        View rowView = layoutInflater.inflate(R.layout.cell_mdjs_case_status, container, false);

        CaseStatusObject object = new CaseStatusObject(courtCase.caseProcessingStatuses.get(row));

        ViewHolder holder = new ViewHolder();

        holder.txtStatusDate = (TextView) rowView.findViewById(R.id.lblMDJS_CaseStatus_StatusDate);
        holder.txtProcessingStatus = (TextView) rowView.findViewById(R.id.lblMDJS_CaseStatus_ProcessingStatus);

        holder.txtStatusDate.setText(object.lblStatusDateValue);
        holder.txtProcessingStatus.setText(object.lblProcessingStatusValue);

        rowView.setTag(holder);

        return rowView;
    }

    @Override
    public void populate() {

    }

    private static class ViewHolder {
        TextView txtStatusDate;
        TextView txtProcessingStatus;
    }

    private class CaseStatusObject
    {
        public String lblStatusDateValue;
        public String lblProcessingStatusValue;


        /**
         * statusChangeDateTime goes through Utilities.dateString, and processingStatus is copied
         * without a null check.
         */
        public CaseStatusObject (CaseProcessingStatus caseProcessingStatus)
        {
            lblStatusDateValue = Utilities.dateString(caseProcessingStatus.statusChangeDateTime);
            lblProcessingStatusValue = caseProcessingStatus.processingStatus;
        }
    }
}
