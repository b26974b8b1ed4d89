/*
 * Builds rows for the records of one bail, with row 0 as a styled sub-header. Each later row shows
 * one record's action type, action date, bail type, percentage, total amount and action reason.
 * The bail comes from the constructor, and row n maps to record n-1. For data rows, populate fills
 * the public fields conditionNonMonetariesData, bailPostingsData and workingObject, so a caller
 * can move on to the chosen record's non-monetary conditions and postings. cellView rebuilds the
 * same CellObject to get the labels, which reassigns the two list fields again.
 */
package us.garnotor.docket.activities.cells.mdjs.case_actions;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.Bail.Bail;
import us.garnotor.docket.model.Bail.BailPosting;
import us.garnotor.docket.model.Bail.BailRecord;
import us.garnotor.docket.model.ConditionNonMonetary;
import us.garnotor.docket.model.CourtCase;

public class MDJSBailRecordCell extends BaseCell implements ICellProtocol {

    /**
     * Both lists start empty and keep that value on the header row; a data row replaces them with
     * references to the record's own lists, not copies.
     */
    public ArrayList<ConditionNonMonetary> conditionNonMonetariesData = new ArrayList<ConditionNonMonetary>();
    public ArrayList<BailPosting> bailPostingsData = new ArrayList<BailPosting>();
    public BailRecord workingObject = null;
    Bail _bail;

    public MDJSBailRecordCell(int row, CourtCase courtCase, Bail bail) {
        this.row = row;
        this.courtCase = courtCase;
        _bail = bail;
    }

    @Override
    public void populate() {
        // Skipping row 0 leaves workingObject null on the header row.
        if (row > 0) {
            // Constructed only for the side effect of setting the two list fields.
            new CellObject(_bail.bailRecords.get(row - 1));
            workingObject = _bail.bailRecords.get(row - 1);
        }
    }

    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.cell_mdjs_bail_record, parent, false);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.txtBailActionType = (TextView) rowView.findViewById(R.id.txtMDJS_BailRecord_ActionType);
        viewHolder.txtBailActionDate = (TextView) rowView.findViewById(R.id.txtMDJS_BailRecord_ActionDate);
        viewHolder.txtBailType = (TextView) rowView.findViewById(R.id.txtMDJS_BailRecord_Type);
        viewHolder.txtPercentage = (TextView) rowView.findViewById(R.id.txtMDJS_BailRecord_Percentage);
        viewHolder.txtAmount = (TextView) rowView.findViewById(R.id.txtMDJS_BailRecord_Amount);
        viewHolder.txtActionReason = (TextView) rowView.findViewById(R.id.txtMDJS_BailRecord_ActionReason);

        if (row == 0) {
            // The header keeps the text it was inflated with and changes only colors: the
            // background uses the inherited subHeaderColor, and all six labels turn white.
            rowView.setBackgroundColor(Color.parseColor(subHeaderColor));

            viewHolder.txtBailActionType.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.txtBailActionDate.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.txtBailType.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.txtPercentage.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.txtAmount.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.txtActionReason.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // Row 1 shows the first record, row 2 the second, and so on, so row must not exceed
            // the record count.
            CellObject cellObject = new CellObject(_bail.bailRecords.get(row - 1));
            viewHolder.txtBailActionType.setText(cellObject.lblBailActionTypeValue);
            viewHolder.txtBailActionDate.setText(cellObject.lblBailActionDateValue);
            viewHolder.txtBailType.setText(cellObject.lblBailTypeValue);
            viewHolder.txtPercentage.setText(cellObject.lblBailPercentageValue);
            viewHolder.txtAmount.setText(cellObject.lblAmountValue);
            viewHolder.txtActionReason.setText(cellObject.lblActionReasonValue);
        }
        rowView.setTag(viewHolder);
        return rowView;
    }

    private static class ViewHolder {
        TextView txtBailActionType;
        TextView txtBailActionDate;
        TextView txtBailType;
        TextView txtPercentage;
        TextView txtAmount;
        TextView txtActionReason;
    }

    private class CellObject {
        public String lblBailActionTypeValue;
        public String lblBailActionDateValue;
        public String lblBailTypeValue;
        public String lblBailPercentageValue;
        public String lblAmountValue;
        public String lblActionReasonValue;

        /**
         * Dates, percentages and amounts go through the Utilities formatters, while the action
         * type name, type name and action reason are copied unchanged.
         */
        public CellObject(BailRecord bailRecord) {
            lblBailActionTypeValue = bailRecord.actionTypeName;
            lblBailActionDateValue = Utilities.dateString(bailRecord.actionDate);
            lblBailTypeValue = bailRecord.typeName;
            lblBailPercentageValue = Utilities.percentString(bailRecord.percentage);
            lblAmountValue = Utilities.moneyString(bailRecord.totalAmount);
            lblActionReasonValue = bailRecord.actionReason;
            // These are side effects on the outer cell, so the two fields reflect whichever record
            // was converted last.
            conditionNonMonetariesData = bailRecord.nonMonetaryConditions;
            bailPostingsData = bailRecord.bailPostings;
        }
    }
}
