/*
 * Renders one row of a per-category assessment totals table. Row 0 is a header that only recolors
 * the inflated layout, and each later row n shows the category totals at index n - 1 of the grand
 * totals passed to the constructor. A private CellObject turns one AssessmentCategoryTotals into
 * display strings, formatting the five money figures with Utilities.moneyString. As a side effect
 * it points the outer assessmentsData at that category's assessments. Both populate and cellView
 * build a CellObject for the same index, so either call leaves assessmentsData matching the row.
 */
package us.garnotor.docket.activities.cells.pacms.financials;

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

public class PACMSAssessmentCategoryTotalsCell extends BaseCell implements ICellProtocol
{
	/**
	 * Holds the assessments of this row's category once populate or cellView has run for a row
	 * above 0, and stays an empty list for the header row.
	 */
	public ArrayList<Assessment> assessmentsData = new ArrayList<Assessment>();
	/**
	 * The category totals for this row, set only by populate, so it is null for the header row or
	 * before populate is called.
	 */
	public AssessmentCategoryTotals workingObject = null;

	AssessmentGrandTotals _totals;

	public PACMSAssessmentCategoryTotalsCell(int row, CourtCase courtCase, AssessmentGrandTotals totals)
	{
		this.row = row;
		this.courtCase = courtCase;
		this._totals = totals;

	}

	@Override
	public void populate()
	{
		// Row 0 is the header and has no category, so for row 3 the entry at index 2 is used.
		if (row > 0)
		{
			// Building the cell object fills assessmentsData for this category
			new CellObject(_totals.assessmentCategoryTotals.get(row - 1));

			workingObject = _totals.assessmentCategoryTotals.get(row - 1);
		}
	}

	@Override
	public View cellView(View convertView, LayoutInflater layoutInflater, ViewGroup parent)
	{
		View rowView = layoutInflater.inflate(R.layout.cell_pacms_assessment_category_totals, parent, false);

		ViewHolder holder = new ViewHolder();

		holder.txtCategory = (TextView) rowView.findViewById(R.id.lblPACMS_AssessmentCatTotals_Category);
		holder.txtAssessments = (TextView) rowView.findViewById(R.id.lblPACMS_AssessmentCatTotals_Assessments);
		holder.txtPayments = (TextView) rowView.findViewById(R.id.lblPACMS_AssessmentCatTotals_Payments);
		holder.txtAdjustments = (TextView) rowView.findViewById(R.id.lblPACMS_AssessmentCatTotals_Adjustments);
		holder.txtNonMonetary = (TextView) rowView.findViewById(R.id.lblPACMS_AssessmentCatTotals_NonMonetary);
		holder.txtTotal = (TextView) rowView.findViewById(R.id.lblPACMS_AssessmentCatTotals_Total);

		// The header keeps the layout's own text and only gets the sub-header background with
		// white text in every column.
		if (row == 0)
		{
			rowView.setBackgroundColor(Color.parseColor(subHeaderColor));
			holder.txtCategory.setTextColor(Color.parseColor("#FFFFFF"));
			holder.txtAssessments.setTextColor(Color.parseColor("#FFFFFF"));
			holder.txtPayments.setTextColor(Color.parseColor("#FFFFFF"));
			holder.txtAdjustments.setTextColor(Color.parseColor("#FFFFFF"));
			holder.txtNonMonetary.setTextColor(Color.parseColor("#FFFFFF"));
			holder.txtTotal.setTextColor(Color.parseColor("#FFFFFF"));
		}
		else
		{
			// Rebuilt here rather than taken from populate, which means this call also reassigns
			// assessmentsData to this category's list.
			CellObject cellObject =  new CellObject(_totals.assessmentCategoryTotals.get(row - 1));

			holder.txtCategory.setText(cellObject.lblCategoryValue);
			holder.txtAssessments.setText(cellObject.lblAssessmentValue);
			holder.txtPayments.setText(cellObject.lblPaymentsValue);
			holder.txtAdjustments.setText(cellObject.lblAdjustmentsValue);
			holder.txtNonMonetary.setText(cellObject.lblNonMonetaryValue);
			holder.txtTotal.setText(cellObject.lblTotalsValue);

		}
		rowView.setTag(holder);

		return rowView;
	}

	private static class ViewHolder
	{
		TextView txtCategory;
		TextView txtAssessments;
		TextView txtPayments;
		TextView txtAdjustments;
		TextView txtNonMonetary;
		TextView txtTotal;
	}

	private class CellObject
	{
		public String lblCategoryValue;
		public String lblAssessmentValue;
		public String lblPaymentsValue;
		public String lblAdjustmentsValue;
		public String lblNonMonetaryValue;
		public String lblTotalsValue;

		public CellObject(AssessmentCategoryTotals categoryTotals)
		{
			lblCategoryValue = categoryTotals.category;

			lblAssessmentValue = Utilities.moneyString(categoryTotals.totalAssessments);

			lblPaymentsValue = Utilities.moneyString(categoryTotals.totalPayments);

			lblAdjustmentsValue = Utilities.moneyString(categoryTotals.totalAdjustments);

			lblNonMonetaryValue = Utilities.moneyString(categoryTotals.totalNonMonetary);

			// The Total column shows the category's current balance, not a sum computed from the
			// other four columns.
			lblTotalsValue = Utilities.moneyString(categoryTotals.currentBalance);

			// This assigns a reference, so the outer cell and the category share one list, and
			// later changes to either show in both.
			assessmentsData = categoryTotals.assessments;
		}


	}
}
