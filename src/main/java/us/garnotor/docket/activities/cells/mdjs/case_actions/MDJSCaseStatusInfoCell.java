/*
 * Builds a single summary row for a case with its status name, arrest date and complaint date.
 * cellView inflates the layout, wraps the three labels in a ViewHolder and fills them from
 * CaseStatusInfoObject. CaseStatusInfoObject reads fields of the whole CourtCase.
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
import us.garnotor.docket.model.CourtCase;

public class MDJSCaseStatusInfoCell extends BaseCell implements ICellProtocol {

    public boolean isClickable = false;

    /**
     * Content comes from courtCase alone, not from an entry in a list, so the row number does not
     * select what is shown.
     */
    public MDJSCaseStatusInfoCell(int rowNum, CourtCase courtCase)
    {
        row = rowNum;
        this.courtCase = courtCase;
    }

    /**
     * A new view is inflated on each call; convertView is not reused.
     */
    public View cellView(View convertView, LayoutInflater layoutInflater, ViewGroup container) {
        View rowView = layoutInflater.inflate(R.layout.cell_mdjs_case_status_information, container, false);

        CaseStatusInfoObject object = new CaseStatusInfoObject(courtCase);

        ViewHolder holder = new ViewHolder();

        holder.txtStatus = (TextView) rowView.findViewById(R.id.lblMDJS_CaseStatusInfo_Status);
        holder.txtArrestDate = (TextView) rowView.findViewById(R.id.lblMDJS_CaseStatusInfo_ArrestDate);
        holder.txtComplaintDate = (TextView) rowView.findViewById(R.id.lblMDJS_CaseStatusInfo_ComplaintDate);

        holder.txtStatus.setText(object.lblStatusValue);
        holder.txtArrestDate.setText(object.lblArrestDateValue);
        holder.txtComplaintDate.setText(object.lblComplaintDateValue);

        rowView.setTag(holder);

        return rowView;
    }

    @Override
    public void populate() {

    }

    private static class ViewHolder {
        TextView txtStatus;
        TextView txtArrestDate;
        TextView txtComplaintDate;
    }

    private class CaseStatusInfoObject {
        public String lblStatusValue;
        public String lblArrestDateValue;
        public String lblComplaintDateValue;

        /**
         * Both dates go through Utilities.dateString, while statusName is copied as it is; none of
         * the three fields is null-checked here.
         */
        public CaseStatusInfoObject (CourtCase cc) {
            lblStatusValue = cc.statusName;
            lblArrestDateValue = Utilities.dateString(cc.arrestDate);
            lblComplaintDateValue = Utilities.dateString(cc.complaintDate);
        }
    }
}
