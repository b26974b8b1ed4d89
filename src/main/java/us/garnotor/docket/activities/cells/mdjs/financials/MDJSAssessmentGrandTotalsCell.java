/*
 * Builds the grand-total row of the assessment summary from courtCase.assessmentGrandTotals. Row 0
 * is a header that is only recolored. Every other row shows the same five money totals, because no
 * row index is used in the lookup. AssessmentGTCellObject formats those totals; when the model has
 * at least one category, it marks itself clickable and points the outer
 * assessmentCategoryTotalsData at the model's category list. populate builds that object and
 * copies its flag into isClickable, which is set nowhere else.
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
import us.garnotor.docket.model.Assessment.AssessmentCategoryTotals;
import us.garnotor.docket.model.Assessment.AssessmentGrandTotals;
import us.garnotor.docket.model.CourtCase;

public class MDJSAssessmentGrandTotalsCell extends BaseCell implements ICellProtocol {

    // INITIALIZE VARIABLES
    public boolean isClickable;
    /**
     * Starts as an empty list and is replaced only when the grand totals contain at least one
     * category; otherwise it stays empty.
     */
    public ArrayList<AssessmentCategoryTotals> assessmentCategoryTotalsData = new ArrayList<>();

    // CELL CLASS
    private class AssessmentGTCellObject {

        /**
         * Money strings for the five totals, the last taken from currentBalance.
         */
        public String lblAssessmentsValue;
        public String lblPaymentsValue;
        public String lblAdjustmentsValue;
        public String lblNonMonetaryValue;
        public String lblTotalValue;
        /**
         * Defaults to false and becomes true only when the model has categories.
         */
        public boolean _isClickable;

        /**
         * The model must be non-null and its category list present, since size() is called on it
         * below.
         */
        public AssessmentGTCellObject(AssessmentGrandTotals model) {
            this.lblAssessmentsValue = Utilities.moneyString(model.totalAssessments);
            this.lblPaymentsValue = Utilities.moneyString(model.totalPayments);
            this.lblAdjustmentsValue = Utilities.moneyString(model.totalAdjustments);
            this.lblNonMonetaryValue = Utilities.moneyString(model.totalNonMonetary);
            this.lblTotalValue = Utilities.moneyString(model.currentBalance);

            // With 3 categories, _isClickable becomes true and the outer field refers to that
            // 3-entry list. With 0 categories, both keep their defaults: false and the initial
            // empty list.
            if (model.assessmentCategoryTotals.size() > 0) {
                this._isClickable = true;
                // The list is shared by reference, not copied.
                MDJSAssessmentGrandTotalsCell.this.assessmentCategoryTotalsData = model.assessmentCategoryTotals;
            }
        }
    }

    // END CELL CLASS

    // CONSTRUCTOR FUNCTION
    public MDJSAssessmentGrandTotalsCell(int position, CourtCase incidentDocketData) {
        // BASE CONSTRUCTOR
        this.row = position;
        // The row position only decides header versus data; data rows do not index anything.
        this.courtCase = incidentDocketData;
    }        // END "MDJSAssessmentGrandTotalsCell" CONSTRUCTOR FUNCTION

    // POPULATE FUNCTION
    @Override
    public void populate() {
        // CREATE THE "ASSESSMENT GRAND TOTALS" CELL OBJECT
        AssessmentGTCellObject cellObj = new AssessmentGTCellObject(
                this.courtCase.assessmentGrandTotals);

        // CAPTURE THE "ISCLICKABLE" VARIABLE
        this.isClickable = cellObj._isClickable;
    }

    // END POPULATE FUNCTION

    // CELL VIEW FUNCTION
    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parentView) {
        // INITIALIZE
        View cell;
        ViewHolder holder;

        // Inflates a new, unattached view on every call.
        cell = inflater.inflate(R.layout.cell_mdjs_assessment_grand_totals, parentView, false);

        holder = new ViewHolder();

        // These five IDs must exist in cell_mdjs_assessment_grand_totals, or the calls that follow
        // throw.
        holder.txtAssessments = (TextView) cell
                .findViewById(R.id.lblMDJS_AssessmentGrandTotals_Assessments);
        holder.txtPayments = (TextView) cell
                .findViewById(R.id.lblMDJS_AssessmentGrandTotals_Payments);
        holder.txtAdjustments = (TextView) cell
                .findViewById(R.id.lblMDJS_AssessmentGrandTotals_Adjustments);
        holder.txtNonMonetary = (TextView) cell
                .findViewById(R.id.lblMDJS_AssessmentGrandTotals_NonMonetary);
        holder.txtTotal = (TextView) cell
                .findViewById(R.id.lblMDJS_AssessmentGrandTotals_Total);

        // EVALUATE IF THE POSITION IS "ZERO" AND SET TO "SUB HEADER" COLORS
        if (this.row == 0) {
            // The header only recolors the background and text; no captions are set here.
            cell.setBackgroundColor(Color
                    .parseColor(BaseCell.subHeaderColor));

            // TEXT COLOR:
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
            // CREATE THE "ASSESSMENT GRAND TOTALS" CELL OBJECT
            AssessmentGTCellObject cellObj = new AssessmentGTCellObject(
                    this.courtCase.assessmentGrandTotals);

            // Any nonzero row, whether 1 or 5, shows the same grand totals. Building cellObj also
            // updates assessmentCategoryTotalsData but not isClickable.
            holder.txtAssessments.setText(cellObj.lblAssessmentsValue);
            holder.txtPayments.setText(cellObj.lblPaymentsValue);
            holder.txtAdjustments.setText(cellObj.lblAdjustmentsValue);
            holder.txtNonMonetary.setText(cellObj.lblNonMonetaryValue);
            holder.txtTotal.setText(cellObj.lblTotalValue);

        }
        // The holder is tagged on the view for later access through getTag().
        cell.setTag(holder);
        return cell;
    }

    // END CELL VIEW FUNCTION

    // VIEW HOLDER CLASS
    private static class ViewHolder {

        /**
         * Label references found once per inflated view.
         */
        TextView txtAssessments;
        TextView txtPayments;
        TextView txtAdjustments;
        TextView txtNonMonetary;
        TextView txtTotal;
    } // END VIEW HOLDER CLASS
} // END "MDJSAssessmentGrandTotalsCell" CLASS
