/*
 * Backs an ExpandableListView that drills into one appellate disclosure item. Each trimmed string
 * in the sections array becomes a group header, and the header text picks the cell class for that
 * group's children. The constructor stores its arguments and at once pulls typed lists out of the
 * untyped data object according to the working group, so the list a header needs exists only when
 * the matching working group was passed in. getChildrenCount sizes each group from those lists.
 * getChild wraps the child position, the court case and the selected parent object in a cell whose
 * cellView method builds the row.
 */
package us.garnotor.docket.adapters.disclosures.drilldowns;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.cells.pacms.disposition.PACMSDispositionalVoteCell;
import us.garnotor.docket.activities.cells.pacms.financials.PACMSAssessmentCategoryTotalsCell;
import us.garnotor.docket.activities.cells.pacms.financials.PACMSAssessmentsCell;
import us.garnotor.docket.model.Assessment.Assessment;
import us.garnotor.docket.model.Assessment.AssessmentCategoryTotals;
import us.garnotor.docket.model.Assessment.AssessmentGrandTotals;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.DispositionalFiling.DispositionalFilingTemplate;
import us.garnotor.docket.model.Dispositions.DispositionEvent;

public class AppellateDisclosureDrilldownAdapter extends BaseExpandableListAdapter {

    private CourtCase _courtCase;
    private Context _context;
    /**
     * Expected to be a list of lists; extractData reads only its first element, and the working
     * group decides what that element holds.
     */
    private Object _data;
    /**
     * The item the user drilled into; getChild casts it to the type each header's cell needs, so
     * the caller must pass the matching model type or a ClassCastException follows.
     */
    private Object _selectedParent;
    private String[] _sections;
    /**
     * Compared with exact, case-sensitive strings in extractData; a value matching none of them
     * leaves all three lists null.
     */
    private String _workingGroup;
    private ArrayList<DispositionalFilingTemplate> _dispositionFilingTemplates;
    private ArrayList<AssessmentCategoryTotals> _assessmentCategoryTotals;
    private ArrayList<Assessment> _assessments;

    public AppellateDisclosureDrilldownAdapter(Context context, CourtCase courtCase, Object selectedParent, String workingGroup, Object data, String[] sections) {

        _context = context;
        _workingGroup = workingGroup;
        _data = data;
        _sections = sections;
        _courtCase = courtCase;
        _selectedParent = selectedParent;
        extractData();
    }

    /**
     * Runs once from the constructor, so later changes to _data or _workingGroup do not refill the
     * lists. The casts are unchecked: only the outer element is checked as an ArrayList on
     * assignment, and a wrong element type surfaces later where an item is read. "Disposition
     * Information" fills the list counted under "Disposition Votes", "Fee Information" the one
     * under "Assessment Category Totals", and "Assessment Category Totals" the one under
     * "Assessments".
     */
    private void extractData() {

        if (_data != null && _workingGroup != null) {

            // Disposition Information
            {
                if (_workingGroup.equals("Disposition Information")) {
                    _dispositionFilingTemplates = ((ArrayList<ArrayList<DispositionalFilingTemplate>>) _data).get(0);
                }
            }

            // Fee Information
            {
                if (_workingGroup.equals("Fee Information")) {
                    _assessmentCategoryTotals = ((ArrayList<ArrayList<AssessmentCategoryTotals>>) _data).get(0);
                }
            }

            // Assessment Category Totals
            {
                if (_workingGroup.equals("Assessment Category Totals")) {
                    _assessments = ((ArrayList<ArrayList<Assessment>>) _data).get(0);
                }
            }
        }
    }

    @Override
    public int getGroupCount() {

        return _sections.length;
    }

