/*
 * Builds the CVLT variant of the defendant information row. Its helper derives the same ten
 * strings as MDJSDefendantInformationCell from the case's defendant and alias list. cellView binds
 * name, date of birth, addresses, aliases, sex and race to the CVLT defendant layout's TextViews,
 * then tags the view with its holder.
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

public class MDJSDefendantInformationCellCVLT extends BaseCell implements ICellProtocol {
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
         * The defendant, its participantName and its caseMemberAddresses list must be non-null;
         * gender and race fall back to "", and fingerprintStatus may stay null.
         */
        public DefendantInformationCellObject(CaseParticipant defendant, CourtCase courtCase) {
            lblNameValue = defendant.participantName.displayName;
            lblDOBValue = Utilities.dateString(defendant.primaryDateOfBirth);
            StringBuilder addressString = new StringBuilder();
            // Each address gives "type - lines\n", or "lines\n" when it has no type, so two
            // addresses produce two lines of text.
            for (CaseMemberAddress address : defendant.caseMemberAddresses) {
                if (address.addressType != null) {
                    addressString.append(address.addressType + " - ");
                }
                addressString.append(Utilities.stringFromArrayList(address.addressLines) + "\n");
            }
            lblAddressesValue = addressString.toString();
            StringBuilder aliasString = new StringBuilder();
            // Aliases are read from the case; each one is newline-ended, so an empty alias list
            // gives "".
            List<String> aliases = courtCase.defendantAliases();
            for (String alias : aliases) {
                aliasString.append(alias + "\n");
            }
            lblAliasesValue = aliasString.toString();
            lblSexValue = (defendant.gender == null ? "" : defendant.gender);
            lblRaceValue = (defendant.race == null ? "" : defendant.race);
            // Booleans become fixed "YES" or "NO" strings.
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
     * Stores the row and case without a null check; a null case fails inside cellView.
     */
    public MDJSDefendantInformationCellCVLT(int row, CourtCase c) {
        this.row = row;
        this.courtCase = c;
    }

    @Override
    public View cellView(View convertView, LayoutInflater mInflater, ViewGroup viewGroup) {
        ViewHolder holder;
        DefendantInformationCellObject cObject;

        // Uses the CVLT layout and its own view IDs. Each ID looked up below must exist in
        // cell_mdjs_defendant_info_cvlt, or findViewById returns null and the setText call that
        // follows throws.
        View rowView = mInflater.inflate(R.layout.cell_mdjs_defendant_info_cvlt, viewGroup, false);

        cObject = new DefendantInformationCellObject(courtCase.caseDefendant(), courtCase);

        holder = new ViewHolder();
        holder.txtName = (TextView) rowView.findViewById(R.id.lblMDJS_DefendantInfoCVLT_Name);
        holder.txtDOB = (TextView) rowView.findViewById(R.id.lblMDJS_DefendantInfoCVLT_DOB);
        holder.txtAddresses = (TextView) rowView.findViewById(R.id.lblMDJS_DefendantInfoCVLT_Addresses);
        holder.txtAlisases = (TextView) rowView.findViewById(R.id.lblMDJS_DefendantInfoCVLT_Aliases);
        holder.txtSex = (TextView) rowView.findViewById(R.id.lblMDJS_DefendantInfoCVLT_Sex);
        holder.txtRace = (TextView) rowView.findViewById(R.id.lblMDJS_DefendantInfoCVLT_Race);
        holder.txtName.setText(cObject.lblNameValue);
        holder.txtDOB.setText(cObject.lblDOBValue);
        holder.txtAddresses.setText(cObject.lblAddressesValue);
        holder.txtAlisases.setText(cObject.lblAliasesValue);
        holder.txtSex.setText(cObject.lblSexValue);
        holder.txtRace.setText(cObject.lblRaceValue);

        // Keeps the holder on the row so code holding the view can reach its TextViews through
        // getTag.
        rowView.setTag(holder);
        return rowView;
    }

    @Override
    public void populate() {

    }
}
