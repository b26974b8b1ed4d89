/*
 * Renders one row of the assessment list for a single category. Row 0 is a header that only
 * recolors the layout, and each later row n shows the assessment at index n - 1 of the category
 * totals given to the constructor. A private CellObject turns an Assessment into fee date, fee
 * type and fee amount. It then keeps only those transactions that have both a receipt date and a
 * receipt number, and uses them to fill the three receipt columns. All data is read when cellView
 * runs, so populate has nothing to prepare.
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
import us.garnotor.docket.model.Assessment.AssessmentTransaction;
import us.garnotor.docket.model.CourtCase;

public class PACMSAssessmentsCell extends BaseCell implements ICellProtocol
{

	/**
	 * Source of the assessments list indexed by row - 1, so it must be non-null for any row above
	 * 0.
	 */
	AssessmentCategoryTotals _catTotal;

	public PACMSAssessmentsCell(int row, CourtCase courtCase, AssessmentCategoryTotals totals)
	{
		this.row = row;
		this.courtCase = courtCase;
		this._catTotal =  totals;

	}

	@Override
	public void populate()
	{
	}

	@Override
	public View cellView(View convertView, LayoutInflater layoutInflater, ViewGroup parent)
	{
		View rowView = layoutInflater.inflate(R.layout.cell_pacms_assessment, parent, false);

		ViewHolder holder  = new ViewHolder();

		holder.txtFeeDate = (TextView)rowView.findViewById(R.id.lblPACMS_Assessments_FeeDate);
		holder.txtFeeName = (TextView)rowView.findViewById(R.id.lblPACMS_Assessments_FeeName);
		holder.txtFeeAmount = (TextView)rowView.findViewById(R.id.lblPACMS_Assessments_FeeAmount);
		holder.txtReceiptDate = (TextView)rowView.findViewById(R.id.lblPACMS_Assessments_ReceiptDate);
		holder.txtReceiptNumber = (TextView)rowView.findViewById(R.id.lblPACMS_Assessments_ReceiptNumber);
		holder.txtReceiptAmount = (TextView)rowView.findViewById(R.id.lblPACMS_Assessments_ReceiptAmount);


		// The header keeps the layout's own text and only gets the sub-header background with
		// white text in every column.
		if(row == 0)
		{
			rowView.setBackgroundColor(Color.parseColor(this.subHeaderColor));
			holder.txtFeeDate.setTextColor(Color.parseColor("#FFFFFF"));
			holder.txtFeeName.setTextColor(Color.parseColor("#FFFFFF"));
			holder.txtFeeAmount.setTextColor(Color.parseColor("#FFFFFF"));
			holder.txtReceiptDate.setTextColor(Color.parseColor("#FFFFFF"));
			holder.txtReceiptNumber.setTextColor(Color.parseColor("#FFFFFF"));
			holder.txtReceiptAmount.setTextColor(Color.parseColor("#FFFFFF"));
		}
		else
		{
			// Row 2 shows assessments.get(1), and a row number beyond the list's size makes get
			// throw IndexOutOfBoundsException.
			CellObject cellObject = new CellObject(_catTotal.assessments.get(row - 1));

			holder.txtFeeDate.setText(cellObject.lblFeeDateValue);
			holder.txtFeeName.setText(cellObject.lblFeeNameValue);
			holder.txtFeeAmount.setText(cellObject.lblFeeAmountValue);
			holder.txtReceiptDate.setText(cellObject.lblReceiptDate);
			holder.txtReceiptNumber.setText(cellObject.lblReceiptNumber);
			holder.txtReceiptAmount.setText(cellObject.lblReceiptAmount);
		}
		rowView.setTag(holder);

		return rowView;
	}

	private static class ViewHolder
	{
		TextView txtFeeDate;
		TextView txtFeeName;
		TextView txtFeeAmount;
		TextView txtReceiptDate;
		TextView txtReceiptNumber;
		TextView txtReceiptAmount;
	}

	private class CellObject
	{
		public String lblFeeDateValue;
		public String lblFeeNameValue;
		public String lblFeeAmountValue;
		/**
		 * The three receipt labels stay null when no transaction has both a receipt date and a
		 * receipt number.
		 */
		public String lblReceiptDate;
		public String lblReceiptAmount;
		public String lblReceiptNumber;


		public CellObject(Assessment assessment)
		{
			lblFeeDateValue = Utilities.dateString(assessment.assessmentDateTime);

			lblFeeNameValue = assessment.type;

			lblFeeAmountValue = Utilities.moneyString(assessment.totalAssessments);


			// Only transactions with a receipt are shown
			ArrayList<AssessmentTransaction> transactions = new ArrayList<AssessmentTransaction>();

			// A transaction missing either the date or the number is dropped entirely, so its
			// amount is not counted in the receipt total.
			for(AssessmentTransaction transaction : assessment.transactions)
			{
				if(transaction.receiptDateTime != null && transaction.receiptNumber != null)
				{
					transactions.add(transaction);
				}
			}
			// With exactly one receipt, its own date, amount and number are shown unchanged.
			if(transactions.size() > 0 && transactions.size() == 1)
			{
				AssessmentTransaction transaction = transactions.get(0);

				lblReceiptDate = Utilities.dateString(transaction.receiptDateTime);
				lblReceiptAmount = Utilities.moneyString(transaction.amount);

				lblReceiptNumber = transaction.receiptNumber;

			}
			else if(transactions.size() > 1)
			{
				// Several receipts: sum the amounts, show the last receipt's date and number
				double total = 0;

				// Example: receipts of 25.00 then 10.50 give a total of 35.50, shown with the date
				// and number of the 10.50 receipt, because each pass overwrites them and list
				// order decides which receipt comes last.
				for(AssessmentTransaction transaction : transactions)
				{
					total += transaction.amount;
					lblReceiptDate = Utilities.dateString(transaction.receiptDateTime);
					lblReceiptNumber = transaction.receiptNumber;

				}
				// Only the summed amount is formatted, so the individual receipt amounts do not
				// appear in the row.
				lblReceiptAmount = Utilities.moneyString(total);
			}
		}

	}
}
