/*
 * Renders one counsel or participant row of a court case's participant list. The constructor
 * stores the row index and the case, and `cellView` inflates the layout and gathers its nine
 * TextViews into a ViewHolder. It then builds a CellObject from `courtCase.attorneys().get(row)`
 * and copies that object's strings into the views. CellObject handles attorneys and participants
 * differently. It produces the role line, pro se and IFP status, the names, the fax and the
 * receive-mail flag, and it joins addresses and phone numbers one per line.
 */
package us.garnotor.docket.activities.cells.pacms.participants;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CaseParticipant.BaseParticipant;
import us.garnotor.docket.model.CaseParticipant.CaseMemberAddress;
import us.garnotor.docket.model.CaseParticipant.CaseParticipant;
import us.garnotor.docket.model.CaseParticipant.CaseParticipantAttorney;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.Phone;

public class PACMSCounselInformationCell extends BaseCell implements ICellProtocol {

    /**
     * Keeps the row index and the case on the BaseCell fields. The row selects the entry of
     * `courtCase.attorneys()` that `cellView` renders, so it must lie within that list's range.
     */
    public PACMSCounselInformationCell(int row, CourtCase courtCase)
    {
        this.row = row;
        this.courtCase = courtCase;
    }

    /**
     * `convertView` is never reused: each call inflates a fresh layout and a new holder, so the
     * result does not depend on what the list recycles.
     */
    public View cellView(View convertView, LayoutInflater in, ViewGroup parent)
    {
        View view;
        ViewHolder holder = new ViewHolder();

        view = in.inflate(R.layout.cell_pacms_counsel_information, parent, false);

        holder.txtRole = (TextView)view.findViewById(R.id.lblPACMS_Counsel_Role);
        holder.txtProSe = (TextView)view.findViewById(R.id.lblPACMS_Counsel_ProSe);
        holder.txtIFPStatus = (TextView)view.findViewById(R.id.lblPACMS_Counsel_IFPStatus);
        holder.txtAttorney = (TextView)view.findViewById(R.id.lblPACMS_Counsel_Attorney);
        holder.txtLawFirm = (TextView)view.findViewById(R.id.lblPACMS_Counsel_LawFirm);
        holder.txtAddress = (TextView)view.findViewById(R.id.lblPACMS_Counsel_Address);
        holder.txtReceiveMail = (TextView)view.findViewById(R.id.lblPACMS_Counsel_ReceiveMail);
        holder.txtPhone = (TextView)view.findViewById(R.id.lblPACMS_Counsel_Phone);
        holder.txtFax = (TextView)view.findViewById(R.id.lblPACMS_Counsel_Fax);

        CellObject cellObject = new CellObject(courtCase.attorneys().get(row));

        holder.txtRole.setText(cellObject.lblRoleValue);
        holder.txtProSe.setText(cellObject.lblProSeValue);
        holder.txtIFPStatus.setText(cellObject.lblIFPStatusValue);
        holder.txtAttorney.setText(cellObject.lblAttorneyValue);
        holder.txtLawFirm.setText(cellObject.lblLawFirmValue);
        holder.txtAddress.setText(cellObject.lblAddressValue);
        holder.txtReceiveMail.setText(cellObject.lblReceiveMailValue);
        holder.txtPhone.setText(cellObject.lblPhoneValue);
        holder.txtFax.setText(cellObject.lblFaxValue);

        // Stores the holder as the tag, tying these TextViews to the returned view.
        view.setTag(holder);

        return view;
    }  // cellView

    @Override
    public void populate() {
    }

    private static class ViewHolder {
        TextView txtRole;
        TextView txtProSe;
        TextView txtIFPStatus;
        TextView txtAttorney;
        TextView txtLawFirm;
        TextView txtAddress;
        TextView txtReceiveMail;
        TextView txtPhone;
        TextView txtFax;
    }

    /**
     * Converts one BaseParticipant into the strings the layout shows. A field that its branch
     * never assigns stays null, and TextView.setText shows null as empty text.
     */
    private class CellObject {
        public String lblRoleValue;
        public String lblProSeValue;
        public String lblIFPStatusValue;
        public String lblAttorneyValue;
        public String lblLawFirmValue;
        public String lblAddressValue;
        public String lblFaxValue;
        public String lblReceiveMailValue;
        public String lblPhoneValue;

        public CellObject(BaseParticipant baseParticipant)
        {
            String addresses = "";
            String phones = "";
            boolean isParticipant = true;
            List<CaseMemberAddress> listCaseMemberAddresses = null;
            List<Phone> listPhones = null;

            // Compares the exact runtime class, so only objects whose class is exactly
            // CaseParticipantAttorney take this branch; every other object is cast to
            // CaseParticipant.
            if (baseParticipant.getClass() == CaseParticipantAttorney.class) {
                CaseParticipantAttorney caseParticipantAttorney = (CaseParticipantAttorney)baseParticipant;

                lblAttorneyValue = caseParticipantAttorney.participantName.displayName;
                lblLawFirmValue = caseParticipantAttorney.lawFirm();
                lblProSeValue = "No";
                listCaseMemberAddresses = caseParticipantAttorney.caseMemberAddresses;
                listPhones = caseParticipantAttorney.getAllPhoneNumbers();

                // Joins the role name and the represented party's display name, so role "Appellee"
                // and name "Doe" give "Appellee: Doe".
                lblRoleValue = caseParticipantAttorney.caseParticipantRole.name + ": " + caseParticipantAttorney.caseParticipantName.displayName;

                // get the IFP status type
                lblIFPStatusValue = (caseParticipantAttorney.ifpStatusType != null)? caseParticipantAttorney.ifpStatusType : "";

                // Clearing this flag keeps the receive-mail value unset for attorneys.
                isParticipant = false;
            } else {
                CaseParticipant caseParticipant = (CaseParticipant)baseParticipant;
                lblRoleValue = caseParticipant.role.name + ": " + caseParticipant.participantName.displayName;
                // The participant branch never assigns the attorney or law firm values, so they
                // stay null and show empty.
                lblProSeValue = (caseParticipant.isProSe)? "Yes" : "No";

                // get the IFP status type
                lblIFPStatusValue = (caseParticipant.ifpStatusType != null)? caseParticipant.ifpStatusType : "";

                listCaseMemberAddresses = caseParticipant.caseMemberAddresses;
                listPhones = caseParticipant.getAllPhoneNumbers();
            }

            // Load the addresses
            for (CaseMemberAddress caseMemberAddress : listCaseMemberAddresses) {
                // Each address adds its joined lines plus a newline, so addresses A and B give
                // "A\nB\n". The fax keeps the last non-null `primaryFaxNumber`: faxes X, null, Y
                // give Y, faxes X, null give X, and no fax at all leaves it null.
                addresses += Utilities.stringFromArrayList(caseMemberAddress.addressLines) + "\n";
                if (caseMemberAddress.primaryFaxNumber != null) {
                    lblFaxValue = caseMemberAddress.primaryFaxNumber;
                }
            }
            lblAddressValue = addresses;

            // receive mail flag
            if ((listCaseMemberAddresses.size() > 0) && isParticipant) {
                // Only a participant with at least one address gets a value, and it comes from the
                // first address alone; attorneys and participants without addresses keep null.
                lblReceiveMailValue = (listCaseMemberAddresses.get(0).receivesMail == true)? "Yes" : "No";
            }

            // Phone numbers are joined one per line with a trailing newline, so numbers P and Q
            // give "P\nQ\n" and an empty list gives "".
            for (Phone phone : listPhones) {
                phones += phone.number + "\n";
            }
            lblPhoneValue = phones;
        }
    }
}
