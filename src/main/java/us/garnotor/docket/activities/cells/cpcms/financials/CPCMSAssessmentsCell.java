/*
 * Renders one row of an assessments table for a single category: row 0 is a styled header, and
 * each later row shows the assessment at index row - 1 of that category's list. populate() does
 * nothing, so all data is read and formatted inside cellView() every time it is called. A
 * CellObject turns one Assessment into display strings: a formatted date, type and category as
 * they are, and five amounts formatted as money.
 */
package us.garnotor.docket.activities.cells.cpcms.financials;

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

public class CPCMSAssessmentsCell extends BaseCell implements ICellProtocol {

    /**
     * The category whose assessments list is indexed by row - 1; it is supplied by the constructor
     * and read only in cellView().
     */
    AssessmentCategoryTotals _catTotal;

    public CPCMSAssessmentsCell(int row, CourtCase aCase, AssessmentCategoryTotals totals) {
        super();
        this.row = row;
        courtCase = aCase;
        _catTotal = totals;
    }

    @Override
    public void populate(){

    }

    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        View vi=convertView;
        CellObject aItem;
        ViewHolder holder;
        // A fresh layout is inflated on each call, and the passed convertView is ignored.
        vi = inflater.inflate(R.layout.cell_cpcms_assessment, parent, false);
        holder = new ViewHolder();
        holder.txtDate = (TextView)vi.findViewById(R.id.lblCPCMS_Assessments_Date);
        holder.txtType = (TextView)vi.findViewById(R.id.lblCPCMS_Assessments_Type);
        holder.txtCategory = (TextView)vi.findViewById(R.id.lblCPCMS_Assessments_Category);
        holder.txtAssessments = (TextView)vi.findViewById(R.id.lblCPCMS_Assessments_Assessments);
        holder.txtPayments = (TextView)vi.findViewById(R.id.lblCPCMS_Assessments_Payments);
        holder.txtAdjustments = (TextView)vi.findViewById(R.id.lblCPCMS_Assessments_Adjustments);
        holder.txtNonMonetary = (TextView)vi.findViewById(R.id.lblCPCMS_Assessments_NonMonetary);
        holder.txtTotal = (TextView)vi.findViewById(R.id.lblCPCMS_Assessments_Total);

        // The header row keeps the layout's label text and only changes colours, with white text
        // on the sub-header background.
        if (row == 0) {
            vi.setBackgroundColor(Color.parseColor(subHeaderColor));
            holder.txtDate.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtType.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtCategory.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtAssessments.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtPayments.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtAdjustments.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtNonMonetary.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtTotal.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // Data rows are offset by one because of the header; for example, row 1 shows
            // assessments.get(0). A row greater than the list size would go past its end.
            aItem = new CellObject(_catTotal.assessments.get(row - 1));
            holder.txtDate.setText(aItem.lblDateValue);
            holder.txtType.setText(aItem.lblTypeValue);
            holder.txtCategory.setText(aItem.lblCategoryValue);
            holder.txtAssessments.setText(aItem.lblAssessmentsValue);
            holder.txtPayments.setText(aItem.lblPaymentsValue);
            holder.txtAdjustments.setText(aItem.lblAdjustmentsValue);
            holder.txtNonMonetary.setText(aItem.lblNonMonetaryValue);
            holder.txtTotal.setText(aItem.lblTotalValue);
        }
        // The holder is stored on the view so the same eight TextViews can be reached without new
        // lookups.
        vi.setTag(holder);
        return vi;
    }

    private static class ViewHolder {
        TextView txtDate;
        TextView txtType;
        TextView txtCategory;
        TextView txtAssessments;
        TextView txtPayments;
        TextView txtAdjustments;
        TextView txtNonMonetary;
        TextView txtTotal;
    }

    /**
     * Each field holds the finished text for one column, so cellView() only copies strings into
     * the TextViews.
     */
    private class CellObject {
        public String lblDateValue;
        public String lblTypeValue;
        public String lblCategoryValue;
        public String lblAssessmentsValue;
        public String lblPaymentsValue;
        public String lblAdjustmentsValue;
        public String lblNonMonetaryValue;
        public String lblTotalValue;

        public CellObject(Assessment assessment) {
            // The date goes through Utilities.dateString, while type and category are shown as
            // stored.
            this.lblDateValue = Utilities.dateString(assessment.assessmentDateTime);
            this.lblTypeValue = assessment.type;
            this.lblCategoryValue = assessment.category;
            this.lblAssessmentsValue = Utilities.moneyString(assessment.totalAssessments);
            this.lblPaymentsValue = Utilities.moneyString(assessment.totalPayments);
            this.lblAdjustmentsValue = Utilities.moneyString(assessment.totalAdjustments);
            this.lblNonMonetaryValue = Utilities.moneyString(assessment.totalNonMonetary);
            // The total column shows the assessment's currentBalance, not a sum of the other
            // amount columns.
            this.lblTotalValue = Utilities.moneyString(assessment.currentBalance);
        }
    }
}
