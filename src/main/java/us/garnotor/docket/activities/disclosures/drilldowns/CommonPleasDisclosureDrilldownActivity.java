/*
 * Shows one drilldown level of a common pleas case, where tapping a row opens another level of the
 * same activity. displayCourtCase builds the adapter from the loaded case and the stored extras.
 * The listener then matches the tapped group's title against four groups: bail records, offense
 * dispositions, sentencing and assessment category totals. For a match, it populates the cell,
 * packs that cell's data lists and section names into the intent, and starts the next level only
 * for rows after the first.
 */
package us.garnotor.docket.activities.disclosures.drilldowns;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.activities.cells.cpcms.case_actions.CPCMSBailRecordCell;
import us.garnotor.docket.activities.cells.cpcms.disposition_sentencing_penalties.CPCMSOffenseDispositionCell;
import us.garnotor.docket.activities.cells.cpcms.disposition_sentencing_penalties.CPCMSSentencingCell;
import us.garnotor.docket.activities.cells.cpcms.financials.CPCMSAssessmentCategoryTotalsCell;
import us.garnotor.docket.adapters.disclosures.drilldowns.CommonPleasDisclosureDrilldownAdapter;
import us.garnotor.docket.model.CourtCase;

public class CommonPleasDisclosureDrilldownActivity extends DrilldownActivity {

    ExpandableListView listView;

    @Override
    protected void displayCourtCase(CourtCase courtCase) {

        // The click branches read the docket number from the case, so a null case is rejected
        // first.
        if(courtCase == null){
            throw new IllegalArgumentException("courtCase cannot be null.");
        }

        listView = (ExpandableListView) findViewById(R.id.list_exp);
        // The adapter gets the selected parent, working group, data and sections that the base
        // class read from this screen's intent.
        CommonPleasDisclosureDrilldownAdapter adapter = new CommonPleasDisclosureDrilldownAdapter(CommonPleasDisclosureDrilldownActivity.this, courtCase, _selectedParent, _workingGroup, _data, _sections);
        listView.setAdapter(adapter);

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                String workingGroup = (String) parent.getExpandableListAdapter().getGroup(groupPosition);
                ArrayList data;
                ICellProtocol cell = (ICellProtocol) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
                String[] sections;

                if(cell != null){
                    // Populating first fills the data lists that the matching branch puts into the
                    // intent.
                    cell.populate();
                }

                // Each launch starts this same class again, and the branch's working group becomes
                // the new screen's title.
                Intent intent = new Intent(CommonPleasDisclosureDrilldownActivity.this, CommonPleasDisclosureDrilldownActivity.class);

                // Each branch reassigns workingGroup to its own title, so at most one branch
                // matches per click.
                if (workingGroup.equals("Bail Records")) {
                    CPCMSBailRecordCell workingCell = (CPCMSBailRecordCell) cell;

                    workingGroup = "Bail Records";

                    intent.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, workingGroup);

                    // data entries are read by index against the section names sent with them.
                    data = new ArrayList<>();
                    data.add(workingCell.bailPostingsData);
                    data.add(workingCell.nonMonetaryConditionsData);

                    intent.putExtra(DrilldownActivity.DATA_EXTRA, data);

                    sections = new String[]{"Bail Postings"};
                    intent.putExtra(DrilldownActivity.SECTIONS_EXTRA, sections);
                    intent.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);

                    // only rows after the first open a drilldown
                    if (childPosition > 0) {
                        // The new level's parent is taken from the cell's selectedParent field.
                        intent.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, workingCell.selectedParent);
                        CommonPleasDisclosureDrilldownActivity.this.startActivity(intent);
                    }
                }

                if (workingGroup.equals("Offense Dispositions")) {
                    CPCMSOffenseDispositionCell workingCell = (CPCMSOffenseDispositionCell) cell;

                    workingGroup = "Offense Dispositions";

                    intent.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, workingGroup);

                    data = new ArrayList<>();
                    data.add(workingCell.offenseSentencesData);
                    // Two lists are sent in this order, so the receiving level sees offense
                    // sentences at index 0 and diversionary programs at index 1.
                    data.add(workingCell.diversionaryProgramsData);

                    intent.putExtra(DrilldownActivity.DATA_EXTRA, data);

                    // Order matches data: offense sentences under "Sentencing", diversionary
                    // programs under "Diversionary Programs".
                    sections = new String[]{"Sentencing", "Diversionary Programs"};
                    intent.putExtra(DrilldownActivity.SECTIONS_EXTRA, sections);
                    intent.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);

                    // only rows after the first open a drilldown
                    if (childPosition > 0) {
                        intent.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, workingCell.selectedParent);
                        CommonPleasDisclosureDrilldownActivity.this.startActivity(intent);
                    }
                }

                if (workingGroup.equals("Sentencing")) {
                    CPCMSSentencingCell workingCell = (CPCMSSentencingCell) cell;

                    workingGroup = "Sentencing";

                    intent.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, workingGroup);

                    data = new ArrayList<>();
                    data.add(workingCell.offenseSentenceConditionsData);
                    // The receiving level sees offense sentence conditions at index 0 and sentence
                    // event conditions at index 1.
                    data.add(workingCell.sentenceEventConditionsData);

                    intent.putExtra(DrilldownActivity.DATA_EXTRA, data);

                    // Order matches data: offense sentence conditions first, then sentence event
                    // conditions.
                    sections = new String[]{"Sentence Conditions", "Judge Ordered Conditions"};
                    intent.putExtra(DrilldownActivity.SECTIONS_EXTRA, sections);
                    intent.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);

                    // Row 0 never launches; for later rows, the cell's selectedParent becomes the
                    // parent.
                    if (childPosition > 0) {
                        intent.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, workingCell.selectedParent);
                        CommonPleasDisclosureDrilldownActivity.this.startActivity(intent);
                    }
                }

                if (workingGroup.equals("Assessment Category Totals")) {
                    CPCMSAssessmentCategoryTotalsCell workingCell = (CPCMSAssessmentCategoryTotalsCell) cell;

                    workingGroup = "Assessment Category Totals";

                    intent.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, workingGroup);

                    data = new ArrayList<>();
                    data.add(workingCell.assessmentsData);

                    intent.putExtra(DrilldownActivity.DATA_EXTRA, data);

                    sections = new String[]{"Assessments"};
                    intent.putExtra(DrilldownActivity.SECTIONS_EXTRA, sections);
                    intent.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);

                    if (childPosition > 0) {
                        // Unlike the other branches, the parent here is the cell's workingObject.
                        intent.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, workingCell.workingObject);
                        CommonPleasDisclosureDrilldownActivity.this.startActivity(intent);
                    }
                }

                // The click is reported as unconsumed in every case.
                return false;
            }
        });
    }
}
