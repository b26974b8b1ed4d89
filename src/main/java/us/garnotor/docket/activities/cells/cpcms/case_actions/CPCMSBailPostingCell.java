/*
 * Renders one row of the postings table for a single bail record: row 0 is the header, recoloured
 * white on the sub-header colour, and later rows show one posting's status and posted date. Unlike
 * the case-level cells, data rows read from the BailRecord passed to the constructor rather than
 * from courtCase. populate does nothing, so each call to cellView derives its labels afresh.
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
import us.garnotor.docket.model.Bail.BailPosting;
import us.garnotor.docket.model.Bail.BailRecord;
import us.garnotor.docket.model.CourtCase;

public class CPCMSBailPostingCell extends BaseCell implements ICellProtocol
{
    private BailRecord _bailRecord = null;
    public CPCMSBailPostingCell(int row, CourtCase courtCase, BailRecord bailRecord)
    {
        this.row = row;
        this.courtCase = courtCase;
        _bailRecord = bailRecord;
    }

    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent)
    {
        View v = inflater.inflate(R.layout.cell_cpcms_bail_posting, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.txtBailPostingStatus = v.findViewById(R.id.lblCPCMS_BailPosting_PostingStatus);
        holder.txtPostedDate = v.findViewById(R.id.lblCPCMS_BailRecord_PostedDate);

        if (row == 0) {
            v.setBackgroundColor(Color.parseColor(subHeaderColor));
            holder.txtBailPostingStatus.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtPostedDate.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else {
            // Row n shows bailPostings.get(n-1), so row 1 is the first posting. The record given
            // to the constructor must be non-null for any row above 0.
            CellObject obj = new CellObject(this._bailRecord.bailPostings.get(row-1));
            holder.txtBailPostingStatus.setText(obj.lblBailPostingStatusValue);
            holder.txtPostedDate.setText(obj.lblPostedDateValue);
        }

        v.setTag(holder);
        return v;
    }

    @Override
    public void populate() {

    }

    private class CellObject
    {
        public CellObject(BailPosting posting)
        {
            lblBailPostingStatusValue = posting.status;
            // The posted date goes through the shared Utilities date formatter, as the other
            // cells' dates do.
            lblPostedDateValue = Utilities.dateString(posting.postedDate);
        }
        public String lblBailPostingStatusValue;
        public String lblPostedDateValue;
    }

    private static class ViewHolder
    {
        TextView txtBailPostingStatus;
        TextView txtPostedDate;
    }

}
