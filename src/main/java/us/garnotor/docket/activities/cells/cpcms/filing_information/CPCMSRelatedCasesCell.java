/*
 * Builds one row of the related-cases list. Row 0 is a header with white text on the sub-header
 * color, and each later row shows the docket number, caption, court and association reason of one
 * related case. cellView maps position n to relatedCases().get(n - 1), copies the fields into a
 * value object and from there into the text views, then stores a view holder as the view's tag.
 * populate performs the same lookup for data rows.
 */
package us.garnotor.docket.activities.cells.cpcms.filing_information;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CUSTOM.RelatedCase;
import us.garnotor.docket.model.CourtCase;

public class CPCMSRelatedCasesCell extends BaseCell implements ICellProtocol {

    public CPCMSRelatedCasesCell(int position, CourtCase courtCase) {

        this.row  = position;
        this.courtCase = courtCase;
    }

    @Override
    public void populate() {

        // Row 0 is the header and has no related case behind it.
        if (row > 0) {
            // The same index rule as cellView applies: position n reads related case n - 1, and a
            // position past the end throws from get.
            new RelatedCaseCellObject(this.courtCase.relatedCases().get(row - 1));
        }
    }


    public View cellView(View convertView, LayoutInflater li, ViewGroup parent) {

        convertView = li.inflate(R.layout.cell_cpcms_related_cases, parent, false);

        ViewHolder holder = new ViewHolder();

        holder.txtRelatedDocketNo         = (TextView)   convertView.findViewById(R.id.lblCPCMS_RelatedCases_RelatedDocketNo);
        holder.txtRelatedCaseCaption      = (TextView)   convertView.findViewById(R.id.lblCPCMS_RelatedCases_RelatedCaption);
        holder.txtRelatedCourt            = (TextView)   convertView.findViewById(R.id.lblCPCMS_RelatedCases_RelatedCourt);
        holder.txtAssociationReason       = (TextView)   convertView.findViewById(R.id.lblCPCMS_RelatedCases_AssociationReason);

        // The header row is only recolored; its text views keep whatever text the inflated layout
        // gives them.
        if (row == 0) {
            convertView.setBackgroundColor(Color.parseColor(subHeaderColor));

            holder.txtRelatedDocketNo.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtRelatedCaseCaption.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtRelatedCourt.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtAssociationReason.setTextColor(Color.parseColor("#FFFFFF"));
        } else {

            // Position 1 reads the first related case, so the list's size plus one rows fit,
            // counting the header.
            RelatedCaseCellObject cellObject = new RelatedCaseCellObject(this.courtCase.relatedCases().get(row - 1));

            holder.txtRelatedDocketNo.setText(cellObject.lblRelatedDocketNoValue);
            holder.txtRelatedCaseCaption.setText(cellObject.lblRelatedCaseCaptionValue);
            holder.txtRelatedCourt.setText(cellObject.lblRelatedCourtValue);
            holder.txtAssociationReason.setText(cellObject.lblAssociationReason);

        }

        convertView.setTag(holder);

        return convertView;
    }

    private class RelatedCaseCellObject {

        public String lblRelatedDocketNoValue;
        public String lblRelatedCaseCaptionValue;
        public String lblRelatedCourtValue;
        public String lblAssociationReason;

        /**
         * Fields are copied as they are, with no substitution for missing values, unlike the
         * origination cell's empty-string defaults.
         */
        public RelatedCaseCellObject(RelatedCase rc) {

            this.lblRelatedDocketNoValue     = rc.docketNo;
            this.lblRelatedCaseCaptionValue  = rc.relatedCaseCaption;
            this.lblRelatedCourtValue        = rc.relatedCourt;
            this.lblAssociationReason        = rc.associationReason;
        }
    }

    /**
     * Caches the four text views for the row and is attached as the view's tag.
     */
    private static class ViewHolder {

        TextView txtRelatedDocketNo;
        TextView txtRelatedCaseCaption;
        TextView txtRelatedCourt;
        TextView txtAssociationReason;
    }
}
