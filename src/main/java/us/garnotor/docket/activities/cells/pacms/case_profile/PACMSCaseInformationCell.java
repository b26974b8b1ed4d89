/*
 * Builds the case information row of a case profile: initiating document, status, processing
 * status, journal numbers, category and case types. cellView passes the case's current processing
 * status and the case itself to CaseInfoCellObject. That object formats each value, joining the
 * list-valued fields with ", ", and cellView copies the results into the inflated layout.
 */
package us.garnotor.docket.activities.cells.pacms.case_profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.model.CaseProcessingStatus;
import us.garnotor.docket.model.CaseSessionAssignment;
import us.garnotor.docket.model.CaseType;
import us.garnotor.docket.model.CourtCase;

public class PACMSCaseInformationCell extends BaseCell implements ICellProtocol {
    public PACMSCaseInformationCell(int r, CourtCase c) {
        row = r;
        courtCase = c;
    }

    public View cellView(View v, LayoutInflater inflater, ViewGroup parent) {

        View cellView = inflater.inflate(R.layout.cell_pacms_case_information, parent, false);

        ViewHolder holder = new ViewHolder();
        holder.txtInitiatingDocument = (TextView) cellView.findViewById(R.id.lblPACMS_CaseInfo_InitiatingDocument);
        holder.txtCaseStatus = (TextView) cellView.findViewById(R.id.lblPACMS_CaseInfo_CaseStatus);
        holder.txtProcessingStatus = (TextView) cellView.findViewById(R.id.lblPACMS_CaseInfo_ProcessingStatus);
        holder.txtJournalNumbers = (TextView) cellView.findViewById(R.id.lblPACMS_CaseInfo_JournalNumbers);
        holder.txtCaseCategory = (TextView) cellView.findViewById(R.id.lblPACMS_CaseInfo_CaseCategory);
        holder.txtCaseType = (TextView) cellView.findViewById(R.id.lblPACMS_CaseInfo_CaseType);

        // The processing status is passed on its own because it may be null, and the object
        // handles that case separately.
        CaseInfoCellObject cell = new CaseInfoCellObject(courtCase.currentProcessingStatus, courtCase);
        holder.txtInitiatingDocument.setText(cell.lblInitiatingDocumentValue);
        holder.txtCaseStatus.setText(cell.lblCaseStatusValue);
        holder.txtProcessingStatus.setText(cell.lblProcessingStatusValue);
        holder.txtJournalNumbers.setText(cell.lblJournalNumbersValue);
        holder.txtCaseCategory.setText(cell.lblCaseCategoryValue);
        holder.txtCaseType.setText(cell.lblCaseTypeValue);

        cellView.setTag(holder);
        return cellView;
    }

    @Override
    public void populate() {

    }

    private class CaseInfoCellObject {
        public String lblInitiatingDocumentValue;
        public String lblCaseStatusValue;
        public String lblProcessingStatusValue;
        public String lblJournalNumbersValue;
        public String lblCaseCategoryValue;
        public String lblCaseTypeValue;

        /**
         * The initiating document and status name are copied as they are; only the processing
         * status, journal numbers and case types need formatting.
         */
        public CaseInfoCellObject(CaseProcessingStatus cps, CourtCase cc) {
            lblInitiatingDocumentValue = cc.initiatingDocumentName;
            lblCaseStatusValue = cc.statusName;

            // With a status and a change date the text is "<date> <status>", with no date it is
            // the status alone, and with no status object it is an empty string.
            if (cps != null) {
                lblProcessingStatusValue = cps.statusChangeDateTime != null ? Utilities.dateString(cps.statusChangeDateTime) + " " + cps.processingStatus : cps.processingStatus;
            } else {
                lblProcessingStatusValue = "";
            }

            // The category shown is the lower tribunal category's name, not the category used by
            // the caption cell.
            lblCaseCategoryValue = cc.lowerTribunalCategory.name;

            // For an empty assignment list no builder runs, and lblJournalNumbersValue stays null
            // rather than becoming "".
            if (cc.caseSessionAssignments.size() > 0) {
                StringBuilder b = new StringBuilder();

                for (int i = 0; i < cc.caseSessionAssignments.size(); i++) {
                    CaseSessionAssignment csa = cc.caseSessionAssignments.get(i);

                    // Every number except the last gets a trailing ", ". For example, journals 12,
                    // 15 and 20 give "12, 15, 20", and a single journal 12 gives "12".
                    if (cc.caseSessionAssignments.size() == 1) {
                        b.append(csa.journalNumber);
                    } else {
                        if (i == cc.caseSessionAssignments.size() -1) {
                            b.append(csa.journalNumber);
                        } else {
                            b.append(csa.journalNumber + ", ");
                        }
                    }
                }

                lblJournalNumbersValue = b.toString();
            }

            StringBuilder typeBuilder = new StringBuilder();

            // The flag puts the separator before every name after the first, so types "A" and "B"
            // become "A, B", and an empty list gives "".
            boolean appended = false;

            for (CaseType ct : cc.caseTypes) {
                if (appended) {
                    typeBuilder.append(", ");
                }
                typeBuilder.append(ct.name);
                appended = true;
            }

            lblCaseTypeValue = typeBuilder.toString();
        }
    }

    private static class ViewHolder {
        TextView txtInitiatingDocument;
        TextView txtCaseStatus;
        TextView txtProcessingStatus;
        TextView txtJournalNumbers;
        TextView txtCaseCategory;
        TextView txtCaseType;
    }
}
