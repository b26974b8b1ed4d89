/*
 * Hosts SearchParticipantFragment, which collects the participant fields and hands a filled
 * PayloadManager back through the ICallback showResults method; the activity then opens the
 * results list with it.
 */
package us.garnotor.docket.activities;

import android.content.Intent;
import android.os.Bundle;

import us.garnotor.docket.PayloadManager;
import us.garnotor.docket.R;
import us.garnotor.docket.activities.fragments.ResultsFragment;
import us.garnotor.docket.activities.fragments.SearchParticipantFragment;

public class SearchParticipantActivity extends BaseActivity implements SearchParticipantFragment.ICallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);

        // A recreated activity keeps the fragment restored from its saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, new SearchParticipantFragment())
                    .commit();
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Called by the fragment; the manager is passed on as received, so building the query stays in
     * the fragment and this method only routes it, with SINGLE_TOP reusing a results screen
     * already on top.
     */
    @Override
    public void showResults(PayloadManager payloadManager) {
        Intent resultsIntent = new Intent(this, ResultsActivity.class);
        resultsIntent.putExtra(ResultsActivity.DISPLAY_TYPE_EXTRA, ResultsFragment.DisplayType.Results);
        resultsIntent.putExtra(ResultsActivity.PAYLOAD_MANAGER_EXTRA, payloadManager);
        resultsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(resultsIntent);
    }
}
