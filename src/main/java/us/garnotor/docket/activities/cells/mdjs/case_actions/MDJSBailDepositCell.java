/*
 * Builds one row for a deposit on a bail posting, showing the depositor's name and the amount
 * formatted by Utilities.moneyString. The posting is passed in at construction, and row indexes
 * its deposits directly with no header row, so row 0 shows the first deposit.
 */
package us.garnotor.docket.activities.cells.mdjs.case_actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.Bail.BailDeposit;
import us.garnotor.docket.model.Bail.BailPosting;
import us.garnotor.docket.model.CourtCase;

public class MDJSBailDepositCell extends BaseCell implements ICellProtocol {
    BailPosting _bailPosting;

    public MDJSBailDepositCell(int row, CourtCase courtCase, BailPosting bailPosting) {
        this.row = row;
        this.courtCase = courtCase;
        _bailPosting = bailPosting;
    }

    @Override
    public void populate() {
    }

    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.cell_mdjs_bail_record, parent, false);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.txtDepositorName = (TextView) rowView.findViewById(R.id.lblMDJS_BailDeposits_DepositorName);
        viewHolder.txtDepositAmount = (TextView) rowView.findViewById(R.id.lblMDJS_BailDeposits_DepositAmount);

        // row must be a valid index into the posting's deposits, otherwise the lookup throws
        // before any text is set.
        CellObject cellObject = new CellObject(_bailPosting.deposits.get(row));
        viewHolder.txtDepositorName.setText(cellObject.lblDepositorNameValue);
        viewHolder.txtDepositAmount.setText(cellObject.lblDepositAmountValue);

        rowView.setTag(viewHolder);
        return rowView;
    }

    private static class ViewHolder {
        TextView txtDepositorName;
        TextView txtDepositAmount;
    }

    private class CellObject {
        public String lblDepositorNameValue;
        public String lblDepositAmountValue;

        /**
         * Turns a deposit into its two labels; the depositor name is read directly, so each
         * deposit needs a depositor participant name.
         */
        public CellObject(BailDeposit deposit) {
            lblDepositorNameValue = deposit.depositorParticipantName.displayName;
            lblDepositAmountValue = Utilities.moneyString(deposit.amount);
        }
    }
}
