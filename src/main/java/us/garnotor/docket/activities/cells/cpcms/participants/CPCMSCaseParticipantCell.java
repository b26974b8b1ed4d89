/*
 * Builds rows for the case participant list, where row 0 is a styled sub-header and each later row
 * shows one participant's role name and display name. cellView inflates a fresh view on every
 * call. It then either colors that view as the header or fills it from the participant at row
 * minus one.
 */
package us.garnotor.docket.activities.cells.cpcms.participants;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CaseParticipant.CaseParticipant;
import us.garnotor.docket.model.CourtCase;

public class CPCMSCaseParticipantCell extends BaseCell implements ICellProtocol {

    public CPCMSCaseParticipantCell(int row, CourtCase courtCase) {
        this.row = row;
        this.courtCase = courtCase;
    }

    @Override
    public void populate() {
    }

    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.cell_cpcms_case_participant, parent, false);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.txtType = (TextView) rowView.findViewById(R.id.lblCPCMS_CaseParticipant_Type);
        viewHolder.txtName = (TextView) rowView.findViewById(R.id.lblCPCMS_CaseParticipant_Name);

        // Row 0 is the sub-header; data rows are offset by one
        if (row == 0) {
            // The header keeps the text it was inflated with and only changes colors: the
            // background comes from the inherited subHeaderColor, and both labels turn white.
            rowView.setBackgroundColor(Color.parseColor(subHeaderColor));

            viewHolder.txtType.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.txtName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // Row n shows participant n-1, so valid rows run from 0 up to the participant count;
            // for example, row 1 shows the first participant in caseParticipants.
            CaseParticipantCellObject cellObject = new CaseParticipantCellObject(courtCase.caseParticipants.get(row - 1));

            viewHolder.txtType.setText(cellObject.lblTypeValue);
            viewHolder.txtName.setText(cellObject.lblNameValue);
        }
        rowView.setTag(viewHolder);
        return rowView;
    }

    private static class ViewHolder {
        TextView txtType;
        TextView txtName;
    }

    private class CaseParticipantCellObject {
        public String lblTypeValue;
        public String lblNameValue;

        public CaseParticipantCellObject(CaseParticipant caseParticipant) {
            lblTypeValue = caseParticipant.role.name;
            lblNameValue = caseParticipant.participantName.displayName;
        }
    }
}
