/*
 * Renders one row of a case's confinement table: row 0 is the header and row n shows
 * courtCase.confinements.get(n-1). ConfinementCellObject reduces a confinement to five display
 * strings. cellView copies them into TextViews kept in a ViewHolder set as the view's tag.
 * populate does nothing, so every call to cellView builds its labels again.
 */
package us.garnotor.docket.activities.cells.cpcms.case_actions;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.Confinement;
import us.garnotor.docket.model.CourtCase;

public class CPCMSConfinementCell extends BaseCell implements ICellProtocol {


    public CPCMSConfinementCell(int row, CourtCase courtCase)
    {
        this.row = row;
        this.courtCase = courtCase;
    }

    @Override
    public void populate() {

    }

    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent)
    {
        // A new view is inflated on each call; convertView is not reused.
        View v = inflater.inflate(R.layout.cell_cpcms_confinement, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.txtStatus = v.findViewById(R.id.lblCPCMS_Confinement_Status);
        holder.txtDate = v.findViewById(R.id.lblCPCMS_Confinement_Date);
        holder.txtReason = v.findViewById(R.id.lblCPCMS_Confinement_Reason);
        holder.txtType = v.findViewById(R.id.lblCPCMS_Confinement_Type);
        holder.txtLocation = v.findViewById(R.id.lblCPCMS_Confinement_Location);

        // Unlike the other cells here, the header both recolours and writes its own column titles
        // in code.
        if (row == 0) {
            v.setBackgroundColor(Color.parseColor(subHeaderColor));
            holder.txtStatus.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtDate.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtReason.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtType.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtLocation.setTextColor(Color.parseColor("#FFFFFF"));

            holder.txtStatus.setText("Status");
            holder.txtDate.setText("Date");
            holder.txtReason.setText("Reason");
            holder.txtType.setText("Type");
            holder.txtLocation.setText("Location");
        }
        else {
            // Row 1 shows the first confinement, at index 0.
            ConfinementCellObject obj = new ConfinementCellObject(this.courtCase.confinements.get(row - 1));
            holder.txtStatus.setText(obj.lblStatusValue);
            holder.txtDate.setText(obj.lblDateValue);
            holder.txtReason.setText(obj.lblReasonValue);
            holder.txtType.setText(obj.lblTypeValue);
            holder.txtLocation.setText(obj.lblLocationValue);
        }
        v.setTag(holder);

        return v;
    }

    private class ConfinementCellObject
    {
        public ConfinementCellObject(Confinement confinement)
        {
            // The boolean custody flag becomes one of two fixed labels; for example, true gives
            // "In Custody".
            lblStatusValue = confinement.isInCustody ? "In Custody" : "Not In Custody";
            lblTypeValue = confinement.type;
            // A null reason or destination shows as an empty string, while type is copied without
            // a null check.
            lblReasonValue = confinement.reason != null ? confinement.reason : "";
            lblLocationValue = confinement.destinationName != null ? confinement.destinationName.displayName : "";
            // Only the start of confinement is shown, formatted as a date.
            lblDateValue = Utilities.dateString(confinement.confinementBeginDateTime);
        }
        public String lblStatusValue;
        public String lblTypeValue;
        public String lblReasonValue;
        public String lblLocationValue;
        public String lblDateValue;
    }

    private static class ViewHolder
    {
        TextView txtStatus;
        TextView txtDate;
        TextView txtReason;
        TextView txtType;
        TextView txtLocation;
    }
}
