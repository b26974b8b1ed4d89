/*
 * Turns a court case into an expandable list: one group per section title and, under each group,
 * rows built by a cell class chosen from that title. The list reads titles through getGroupCount
 * and getGroup, sizes each section with getChildrenCount from the case's collections, then draws
 * each row in getChildView. getChildView gets a new cell object from getChild and asks it for a
 * view with cellView(convertView, inflater, parent). getChild, getChildrenCount and getChildView
 * each test the same trimmed titles, so a new section needs a branch in all three, and the cell
 * class made in getChild must match the cast in getChildView. The context, case and section array
 * are set once in the constructor and shared by every method.
 */
package us.garnotor.docket.adapters.disclosures;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.cells.mdjs.case_actions.MDJSBailCell;
import us.garnotor.docket.activities.cells.mdjs.case_actions.MDJSCalendarEventCell;
import us.garnotor.docket.activities.cells.mdjs.case_actions.MDJSCaseStatusCell;
import us.garnotor.docket.activities.cells.mdjs.case_actions.MDJSCaseStatusInfoCell;
import us.garnotor.docket.activities.cells.mdjs.case_actions.MDJSConfinementCell;
import us.garnotor.docket.activities.cells.mdjs.case_actions.docket_entry.MDJSDocketEntryCell;
import us.garnotor.docket.activities.cells.mdjs.disposition_sentencing.MDJSCivilDispositionJudgmentDetailsCell;
import us.garnotor.docket.activities.cells.mdjs.disposition_sentencing.MDJSDispositionSentencingDetailsCell;
import us.garnotor.docket.activities.cells.mdjs.disposition_sentencing.MDJSDispositionsCell;
import us.garnotor.docket.activities.cells.mdjs.disposition_sentencing.MDJSDispositionsCellCVLT;
import us.garnotor.docket.activities.cells.mdjs.filing_information.MDJSCaseInformationCell;
import us.garnotor.docket.activities.cells.mdjs.filing_information.MDJSCaseInformationCellCVLT;
import us.garnotor.docket.activities.cells.mdjs.filing_information.MDJSComplaintDataCell;
import us.garnotor.docket.activities.cells.mdjs.filing_information.MDJSDefendantInformationCell;
import us.garnotor.docket.activities.cells.mdjs.filing_information.MDJSDefendantInformationCellCVLT;
import us.garnotor.docket.activities.cells.mdjs.filing_information.MDJSOffenseCell;
import us.garnotor.docket.activities.cells.mdjs.filing_information.MDJSOffensePropertyCell;
import us.garnotor.docket.activities.cells.mdjs.filing_information.MDJSPetitionerInformationCell;
import us.garnotor.docket.activities.cells.mdjs.financials.MDJSAssessmentGrandTotalsCell;
import us.garnotor.docket.activities.cells.mdjs.financials.MDJSPaymentPlanCell;
import us.garnotor.docket.activities.cells.mdjs.participants.MDJSAttorneyCell;
import us.garnotor.docket.activities.cells.mdjs.participants.MDJSCaseParticipantCell;
import us.garnotor.docket.model.CourtCase;

/**
 * Compares titles with exact, case-sensitive equals after trimming, so a title that differs in
 * spelling or case matches no section.
 */
public class MagesterialDisclosureAdapter extends BaseExpandableListAdapter {
    private Context _context;
    private CourtCase _courtCase;
    /**
     * Holds the caller's array itself, not a copy, so changing its entries later changes the group
     * titles the list shows.
     */
    private String[] _sections;

    /**
     * Rejects null arguments at once so that later methods can use the fields without null checks.
     * Single entries of sections are not checked: a null entry throws a NullPointerException when
     * getGroup trims it.
     */
    public MagesterialDisclosureAdapter(Context context, CourtCase courtCase, String[] sections) {
        if (context == null) throw new IllegalArgumentException("context cannot be null.");
        if (courtCase == null) throw new IllegalArgumentException("courtCase cannot be null.");
        if (sections == null) throw new IllegalArgumentException("sections cannot be null.");

        _context = context;
        _courtCase = courtCase;
        _sections = sections;
    }

    /**
     * One group per section title; an empty array gives a list with no groups.
     */
    @Override
    public int getGroupCount() { return _sections.length; }

    @Override
    public Object getGroup(int groupPosition) {

        // Trims so that a title such as " Bail " still matches the "Bail" tests in the other
        // methods; every dispatch reads titles through here rather than from _sections directly.
        return _sections[groupPosition].trim();
    }

