/*
 * Builds one list row for a case's cross-court history, showing the docket number, court name,
 * short caption and status of one related case summary. The constructor stores the row index and
 * case on the BaseCell fields. cellView inflates a fresh layout, copies four strings from the
 * summary at that row into a CellObject, and then writes them into the text views held by a
 * ViewHolder.
 */
package us.garnotor.docket.activities.cells.pacms.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.CourtCaseSummary;

public class PACMSCrossCourtActionsCell extends BaseCell implements ICellProtocol {
    /**
     * The row is used as a direct index into courtCase.crossCourtCaseHistory, so it must be a
     * valid position in that collection; there is no header offset here.
     */
    public PACMSCrossCourtActionsCell(int r, CourtCase c) {
        row = r;
        courtCase = c;
    }

    /**
     * Always inflates a new view rather than reusing the passed-in one, so every call pays for an
     * inflate and four view lookups.
     */
    public View cellView(View v, LayoutInflater inflater, ViewGroup parent) {
        View cellView = inflater.inflate(R.layout.cell_pacms_cross_court_actions, parent, false);

        ViewHolder holder = new ViewHolder();
        holder.txtDocketNumber = (TextView) cellView.findViewById(R.id.lblPACMS_CrossCourtActions_DocketNumber);
        holder.txtCourtName = (TextView) cellView.findViewById(R.id.lblPACMS_CrossCourtActions_CourtName);
        holder.txtShortCap = (TextView) cellView.findViewById(R.id.lblPACMS_CrossCourtActions_ShortCap);
        holder.txtCaseStatus = (TextView) cellView.findViewById(R.id.lblPACMS_CrossCourtActions_CaseStatus);

        // The summary is picked by row alone: row 2 shows the third cross-court entry. An
        // out-of-range row fails here, before any text is set.
        CellObject cellObject = new CellObject(courtCase.crossCourtCaseHistory.get(row));
        holder.txtDocketNumber.setText(cellObject.lblDocketNumberValue);
        holder.txtCourtName.setText(cellObject.lblCourtNameValue);
        holder.txtShortCap.setText(cellObject.lblShortCapValue);
        holder.txtCaseStatus.setText(cellObject.lblCaseStatusValue);

        // The holder is stored as the view's tag together with the text views it found.
        cellView.setTag(holder);

        return cellView;
    }

    @Override
    public void populate() {

    }

    /**
     * Flattens a CourtCaseSummary into the four display strings so that cellView only has to
     * assign text.
     */
    private class CellObject {
        public String lblDocketNumberValue;
        public String lblCourtNameValue;
        public String lblShortCapValue;
        public String lblCaseStatusValue;

        public CellObject(CourtCaseSummary summary) {
            lblDocketNumberValue = summary.docketNumber;
            // The court name is read through courtOffice, so a summary with a null courtOffice
            // throws a NullPointerException here.
            lblCourtNameValue = summary.courtOffice.name;
            lblShortCapValue = summary.shortCaption;
            lblCaseStatusValue = summary.statusName;
        }
    }

    private static class ViewHolder {
        TextView txtDocketNumber;
        TextView txtCourtName;
        TextView txtShortCap;
        TextView txtCaseStatus;
    }

}
