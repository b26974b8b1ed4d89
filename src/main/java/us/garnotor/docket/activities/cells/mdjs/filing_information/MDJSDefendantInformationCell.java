/*
 * Builds the defendant information row for a court case. cellView gets the defendant from the case
 * through caseDefendant. DefendantInformationCellObject turns that participant and the case's
 * alias list into display strings, and cellView sets all ten of them on the defendant-info layout.
 * Addresses and aliases become multi-line text, and the three counsel flags are shown as YES or
 * NO.
 */
package us.garnotor.docket.activities.cells.mdjs.filing_information;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CaseParticipant.CaseMemberAddress;
import us.garnotor.docket.model.CaseParticipant.CaseParticipant;
import us.garnotor.docket.model.CourtCase;

public class MDJSDefendantInformationCell extends BaseCell implements ICellProtocol  {
    public boolean isClickable = false;

    private class DefendantInformationCellObject {
        public final String lblNameValue;
        public final String lblDOBValue;
        public final String lblAddressesValue;
        public final String lblAliasesValue;
        public final String lblSexValue;
        public final String lblRaceValue;
        public final String lblAdvisedRightCounselValue;
        public final String lblPublicDefenderValue;
        public final String lblApplicationProvidedValue;
        public final String lblFingerPrintStatusValue;

        /**
         * The defendant, its participantName and its caseMemberAddresses list must be non-null.
         * Gender and race fall back to "", while fingerprintStatus is passed through unchanged and
         * may be null.
         */
        public DefendantInformationCellObject(CaseParticipant defendant, CourtCase courtCase) {
            lblNameValue = defendant.participantName.displayName;
            lblDOBValue = Utilities.dateString(defendant.primaryDateOfBirth);
            StringBuilder addressString = new StringBuilder();
            // Each address becomes one newline-ended entry, prefixed by its type when present:
            // type "Home" with lines joined to "L1" gives "Home - L1\n", and an untyped address
            // gives "L1\n". An empty address list leaves the text as "".
            for (CaseMemberAddress address : defendant.caseMemberAddresses) {
                if (address.addressType != null) {
                    addressString.append(address.addressType + " - ");
                }
                addressString.append(Utilities.stringFromArrayList(address.addressLines) + "\n");
            }
            lblAddressesValue = addressString.toString();
            StringBuilder aliasString = new StringBuilder();
            // Aliases come from the case, not the participant. Each one is followed by "\n", so
            // aliases "A" and "B" give "A\nB\n", and no aliases give "".
            List<String> aliases = courtCase.defendantAliases();
            for (String alias : aliases) {
                aliasString.append(alias + "\n");
            }
            lblAliasesValue = aliasString.toString();
            lblSexValue = (defendant.gender == null ? "" : defendant.gender);
            lblRaceValue = (defendant.race == null ? "" : defendant.race);
            // Each flag maps to a fixed "YES" or "NO", so these three labels are never empty.
            lblAdvisedRightCounselValue = (defendant.wasAdvisedOfRightToApplyForCounsel ? "YES" : "NO");
            lblPublicDefenderValue = (defendant.wasPublicDefenderRequested ? "YES" : "NO");
            lblApplicationProvidedValue = (defendant.wasPublicDefenderApplicationProvided ? "YES" : "NO");
            lblFingerPrintStatusValue = defendant.fingerprintStatus;
        }
    }

    private static class ViewHolder {
        TextView txtName;
        TextView txtDOB;
        TextView txtAddresses;
        TextView txtAlisases;
        TextView txtSex;
        TextView txtRace;
        TextView txtAdvisedToApply;
        TextView txtPublicDefenderRequested;
        TextView txtApplicationProvided;
        TextView txtFingerprintStatus;
    }

    /**
     * No null check: a null case, or one whose caseDefendant returns null, fails only when
     * cellView runs.
     */
    public MDJSDefendantInformationCell(int row, CourtCase c) {
        this.row = row;
        this.courtCase = c;
    }

    @Override
    public View cellView(View convertView, LayoutInflater mInflater, ViewGroup viewGroup) {
        ViewHolder holder;
        DefendantInformationCellObject cObject;

        View rowView = mInflater.inflate(R.layout.cell_mdjs_defendant_info, viewGroup, false);

        // courtCase is read at render time and passed twice: once to supply the defendant and once
        // for the alias list.
        cObject = new DefendantInformationCellObject(courtCase.caseDefendant(), courtCase);

        holder = new ViewHolder();
        holder.txtName = (TextView) rowView.findViewById(R.id.lblMDJS_DefendantInfo_Name);
        holder.txtDOB = (TextView) rowView.findViewById(R.id.lblMDJS_DefendantInfo_DOB);
        holder.txtAddresses = (TextView) rowView.findViewById(R.id.lblMDJS_DefendantInfo_Addresses);
        holder.txtAlisases = (TextView) rowView.findViewById(R.id.lblMDJS_DefendantInfo_Aliases);
        holder.txtSex = (TextView) rowView.findViewById(R.id.lblMDJS_DefendantInfo_Sex);
        holder.txtRace = (TextView) rowView.findViewById(R.id.lblMDJS_DefendantInfo_Race);
        holder.txtAdvisedToApply = (TextView) rowView.findViewById(R.id.lblMDJS_DefendantInfo_AdvisedToApply);
        holder.txtPublicDefenderRequested = (TextView) rowView.findViewById(R.id.lblMDJS_DefendantInfo_PublicDefenderRequested);
        holder.txtApplicationProvided = (TextView) rowView.findViewById(R.id.lblMDJS_DefendantInfo_ApplicationProvided);
        holder.txtFingerprintStatus = (TextView) rowView.findViewById(R.id.lblMDJS_DefendantInfo_FingerprintStatus);
        holder.txtName.setText(cObject.lblNameValue);
        holder.txtDOB.setText(cObject.lblDOBValue);
        holder.txtAddresses.setText(cObject.lblAddressesValue);
        holder.txtAlisases.setText(cObject.lblAliasesValue);
        holder.txtSex.setText(cObject.lblSexValue);
        holder.txtRace.setText(cObject.lblRaceValue);
        holder.txtAdvisedToApply.setText(cObject.lblAdvisedRightCounselValue);
        holder.txtPublicDefenderRequested.setText(cObject.lblPublicDefenderValue);
        holder.txtApplicationProvided.setText(cObject.lblApplicationProvidedValue);
        holder.txtFingerprintStatus.setText(cObject.lblFingerPrintStatusValue);

        // Keeps the holder on the row so code holding the view can reach its TextViews through
        // getTag.
        rowView.setTag(holder);
        return rowView;
    }

    @Override
    public void populate() {

    }
}
