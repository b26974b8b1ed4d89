/*
 * Shows the sections of a magisterial court case in an expandable list and opens a
 * MagisterialDisclosureDrilldownActivity when certain rows are tapped. Once the base class has
 * loaded the case, displayCourtCase builds the adapter from the case and sections() and installs a
 * child-click listener. The listener reads the tapped group's title and cell and populates the
 * cell. It then packs the cell's data lists, the matching section names, the docket number and a
 * selected parent object into the intent. Which rows launch, and which object becomes the parent,
 * depends on the group.
 */
package us.garnotor.docket.activities.disclosures;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.io.Serializable;
import java.util.ArrayList;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.activities.cells.mdjs.case_actions.MDJSBailCell;
import us.garnotor.docket.activities.cells.mdjs.case_actions.docket_entry.MDJSDocketEntryCell;
import us.garnotor.docket.activities.cells.mdjs.disposition_sentencing.MDJSCivilDispositionJudgmentDetailsCell;
import us.garnotor.docket.activities.cells.mdjs.disposition_sentencing.MDJSDispositionSentencingDetailsCell;
import us.garnotor.docket.activities.cells.mdjs.financials.MDJSAssessmentGrandTotalsCell;
import us.garnotor.docket.activities.cells.mdjs.financials.MDJSPaymentPlanCell;
import us.garnotor.docket.activities.disclosures.drilldowns.DrilldownActivity;
import us.garnotor.docket.activities.disclosures.drilldowns.MagisterialDisclosureDrilldownActivity;
import us.garnotor.docket.adapters.disclosures.MagesterialDisclosureAdapter;
import us.garnotor.docket.model.CourtCase;

public class MagisterialDisclosureActivity extends DisclosureActivity {

