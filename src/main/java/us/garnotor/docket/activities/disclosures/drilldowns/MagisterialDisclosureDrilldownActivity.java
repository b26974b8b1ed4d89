package us.garnotor.docket.activities.disclosures.drilldowns;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.cells.ICellProtocol;
import us.garnotor.docket.activities.cells.mdjs.case_actions.MDJSBailPostingCell;
import us.garnotor.docket.activities.cells.mdjs.case_actions.MDJSBailRecordCell;
import us.garnotor.docket.activities.cells.mdjs.disposition_sentencing.MDJSOffenseDispositionCell;
import us.garnotor.docket.activities.cells.mdjs.financials.MDJSAssessmentCategoryTotalsCell;
import us.garnotor.docket.adapters.disclosures.drilldowns.MagesterialDisclosureDrilldownAdapter;
import us.garnotor.docket.model.CourtCase;

/**
 * Drilldown screen for magisterial disclosure data. Tapping a child in one of four known groups
 * opens another instance of this same activity one level deeper. That screen receives the tapped
 * cell's nested lists as its data.
 */
public class MagisterialDisclosureDrilldownActivity extends DrilldownActivity
{
	ExpandableListView listView;

    @Override
    protected void displayCourtCase(CourtCase courtCase)
    {
        // A null case is rejected before any view or adapter is set up.
        if (courtCase == null)
        {
            throw new IllegalArgumentException("courtCase cannot be null.");
        }

        listView = (ExpandableListView) findViewById(R.id.list_exp);

        MagesterialDisclosureDrilldownAdapter adapter = new MagesterialDisclosureDrilldownAdapter(this, courtCase, _selectedParent, _workingGroup, _data, _sections);
	    listView.setAdapter(adapter);

		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {

				String group = (String) parent.getExpandableListAdapter().getGroup(groupPosition);
				// Every child is cast to ICellProtocol. populate() runs before any cell field is
				// read below.
				ICellProtocol child = (ICellProtocol) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);

				if (child != null) {
					child.populate();
				}

				// Targets this same class, so every drilldown level is a new instance of this
				// activity.
				Intent intent = new Intent(MagisterialDisclosureDrilldownActivity.this, MagisterialDisclosureDrilldownActivity.class);

				// Groups are matched by exact title. Section names passed below, such as "Bail
				// Postings", are the same strings tested by these branches. Renaming one on either
				// side stops the next level from drilling further.
				if (group.equals("Bail Records")) {

					// The group title fixes the cell class. A child of another type under this
					// title throws ClassCastException.
					MDJSBailRecordCell cell = (MDJSBailRecordCell)child;

					//set title for magisterial disclosure drilldown activity
					intent.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, group);

					//expandable list data for the next drilldown
					ArrayList<Object> data = new ArrayList<>();

					//add bail postings data
					data.add(cell.bailPostingsData);
					//add conditions data
					data.add(cell.conditionNonMonetariesData);

					intent.putExtra(DrilldownActivity.DATA_EXTRA, data);

					//pass in sections or categories
					intent.putExtra(DrilldownActivity.SECTIONS_EXTRA, new String[] {"Bail Postings", "Non Monetary Conditions" });

					//set docket number
					intent.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);

					//trigger bail postings list at childPosition > 0
					if(childPosition > 0) {

						//workingObject of the selected cell becomes the parent of the next drilldown
						intent.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, cell.workingObject);

						// Position 0 builds the intent and extras but never launches it. Only
						// later children open the next level.
						startActivity(intent);

					}
				}

				if (group.equals("Bail Postings")) {

					MDJSBailPostingCell cell = (MDJSBailPostingCell)child;

					//set title for magisterial disclosure drilldown activity
					intent.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, group);

					//expandable list data for the next drilldown: posting items and deposits
					ArrayList<Object> data = new ArrayList<>();

					//add posting items data
					data.add(cell.bailPostingItemsData);
					//add deposits data
					data.add(cell.bailDepositsData);

					// The two lists are added in the same order as the two section titles passed
					// next.
					intent.putExtra(DrilldownActivity.DATA_EXTRA, data);

					//pass in sections or categories
					intent.putExtra(DrilldownActivity.SECTIONS_EXTRA, new String[] {"Posting Items", "Deposits" });

					//set docket number
					intent.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);

					//trigger posting items list at childPosition > 0
					if(childPosition > 0) {

						//workingObject of the selected cell becomes the parent of the next drilldown
						intent.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, cell.workingObject);

						startActivity(intent);

					}
				}

				if (group.equals("Assessment Category Totals")) {

					MDJSAssessmentCategoryTotalsCell cell = (MDJSAssessmentCategoryTotalsCell)child;

					//set title for magisterial disclosure drilldown activity
					intent.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, group);

					//expandable list data for the next drilldown: assessments
					ArrayList<Object> data = new ArrayList<>();

					//add assessments data
					data.add(cell.assessmentsData);

					intent.putExtra(DrilldownActivity.DATA_EXTRA, data);

					//pass in sections or categories
					intent.putExtra(DrilldownActivity.SECTIONS_EXTRA, new String[] {"Assessments" });

					//set docket number
					intent.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);

					//trigger assessment list at childPosition > 0
					if(childPosition > 0) {

						//workingObject of the selected cell becomes the parent of the next drilldown
						intent.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, cell.workingObject);

						startActivity(intent);
					}
				}

				if (group.equals("Offense Dispositions")) {

					MDJSOffenseDispositionCell cell = (MDJSOffenseDispositionCell)child;

					//set title for magisterial disclosure drilldown activity
					intent.putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, group);

					//expandable list data for the next drilldown: penalties
					ArrayList<Object> data = new ArrayList<>();

					//add offense sentences data
					data.add(cell.offenseSentencesData);

					intent.putExtra(DrilldownActivity.DATA_EXTRA, data);

					//pass in sections or categories
					intent.putExtra(DrilldownActivity.SECTIONS_EXTRA, new String[] {"Penalties" });

					//set docket number
					intent.putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, courtCase.docketNumber);

					//trigger penalties list at childPosition > 0
					if(childPosition > 0) {

						//workingObject of the selected cell becomes the parent of the next drilldown
						intent.putExtra(DrilldownActivity.SELECTED_PARENT_EXTRA, cell.workingObject);

						startActivity(intent);
					}
				}

				// Returning false reports the click as not consumed, so the list's default
				// child-click handling still runs.
				return false;
			}
		});
    }
}
