/*
 * Builds the complaint-data row, which shows the court name, docket type and long caption for one
 * court case. The constructor rejects a null case. cellView inflates the complaint-data layout,
 * derives the three strings through ComplaintDataCellObject, sets them on the TextViews and tags
 * the view with its holder.
 */
package us.garnotor.docket.activities.cells.mdjs.filing_information;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;

public class MDJSComplaintDataCell extends BaseCell implements ICellProtocol {
    public boolean isClickable = false;

    private class ComplaintDataCellObject {
        public final String lblCourtValue;
        public final String lblDocketTypeValue;
        public final String lblLongCaptionValue;

        public ComplaintDataCellObject(CourtCase courtCase) {
            // Checks again at use time, because the courtCase field is read from BaseCell when
            // cellView runs, not when the cell is built.
            if (courtCase == null) {
                throw new IllegalArgumentException("courtCase cannot be null.");
            }

            lblCourtValue = courtCase.courtOffice.court.displayName;
            // Adds a fixed suffix to the docket type name, so a name "X" is shown as "X Docket";
            // courtOffice.court and caseCategory.docketType must be non-null.
            lblDocketTypeValue = courtCase.caseCategory.docketType.name + " Docket";
            // The caption lines are merged into one string by Utilities.stringFromArrayList before
            // display.
            lblLongCaptionValue = Utilities.stringFromArrayList(courtCase.longCaptionLines);
        }
    }

    private static class ViewHolder {
        TextView txtCourt;
        TextView txtDocketType;
        TextView txtLongCaption;
    }

    /**
     * Fails fast on a null case, so the error points at the code that creates the cell rather than
     * showing up at render time.
     */
    public MDJSComplaintDataCell(int row, CourtCase c) {
        if (c == null) {
            throw new IllegalArgumentException("c cannot be null.");
        }

        this.row = row;
        this.courtCase = c;
    }

    @Override
    public View cellView(View convertView, LayoutInflater mInflater, ViewGroup viewGroup) {
        ViewHolder holder;
        ComplaintDataCellObject cObject;

        View rowView = mInflater.inflate(R.layout.cell_mdjs_complaint_data, viewGroup, false);

        cObject = new ComplaintDataCellObject(courtCase);
        holder = new ViewHolder();
        holder.txtCourt = (TextView) rowView.findViewById(R.id.lblMDJS_ComplaintData_Court);
        holder.txtDocketType = (TextView) rowView.findViewById(R.id.lblMDJS_ComplaintData_DocketType);
        holder.txtLongCaption = (TextView) rowView.findViewById(R.id.lblMDJS_ComplaintData_LongCaption);
        rowView.setTag(holder);
        holder.txtCourt.setText(cObject.lblCourtValue);
        holder.txtDocketType.setText(cObject.lblDocketTypeValue);
        holder.txtLongCaption.setText(cObject.lblLongCaptionValue);

        // Return the view, ready to go.
        return rowView;
    }


    @Override
    public void populate() {

    }

}
