/*
 * Renders one payment plan of a court case, picked by row, as a list cell, and records whether
 * that plan has transactions to open. The constructor stores the row and the case. Both populate
 * and cellView build a PaymentPlanCellObject from courtCase.paymentPlans at that row. That object
 * formats dates and money through Utilities and, when the plan has transactions, points the outer
 * paymentPlanTransactionsData at the plan's transaction list. Only populate sets isClickable and
 * workingObject, so both keep their defaults until it runs.
 */
package us.garnotor.docket.activities.cells.mdjs.financials;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.PaymentPlan.PaymentPlan;
import us.garnotor.docket.model.PaymentPlan.PaymentPlanTransaction;

public class MDJSPaymentPlanCell extends BaseCell implements ICellProtocol {

    public MDJSPaymentPlanCell(int row, CourtCase cc) {
        this.row = row;
        courtCase = cc;
    }

    /**
     * Starts as an empty list. Building a PaymentPlanCellObject for a plan with at least one
     * transaction replaces it with a reference to that plan's own list, not a copy. A plan with no
     * transactions leaves whatever was already here.
     */
    public ArrayList<PaymentPlanTransaction> paymentPlanTransactionsData = new ArrayList<>();
    public void populate() {
        // The row must be a valid index into paymentPlans. A plan with three transactions gives
        // true here; a plan with none gives false, the boolean default.
        isClickable = (new PaymentPlanCellObject(this.courtCase.paymentPlans.get(this.row))._isClickable);
        workingObject = this.courtCase.paymentPlans.get(this.row);
    }
    public PaymentPlan workingObject = null;
    public boolean isClickable;

    public View cellView(View convertView, LayoutInflater mInflater, ViewGroup parent){
        // The convertView argument is overwritten, so a fresh layout is inflated on every call.
        // The holder stored as its tag is not read back in this method.
        convertView = mInflater.inflate(R.layout.cell_mdjs_paymentplan, parent, false);

        ViewHolder holder = new ViewHolder();
        holder.txtResponsibleParticipant = (TextView)convertView.findViewById(R.id.lblMDJS_PaymentPlan_ResponsibleParticipant);
        holder.txtPlanNumber = (TextView)convertView.findViewById(R.id.lblMDJS_PaymentPlan_PlanNumber);
        holder.txtDueDate = (TextView)convertView.findViewById(R.id.lblMDJS_PaymentPlan_DueDate);
        holder.txtDueAmount = (TextView)convertView.findViewById(R.id.lblMDJS_PaymentPlan_DueAmount);
        holder.txtBalance = (TextView)convertView.findViewById(R.id.lblMDJS_PaymentPlan_Balance);
        holder.txtStatus = (TextView)convertView.findViewById(R.id.lblMDJS_PaymentPlan_Status);
        holder.txtFrequency = (TextView)convertView.findViewById(R.id.lblMDJS_PaymentPlan_Frequency);
        holder.txtOverdueAmount = (TextView)convertView.findViewById(R.id.lblMDJS_PaymentPlan_OverdueAmount);

        // Built again from the same plan instead of reusing anything from populate, so this call
        // also resets paymentPlanTransactionsData.
        PaymentPlanCellObject pCell = new PaymentPlanCellObject(this.courtCase.paymentPlans.get(this.row));

        holder.txtResponsibleParticipant.setText(pCell.lblResponsibleParticipantValue);
        holder.txtPlanNumber.setText(pCell.lblPlanNumberValue);
        holder.txtDueDate.setText(pCell.lblDueDateValue);
        holder.txtDueAmount.setText(pCell.lblDueAmountValue);
        holder.txtBalance.setText(pCell.lblBalanceValue);
        holder.txtStatus.setText(pCell.lblStatusValue);
        holder.txtFrequency.setText(pCell.lblFrequencyValue);
        holder.txtOverdueAmount.setText(pCell.lblOverdueAmountValue);
        convertView.setTag(holder);

        return convertView;
    }
    private static class ViewHolder {
        TextView txtResponsibleParticipant;
        TextView txtPlanNumber;
        TextView txtDueDate;
        TextView txtDueAmount;
        TextView txtBalance;
        TextView txtStatus;
        TextView txtFrequency;
        TextView txtOverdueAmount;
    }
    private class PaymentPlanCellObject {
        public String lblResponsibleParticipantValue;
        public String lblPlanNumberValue;
        public String lblDueDateValue;
        public String lblDueAmountValue;
        public String lblBalanceValue;
        public String lblStatusValue;
        public String lblFrequencyValue;
        public String lblOverdueAmountValue;
        public boolean _isClickable;

        public PaymentPlanCellObject(PaymentPlan paymentPlan){

            lblResponsibleParticipantValue = paymentPlan.responsibleParticipantName.displayName;
            lblPlanNumberValue = paymentPlan.paymentPlanNumber;
            lblDueDateValue = Utilities.dateString(paymentPlan.nextInstallmentDueDate);
            lblDueAmountValue = Utilities.moneyString(paymentPlan.nextInstallmentDueAmount);
            lblBalanceValue =  Utilities.moneyString(paymentPlan.currentBalance);
            lblStatusValue = paymentPlan.status;
            lblFrequencyValue = paymentPlan.frequency;
            lblOverdueAmountValue = Utilities.moneyString(paymentPlan.overdueAmount);

            // Writes to the enclosing cell's field, which is why this is an inner class rather
            // than a static one.
            if(paymentPlan.transactions.size() > 0){
                _isClickable = true;
                paymentPlanTransactionsData = paymentPlan.transactions;
            }

        }
    }
}
