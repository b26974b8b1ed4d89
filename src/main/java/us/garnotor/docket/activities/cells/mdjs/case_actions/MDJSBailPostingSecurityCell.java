/*
 * Builds one row for a security item of a bail posting, showing the item's type and its amount
 * formatted by Utilities.moneyString. The posting is supplied at construction, and row indexes its
 * posting items directly with no header row.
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
import us.garnotor.docket.model.Bail.BailPosting;
import us.garnotor.docket.model.Bail.BailPostingItem;
import us.garnotor.docket.model.CourtCase;

public class MDJSBailPostingSecurityCell extends BaseCell implements ICellProtocol {
    BailPosting _bailPosting;

    public MDJSBailPostingSecurityCell(int row, CourtCase courtCase, BailPosting bailPosting) {
        this.row = row;
        this.courtCase = courtCase;
        _bailPosting = bailPosting;
    }

    @Override
    public void populate() {
    }

    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.cell_mdjs_bail_posting_item, parent, false);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.txtSecurityType = (TextView) rowView.findViewById(R.id.lblMDJS_BailPostingItem_Type);
        viewHolder.txtSecurityAmount = (TextView) rowView.findViewById(R.id.lblMDJS_BailPostingItem_Amount);

        // row must be a valid index into postingItems; row 0 shows the first item.
        CellObject cellObject = new CellObject(_bailPosting.postingItems.get(row));
        viewHolder.txtSecurityType.setText(cellObject.lblSecurityTypeValue);
        viewHolder.txtSecurityAmount.setText(cellObject.lblSecurityAmountValue);

        rowView.setTag(viewHolder);
        return rowView;
    }

    private static class ViewHolder {
        TextView txtSecurityType;
        TextView txtSecurityAmount;
    }

    private class CellObject {
        public String lblSecurityTypeValue;
        public String lblSecurityAmountValue;

        /**
         * The type string is copied as is; only the amount is formatted.
         */
        public CellObject(BailPostingItem postingItem) {
            lblSecurityTypeValue = postingItem.postingItemType;
            lblSecurityAmountValue = Utilities.moneyString(postingItem.amount);
        }
    }
}
