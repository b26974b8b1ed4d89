/*
 * Builds a single summary cell from three optional registry entries on the court case:
 * reArgumentPetitionRegistryEntry, reArgumentDispositionRegistryEntry and remittalRegistryEntry.
 * The inner CellObject turns each entry that is present into display strings. Every label whose
 * entry is null stays empty, because the fields start as "". populate does nothing, so all of the
 * work happens in cellView, which inflates a new view on each call and tags it with its
 * ViewHolder.
 */
package us.garnotor.docket.activities.cells.pacms.disposition;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.RegistryEntry.RegistryEntryComment;

public class PACMSReargReconRemitCell extends BaseCell implements ICellProtocol
{

    // Initialize
    public PACMSReargReconRemitCell(int theRow, CourtCase theCourtCase)
    {
        // row is stored, but nothing in this class reads it; the content depends only on
        // courtCase.
        this.row = theRow;
        this.courtCase = theCourtCase;
    }

    // Populate
    @Override public void populate()
    {
    }

    // Cell View
    public View cellView(View cellView, LayoutInflater layoutInflater, ViewGroup viewGroup)
    {
        // The passed-in view is ignored and a fresh layout is inflated every time.
        cellView = layoutInflater.inflate(R.layout.cell_pacms_reargument_reconsideration_remittal, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder();

        viewHolder.txtFiledDate = (TextView)cellView.findViewById(R.id.lblPACMS_ReargReconRemit_FiledDate);
        viewHolder.txtDisposition = (TextView)cellView.findViewById(R.id.lblPACMS_ReargReconRemit_Disposition);
        viewHolder.txtDate = (TextView)cellView.findViewById(R.id.lblPACMS_ReargReconRemit_Date);
        viewHolder.txtReargumentOrder = (TextView)cellView.findViewById(R.id.lblPACMS_ReargReconRemit_ReargumentOrder);
        viewHolder.txtRecordRemittal = (TextView)cellView.findViewById(R.id.lblPACMS_ReargReconRemit_RecordRemittal);

        // Built from the whole case rather than from a row, since the cell shows case-level
        // entries.
        CellObject cellObject = new CellObject(this.courtCase);

        viewHolder.txtFiledDate.setText(cellObject.lblFiledDateValue);
        viewHolder.txtDisposition.setText(cellObject.lblDispositionValue);
        viewHolder.txtDate.setText(cellObject.lblDateValue);
        viewHolder.txtReargumentOrder.setText(cellObject.lblReargumentOrderValue);
        viewHolder.txtRecordRemittal.setText(cellObject.lblRecordRemittalValue);

        cellView.setTag(viewHolder);

        return cellView;
    }

    // Cell Object
    private class CellObject
    {
        /**
         * Empty defaults make a missing entry show a blank label instead of null text.
         */
        public String lblFiledDateValue = "";
        public String lblDispositionValue = "";
        public String lblDateValue = "";
        public String lblReargumentOrderValue = "";
        public String lblRecordRemittalValue = "";

        public CellObject(CourtCase cc)
        {
            if (cc.reArgumentPetitionRegistryEntry != null)
            {
                // Only the filed date of the petition entry is shown.
                lblFiledDateValue = Utilities.dateString(cc.reArgumentPetitionRegistryEntry.filedDateTime);
            }
            if (cc.reArgumentDispositionRegistryEntry != null)
            {
                // The disposition entry's registryEntryCode is shown as the disposition text, and
                // its filed date as the date.
                lblDispositionValue = cc.reArgumentDispositionRegistryEntry.registryEntryCode;
                lblDateValue = Utilities.dateString(cc.reArgumentDispositionRegistryEntry.filedDateTime);
                // Each comment's lines are joined by Utilities.stringFromArrayList and followed by
                // a newline, so two comments produce "first\nsecond\n", ending with a trailing
                // newline.
                StringBuilder sb = new StringBuilder();
                // A null comments list leaves the reargument order label empty.
                if (cc != null && cc.reArgumentDispositionRegistryEntry != null && cc.reArgumentDispositionRegistryEntry.comments != null)
                {
                    for (RegistryEntryComment comment : cc.reArgumentDispositionRegistryEntry.comments)
                    {
                        sb.append(Utilities.stringFromArrayList(comment.commentLines) + "\n");
                    }
                }
                lblReargumentOrderValue = sb.toString();
            }
            if (cc.remittalRegistryEntry != null)
            {
                // Only the filed date of the remittal entry is shown.
                lblRecordRemittalValue = Utilities.dateString(cc.remittalRegistryEntry.filedDateTime);
            }
        }

    }

    // View Holder
    private static class ViewHolder
    {
        /**
         * Holds the five labels of one inflated view; static so it keeps no reference to the cell.
         */
        TextView txtFiledDate;
        TextView txtDisposition;
        TextView txtDate;
        TextView txtReargumentOrder;
        TextView txtRecordRemittal;
    }

}
