/*
 * Hosts the fragment where the user picks filter values for a search, then returns the edited
 * payload to the caller. The launching activity passes a payload manager and a map of usable
 * filters and their values as serializable extras, and the fragment edits that payload. The apply
 * menu item resets the paging values and sends the payload back with RESULT_OK before finishing.
 */
package us.garnotor.docket.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;

import us.garnotor.docket.GlobalDefaults;
import us.garnotor.docket.PayloadManager;
import us.garnotor.docket.R;
import us.garnotor.docket.activities.fragments.AvailableFilterFragment;

public class AvailableFilterActivity extends BaseActivity {

    /**
     * Extra keys are prefixed with the canonical class name so they don't collide with other
     * activities' extras.
     */
    public static final String USABLE_FILTERS_AND_VALUES_EXTRA = AvailableFilterActivity.class.getCanonicalName() + ".usableFiltersAndValues";
    public static final String PAYLOAD_MANAGER_EXTRA = AvailableFilterActivity.class.getCanonicalName() + ".payloadManager";

    /**
     * On recreation this points at the restored fragment, so applyFilter reads the payload the
     * user actually edited.
     */
    private AvailableFilterFragment _availableFilterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // get parameters
        Intent intent = getIntent();
        // Unchecked cast: the caller must put a HashMap of String to ArrayList of String under
        // this key.
        HashMap<String,ArrayList<String>> usableFiltersAndValues = (HashMap<String,ArrayList<String>>) intent.getSerializableExtra(USABLE_FILTERS_AND_VALUES_EXTRA);
        PayloadManager payloadManager = (PayloadManager) intent.getSerializableExtra(PAYLOAD_MANAGER_EXTRA);

        _availableFilterFragment = AvailableFilterFragment.newInstance(payloadManager,usableFiltersAndValues);
        FragmentManager manager = getSupportFragmentManager();
        // A recreated activity keeps the fragment restored from its saved state.
        if (savedInstanceState == null) manager.beginTransaction().add(R.id.fragmentContainer, _availableFilterFragment).commit();
        else _availableFilterFragment = (AvailableFilterFragment) manager.findFragmentById(R.id.fragmentContainer);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_available_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_apply_filter) {
            // The super call below still runs after applying, so other items such as home-as-up
            // keep their default handling.
            applyFilter();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the start index and sets the end index to "49" before returning, so the filtered
     * search does not keep the old paging window.
     */
    private void applyFilter() {
        PayloadManager manager = _availableFilterFragment.getPayloadManager();
        manager.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_START_INDEX(), "");
        manager.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_END_INDEX(), "49");

        Intent resultIntent = new Intent();
        // The edited manager goes back as a serializable extra under this activity's key.
        // ResultsActivity reads that key in onActivityResult.
        resultIntent.putExtra(AvailableFilterActivity.PAYLOAD_MANAGER_EXTRA, manager);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }
}
