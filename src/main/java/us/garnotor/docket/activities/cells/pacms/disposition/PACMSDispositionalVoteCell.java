/*
 * Renders one row of a table listing the dispositional filings of a single disposition event. Row
 * 0 is a header drawn in subHeaderColor with white text, and each row n greater than 0 shows
 * filing n-1 of _event.dispositionalFilings. The inner CellObject reads the filing's type and
 * author plus the outer event's filed date. As in the other cells, cellView inflates a new view on
 * every call and tags it with its ViewHolder.
 */
package us.garnotor.docket.activities.cells.pacms.disposition;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.DispositionalFiling.DispositionalFiling;
import us.garnotor.docket.model.Dispositions.DispositionEvent;

public class PACMSDispositionalVoteCell extends BaseCell implements ICellProtocol
{
    /**
     * The event whose filings are listed; rows read only from this event, not from courtCase.
     */
    DispositionEvent _event;

    // Initialize
    public PACMSDispositionalVoteCell(int theRow, CourtCase theCourtCase, DispositionEvent event)
    {
        this.row = theRow;
        this.courtCase = theCourtCase;
        this._event = event;
    }

    // Populate
    @Override public void populate()
    {
        // Row 0 is the header and has no filing behind it, so it is skipped.
        if (this.row > 0)
        {
            // Rows are shifted by one: row 1 maps to index 0, so row may be at most the number of
            // filings.
            DispositionalFiling filing = this._event.dispositionalFilings.get(this.row - 1);
            // The CellObject is not kept; populate only performs the same lookup that cellView
            // does.
            new CellObject(filing);
        }
    }

    // Cell View
    public View cellView(View cellView, LayoutInflater layoutInflater, ViewGroup viewGroup)
    {
        cellView = layoutInflater.inflate(R.layout.cell_pacms_disposition_vote, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder();

        viewHolder.txtFiling = (TextView)cellView.findViewById(R.id.lblPACMS_DispositionVote_Filing);
        viewHolder.txtAuthor = (TextView)cellView.findViewById(R.id.lblPACMS_DispositionVote_Author);
        viewHolder.txtDate = (TextView)cellView.findViewById(R.id.lblPACMS_DispositionVote_Date);

        // The header row keeps the texts defined in the layout and changes only its colors.
        if (this.row == 0)
        {
            // subHeaderColor is not declared in this class; it must be a string that
            // Color.parseColor accepts.
            cellView.setBackgroundColor(Color.parseColor(subHeaderColor));
            viewHolder.txtFiling.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.txtAuthor.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.txtDate.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else
        {
            // Same one-row offset as populate, so the header row never reaches this lookup.
            CellObject cellObject = new CellObject(this._event.dispositionalFilings.get(this.row - 1));

            viewHolder.txtFiling.setText(cellObject.lblFilingValue);
            viewHolder.txtAuthor.setText(cellObject.lblAuthorValue);
            viewHolder.txtDate.setText(cellObject.lblDateValue);
        }

        cellView.setTag(viewHolder);

        return cellView;
    }

    // Cell Object
    private class CellObject
    {
        public String lblFilingValue;
        public String lblAuthorValue;
        public String lblDateValue;

        public CellObject(DispositionalFiling filing)
        {
            lblFilingValue = filing.filingTypeName;
            // The date comes from the event, not the filing, so every row of one event shows the
            // same date.
            lblDateValue = Utilities.dateString(_event.dispositionFiledDateTime);
            // filingAuthorName must be non-null for every filing that reaches this line.
            lblAuthorValue = filing.filingAuthorName.displayName;

        }

    }

    // View Holder
    private static class ViewHolder
    {
        TextView txtFiling;
        TextView txtAuthor;
        TextView txtDate;
    }

}
