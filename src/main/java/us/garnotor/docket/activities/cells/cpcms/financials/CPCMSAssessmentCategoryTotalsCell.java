/*
 * Renders one row of a per-category assessment totals table: row 0 is a header, and every later
 * row shows the category at index row - 1 of the grand totals passed in. populate() has to run
 * before a caller reads assessmentsData or workingObject, because only populate() fills them.
 * cellView() does not depend on populate(); it reads the category again and formats it through
 * CellObject. Building a CellObject overwrites assessmentsData as well.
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
import us.garnotor.docket.model.Assessment.Assessment;
import us.garnotor.docket.model.Assessment.AssessmentCategoryTotals;
import us.garnotor.docket.model.Assessment.AssessmentGrandTotals;
import us.garnotor.docket.model.CourtCase;

public class CPCMSAssessmentCategoryTotalsCell extends BaseCell implements ICellProtocol {

    /**
     * Grand totals supplied by the constructor; both populate() and cellView() index its
     * assessmentCategoryTotals list with row - 1.
     */
    AssessmentGrandTotals _totals;
    /**
     * Holds the assessments of this row's category after populate(); for row 0 it stays the empty
     * list created here.
     */
    public ArrayList<Assessment> assessmentsData = new ArrayList<>();
    /**
     * The category shown by this row, or null for the header row or before populate() runs.
     */
    public AssessmentCategoryTotals workingObject = null;

    public CPCMSAssessmentCategoryTotalsCell(int row, CourtCase aCase, AssessmentGrandTotals totals) {
        super();
        this.row = row;
        courtCase = aCase;
        _totals = totals;
    }

    @Override
    public void populate(){
        // Row 0 is the header, so data rows are shifted by one: row 1 reads index 0, and row 3
        // reads index 2.
        if (row > 0) {
            // Building the cell object fills assessmentsData as a side effect
            new CellObject(_totals.assessmentCategoryTotals.get(row - 1));
            this.workingObject = _totals.assessmentCategoryTotals.get(row - 1);
        }
    }

    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        View vi=convertView;
        CellObject aItem;
        ViewHolder holder;
        // A new view is inflated on every call, so whatever convertView held is replaced and no
        // view is recycled.
        vi = inflater.inflate(R.layout.cell_cpcms_assessment_category_totals, parent, false);
        holder = new ViewHolder();
        holder.txtCategory = (TextView)vi.findViewById(R.id.lblCPCMS_AssessmentCatTotals_Category);
        holder.txtAssessments = (TextView)vi.findViewById(R.id.lblCPCMS_AssessmentCatTotals_Assessments);
        holder.txtPayments = (TextView)vi.findViewById(R.id.lblCPCMS_AssessmentCatTotals_Payments);
        holder.txtAdjustments = (TextView)vi.findViewById(R.id.lblCPCMS_AssessmentCatTotals_Adjustments);
        holder.txtNonMonetary = (TextView)vi.findViewById(R.id.lblCPCMS_AssessmentCatTotals_NonMonetary);
        holder.txtTotal = (TextView)vi.findViewById(R.id.lblCPCMS_AssessmentCatTotals_Total);

        // The header row keeps the layout's own label text and only gets the sub-header background
        // and white text.
        if (row == 0) {
            vi.setBackgroundColor(Color.parseColor(subHeaderColor));
            holder.txtCategory.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtAssessments.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtPayments.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtAdjustments.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtNonMonetary.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtTotal.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // For example, row 2 displays the second category in the list, with its amounts
            // formatted as money strings.
            AssessmentCategoryTotals catTotal = _totals.assessmentCategoryTotals.get(row - 1);
            aItem = new CellObject(catTotal);
            holder.txtCategory.setText(aItem.lblCategoryValue);
            holder.txtAssessments.setText(aItem.lblAssessmentValue);
            holder.txtPayments.setText(aItem.lblPaymentsValue);
            holder.txtAdjustments.setText(aItem.lblAdjustmentsValue);
            holder.txtNonMonetary.setText(aItem.lblNonMonetaryValue);
            holder.txtTotal.setText(aItem.lblTotalsValue);
        }
        // Attaching the holder gives later code access to the same TextViews without looking them
        // up again.
        vi.setTag(holder);
        return vi;
    }

    /**
     * This class is an inner (non-static) class because its constructor writes the enclosing
     * cell's assessmentsData field.
     */
    private class CellObject {
        public String lblCategoryValue;
        public String lblAssessmentValue;
        public String lblPaymentsValue;
        public String lblAdjustmentsValue;
        public String lblNonMonetaryValue;
        public String lblTotalsValue;

        /**
         * The category name is copied as it is, and all five amounts are formatted by
         * Utilities.moneyString; the balance column uses currentBalance.
         */
        public CellObject(AssessmentCategoryTotals acTotals) {
            this.lblCategoryValue = acTotals.category;
            this.lblAssessmentValue = Utilities.moneyString(acTotals.totalAssessments);
            this.lblPaymentsValue = Utilities.moneyString(acTotals.totalPayments);
            this.lblAdjustmentsValue = Utilities.moneyString(acTotals.totalAdjustments);
            this.lblNonMonetaryValue = Utilities.moneyString(acTotals.totalNonMonetary);
            this.lblTotalsValue = Utilities.moneyString(acTotals.currentBalance);
            // This assigns the category's own list object to the cell field, replacing the earlier
            // list instead of adding to it.
            assessmentsData = acTotals.assessments;
        }
    }

    /**
     * Holds the six TextViews looked up once per inflate, so the fill code can refer to them by
     * name.
     */
    private static class ViewHolder {
        TextView txtCategory;
        TextView txtAssessments;
        TextView txtPayments;
        TextView txtAdjustments;
        TextView txtNonMonetary;
        TextView txtTotal;
    }
}
