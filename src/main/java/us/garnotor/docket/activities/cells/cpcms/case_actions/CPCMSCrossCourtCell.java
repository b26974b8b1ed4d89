/*
 * Renders one row of a case's cross-court history as a list cell. cellView inflates the
 * cross-court layout and looks up the summary at position row in courtCase.crossCourtCaseHistory.
 * It copies four of that summary's fields into a CrossCourtCellObject and binds them to the four
 * labels. populate does nothing, so no preparation call is needed before cellView.
 */
package us.garnotor.docket.activities.cells.cpcms.case_actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.CourtCaseSummary;

public class CPCMSCrossCourtCell extends BaseCell implements ICellProtocol {

    /**
     * row and courtCase are inherited from BaseCell. row is the direct index into
     * crossCourtCaseHistory, with no header offset, so row 0 shows the first summary and row must
     * stay below the list's size.
     */
    public CPCMSCrossCourtCell(int _row, CourtCase _case)
    {
        row = _row;
        courtCase = _case;
    }

    @Override
    public void populate() {

    }

    @Override
    public View cellView(View reuseIdentifier, LayoutInflater inflater, ViewGroup parent) {

        View view = inflater.inflate(R.layout.cell_cpcms_cross_court,parent,false);
        CrossCourtCellObject cellObject = new CrossCourtCellObject(this.courtCase.crossCourtCaseHistory.get(row));

        ViewHolder holder = new ViewHolder();
        holder.txtDocketNo = (TextView) view.findViewById(R.id.lblCPCMS_CrossCourt_DocketNumber);
        holder.txtCourtName = (TextView) view.findViewById(R.id.lblCPCMS_CrossCourt_CourtName);
        holder.txtShortCap = (TextView) view.findViewById(R.id.lblCPCMS_CrossCourt_ShortCap);
        holder.txtCaseStatus = (TextView) view.findViewById(R.id.lblCPCMS_CrossCourt_CaseStatus);

        holder.txtDocketNo.setText(cellObject.lblDocketNoValue);
        holder.txtCourtName.setText(cellObject.lblCourtNameValue);
        holder.txtShortCap.setText(cellObject.lblShortCapValue);
        holder.txtCaseStatus.setText(cellObject.lblCaseStatusValue);

        // The holder is stored as the view's tag, so its four label references stay attached to
        // the inflated view.
        view.setTag(holder);

        return view;
    }

    private static class ViewHolder
    {
        TextView txtDocketNo;
        TextView txtCourtName;
        TextView txtShortCap;
        TextView txtCaseStatus;
    }

    /**
     * Flattens a CourtCaseSummary into the four strings the labels show, taking the court name
     * from the summary's nested courtOffice rather than from the summary itself.
     */
    private class CrossCourtCellObject
    {
        public String lblDocketNoValue;
        public String lblCourtNameValue;
        public String lblCaseStatusValue;
        public String lblShortCapValue;

        public CrossCourtCellObject(CourtCaseSummary _ccs) {
            lblDocketNoValue = _ccs.docketNumber;
            lblCourtNameValue = _ccs.courtOffice.name;
            lblCaseStatusValue = _ccs.statusName;
            lblShortCapValue = _ccs.shortCaption;
        }
    }

}
