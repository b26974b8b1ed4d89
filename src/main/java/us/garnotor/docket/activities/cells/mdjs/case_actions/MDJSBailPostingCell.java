/*
 * Builds rows for the postings of one bail record, with row 0 as a styled sub-header. Each later
 * row shows one posting's surety type, surety name, status, posted date and surety address. The
 * record comes from the constructor, and row n maps to posting n-1. For data rows, populate fills
 * the public fields bailPostingItemsData, bailDepositsData and workingObject, so a caller can
 * reach the chosen posting's items and deposits. cellView builds the same CellObject again, which
 * reassigns the two list fields as well.
 */
package us.garnotor.docket.activities.cells.mdjs.case_actions;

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
import us.garnotor.docket.model.Bail.BailDeposit;
import us.garnotor.docket.model.Bail.BailPosting;
import us.garnotor.docket.model.Bail.BailPostingItem;
import us.garnotor.docket.model.Bail.BailRecord;
import us.garnotor.docket.model.CourtCase;

public class MDJSBailPostingCell extends BaseCell implements ICellProtocol {

    /**
     * These lists start empty and stay so for the header row; for a data row, populate or cellView
     * replaces them with references to the posting's own lists.
     */
    public ArrayList<BailPostingItem> bailPostingItemsData = new ArrayList<BailPostingItem>();
    public ArrayList<BailDeposit> bailDepositsData = new ArrayList<BailDeposit>();
    public BailPosting workingObject = null;
    BailRecord _record;

    public MDJSBailPostingCell(int row, CourtCase courtCase, BailRecord record) {
        this.row = row;
        this.courtCase = courtCase;
        _record = record;
    }

    @Override
    public void populate() {
        // The header row has no posting, so it leaves workingObject null and the lists empty.
        if (row > 0) {
            // Built only so its constructor fills the two list fields; the object itself is
            // dropped.
            new CellObject(_record.bailPostings.get(row - 1));
            workingObject = _record.bailPostings.get(row - 1); //We need to cache the object used to populate the cell
        }
    }

    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.cell_mdjs_bail_posting, parent, false);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.txtSuretyType = (TextView) rowView.findViewById(R.id.lblMDJS_BailPosting_SuretyType);
        viewHolder.txtSuretyName = (TextView) rowView.findViewById(R.id.lblMDJS_BailPosting_SuretyName);
        viewHolder.txtPostingStatus = (TextView) rowView.findViewById(R.id.lblMDJS_BailPosting_PostingStatus);
        viewHolder.txtDate = (TextView) rowView.findViewById(R.id.lblMDJS_BailPosting_Date);
        viewHolder.txtSuretyAddress = (TextView) rowView.findViewById(R.id.lblMDJS_BailPosting_SuretyAddress);

        if (row == 0) {
            // The header keeps the text it was inflated with and only gets the sub-header
            // background and white text on all five labels.
            rowView.setBackgroundColor(Color.parseColor(subHeaderColor));

            viewHolder.txtSuretyType.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.txtSuretyName.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.txtPostingStatus.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.txtDate.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.txtSuretyAddress.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            CellObject cellObject = new CellObject(_record.bailPostings.get(row - 1));
            viewHolder.txtSuretyType.setText(cellObject.lblSuretyTypeValue);
            viewHolder.txtSuretyName.setText(cellObject.lblSuretyNameValue);
            viewHolder.txtPostingStatus.setText(cellObject.lblPostingStatusValue);
            viewHolder.txtDate.setText(cellObject.lblDateValue);
            viewHolder.txtSuretyAddress.setText(cellObject.lblSuretyAddressValue);
        }
        rowView.setTag(viewHolder);
        return rowView;
    }

    private static class ViewHolder {
        TextView txtSuretyType;
        TextView txtSuretyName;
        TextView txtPostingStatus;
        TextView txtDate;
        TextView txtSuretyAddress;
    }

    private class CellObject {
        public String lblSuretyTypeValue;
        public String lblSuretyNameValue;
        public String lblPostingStatusValue;
        public String lblDateValue;
        public String lblSuretyAddressValue;

        public CellObject(BailPosting posting) {
            lblSuretyTypeValue = posting.suretyType;
            // With no surety, the name shows empty; the surety address, by contrast, is read
            // directly, so every posting needs one.
            lblSuretyNameValue = posting.surety !=null ? posting.surety.displayName : "";
            lblPostingStatusValue = posting.status;
            lblDateValue = Utilities.dateString(posting.postedDate);
            lblSuretyAddressValue = Utilities.stringFromArrayList(posting.suretyAddress.addressLines);
            // These are side effects on the outer cell: the last posting turned into a CellObject
            // decides what the two fields hold.
            bailPostingItemsData = posting.postingItems;
            bailDepositsData = posting.deposits;
        }
    }
}
