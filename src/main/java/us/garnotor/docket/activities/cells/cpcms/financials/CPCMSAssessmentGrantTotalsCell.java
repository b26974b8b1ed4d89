/*
 * Renders the case-wide assessment grand totals, with a layout picked by row number. Row 0 is a
 * styled header, and row 2 swaps in a footer that shows the last payment date and amount from the
 * CourtCase. Any other row formats courtCase.assessmentGrandTotals through AssessmentGTCellObject.
 * Constructing that object in populate() stores the category totals list in
 * assessmentCategoryTotalsData, but only if the list is non-empty.
 */
package us.garnotor.docket.activities.cells.cpcms.financials;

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
import us.garnotor.docket.model.Assessment.AssessmentCategoryTotals;
import us.garnotor.docket.model.Assessment.AssessmentGrandTotals;
import us.garnotor.docket.model.CourtCase;

public class CPCMSAssessmentGrantTotalsCell extends BaseCell implements ICellProtocol {

    /**
     * Stays the empty list created here unless populate() runs for a row above 0 and the grand
     * totals have at least one category.
     */
    public ArrayList<AssessmentCategoryTotals> assessmentCategoryTotalsData = new ArrayList<>();

    public CPCMSAssessmentGrantTotalsCell(int row, CourtCase aCase) {
        super();
        this.row = row;
        courtCase = aCase;
    }

    @Override
    public void populate(){
        // populate() also handles row 2 in this branch, so the footer row fills the category list
        // too, even though it displays none of it.
        if (row > 0) {
            // Building the cell object fills assessmentCategoryTotalsData as a side effect
            new AssessmentGTCellObject(courtCase.assessmentGrandTotals);
        }
    }

    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        View vi=convertView;
        AssessmentGTCellObject aItem;
        ViewHolder holder;
        // The grand-totals layout is inflated first for every row; for row 2 it is then discarded
        // in favour of the footer layout.
        vi = inflater.inflate(R.layout.cell_cpcms_assessment_grand_totals, parent, false);
        holder = new ViewHolder();
        holder.txtAssessments = (TextView)vi.findViewById(R.id.lblCPCMS_AssessmentGrandTotals_Assessments);
        holder.txtPayments = (TextView)vi.findViewById(R.id.lblCPCMS_AssessmentGrandTotals_Payments);
        holder.txtAdjustments = (TextView)vi.findViewById(R.id.lblCPCMS_AssessmentGrandTotals_Adjustments);
        holder.txtNonMonetary = (TextView)vi.findViewById(R.id.lblCPCMS_AssessmentGrandTotals_NonMonetary);
        holder.txtTotal = (TextView)vi.findViewById(R.id.lblCPCMS_AssessmentGrandTotals_Total);
        if (row == 0) {
            vi.setBackgroundColor(Color.parseColor(subHeaderColor));
            holder.txtAssessments.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtPayments.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtAdjustments.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtNonMonetary.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtTotal.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (row == 2) {
            vi = inflater.inflate(R.layout.cell_cpcms_totals_footer, parent, false);
            TextView txtLastPaymentDate = (TextView)vi.findViewById(R.id.lblCPCMS_TotalsFooter_LastPaymentDate);
            TextView txtLastPaymentAmount = (TextView)vi.findViewById(R.id.lblCPCMS_TotalsFooter_LastPaymentAmount);
            // The labels are built by concatenation, so the footer reads, for example, "Last
            // Payment Date: " followed by whatever Utilities.dateString returns.
            txtLastPaymentDate.setText("Last Payment Date: " + (Utilities.dateString(courtCase.lastPaymentDateTime)));
            txtLastPaymentAmount.setText("Total of Last Payment: " + (Utilities.moneyString(courtCase.totalLastPayment)));
        } else {
            aItem = new AssessmentGTCellObject(courtCase.assessmentGrandTotals);
            holder.txtAssessments.setText(aItem.lblAssessmentsValue);
            holder.txtPayments.setText(aItem.lblPaymentsValue);
            holder.txtAdjustments.setText(aItem.lblAdjustmentsValue);
            holder.txtNonMonetary.setText(aItem.lblNonMonetaryValue);
            holder.txtTotal.setText(aItem.lblTotalValue);
        }

        // For row 2, the tag placed on the footer view is a holder whose TextViews belong to the
        // discarded grand-totals view.
        vi.setTag(holder);
        return vi;
    }

    /**
     * This is an inner class because it assigns the enclosing cell's assessmentCategoryTotalsData
     * field.
     */
    private class AssessmentGTCellObject {
        public String lblAssessmentsValue;
        public String lblPaymentsValue;
        public String lblAdjustmentsValue;
        public String lblNonMonetaryValue;
        public String lblTotalValue;
        /**
         * True only when the grand totals have at least one category total, and false otherwise.
         */
        public boolean _isClickable;

        public AssessmentGTCellObject(AssessmentGrandTotals aGT) {
            this.lblAssessmentsValue = Utilities.moneyString(aGT.totalAssessments);
            this.lblPaymentsValue = Utilities.moneyString(aGT.totalPayments);
            this.lblAdjustmentsValue = Utilities.moneyString(aGT.totalAdjustments);
            this.lblNonMonetaryValue = Utilities.moneyString(aGT.totalNonMonetary);
            this.lblTotalValue = Utilities.moneyString(aGT.currentBalance);
            // With an empty category list, the cell keeps its previous list and _isClickable stays
            // false.
            if (aGT.assessmentCategoryTotals.size() > 0) {
                _isClickable = true;
                assessmentCategoryTotalsData = aGT.assessmentCategoryTotals;
            }
        }
    }

    private static class ViewHolder {
        TextView txtAssessments;
        TextView txtPayments;
        TextView txtAdjustments;
        TextView txtNonMonetary;
        TextView txtTotal;
    }
}
