/*
 * Shows one case session assignment per row: journal number, consideration type, listed date and
 * panel members. `cellView` inflates the layout and gathers four TextViews into a ViewHolder. It
 * then builds a CellObject from `courtCase.caseSessionAssignments` at the row index and copies its
 * four strings into the views.
 */
package us.garnotor.docket.activities.cells.pacms.session;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CaseSessionAssignment;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.Participant.ParticipantName;

public class PACMSSessionInformationCell extends BaseCell implements ICellProtocol {

    public PACMSSessionInformationCell(int row, CourtCase courtCase)
    {
        this.row = row;
        this.courtCase = courtCase;
    }

    /**
     * Inflates a fresh view on each call and ignores `convertView`.
     */
    public View cellView(View convertView, LayoutInflater in, ViewGroup parent)
    {
        View view;
        ViewHolder holder = new ViewHolder();

        view = in.inflate(R.layout.cell_pacms_session_information, parent, false);

        holder.txtJournalNumber = (TextView)view.findViewById(R.id.lblPACMS_SessionInfo_JournalNumber);
        holder.txtListedDate = (TextView)view.findViewById(R.id.lblPACMS_SessionInfo_ListedDate);
        holder.txtConsiderationType = (TextView)view.findViewById(R.id.lblPACMS_SessionInfo_ConsiderationType);
        holder.txtPanelMembers = (TextView)view.findViewById(R.id.lblPACMS_SessionInfo_PanelMembers);

        // There is no header offset, so row 0 shows the first assignment and the row must be below
        // the list's size.
        CellObject cellObject = new CellObject(courtCase.caseSessionAssignments.get(row));

        holder.txtJournalNumber.setText(cellObject.lblJournalNumberValue);
        holder.txtListedDate.setText(cellObject.lblListedDateValue);
        holder.txtConsiderationType.setText(cellObject.lblConsiderationTypeValue);
        holder.txtPanelMembers.setText(cellObject.lblPanelMembersValue);

        view.setTag(holder);

        return view;
    }  // cellView

    @Override
    public void populate() {
    }

    private static class ViewHolder {
        TextView txtJournalNumber;
        TextView txtListedDate;
        TextView txtConsiderationType;
        TextView txtPanelMembers;
    }

    private class CellObject {
        public String lblJournalNumberValue;
        public String lblConsiderationTypeValue;
        public String lblListedDateValue;
        public String lblPanelMembersValue;

        /**
         * Formats the listed date with `Utilities.dateString`. It joins panel members one per line
         * as "documentName - title" with a trailing newline, so two members give "A - J\nB - P\n"
         * and an empty list gives "".
         */
        public CellObject(CaseSessionAssignment caseSessionAssignment)
        {
            String panelMembers = "";

            lblJournalNumberValue = caseSessionAssignment.journalNumber;
            lblConsiderationTypeValue = caseSessionAssignment.type;
            lblListedDateValue = Utilities.dateString(caseSessionAssignment.listedSubmittedDateTime);

            // Load the panel members
            for (ParticipantName panelMember : caseSessionAssignment.panelMembers) {
                panelMembers += panelMember.documentName + " - " + panelMember.title + "\n";
            }
            lblPanelMembersValue = panelMembers;
        }
    }
}
