/*
 * Builds one list row showing an attorney on a court case, taking the attorney at index row of the
 * case's attorney list. cellView inflates the attorney layout and turns the attorney into display
 * strings through AttorneyCellObject. It then copies those strings into six text views, which it
 * keeps in a ViewHolder set as the row's tag. populate does nothing here, so all work happens when
 * the view is requested, and a fresh view is inflated on every call.
 */
package us.garnotor.docket.activities.cells.cpcms.participants;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CaseParticipant.CaseMemberAddress;
import us.garnotor.docket.model.CaseParticipant.CaseParticipantAttorney;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.Phone;

public class CPCMSAttorneyCell extends BaseCell implements ICellProtocol {

    public CPCMSAttorneyCell(int row, CourtCase courtCase) {
        this.row = row;
        this.courtCase = courtCase;
    }

    @Override
    public void populate() {
    }

    public View cellView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.cell_cpcms_attorney, parent, false);
        // row must be a valid index into caseParticipantAttorneys, otherwise the list lookup
        // throws before anything is shown.
        AttorneyCellObject cellObject = new AttorneyCellObject(courtCase.caseParticipantAttorneys.get(row));
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.txtName = (TextView) rowView.findViewById(R.id.lblCPCMS_Attorney_Name);
        viewHolder.txtAddress = (TextView) rowView.findViewById(R.id.lblCPCMS_Attorney_Address);
        viewHolder.txtPhone = (TextView) rowView.findViewById(R.id.lblCPCMS_Attorney_Phone);
        viewHolder.txtStatus = (TextView) rowView.findViewById(R.id.lblCPCMS_Attorney_Status);
        viewHolder.txtRepresenting = (TextView) rowView.findViewById(R.id.lblCPCMS_Attorney_Representing);
        viewHolder.txtSupremeCourtNumber = (TextView) rowView.findViewById(R.id.lblCPCMS_Attorney_SupremeCourtNumber);
        viewHolder.txtName.setText(cellObject.lblNameValue);
        viewHolder.txtAddress.setText(cellObject.lblAddressValue);
        viewHolder.txtPhone.setText(cellObject.lblPhoneValue);
        viewHolder.txtStatus.setText(cellObject.lblStatusValue);
        viewHolder.txtRepresenting.setText(cellObject.lblRepresentingValue);
        viewHolder.txtSupremeCourtNumber.setText(cellObject.lblSupremeCourtNumberValue);

        rowView.setTag(viewHolder);
        return rowView;
    }

    private static class ViewHolder {
        TextView txtName;
        TextView txtAddress;
        TextView txtPhone;
        TextView txtStatus;
        TextView txtRepresenting;
        TextView txtSupremeCourtNumber;
    }

    /**
     * Converts one attorney into the strings the row shows; address and phone start as empty
     * strings so the loops at the end of the constructor can append to them.
     */
    private class AttorneyCellObject {
        public String lblNameValue;
        public String lblAddressValue;
        public String lblPhoneValue;
        public String lblStatusValue;
        public String lblRepresentingValue;
        public String lblSupremeCourtNumberValue;

        public AttorneyCellObject(CaseParticipantAttorney attorney) {
            lblAddressValue = "";
            lblPhoneValue = "";

            // An asterisk marks an attorney with a filed entry of appearance
            if (attorney.entryOfAppearanceFiledDateTime != null) {
                // The newline puts the representation type on a second line: a display name NAME
                // with type TYPE gives NAME followed by an asterisk, a space, a newline and TYPE.
                lblNameValue = attorney.participantName.displayName + "* \n" + attorney.representationType;
            } else {
                lblNameValue = attorney.participantName.displayName + "\n" + attorney.representationType;
            }
            // A missing bar number shows as an empty label rather than the text null.
            lblSupremeCourtNumberValue = attorney.paBarNumber == null ? "" : attorney.paBarNumber;
            lblStatusValue = attorney.isActive ? "Active" : "Inactive";
            lblRepresentingValue = attorney.caseParticipantName.displayName;

            // Each address's lines are joined by Utilities.stringFromArrayList and followed by a
            // newline, so two addresses give two newline-terminated blocks; with no addresses the
            // label stays empty.
            for (CaseMemberAddress address : attorney.caseMemberAddresses) {
                lblAddressValue += Utilities.stringFromArrayList(address.addressLines) + "\n";
            }

            // Phones follow the same pattern: numbers A and B give A, newline, B, newline,
            // including a trailing newline.
            for (Phone phone : attorney.getAllPhoneNumbers()) {
                lblPhoneValue += phone.number + "\n";
            }
        }
    }
}
