/*
 * Builds rows for the table of cases related to the current case, using the same header-then-data
 * layout as the consolidated cases cell. Row 0 is a styled header. Each later row takes the
 * RelatedCase at row - 1 from courtCase.relatedCases(). CellObject takes the docket number and
 * reason from that RelatedCase and the type from the matching non-consolidation association.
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
import us.garnotor.docket.model.CUSTOM.RelatedCase;
import us.garnotor.docket.model.CaseAssociation;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.CourtCaseSummary;

public class PACMSRelatedCasesCell extends BaseCell implements ICellProtocol {
    public PACMSRelatedCasesCell(int r, CourtCase c) {
        row = r;
        courtCase = c;
    }

    public View cellView(View v, LayoutInflater inflater, ViewGroup parent) {
        View cellView = inflater.inflate(R.layout.cell_pacms_related_cases, parent, false);

        ViewHolder holder = new ViewHolder();
        holder.txtDocketNumber = (TextView) cellView.findViewById(R.id.lblPACMS_RelatedCases_DocketNumber);
        holder.txtReason = (TextView) cellView.findViewById(R.id.lblPACMS_RelatedCases_Reason);
        holder.txtType = (TextView) cellView.findViewById(R.id.lblPACMS_RelatedCases_Type);

        // The header keeps the layout's own text and only switches to the sub-header background
        // color and white text.
        if (row == 0) { //Header
            cellView.setBackgroundColor(Color.parseColor(subHeaderColor));
            holder.txtDocketNumber.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtReason.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtType.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // relatedCases() is called for every cell.
            CellObject cellObject = new CellObject(courtCase.relatedCases().get(row - 1), courtCase); //0 row was the header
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
         * The reason comes from the RelatedCase itself, unlike the consolidated cell, which reads
         * it from the association.
         */
        public CellObject(RelatedCase rc, CourtCase cc) {
            lblDocketNumberValue = rc.docketNo;
            lblReasonValue = rc.associationReason;

            // Only non-consolidation associations are searched, so a case listed solely under a
            // consolidation gets no type.
            for (CaseAssociation ca : cc.caseAssociations) {
                if (!ca.isConsolidation) {
                    for (CourtCaseSummary c : ca.associatedCases) {
                        // rc.docketNo is the receiver, so a null docket number on the related case
                        // throws a NullPointerException.
                        if (rc.docketNo.equals(c.docketNumber)) {
                            // There is no break, so the last matching association wins. With no
                            // match, lblTypeValue stays null while the reason is still shown.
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
