/*
 * Builds a row for one bail on a case, showing whom the bail is set for and its status. It also
 * records whether the row can open a list of bail records. Both populate and cellView build a
 * BailCellObject from the bail at index row. Besides producing labels, that object writes the
 * bail's records into the outer bailRecordsData field as a side effect.
 */
package us.garnotor.docket.activities.cells.mdjs.case_actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.Bail.Bail;
import us.garnotor.docket.model.Bail.BailRecord;
import us.garnotor.docket.model.CourtCase;

public class MDJSBailCell extends BaseCell implements ICellProtocol {

    /**
     * Set only by populate; it stays false until populate has run.
     */
    public boolean isClickable;
    public ArrayList<BailRecord> bailRecordsData = new ArrayList<BailRecord>();

    public MDJSBailCell(int row, CourtCase courtCase) {
        this.row = row;
        this.courtCase = courtCase;
    }

    @Override
    public void populate() {
        // The cell object is built here only for its clickable flag and its side effect on
        // bailRecordsData; its labels are discarded.
        isClickable =  new BailCellObject(courtCase.caseBails.get(row))._isClickable;
    }

    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.cell_mdjs_bail, parent, false);
        BailCellObject cellObject = new BailCellObject(courtCase.caseBails.get(row));

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.txtBailSetFor = (TextView) rowView.findViewById(R.id.lblMDJS_Bail_BailSetFor);
        viewHolder.txtBailStatus = (TextView) rowView.findViewById(R.id.lblMDJS_Bail_BailStatus);
        viewHolder.txtBailSetFor.setText(cellObject.lblBailSetForValue);
        viewHolder.txtBailStatus.setText(cellObject.lblBailStatusValue);

        rowView.setTag(viewHolder);
        return rowView;
    }

    private static class ViewHolder {
        TextView txtBailSetFor;
        TextView txtBailStatus;
    }

    private class BailCellObject {
        public String lblBailSetForValue;
        public String lblBailStatusValue;
        public boolean _isClickable = false;

        public BailCellObject(Bail caseBail) {
                // A null bail leaves both labels null and the row not clickable.
                if (caseBail != null) {
                    lblBailSetForValue = caseBail.bailSetForParticipantName.displayName;
                    lblBailStatusValue = caseBail.status;

                    // Only bails with records can be drilled into
                    if (caseBail.bailRecords.size() > 0) {
                        // This shares the bail's own list rather than copying it; when the bail
                        // has no records, the field keeps its initial empty list.
                        bailRecordsData = caseBail.bailRecords;
                        _isClickable = true;
                    }
                }
        }
    }
}
