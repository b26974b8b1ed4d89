/*
 * Renders one payment plan per row, with no header row: row n shows element n of
 * courtCase.paymentPlansCPCMSUsable(). populate() records that plan and its transactions in public
 * fields for code that reads them. cellView() fetches the same plan again on its own, so it does
 * not need populate() to have run. PaymentPlanCellObject converts the plan's fields into display
 * strings before they are copied into the inflated layout.
 */
package us.garnotor.docket.activities.cells.cpcms.financials;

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

public class CPCMSPaymentPlanCell extends BaseCell implements ICellProtocol {
    public boolean isClickable;
    /**
     * After populate(), this refers to the plan's own transactions list; before that, it is the
     * empty list created here.
     */
    public ArrayList<PaymentPlanTransaction> paymentPlanTransactionsData = new ArrayList<>();
    /**
     * The plan shown by this row once populate() has run; it is null until then.
     */
    public PaymentPlan workingObject = null;

    public CPCMSPaymentPlanCell(int row, CourtCase aCase) {
        super();
        this.row = row;
        courtCase = aCase;
    }

    @Override
    public void populate(){
        // The row is used as a direct index, so row 0 is the first plan; a row at or beyond the
        // list size would be out of range.
        PaymentPlan plan = courtCase.paymentPlansCPCMSUsable().get(row);
        paymentPlanTransactionsData = plan.transactions;
        workingObject = plan;
    }

    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        View vi=convertView;
        // The plan list is fetched again here, separately from populate(), so both methods rely on
        // paymentPlansCPCMSUsable() returning the same order.
        PaymentPlanCellObject aItem = new PaymentPlanCellObject(courtCase.paymentPlansCPCMSUsable().get(row));

        // A new view is inflated on every call, replacing convertView, so no view is reused.
        vi = inflater.inflate(R.layout.cell_cpcms_paymentplan, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.txtResponsibleParticipant = (TextView)vi.findViewById(R.id.lblCPCMS_PaymentPlan_ResponsibleParticipant);
        holder.txtPlanNumber = (TextView)vi.findViewById(R.id.lblCPCMS_PaymentPlan_PlanNumber);
        holder.txtDueDate = (TextView)vi.findViewById(R.id.lblCPCMS_PaymentPlan_DueDate);
        holder.txtDueAmount = (TextView)vi.findViewById(R.id.lblCPCMS_PaymentPlan_DueAmount);
        holder.txtBalance = (TextView)vi.findViewById(R.id.lblCPCMS_PaymentPlan_Balance);
        holder.txtStatus = (TextView)vi.findViewById(R.id.lblCPCMS_PaymentPlan_Status);
        holder.txtFrequency = (TextView)vi.findViewById(R.id.lblCPCMS_PaymentPlan_Frequency);
        holder.txtOverdueAmount = (TextView)vi.findViewById(R.id.lblCPCMS_PaymentPlan_OverdueAmount);

        holder.txtResponsibleParticipant.setText(aItem.lblResponsibleParticipantValue);
        holder.txtPlanNumber.setText(aItem.lblPlanNumberValue);
        holder.txtDueDate.setText(aItem.lblDueDateValue);
        holder.txtDueAmount.setText(aItem.lblDueAmountValue);
        holder.txtBalance.setText(aItem.lblBalanceValue);
        holder.txtStatus.setText(aItem.lblStatusValue);
        holder.txtFrequency.setText(aItem.lblFrequencyValue);
        holder.txtOverdueAmount.setText(aItem.lblOverdueAmountValue);

        // The tag keeps the eight TextViews with the view for any later code that reads it.
        vi.setTag(holder);
        return vi;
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

    /**
     * Each field holds the ready-made text for one column of the plan row.
     */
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

        public PaymentPlanCellObject(PaymentPlan paymentPlan) {
            // The responsible participant is dereferenced without a null check, so a plan must
            // have a participant name for the row to render.
            this.lblResponsibleParticipantValue = paymentPlan.responsibleParticipantName.displayName;
            this.lblPlanNumberValue = paymentPlan.paymentPlanNumber;
            // Dates go through Utilities.dateString and amounts through Utilities.moneyString;
            // status and frequency are shown as stored.
            this.lblDueDateValue = Utilities.dateString(paymentPlan.nextInstallmentDueDate);
            this.lblDueAmountValue = Utilities.moneyString(paymentPlan.nextInstallmentDueAmount);
            this.lblBalanceValue = Utilities.moneyString(paymentPlan.currentBalance);
            this.lblStatusValue = paymentPlan.status;
            this.lblFrequencyValue = paymentPlan.frequency;
            this.lblOverdueAmountValue = Utilities.moneyString(paymentPlan.overdueAmount);
            // A plan with one or more transactions is marked clickable, and one with none leaves
            // the flag at its default of false.
            if (paymentPlan.transactions.size() > 0) {
                _isClickable = true;
            }
        }
    }
}
