/*
 * Backs an ExpandableListView that drills into one Common Pleas disclosure item such as a docket
 * entry, bail record, disposition, sentence, assessment or payment plan. Each trimmed string in
 * the sections array becomes a group header, and the header text chooses how that group is counted
 * and drawn. The constructor copies its arguments, and extractData pulls typed lists out of the
 * untyped data according to the working group. Those lists size the groups and, for a few headers,
 * supply the row text directly. Other rows come from a cell object built by getChild from the
 * child position, the court case and the selected parent, cast to the type that header needs.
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
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.cpcms.case_actions.CPCMSBailPostingCell;
import us.garnotor.docket.activities.cells.cpcms.case_actions.CPCMSBailRecordCell;
import us.garnotor.docket.activities.cells.cpcms.case_actions.docket_entry.CPCMSDocketEntryServiceCell;
import us.garnotor.docket.activities.cells.cpcms.disposition_sentencing_penalties.CPCMSDiversionaryProgramCell;
import us.garnotor.docket.activities.cells.cpcms.disposition_sentencing_penalties.CPCMSJudgeOrderedConditionCell;
import us.garnotor.docket.activities.cells.cpcms.disposition_sentencing_penalties.CPCMSOffenseDispositionCell;
import us.garnotor.docket.activities.cells.cpcms.disposition_sentencing_penalties.CPCMSSentencingCell;
import us.garnotor.docket.activities.cells.cpcms.financials.CPCMSAssessmentCategoryTotalsCell;
import us.garnotor.docket.activities.cells.cpcms.financials.CPCMSAssessmentsCell;
import us.garnotor.docket.activities.cells.cpcms.financials.CPCMSPaymentPlanHistoryCell;
import us.garnotor.docket.model.Assessment.Assessment;
import us.garnotor.docket.model.Assessment.AssessmentCategoryTotals;
import us.garnotor.docket.model.Assessment.AssessmentGrandTotals;
import us.garnotor.docket.model.Bail.Bail;
import us.garnotor.docket.model.Bail.BailPosting;
import us.garnotor.docket.model.Bail.BailRecord;
import us.garnotor.docket.model.ConditionNonMonetary;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.Dispositions.DispositionEvent;
import us.garnotor.docket.model.DiversionaryProgram;
import us.garnotor.docket.model.Offense.OffenseDisposition;
import us.garnotor.docket.model.Offense.OffenseSentenceCondition;
import us.garnotor.docket.model.PaymentPlan.PaymentPlan;
import us.garnotor.docket.model.PaymentPlan.PaymentPlanTransaction;
import us.garnotor.docket.model.RegistryEntry.RegistryEntry;
import us.garnotor.docket.model.RegistryEntry.RegistryEntryComment;
import us.garnotor.docket.model.RegistryEntry.RegistryEntryFiler;
import us.garnotor.docket.model.SentenceEvent.SentenceEventCondition;
import us.garnotor.docket.model.SentenceEvent.SentenceTemplate;
import us.garnotor.docket.model.SentenceLink.SentenceLinkDetail;
import us.garnotor.docket.model.Service;

public class CommonPleasDisclosureDrilldownAdapter extends BaseExpandableListAdapter {

    private CourtCase _courtCase;
    private Context _context;
    /**
     * A list of lists whose positions mean different things per working group; for "Docket Entry",
     * index 0 holds filers, 1 services and 2 comments.
     */
    private Object _data;
    /**
     * Cast in getChild to Bail, BailRecord, DispositionEvent and other types depending on the
     * header, so it must be the model type the shown sections expect.
     */
    private Object _selectedParent;
    private String[] _sections;
    /**
     * Selects which lists extractData fills, and for "Docket Entry" it takes over row building in
     * getChildView whatever the header.
     */
    private String _workingGroup;
    /**
     * Each list below stays null unless extractData saw the working group that fills it; counting
     * a header whose list is null throws a NullPointerException.
     */
    private ArrayList<BailPosting> _bailPostings;
    private ArrayList<BailRecord> _bailRecords;
    private ArrayList<ConditionNonMonetary> _nonMonetaryConditions;
    private ArrayList<DiversionaryProgram> _diversionaryPrograms;
    private ArrayList<OffenseDisposition> _offenseDispositions;
    private ArrayList<OffenseSentenceCondition> _offenseSentenceConditions;
    private ArrayList<PaymentPlanTransaction> _paymentPlanTransactions;
    private ArrayList<RegistryEntryComment> _registryEntryComments;
    private ArrayList<RegistryEntryFiler> _registryEntryFilers;
    private ArrayList<SentenceEventCondition> _sentenceEventConditions;
    private ArrayList<SentenceLinkDetail> _sentenceLinkDetails;
    /**
     * Filled under "Disposition Sentencing / Penalties" and passed whole to each Offense
     * Dispositions cell.
     */
    private ArrayList<SentenceTemplate> _sentenceTemplates;
    /**
     * Filled under "Offense Dispositions"; it sizes the Sentencing group and is passed whole to
     * each Sentencing cell.
     */
    private ArrayList<SentenceTemplate> _offenseSentences;
    private ArrayList<Service> _serviceData;
    private ArrayList<AssessmentCategoryTotals> _assessmentCategoryTotals;
    private ArrayList<Assessment> _assessments;

    public CommonPleasDisclosureDrilldownAdapter(Context context, CourtCase courtCase, Object selectedParent, String workingGroup, Object data, String[] sections) {

        _context = context;
        _workingGroup = workingGroup;
        _data = data;
        _sections = sections;
        _courtCase = courtCase;
        _selectedParent = selectedParent;
        extractData();
    }

    /**
     * Called once from the constructor. The casts are unchecked: only each outer element is
     * verified as an ArrayList on assignment, and a list holding the wrong element type fails
     * later where an element is read. The branches are independent ifs on exact strings, but all
     * the strings differ, so at most one branch fills anything. A working group that reads index 1
     * or 2 needs at least that many inner lists, or get throws IndexOutOfBoundsException.
     */
    private void extractData() {

        if (_data != null && _workingGroup != null) {

            // Docket Entry
            {
                if (_workingGroup.equals("Docket Entry")) {
                    _registryEntryFilers = ((ArrayList<ArrayList<RegistryEntryFiler>>) _data).get(0);
                    _serviceData = ((ArrayList<ArrayList<Service>>) _data).get(1);
                    _registryEntryComments = ((ArrayList<ArrayList<RegistryEntryComment>>) _data).get(2);
                }
            }

            // Bail
            {
                if (_workingGroup.equals("Bail")) {
                    _bailRecords = ((ArrayList<ArrayList<BailRecord>>) _data).get(0);
                }
            }

            // Bail Records
            {
                if (_workingGroup.equals("Bail Records")) {
                    _bailPostings = ((ArrayList<ArrayList<BailPosting>>) _data).get(0);
                    _nonMonetaryConditions = ((ArrayList<ArrayList<ConditionNonMonetary>>) _data).get(1);
                }
            }

            // Disposition Sentencing / Penalties
            {
                if (_workingGroup.equals("Disposition Sentencing / Penalties")) {
                    _offenseDispositions = ((ArrayList<ArrayList<OffenseDisposition>>) _data).get(0);
                    _sentenceTemplates = ((ArrayList<ArrayList<SentenceTemplate>>) _data).get(1);
                }
            }

            // Offense Dispositions
            {
                if (_workingGroup.equals("Offense Dispositions")) {
                    _offenseSentences = ((ArrayList<ArrayList<SentenceTemplate>>) _data).get(0);
                    _diversionaryPrograms = ((ArrayList<ArrayList<DiversionaryProgram>>) _data).get(1);
                }
            }

            // Sentencing
            {
                if (_workingGroup.equals("Sentencing")) {
                    _offenseSentenceConditions = ((ArrayList<ArrayList<OffenseSentenceCondition>>) _data).get(0);
                    _sentenceEventConditions = ((ArrayList<ArrayList<SentenceEventCondition>>) _data).get(1);
                }
            }

            // Linked Sentences
            {
                if (_workingGroup.equals("Linked Sentences")) {
                    _sentenceLinkDetails = ((ArrayList<ArrayList<SentenceLinkDetail>>) _data).get(0);
                }
            }

            // Assessment Grand Totals
            {
                if (_workingGroup.equals("Assessment Grand Totals")) {
                    _assessmentCategoryTotals = ((ArrayList<ArrayList<AssessmentCategoryTotals>>) _data).get(0);
                }
            }

            // Assessment Category Totals
            {
                if (_workingGroup.equals("Assessment Category Totals")) {
                    _assessments = ((ArrayList<ArrayList<Assessment>>) _data).get(0);
                }
            }

            // Payment Plan
            {
                if (_workingGroup.equals("Payment Plan")) {
                    _paymentPlanTransactions = ((ArrayList<ArrayList<PaymentPlanTransaction>>) _data).get(0);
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

        String header = _sections[groupPosition];
        // Trimming lets padded section names match the exact header comparisons used in every
        // other method.
        return header.trim();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View cellView = convertView;
        if (cellView == null) {
            LayoutInflater inflater = LayoutInflater.from(_context);
            cellView = inflater.inflate(R.layout.cell_group_header, parent, false);
            HeaderViewHolder holder = new HeaderViewHolder();
            holder.txtHeaderTitle = (TextView) cellView.findViewById(R.id.lblListHeader);
            // The holder caches the title view so a recycled header skips findViewById.
            cellView.setTag(holder);
        }

        String headerTitle = (String) getGroup(groupPosition);
        HeaderViewHolder holder = (HeaderViewHolder) cellView.getTag();
        holder.txtHeaderTitle.setText(headerTitle);

        // Each group is expanded as its header is drawn, keeping all sections open; the parent
        // must be an ExpandableListView or this cast throws.
        ExpandableListView eLV = (ExpandableListView) parent;
        eLV.expandGroup(groupPosition);

        return cellView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Returns the first cell whose header matches, or null. Filers, Comments, Sentence Link
        // Details and Sentence Conditions have no cell here; getChildView builds those rows
        // itself.
        String headerTitle = (String) getGroup(groupPosition);

        // Services
        {
            if (headerTitle.equals("Services")) {
                return new CPCMSDocketEntryServiceCell(childPosition, _courtCase, (RegistryEntry) _selectedParent);
            }
        }

        // Bail Records
        {
            if (headerTitle.equals("Bail Records")) {
                return new CPCMSBailRecordCell(childPosition, _courtCase, (Bail) _selectedParent);
            }
        }

        // Bail Postings
        {
            if (headerTitle.equals("Bail Postings")) {
                return new CPCMSBailPostingCell(childPosition, _courtCase, (BailRecord) _selectedParent);
            }
        }

        // Offense Dispositions
        {
            if (headerTitle.equals("Offense Dispositions")) {
                // Besides the parent disposition event, this cell receives the whole
                // sentence-template list filled under "Disposition Sentencing / Penalties".
                return new CPCMSOffenseDispositionCell(childPosition, _courtCase, (DispositionEvent) _selectedParent, _sentenceTemplates);
            }
        }

        // Sentencing
        {
            if (headerTitle.equals("Sentencing")) {
                // This cell gets no selected parent, only the sentence list filled under "Offense
                // Dispositions".
                return new CPCMSSentencingCell(childPosition, _courtCase, _offenseSentences);
            }
        }

        // Judge Ordered Conditions
        {
            if (headerTitle.equals("Judge Ordered Conditions")) {
                return new CPCMSJudgeOrderedConditionCell(childPosition, _courtCase, (SentenceTemplate) _selectedParent);
            }
        }

        // Diversionary Programs
        {
            if (headerTitle.equals("Diversionary Programs")) {
                return new CPCMSDiversionaryProgramCell(childPosition, _courtCase, (OffenseDisposition) _selectedParent);
            }
        }

        // Assessment Category Totals
        {
            if (headerTitle.equals("Assessment Category Totals")) {
                return new CPCMSAssessmentCategoryTotalsCell(childPosition, _courtCase, (AssessmentGrandTotals) _selectedParent);
            }
        }

        // Assessments
        {
            if (headerTitle.equals("Assessments")) {
                return new CPCMSAssessmentsCell(childPosition, _courtCase, (AssessmentCategoryTotals) _selectedParent);
            }
        }

        // Payment Plan History
        {
            if (headerTitle.equals("Payment Plan History")) {
                return new CPCMSPaymentPlanHistoryCell(childPosition, _courtCase, (PaymentPlan) _selectedParent);
            }
        }

        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Groups counted with + 1 hand their cell one position past the last list index; for
        // example, three bail records give four children, at positions 0 to 3. Filers, Services,
        // Comments, Sentence Link Details, Sentence Conditions, Judge Ordered Conditions and
        // Payment Plan History count exactly the list size.
        String headerTitle = (String) getGroup(groupPosition);

        // Filers
        {
            if (headerTitle.equals("Filers")) {
                return _registryEntryFilers.size();
            }
        }

        // Services
        {
            if (headerTitle.equals("Services")) {
                // Services counts the list exactly, so its cell sees positions 0 to size - 1 only.
                return _serviceData.size();
            }
        }

        // Comments
        {
            if (headerTitle.equals("Comments")) {
                return _registryEntryComments.size();
            }
        }

        // Bail Records
        {
            if (headerTitle.equals("Bail Records")) {
                // The bail record list is filled under the "Bail" working group, and the bail
                // posting list below under "Bail Records".
                return _bailRecords.size() + 1;
            }
        }

        // Bail Postings
        {
            if (headerTitle.equals("Bail Postings")) {
                return _bailPostings.size() + 1;
            }
        }

        // Offense Dispositions
        {
            if (headerTitle.equals("Offense Dispositions")) {
                return _offenseDispositions.size() + 1;
            }
        }

        // Sentence Link Detail
        {
            if (headerTitle.equals("Sentence Link Details")) {
                return _sentenceLinkDetails.size();
            }
        }

        // Sentencing
        {
            if (headerTitle.equals("Sentencing")) {
                return _offenseSentences.size() + 1;
            }
        }

        // Diversionary Programs
        {
            if (headerTitle.equals("Diversionary Programs")) {
                // Filled under "Offense Dispositions", the same working group that fills the
                // Sentencing list.
                return _diversionaryPrograms.size() + 1;
            }
        }

        // Sentence Conditions
        {
            if (headerTitle.equals("Sentence Conditions")) {
                return _offenseSentenceConditions.size();
            }
        }

        // Judge Ordered Conditions
        {
            if (headerTitle.equals("Judge Ordered Conditions")) {
                // Counts the sentence event conditions filled under "Sentencing", while the rows
                // come from CPCMSJudgeOrderedConditionCell with the selected sentence template as
                // parent.
                return _sentenceEventConditions.size();
            }
        }

        // Assessment Category Totals
        {
            if (headerTitle.equals("Assessment Category Totals")) {
                // The category-totals list is filled under "Assessment Grand Totals", and its
                // cells get the grand totals object as parent.
                return _assessmentCategoryTotals.size() + 1;
            }
        }

        // Assessments
        {
            if (headerTitle.equals("Assessments")) {
                return _assessments.size() + 1;
            }
        }

        // Payment Plan History
        {
            if (headerTitle.equals("Payment Plan History")) {
                return _paymentPlanTransactions.size();
            }
        }
        // Headers with no data list get no children, so getChildView is never asked for them.
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // Ids restart at 0 in every group, so they are not unique across the list and hasStableIds
        // returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        View cellView;

        String headerTitle = (String) getGroup(groupPosition);
        LayoutInflater inflater = LayoutInflater.from(_context);

        // Docket Entry
        {
            // This branch keys on the working group, not the header, so under "Docket Entry" every
            // header is handled here and returns before the header checks below.
            if (_workingGroup.equals("Docket Entry")) {

                {
                    // A fresh general cell is inflated on every call. It is the row for Filers and
                    // Comments, and it is returned blank for any other header in this working
                    // group.
                    cellView = inflater.inflate(R.layout.cell_general, parent, false);
                    GenericViewHolder holder = new GenericViewHolder();
                    holder.txtGeneric = (TextView) cellView.findViewById(R.id.txtGeneral);
                    cellView.setTag(holder);

                    holder = (GenericViewHolder) cellView.getTag();

                    // Filers
                    {
                        if (headerTitle.equals("Filers")) {
                            RegistryEntryFiler filer = _registryEntryFilers.get(childPosition);

                            // A filer with no participant name shows an empty row instead of
                            // throwing.
                            String documentName = filer.participantName != null ? filer.participantName.documentName : "";

                            holder.txtGeneric.setText(documentName);
                        }
                    }

                    // Services
                    {
                        if (headerTitle.equals("Services")) {
                            CPCMSDocketEntryServiceCell serviceCell = (CPCMSDocketEntryServiceCell) getChild(groupPosition, childPosition);
                            // The service cell builds its own view from convertView, and the
                            // general cell inflated above is discarded.
                            cellView = serviceCell.cellView(convertView, inflater, parent);
                            return cellView;
                        }
                    }

                    // Comments
                    {
                        if (headerTitle.equals("Comments")) {
                            RegistryEntryComment comment = _registryEntryComments.get(childPosition);
                            // The comment's lines are turned into the row text by
                            // Utilities.stringFromArrayList.
                            holder.txtGeneric.setText(Utilities.stringFromArrayList(comment.commentLines));
                        }
                    }
                }
                return cellView;
            }
        }

        // Bail Records
        {
            if (headerTitle.equals("Bail Records")) {
                CPCMSBailRecordCell bailRecordCell = (CPCMSBailRecordCell) getChild(groupPosition, childPosition);
                cellView = bailRecordCell.cellView(convertView, inflater, parent);
                return cellView;
            }
        }

        // Bail Postings
        {
            if (headerTitle.equals("Bail Postings")) {
                CPCMSBailPostingCell bailPostingCell = (CPCMSBailPostingCell) getChild(groupPosition, childPosition);
                cellView = bailPostingCell.cellView(convertView, inflater, parent);
                return cellView;
            }
        }

        // Offense Dispositions
        {
            if (headerTitle.equals("Offense Dispositions")) {
                CPCMSOffenseDispositionCell offenseDispositionCell = (CPCMSOffenseDispositionCell) getChild(groupPosition, childPosition);
                cellView = offenseDispositionCell.cellView(convertView, inflater, parent);
                return cellView;
            }
        }

        // Sentence Link Detail
        {
            if (headerTitle.equals("Sentence Link Details")) {
                // Sentence link and sentence condition rows are plain text in the platform list
                // item, and isChildSelectable returns false for both.
                cellView = inflater.inflate(android.R.layout.activity_list_item, parent, false);
                GenericViewHolder holder = new GenericViewHolder();
                holder.txtGeneric = (TextView) cellView.findViewById(android.R.id.text1);
                cellView.setTag(holder);

                holder = (GenericViewHolder) cellView.getTag();

                // Indexes the list directly by child position, which works because this group's
                // count is the exact list size with no extra row.
                holder.txtGeneric.setText(_sentenceLinkDetails.get(childPosition).shortDisplayValue);
                return cellView;
            }
        }

        // Sentencing
        {
            if (headerTitle.equals("Sentencing")) {
                CPCMSSentencingCell sentencingCell = (CPCMSSentencingCell) getChild(groupPosition, childPosition);
                cellView = sentencingCell.cellView(convertView, inflater, parent);
                return cellView;
            }
        }

        // Judge Ordered Conditions
        {
            if (headerTitle.equals("Judge Ordered Conditions")) {
                CPCMSJudgeOrderedConditionCell judgeOrderedConditionCell = (CPCMSJudgeOrderedConditionCell) getChild(groupPosition, childPosition);
                cellView = judgeOrderedConditionCell.cellView(convertView, inflater, parent);
                return cellView;
            }
        }

        // Diversionary Programs
        {
            if (headerTitle.equals("Diversionary Programs")) {
                CPCMSDiversionaryProgramCell diversionaryProgramCell = (CPCMSDiversionaryProgramCell) getChild(groupPosition, childPosition);
                cellView = diversionaryProgramCell.cellView(convertView, inflater, parent);
                return cellView;
            }
        }

        // Sentence Conditions
        {
            if (headerTitle.equals("Sentence Conditions")) {
                cellView = inflater.inflate(android.R.layout.activity_list_item, parent, false);
                GenericViewHolder holder = new GenericViewHolder();
                holder.txtGeneric = (TextView) cellView.findViewById(android.R.id.text1);
                cellView.setTag(holder);

                holder = (GenericViewHolder) cellView.getTag();

                // Uses the same exact-size indexing as above, on the list filled under
                // "Sentencing".
                holder.txtGeneric.setText(_offenseSentenceConditions.get(childPosition).conditionText);
                return cellView;
            }
        }

        // Assessment Category Totals
        {
            if (headerTitle.equals("Assessment Category Totals")) {
                CPCMSAssessmentCategoryTotalsCell categoryTotalsCell = (CPCMSAssessmentCategoryTotalsCell) getChild(groupPosition, childPosition);
                cellView = categoryTotalsCell.cellView(convertView, inflater, parent);
                return cellView;
            }
        }

        // Assessments
        {
            if (headerTitle.equals("Assessments")) {
                CPCMSAssessmentsCell assessmentsCell = (CPCMSAssessmentsCell) getChild(groupPosition, childPosition);
                cellView = assessmentsCell.cellView(convertView, inflater, parent);
                return cellView;
            }
        }

        // Payment Plan History
        {
            if (headerTitle.equals("Payment Plan History")) {
                CPCMSPaymentPlanHistoryCell paymentPlanHistoryCell = (CPCMSPaymentPlanHistoryCell) getChild(groupPosition, childPosition);
                cellView = paymentPlanHistoryCell.cellView(convertView, inflater, parent);
                return cellView;
            }
        }

        // Default to Generic Cell (Need to implement all the cells wanted)
        {
            // Reached only when no header branch above matched. convertView is not reused, so a
            // new placeholder row is inflated each time.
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

        String headerTitle = (String) getGroup(groupPosition);

        // Sentence Link Details are not selectable
        {
            // The two headers excluded here are exactly those whose rows are plain text built
            // directly in getChildView.
            if (headerTitle.equals("Sentence Link Details")) {
                return false;
            }
        }

        // Sentence Conditions are not selectable
        {
            if (headerTitle.equals("Sentence Conditions")) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False because isChildSelectable turns off the Sentence Link Details and Sentence
        // Conditions rows.
        return false;
    }

    /**
     * Stored in each header view's tag by getGroupView and read back when the view is recycled.
     */
    static class HeaderViewHolder {
        TextView txtHeaderTitle;
    }

    /**
     * Holds the single text view of general and placeholder rows; it is set and read back within
     * the same getChildView call.
     */
    static class GenericViewHolder {
        TextView txtGeneric;
    }
}
