/*
 * Shows a single-choice list of values for one filter, headed by a "No Value Selected" entry, with
 * the current value checked. Tapping a row reports the filter's working title and the chosen value
 * to the host activity, which must implement IFilterSelectionActions. The header entry is reported
 * as null. A null current value is shown as the header being checked.
 */
package us.garnotor.docket.activities.fragments;

import android.app.Activity;
import android.app.ListFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import us.garnotor.docket.R;

public class FilterFragment extends ListFragment {
    public interface IFilterSelectionActions {
        void selectedFilterAndValue(String filterName, String filterValue);
    }

    /**
     * Argument keys; the values are read back in onCreate, so they survive recreation.
     */
    private static final String DATA_EXTRA = FilterFragment.class.getCanonicalName() + ".data";
    private static final String CURRENT_VALUE_EXTRA = FilterFragment.class.getCanonicalName() + ".currentValue";
    private static final String WORKING_TITLE_EXTRA = FilterFragment.class.getCanonicalName() + ".workingTitle";

    public static FilterFragment newInstance(ArrayList<String> data, String currentValue, String workingTitle) {
        FilterFragment fragment = new FilterFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(DATA_EXTRA, data);
        args.putString(CURRENT_VALUE_EXTRA, currentValue);
        args.putString(WORKING_TITLE_EXTRA, workingTitle);
        fragment.setArguments(args);
        return fragment;
    }

    ArrayList<String> _data;
    String _currentValue;

    private IFilterSelectionActions _callingEntity;
    private String _workingTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _data = getArguments().getStringArrayList(DATA_EXTRA);
        _currentValue = getArguments().getString(CURRENT_VALUE_EXTRA);
        _workingTitle = getArguments().getString(WORKING_TITLE_EXTRA);

        // The copy keeps the header insertion below from changing the list read from the
        // arguments.
        if (_data == null) {
            _data = new ArrayList<>();
        } else {
            _data = new ArrayList<>(_data);
        }
        // With the header at index 0, each real value sits one position after its place in the
        // given data.
        _data.add(0, "No Value Selected");

        // A null current value maps to the header, so the header row gets checked.
        if (_currentValue==null) { _currentValue = "No Value Selected"; }

        // The adapter is set on every create, as a list adapter is not saved with the state.
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, _data));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_results, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // indexOf gives the first matching row, or -1 when the current value is not in the list.
        getListView().setItemChecked(_data.indexOf(_currentValue), true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        _callingEntity = (IFilterSelectionActions)activity;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The header row is turned back into null for the callback.
        String target = (String)l.getItemAtPosition(position);
        _callingEntity.selectedFilterAndValue(
                _workingTitle,
                target.equals("No Value Selected") ? null : target);
    }
}
