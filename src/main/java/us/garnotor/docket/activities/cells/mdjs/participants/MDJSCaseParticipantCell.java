/*
 * Renders the case participant list, where row 0 is a header and each later row shows one
 * participant from the court case. For the header, cellView only recolors the inflated layout's
 * background and labels. For other rows it builds a CaseParticipantCellObject that supplies the
 * role, the name and, for some docket types, an address.
 */
package us.garnotor.docket.activities.cells.mdjs.participants;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CaseParticipant.CaseParticipant;
import us.garnotor.docket.model.CourtCase;

public class MDJSCaseParticipantCell extends BaseCell implements ICellProtocol {

    public MDJSCaseParticipantCell(int row, CourtCase cc) {
        this.row = row;
        courtCase = cc;
    }
    public boolean isClickable = false;
    public void populate(){

    }

    public View cellView(View convertView, LayoutInflater mInflater, ViewGroup parent){
        convertView = mInflater.inflate(R.layout.cell_mdjs_case_participant, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.txtType = (TextView)convertView.findViewById(R.id.lblMDJS_CaseParticipant_Type);
        holder.txtName = (TextView)convertView.findViewById(R.id.lblMDJS_CaseParticipant_Name);
        holder.txtAddress = (TextView)convertView.findViewById(R.id.lblMDJS_CaseParticipant_Address);

        // Row 0 carries no participant data. It keeps the layout's own label text and gets the
        // subHeaderColor background with white text.
        if(this.row == 0){
            convertView.setBackgroundColor(Color.parseColor(subHeaderColor));
            holder.txtType.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtName.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtAddress.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            // Rows are shifted by one for the header: row 1 shows caseParticipants index 0 and row
            // 3 shows index 2. The list therefore needs one more row than there are participants.
            CaseParticipantCellObject  participantCell = new CaseParticipantCellObject(this.courtCase.caseParticipants.get(this.row
            -1 ),
                    this.courtCase);

            holder.txtType.setText(participantCell.lblTypeValue);
            holder.txtName.setText(participantCell.lblNameValue);
            holder.txtAddress.setText(participantCell.lblAddressValue);
        }

        convertView.setTag(holder);
        return convertView;
    }
    private static class ViewHolder {
        TextView txtType;
        TextView txtName;
        TextView txtAddress;
    }

    private class CaseParticipantCellObject {
        public String lblTypeValue;
        public String lblNameValue;
        public String lblAddressValue;
        public CaseParticipantCellObject(CaseParticipant caseParticipant, CourtCase cc){
            this.lblTypeValue = caseParticipant.role.name;
            this.lblNameValue = caseParticipant.participantName.displayName;
            // The address is filled only for the Civil and Landlord/Tenant docket names, and then
            // only from the first address. Other docket types, or a participant with no addresses,
            // leave lblAddressValue null.
            if( cc.caseCategory.docketType.name.equals("Civil")  || cc.caseCategory.docketType.name.equals("Landlord/Tenant")){
                if(caseParticipant.caseMemberAddresses.size() > 0){
                    this.lblAddressValue =  Utilities.stringFromArrayList(caseParticipant.caseMemberAddresses.get(0).addressLines);
                }
            }
        }

    }

}
