/*
 * Drives an expandable list of docket sections for one appellate case, where each group is a
 * section name from the constructor's array and each child is a row produced by a cell class.
 * getChildrenCount, getChild and getChildView all dispatch on the same trimmed section name, so a
 * name added to one chain must be added to the other two with a matching count and cell type.
 * getChild builds a new cell for the position and case on each call, and getChildView asks that
 * cell for its view. Group headers are recycled, and each group is expanded as its header is
 * bound.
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
import us.garnotor.docket.activities.cells.pacms.actions.PACMSCrossCourtActionsCell;
import us.garnotor.docket.activities.cells.pacms.actions.PACMSDocketEntryCell;
import us.garnotor.docket.activities.cells.pacms.case_profile.PACMSCaptionCell;
import us.garnotor.docket.activities.cells.pacms.case_profile.PACMSCaseInformationCell;
import us.garnotor.docket.activities.cells.pacms.case_profile.PACMSConsolidatedCasesCell;
import us.garnotor.docket.activities.cells.pacms.case_profile.PACMSOriginalRecordContentCell;
import us.garnotor.docket.activities.cells.pacms.case_profile.PACMSRelatedCasesCell;
import us.garnotor.docket.activities.cells.pacms.courts_info.PACMSIntermediateCourtInfoCell;
import us.garnotor.docket.activities.cells.pacms.courts_info.PACMSLowerCourtInformationCell;
import us.garnotor.docket.activities.cells.pacms.courts_info.PACMSSupremeCourtInfoCell;
import us.garnotor.docket.activities.cells.pacms.disposition.PACMSDispositionInfoCell;
import us.garnotor.docket.activities.cells.pacms.disposition.PACMSReargReconRemitCell;
import us.garnotor.docket.activities.cells.pacms.financials.PACMSAssessmentGrandTotalsCell;
import us.garnotor.docket.activities.cells.pacms.participants.PACMSCounselInformationCell;
import us.garnotor.docket.activities.cells.pacms.session.PACMSBriefingScheduleCell;
import us.garnotor.docket.activities.cells.pacms.session.PACMSSessionInformationCell;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.RegistryEntry.RegistryEntry;

public class AppellateDisclosureAdapter extends BaseExpandableListAdapter {

    /**
     * ViewHolder that caches the UI components used in a generic cell.
     */
    static class GenericViewHolder {
        TextView txtGeneric;
    }

    /**
     * ViewHolder that caches the UI components used in section headings.
     */
    static class HeaderViewHolder {
        TextView txtHeaderTitle;
    }

    private Context _context;
    private CourtCase _courtCase;
    /**
     * Section names in display order; their count is the group count, and each is trimmed before
     * it is matched.
     */
    private String[] _sections;

    /**
     * Every argument is required; a null one throws IllegalArgumentException before any field is
     * set.
     */
    public AppellateDisclosureAdapter(Context context, CourtCase courtCase, String[] sectionHeaders) {
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null.");
        }
        if (courtCase == null) {
            throw new IllegalArgumentException("courtCase cannot be null.");
        }
        if (sectionHeaders == null) {
            throw new IllegalArgumentException("sections cannot be null.");
        }

        _context = context;
        _courtCase = courtCase;
        _sections = sectionHeaders;
    }

    @Override
    public int getGroupCount() {
        // One group per entry in the header array, duplicates included.
        return _sections.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Sections not matched below, including names that differ only in letter case, report zero
        // rows.
        int rcount = 0;
        String groupName = (String) getGroup(groupPosition);

        // Caption and Case Information always have one row, whatever the case holds.
        if (groupName.equals("Caption")) {
            rcount = 1;
        } else if (groupName.equals("Case Information")) {
            rcount = 1;
        } else if (groupName.equals("Original Record Content")) {
            // Original Record Content, Session Information, Cross Court Actions, Agency/Trial
            // Court Information, Counsel Information and Disposition Information give one row per
            // element of their list, and none when it is empty.
            rcount = _courtCase.originalRecordContents.size();
        } else if (groupName.equals("Consolidated Cases")) {
            // Consolidated Cases, Related Cases and Briefing Schedule each report one row more
            // than their list, so childPosition can equal the list's size; for example, two
            // consolidated summaries give three rows, positions 0 to 2.
            rcount = _courtCase.getConsolidatedSummaries().size() + 1;
        } else if (groupName.equals("Related Cases")) {
            rcount = _courtCase.relatedCases().size() + 1;
        } else if (groupName.equals("Session Information")) {
            rcount = _courtCase.caseSessionAssignments.size();
        } else if (groupName.equals("Briefing Schedule")) {
            rcount = _courtCase.paperBooks().size() + 1;
        } else if (groupName.equals("Docket Entry")) {

            // One extra row for the "Sealed Documents" footer when any docket entry is sealed

            boolean hasSealed = false;
            // hasSealed becomes true once at least one entry is sealed; entries after that do not
            // change it.
            for (RegistryEntry thisRegistryEntry : _courtCase.registryEntries) {
                if (thisRegistryEntry.isSealed) hasSealed = true;
            }

            // Example: three entries with one sealed give four rows, the fourth being the footer
            // that getChildView draws for childPosition 3.
            if (hasSealed) {
                rcount = _courtCase.registryEntries.size() + 1;
            } else {
                rcount = _courtCase.registryEntries.size();
            }

        } else if (groupName.equals("Cross Court Actions")) {
            rcount = _courtCase.crossCourtCaseHistory.size();
        } else if (groupName.equals("Agency/Trial Court Information")) {
            rcount = _courtCase.caseOriginations.size();
        } else if (groupName.equals("Intermediate Court Information")) {
            rcount = 1;
        } else if (groupName.equals("Supreme Court Information")) {
            rcount = 1;
        } else if (groupName.equals("Counsel Information")) {
            rcount = _courtCase.attorneys().size();
        } else if (groupName.equals("Disposition Information")) {
            rcount = _courtCase.dispositionEvents.size();
        } else if (groupName.equals("Reargument/Reconsideration/Remittal")) {
            // At most one row: it appears when any of the reargument disposition, reargument
            // petition or remittal entries exists, and the section is empty otherwise.
            rcount = ((_courtCase.reArgumentDispositionRegistryEntry != null)
                    || (_courtCase.reArgumentPetitionRegistryEntry != null)
                    || (_courtCase.remittalRegistryEntry != null))
                    ? 1
                    : 0;
        } else if (groupName.equals("Fee Information")) {
            // Fee Information always reports two rows, independent of the case's data.
            rcount = 2;
        }

        return rcount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Trimming lets headers padded with spaces, such as " Caption ", still match the names
        // compared in the other methods; the stored array itself is left as given.
        return _sections[groupPosition].trim();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Each call constructs a fresh cell from the position and the case; nothing is cached
        // between calls.
        String groupName = (String) getGroup(groupPosition);

        if (groupName.equals("Caption")) {
            // Each cell class gets the child position and the whole case, and picks its own data
            // from them.
            return new PACMSCaptionCell(childPosition, _courtCase);
        } else if (groupName.equals("Case Information")) {
            return new PACMSCaseInformationCell(childPosition, _courtCase);
        } else if (groupName.equals("Original Record Content")) {
            return new PACMSOriginalRecordContentCell(childPosition, _courtCase);
        } else if (groupName.equals("Consolidated Cases")) {
            return new PACMSConsolidatedCasesCell(childPosition, _courtCase);
        } else if (groupName.equals("Related Cases")) {
            return new PACMSRelatedCasesCell(childPosition, _courtCase);
        } else if (groupName.equals("Session Information")) {
            return new PACMSSessionInformationCell(childPosition, _courtCase);
        } else if (groupName.equals("Briefing Schedule")) {
            return new PACMSBriefingScheduleCell(childPosition, _courtCase);
        } else if (groupName.equals("Docket Entry")) {
            return new PACMSDocketEntryCell(childPosition, _courtCase);
        } else if (groupName.equals("Cross Court Actions")) {
            return new PACMSCrossCourtActionsCell(childPosition, _courtCase);
        } else if (groupName.equals("Agency/Trial Court Information")) {
            return new PACMSLowerCourtInformationCell(childPosition, _courtCase);
        } else if (groupName.equals("Intermediate Court Information")) {
            return new PACMSIntermediateCourtInfoCell(childPosition, _courtCase);
        } else if (groupName.equals("Supreme Court Information")) {
            return new PACMSSupremeCourtInfoCell(childPosition, _courtCase);
        } else if (groupName.equals("Counsel Information")) {
            return new PACMSCounselInformationCell(childPosition, _courtCase);
        } else if (groupName.equals("Disposition Information")) {
            return new PACMSDispositionInfoCell(childPosition, _courtCase);
        } else if (groupName.equals("Reargument/Reconsideration/Remittal")) {
            return new PACMSReargReconRemitCell(childPosition, _courtCase);
        } else if (groupName.equals("Fee Information")) {
            return new PACMSAssessmentGrandTotalsCell(childPosition, _courtCase);
        }

        // An unrecognised header has no cell.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the position inside the group, so two groups share ids; hasStableIds
        // reports false accordingly.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Every row, footers included, is reported as enabled.
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v;

        LayoutInflater inflater = LayoutInflater.from(_context);
        // The branches below must mirror getChild, because each casts its result to the cell class
        // getChild returns for that name; a mismatch would throw ClassCastException.
        String groupName = (String) getGroup(groupPosition);

        if (groupName.equals("Caption")) {
            // convertView, the inflater and parent are passed straight to the cell's cellView,
            // which returns the row.
            v = ((PACMSCaptionCell)getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);
        } else if (groupName.equals("Case Information")) {
            v = ((PACMSCaseInformationCell)getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);
        } else if (groupName.equals("Original Record Content")) {
            v = ((PACMSOriginalRecordContentCell)getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);
        } else if (groupName.equals("Consolidated Cases")) {
            v = ((PACMSConsolidatedCasesCell)getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);
        } else if (groupName.equals("Related Cases")) {
            v = ((PACMSRelatedCasesCell)getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);
        } else if (groupName.equals("Session Information")) {
            v = ((PACMSSessionInformationCell)getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);
        } else if (groupName.equals("Briefing Schedule")) {
            v = ((PACMSBriefingScheduleCell)getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);
        } else if (groupName.equals("Docket Entry")) {
            // Positions at or past the entry count belong to the sealed footer, which is inflated
            // fresh each time without using convertView; getChildrenCount only adds that position
            // when an entry is sealed.
            if (_courtCase.registryEntries.size() <= childPosition) {
                v = inflater.inflate(R.layout.cell_group_cpcms_attorney_footer, parent, false);
                TextView txtCellText = (TextView) v.findViewById(R.id.lblCellText);
                txtCellText.setText("Sealed Documents");
            } else {
                v = ((PACMSDocketEntryCell)getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);
            }
        } else if (groupName.equals("Cross Court Actions")) {
            v = ((PACMSCrossCourtActionsCell)getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);
        } else if (groupName.equals("Agency/Trial Court Information")) {
            v = ((PACMSLowerCourtInformationCell)getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);
        } else if (groupName.equals("Intermediate Court Information")) {
            v = ((PACMSIntermediateCourtInfoCell)getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);
        } else if (groupName.equals("Supreme Court Information")) {
            v = ((PACMSSupremeCourtInfoCell)getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);
        } else if (groupName.equals("Counsel Information")) {
            v = ((PACMSCounselInformationCell)getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);
        } else if (groupName.equals("Disposition Information")) {
            v = ((PACMSDispositionInfoCell)getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);
        } else if (groupName.equals("Reargument/Reconsideration/Remittal")) {
            v = ((PACMSReargReconRemitCell)getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);
        } else if (groupName.equals("Fee Information")) {
            v = ((PACMSAssessmentGrandTotalsCell)getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);
        } else {
            // A name with no branch reaches this fallback only if a child is requested for it,
            // which getChildrenCount's zero count for such names does not do on its own.
            v = inflater.inflate(android.R.layout.activity_list_item, parent, false);
            GenericViewHolder viewHolder = new GenericViewHolder();
            viewHolder.txtGeneric = (TextView) v.findViewById(android.R.id.text1);
            v.setTag(viewHolder);

            GenericViewHolder holder = (GenericViewHolder) v.getTag();
            holder.txtGeneric.setText("REPORT STYLE CELLS NOT YET IMPLEMENTED");
        }

        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child, footers included, can be selected.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View v;

        // Headers share one layout, so a recycled header still carries the HeaderViewHolder set
        // when it was first inflated, and only its text needs resetting.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(_context);
            v = inflater.inflate(R.layout.cell_group_header, parent, false);

            HeaderViewHolder viewHolder = new HeaderViewHolder();
            viewHolder.txtHeaderTitle = (TextView) v.findViewById(R.id.lblListHeader);
            v.setTag(viewHolder);
        }
        else {
            v = convertView;
        }

        String headerTitle = (String) getGroup(groupPosition);

        HeaderViewHolder holder = (HeaderViewHolder) v.getTag();
        // The trimmed name is shown, so padding in the header array never reaches the screen.
        holder.txtHeaderTitle.setText(headerTitle);

        // Every section is always shown expanded
        ((ExpandableListView) parent).expandGroup(groupPosition);

        return v;
    }
}
