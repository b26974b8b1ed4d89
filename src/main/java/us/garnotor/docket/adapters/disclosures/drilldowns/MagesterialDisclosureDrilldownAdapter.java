/*
 * Feeds an ExpandableListView for a drill-down screen about one court case: the constructor stores
 * a working-group label, the selected parent record and an untyped data list, and extractData
 * unpacks that list by position into typed lists chosen by the label. Each section string becomes
 * a group header that expands itself whenever it is drawn. getChildrenCount and getChild compare
 * the trimmed section name to decide which list to count and which cell class to build.
 * getChildView then draws plain text rows for docket entries, hands other sections to a cell
 * object's cellView, or shows a placeholder row. The label and the section names must agree,
 * because counting a section whose list the label never filled dereferences null.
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

import org.apache.commons.lang3.tuple.Pair;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.cells.mdjs.case_actions.MDJSBailDepositCell;
import us.garnotor.docket.activities.cells.mdjs.case_actions.MDJSBailPostingCell;
import us.garnotor.docket.activities.cells.mdjs.case_actions.MDJSBailPostingSecurityCell;
import us.garnotor.docket.activities.cells.mdjs.case_actions.MDJSBailRecordCell;
import us.garnotor.docket.activities.cells.mdjs.case_actions.MDJSNonMonetaryConditionCell;
import us.garnotor.docket.activities.cells.mdjs.disposition_sentencing.MDJSCivilJudgmentComponentCell;
import us.garnotor.docket.activities.cells.mdjs.disposition_sentencing.MDJSOffenseDispositionCell;
import us.garnotor.docket.activities.cells.mdjs.disposition_sentencing.MDJSSentencingCell;
import us.garnotor.docket.activities.cells.mdjs.financials.MDJSAssessmentCategoryTotalsCell;
import us.garnotor.docket.activities.cells.mdjs.financials.MDJSAssessmentsCell;
import us.garnotor.docket.activities.cells.mdjs.financials.MDJSPaymentPlanHistoryCell;
import us.garnotor.docket.model.Assessment.Assessment;
import us.garnotor.docket.model.Assessment.AssessmentCategoryTotals;
import us.garnotor.docket.model.Assessment.AssessmentGrandTotals;
import us.garnotor.docket.model.Bail.Bail;
import us.garnotor.docket.model.Bail.BailDeposit;
import us.garnotor.docket.model.Bail.BailPosting;
import us.garnotor.docket.model.Bail.BailPostingItem;
import us.garnotor.docket.model.Bail.BailRecord;
import us.garnotor.docket.model.CivilJudgment.CivilJudgment;
import us.garnotor.docket.model.CivilJudgment.CivilJudgmentComponent;
import us.garnotor.docket.model.ConditionNonMonetary;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.Dispositions.DispositionEvent;
import us.garnotor.docket.model.Offense.OffenseDisposition;
import us.garnotor.docket.model.Offense.OffenseSentence;
import us.garnotor.docket.model.Offense.OffenseSentenceType;
import us.garnotor.docket.model.PaymentPlan.PaymentPlan;
import us.garnotor.docket.model.PaymentPlan.PaymentPlanTransaction;
import us.garnotor.docket.model.RegistryEntry.RegistryEntryComment;
import us.garnotor.docket.model.RegistryEntry.RegistryEntryFiler;
import us.garnotor.docket.model.RegistryEntry.RegistryEntyAppliesTo;

public class MagesterialDisclosureDrilldownAdapter  extends BaseExpandableListAdapter {

    private Context             _context;
    private String              _workingGroup;
    /**
     * Expected to be an ArrayList whose elements are themselves lists, in an order fixed per
     * working group; for "Docket Entry", filers are at 0, applies-to entries at 1 and comments at
     * 2.
     */
    private Object              _data;
    /**
     * The record being drilled into; getChild casts it to the type each section expects (Bail,
     * BailRecord, BailPosting and so on), so passing the wrong kind of parent fails with
     * ClassCastException when a child is built.
     */
    private Object              _selectedParent;
    /**
     * Group header names; getGroup trims each one before it is compared, so " Deposits " still
     * matches "Deposits".
     */
    private String[]            _sections;
    private CourtCase           _courtCase;

    /**
     * These lists stay null unless extractData fills them for the current working group;
     * getChildrenCount reads them by section name, so a section whose list was not filled throws
     * NullPointerException.
     */
    private ArrayList<RegistryEntryFiler>       _registryEntryFilers;
    private ArrayList<RegistryEntyAppliesTo>    _registryEntyAppliesTos;
    private ArrayList<RegistryEntryComment>     _registryEntryComments;
    private ArrayList<BailRecord>               _bailRecords;
    private ArrayList<ConditionNonMonetary>     _nonMonetaryConditions;
    private ArrayList<BailPosting>              _bailPostings;
    private ArrayList<BailPostingItem>          _bailPostingItems;
    private ArrayList<BailDeposit>              _bailDeposits;
    private ArrayList<CivilJudgmentComponent>   _civilJudgmentComponents;
    private ArrayList<AssessmentCategoryTotals> _assessmentCategoryTotals;
    private ArrayList<Pair<OffenseSentence,OffenseSentenceType>> _offenseSentenceTypes;

    private ArrayList<OffenseDisposition>_offenseDispositions;

    private ArrayList<PaymentPlanTransaction> _paymentPlanTransactions;
    private ArrayList<Assessment> _assessments;

    /**
     * Keeps the header TextView on the row's tag so a recycled header row is rebound without
     * another findViewById.
     */
    static class HeaderViewHolder {
        TextView txtHeaderTitle;
    }

    /**
     * Holds the single TextView of a plain text child row, for both docket-entry rows and the
     * placeholder row.
     */
    static class GenericViewHolder {
        TextView txtGeneric;
    }

    public MagesterialDisclosureDrilldownAdapter(Context context, CourtCase courtCase, Object selectedParent, String workingGroup, Object data, String[] sections) {
        _context        = context;
        _workingGroup   = workingGroup;
        _data           = data;
        _sections       = sections;
        _courtCase      = courtCase;

        _selectedParent = selectedParent;

        // Must run before the list asks for counts, since getChildrenCount and getChild read the
        // lists it fills.
        extractData();
    }

    /**
     * The working-group label decides which positions of _data are cast into which lists; labels
     * are compared with exact equals, so a difference in case or spacing leaves every list null.
     * The casts are unchecked, so an element of the wrong type shows up only later as
     * ClassCastException when it is read.
     */
    private void extractData() {

        // With no data or no label nothing is extracted and every list stays null.
        if ((_data != null) && (_workingGroup != null)) {
            if (_workingGroup.equals("Docket Entry")) {
                _registryEntryFilers    = (ArrayList<RegistryEntryFiler>)((ArrayList) _data).get(0);
                _registryEntyAppliesTos = (ArrayList<RegistryEntyAppliesTo>)((ArrayList) _data).get(1);
                _registryEntryComments  = (ArrayList<RegistryEntryComment>)((ArrayList) _data).get(2);
            }

            if (_workingGroup.equals("Bail")) _bailRecords = (ArrayList<BailRecord>)((ArrayList) _data).get(0);

            if (_workingGroup.equals("Bail Records")) {
                _bailPostings           = (ArrayList<BailPosting>)((ArrayList) _data).get(0);
                _nonMonetaryConditions  = (ArrayList<ConditionNonMonetary>)((ArrayList) _data).get(1);
            }

            if (_workingGroup.equals("Bail Postings")) {
                _bailPostingItems   = (ArrayList<BailPostingItem>)((ArrayList) _data).get(0);
                _bailDeposits       = (ArrayList<BailDeposit>)((ArrayList) _data).get(1);
            }

            // The label names the parent level, and the list holds its children: "Assessment Grand
            // Totals" fills the category totals, "Assessment Category Totals" fills the
            // assessments, and "Offense Dispositions" fills the sentence and type pairs used by
            // the "Penalties" section.
            if (_workingGroup.equals("Disposition / Sentencing Details"))       _offenseDispositions            = (ArrayList<OffenseDisposition>)((ArrayList) _data).get(0);
            if (_workingGroup.equals("Civil Disposition/Judgment Details"))     _civilJudgmentComponents        = (ArrayList<CivilJudgmentComponent>)((ArrayList) _data).get(0);
            if (_workingGroup.equals("Assessment Grand Totals"))                _assessmentCategoryTotals       = (ArrayList<AssessmentCategoryTotals>)((ArrayList) _data).get(0);
            if (_workingGroup.equals("Assessment Category Totals"))             _assessments                    = (ArrayList<Assessment>)((ArrayList) _data).get(0);
            if (_workingGroup.equals("Payment Plan"))                           _paymentPlanTransactions        = (ArrayList<PaymentPlanTransaction>)((ArrayList) _data).get(0);
            if (_workingGroup.equals("Offense Dispositions"))                   _offenseSentenceTypes           = (ArrayList<Pair<OffenseSentence,OffenseSentenceType>>)((ArrayList) _data).get(0);
        }
    }
    
    @Override
    public int getGroupCount() {
        // One group per section string, so the order of _sections is the order of the headers.
        return _sections.length;
    }
    
    //get the group based on group position
    @Override
    public Object getGroup(int groupPosition) {
        // Trimming here lets every name comparison in the adapter ignore leading and trailing
        // spaces in the section strings.
        return  _sections[groupPosition].trim();
    }
    
    //get cell for a group
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        
        // A header layout is inflated only when no recycled view is offered; a recycled view
        // already carries its holder in its tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(_context);
            convertView = inflater.inflate(R.layout.cell_group_header, parent, false);

            HeaderViewHolder holder = new HeaderViewHolder();
            holder.txtHeaderTitle   = (TextView) convertView.findViewById(R.id.lblListHeader);

            convertView.setTag(holder);
        }

        String lHeaderTitle = (String) getGroup(groupPosition);

        HeaderViewHolder holder  = (HeaderViewHolder) convertView.getTag();
        holder.txtHeaderTitle.setText(lHeaderTitle);

        // The cast assumes the parent is an ExpandableListView; expanding during binding means
        // each group is shown open whenever its header is drawn.
        ExpandableListView mExpandableListView = (ExpandableListView) parent;
        mExpandableListView.expandGroup(groupPosition);
        
        return convertView;
    }

    @Override //get data for child based on its position for is in the parent and its group position
    public Object getChild(int groupPosition, int childPosition) {

        //get group
        String lGroup = (String) getGroup(groupPosition);

        // Each recognised section builds a new cell from the child position, the case and the
        // parent cast to that section's type; sections with no cell class, such as Filers, Applies
        // To and Comments, get null and are drawn directly in getChildView.
        if (lGroup.equals("Bail Records"))          return  new MDJSBailRecordCell(childPosition, _courtCase, (Bail) _selectedParent);
        if (lGroup.equals("Bail Postings"))         return  new MDJSBailPostingCell(childPosition, _courtCase, (BailRecord) _selectedParent);
        if (lGroup.equals("Non Monetary Conditions"))   return  new MDJSNonMonetaryConditionCell(childPosition, _courtCase, (BailRecord) _selectedParent);
        if (lGroup.equals("Posting Items"))         return  new MDJSBailPostingSecurityCell(childPosition, _courtCase, (BailPosting) _selectedParent);
        if (lGroup.equals("Deposits"))              return  new MDJSBailDepositCell(childPosition, _courtCase, (BailPosting) _selectedParent);

        if (lGroup.equals("Offense Dispositions"))          return  new MDJSOffenseDispositionCell(childPosition, _courtCase, (DispositionEvent) _selectedParent);
        if (lGroup.equals("Judgment Components"))           return  new MDJSCivilJudgmentComponentCell(childPosition, _courtCase, (CivilJudgment) _selectedParent);

        if (lGroup.equals("Assessment Category Totals"))    return  new MDJSAssessmentCategoryTotalsCell(childPosition, _courtCase, (AssessmentGrandTotals) _selectedParent);
        if (lGroup.equals("Assessments"))                   return  new MDJSAssessmentsCell(childPosition, _courtCase, (AssessmentCategoryTotals) _selectedParent);
        if (lGroup.equals("Payment Plan History"))          return  new MDJSPaymentPlanHistoryCell(childPosition, _courtCase, (PaymentPlan) _selectedParent);

        // Penalties is the only section whose cell also receives a list, the sentence and type
        // pairs unpacked for the "Offense Dispositions" working group.
        if (lGroup.equals("Penalties"))                    return  new MDJSSentencingCell(childPosition, _courtCase, (OffenseDisposition) _selectedParent, _offenseSentenceTypes);

        //report style cells
        return null;
    }
    
    @Override //get number of child cells in a group
    public int getChildrenCount(int groupPosition) {

        // A section name that matches none of the checks below reports zero children.
        int lCount = 0;

        String lGroup = (String) getGroup(groupPosition);

        if (lGroup.equals("Filers"))                    lCount = _registryEntryFilers.size();
        if (lGroup.equals("Applies To"))                lCount = _registryEntyAppliesTos.size();
        if (lGroup.equals("Comments"))                  lCount = _registryEntryComments.size();

        // Sections counted with + 1 get one child more than their list holds; for example 3 bail
        // records give 4 children, so the cell classes receive positions 0 through 3.
        if (lGroup.equals("Bail Records"))              lCount = _bailRecords.size() + 1;
        if (lGroup.equals("Bail Postings"))             lCount = _bailPostings.size() + 1;
        // These sections show exactly one child per list element, with no extra row.
        if (lGroup.equals("Non Monetary Conditions"))   lCount = _nonMonetaryConditions.size();
        if (lGroup.equals("Posting Items"))             lCount = _bailPostingItems.size();
        if (lGroup.equals("Deposits"))                  lCount = _bailDeposits.size();

        if (lGroup.equals("Offense Dispositions"))      lCount = _offenseDispositions.size() + 1;
        if (lGroup.equals("Judgment Components"))       lCount = _civilJudgmentComponents.size() + 1;

        if (lGroup.equals("Assessment Category Totals"))lCount = _assessmentCategoryTotals.size() + 1;
        if (lGroup.equals("Assessments"))               lCount = _assessments.size() + 1;
        if (lGroup.equals("Payment Plan History"))      lCount = _paymentPlanTransactions.size();

        if (lGroup.equals("Penalties"))                 lCount =_offenseSentenceTypes.size() + 1;

        return lCount;
    }
    
    @Override //get cell for the group for the child based on group position and child position
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // The docket-entry branch below is chosen by the working group, not by the section, so
        // every section under that label is drawn as plain text.
        String lGroup = (String) getGroup(groupPosition);

        LayoutInflater inflater = LayoutInflater.from(_context);

        if (_workingGroup.equals("Docket Entry")) {
            // A fresh row is inflated on every call, ignoring convertView, so docket-entry rows
            // are never recycled.
            convertView = inflater.inflate(R.layout.cell_general, parent, false);

            GenericViewHolder holder = new GenericViewHolder();
            holder.txtGeneric           = (TextView) convertView.findViewById(R.id.txtGeneral);

            convertView.setTag(holder);

            GenericViewHolder tag = (GenericViewHolder) convertView.getTag();

            // A docket-entry section other than the three named here keeps the layout's default
            // text.
            if (lGroup.equals("Filers")) {

                RegistryEntryFiler lRegistryEntryFiler = _registryEntryFilers.get(childPosition);

                String lName = "";
                // A filer without a participant name is shown as an empty row.
                if (lRegistryEntryFiler.participantName != null) lName = lRegistryEntryFiler.participantName.documentName;
                tag.txtGeneric.setText(lName);

            } else if (lGroup.equals("Applies To")) {

                RegistryEntyAppliesTo lRegistryEntyAppliesTo = _registryEntyAppliesTos.get(childPosition);

                String lName = "";
                // With a display name X and a role Y the row reads "X, Y"; with no participant
                // name the row stays empty even if a role exists.
                if (lRegistryEntyAppliesTo.participantName != null) lName = lRegistryEntyAppliesTo.participantName.displayName + ", " + lRegistryEntyAppliesTo.participantRole;
                tag.txtGeneric.setText(lName);

            } else if (lGroup.equals("Comments")) {

                RegistryEntryComment lRegistryEntryComment = _registryEntryComments.get(childPosition);
                // The comment's lines are combined into one text by Utilities.stringFromArrayList.
                tag.txtGeneric.setText(Utilities.stringFromArrayList(lRegistryEntryComment.commentLines));

            }

        } else if (lGroup.equals("Bail Records")) {

            // convertView is passed on so the cell decides whether to reuse the recycled row; the
            // cast only holds because getChild maps this section name to this cell class.
            convertView = ((MDJSBailRecordCell) getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);

        } else if (lGroup.equals("Bail Postings")) {

            convertView = ((MDJSBailPostingCell) getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);

        } else if (lGroup.equals("Non Monetary Conditions")) {

            convertView = ((MDJSNonMonetaryConditionCell) getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);

        } else if (lGroup.equals("Posting Items")) {

            convertView = ((MDJSBailPostingSecurityCell) getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);

        } else if (lGroup.equals("Deposits")) {

            convertView = ((MDJSBailDepositCell) getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);

        } else if (lGroup.equals("Offense Dispositions")) {

            // Same delegation pattern as above; each branch's cast must match the class getChild
            // builds for that section name.
            convertView = ((MDJSOffenseDispositionCell) getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);

        } else if (lGroup.equals("Judgment Components")) {

            convertView = ((MDJSCivilJudgmentComponentCell) getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);

        } else if (lGroup.equals("Assessment Category Totals")) {

            convertView = ((MDJSAssessmentCategoryTotalsCell) getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);

        } else if (lGroup.equals("Assessments")) {

            convertView = ((MDJSAssessmentsCell) getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);

        } else if (lGroup.equals("Payment Plan History")) {

            convertView = ((MDJSPaymentPlanHistoryCell) getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);

        } else if (lGroup.equals("Penalties")) {

            // The sentencing cell receives the sentence and type pairs through getChild, so this
            // section depends on the "Offense Dispositions" working group having filled them.
            convertView = ((MDJSSentencingCell) getChild(groupPosition, childPosition)).cellView(convertView, inflater, parent);

        } else {

            // Any section not handled above gets the platform's activity_list_item layout with a
            // fixed placeholder message.
            convertView = inflater.inflate(android.R.layout.activity_list_item, parent, false);

            GenericViewHolder holder = new GenericViewHolder();
            holder.txtGeneric           = (TextView) convertView.findViewById(android.R.id.text1);

            convertView.setTag(holder);

            GenericViewHolder tag       = (GenericViewHolder) convertView.getTag();
            tag.txtGeneric.setText("REPORT STYLE CELLS NOT YET IMPLEMENTED");

        }

        return convertView;
    }
    
    @Override
    public boolean areAllItemsEnabled() {
        // Reports every row enabled, which fits isChildSelectable returning true for every child.
        return true;
    }
    
    @Override //get the id for a child based on its positions
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, so two groups share child ids; hasStableIds returning false
        // tells the list not to rely on them across data changes.
        return childPosition;
    }
    
    @Override //get the id of a group based on its group position
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    
    @Override //ids are not stable
    public boolean hasStableIds() {
        return false;
    }
    
    @Override //make all items selectable
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row accepts clicks, whatever its section.
        return true;
    }
}
