/*
 * Renders one row of a case's bail list: row 0 is a header recoloured white on the shared
 * sub-header colour, and row n shows caseBails.get(n-1). cellView copies a BailCellObject's two
 * labels into TextViews held in a ViewHolder set as the view's tag. Building that object, in
 * populate or in cellView, also stores the bail's records in bailRecordsData.
 */
package us.garnotor.docket.activities.cells.cpcms.case_actions;

import android.graphics.Color;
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

public class CPCMSBailCell extends BaseCell implements ICellProtocol
{
    public CPCMSBailCell(int row, CourtCase courtCase)
    {
        this.row = row;
        this.courtCase = courtCase;
    }

    @Override
    public void populate() {
        // Row 0 is the header and has no bail behind it; for row 3, for example, the bail read is
        // caseBails.get(2).
        if (row > 0)
        {
            // Building the cell object fills bailRecordsData
            new BailCellObject(this.courtCase.caseBails.get(row-1), this.courtCase);
        }
    }

    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent)
    {
        // A new view is inflated on every call; convertView is not reused.
        View v = inflater.inflate(R.layout.cell_cpcms_bail, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.txtBailSetFor = v.findViewById(R.id.lblCPCMS_Bail_BailSetFor);
        holder.txtBailStatus = v.findViewById(R.id.lblCPCMS_Bail_NebbiaStatus);

        if (row == 0) {
            v.setBackgroundColor(Color.parseColor(subHeaderColor));
            holder.txtBailSetFor.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtBailStatus.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else {
            BailCellObject obj = new BailCellObject(this.courtCase.caseBails.get(row-1), this.courtCase);
            holder.txtBailSetFor.setText(obj.lblBailSetForValue);
            holder.txtBailStatus.setText(obj.lblBailStatusValue);
        }

        v.setTag(holder);
        return v;
    }

    /**
     * An inner, non-static class, so its constructor can write the outer cell's bailRecordsData.
     */
    private class BailCellObject
    {
        public BailCellObject(Bail bail, CourtCase courtCase)
        {
            if (bail != null) {
                lblBailSetForValue = bail.bailSetForParticipantName.displayName;
                lblBailStatusValue = courtCase.isNebbiaInEffect ? "In Effect" : " None";

                if (bail.bailRecords.size() > 0) {
                    bailRecordsData = bail.bailRecords;
                    _isClickable = true;
                }
            }


        }
        public String lblBailSetForValue;
        public String lblBailStatusValue;
        public boolean _isClickable = false;
    }

    private static class ViewHolder
    {
        TextView txtBailSetFor;
        TextView txtBailStatus;
    }

    /**
     * Set by BailCellObject only when the bail is non-null and has at least one record; otherwise
     * it keeps its earlier value.
     */
    public ArrayList<BailRecord> bailRecordsData;
}
