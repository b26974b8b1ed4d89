/*
 * Feeds an ExpandableListView with one group per section title and, under each group, rows drawn
 * from a single CourtCase. Three parallel if-chains keyed by the trimmed title cooperate:
 * getChildrenCount sizes a group from the case's collections, getChild builds a new cell object
 * for one row, and getChildView casts that object back and asks it for its view. Group headers
 * reuse a holder-tagged view and force their group open each time they are drawn. A title matching
 * no branch gets a header but zero rows and a null child. Adding a section means adding the same
 * exact string to all three chains.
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
import us.garnotor.docket.activities.cells.cpcms.case_actions.CPCMSBailCell;
import us.garnotor.docket.activities.cells.cpcms.case_actions.CPCMSCalendarEventCell;
import us.garnotor.docket.activities.cells.cpcms.case_actions.CPCMSCaseStatusCell;
import us.garnotor.docket.activities.cells.cpcms.case_actions.CPCMSCaseStatusInfoCell;
import us.garnotor.docket.activities.cells.cpcms.case_actions.CPCMSConfinementCell;
import us.garnotor.docket.activities.cells.cpcms.case_actions.CPCMSCrossCourtCell;
import us.garnotor.docket.activities.cells.cpcms.case_actions.docket_entry.CPCMSDocketEntryCell;
import us.garnotor.docket.activities.cells.cpcms.disposition_sentencing_penalties.CPCMSDispositionSentencingPenaltiesCell;
import us.garnotor.docket.activities.cells.cpcms.disposition_sentencing_penalties.CPCMSLinkedSentencesCell;
import us.garnotor.docket.activities.cells.cpcms.filing_information.CPCMSCaseInformationCell;
import us.garnotor.docket.activities.cells.cpcms.filing_information.CPCMSChargesCell;
import us.garnotor.docket.activities.cells.cpcms.filing_information.CPCMSComplaintDataCell;
import us.garnotor.docket.activities.cells.cpcms.filing_information.CPCMSDefendantInfoCell;
import us.garnotor.docket.activities.cells.cpcms.filing_information.CPCMSOffensePropertyCell;
import us.garnotor.docket.activities.cells.cpcms.filing_information.CPCMSOriginationCell;
import us.garnotor.docket.activities.cells.cpcms.filing_information.CPCMSPetitionerInformationCell;
import us.garnotor.docket.activities.cells.cpcms.filing_information.CPCMSRelatedCasesCell;
import us.garnotor.docket.activities.cells.cpcms.financials.CPCMSAssessmentGrantTotalsCell;
import us.garnotor.docket.activities.cells.cpcms.financials.CPCMSPaymentPlanCell;
import us.garnotor.docket.activities.cells.cpcms.participants.CPCMSAttorneyCell;
import us.garnotor.docket.activities.cells.cpcms.participants.CPCMSCaseParticipantCell;
import us.garnotor.docket.model.CourtCase;

public class CommonPleaseDisclosureAdapter extends BaseExpandableListAdapter {

    /**
     * Used only to obtain a LayoutInflater for headers and rows.
     */
    private Context _context;
    /**
     * Every row of every group is built from this one case; counts are read from it on each call,
     * so its collections must not change size while the list is showing without the list being
     * refreshed.
     */
    private CourtCase _courtCase;
    /**
     * Section titles in display order; the array is stored as a reference, so later edits to its
     * elements change what the adapter reports.
     */
    private String[] _sections;

    /**
     * Each argument is checked before any field is set, so a rejected call leaves no half-built
     * adapter.
     */
    public CommonPleaseDisclosureAdapter(Context context, CourtCase courtCase, String[] sections) {
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null.");
        }

        if (courtCase == null) {
            throw new IllegalArgumentException("courtCase cannot be null.");
        }

        if (sections == null) {
            throw new IllegalArgumentException("sections cannot be null.");
        }

        _context = context;
        _courtCase = courtCase;
        _sections = sections;
    }

    //region ExpandableListAdapter: Groups
    @Override
    public int getGroupCount() {
        // One group per title, including blank or unrecognised titles, which still show a header
        // with no rows.
        return _sections.length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Trimming lets a padded title such as " Bail " match the exact "Bail" compared in every
        // chain below; matching stays case-sensitive.
        return _sections[groupPosition].trim();
    }

    /**
     * Caches the header's TextView on the view's tag so a recycled header skips findViewById.
     */
    static class HeaderViewHolder {
        TextView txtHeaderTitle;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflate and tag only when the list has no recycled header to hand back; a recycled view
        // already carries its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(_context).inflate(R.layout.cell_group_header, parent, false);
            HeaderViewHolder holder = new HeaderViewHolder();
            holder.txtHeaderTitle = (TextView) convertView.findViewById(R.id.lblListHeader);
            convertView.setTag(holder);
        }

        // The same trimmed title drives both the header text and the row lookups, keeping them in
        // step.
        String groupName = (String)getGroup(groupPosition);
        ((HeaderViewHolder) convertView.getTag()).txtHeaderTitle.setText(groupName);

        // Expand the Group
        ExpandableListView listView = (ExpandableListView) parent;
        // Runs on every header draw, so each group is opened as it appears and a group the user
        // collapses opens again when its header is redrawn; the cast assumes the parent is the
        // ExpandableListView itself.
        listView.expandGroup(groupPosition);

        return convertView;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The position doubles as the id, which is acceptable because hasStableIds reports false.
        return groupPosition;
    }
    //endregion

    //region ExpandableListAdapter: Children
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A new cell is created on every call with nothing cached; the cell receives the row index
        // and the whole case and picks its own data from them.
        String group = (String)this.getGroup(groupPosition);

        if (group.equals("Complaint Data")) {
            // Only the title string selects the cell type, so a title spelt differently here than
            // in getChildrenCount gives rows whose cast in getChildView fails or whose child is
            // null.
            return new CPCMSComplaintDataCell(childPosition, _courtCase);
        }

        else if (group.equals("Case Information")) {
            return new CPCMSCaseInformationCell(childPosition, _courtCase);
        }

        else if (group.equals("Related Cases")) {
            return new CPCMSRelatedCasesCell(childPosition, _courtCase);
        }

        else if (group.equals("Defendant Information")) {
            return new CPCMSDefendantInfoCell(childPosition, _courtCase);
        }

        else if (group.equals("Petitioner Information")) {
            return new CPCMSPetitionerInformationCell(childPosition, _courtCase);
        }

        else if (group.equals("Charges")) {
            return new CPCMSChargesCell(childPosition, _courtCase);
        }

        else if (group.equals("Act 90 of 2010 Property Information")) {
            return new CPCMSOffensePropertyCell(childPosition, _courtCase);
        }

        else if (group.equals("Origination")) {
            return new CPCMSOriginationCell(childPosition, _courtCase);
        }

        else if (group.equals("Bail")) {
            return new CPCMSBailCell(childPosition, _courtCase);
        }

        else if (group.equals("Confinement")) {
            return new CPCMSConfinementCell(childPosition, _courtCase);
        }

        else if (group.equals("Case Status Information")) {
            return new CPCMSCaseStatusInfoCell(childPosition, _courtCase);
        }

        else if (group.equals("Case Status")) {
            return new CPCMSCaseStatusCell(childPosition, _courtCase);
        }

        else if (group.equals("Calendar Events")) {
            return new CPCMSCalendarEventCell(childPosition, _courtCase);
        }

        else if (group.equals("Cross Court Dockets")) {
            return new CPCMSCrossCourtCell(childPosition, _courtCase);
        }

        else if (group.equals("Docket Entry")) {
            return new CPCMSDocketEntryCell(childPosition, _courtCase);
        }

        else if (group.equals("Case Participants")) {
            return new CPCMSCaseParticipantCell(childPosition, _courtCase);
        }

        else if (group.equals("Attorneys")) {
            return new CPCMSAttorneyCell(childPosition, _courtCase);
        }

        else if (group.equals("Disposition Sentencing / Penalties")) {
            return new CPCMSDispositionSentencingPenaltiesCell(childPosition, _courtCase);
        }

        else if (group.equals("Linked Sentences")) {
            return new CPCMSLinkedSentencesCell(childPosition, _courtCase);
        }

        else if (group.equals("Assessment Grand Totals")) {
            // The title "Assessment Grand Totals" maps to CPCMSAssessmentGrantTotalsCell as named.
            return new CPCMSAssessmentGrantTotalsCell(childPosition, _courtCase);
        }

        else if (group.equals("Payment Plan")) {
            return new CPCMSPaymentPlanCell(childPosition, _courtCase);
        }

        else {
            // Unknown titles yield null; getChildrenCount returns 0 for them, so the list does not
            // normally ask for their rows.
            return null;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String group = (String)this.getGroup(groupPosition);

        // Sections that describe the case as a whole have a fixed single row.
        if (group.equals("Complaint Data")) {
            return 1;
        }

        else if (group.equals("Case Information")) {
            return 1;
        }

        else if (group.equals("Related Cases")) {
            // Sizes of this form add one row to the collection, e.g. 2 related cases give 3 rows
            // at indices 0 to 2; the cell is then handed index 2, equal to the collection size,
            // for the extra row.
            return _courtCase.relatedCases().size() + 1;
        }

        else if (group.equals("Origination")) {
            // No extra row here, so a case with no originations shows only the header.
            return _courtCase.caseOriginations.size();
        }

        else if (group.equals("Defendant Information")) {
            // Shows one row when the case has a defendant and none otherwise.
            return _courtCase.caseDefendant() == null ? 0 : 1;
        }

        else if (group.equals("Petitioner Information")) {
            return _courtCase.casePetitioner() == null ? 0 : 1;
        }

        else if (group.equals("Charges")) {
            // With 4 offenses this reports 5 rows, the last at index 4.
            return _courtCase.offenses.size() + 1;
        }

        else if (group.equals("Act 90 of 2010 Property Information")) {
            return _courtCase.offenseProperties().size() + 1;
        }

        else if (group.equals("Bail")) {
            return _courtCase.caseBails.size() + 1;
        }

        else if (group.equals("Confinement")) {
            return _courtCase.confinements.size() + 1;
        }

        else if (group.equals("Case Status Information")) {
            return 1;
        }

        else if (group.equals("Case Status")) {
            return _courtCase.caseProcessingStatuses.size() + 1;
        }

        else if (group.equals("Cross Court Dockets")) {
            // Like Origination and Linked Sentences, this has no extra row.
            return _courtCase.crossCourtCaseHistory.size();
        }

        else if (group.equals("Calendar Events")) {
            return _courtCase.caseCalendarEvents.size() + 1;
        }

        else if (group.equals("Docket Entry")) {
            return _courtCase.registryEntries.size() + 1;
        }

        else if (group.equals("Case Participants")) {
            return _courtCase.caseParticipants.size() + 1;
        }

        else if (group.equals("Attorneys")) {
            // The extra row is the attorney footer drawn in getChildView, e.g. 2 attorneys give
            // rows 0 and 1 as attorney cells and row 2 as the footer.
            return _courtCase.caseParticipantAttorneys.size() + 1;
        }

        else if (group.equals("Disposition Sentencing / Penalties")) {
            return _courtCase.dispositionEvents.size() + 1;
        }

        else if (group.equals("Linked Sentences")) {
            return _courtCase.sentenceLinks.size();
        }

        else if (group.equals("Assessment Grand Totals")) {
            // Always three rows whatever the case holds; isChildSelectable relies on this fixed
            // layout.
            return 3;
        }

        else if (group.equals("Payment Plan")) {
            // Counts only the plans returned by paymentPlansCPCMSUsable, so the cell's index
            // refers to that list rather than every plan on the case.
            return _courtCase.paymentPlansCPCMSUsable().size();
        }

        else {
            // Zero rows keeps unknown titles from reaching getChild, which would return null for
            // them.
            return 0;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Unique only within a group; rows in different groups share ids 0, 1, 2 and so on.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Branches on the same title as getChild, so each cast matches the type getChild built;
        // recycling convertView is left to each cell.
        String groupName = (String)getGroup(groupPosition);
        LayoutInflater layoutInflater = LayoutInflater.from(_context);
        View cellView;

        if (groupName.equals("Complaint Data")) {
            CPCMSComplaintDataCell cell = (CPCMSComplaintDataCell)getChild(groupPosition, childPosition);
            cellView = cell.cellView(convertView, layoutInflater, parent);
        }

        else if (groupName.equals("Case Information")) {
            CPCMSCaseInformationCell cell = (CPCMSCaseInformationCell)getChild(groupPosition, childPosition);
            cellView = cell.cellView(convertView, layoutInflater, parent);
        }

        else if (groupName.equals("Related Cases")) {
            CPCMSRelatedCasesCell cell = (CPCMSRelatedCasesCell)getChild(groupPosition, childPosition);
            cellView = cell.cellView(convertView, layoutInflater, parent);
        }

        else if (groupName.equals("Defendant Information")) {
            CPCMSDefendantInfoCell cell = (CPCMSDefendantInfoCell)getChild(groupPosition, childPosition);
            cellView = cell.cellView(convertView, layoutInflater, parent);
        }

        else if (groupName.equals("Petitioner Information")) {
            CPCMSPetitionerInformationCell cell = (CPCMSPetitionerInformationCell)getChild(groupPosition, childPosition);
            cellView = cell.cellView(convertView, layoutInflater, parent);
        }

        else if (groupName.equals("Charges")) {
            CPCMSChargesCell cell = (CPCMSChargesCell)getChild(groupPosition, childPosition);
            cellView = cell.cellView(convertView, layoutInflater, parent);
        }

        else if (groupName.equals("Act 90 of 2010 Property Information")) {
            CPCMSOffensePropertyCell cell = (CPCMSOffensePropertyCell)getChild(groupPosition, childPosition);
            cellView = cell.cellView(convertView, layoutInflater, parent);
        }

        else if (groupName.equals("Origination")) {
            CPCMSOriginationCell cell = (CPCMSOriginationCell)getChild(groupPosition, childPosition);
            cellView = cell.cellView(convertView, layoutInflater, parent);
        }

        else if (groupName.equals("Bail")) {
            CPCMSBailCell cell = (CPCMSBailCell)getChild(groupPosition, childPosition);
            cellView = cell.cellView(convertView, layoutInflater, parent);
        }

        else if (groupName.equals("Confinement")) {
            CPCMSConfinementCell cell = (CPCMSConfinementCell)getChild(groupPosition, childPosition);
            cellView = cell.cellView(convertView, layoutInflater, parent);
        }

        else if (groupName.equals("Case Status Information")) {
            CPCMSCaseStatusInfoCell cell = (CPCMSCaseStatusInfoCell)getChild(groupPosition, childPosition);
            cellView = cell.cellView(convertView, layoutInflater, parent);
        }

        else if (groupName.equals("Case Status")) {
            CPCMSCaseStatusCell cell = (CPCMSCaseStatusCell)getChild(groupPosition, childPosition);
            cellView = cell.cellView(convertView, layoutInflater, parent);
        }

        else if (groupName.equals("Calendar Events")) {
            CPCMSCalendarEventCell cell = (CPCMSCalendarEventCell)getChild(groupPosition, childPosition);
            cellView = cell.cellView(convertView, layoutInflater, parent);
        }

        else if (groupName.equals("Cross Court Dockets")) {
            CPCMSCrossCourtCell cell = (CPCMSCrossCourtCell)getChild(groupPosition, childPosition);
            cellView = cell.cellView(convertView, layoutInflater, parent);
        }

        else if (groupName.equals("Docket Entry")) {
            CPCMSDocketEntryCell cell = (CPCMSDocketEntryCell)getChild(groupPosition, childPosition);
            cellView = cell.cellView(convertView, layoutInflater, parent);
        }

        else if (groupName.equals("Case Participants")) {
            CPCMSCaseParticipantCell cell = (CPCMSCaseParticipantCell)getChild(groupPosition, childPosition);
            cellView = cell.cellView(convertView, layoutInflater, parent);
        }

        else if (groupName.equals("Disposition Sentencing / Penalties")) {
            CPCMSDispositionSentencingPenaltiesCell cell = (CPCMSDispositionSentencingPenaltiesCell)getChild(groupPosition, childPosition);
            cellView = cell.cellView(convertView, layoutInflater, parent);
        }

        else if (groupName.equals("Linked Sentences")) {
            CPCMSLinkedSentencesCell cell = (CPCMSLinkedSentencesCell)getChild(groupPosition, childPosition);
            cellView = cell.cellView(convertView, layoutInflater, parent);
        }

        else if (groupName.equals("Assessment Grand Totals")) {
            CPCMSAssessmentGrantTotalsCell cell = (CPCMSAssessmentGrantTotalsCell)getChild(groupPosition, childPosition);
            cellView = cell.cellView(convertView, layoutInflater, parent);
        }

        else if (groupName.equals("Payment Plan")) {
            CPCMSPaymentPlanCell cell = (CPCMSPaymentPlanCell)getChild(groupPosition, childPosition);
            cellView = cell.cellView(convertView, layoutInflater, parent);
        }

        else if (groupName.equals("Attorneys")) {
            // The row after the last attorney is the attorney footer.
            if (childPosition == _courtCase.caseParticipantAttorneys.size()) {
                // The footer is inflated afresh on each draw rather than reusing convertView.
                cellView = layoutInflater.inflate(R.layout.cell_group_cpcms_attorney_footer, parent, false);
            } else {

                // Only indices below the attorney count reach here, so the cell always gets a real
                // attorney position.
                CPCMSAttorneyCell cell = (CPCMSAttorneyCell) getChild(groupPosition, childPosition);
                cellView = cell.cellView(convertView, layoutInflater, parent);

            }
        }

        else {
            // Builds a new placeholder row every time, ignoring convertView, for titles that no
            // branch handles.
            cellView = layoutInflater.inflate(android.R.layout.activity_list_item, parent, false);
            GenericViewHolder holder = new GenericViewHolder();
            holder.txtGeneric = (TextView) cellView.findViewById(android.R.id.text1);
            cellView.setTag(holder);

            ((GenericViewHolder)cellView.getTag()).txtGeneric.setText("REPORT STYLE CELLS NOT YET IMPLEMENTED");
        }

        return cellView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Only one group restricts selection; every other row in every group can be selected.
        String groupName = (String)getGroup(groupPosition);
        // Of its three fixed rows, only index 1 can be selected.
        if (groupName.equals("Assessment Grand Totals")) {
            // Rows 0 and 2 of this group aren't selectable.
            if (childPosition == 2 || (childPosition == 0)) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
    //endregion

    @Override
    public boolean hasStableIds() { return false; }

    /**
     * False tells the list that some rows may be disabled, which isChildSelectable uses for the
     * totals group.
     */
    @Override
    public boolean areAllItemsEnabled() { return false; }

    /**
     * Holds the text view of the placeholder row built in getChildView's last branch.
     */
    static class GenericViewHolder {
        TextView txtGeneric;
    }
}
