/*
 * Renders one transaction of a single payment plan per row, with no header row: row n shows
 * _plan.transactions.get(n). populate() does nothing, so cellView() reads and formats the
 * transaction on every call. CellObject converts the transaction into nine display strings: three
 * dates through Utilities.dateString, the amount through Utilities.moneyString, and text fields as
 * stored.
 */
package us.garnotor.docket.activities.cells.cpcms.financials;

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

public class CPCMSPaymentPlanHistoryCell extends BaseCell implements ICellProtocol {

    /**
     * The plan whose transactions this row indexes; it is supplied by the constructor and read
     * only in cellView().
     */
    PaymentPlan _plan;

    public CPCMSPaymentPlanHistoryCell(int row, CourtCase aCase, PaymentPlan plan) {
        super();
        this.row = row;
        courtCase = aCase;
        _plan = plan;
    }

    @Override
    public void populate(){

    }

    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        View vi=convertView;
        ViewHolder holder;
        // A new layout is inflated on each call, so convertView is not reused.
        vi = inflater.inflate(R.layout.cell_cpcms_payment_plan_history, parent, false);
        holder = new ViewHolder();
        holder.txtReceiptDate = (TextView)vi.findViewById(R.id.lblCPCMS_PlanHistory_ReceiptDate);
        holder.txtType = (TextView)vi.findViewById(R.id.lblCPCMS_PlanHistory_Type);
        holder.txtPayorName = (TextView)vi.findViewById(R.id.lblCPCMS_PlanHistory_PayorName);
        holder.txtParticipantRole = (TextView)vi.findViewById(R.id.lblCPCMS_PlanHistory_ParticipantRole);
        holder.txtAppliedTo = (TextView)vi.findViewById(R.id.lblCPCMS_PlanHistory_AppliedTo);
        holder.txtAmount = (TextView)vi.findViewById(R.id.lblCPCMS_PlanHistory_Amount);
        holder.txtMethod = (TextView)vi.findViewById(R.id.lblCPCMS_PlanHistory_Method);
        holder.txtPaymentDate = (TextView)vi.findViewById(R.id.lblCPCMS_PlanHistory_PaymentDate);
        holder.txtTransactionDate = (TextView)vi.findViewById(R.id.lblCPCMS_PlanHistory_TransactionDate);

        // The row is used directly as the index, so row 0 shows the first transaction; a row past
        // the end of the list would be out of range.
        CellObject aItem = new CellObject(_plan.transactions.get(row));
        holder.txtReceiptDate.setText(aItem.lblReceiptDateValue);
        holder.txtType.setText(aItem.lblTypeValue);
        holder.txtPayorName.setText(aItem.lblPayorNameValue);
        holder.txtParticipantRole.setText(aItem.lblParticipantRoleValue);
        holder.txtAppliedTo.setText(aItem.lblAppliedToValue);
        holder.txtAmount.setText(aItem.lblAmountValue);
        holder.txtMethod.setText(aItem.lblMethodValue);
        holder.txtPaymentDate.setText(aItem.lblPaymentDateValue);
        holder.txtTransactionDate.setText(aItem.lblTransactionDateValue);

        // The holder is stored as the view's tag so its nine TextViews stay linked to the view.
        vi.setTag(holder);
        return vi;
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

    /**
     * Each field holds the finished text for one column of the history row.
     */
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

        public CellObject(PaymentPlanTransaction paymentPlanTransaction) {
            this.lblReceiptDateValue = Utilities.dateString(paymentPlanTransaction.receiptDateTime);
            this.lblTypeValue = paymentPlanTransaction.typeName;
            // The payor name is read without a null check, unlike the participant role on the next
            // line.
            this.lblPayorNameValue = paymentPlanTransaction.payorName.displayName;
            // A missing case participant role shows as an empty string, so the column stays blank
            // instead of failing.
            this.lblParticipantRoleValue = paymentPlanTransaction.caseParticipantRole != null ? paymentPlanTransaction.caseParticipantRole.name : "";
            this.lblAppliedToValue = paymentPlanTransaction.appliedTo;
            this.lblAmountValue = Utilities.moneyString(paymentPlanTransaction.amount);
            this.lblMethodValue = paymentPlanTransaction.method;
            // The payment date and transaction date are formatted separately, so the row can show
            // two different dates for one transaction.
            this.lblPaymentDateValue = Utilities.dateString(paymentPlanTransaction.paymentDateTime);
            this.lblTransactionDateValue = Utilities.dateString(paymentPlanTransaction.transactionDateTime);
        }
    }
}
