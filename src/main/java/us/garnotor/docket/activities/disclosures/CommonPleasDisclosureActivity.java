/*
 * Fills the Common Pleas disclosure screen and opens drill-downs from it. `displayCourtCase` gives
 * the expandable list a CommonPleaseDisclosureAdapter built from the case and `sections()`, then
 * installs a child-click listener. On a tap, the listener takes the group heading and the child
 * cell from the adapter, calls `populate` on the cell, and prepares an Intent for
 * CommonPleasDisclosureDrilldownActivity. One branch per heading fills in the cell's data lists,
 * section titles, docket number and a selected parent object. Taps under unmatched headings start
 * nothing.
 */
package us.garnotor.docket.activities.disclosures;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.activities.cells.cpcms.case_actions.CPCMSBailCell;
import us.garnotor.docket.activities.cells.cpcms.case_actions.docket_entry.CPCMSDocketEntryCell;
import us.garnotor.docket.activities.cells.cpcms.disposition_sentencing_penalties.CPCMSDispositionSentencingPenaltiesCell;
import us.garnotor.docket.activities.cells.cpcms.disposition_sentencing_penalties.CPCMSLinkedSentencesCell;
import us.garnotor.docket.activities.cells.cpcms.financials.CPCMSAssessmentGrantTotalsCell;
import us.garnotor.docket.activities.cells.cpcms.financials.CPCMSPaymentPlanCell;
import us.garnotor.docket.activities.disclosures.drilldowns.CommonPleasDisclosureDrilldownActivity;
import us.garnotor.docket.activities.disclosures.drilldowns.DrilldownActivity;
import us.garnotor.docket.adapters.disclosures.CommonPleaseDisclosureAdapter;
import us.garnotor.docket.model.CourtCase;