    @Override
    protected void displayCourtCase(CourtCase courtCase) {

        // The adapter and every click branch read fields of the case, so a null case is rejected
        // before anything is shown.
        if(courtCase == null){
            throw new IllegalArgumentException("courtCase cannot be null.");
        }

        ExpandableListView listView = (ExpandableListView) findViewById(R.id.list_exp);
        // sections() limits the adapter to the sections listed for the group chosen on the
        // previous screen.
        MagesterialDisclosureAdapter adapter = new MagesterialDisclosureAdapter(MagisterialDisclosureActivity.this, courtCase, sections());
        listView.setAdapter(adapter);

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // The group's title string picks the branch below, and the child at the tapped
                // position is the cell whose data is sent on.
                String workingGroup = (String) parent.getExpandableListAdapter().getGroup(groupPosition);
                ArrayList data;
                ICellProtocol cell = (ICellProtocol) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
                String[] sections;
                Object selectedObject;

                if (cell != null) {
                    // populate runs before any branch reads the cell's data lists, so those lists
                    // are filled when they are put into the intent.
                    cell.populate();
                }

                Intent intent = new Intent(MagisterialDisclosureActivity.this, MagisterialDisclosureDrilldownActivity.class);
                // With SINGLE_TOP, launching while a drilldown is already on top of the task
                // reuses that instance instead of stacking another.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // The branches compare exact title strings, and each one reassigns workingGroup to
                // the same value. So at most one branch matches a click.
                if (workingGroup.equals("Docket Entry")) {
                    MDJSDocketEntryCell workingCell = (MDJSDocketEntryCell) cell;

                    workingGroup = "Docket Entry";

                    intent.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, workingGroup);

                    // Lists in data line up by index with the names in sections: filers with
                    // "Filers", applies-to with "Applies To", comments with "Comments".
                    data = new ArrayList<>();
                    data.add(workingCell.filersData);
                    data.add(workingCell.appliesToData);
                    data.add(workingCell.commentsData);

                    intent.putExtra(DrilldownActivity.DATA_EXTRA, data);

                    sections = new String[]{"Filers", "Applies To", "Comments"};
                    intent.putExtra(DrilldownActivity.SECTIONS_EXTRA, sections);
                    // The drilldown reads its key through DrilldownActivity's constant, not
                    // DisclosureActivity's, because the two keys carry different class-name
                    // prefixes.
                    intent.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);
                    selectedObject = null;
                    // Docket entries pass no parent object, so the drilldown gets a null selected
                    // parent.
                    intent.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, (Serializable) selectedObject);

                    // only rows after the first open a drilldown
                    if (childPosition > 0) {
                        MagisterialDisclosureActivity.this.startActivity(intent);
                    } else {
                        // Returning false for the first row leaves the click unconsumed without
                        // starting anything.
                        return false;
                    }
                }

                if (workingGroup.equals("Bail")) {
                    MDJSBailCell workingCell = (MDJSBailCell) cell;

                    workingGroup = "Bail";

                    intent.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, workingGroup);

                    data = new ArrayList<>();
                    data.add(workingCell.bailRecordsData);

                    intent.putExtra(DrilldownActivity.DATA_EXTRA, data);

                    sections = new String[]{"Bail Records"};
                    intent.putExtra(DrilldownActivity.SECTIONS_EXTRA, sections);
                    intent.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);
                    // Here the row index is used directly: child 0 selects caseBails entry 0, and
                    // every row opens a drilldown.
                    selectedObject = courtCase.caseBails.get(childPosition);
                    intent.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, (Serializable) selectedObject);

                    MagisterialDisclosureActivity.this.startActivity(intent);
                }

                if (workingGroup.equals("Disposition / Sentencing Details")) {
                    MDJSDispositionSentencingDetailsCell workingCell = (MDJSDispositionSentencingDetailsCell) cell;

                    workingGroup = "Disposition / Sentencing Details";

                    intent.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, workingGroup);

                    data = new ArrayList<>();
                    data.add(workingCell.offenseDispositionsData);

                    intent.putExtra(DrilldownActivity.DATA_EXTRA, data);

                    sections = new String[]{"Offense Dispositions"};
                    intent.putExtra(DrilldownActivity.SECTIONS_EXTRA, sections);
                    intent.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);
                    selectedObject = null;

                    // only rows after the first open a drilldown
                    if (childPosition > 0) {
                        // The first row is skipped, so child positions are one ahead of the list:
                        // child 1 selects dispositionEvents entry 0.
                        selectedObject = courtCase.dispositionEvents.get(childPosition - 1);
                        intent.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, (Serializable) selectedObject);
                        MagisterialDisclosureActivity.this.startActivity(intent);
                    }
                }

                if (workingGroup.equals("Civil Disposition/Judgment Details")) {
                    MDJSCivilDispositionJudgmentDetailsCell workingCell = (MDJSCivilDispositionJudgmentDetailsCell) cell;

                    workingGroup = "Civil Disposition/Judgment Details";

                    intent.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, workingGroup);

                    data = new ArrayList<>();
                    data.add(workingCell.civilJudgmentComponentsData);

                    intent.putExtra(DrilldownActivity.DATA_EXTRA, data);

                    sections = new String[]{"Judgment Components"};
                    intent.putExtra(DrilldownActivity.SECTIONS_EXTRA, sections);
                    intent.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);
                    // Civil judgments are indexed directly by row, and every row opens a
                    // drilldown.
                    selectedObject = courtCase.civilJudgments.get(childPosition);
                    intent.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, (Serializable) selectedObject);

                    MagisterialDisclosureActivity.this.startActivity(intent);
                }

                if (workingGroup.equals("Assessment Grand Totals")) {
                    MDJSAssessmentGrandTotalsCell workingCell = (MDJSAssessmentGrandTotalsCell) cell;

                    workingGroup = "Assessment Grand Totals";

                    intent.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, workingGroup);

                    data = new ArrayList<>();
                    data.add(workingCell.assessmentCategoryTotalsData);

                    intent.putExtra(DrilldownActivity.DATA_EXTRA, data);

                    sections = new String[]{"Assessment Category Totals"};
                    intent.putExtra(DrilldownActivity.SECTIONS_EXTRA, sections);
                    intent.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);
                    // The parent is the case-wide totals object whichever row was tapped, yet only
                    // rows after the first launch.
                    selectedObject = courtCase.assessmentGrandTotals;
                    intent.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, (Serializable) selectedObject);

                    if (childPosition > 0) {
                        MagisterialDisclosureActivity.this.startActivity(intent);
                    }
                }

                if (workingGroup.equals("Payment Plan")) {
                    MDJSPaymentPlanCell workingCell = (MDJSPaymentPlanCell) cell;

                    workingGroup = "Payment Plan";

                    intent.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, workingGroup);

                    data = new ArrayList<>();
                    data.add(workingCell.paymentPlanTransactionsData);

                    intent.putExtra(DrilldownActivity.DATA_EXTRA, data);

                    sections = new String[]{"Payment Plan History"};
                    intent.putExtra(DrilldownActivity.SECTIONS_EXTRA, sections);
                    intent.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);
                    // The parent comes from the cell's workingObject, not from the case, and every
                    // row launches.
                    selectedObject = workingCell.workingObject;
                    intent.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, (Serializable) selectedObject);

                    MagisterialDisclosureActivity.this.startActivity(intent);
                }

                // The click is never reported as consumed, even after a launch, so the list's
                // default child-click handling still runs.
                return false;
            }
        });
    }
}
