/*
 * Renders the grand-totals row of a case's assessments. Row 0 is a header that only recolors the
 * layout, and every other row shows the same totals from courtCase.assessmentGrandTotals. A
 * private AssessmentGTCellObject formats the four money totals and the current balance with
 * Utilities.moneyString. When the grand totals carry at least one category, it also points the
 * outer assessmentCategoryTotalsData at that category list. populate and cellView each build such
 * an object, so courtCase must already hold its grand totals before either is called for a row
 * above 0.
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
import us.garnotor.docket.model.Assessment.AssessmentCategoryTotals;
import us.garnotor.docket.model.Assessment.AssessmentGrandTotals;
import us.garnotor.docket.model.CourtCase;

public class PACMSAssessmentGrandTotalsCell extends BaseCell implements ICellProtocol
{
	/**
	 * Starts as an empty list and is replaced by the case's category totals only when there is at
	 * least one, and it is never set back to empty afterwards.
	 */
	public ArrayList<AssessmentCategoryTotals> assessmentCategoryTotalsData = new ArrayList<AssessmentCategoryTotals>();


	public PACMSAssessmentGrandTotalsCell(int row, CourtCase courtCase)
	{
		this.row = row;
		this.courtCase = courtCase;

	}


	@Override
	public void populate()
	{
		// The header row has no totals, so nothing is read from courtCase for it.
		if(row > 0)
		{
			// Building the cell object fills assessmentCategoryTotalsData
            new AssessmentGTCellObject(courtCase.assessmentGrandTotals);


		}

	}

	@Override
	public View cellView(View convertView, LayoutInflater layoutInflater, ViewGroup parent)
	{
		View rowView = layoutInflater.inflate(R.layout.cell_pacms_assessment_grand_totals, parent, false);

		ViewHolder holder  = new ViewHolder();

		holder.txtAssessments = (TextView)rowView.findViewById(R.id.lblPACMS_AssessmentGrandTotals_Assessments);
		holder.txtPayments = (TextView)rowView.findViewById(R.id.lblPACMS_AssessmentGrandTotals_Payments);
		holder.txtAdjustments = (TextView)rowView.findViewById(R.id.lblPACMS_AssessmentGrandTotals_Adjustments);
		holder.txtNonMonetary = (TextView)rowView.findViewById(R.id.lblPACMS_AssessmentGrandTotals_NonMonetary);
		holder.txtTotal = (TextView)rowView.findViewById(R.id.lblPACMS_AssessmentGrandTotals_Total);


		// The header keeps the layout's own text and only gets the sub-header background with
		// white text in every column.
		if(row == 0)
		{
			rowView.setBackgroundColor(Color.parseColor(this.subHeaderColor));
			holder.txtAssessments.setTextColor(Color.parseColor("#FFFFFF"));
			holder.txtPayments.setTextColor(Color.parseColor("#FFFFFF"));
			holder.txtAdjustments.setTextColor(Color.parseColor("#FFFFFF"));
			holder.txtNonMonetary.setTextColor(Color.parseColor("#FFFFFF"));
			holder.txtTotal.setTextColor(Color.parseColor("#FFFFFF"));

		}
		else
		{

			// Unlike the per-category cell, the row number is not used as an index, so rows 1, 2
			// and so on all show the same grand totals.
			AssessmentGTCellObject cellObject = new AssessmentGTCellObject(courtCase.assessmentGrandTotals);

			 holder.txtAssessments.setText(cellObject.lblAssessmentsValue);
			 holder.txtPayments.setText(cellObject.lblPaymentsValue);
			 holder.txtAdjustments.setText(cellObject.lblAdjustmentsValue);
			 holder.txtNonMonetary.setText(cellObject.lblNonMonetaryValue);
			 holder.txtTotal.setText(cellObject.lblTotalValue);

		}
		rowView.setTag(holder);

		return rowView;
	}

	private static class ViewHolder {
		TextView txtAssessments;
		TextView txtPayments;
		TextView txtAdjustments;
		TextView txtNonMonetary;
		TextView txtTotal;
	}

	private class AssessmentGTCellObject
	{
		public String lblAssessmentsValue;
		public String lblPaymentsValue;
		public String lblAdjustmentsValue;
		public String lblNonMonetaryValue;
		public String lblTotalValue;
		public boolean _isClickable;

		public AssessmentGTCellObject(AssessmentGrandTotals grandTotals)
		{
			this.lblAssessmentsValue = Utilities.moneyString(grandTotals.totalAssessments);

			this.lblPaymentsValue = Utilities.moneyString(grandTotals.totalPayments);

			this.lblAdjustmentsValue = Utilities.moneyString(grandTotals.totalAdjustments);

			this.lblNonMonetaryValue = Utilities.moneyString(grandTotals.totalNonMonetary);

			// The Total column is the current balance rather than a sum of the columns above.
			this.lblTotalValue = Utilities.moneyString(grandTotals.currentBalance);

			// With no categories, _isClickable stays false and the outer list keeps whatever it
			// held before.
			if(grandTotals.assessmentCategoryTotals.size() > 0)
			{
				this._isClickable = true;
				assessmentCategoryTotalsData = grandTotals.assessmentCategoryTotals;

			}

		}
	}
}
