/*
 * Builds the read-only case information row for one court case. The constructor only stores the
 * row index and the case. Each cellView call inflates the CVLT case-information layout and turns
 * the case into display strings through CaseInformationCellObject. It then copies six of those
 * strings into the layout's TextViews: judge, claim amount, judgment amount, file date, status and
 * county. The holder is kept as the view's tag, and populate does nothing, so all binding happens
 * in cellView.
 */
package us.garnotor.docket.activities.cells.mdjs.filing_information;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CivilJudgment.CivilJudgment;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.Offense.Offense;

public class MDJSCaseInformationCellCVLT extends BaseCell implements ICellProtocol {
    public boolean isClickable = false;

    /**
     * Turns a CourtCase into ready-to-show strings, all in its constructor. Missing optional parts
     * become "". courtOffice.county, civilJudgments and caseCategory.name are read without checks
     * and must be non-null, and so must offenses for Traffic and Non-Traffic cases.
     */
    private class CaseInformationCellObject {

        public final String lblJudgeAssignedValue;
        public final String lblClaimAmountValue;
        public final String lblJudgmentAmountValue;
        public final String lblFileDateValue;
        public final String lblArrestDateValue;
        public final String lblDispositionValue;
        public final String lblDispositonDateValue;
        public final String lblCaseStatusValue;
        public final String lblOTNLTNValue;
        public final String lblArrestingAgencyValue;
        /**
         * Not final because only one branch below may assign it; it stays "" when a Traffic or
         * Non-Traffic case has no lead offense.
         */
        public String lblIssueDateValue = "";
        public final String lblCitationNumberValue;
        public final String lblCountyValue;
        public final String lblTownshipValue;

        private CourtCase _courtCase;

        public CaseInformationCellObject(CourtCase courtCase) {
            _courtCase = courtCase;
            lblJudgeAssignedValue = (_courtCase.nameOfAssignedJudge != null) ? _courtCase.nameOfAssignedJudge.displayName : "";
            // Joins the two numbers with a slash and leaves out any that is null or empty: "A1"
            // and "B2" give "A1/B2", only "B2" gives "/B2", only "A1" gives "A1", and neither
            // gives "".
            lblOTNLTNValue =
                    ((_courtCase.primaryOtn != null && _courtCase.primaryOtn.length() > 0) ? _courtCase.primaryOtn : "") +
                    ((_courtCase.primaryLtn != null && _courtCase.primaryLtn.length() > 0) ? ("/" + _courtCase.primaryLtn) : "");
            lblArrestingAgencyValue = (_courtCase.rootOriginatingOrganizationName != null) ? _courtCase.rootOriginatingOrganizationName.displayName : "";
            lblCitationNumberValue = _courtCase.primaryPoliceIncidentNo;
            lblCountyValue = _courtCase.courtOffice.county.name;
            lblFileDateValue = Utilities.dateString(_courtCase.filingDate);
            lblArrestDateValue = Utilities.dateString(_courtCase.arrestDate);
            lblDispositionValue = (_courtCase.finalDispositionRegistryEntry != null) ? _courtCase.finalDispositionRegistryEntry.registryEntryCode : "";
            lblDispositonDateValue = Utilities.dateString(_courtCase.dispositionDate);
            lblCaseStatusValue = _courtCase.statusName;
            lblTownshipValue = (_courtCase.municipality != null) ? _courtCase.municipality.name : "";
            lblClaimAmountValue = Utilities.moneyString(_courtCase.claimAmount);

            // Sums every judgment's total. A sum of zero or less, including an empty list, leaves
            // the label blank rather than showing a zero amount; 150.00 plus 50.25 gives 200.25,
            // formatted by moneyString.
            double totalJudgmentAmount = 0.0;
            for (CivilJudgment civilJudgment : _courtCase.civilJudgments) {
                totalJudgmentAmount += civilJudgment.totalJudgmentAmount;
            }
            if (totalJudgmentAmount > 0.0) {
                lblJudgmentAmountValue = Utilities.moneyString(totalJudgmentAmount);
            } else {
                lblJudgmentAmountValue = "";
            }

            // Exact, case-sensitive match on the category name; for these two categories the issue
            // date comes from the lead offense, and all other categories use the complaint date.
            if (_courtCase.caseCategory.name.equals("Traffic") || _courtCase.caseCategory.name.equals("Non-Traffic")) {
                Offense leadOffense = null;
                // The loop does not stop at a match, so when several offenses are flagged isLead
                // the last one in list order wins.
                for (Offense offense : _courtCase.offenses) {
                    if (offense.isLead) {
                        leadOffense = offense;
                    }
                }
                if (leadOffense != null) {
                    lblIssueDateValue = Utilities.dateString(leadOffense.issueDate);
                }
            } else { // Otherwise, use the complaint date.
                lblIssueDateValue = Utilities.dateString(_courtCase.complaintDate);
            }
        }
    }

    private static class ViewHolder {
        TextView txtJudgeAssigned;
        TextView txtClaimAmount;
        TextView txtJudgmentAmount;
        TextView txtFileDate;
        TextView txtArrestingAgency;
        TextView txtIssueDate;
        TextView txtArrestDate;
        TextView txtDisposition;
        TextView txtDispositionDate;
        TextView txtCaseStatus;
        TextView txtOTNLTN;
        TextView txtCitationNo;
        TextView txtCounty;
        TextView txtTownship;
    }

    /**
     * Stores the row and case on fields inherited from BaseCell; there is no null check here, so a
     * null case fails later inside cellView.
     */
    public MDJSCaseInformationCellCVLT(int row, CourtCase courtCase) {
        this.row = row;
        this.courtCase = courtCase;
    }

    @Override
    public View cellView(View convertView, LayoutInflater mInflater, ViewGroup viewGroup) {
        ViewHolder holder;
        CaseInformationCellObject cObject;

        // attachToRoot is false, so viewGroup only supplies layout parameters and the returned row
        // is not yet added to it.
        View rowView = mInflater.inflate(R.layout.cell_mdjs_case_information_cvlt, viewGroup, false);

        cObject = new CaseInformationCellObject(courtCase);
        holder = new ViewHolder();
        holder.txtJudgeAssigned = (TextView) rowView.findViewById(R.id.lblMDJS_CaseInfoCVLT_JudgeAssigned);
        holder.txtClaimAmount = (TextView) rowView.findViewById(R.id.lblMDJS_CaseInfoCVLT_ClaimAmount);
        holder.txtJudgmentAmount = (TextView) rowView.findViewById(R.id.lblMDJS_CaseInfoCVLT_JudgmentAmount);
        holder.txtFileDate = (TextView) rowView.findViewById(R.id.lblMDJS_CaseInfoCVLT_FileDate);
        holder.txtCaseStatus = (TextView) rowView.findViewById(R.id.lblMDJS_CaseInfoCVLT_CaseStatus);
        holder.txtCounty = (TextView) rowView.findViewById(R.id.lblMDJS_CaseInfoCVLT_County);
        holder.txtJudgeAssigned.setText(cObject.lblJudgeAssignedValue);
        holder.txtClaimAmount.setText(cObject.lblClaimAmountValue);
        holder.txtJudgmentAmount.setText(cObject.lblJudgmentAmountValue);
        holder.txtFileDate.setText(cObject.lblFileDateValue);
        holder.txtCaseStatus.setText(cObject.lblCaseStatusValue);
        holder.txtCounty.setText(cObject.lblCountyValue);

        // Keeps the holder on the row so code holding the view can reach its TextViews through
        // getTag.
        rowView.setTag(holder);
        return rowView;
    }

    @Override
    public void populate() {

    }
}
