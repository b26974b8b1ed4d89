/*
 * Builds rows for the table of cases consolidated with the current case. Row 0 is a header styled
 * with the BaseCell sub-header color and white text. Each later row shows the summary at index row
 * - 1 of getConsolidatedSummaries(). CellObject then looks up the reason and type for that docket
 * number among the case's consolidation associations.
 */
package us.garnotor.docket.activities.cells.pacms.case_profile;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CaseAssociation;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.CourtCaseSummary;

public class PACMSConsolidatedCasesCell extends BaseCell implements ICellProtocol {
    public PACMSConsolidatedCasesCell(int r, CourtCase c) {
        row = r;
        courtCase = c;
    }

    public View cellView(View v, LayoutInflater inflater, ViewGroup parent) {
        View cellView = inflater.inflate(R.layout.cell_pacms_consolidated_cases, parent, false);

        ViewHolder holder = new ViewHolder();
        holder.txtDocketNumber = (TextView) cellView.findViewById(R.id.lblPACMS_ConsolidatedCases_DocketNumber);
        holder.txtReason = (TextView) cellView.findViewById(R.id.lblPACMS_ConsolidatedCases_Reason);
        holder.txtType = (TextView) cellView.findViewById(R.id.lblPACMS_ConsolidatedCases_Type);

        // The header row keeps whatever text the layout defines and only changes its colors, so no
        // summary is read for it.
        if (row == 0) {
            // subHeaderColor is parsed with Color.parseColor, so it must be a color string that
            // method accepts.
            cellView.setBackgroundColor(Color.parseColor(subHeaderColor));
            holder.txtDocketNumber.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtReason.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtType.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // Because of the header, row 1 maps to summary index 0; row n maps to index n - 1.
            CellObject cellObject = new CellObject(courtCase.getConsolidatedSummaries().get(row - 1), courtCase); //0 row was the header
            holder.txtDocketNumber.setText(cellObject.lblDocketNumberValue);
            holder.txtReason.setText(cellObject.lblReasonValue);
            holder.txtType.setText(cellObject.lblTypeValue);
        }
        cellView.setTag(holder);
        return cellView;
    }

    @Override
    public void populate() {

    }

    private class CellObject {
        public String lblDocketNumberValue;
        public String lblReasonValue;
        public String lblTypeValue;

        /**
         * The docket number always comes from the summary, while the reason and type come only
         * from a matching association.
         */
        public CellObject(CourtCaseSummary ccs, CourtCase cc) {
            lblDocketNumberValue = ccs.docketNumber;

            // Every consolidation association is scanned with no early exit, so if several list
            // the same docket number, the last match in iteration order sets both fields.
            for (CaseAssociation ca : cc.caseAssociations) {
                if (ca.isConsolidation) {
                    for (CourtCaseSummary c : ca.associatedCases) {
                        // If no association matches, the reason and type stay null. A summary with
                        // a null docketNumber throws a NullPointerException here.
                        if (ccs.docketNumber.equals(c.docketNumber)) {
                            lblReasonValue = ca.reason;
                            lblTypeValue = ca.type;
                        }
                    }
                }
            }
        }
    }

    private static class ViewHolder {
        TextView txtDocketNumber;
        TextView txtReason;
        TextView txtType;
    }

}