public class CommonPleasDisclosureActivity extends DisclosureActivity {
    @Override
    protected void displayCourtCase(final CourtCase courtCase) {
        // Rejects a null case before the list is set up.
        if (courtCase == null) {
            throw new IllegalArgumentException("courtCase cannot be null.");
        }
    /// Initialization

        // Load the listView with the adapters
        ExpandableListView expListView = (ExpandableListView) findViewById(R.id.list_exp);
        // The adapter builds its groups from `sections()`; the heading strings tested below must
        // match its group labels exactly.
        expListView.setAdapter(new CommonPleaseDisclosureAdapter(this, courtCase, sections()));

        // Start the drill downs for activities
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            // The branches are independent ifs, but the headings are distinct strings, so at most
            // one of them runs per tap. Each branch casts the child to the cell type expected
            // under its heading.
            @Override
            public boolean onChildClick(ExpandableListView expListView, View view, int groupPosition, int childPosition, long l) {
                Intent i;
                ArrayList<Object> workingList;

                // Get the header item
                final String lblHeading = (String) expListView.getExpandableListAdapter().getGroup(groupPosition);

                // Fetch correct cell object
                ICellProtocol cell = (ICellProtocol) expListView.getExpandableListAdapter().getChild(groupPosition, childPosition);

                // Load the current selected tap
                if (cell != null) {
                    // Runs before any branch reads the cell's data fields.
                    cell.populate();
                }

                // Start the intent to drilldown activity
                i = new Intent(CommonPleasDisclosureActivity.this, CommonPleasDisclosureDrilldownActivity.class);
                // Setting single-top once here applies it to every drill-down this listener
                // starts, reusing one that is already on top.
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                /// CPCMS // Docket Entry
                if (lblHeading.equals("Docket Entry")) {
                    CPCMSDocketEntryCell cpcmsDocketEntryCell = (CPCMSDocketEntryCell)cell;
                    // The working list holds filers, services and comments in the same order as
                    // these three titles.
                    String[] arrayLblTitles = {"Filers", "Services", "Comments"};

                    i.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, lblHeading);

                    workingList = new ArrayList<>();
                    workingList.add(cpcmsDocketEntryCell.filersData);
                    workingList.add(cpcmsDocketEntryCell.serviceData);
                    workingList.add(cpcmsDocketEntryCell.commentsData);

                    i.putExtra(DrilldownActivity.DATA_EXTRA, workingList);
                    i.putExtra(DrilldownActivity.SECTIONS_EXTRA, arrayLblTitles);
                    i.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);

                    if (childPosition > 0) // except for the headers
                    {
                        // Child 0 is skipped, so child 1 opens `registryEntries` index 0 and child
                        // 4 opens index 3.
                        i.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, courtCase.registryEntries.get(childPosition - 1));
                        startActivity(i);
                    }
                }

                /// CPCMS // Criminal Bail
                if (lblHeading.equals("Bail")) {
                    CPCMSBailCell cpcmsBailCell = (CPCMSBailCell) cell;
                    String[] arrayLblTitles = {"Bail Records"};

                    i.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, lblHeading);

                    workingList = new ArrayList<>();
                    // The single working list holds the bail records shown under the one title.
                    workingList.add(cpcmsBailCell.bailRecordsData);

                    i.putExtra(DrilldownActivity.DATA_EXTRA, workingList);
                    i.putExtra(DrilldownActivity.SECTIONS_EXTRA, arrayLblTitles);
                    i.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);

                    if (childPosition > 0) // except for the headers
                    {
                        // Uses the same offset: child 1 maps to `caseBails` index 0.
                        i.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, courtCase.caseBails.get(childPosition - 1));
                        startActivity(i);
                    }
                }

                /// CPCMS // Disposition Sentencing/Penalties
                if(lblHeading.equals("Disposition Sentencing / Penalties")) {
                    CPCMSDispositionSentencingPenaltiesCell cpcmsDispositionSentencingPenaltiesCell = (CPCMSDispositionSentencingPenaltiesCell)cell;
                    String[] arrayLblTitles = {"Offense Dispositions"};

                    i.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, lblHeading);

                    workingList = new ArrayList<>();
                    workingList.add(cpcmsDispositionSentencingPenaltiesCell.offenseDispositionsData);
                    // The working list carries offense dispositions first, then sentence
                    // templates.
                    workingList.add(cpcmsDispositionSentencingPenaltiesCell.sentenceTemplates);

                    i.putExtra(DrilldownActivity.DATA_EXTRA, workingList);
                    i.putExtra(DrilldownActivity.SECTIONS_EXTRA, arrayLblTitles);
                    i.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);

                    if (childPosition > 0) // except for the headers
                    {
                        // Child 1 maps to `dispositionEvents` index 0, and child 0 opens nothing.
                        i.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, courtCase.dispositionEvents.get(childPosition - 1));
                        startActivity(i);
                    }
                }

                /// CPCMS // Linked Sentences
                if(lblHeading.equals("Linked Sentences")) {
                    CPCMSLinkedSentencesCell cpcmsLinkedSentencesCell = (CPCMSLinkedSentencesCell)cell;
                    String[] arrayLblTitles = {"Sentence Link Details"};

                    i.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, lblHeading);

                    workingList = new ArrayList<>();
                    workingList.add(cpcmsLinkedSentencesCell.sentenceLinkDetailsData);

                    i.putExtra(DrilldownActivity.DATA_EXTRA, workingList);
                    i.putExtra(DrilldownActivity.SECTIONS_EXTRA, arrayLblTitles);
                    i.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);

                    // There is no offset or header check here: child 0 opens `sentenceLinks` index
                    // 0 and every child starts the drill-down.
                    i.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, courtCase.sentenceLinks.get(childPosition));
                    startActivity(i);
                }

                /// CPCMS // Assessment Grand Totals
                if(lblHeading.equals("Assessment Grand Totals")) {
                    CPCMSAssessmentGrantTotalsCell cpcmsAssessmentGrantTotalsCell = (CPCMSAssessmentGrantTotalsCell)cell;
                    String[] arrayLblTitles = {"Assessment Category Totals"};

                    i.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, lblHeading);

                    workingList = new ArrayList<>();
                    workingList.add(cpcmsAssessmentGrantTotalsCell.assessmentCategoryTotalsData);

                    i.putExtra(DrilldownActivity.DATA_EXTRA, workingList);
                    i.putExtra(DrilldownActivity.SECTIONS_EXTRA, arrayLblTitles);
                    i.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);

                    if (childPosition > 0) // except for the headers
                    {
                        // Passes the case-wide totals as the parent whichever non-header child was
                        // tapped, so child 1 and child 3 open the same data.
                        i.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, courtCase.assessmentGrandTotals);
                        startActivity(i);
                    }
                }


                /// CPCMS // Payment Plan
                if(lblHeading.equals("Payment Plan")) {
                    CPCMSPaymentPlanCell cpcmsPaymentPlanCell = (CPCMSPaymentPlanCell)cell;
                    String[] arrayLblTitles = {"Payment Plan History"};

                    i.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, lblHeading);

                    workingList = new ArrayList<>();
                    workingList.add(cpcmsPaymentPlanCell.paymentPlanTransactionsData);

                    i.putExtra(DrilldownActivity.DATA_EXTRA, workingList);
                    i.putExtra(DrilldownActivity.SECTIONS_EXTRA, arrayLblTitles);
                    i.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);

                    // The parent comes from the cell's own `workingObject` rather than from a case
                    // list, and every child under this heading starts the drill-down.
                    i.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, cpcmsPaymentPlanCell.workingObject);
                    startActivity(i);
                }

                // Returning false reports the click as not consumed.
                return false;
            }
        });
    } 
}