    /**
     * Reuses a recycled header view when the list passes one, reading its holder from the tag
     * instead of looking the TextView up again. Each time a header is bound it also calls
     * expandGroup on the parent, so every drawn group is opened. This depends on parent being an
     * ExpandableListView; any other parent throws ClassCastException.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(_context).inflate(R.layout.cell_group_header, parent, false);

            holder = new HeaderViewHolder();
            holder.txtHeaderTitle = (TextView) convertView.findViewById(R.id.lblListHeader);

            // Stores the holder on the view so a later call with this view as convertView can take
            // the else branch.
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        String groupName = (String) getGroup(groupPosition);
        holder.txtHeaderTitle.setText(groupName);

        ((ExpandableListView) parent).expandGroup(groupPosition);

        return convertView;
    }
    /**
     * Makes a new cell object on every call and keeps none, passing the child position and the
     * whole case unchanged. Any offset for a leading row is left to the cell. A title that matches
     * no branch returns null.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String groupName = (String) getGroup(groupPosition);

        //On its own: Complaint Cell
        if (groupName.equals("Complaint Data")) {
            return new MDJSComplaintDataCell(childPosition, _courtCase);
        }
        //On its own: Case Information Cell
        if (groupName.equals("Case Information")) {
           // Civil and Landlord/Tenant cases, judged by caseCategory.docketType.name, get the CVLT
           // variant of the cell; every other docket type gets the standard cell. getChildView
           // repeats this exact test, so its cast matches the object made here.
           if (!_courtCase.caseCategory.docketType.name.equals("Civil") && !_courtCase.caseCategory.docketType.name.equals("Landlord/Tenant")){
                    return new MDJSCaseInformationCell(childPosition, _courtCase);
            }else{
                return new MDJSCaseInformationCellCVLT(childPosition, _courtCase);
            }
        }
        //On its own: Petitioner Information Cell
        if (groupName.equals("Petitioner Information")) {
                return new MDJSPetitionerInformationCell(childPosition, _courtCase);
        }
        //On its own: Defendant Information Cell
        if (groupName.equals("Defendant Information")) {
            // Same docket-type test as Case Information, choosing between the standard and CVLT
            // defendant cells.
            if (!_courtCase.caseCategory.docketType.name.equals("Civil") && !_courtCase.caseCategory.docketType.name.equals("Landlord/Tenant")){
                return new MDJSDefendantInformationCell(childPosition, _courtCase);
            }else{
                return new MDJSDefendantInformationCellCVLT(childPosition, _courtCase);
            }
        }
        //One to Many: Offense Information Cell
        if (groupName.equals("Charges")) {
                return new MDJSOffenseCell(childPosition, _courtCase);
        }
        //One to Many: Act 90 of 2010 Property Information Cell
        if (groupName.equals("Act 90 of 2010 Property Information")) {
                        return new MDJSOffensePropertyCell(childPosition, _courtCase);
                    }
        //One to Many: Bail Information Cell
        if (groupName.equals("Bail")) {
            return new MDJSBailCell(childPosition, _courtCase);
        }
        //One to Many: Confinement Information Cell
                if (groupName.equals("Confinement")) {
                        return new MDJSConfinementCell(childPosition, _courtCase);
        }
        //One to Many Stacked: Case Status Information
        if (groupName.equals("Case Status Information")) {
            return new MDJSCaseStatusInfoCell (childPosition, _courtCase);
        }
        //One to Many: Case Status Information
        if (groupName.equals("Case Status")) {
            return new MDJSCaseStatusCell(childPosition, _courtCase);
        }
        //One to Many: Case Calendar Events Information
        if (groupName.equals("Calendar Events")) {
            return new MDJSCalendarEventCell(childPosition, _courtCase);
        }
        //One to Many: Docket Entry Information
        if (groupName.equals("Docket Entry")) {
            return new MDJSDocketEntryCell(childPosition, _courtCase);
        }
        //One to Many: Case Participants Information
        if (groupName.equals("Case Participants")) {
            return new MDJSCaseParticipantCell(childPosition, _courtCase);
        }
        //One to Many: Case Participant Attorneys Information
        if (groupName.equals("Attorneys")) {
            return new MDJSAttorneyCell(childPosition, _courtCase);
        }
        //One to Many: Case Disposition Sentencing Information
        if (groupName.equals("Disposition / Sentencing Details")) {
            return new MDJSDispositionSentencingDetailsCell(childPosition, _courtCase);
        }
        //One to Many: Dispositions Information
        if (groupName.equals("Dispositions")) {
            // Unlike the other civil tests, this one reads caseCategory.name rather than
            // caseCategory.docketType.name. getChildView repeats the same test, so the two still
            // agree on the cell type.
            if (!_courtCase.caseCategory.name.equals("Civil") && !_courtCase.caseCategory.name.equals("Landlord/Tenant")){
                return new MDJSDispositionsCell(childPosition, _courtCase);
            }else{
                return new MDJSDispositionsCellCVLT(childPosition, _courtCase);
            }
        }
        //One to Many: Civil Disposition Judgment Details Cell
        if (groupName.equals("Civil Disposition/Judgment Details")) {
                return new MDJSCivilDispositionJudgmentDetailsCell(childPosition, _courtCase);
        }
        //One to Many: Case Assessment Grand Totals
        if (groupName.equals("Assessment Grand Totals")) {
               return new MDJSAssessmentGrandTotalsCell(childPosition, _courtCase);
        }
        //One to Many: Payment Plan
        if (groupName.equals("Payment Plan")) {
               return new MDJSPaymentPlanCell(childPosition, _courtCase);
        }

        // Reached only for titles that match none of the sections above; getChildrenCount gives
        // such titles 0 rows.
        return null;
    }

    /**
     * Sets how many child positions, from 0 to count minus 1, the list will ask getChildView for
     * under each section. Sections read straight from case collections can be empty, giving a
     * group with no rows.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        String groupName = (String) getGroup(groupPosition);
        //One to One Sections: a single cell each
        if (groupName.equals("Complaint Data")) { return 1; }
        // Single-row sections show one cell at position 0, whatever the case holds.
        if (groupName.equals("Case Information")) {return 1; }
        if (groupName.equals("Petitioner Information")) { return 1; }
        if (groupName.equals("Defendant Information")) { return 1; }
        //One to Many Sections (the "+ 1" counts reserve an extra row in front of the entries)
        if (groupName.equals("Charges")) { return _courtCase.offenses.size() + 1; }
        // Calls offenseProperties() on the case each time the list asks for this count, and adds
        // the same leading row as Charges.
        if (groupName.equals("Act 90 of 2010 Property Information")) { return _courtCase.offenseProperties().size() + 1; }
        // No extra row here, so each position maps one-to-one onto an entry; a case with no bails
        // gives the group no rows.
        if (groupName.equals("Bail")) { return _courtCase.caseBails.size(); }
        // Worked example: with 2 confinements this returns 3, and MDJSConfinementCell is built for
        // positions 0, 1 and 2.
        if (groupName.equals("Confinement")) { return _courtCase.confinements.size() + 1; }
        // Fixed at one row no matter how many status records the case has.
        if (groupName.equals("Case Status Information")) {return 1;}
        if (groupName.equals("Case Status")) { return _courtCase.caseProcessingStatuses.size(); }
        if (groupName.equals("Calendar Events")) { return _courtCase.caseCalendarEvents.size() + 1; }
        if (groupName.equals("Docket Entry")) { return _courtCase.registryEntries.size() + 1; }
        if (groupName.equals("Case Participants")) { return _courtCase.caseParticipants.size() + 1; }
        if (groupName.equals("Attorneys")) { return _courtCase.caseParticipantAttorneys.size(); }
        if (groupName.equals("Disposition / Sentencing Details")) { return _courtCase.dispositionEvents.size() + 1; }
        // Counts civilDispositions for both the standard and the CVLT disposition cells chosen in
        // getChild.
        if (groupName.equals("Dispositions")) { return  _courtCase.civilDispositions.size(); }
        if (groupName.equals("Civil Disposition/Judgment Details")) { return  _courtCase.civilJudgments.size(); }
        //One to Many Stacked Sections
        if (groupName.equals("Assessment Grand Totals")) {return 2; }
        if (groupName.equals("Payment Plan")) {return  _courtCase.paymentPlans.size(); }

        // Unknown titles get no rows, so the list never asks getChildView for a row under them.
        return 0;
    }

    /**
     * Looks up the section title again, takes the cell made by getChild, and hands it the recycled
     * view, the inflater and the parent. Each branch casts to the class its matching getChild
     * branch returns; if the two drift apart, the cast throws ClassCastException.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;

        String groupName = (String) getGroup(groupPosition);
        // Made once per call and passed to whichever cell builds the row.
        LayoutInflater inflater = LayoutInflater.from(_context);

        //On its own: Complaint Cell
        if (groupName.equals("Complaint Data")) {
            MDJSComplaintDataCell complaint = (MDJSComplaintDataCell) getChild(groupPosition, childPosition);
                    view = complaint.cellView(convertView, inflater, parent);
        }
        //On its own: Case Information Cell
        else if (groupName.equals("Case Information")) {
               // Must stay the same test as in getChild; otherwise the cast below meets the other
               // variant of the cell.
               if (!_courtCase.caseCategory.docketType.name.equals("Civil") && !_courtCase.caseCategory.docketType.name.equals("Landlord/Tenant")){
                   MDJSCaseInformationCell caseInformation = (MDJSCaseInformationCell) getChild(groupPosition, childPosition);
                   view = caseInformation.cellView(convertView, inflater, parent);
               }else{
              MDJSCaseInformationCellCVLT caseInformationCellCVLT = (MDJSCaseInformationCellCVLT) getChild(groupPosition, childPosition);
                   view = caseInformationCellCVLT.cellView(convertView, inflater, parent);
               }
        }
        //Defendant Information Cell
        else if (groupName.equals("Defendant Information")) {

            if (!_courtCase.caseCategory.docketType.name.equals("Civil") && !_courtCase.caseCategory.docketType.name.equals("Landlord/Tenant")){
            MDJSDefendantInformationCell defendantInformation = (MDJSDefendantInformationCell) getChild(groupPosition, childPosition);
            view = defendantInformation.cellView(convertView, inflater, parent);
            }else{
                MDJSDefendantInformationCellCVLT defendantInformationCellCVLT = (MDJSDefendantInformationCellCVLT) getChild(groupPosition, childPosition);
                view = defendantInformationCellCVLT.cellView(convertView, inflater, parent);
            }
        }
        //On its own: Petitioner Information Cell
        else if (groupName.equals("Petitioner Information")) {
            // Titles are tested here in an order different from getChild, which is harmless
            // because each title matches only one branch.
            MDJSPetitionerInformationCell petitionerInformation = (MDJSPetitionerInformationCell) getChild(groupPosition, childPosition);

                    view = petitionerInformation.cellView(convertView, inflater, parent);
        }
        //One to Many: Charges Information Cell
        else if (groupName.equals("Charges")) {
            MDJSOffenseCell offense = (MDJSOffenseCell) getChild(groupPosition, childPosition);
            view = offense.cellView(convertView, inflater, parent);
        }
        //One to Many: Act 90 of 2010 Property Information
       else if (groupName.equals("Act 90 of 2010 Property Information")) {
            MDJSOffensePropertyCell offensePropertyCell = (MDJSOffensePropertyCell) getChild(groupPosition, childPosition);
            view = offensePropertyCell.cellView(convertView, inflater, parent);
        }
                //One to Many: Bail Information Cell
        else if (groupName.equals("Bail")) {
            MDJSBailCell bailCell = (MDJSBailCell) getChild(groupPosition, childPosition);
            view = bailCell.cellView(convertView, inflater, parent);
        }
                //One to Many: Confinement Information Cell
        else if (groupName.equals("Confinement")) {
            MDJSConfinementCell confinementCell = (MDJSConfinementCell) getChild(groupPosition, childPosition);
            view = confinementCell.cellView(convertView, inflater, parent);
        }
        //One to Many Stacked: Case Status Information
        else if (groupName.equals("Case Status Information")) {
            MDJSCaseStatusInfoCell caseStatusInfoCell = (MDJSCaseStatusInfoCell) getChild(groupPosition, childPosition);
            view = caseStatusInfoCell.cellView(convertView, inflater, parent);
        }
                //One to Many: Case Status Information
        else if (groupName.equals("Case Status")) {
            MDJSCaseStatusCell caseStatusCell = (MDJSCaseStatusCell) getChild(groupPosition, childPosition);
            view = caseStatusCell.cellView(convertView, inflater, parent);
        }
        //One to Many: Calendar Events Information
        else if (groupName.equals("Calendar Events")) {
            MDJSCalendarEventCell calendarEventCell = (MDJSCalendarEventCell) getChild(groupPosition, childPosition);
            view = calendarEventCell.cellView(convertView, inflater, parent);
        }
        //One to Many: Docket Entry Information Cell
        else if (groupName.equals("Docket Entry")) {
            MDJSDocketEntryCell docketEntry = (MDJSDocketEntryCell) getChild(groupPosition, childPosition);
            view = docketEntry.cellView(convertView, inflater, parent);
        }
        //One to Many: Case Participants Information Cell
        else if (groupName.equals("Case Participants")) {
            MDJSCaseParticipantCell participant = (MDJSCaseParticipantCell) getChild(groupPosition, childPosition);
            view = participant.cellView(convertView, inflater, parent);
        }
        //One to Many: Case Attorney Information Cell
        else if (groupName.equals("Attorneys")) {
            MDJSAttorneyCell attorney = (MDJSAttorneyCell) getChild(groupPosition, childPosition);
            view = attorney.cellView(convertView, inflater, parent);
        }
        //One to Many: Disposition / Sentencing Details Cell
        else if (groupName.equals("Disposition / Sentencing Details")) {
            MDJSDispositionSentencingDetailsCell dispositions = (MDJSDispositionSentencingDetailsCell) getChild(groupPosition, childPosition);
            view = dispositions.cellView(convertView, inflater, parent);
        }
        //One to Many: Dispositions Information Cell
        else if (groupName.equals("Dispositions")) {

            // Repeats getChild's caseCategory.name test so the cast below matches the cell
            // getChild returned.
            if (!_courtCase.caseCategory.name.equals("Civil") && !_courtCase.caseCategory.name.equals("Landlord/Tenant")){
                    MDJSDispositionsCell disposition = (MDJSDispositionsCell) getChild(groupPosition, childPosition);
                view = disposition.cellView(convertView, inflater, parent);
                }else{
                MDJSDispositionsCellCVLT disposition = (MDJSDispositionsCellCVLT) getChild(groupPosition, childPosition);
                view = disposition.cellView(convertView, inflater, parent);

            }

        }
        //One to Many: Civil Disposition Judgment Details Cell
       else if (groupName.equals("Civil Disposition/Judgment Details")) {
            MDJSCivilDispositionJudgmentDetailsCell judgmentDetails = (MDJSCivilDispositionJudgmentDetailsCell) getChild(groupPosition, childPosition);
            view = judgmentDetails.cellView(convertView, inflater, parent);
        }
        //One to Many Stacked: Assessment Grand Totals Cell
        else if (groupName.equals("Assessment Grand Totals")) {
            MDJSAssessmentGrandTotalsCell assessmentGrandTotals = (MDJSAssessmentGrandTotalsCell) getChild(groupPosition, childPosition);
            view = assessmentGrandTotals.cellView(convertView, inflater, parent);
        }
                //One to Many Stacked: Payment Plan Cell
        else if (groupName.equals("Payment Plan")) {
            MDJSPaymentPlanCell paymentPlan = (MDJSPaymentPlanCell) getChild(groupPosition, childPosition);
            view = paymentPlan.cellView(convertView, inflater, parent);
        }
        //Generic Information Cell: Debugging
        else {
            //Placeholder cell for sections without a dedicated cell type
            view = inflater.inflate(android.R.layout.activity_list_item, parent, false);
            // Builds a fresh platform list-item view on every call and ignores convertView. The
            // holder is stored in the tag and read back at once before its text is set, so the
            // shown message does not depend on any earlier row.
            GenericViewHolder holder = new GenericViewHolder();
            holder.txtGeneric = (TextView) view.findViewById(android.R.id.text1);
            view.setTag(holder);
            GenericViewHolder genericHolder  = (GenericViewHolder) view.getTag();
            genericHolder.txtGeneric.setText("REPORT STYLE CELLS NOT YET IMPLEMENTED");
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every row accepts clicks, including the leading rows and the placeholder.
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // IDs are positions, not record keys, so they are not claimed to be stable across data
        // changes.
        return false;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child IDs repeat across groups; every group's first row has ID 0.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // A group's ID is its index in the section array.
        return groupPosition;
    }

    /**
     * Holds the TextView of the placeholder row built in getChildView's final branch.
     */
    static class GenericViewHolder{
        TextView txtGeneric;
    }

    /**
     * Cached in a header view's tag by getGroupView so a recycled header can be filled without
     * looking its TextView up again.
     */
    static class HeaderViewHolder {
        TextView txtHeaderTitle;
    }
}
