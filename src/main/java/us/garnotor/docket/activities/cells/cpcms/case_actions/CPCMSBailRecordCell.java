/*
 * Renders one row of a bail's record table: row 0 is a header recoloured white on the sub-header
 * colour, and row n shows bailRecords.get(n-1) of the Bail given to the constructor in six
 * columns. CellObject formats the record's date, amount and percentage through Utilities. As a
 * side effect it points this cell's bailPostingsData and nonMonetaryConditionsData at the record's
 * own lists. populate runs that same step for data rows and also stores the record in
 * selectedParent, so those three fields describe the row only after populate or cellView has run
 * for a row above 0.
 */
package us.garnotor.docket.activities.cells.cpcms.case_actions;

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
import us.garnotor.docket.model.Bail.Bail;
import us.garnotor.docket.model.Bail.BailPosting;
import us.garnotor.docket.model.Bail.BailRecord;
import us.garnotor.docket.model.ConditionNonMonetary;
import us.garnotor.docket.model.CourtCase;

public class CPCMSBailRecordCell extends BaseCell implements ICellProtocol
{
    public CPCMSBailRecordCell(int row, CourtCase courtCase, Bail bail)
    {
        this.row = row;
        this.courtCase = courtCase;
        _bail = bail;
    }

    @Override
    public void populate() {
        // The header row has no record, so the lists stay as the empty ones set at construction
        // and selectedParent stays null.
        if (row > 0)
        {
            // Building the cell object fills the postings and conditions lists
            new CellObject(this._bail.bailRecords.get(row-1));
            // For row 2 this is bailRecords.get(1), the same record the CellObject above read.
            this.selectedParent = this._bail.bailRecords.get(row-1);
        }
    }

    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent)
    {
        View v = inflater.inflate(R.layout.cell_cpcms_bail_record, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.txtAction = v.findViewById(R.id.lblCPCMS_BailRecord_Action);
        holder.txtDate = v.findViewById(R.id.lblCPCMS_BailRecord_Date);
        holder.txtAmount = v.findViewById(R.id.lblCPCMS_BailRecord_Amount);
        holder.txtPercentage = v.findViewById(R.id.lblCPCMS_BailRecord_Percentage);
        holder.txtType = v.findViewById(R.id.lblCPCMS_BailRecord_Type);
        holder.txtActionReason = v.findViewById(R.id.lblCPCMS_BailRecord_ActionReason);

        if (row == 0) {
            v.setBackgroundColor(Color.parseColor(subHeaderColor));
            holder.txtAction.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtDate.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtAmount.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtPercentage.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtType.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtActionReason.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else {
            // Building the object here also reassigns the two list fields, but unlike populate it
            // leaves selectedParent untouched.
            CellObject obj = new CellObject(this._bail.bailRecords.get(row-1));
            holder.txtAction.setText(obj.lblActionValue);
            holder.txtDate.setText(obj.lblDateValue);
            holder.txtAmount.setText(obj.lblAmountValue);
            holder.txtPercentage.setText(obj.lblPecentageValue);
            holder.txtType.setText(obj.lblTypeValue);
            holder.txtActionReason.setText(obj.lblActionReasonValue);
        }
        v.setTag(holder);
        return v;
    }

    private class CellObject
    {
        public CellObject(BailRecord record)
        {
            lblActionValue = record.actionTypeName;
            lblDateValue = Utilities.dateString(record.actionDate);
            lblAmountValue = Utilities.moneyString(record.totalAmount);
            lblPecentageValue = Utilities.percentString(record.percentage);
            lblTypeValue = record.typeName;
            lblActionReasonValue = record.actionReason;

            // These assign the outer cell's fields, not fields of CellObject, replacing the empty
            // initial lists with the record's own list objects.
            bailPostingsData = record.bailPostings;
            nonMonetaryConditionsData = record.nonMonetaryConditions;
        }
        public String lblActionValue;
        public String lblDateValue;
        public String lblAmountValue;
        public String lblPecentageValue;
        public String lblTypeValue;
        public String lblActionReasonValue;
    }

    private static class ViewHolder
    {
        TextView txtAction;
        TextView txtDate;
        TextView txtAmount;
        TextView txtPercentage;
        TextView txtType;
        TextView txtActionReason;
    }

    public BailRecord selectedParent;


    /**
     * Start as empty lists, so readers see no postings or conditions before a data row has been
     * populated.
     */
    public ArrayList <BailPosting> bailPostingsData = new ArrayList<BailPosting>();
    public ArrayList <ConditionNonMonetary> nonMonetaryConditionsData = new ArrayList<ConditionNonMonetary>();

    private Bail _bail = null;
}