    @Override
    public Object getGroup(int groupPosition) {

        // Trimming lets a padded section such as " Assessments " still match the exact header
        // comparisons in getChild, getChildrenCount and getChildView.
        String header = _sections[groupPosition];
        return header.trim();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View cellView = convertView;
        if (cellView == null) {
            LayoutInflater inflater = LayoutInflater.from(_context);
            // The holder caches the title view so a recycled header skips findViewById.
            cellView = inflater.inflate(R.layout.cell_group_header, parent, false);
            HeaderViewHolder holder = new HeaderViewHolder();
            holder.txtHeaderTitle = (TextView) cellView.findViewById(R.id.lblListHeader);
            cellView.setTag(holder);
        }

        String headerTitle = (String) getGroup(groupPosition);
        HeaderViewHolder holder = (HeaderViewHolder) cellView.getTag();
        holder.txtHeaderTitle.setText(headerTitle);

        // Expanding each group as its header is drawn keeps every section open; the parent must be
        // an ExpandableListView or this cast throws.
        ExpandableListView eLV = (ExpandableListView) parent;
        eLV.expandGroup(groupPosition);

        return cellView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        String headerTitle = (String) getGroup(groupPosition);

        // Disposition Votes
        {
            // Headers are checked in order and the first match returns; a header matching none
            // yields null.
            if (headerTitle.equals("Disposition Votes")) {
                return new PACMSDispositionalVoteCell(childPosition, _courtCase, (DispositionEvent) _selectedParent);
            }
        }

        // Assessment Category Totals
        {
            if (headerTitle.equals("Assessment Category Totals")) {
                return new PACMSAssessmentCategoryTotalsCell(childPosition, _courtCase, (AssessmentGrandTotals) _selectedParent);
            }
        }

        // Assessments
        {
            if (headerTitle.equals("Assessments")) {
                return new PACMSAssessmentsCell(childPosition, _courtCase, (AssessmentCategoryTotals) _selectedParent);
            }
        }

        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        String headerTitle = (String) getGroup(groupPosition);

        // Disposition Votes
        {
            if (headerTitle.equals("Disposition Votes")) {
                // One more child than the list holds, so with two templates the cell receives
                // positions 0, 1 and 2. The list is non-null only when the working group was
                // "Disposition Information"; otherwise size() throws a NullPointerException.
                return _dispositionFilingTemplates.size() + 1;
            }
        }

        // Assessment Category Totals
        {
            if (headerTitle.equals("Assessment Category Totals")) {
                return _assessmentCategoryTotals.size() + 1;
            }
        }

        // Assessments
        {
            if (headerTitle.equals("Assessments")) {
                return _assessments.size() + 1;
            }
        }

        // Headers without a data list show no children, so getChildView is never asked for them.
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // Ids restart at 0 in every group, so they repeat across groups and hasStableIds returns
        // false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        View cellView;

        String headerTitle = (String) getGroup(groupPosition);
        LayoutInflater inflater = LayoutInflater.from(_context);

        // Disposition Votes
        {
            if (headerTitle.equals("Disposition Votes")) {
                // The cell decides whether to reuse convertView; the adapter only passes it
                // through along with a shared inflater.
                PACMSDispositionalVoteCell dispositionalVoteCell = (PACMSDispositionalVoteCell) getChild(groupPosition, childPosition);
                cellView = dispositionalVoteCell.cellView(convertView, inflater, parent);
                return cellView;
            }
        }

        // Assessment Category Totals
        {
            if (headerTitle.equals("Assessment Category Totals")) {
                PACMSAssessmentCategoryTotalsCell categoryTotalsCell = (PACMSAssessmentCategoryTotalsCell) getChild(groupPosition, childPosition);
                cellView = categoryTotalsCell.cellView(convertView, inflater, parent);
                return cellView;
            }
        }

        // Assessments
        {
            if (headerTitle.equals("Assessments")) {
                PACMSAssessmentsCell assessmentsCell = (PACMSAssessmentsCell) getChild(groupPosition, childPosition);
                cellView = assessmentsCell.cellView(convertView, inflater, parent);
                return cellView;
            }
        }

        // Default to Generic Cell (Need to implement all the cells wanted)
        {
            // Any header without a dedicated cell gets a freshly inflated platform list item
            // showing a placeholder message; convertView is not reused here.
            cellView = inflater.inflate(android.R.layout.activity_list_item, parent, false);
            GenericViewHolder holder = new GenericViewHolder();
            holder.txtGeneric = (TextView) cellView.findViewById(android.R.id.text1);
            cellView.setTag(holder);

            holder = (GenericViewHolder) cellView.getTag();

            holder.txtGeneric.setText("REPORT STYLE CELLS NOT YET IMPLEMENTED");
        }

        return cellView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    /**
     * Stored in each header view's tag by getGroupView and read back when the view is recycled.
     */
    static class HeaderViewHolder {
        TextView txtHeaderTitle;
    }

    static class GenericViewHolder {
        TextView txtGeneric;
    }
}
