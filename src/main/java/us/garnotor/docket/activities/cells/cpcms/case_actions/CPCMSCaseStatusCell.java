/*
 * Renders one row of a case's processing-status history: row 0 is the header, recoloured white on
 * the sub-header colour, and row n shows caseProcessingStatuses.get(n-1). CaseStatusObject formats
 * the change date through Utilities and passes the status text through unchanged. cellView copies
 * both values into TextViews kept in a ViewHolder tag.
 */
package us.garnotor.docket.activities.cells.cpcms.case_actions;

import android.graphics.Color;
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

public class CPCMSCaseStatusCell extends BaseCell implements ICellProtocol {

    public CPCMSCaseStatusCell(int row, CourtCase courtCase) {
        this.row = row;
        this.courtCase = courtCase;
    }

    @Override
    public void populate() {
        // The header row has no status entry, so only rows above 0 index the list.
        if (row > 0)
        {
            new CaseStatusObject(this.courtCase.caseProcessingStatuses.get(row-1));
        }
    }

    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent)
    {
        // A new view is inflated on each call; convertView is ignored.
        View v = inflater.inflate(R.layout.cell_cpcms_case_status, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.txtStatusDate = v.findViewById(R.id.lblCPCMS_CaseStatus_StatusDate);
        holder.txtProcessingStatus = v.findViewById(R.id.lblCPCMS_CaseStatus_ProcessingStatus);
        if (row == 0) {
            v.setBackgroundColor(Color.parseColor(subHeaderColor));
            holder.txtStatusDate.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtProcessingStatus.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else {
            // Row 1 reads index 0, the first status; each call builds a fresh object, so nothing
            // is cached between calls.
            CaseStatusObject obj = new CaseStatusObject(this.courtCase.caseProcessingStatuses.get(row - 1));
            holder.txtStatusDate.setText(obj.lblStatusDateValue);
            holder.txtProcessingStatus.setText(obj.lblProcessingStatusValue);
        }
        v.setTag(holder);

        return v;
    }

    private class CaseStatusObject
    {
        public CaseStatusObject(CaseProcessingStatus processingStatus)
        {
            // statusChangeDateTime is shown as a date only, via the shared formatter.
            lblStatusDateValue = Utilities.dateString(processingStatus.statusChangeDateTime);
            lblProcessingStatusValue = processingStatus.processingStatus;
        }

        public String lblStatusDateValue;
        public String lblProcessingStatusValue;
    }

    private static class ViewHolder
    {
        TextView txtStatusDate;
        TextView txtProcessingStatus;
    }
}
