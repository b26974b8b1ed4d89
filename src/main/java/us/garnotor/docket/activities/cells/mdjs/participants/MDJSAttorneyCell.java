/*
 * Renders one attorney from the court case's caseParticipantAttorneys list, picked by row, as a
 * list cell. cellView inflates the layout and builds an AttorneyCellObject that flattens the
 * attorney record into display strings. It then copies those strings into TextViews through a
 * ViewHolder. Addresses and phone numbers can have several values, so they are joined into
 * newline-separated text and one label can show several lines.
 */
package us.garnotor.docket.activities.cells.mdjs.participants;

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

public class MDJSAttorneyCell extends BaseCell implements ICellProtocol {

    public MDJSAttorneyCell(int row, CourtCase cc) {
        this.row = row;
        courtCase = cc;
    }
    /**
     * Nothing in this class changes this flag. populate is empty because all the work happens in
     * cellView.
     */
    public boolean isClickable = false;
    public void populate(){}
    public View cellView(View convertView, LayoutInflater mInflater, ViewGroup parent){
        convertView = mInflater.inflate(R.layout.cell_mdjs_attorney, parent, false);
        // The row is used directly as the list index with no header offset, unlike the case
        // participant cell.
        AttorneyCellObject  attCell = new AttorneyCellObject(this.courtCase.caseParticipantAttorneys.get(this.row));

        ViewHolder holder = new ViewHolder();
        holder.txtName = (TextView)convertView.findViewById(R.id.lblMDJS_Attorney_Name);
        holder.txtAddress = (TextView)convertView.findViewById(R.id.lblMDJS_Attorney_Address);
        holder.txtPhone = (TextView)convertView.findViewById(R.id.lblMDJS_Attorney_Phone);
        holder.txtStatus = (TextView)convertView.findViewById(R.id.lblMDJS_Attorney_Status);
        holder.txtRepresenting = (TextView)convertView.findViewById(R.id.lblMDJS_Attorney_Representing);
        holder.txtSupremeCourtNumber = (TextView)convertView.findViewById(R.id.lblMDJS_Attorney_SupremeCourtNumber);
        holder.txtEntryFiledDate = (TextView)convertView.findViewById(R.id.lblMDJS_Attorney_EntryAppearanceFiledDate);
        holder.txtWithdrawlFiledDate = (TextView)convertView.findViewById(R.id.lblMDJS_Attorney_WithdrawFiledDate);

        holder.txtName.setText(attCell.lblNameValue);
        holder.txtAddress.setText(attCell.lblAddressValue);
        holder.txtPhone.setText(attCell.lblPhoneValue);
        holder.txtStatus.setText(attCell.lblStatusValue);
        holder.txtRepresenting.setText(attCell.lblRepresentingValue);
        holder.txtSupremeCourtNumber.setText(attCell.lblSupremeCourtNumberValue);
        holder.txtEntryFiledDate.setText(attCell.lblEntryFiledDateValue);
        holder.txtWithdrawlFiledDate.setText(attCell.lblWithdrawlFiledDateValue);

        convertView.setTag(holder);

        return convertView;
    }
    private static class ViewHolder {
        TextView txtName;
        TextView txtAddress;
        TextView txtPhone;
        TextView txtStatus;
        TextView txtRepresenting;
        TextView txtSupremeCourtNumber;
        TextView txtEntryFiledDate;
        TextView txtWithdrawlFiledDate;
    }

    private class AttorneyCellObject {
        public String lblNameValue;
        /**
         * These start as empty strings so the += loops below append to text rather than to null.
         * With no addresses or phones, the labels stay blank.
         */
        public String lblAddressValue  = "";
        public String lblPhoneValue  = "";
        public String lblSupremeCourtNumberValue;
        public String lblStatusValue;
        public String lblEntryFiledDateValue;
        public String lblWithdrawlFiledDateValue;
        public String lblRepresentingValue;
        public AttorneyCellObject(CaseParticipantAttorney attorney){
            // The name and the representation type share one label: the displayName, a newline,
            // then the type.
            this.lblNameValue = attorney.participantName.displayName + "\n" + attorney.representationType;
            this.lblSupremeCourtNumberValue = (attorney.paBarNumber != null)?attorney.paBarNumber:"";
            // A true flag shows Active and false shows Inactive.
            this.lblStatusValue = (attorney.isActive==true)?"Active":"Inactive";
            this.lblEntryFiledDateValue = Utilities.dateString(attorney.entryOfAppearanceFiledDateTime);
            this.lblWithdrawlFiledDateValue = Utilities.dateString(attorney.withdrawalOfAppearanceFiledDateTime);
            this.lblRepresentingValue = attorney.caseParticipantName.displayName;
            // Each address's lines are joined by Utilities.stringFromArrayList and followed by a
            // newline. Two addresses therefore give two blocks, and the text ends with a newline
            // whenever at least one address exists.
            for(CaseMemberAddress ca :  attorney.caseMemberAddresses){
                lblAddressValue +=   Utilities.stringFromArrayList(ca.addressLines) + "\n";
            }
            // Phone numbers from getAllPhoneNumbers are listed one per line in the order returned,
            // which also leaves a trailing newline.
            for(Phone phone : attorney.getAllPhoneNumbers()){
                this.lblPhoneValue += phone.number + "\n";
            }
        }

    }

}
