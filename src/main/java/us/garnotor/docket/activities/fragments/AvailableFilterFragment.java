/*
 * Shows six filter rows (case status, court name, court office, docket type, filed-after and
 * filed-before dates) and lets the user change each one stored in a PayloadManager. Tapping a date
 * row opens a DatePickerDialogFragment targeted at this fragment; other rows start FilterActivity
 * with that filter's option list from _usableFiltersAndValues and its current value. Results
 * return through onActivityResult, which sets or removes the matching payload key and then
 * rebuilds the list, so row text is always derived from the PayloadManager. The manager survives
 * recreation through onSaveInstanceState, while the options map is reread from the arguments each
 * time. Hosts read the edited filters through getPayloadManager.
 */
package us.garnotor.docket.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import us.garnotor.docket.GlobalDefaults;
import us.garnotor.docket.PayloadManager;
import us.garnotor.docket.R;
import us.garnotor.docket.activities.FilterActivity;
import us.garnotor.docket.adapters.AvailableFiltersAdapter;

public class AvailableFilterFragment extends ListFragment
{
	private static final String PAYLOAD_MANAGER_EXTRA = AvailableFilterFragment.class.getCanonicalName() + ".payloadManager";
	private static final String USABLE_FILTERS_AND_VALUES_EXTRA = AvailableFilterFragment.class.getCanonicalName() + ".usableFiltersAndValues";

	/**
	 * Request codes tell onActivityResult which child reported: 0 for FilterActivity, 1 and 2 for
	 * the begin and end date pickers.
	 */
	private static final int ADD_CRITERIA_REQUEST_CODE = 0;
	private static final int BEGIN_DATE_PICKER_REQUEST_CODE = 1;
	private static final int END_DATE_PICKER_REQUEST_CODE = 2;
	
	private PayloadManager _payloadManager;
	private Map<String, ArrayList<String>> _usableFiltersAndValues;

	/**
	 * Row value shown when the payload has no entry for that filter; package-visible so other
	 * classes in the package can compare against it.
	 */
	static final String NO_VALUE_SELECTED = "No Value Selected";

	public static AvailableFilterFragment newInstance(PayloadManager payloadManager, HashMap<String, ArrayList<String>> usableFiltersAndValuesArg)
	{
		AvailableFilterFragment fragment = new AvailableFilterFragment();
		
		Bundle bundle = new Bundle();
		bundle.putSerializable(PAYLOAD_MANAGER_EXTRA, payloadManager);
		bundle.putSerializable(USABLE_FILTERS_AND_VALUES_EXTRA, usableFiltersAndValuesArg);
		
		fragment.setArguments(bundle);
		
		return fragment;
	}
	
	public PayloadManager getPayloadManager()
	{
		return _payloadManager;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// On first creation the manager comes from the arguments; after recreation the saved copy
		// is used instead, because the arguments still hold the original manager and would drop
		// the user's edits.
		if (savedInstanceState == null)
		{
			_payloadManager = (PayloadManager)getArguments().getSerializable(PAYLOAD_MANAGER_EXTRA);
		}
		else
		{
			_payloadManager = (PayloadManager)savedInstanceState.getSerializable(PAYLOAD_MANAGER_EXTRA);
		}

		// The options map is never written to saved state, so it always comes from the arguments
		// and is only read here.
		_usableFiltersAndValues = (Map<String, ArrayList<String>>)getArguments().getSerializable(USABLE_FILTERS_AND_VALUES_EXTRA);
		// Must run after _payloadManager is assigned, since every row is read from it.
		buildDataArray();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		
		outState.putSerializable(PAYLOAD_MANAGER_EXTRA, _payloadManager);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_availablefilters, container, false);
        
