/*
 * Shows the values of one filter in a fragment and returns the filter and the chosen value to the
 * caller. The caller passes the values, the currently selected value and the filter name. The
 * fragment then calls selectedFilterAndValue, which puts both strings in the result with RESULT_OK
 * and finishes.
 */
package us.garnotor.docket.activities;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.fragments.FilterFragment;

public class FilterActivity extends BaseActivity implements FilterFragment.IFilterSelectionActions {

    /**
     * Keys for the input extras: the value list, the current value and the filter name.
     */
    public static final String DATA_ARRAY_EXTRA = FilterActivity.class.getCanonicalName() + ".dataArray";
    public static final String SELECTED_VALUE_EXTRA = FilterActivity.class.getCanonicalName() + ".selectedValue";
    public static final String SELECTION_EXTRA = FilterActivity.class.getCanonicalName() + ".selection";

    /**
     * Keys for the two strings returned to the caller in the result intent.
     */
    public static final String RETURN_WORKING_FILTER_EXTRA = FilterActivity.class.getCanonicalName() + ".workingFilter";
    public static final String RETURN_SELECTED_FILTER_VALUE_EXTRA = FilterActivity.class.getCanonicalName() + ".selectedFilterValue";

    public ArrayList<String> dataArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // get parameters
        Intent intent = getIntent();
        dataArray = intent.getStringArrayListExtra(DATA_ARRAY_EXTRA);
        String selectedValue = intent.getStringExtra(SELECTED_VALUE_EXTRA);
        String selection = intent.getStringExtra(SELECTION_EXTRA);
        // The filter name is also used as the screen title.
        setTitle(selection);

        FilterFragment filterFragment = FilterFragment.newInstance(dataArray,selectedValue,selection);
        // Uses the platform android.app FragmentManager, not the support manager used by the other
        // activities here, so FilterFragment has to be a platform fragment for add() to accept it.
        FragmentManager manager = getFragmentManager();
        // A recreated activity keeps the fragment restored from its saved state.
        if (savedInstanceState == null) manager.beginTransaction().add(R.id.fragmentContainer, filterFragment).commit();
    }

    @Override
    public void selectedFilterAndValue(String filter, String value) {
        // The result carries both the filter and its chosen value, so the caller can tell which
        // filter was edited.
        Intent i = new Intent();
        i.putExtra(FilterActivity.RETURN_WORKING_FILTER_EXTRA, filter);
        i.putExtra(FilterActivity.RETURN_SELECTED_FILTER_VALUE_EXTRA, value);
        setResult(Activity.RESULT_OK, i);
        finish();
    }
}
