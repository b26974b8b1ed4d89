/*
 * Shows search results in a fragment and routes its requests. Tapping a result opens
 * DocketActivity, and the filter action opens AvailableFilterActivity for a result. The payload
 * manager that comes back is handed to the fragment, which reruns the search with it. The display
 * type and the starting payload arrive as serializable extras, and the display type also sets the
 * title.
 */
package us.garnotor.docket.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;

import us.garnotor.docket.PayloadManager;
import us.garnotor.docket.R;
import us.garnotor.docket.activities.fragments.ResultsFragment;

public class ResultsActivity extends BaseActivity implements ResultsFragment.ICallback {

    /**
     * Matched in onActivityResult to recognise the reply from the filter screen.
     */
    private static final int FILTER_REQUEST_CODE = 0;

    public static final String DISPLAY_TYPE_EXTRA = ResultsActivity.class.getCanonicalName() + ".displayType";
    public static final String PAYLOAD_MANAGER_EXTRA = ResultsActivity.class.getCanonicalName() + ".payloadManager";

    private ResultsFragment _resultsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // get parameters
        Intent intent = getIntent();
        // Unchecked casts: the caller must put a DisplayType and a PayloadManager under these
        // keys.
        ResultsFragment.DisplayType displayType = (ResultsFragment.DisplayType) intent.getSerializableExtra(DISPLAY_TYPE_EXTRA);
        PayloadManager payloadManager = (PayloadManager) intent.getSerializableExtra(PAYLOAD_MANAGER_EXTRA);

        _resultsFragment = ResultsFragment.newInstance(displayType,payloadManager);
        FragmentManager manager = getSupportFragmentManager();
        // A recreated activity keeps the fragment restored from its saved state.
        if (savedInstanceState == null) manager.beginTransaction().add(R.id.fragmentContainer, _resultsFragment).commit();
        else _resultsFragment = (ResultsFragment) manager.findFragmentById(R.id.fragmentContainer);

        // The title comes from the display type, so it stays the same whatever the payload holds.
        setTitle(ResultsFragment.getTitle(displayType));

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void showDocket(String docketNumber) {
        Intent intent = new Intent(this, DocketActivity.class);
        intent.putExtra(DocketActivity.DOCKET_NUMBER_EXTRA, docketNumber);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); // don't re-create
        startActivity(intent);
    }

    @Override
    public void showFilter(PayloadManager payloadManager, HashMap<String,ArrayList<String>> usableFilters) {
        Intent intent = new Intent(this, AvailableFilterActivity.class);
        intent.putExtra(AvailableFilterActivity.PAYLOAD_MANAGER_EXTRA, payloadManager);
        intent.putExtra(AvailableFilterActivity.USABLE_FILTERS_AND_VALUES_EXTRA, usableFilters);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); // don't re-create
        // Waits for a result, which arrives in onActivityResult under FILTER_REQUEST_CODE.
        startActivityForResult(intent, FILTER_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if(requestCode == FILTER_REQUEST_CODE) {
            // Only an OK result reruns the search; backing out returns RESULT_CANCELED and keeps
            // the current results.
            if (resultCode == Activity.RESULT_OK) {
                // Reads the payload under AvailableFilterActivity's key, the same key its
                // applyFilter writes.
                PayloadManager payloadManager = (PayloadManager) intent.getSerializableExtra(AvailableFilterActivity.PAYLOAD_MANAGER_EXTRA);
                // Uses the fragment reference that onCreate set, which is the restored one after
                // recreation.
                _resultsFragment.performSearchWithPayloadManager(payloadManager);
            }
        }
    }

    @Override
    public void close() {
        finish();
    }
}
