/*
 * Builds one row of the list of individual assessments inside a single category. Row 0 is a header
 * that is only recolored. Row n shows the assessment at index n-1 of the AssessmentCategoryTotals
 * given to the constructor. CellObject formats the assessment's date with Utilities.dateString and
 * its five amounts with Utilities.moneyString. populate does nothing, so cellView builds the whole
 * row: it inflates the layout, fills a ViewHolder and tags the view with it. Nothing here writes
 * state back to the cell.
 */
package us.garnotor.docket.activities.cells.mdjs.financials;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.Assessment.Assessment;
import us.garnotor.docket.model.Assessment.AssessmentCategoryTotals;
import us.garnotor.docket.model.CourtCase;

public class MDJSAssessmentsCell extends BaseCell implements ICellProtocol {
    // INITIALIZE VARIABLES
    AssessmentCategoryTotals _catTotal;

    // CELL CLASS
    private class CellObject {
        // PUBLIC VARIABLES
        public String lblDateValue;
        /**
         * Type and category are shown as stored; the other fields are formatted date or money
         * strings.
         */
        public String lblTypeValue;
        public String lblCategoryValue;
        public String lblAssessmentsValue;
        public String lblPaymentsValue;
        public String lblAdjustmentsValue;
        public String lblNonMonetaryValue;
        public String lblTotalValue;

        /**
         * The model must be non-null, since each field is read directly.
         */
        public CellObject(Assessment model) {
            // The assessment's date-time is reduced to Utilities.dateString's format for the date
            // column.
            this.lblDateValue = Utilities.dateString(model.assessmentDateTime);
            this.lblTypeValue = model.type;
            this.lblCategoryValue = model.category;
            // Each amount is formatted the same way, so the columns line up in a single money
            // style.
            this.lblAssessmentsValue = Utilities.moneyString(model.totalAssessments);
            this.lblPaymentsValue = Utilities.moneyString(model.totalPayments);
            this.lblAdjustmentsValue = Utilities.moneyString(model.totalAdjustments);
            this.lblNonMonetaryValue = Utilities.moneyString(model.totalNonMonetary);
            // The Total label shows the assessment's currentBalance as given, not a value computed
            // from the other amounts.
            this.lblTotalValue = Utilities.moneyString(model.currentBalance);
        }
    } // END CELL CLASS

    // CONSTRUCTOR FUNCTION

    public MDJSAssessmentsCell(int position, CourtCase incidentDocketData, AssessmentCategoryTotals catTotal) {
        // BASE CONSTRUCTOR
        this.row = position;
        // Row 0 marks the header; row n maps to assessment index n-1.
        this.courtCase = incidentDocketData;
        // Read only for rows above 0, so a header cell can be built without dereferencing it.
        _catTotal = catTotal;
    }        // END "MDJSAssessmentsCell" CONSTRUCTOR FUNCTION

    // POPULATE FUNCTION

    @Override
    public void populate() {
    }

    // END POPULATE FUNCTION

    // CELL VIEW FUNCTION
    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parentView) {
        // INITIALIZE
        View cell;
        ViewHolder holder;

        // A fresh view is inflated on every call, not attached to the parent.
        cell = inflater.inflate(R.layout.cell_mdjs_assessment, parentView, false);

        holder = new ViewHolder();

        // These eight IDs must exist in cell_mdjs_assessment, or the calls that follow throw.
        holder.txtDate = (TextView) cell
                .findViewById(R.id.lblMDJS_Assessments_Date);
        holder.txtType = (TextView) cell
                .findViewById(R.id.lblMDJS_Assessments_Type);
        holder.txtCategory = (TextView) cell
                .findViewById(R.id.lblMDJS_Assessments_Category);
        holder.txtAssessments = (TextView) cell
                .findViewById(R.id.lblMDJS_Assessments_Assessments);
        holder.txtPayments = (TextView) cell
                .findViewById(R.id.lblMDJS_Assessments_Payments);
        holder.txtAdjustments = (TextView) cell
                .findViewById(R.id.lblMDJS_Assessments_Adjustments);
        holder.txtNonMonetary = (TextView) cell
                .findViewById(R.id.lblMDJS_Assessments_NonMonetary);
        holder.txtTotal = (TextView) cell
                .findViewById(R.id.lblMDJS_Assessments_Total);

        // EVALUATE IF THE POSITION IS "ZERO" AND SET TO "SUB HEADER" COLORS
        if (this.row == 0) {
            // The header only changes background and text colors; no text is set for row 0.
            cell.setBackgroundColor(Color
                    .parseColor(BaseCell.subHeaderColor));

            // TEXT COLOR:
            holder.txtDate.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtType.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtCategory.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtAssessments.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtPayments.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtAdjustments.setTextColor(Color
                    .parseColor("#FFFFFF"));
            holder.txtNonMonetary.setTextColor(Color
                    .parseColor("#FFFFFF"));
            holder.txtTotal.setTextColor(Color.parseColor("#FFFFFF"));


        } else {
            // CREATE THE "ASSESSMENTS" CELL OBJECT
            CellObject cellObj = new CellObject(
                    _catTotal.assessments.get(this.row - 1));

            // For example, row 2 displays _catTotal.assessments.get(1). A row past the list's end
            // throws IndexOutOfBoundsException when cellObj is built above.
            holder.txtDate.setText(cellObj.lblDateValue);
            holder.txtType.setText(cellObj.lblTypeValue);
            holder.txtCategory.setText(cellObj.lblCategoryValue);
            holder.txtAssessments.setText(cellObj.lblAssessmentsValue);
            holder.txtPayments.setText(cellObj.lblPaymentsValue);
            holder.txtAdjustments.setText(cellObj.lblAdjustmentsValue);
            holder.txtNonMonetary.setText(cellObj.lblNonMonetaryValue);
            holder.txtTotal.setText(cellObj.lblTotalValue);
        }

        // The holder is tagged on the view so the eight labels can be reached with getTag().
        cell.setTag(holder);

        return cell;
    }

    // END CELL VIEW FUNCTION

    // VIEW HOLDER CLASS
    private static class ViewHolder {

        /**
         * Label references found once per inflated view and used by both the header and data
         * branches.
         */
        TextView txtDate;
        TextView txtType;
        TextView txtCategory;
        TextView txtAssessments;
        TextView txtPayments;
        TextView txtAdjustments;
        TextView txtNonMonetary;
        TextView txtTotal;
    } // END VIEW HOLDER CLASS
} // END "MDJSAssessmentsCell" CLASS