		return view;
	}

	@Override 
	public void onListItemClick(ListView l, View v, int position, long id) 
	{
		super.onListItemClick(l, v, position, id);

		// Rows are told apart by their label text alone, so these literals must stay identical to
		// the map keys used in buildDataArray.
		TextView filterType = (TextView)v.findViewById(R.id.lblFilter_Type);

		if (filterType.getText().equals("Return Records Filed After") || filterType.getText().equals("Return Records Filed Before"))
		{
			DatePickerDialogFragment newFragment = DatePickerDialogFragment.newInstance();
			if (filterType.getText().equals("Return Records Filed After"))
			{
				// The request code chosen here decides whether onActivityResult writes the begin
				// or the end date key.
				newFragment.setTargetFragment(this, BEGIN_DATE_PICKER_REQUEST_CODE);
			}
			else
			{
				newFragment.setTargetFragment(this, END_DATE_PICKER_REQUEST_CODE);
			}
			newFragment.show(getFragmentManager(), "datePicker");
		}
		else
		{
			Intent intent = new Intent(getActivity(), FilterActivity.class);
			// SINGLE_TOP reuses an existing FilterActivity at the top of the stack rather than
			// stacking a second one on repeated taps.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

			if (filterType.getText().equals("Case Status"))
			{
				// If the options map has no "caseStatusNameOptions" entry, get returns null and
				// FilterActivity receives a null data array.
				intent.putExtra(FilterActivity.DATA_ARRAY_EXTRA, _usableFiltersAndValues.get("caseStatusNameOptions"));
				intent.putExtra(FilterActivity.SELECTED_VALUE_EXTRA, _payloadManager.getFilterValue(PayloadManager.PayloadFilter.PayloadFilterCaseStatus));
				intent.putExtra(FilterActivity.SELECTION_EXTRA, "Case Status");
			}

			if (filterType.getText().equals("Court Name"))
			{
				intent.putExtra(FilterActivity.DATA_ARRAY_EXTRA, _usableFiltersAndValues.get("courtNameOptions"));
				intent.putExtra(FilterActivity.SELECTED_VALUE_EXTRA, _payloadManager.getFilterValue(PayloadManager.PayloadFilter.PayloadFilterCourtName));
				intent.putExtra(FilterActivity.SELECTION_EXTRA, "Court Name");
			}

			if (filterType.getText().equals("Court Office"))
			{
				intent.putExtra(FilterActivity.DATA_ARRAY_EXTRA, _usableFiltersAndValues.get("courtOfficeNameOptions"));
				intent.putExtra(FilterActivity.SELECTED_VALUE_EXTRA, _payloadManager.getFilterValue(PayloadManager.PayloadFilter.PayloadFilterCourtOffice));
				intent.putExtra(FilterActivity.SELECTION_EXTRA, "Court Office");
			}

			if (filterType.getText().equals("Docket Type"))
			{
				intent.putExtra(FilterActivity.DATA_ARRAY_EXTRA, _usableFiltersAndValues.get("docketTypeNameOptions"));
				intent.putExtra(FilterActivity.SELECTED_VALUE_EXTRA, _payloadManager.getFilterValue(PayloadManager.PayloadFilter.PayloadFilterDocketType));
				intent.putExtra(FilterActivity.SELECTION_EXTRA, "Docket Type");
			}

			// All four option filters share one request code; the RETURN_WORKING_FILTER_EXTRA
			// string in the result says which filter was edited.
			startActivityForResult(intent, ADD_CRITERIA_REQUEST_CODE);
		}
	}
		
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or non-OK results fall through every branch, leaving the payload and the list
		// unchanged.
		if (requestCode == ADD_CRITERIA_REQUEST_CODE && resultCode == Activity.RESULT_OK)
		{
			if (data.getStringExtra(FilterActivity.RETURN_WORKING_FILTER_EXTRA).equals("Case Status"))
			{
				String selectedValue = data.getStringExtra(FilterActivity.RETURN_SELECTED_FILTER_VALUE_EXTRA);
				this.didSelectCaseStatusFilter(selectedValue);
			}

			if (data.getStringExtra(FilterActivity.RETURN_WORKING_FILTER_EXTRA).equals("Court Name"))
			{
				String selectedValue = data.getStringExtra(FilterActivity.RETURN_SELECTED_FILTER_VALUE_EXTRA);
				this.didSelectCourtNameFilter(selectedValue);
			}

			if (data.getStringExtra(FilterActivity.RETURN_WORKING_FILTER_EXTRA).equals("Court Office"))
			{
				String selectedValue = data.getStringExtra(FilterActivity.RETURN_SELECTED_FILTER_VALUE_EXTRA);
				this.didSelectCourtOfficeNameFilter(selectedValue);
			}

			if (data.getStringExtra(FilterActivity.RETURN_WORKING_FILTER_EXTRA).equals("Docket Type"))
			{
				String selectedValue = data.getStringExtra(FilterActivity.RETURN_SELECTED_FILTER_VALUE_EXTRA);
				this.didSelectDocketTypeFilter(selectedValue);
			}
		}
		else
		{
			if (requestCode == BEGIN_DATE_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK)
			{
				// A null date means the picker cleared the value: the key is removed and the row
				// falls back to "No Value Selected".
				String selectedDateValue = data.getStringExtra(DatePickerDialogFragment.SELECTED_DATE_VALUE_EXTRA);

				if (selectedDateValue != null)
				{
					_payloadManager.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_DATE_FILED_RANGE_BEGIN(), selectedDateValue);
				}
				else
				{
					_payloadManager.removeKey(GlobalDefaults.KEY_PAYLOAD_DATE_FILED_RANGE_BEGIN());
				}

				buildDataArray();
			}
			else if (requestCode == END_DATE_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK)
			{
				String selectedDateValue = data.getStringExtra(DatePickerDialogFragment.SELECTED_DATE_VALUE_EXTRA);

				if (selectedDateValue != null)
				{
					_payloadManager.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_DATE_FILED_RANGE_END(), selectedDateValue);
				}
				else
				{
					_payloadManager.removeKey(GlobalDefaults.KEY_PAYLOAD_DATE_FILED_RANGE_END());
				}

				buildDataArray();
			}
		}
	}

	/**
	 * Each didSelect method follows one rule: a non-null value overwrites the payload key, null
	 * removes it, then the list is rebuilt. Example: passing "Closed" stores it and the Case
	 * Status row shows "Closed"; passing null later removes the key and the row shows "No Value
	 * Selected".
	 */
	public void didSelectCaseStatusFilter(String selectedValue)
	{
		if (selectedValue != null)
		{
			_payloadManager.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_CASE_STATUS_NAME(), selectedValue);
		}
		else
		{
			_payloadManager.removeKey(GlobalDefaults.KEY_PAYLOAD_CASE_STATUS_NAME());
		}

		buildDataArray();
	}

	public void didSelectCourtNameFilter(String selectedValue)
	{
		if (selectedValue != null)
		{
			_payloadManager.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_COURT_NAME(), selectedValue);
		}
		else
		{
			_payloadManager.removeKey(GlobalDefaults.KEY_PAYLOAD_COURT_NAME());
		}

		buildDataArray();
	}

	public void didSelectCourtOfficeNameFilter(String selectedValue)
	{
		if (selectedValue != null)
		{
			_payloadManager.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_COURT_OFFICE_NAME(), selectedValue);
		}
		else
		{
			_payloadManager.removeKey(GlobalDefaults.KEY_PAYLOAD_COURT_OFFICE_NAME());
		}

		buildDataArray();
	}

	public void didSelectDocketTypeFilter(String selectedValue)
	{
		if (selectedValue != null)
		{
			_payloadManager.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_DOCKET_TYPE_NAME(), selectedValue);
		}
		else
		{
			_payloadManager.removeKey(GlobalDefaults.KEY_PAYLOAD_DOCKET_TYPE_NAME());
		}

		buildDataArray();
	}

	/**
	 * Rebuilds all six rows from the current payload and installs a fresh adapter, so every change
	 * to the manager must be followed by a call here to show on screen.
	 */
	private void buildDataArray()
	{
		ArrayList<Map<String,String>> data = new ArrayList<Map<String,String>>();
		Map<String,String> map;
		
		map = new HashMap<>();
		// Each row is a one-entry map from label to value. Rows are added in this fixed order,
		// matching the date-row labels tested in onListItemClick.
		map.put("Case Status", _payloadManager.populatedPayload().get(GlobalDefaults.KEY_PAYLOAD_CASE_STATUS_NAME()) != null ? _payloadManager.populatedPayload().get(GlobalDefaults.KEY_PAYLOAD_CASE_STATUS_NAME()) : NO_VALUE_SELECTED);
		data.add(map);

		map = new HashMap<>();
		map.put("Court Name", _payloadManager.populatedPayload().get(GlobalDefaults.KEY_PAYLOAD_COURT_NAME()) != null ? _payloadManager.populatedPayload().get(GlobalDefaults.KEY_PAYLOAD_COURT_NAME()) : NO_VALUE_SELECTED);
		data.add(map);

		map = new HashMap<>();
		map.put("Court Office", _payloadManager.populatedPayload().get(GlobalDefaults.KEY_PAYLOAD_COURT_OFFICE_NAME()) != null ? _payloadManager.populatedPayload().get(GlobalDefaults.KEY_PAYLOAD_COURT_OFFICE_NAME()) : NO_VALUE_SELECTED);
		data.add(map);

		map = new HashMap<>();
		map.put("Docket Type", _payloadManager.populatedPayload().get(GlobalDefaults.KEY_PAYLOAD_DOCKET_TYPE_NAME()) != null ? _payloadManager.populatedPayload().get(GlobalDefaults.KEY_PAYLOAD_DOCKET_TYPE_NAME()) : NO_VALUE_SELECTED);
		data.add(map);

		map = new HashMap<>();
		map.put("Return Records Filed After", _payloadManager.populatedPayload().get(GlobalDefaults.KEY_PAYLOAD_DATE_FILED_RANGE_BEGIN()) != null ? _payloadManager.populatedPayload().get(GlobalDefaults.KEY_PAYLOAD_DATE_FILED_RANGE_BEGIN()) : NO_VALUE_SELECTED);
		data.add(map);

		map = new HashMap<>();
		map.put("Return Records Filed Before", _payloadManager.populatedPayload().get(GlobalDefaults.KEY_PAYLOAD_DATE_FILED_RANGE_END()) != null ? _payloadManager.populatedPayload().get(GlobalDefaults.KEY_PAYLOAD_DATE_FILED_RANGE_END()) : NO_VALUE_SELECTED);
		data.add(map);

		// A new adapter replaces the old one on each rebuild rather than updating rows in place.
		setListAdapter(new AvailableFiltersAdapter(getActivity(), data));
	}
}
