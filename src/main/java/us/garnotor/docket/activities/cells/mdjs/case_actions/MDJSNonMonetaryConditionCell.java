/*
 * Builds one row listing a non-monetary bail condition with its type, name and text. The condition
 * comes from the BailRecord passed to the constructor, indexed directly by the row number, so
 * there is no header row here. cellView inflates the layout, wraps the three labels in a
 * ViewHolder and fills them from CellObject.
 */
package us.garnotor.docket.activities.cells.mdjs.case_actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.Bail.BailRecord;
import us.garnotor.docket.model.ConditionNonMonetary;
import us.garnotor.docket.model.CourtCase;

public class MDJSNonMonetaryConditionCell extends BaseCell implements ICellProtocol {

    /**
     * The bail record whose nonMonetaryConditions list supplies this row; it must be non-null
     * before cellView is called.
     */
    BailRecord _bailRecord;

    public MDJSNonMonetaryConditionCell(int rowNum, CourtCase courtCase, BailRecord bailRecord)
    {
        row = rowNum;
        this.courtCase = courtCase;
        _bailRecord = bailRecord;
    }

    @Override
    public void populate() {
        new CellObject(_bailRecord.nonMonetaryConditions.get(row));
    }

    /**
     * convertView is ignored and a new view is inflated each time.
     */
    public View cellView(View convertView, LayoutInflater layoutInflater, ViewGroup container) {
        View rowView = layoutInflater.inflate(R.layout.cell_mdjs_non_monetary_condition, container, false);

        ViewHolder holder = new ViewHolder();

        holder.txtConditionType = (TextView) rowView.findViewById(R.id.lblMDJS_NonMonetary_ConditionType);
        holder.txtConditionName = (TextView) rowView.findViewById(R.id.lblMDJS_NonMonetary_ConditionName);
        holder.txtConditionText = (TextView) rowView.findViewById(R.id.lblMDJS_NonMonetary_ConditionText);

        // Row 0 maps to the first condition; a row at or past the list size makes get throw
        // IndexOutOfBoundsException.
        CellObject o = new CellObject(_bailRecord.nonMonetaryConditions.get(row));

        holder.txtConditionType.setText(o.lblConditionTypeValue);
        holder.txtConditionName.setText(o.lblConditionNameValue);
        holder.txtConditionText.setText(o.lblConditionTextValue);

        rowView.setTag(holder);

        return rowView;
    }

    private static class ViewHolder {
        TextView txtConditionType;
        TextView txtConditionName;
        TextView txtConditionText;
    }

    private class CellObject {
        public String lblConditionTypeValue;
        public String lblConditionNameValue;
        public String lblConditionTextValue;

        /**
         * All three strings are copied from the condition without null checks.
         */
        public CellObject (ConditionNonMonetary condition) {
            lblConditionTypeValue = condition.typeName;
            lblConditionNameValue = condition.conditionName;
            lblConditionTextValue = condition.conditionText;
        }
    }
}
