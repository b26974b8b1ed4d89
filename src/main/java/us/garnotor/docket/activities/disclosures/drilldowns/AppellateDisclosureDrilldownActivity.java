/*
 * Shows one drilldown level of an appellate case and can open a further level of the same
 * activity. displayCourtCase builds the adapter from the loaded case and the extras that
 * DrilldownActivity read in onCreate. It then adds a listener that, for the "Assessment Category
 * Totals" group, packs the cell's assessments, the section names and the docket number into a new
 * intent.
 */
package us.garnotor.docket.activities.disclosures.drilldowns;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.activities.cells.pacms.financials.PACMSAssessmentCategoryTotalsCell;
import us.garnotor.docket.adapters.disclosures.drilldowns.AppellateDisclosureDrilldownAdapter;
import us.garnotor.docket.model.CourtCase;

public class AppellateDisclosureDrilldownActivity extends DrilldownActivity {

    ExpandableListView listView;

    @Override
    protected void displayCourtCase(CourtCase courtCase) {

        listView = (ExpandableListView) findViewById(R.id.list_exp);
        // The selected parent, working group, data and section names come from the intent extras
        // that the base onCreate stored before the load began.
        AppellateDisclosureDrilldownAdapter adapter = new AppellateDisclosureDrilldownAdapter(AppellateDisclosureDrilldownActivity.this, courtCase, _selectedParent, _workingGroup, _data, _sections);
        listView.setAdapter(adapter);

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                String workingGroup = (String) parent.getExpandableListAdapter().getGroup(groupPosition);
                ArrayList data;
                ICellProtocol cell = (ICellProtocol) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
                String[] sections;

                if(cell != null){
                    // The cell is populated before its assessments list is read.
                    cell.populate();
                }

                // The target is this same class, so each tap pushes a deeper drilldown that reads
                // these new extras in its own onCreate.
                Intent intent = new Intent(AppellateDisclosureDrilldownActivity.this, AppellateDisclosureDrilldownActivity.class);

                if (workingGroup.equals("Assessment Category Totals")) {
                    PACMSAssessmentCategoryTotalsCell workingCell = (PACMSAssessmentCategoryTotalsCell) cell;

                    workingGroup = "Assessment Category Totals";

                    intent.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, workingGroup);

                    data = new ArrayList<>();
                    data.add(workingCell.assessmentsData);

                    intent.putExtra(DrilldownActivity.DATA_EXTRA, data);

                    sections = new String[]{"Assessments"};
                    intent.putExtra(DrilldownActivity.SECTIONS_EXTRA, sections);
                    intent.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);

                    // Only rows after the first launch, with the cell's workingObject as the new
                    // parent; for row 0 the prepared intent is dropped.
                    if (childPosition > 0) {
                        intent.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, workingCell.workingObject);
                        AppellateDisclosureDrilldownActivity.this.startActivity(intent);
                    }
                }

                // Returning false leaves the click unconsumed.
                return false;
            }
        });
    }
}
