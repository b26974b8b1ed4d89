/*
 * Builds one row of the per-category assessment totals table. Row 0 is a header that is only
 * recolored. Row n shows entry n-1 of the AssessmentGrandTotals passed to the constructor.
 * CellObject formats a category's totals as money strings and, as a side effect, points the outer
 * cell's assessmentsData at that category's assessments list. For data rows, populate runs that
 * side effect and stores the same category in workingObject, so afterwards both fields describe
 * this row's category. cellView repeats the lookup to fill the labels, which sets assessmentsData
 * again.
 */
package us.garnotor.docket.activities.cells.mdjs.financials;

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

public class MDJSAssessmentCategoryTotalsCell extends BaseCell implements ICellProtocol {

    // INITIALIZE VARIABLES
    public ArrayList<Assessment> assessmentsData = new ArrayList<>();
    /**
     * Stays null for the header row and until populate runs on a data row.
     */
    public AssessmentCategoryTotals workingObject = null;
    /**
     * Source of the category list. It is read only for rows above 0, so a header cell never
     * dereferences it.
     */
    AssessmentGrandTotals _totals;

    // CELL CLASS
    private class CellObject {

        // PUBLIC VARIABLES
        public String lblCategoryValue;
        /**
         * Money-formatted amounts from the category model; the totals label shows currentBalance,
         * not a sum worked out here.
         */
        public String lblAssessmentValue;
        public String lblPaymentsValue;
        public String lblAdjustmentsValue;
        public String lblNonMonetaryValue;
        public String lblTotalsValue;
        // PUBLIC FUNCTIONS

        public CellObject(AssessmentCategoryTotals model) {
            // The category name is shown as stored.
            this.lblCategoryValue = model.category;
            this.lblAssessmentValue = Utilities.moneyString(model.totalAssessments);
            this.lblPaymentsValue = Utilities.moneyString(model.totalPayments);
            this.lblAdjustmentsValue = Utilities
                    .moneyString(model.totalAdjustments);
            this.lblNonMonetaryValue = Utilities
                    .moneyString(model.totalNonMonetary);
            this.lblTotalsValue = Utilities.moneyString(model.currentBalance);

            // Assignment shares the model's list object rather than copying it, so the cell and
            // the model see the same assessments. Every CellObject built, including the one in
            // cellView, overwrites this field.
            MDJSAssessmentCategoryTotalsCell.this.assessmentsData = model.assessments;
        }
    }

    // END CELL CLASS

    // CONSTRUCTOR FUNCTION
    public MDJSAssessmentCategoryTotalsCell(int position, CourtCase incidentDocketData, AssessmentGrandTotals totals) {
        // BASE CONSTRUCTOR
        this.row = position;
        // Row 0 marks the header; row n maps to category index n-1.
        this.courtCase = incidentDocketData;
        // The totals object is kept for populate and cellView, which both index into its
        // assessmentCategoryTotals.
        _totals = totals;
    }        // END "MDJSAssessmentCategoryTotalsCell" CONSTRUCTOR FUNCTION

    // POPULATE FUNCTION
    @Override
    public void populate() {
        // LETS ETRACT THE CELL DATA
        if (this.row > 0) {
            // CREATE THE "ASSESSMENT CATEGORY TOTALS" CELL OBJECT
            new CellObject(
                    _totals.assessmentCategoryTotals.get(this.row - 1));

            // WORKING OBJECT
            this.workingObject = _totals.assessmentCategoryTotals.get(this.row - 1);
        } // END IF
    }

    // END POPULATE FUNCTION

    // CELL VIEW FUNCTION
    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parentView) {
        // INITIALIZE
        View cell;
        ViewHolder holder;

        // A fresh view is inflated on each call, without attaching it to the parent.
        cell = inflater.inflate(R.layout.cell_mdjs_assessment_category_totals, parentView, false);

        holder = new ViewHolder();

        // These six IDs must exist in cell_mdjs_assessment_category_totals, or the calls that
        // follow throw.
        holder.txtCategory = (TextView) cell
                .findViewById(R.id.lblMDJS_AssessmentCatTotals_Category);
        holder.txtAssessments = (TextView) cell
                .findViewById(R.id.lblMDJS_AssessmentCatTotals_Assessments);
        holder.txtPayments = (TextView) cell
                .findViewById(R.id.lblMDJS_AssessmentCatTotals_Payments);
        holder.txtAdjustments = (TextView) cell
                .findViewById(R.id.lblMDJS_AssessmentCatTotals_Adjustments);
        holder.txtNonMonetary = (TextView) cell
                .findViewById(R.id.lblMDJS_AssessmentCatTotals_NonMonetary);
        holder.txtTotal = (TextView) cell
                .findViewById(R.id.lblMDJS_AssessmentCatTotals_Total);

        // EVALUATE IF THE POSITION IS "ZERO" AND SET TO "SUB HEADER" COLORS
        if (this.row == 0) {
            // The header only changes colors; no setText is called for row 0, so its captions are
            // whatever the layout itself contains.
            cell.setBackgroundColor(Color
                    .parseColor(BaseCell.subHeaderColor));

            // TEXT COLOR:
            holder.txtCategory.setTextColor(Color
                    .parseColor("#FFFFFF"));
            holder.txtAssessments.setTextColor(Color
                    .parseColor("#FFFFFF"));
            holder.txtPayments.setTextColor(Color
                    .parseColor("#FFFFFF"));
            holder.txtAdjustments.setTextColor(Color
                    .parseColor("#FFFFFF"));
            holder.txtNonMonetary.setTextColor(Color
                    .parseColor("#FFFFFF"));
            holder.txtTotal.setTextColor(Color.parseColor("#FFFFFF"));

        } else {

            // CREATE THE "ASSESSMENT CATEGORY TOTALS" CELL OBJECT
            CellObject cellObj = new CellObject(
                    _totals.assessmentCategoryTotals.get(this.row - 1));

            // Row n displays category n-1. For example, row 1 shows the first category's total
            // assessments, payments, adjustments, non-monetary amount and current balance.
            // Building cellObj above also reset assessmentsData to that category's list. A row
            // beyond the list size throws IndexOutOfBoundsException.
            holder.txtCategory.setText(cellObj.lblCategoryValue);
            holder.txtAssessments.setText(cellObj.lblAssessmentValue);
            holder.txtPayments.setText(cellObj.lblPaymentsValue);
            holder.txtAdjustments.setText(cellObj.lblAdjustmentsValue);
            holder.txtNonMonetary.setText(cellObj.lblNonMonetaryValue);
            holder.txtTotal.setText(cellObj.lblTotalsValue);

        }
        // The holder is tagged on the view so its labels can be retrieved with getTag().
        cell.setTag(holder);
        return cell;
    }

    // END CELL VIEW FUNCTION

    // VIEW HOLDER CLASS
    private static class ViewHolder {

        /**
         * Label references found once per inflated view and shared by the header and data
         * branches.
         */
        TextView txtCategory;
        TextView txtAssessments;
        TextView txtPayments;
        TextView txtAdjustments;
        TextView txtNonMonetary;
        TextView txtTotal;
    } // END VIEW HOLDER CLASS
} // END "MDJSAssessmentCategoryTotalsCell" CLASS
