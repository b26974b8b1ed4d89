/*
 * Builds the caption row of a case profile, showing the court's display name, the docket type and
 * the long caption. The constructor rejects a null case, and cellView converts that case through
 * CaptionCellObject into three strings that it puts into the inflated layout's text views. Unlike
 * the list cells, the row value does not select any data here.
 */
package us.garnotor.docket.activities.cells.pacms.case_profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;

public class PACMSCaptionCell extends BaseCell implements ICellProtocol {

    /**
     * Failing fast here means a missing case is reported when the cell is created, not later when
     * the view is built.
     */
    public PACMSCaptionCell(int r, CourtCase c) {
        if (c == null) {
            throw new IllegalArgumentException("c cannot be null.");
        }
        this.row = r;
        this.courtCase = c;
    }

    public View cellView(View v, LayoutInflater inflater, ViewGroup parent) {

        View captionCellView = inflater.inflate(R.layout.cell_pacms_caption, parent, false);
        ViewHolder holder = new ViewHolder();

        holder.txtCourt = (TextView) captionCellView.findViewById(R.id.lblPACMS_Caption_Court);
        holder.txtDocketType = (TextView) captionCellView.findViewById(R.id.lblPACMS_Caption_DocketType);
        holder.txtLongCaption = (TextView) captionCellView.findViewById(R.id.lblPACMS_Caption_LongCap);

        // The whole case is passed in, because every value shown comes from case-level fields
        // rather than from a per-row element.
        CaptionCellObject captionCell = new CaptionCellObject(this.courtCase);
        holder.txtCourt.setText(captionCell.lblCourtValue);
        holder.txtDocketType.setText(captionCell.lblDocketTypeValue);
        holder.txtLongCaption.setText(captionCell.lblLongCaptionValue);

        captionCellView.setTag(holder);
        return captionCellView;
    }

    @Override
    public void populate() {

    }

    private class CaptionCellObject {
        public String lblCourtValue;
        public String lblDocketTypeValue;
        public String lblLongCaptionValue;

        /**
         * This check repeats the constructor's check, so the object also refuses a null case when
         * it is built from elsewhere.
         */
        public CaptionCellObject(CourtCase cc) {
            if (cc == null) {
                throw new IllegalArgumentException("courtCase cannot be null.");
            }

            // This follows courtOffice, then court; a null at either step throws a
            // NullPointerException.
            lblCourtValue = cc.courtOffice.court.displayName;
            // The suffix is fixed text, so a docket type named "Civil" is shown as "Civil Docket".
            lblDocketTypeValue = cc.caseCategory.docketType.name + " Docket";
            // The caption lines are merged into one string by Utilities.stringFromArrayList.
            lblLongCaptionValue = Utilities.stringFromArrayList(cc.longCaptionLines);
        }
    }

    private static class ViewHolder {
        TextView txtCourt;
        TextView txtDocketType;
        TextView txtLongCaption;
    }
}
