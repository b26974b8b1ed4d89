/*
 * Fills the appellate disclosure screen and opens drill-downs from it. `displayCourtCase` gives
 * the expandable list an AppellateDisclosureAdapter built from the case and `sections()`, then
 * installs a child-click listener. On a tap, the listener reads the group heading and the child
 * cell from the adapter and calls `populate` on the cell. For the two handled headings it then
 * packs the cell's data list, section titles, docket number and a selected parent into extras for
 * AppellateDisclosureDrilldownActivity. Taps under any other heading start nothing.
 */
package us.garnotor.docket.activities.disclosures;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.activities.cells.pacms.disposition.PACMSDispositionInfoCell;
import us.garnotor.docket.activities.cells.pacms.financials.PACMSAssessmentGrandTotalsCell;
import us.garnotor.docket.activities.disclosures.drilldowns.AppellateDisclosureDrilldownActivity;
import us.garnotor.docket.activities.disclosures.drilldowns.DrilldownActivity;
import us.garnotor.docket.adapters.disclosures.AppellateDisclosureAdapter;
import us.garnotor.docket.model.CourtCase;

public class AppellateDisclosureActivity extends DisclosureActivity {
    @Override
    protected void displayCourtCase(final CourtCase courtCase) {
        // Rejects a null case before any view or adapter is touched.
        if (courtCase == null) {
            throw new IllegalArgumentException("courtCase cannot be null.");
        }
        /// Initialization
        // Load the listView with the adapters
        ExpandableListView expListView = (ExpandableListView) findViewById(R.id.list_exp);
        expListView.setAdapter(new AppellateDisclosureAdapter(this, courtCase, sections()));

        // Start the drill downs for activities
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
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
                    // Calls `populate` before the branches below read the cell's data fields, so
                    // those reads see whatever it fills in.
                    cell.populate();
                }

                i = new Intent(AppellateDisclosureActivity.this, AppellateDisclosureDrilldownActivity.class);

                /// PACMS // Fee Information
                if (lblHeading.equals("Fee Information")) {
                    // Headings are matched as exact strings, so they must equal the adapter's
                    // group labels character for character. The cast assumes that every child
                    // under this heading is this cell type.
                    PACMSAssessmentGrandTotalsCell pacmsAssessmentGrandTotalsCell = (PACMSAssessmentGrandTotalsCell)cell;
                    String[] arrayLblTitles = {"Assessment Category Totals"};

                    i.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, lblHeading);

                    workingList = new ArrayList<>();
                    workingList.add(pacmsAssessmentGrandTotalsCell.assessmentCategoryTotalsData);

                    i.putExtra(DrilldownActivity.DATA_EXTRA, workingList);
                    i.putExtra(DrilldownActivity.SECTIONS_EXTRA, arrayLblTitles);
                    i.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);

                    // Child 0 fills the extras but starts nothing. Children 1, 2 and up all pass
                    // the same case-wide `assessmentGrandTotals`, so the tapped position only
                    // decides whether the drill-down opens.
                    if (childPosition > 0) // except for the headers
                    {
                        i.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, courtCase.assessmentGrandTotals);
                        // Single-top reuses the drill-down when it is already on top of the task
                        // instead of stacking another copy.
                        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(i);
                    }
                }

                /// PACMS // Disposition Information
                if (lblHeading.equals("Disposition Information")) {
                    PACMSDispositionInfoCell pacmsDispositionInfoCell = (PACMSDispositionInfoCell)cell;
                    String[] arrayLblTitles = {"Disposition Votes"};

                    i.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, lblHeading);

                    workingList = new ArrayList<>();
                    workingList.add(pacmsDispositionInfoCell.dispositionalFilingTemplatesData);

                    i.putExtra(DrilldownActivity.DATA_EXTRA, workingList);
                    i.putExtra(DrilldownActivity.SECTIONS_EXTRA, arrayLblTitles);
                    i.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);

                    // There is no header offset here: child 0 maps to `dispositionEvents` index 0,
                    // and every child under this heading opens the drill-down, so child positions
                    // must stay within that list.
                    i.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, courtCase.dispositionEvents.get(childPosition));
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }

                // Returning false reports the click as not consumed.
                return false;
            }
        });
    }
}
