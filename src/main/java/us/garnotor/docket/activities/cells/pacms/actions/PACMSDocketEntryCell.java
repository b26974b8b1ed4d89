/*
 * Builds one list row for a single docket (registry) entry of a case, showing its filed and exit
 * dates, entry code, filers, the parties they represent, and comments. cellView picks the entry at
 * the cell's row, and CellObject turns it into plain strings, joining the multi-valued parts with
 * newlines. Dates and comment lines are formatted through Utilities, so their exact text depends
 * on those helpers.
 */
package us.garnotor.docket.activities.cells.pacms.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.Participant.ParticipantName;
import us.garnotor.docket.model.RegistryEntry.RegistryEntry;
import us.garnotor.docket.model.RegistryEntry.RegistryEntryComment;
import us.garnotor.docket.model.RegistryEntry.RegistryEntryFiler;

public class PACMSDocketEntryCell extends BaseCell implements ICellProtocol {
    /**
     * The row must be a valid index into courtCase.registryEntries; this cell has no header row.
     */
    public PACMSDocketEntryCell(int r, CourtCase c) {
        row = r;
        courtCase = c;
    }

    public View cellView(View v, LayoutInflater inflater, ViewGroup parent) {
        View cellView = inflater.inflate(R.layout.cell_pacms_docket_entry, parent, false);

        ViewHolder holder = new ViewHolder();
        holder.txtFiledDate = (TextView) cellView.findViewById(R.id.lblPACMS_DocketEntry_FiledDate);
        holder.txtExitDate = (TextView) cellView.findViewById(R.id.lblPACMS_DocketEntry_ExitDate);
        holder.txtDocketEntry = (TextView) cellView.findViewById(R.id.lblPACMS_DocketEntry_DocketEntry);
        holder.txtRepresenting = (TextView) cellView.findViewById(R.id.lblPACMS_DocketEntry_Representing);
        holder.txtFiledBy = (TextView) cellView.findViewById(R.id.lblPACMS_DocketEntry_FiledBy);
        holder.txtComment = (TextView) cellView.findViewById(R.id.lblPACMS_DocketEntry_Comment);

        // All text is derived in the CellObject constructor before any view is touched, so a
        // failure in the data leaves the new view unpopulated.
        CellObject cellObject = new CellObject(courtCase.registryEntries.get(row));
        holder.txtFiledDate.setText(cellObject.lblFiledDateValue);
        holder.txtExitDate.setText(cellObject.lblExitDateValue);
        holder.txtDocketEntry.setText(cellObject.lblDocketEntryValue);
        holder.txtRepresenting.setText(cellObject.lblRepresentingValue);
        holder.txtFiledBy.setText(cellObject.lblFiledByValue);
        holder.txtComment.setText(cellObject.lblCommentValue);

        cellView.setTag(holder);

        return cellView;
    }

    @Override
    public void populate() { }

    private class CellObject {
        public String lblFiledDateValue;
        public String lblExitDateValue;
        public String lblDocketEntryValue;
        public String lblRepresentingValue = "";
        public String lblFiledByValue = "";
        public String lblCommentValue = "";

        /**
         * Each multi-valued field is built with its own StringBuilder, and the results replace the
         * empty-string defaults of the fields.
         */
        public CellObject(RegistryEntry rentry) {
            lblFiledDateValue = Utilities.dateString(rentry.filedDateTime);
            lblExitDateValue = Utilities.dateString(rentry.orderExitedDate);
            // A sealed entry gets a "Sealed " prefix on its code, e.g. code "ORDER" becomes
            // "Sealed ORDER".
            lblDocketEntryValue = rentry.isSealed ? "Sealed " + rentry.registryEntryCode : rentry.registryEntryCode;
            if (rentry.documentTitle != null) {
                // The title goes on a new line with a leading space, giving "ORDER\n Document
                // Name: Title"; with a null title only the code is shown.
                lblDocketEntryValue += "\n Document Name: " + rentry.documentTitle;
            }

            StringBuilder filedByBuilder = new StringBuilder();
            StringBuilder representingBuilder = new StringBuilder();

            // Filers without a participant name add nothing to "filed by", but the first filer
            // still supplies the representing list.
            for (int i = 0; i < rentry.filers.size(); i++) {
                RegistryEntryFiler rfiler = rentry.filers.get(i);
                if (rfiler.participantName != null) {
                    // A newline is added only between names, so there is no trailing newline. For
                    // example, filers A (role "Appellant") and B (empty role) give "A,
                    // Appellant\nB".
                    if (filedByBuilder.length() > 0) {
                        filedByBuilder.append("\n");
                    }
                    filedByBuilder.append(rfiler.participantName.displayName);
                    // A role is appended only when it is neither null nor empty, so there is never
                    // a dangling ", ".
                    if (rfiler.participantRole != null && !rfiler.participantRole.equals("")) {
                        filedByBuilder.append(", " + rfiler.participantRole);
                    }
                }

                // Only the first filer's representing list is shown; the parties of any later
                // filers are ignored.
                if (i == 0) {
                    for (ParticipantName rrep : rfiler.representing) {
                        // Each represented name is followed by "\n", so the resulting text ends
                        // with a newline whenever the list is not empty.
                        representingBuilder.append(rrep.displayName + "\n");
                    }
                }
            }

            lblFiledByValue = filedByBuilder.toString();
            lblRepresentingValue = representingBuilder.toString();

            StringBuilder cmtBuilder = new StringBuilder();
            // Each comment's lines are joined by Utilities.stringFromArrayList, and each comment
            // ends with "\n"; with no comments the label is empty.
            for (RegistryEntryComment rcmt : rentry.comments) {
                cmtBuilder.append(Utilities.stringFromArrayList(rcmt.commentLines) + "\n");
            }

            lblCommentValue = cmtBuilder.toString();
        }
    }

    private static class ViewHolder {
        TextView txtFiledDate;
        TextView txtExitDate;
        TextView txtDocketEntry;
        TextView txtRepresenting;
        TextView txtFiledBy;
        TextView txtComment;
    }

}
