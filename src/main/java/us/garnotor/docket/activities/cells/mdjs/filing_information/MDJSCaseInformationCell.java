/*
 * Renders a court case's filing information as a single cell of fourteen labelled fields. cellView
 * builds a CaseInformationCellObject from the case set in the constructor, which derives every
 * display string up front. It then finds each text view in the inflated layout and copies one
 * string into it. Derived values include the joined OTN/LTN, the summed judgment amount, and an
 * issue date whose source depends on the case category; populate does nothing.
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

public class MDJSCaseInformationCell extends BaseCell implements ICellProtocol {

    public MDJSCaseInformationCell(int row, CourtCase courtCase) {
        this.row = row;
        this.courtCase = courtCase;
    }

    /**
     * Computes all display strings in its constructor. Most fields are final and so must be
     * assigned exactly once on every path, which is why each optional value uses a ternary or an
     * if/else with an empty-string branch.
     */
    private class CaseInformationCellObject {
        private CourtCase _courtCase;
        public final String lblJudgeAssignedValue;
        public final String lblOTNLTNValue;
        public final String lblArrestingAgencyValue;
        public final String lblCitationNumberValue;
        public final String lblCountyValue;
        public final String lblFileDateValue;
        public final String lblArrestDateValue;
        public final String lblDispositionValue;
        public final String lblDispositonDateValue;
        public final String lblCaseStatusValue;
        public final String lblTownshipValue;
        public final String lblClaimAmountValue;
        public final String lblJudgmentAmountValue;
        public String lblIssueDateValue = "";

        public CaseInformationCellObject(CourtCase courtCase) {
            _courtCase = courtCase;
            lblJudgeAssignedValue =
                    _courtCase.nameOfAssignedJudge != null
                            ? _courtCase.nameOfAssignedJudge.displayName : "";
            // Each part is added only when it is non-null and non-empty, and the slash belongs to
            // the LTN part. OTN "A1" with LTN "B2" gives "A1/B2", OTN only gives "A1", LTN only
            // gives "/B2", and neither gives an empty string.
            lblOTNLTNValue =
                    (_courtCase.primaryOtn != null && _courtCase.primaryOtn.length() > 0
                            ? _courtCase.primaryOtn : "")
                            + (_courtCase.primaryLtn != null && _courtCase.primaryLtn.length() > 0
                            ? ("/" + _courtCase.primaryLtn) : "");
            lblArrestingAgencyValue =
                    _courtCase.rootOriginatingOrganizationName != null
                            ? _courtCase.rootOriginatingOrganizationName.displayName : "";
            lblCitationNumberValue =
                    _courtCase.primaryPoliceIncidentNo;
            // County and township are read without null checks. The case must therefore carry a
            // court office with a county, and a municipality, for the object to be built.
            lblCountyValue =
                    _courtCase.courtOffice.county.name;
            lblFileDateValue =
                    Utilities.dateString(_courtCase.filingDate);
            lblArrestDateValue =
                    Utilities.dateString(_courtCase.arrestDate);
            lblDispositionValue =
                    _courtCase.finalDispositionRegistryEntry != null
                            ? _courtCase.finalDispositionRegistryEntry.registryEntryCode : "";
            lblDispositonDateValue =
                    Utilities.dateString(_courtCase.dispositionDate);
            lblCaseStatusValue = _courtCase.statusName;
            lblTownshipValue =
                    _courtCase.municipality.name;
            // A null claim amount shows as empty, while any non-null amount, zero included, is
            // formatted by Utilities.moneyString.
            if (_courtCase.claimAmount != null) {
                lblClaimAmountValue =
                        Utilities.moneyString(_courtCase.claimAmount);
            } else {
                lblClaimAmountValue = "";
            }
            // Sums totalJudgmentAmount over all civil judgments, so 150.0 and 50.0 give 200.0,
            // which is then formatted. An empty list, or a total of zero or less, shows an empty
            // string instead.
            double judgmentAmountTotal = 0;
            for (CivilJudgment civilJudgment : _courtCase.civilJudgments) {
                judgmentAmountTotal += civilJudgment.totalJudgmentAmount;
            }
            if (judgmentAmountTotal > 0) {
                lblJudgmentAmountValue = Utilities.moneyString(judgmentAmountTotal);
            } else {
                lblJudgmentAmountValue = "";
            }

            // Traffic cases take the issue date from the lead offense
            if (_courtCase.caseCategory.name.equals("Traffic")
                    || _courtCase.caseCategory.name.equals("Non-Traffic")) {
                // The loop does not stop at the first match. If several offenses are flagged as
                // lead, the last one in the list supplies the date; if none is, lblIssueDateValue
                // keeps its initial empty string, which is why that field is not final.
                Offense leadOffense = null;
                for (Offense offense : _courtCase.offenses) {
                    if (offense.isLead) {
                        leadOffense = offense;
                    }
                }
                if (leadOffense != null) {
                    lblIssueDateValue =
                            Utilities.dateString(leadOffense.issueDate);
                }
            } else {
                // Any category name other than the exact, case-sensitive "Traffic" or
                // "Non-Traffic" takes the complaint date instead.
                lblIssueDateValue =
                        Utilities.dateString(_courtCase.complaintDate);
            }
        }
    }

    /**
     * Holds the fourteen text views, one per derived string, and is stored as the cell view's tag
     * after they are filled.
     */
    private static class ViewHolder {
        TextView txtJudgeAssigned;
        TextView txtOTNLTN;
        TextView txtArrestingAgency;
        TextView txtCitationNo;
        TextView txtCounty;
        TextView txtTownship;
        TextView txtIssueDate;
        TextView txtFileDate;
        TextView txtArrestDate;
        TextView txtDisposition;
        TextView txtDispositionDate;
        TextView txtCaseStatus;
        TextView txtClaimAmount;
        TextView txtJudgmentAmount;
    }

    public boolean isClickable = false;

    @Override
    public void populate() {

    }

    @Override
    public View cellView(View reuseView, LayoutInflater inflater, ViewGroup parent) {
        // Each call inflates a new layout and rebuilds the cell object, so the values shown come
        // from courtCase as it stands at that call.
        View cell = inflater.inflate(R.layout.cell_mdjs_case_information, parent, false);
        CaseInformationCellObject cellObject =
                new CaseInformationCellObject(courtCase);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.txtJudgeAssigned = (TextView) cell.findViewById(R.id.lblMDJS_CaseInfo_JudgeAssigned);
        viewHolder.txtOTNLTN = (TextView) cell.findViewById(R.id.lblMDJS_CaseInfo_OTNLTN);
        viewHolder.txtArrestingAgency = (TextView) cell.findViewById(R.id.lblMDJS_CaseInfo_ArrestingAgency);
        viewHolder.txtCitationNo = (TextView) cell.findViewById(R.id.lblMDJS_CaseInfo_CitationNumber);
        viewHolder.txtCounty = (TextView) cell.findViewById(R.id.lblMDJS_CaseInfo_County);
        viewHolder.txtTownship = (TextView) cell.findViewById(R.id.lblMDJS_CaseInfo_Township);
        viewHolder.txtIssueDate = (TextView) cell.findViewById(R.id.lblMDJS_CaseInfo_IssueDate);
        viewHolder.txtFileDate = (TextView) cell.findViewById(R.id.lblMDJS_CaseInfo_FileDate);
        viewHolder.txtArrestDate = (TextView) cell.findViewById(R.id.lblMDJS_CaseInfo_ArrestDate);
        viewHolder.txtDisposition = (TextView) cell.findViewById(R.id.lblMDJS_CaseInfo_Disposition);
        viewHolder.txtDispositionDate = (TextView) cell.findViewById(R.id.lblMDJS_CaseInfo_DispositionDate);
        viewHolder.txtCaseStatus = (TextView) cell.findViewById(R.id.lblMDJS_CaseInfo_CaseStatus);
        viewHolder.txtClaimAmount = (TextView) cell.findViewById(R.id.lblMDJS_CaseInfo_ClaimAmount);
        viewHolder.txtJudgmentAmount = (TextView) cell.findViewById(R.id.lblMDJS_CaseInfo_JudgmentAmount);
        viewHolder.txtJudgeAssigned.setText(cellObject.lblJudgeAssignedValue);
        viewHolder.txtOTNLTN.setText(cellObject.lblOTNLTNValue);
        viewHolder.txtArrestingAgency.setText(cellObject.lblArrestingAgencyValue);
        viewHolder.txtCitationNo.setText(cellObject.lblCitationNumberValue);
        viewHolder.txtCounty.setText(cellObject.lblCountyValue);
        viewHolder.txtTownship.setText(cellObject.lblTownshipValue);
        viewHolder.txtIssueDate.setText(cellObject.lblIssueDateValue);
        viewHolder.txtFileDate.setText(cellObject.lblFileDateValue);
        viewHolder.txtArrestDate.setText(cellObject.lblArrestDateValue);
        viewHolder.txtDisposition.setText(cellObject.lblDispositionValue);
        viewHolder.txtDispositionDate.setText(cellObject.lblDispositonDateValue);
        viewHolder.txtCaseStatus.setText(cellObject.lblCaseStatusValue);
        viewHolder.txtClaimAmount.setText(cellObject.lblClaimAmountValue);
        viewHolder.txtJudgmentAmount.setText(cellObject.lblJudgmentAmountValue);
        cell.setTag(viewHolder);
        return cell;
    }

}
