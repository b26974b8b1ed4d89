/*
 * Renders one transaction from a payment plan's history as a list cell. Unlike the other cells
 * here, the row indexes the transactions of the PaymentPlan passed to the constructor, not a list
 * on the CourtCase. The caller therefore supplies the plan and the row together, and the row must
 * be below that plan's transaction count. cellView inflates the layout, builds a CellObject that
 * turns the transaction into display strings with Utilities date and money formatting, and copies
 * each string into its TextView.
 */
package us.garnotor.docket.activities.cells.mdjs.financials;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.PaymentPlan.PaymentPlan;
import us.garnotor.docket.model.PaymentPlan.PaymentPlanTransaction;

public class MDJSPaymentPlanHistoryCell extends BaseCell implements ICellProtocol{

    /**
     * Nothing to prepare here; every value is derived from _plan when cellView runs.
     */
    public void populate(){

    }
    /**
     * Set only by the constructor. cellView reads it, so it must be non-null before the cell is
     * shown.
     */
    PaymentPlan _plan;
    public MDJSPaymentPlanHistoryCell(int row, CourtCase cc, PaymentPlan plan) {
        this.row = row;
        courtCase = cc;
        _plan = plan;
    }

    public View cellView(View convertView, LayoutInflater mInflater, ViewGroup parent)      {
        // A new view is inflated on every call. The convertView argument is overwritten, so a
        // recycled view is never reused here.
        convertView = mInflater.inflate(R.layout.cell_mdjs_payment_plan_history, parent, false);

        ViewHolder holder = new ViewHolder();
        holder.txtReceiptDate = (TextView) convertView.findViewById(R.id.lblMDJS_PlanHistory_ReceiptDate);
        holder.txtType = (TextView) convertView.findViewById(R.id.lblMDJS_PlanHistory_Type);
        holder.txtPayorName = (TextView) convertView.findViewById(R.id.lblMDJS_PlanHistory_PayorName);
        holder.txtParticipantRole = (TextView) convertView.findViewById(R.id.lblMDJS_PlanHistory_ParticipantRole);
        holder.txtAppliedTo = (TextView) convertView.findViewById(R.id.lblMDJS_PlanHistory_AppliedTo);
        holder.txtAmount = (TextView) convertView.findViewById(R.id.lblMDJS_PlanHistory_Amount);
        holder.txtMethod = (TextView) convertView.findViewById(R.id.lblMDJS_PlanHistory_Method);
        holder.txtPaymentDate = (TextView) convertView.findViewById(R.id.lblMDJS_PlanHistory_PaymentDate);
        holder.txtTransactionDate = (TextView) convertView.findViewById(R.id.lblMDJS_PlanHistory_TransactionDate);

        // For row 2 this formats the third transaction of _plan. The case stored in courtCase
        // plays no part in the output.
        CellObject cellObject = new CellObject(_plan.transactions.get(this.row));

        holder.txtReceiptDate.setText(cellObject.lblReceiptDateValue);
        holder.txtType.setText(cellObject.lblTypeValue);
        holder.txtPayorName.setText(cellObject.lblPayorNameValue);
        holder.txtParticipantRole.setText(cellObject.lblParticipantRoleValue);
        holder.txtAppliedTo.setText(cellObject.lblAppliedToValue);
        holder.txtAmount.setText(cellObject.lblAmountValue);
        holder.txtMethod.setText(cellObject.lblMethodValue);
        holder.txtPaymentDate.setText(cellObject.lblPaymentDateValue);
        holder.txtTransactionDate.setText(cellObject.lblTransactionDateValue);
        convertView.setTag(holder);

        return convertView;
    }

    private static class ViewHolder {
        TextView txtReceiptDate;
        TextView txtType;
        TextView txtPayorName;
        TextView txtParticipantRole;
        TextView txtAppliedTo;
        TextView txtAmount;
        TextView txtMethod;
        TextView txtPaymentDate;
        TextView txtTransactionDate;
    }

    private class CellObject {
        public String lblReceiptDateValue;
        public String lblTypeValue;
        public String lblPayorNameValue;
        public String lblParticipantRoleValue;
        public String lblAppliedToValue;
        public String lblAmountValue;
        public String lblMethodValue;
        public String lblPaymentDateValue;
        public String lblTransactionDateValue;

        /**
         * Three separate timestamps go through the same Utilities.dateString helper: the receipt,
         * payment and transaction dates, each to its own label.
         */
        public CellObject(PaymentPlanTransaction transaction){

            lblReceiptDateValue = Utilities.dateString(transaction.receiptDateTime);
            lblTypeValue = transaction.typeName;
            lblPayorNameValue = transaction.payorName.displayName;
            // A transaction without a participant role shows an empty label instead of reading a
            // name from a missing role.
            lblParticipantRoleValue = (transaction.caseParticipantRole != null)?transaction.caseParticipantRole.name:"";
            lblAppliedToValue = transaction.appliedTo;
            lblAmountValue = Utilities.moneyString(transaction.amount);
            lblMethodValue = transaction.method;
            lblPaymentDateValue = Utilities.dateString(transaction.paymentDateTime);
            lblTransactionDateValue = Utilities.dateString(transaction.transactionDateTime);

        }
    }
}
