/*
 * Renders a single summary row of the case's status, arrest date and complaint date. Unlike the
 * table cells it has no header branch: cellView ignores row and fills the three TextViews from
 * courtCase through CaseStatusInfoObject. populate does nothing.
 */
package us.garnotor.docket.activities.cells.cpcms.case_actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;

public class CPCMSCaseStatusInfoCell extends BaseCell implements ICellProtocol {

    // MARK: - Initializers

    public CPCMSCaseStatusInfoCell(int row, CourtCase courtCase)
    {
        this.row = row;
        this.courtCase = courtCase;
    }

    // MARK: - Methods

    @Override
    public void populate() {
    }

    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent)
    {
        View v = inflater.inflate(R.layout.cell_cpcms_case_status_information, parent, false);

        // Built before the views are looked up; it reads courtCase directly, so courtCase must be
        // non-null.
        CaseStatusInfoObject obj = new CaseStatusInfoObject(this.courtCase);
        ViewHolder holder = new ViewHolder();
        holder.txtStatus = v.findViewById(R.id.lblCPCMS_CaseStatusInfo_Status);
        holder.txtArrestDate = v.findViewById(R.id.lblCPCMS_CaseStatusInfo_ArrestDate);
        holder.txtComplaintDate = v.findViewById(R.id.lblCPCMS_CaseStatusInfo_ComplaintDate);

        holder.txtStatus.setText(obj.lblStatusValue);
        holder.txtArrestDate.setText(obj.lblArrestDateValue);
        holder.txtComplaintDate.setText(obj.lblComplaintDateValue);

        // The holder is stored as the tag so the three TextViews can be reached from the returned
        // view.
        v.setTag(holder);
        return v;
    }

    private class CaseStatusInfoObject
    {
        public CaseStatusInfoObject(CourtCase courtCase)
        {
            // The status name is shown as given, while both dates go through Utilities.dateString.
            lblStatusValue = courtCase.statusName;
            lblArrestDateValue = Utilities.dateString(courtCase.arrestDate);
            lblComplaintDateValue = Utilities.dateString(courtCase.complaintDate);
        }

        public String lblStatusValue;
        public String lblArrestDateValue;
        public String lblComplaintDateValue;
    }

    private static class ViewHolder
    {
        TextView txtStatus;
        TextView txtArrestDate;
        TextView txtComplaintDate;
    }
}
