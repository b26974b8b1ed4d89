/*
 * Shows one court case docket in a fragment, keeps the favorites star in the action bar in step
 * with stored favorites, records the case in history and opens disclosure screens. The docket
 * number arrives as an extra. The fragment loads the case and calls caseLoaded, which sets the
 * title and the star and, on a fresh launch only, adds the case to history. The menu can be
 * created before or after the case loads, so both paths call setFavoriteMenuState, and it does
 * nothing until both the menu item and the docket number exist.
 */
package us.garnotor.docket.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import org.apache.commons.lang3.tuple.Pair;

import us.garnotor.docket.FavoritesManager;
import us.garnotor.docket.GlobalDefaults;
import us.garnotor.docket.HistoryManager;
import us.garnotor.docket.R;
import us.garnotor.docket.activities.disclosures.AppellateDisclosureActivity;
import us.garnotor.docket.activities.disclosures.CommonPleasDisclosureActivity;
import us.garnotor.docket.activities.disclosures.DisclosureActivity;
import us.garnotor.docket.activities.disclosures.MagisterialDisclosureActivity;
import us.garnotor.docket.activities.fragments.AlertDialogFragment;
import us.garnotor.docket.activities.fragments.DocketFragment;
import us.garnotor.docket.model.CourtCaseSummary;

public class DocketActivity extends BaseActivity implements DocketFragment.ICallback {

    public static final String DOCKET_NUMBER_EXTRA = DocketActivity.class.getCanonicalName() + ".docketNumber";

    private MenuItem _favoriteMenuItem;

    /**
     * True only on a fresh launch with no saved state, and cleared after the first caseLoaded, so
     * recreation or a second load adds no duplicate history entry.
     */
    private boolean _firstTimeLoaded;// For history

    /**
     * Null until caseLoaded runs; while it is null, setFavoriteMenuState() leaves the star as it
     * is.
     */
    private String _docketNumber;

    /**
     * On recreation this is replaced by the restored fragment, so later calls reach the fragment
     * that loaded the case.
     */
    private DocketFragment docketFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _firstTimeLoaded = savedInstanceState == null ? true : false;
        setContentView(R.layout.activity_fragment_container);

        // get parameters
        Intent intent = getIntent();
        String docketNumber = intent.getStringExtra(DOCKET_NUMBER_EXTRA);

        docketFragment = DocketFragment.newInstance(docketNumber);
        FragmentManager manager = getSupportFragmentManager();
        // A recreated activity keeps the fragment restored from its saved state.
        if (savedInstanceState == null) manager.beginTransaction().add(R.id.fragmentContainer, docketFragment).commit();
        else docketFragment = (DocketFragment) manager.findFragmentById(R.id.fragmentContainer);

        // The title starts as the extra's value, and caseLoaded replaces it with the loaded
        // summary's docket number.
        setTitle(docketNumber);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_summary, menu);

        // Kept so that later favorite changes can update this item's checked state, icon and
        // title.
        _favoriteMenuItem = menu.findItem(R.id.action_favorites_toggle);
        setFavoriteMenuState();
        return true;
    }

    @Override
    public void caseLoaded(CourtCaseSummary summary)
    {
        setTitle(_docketNumber = summary.docketNumber);
        setFavoriteMenuState();
        if (_firstTimeLoaded)
        {
            // Add to History
            HistoryManager.addToHistory(this, summary);
            _firstTimeLoaded = false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_favorites_toggle) {
            // Unchecked means the case is not a favorite yet, so the tap adds it. The returned
            // status decides the outcome: "limit" shows an error dialog and leaves the star off,
            // "success" turns the star on, and any other string changes nothing.
            if(!item.isChecked()) {
                // Reads the case straight from the fragment, so the case must already be loaded
                // when the star is tapped.
                String actionResult = FavoritesManager.addCaseToFavorites(this, docketFragment.getCourtCase().getSummary());
                if (actionResult.equals("limit")) {
                    AlertDialogFragment dialog = AlertDialogFragment.newInstance("Favorite Limit Reached", "You have reached the maximum number of favorites allowed. " +
                            "Please remove some before trying to add more.");
                    dialog.show(getSupportFragmentManager(), "error");
                } else if (actionResult.equals("success")) {
                    setFavoriteMenuState(true);
                    Toast.makeText(this, "Added to Favorites", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Removal uses the court case's own docketNumber and resets the star without
                // checking a result.
                FavoritesManager.removeCaseFromFavorites(this, docketFragment.getCourtCase().docketNumber);
                setFavoriteMenuState(false);
                Toast.makeText(this, "Removed from Favorites", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up the stored favorite status for the current docket number and shows it. Before
     * caseLoaded sets that number it does nothing.
     */
    private void setFavoriteMenuState() {
        if (_docketNumber != null) {
            boolean caseIsFavorite = FavoritesManager.caseIsInFavorites(
                    DocketActivity.this,
                    _docketNumber);
            setFavoriteMenuState(caseIsFavorite);
        }
    }

    /**
     * Does nothing until the menu exists. The checked state set here is what onOptionsItemSelected
     * reads to choose between adding and removing.
     */
    private void setFavoriteMenuState(boolean isChecked){
        if (_favoriteMenuItem != null) {
            _favoriteMenuItem.setChecked(isChecked);

            if (!isChecked) {
                _favoriteMenuItem.setIcon(android.R.drawable.btn_star_big_off);
                _favoriteMenuItem.setTitle("Add to Favorites");
            } else {
                _favoriteMenuItem.setIcon(android.R.drawable.btn_star_big_on);
                _favoriteMenuItem.setTitle("Remove from Favorites");
            }
        }
    }

    @Override
    public void showDisclosure(String courtSystem, String docketNumber, ArrayList<Pair<String,String>> sectionMap, String targetSection)
    {
        // Picks the disclosure activity class that matches the court system key; each of the three
        // checks is independent.
        Intent intent = null;

        if (courtSystem.equals(GlobalDefaults.KEY_COURT_SYSTEM_MAGISTERIAL()))
            intent = new Intent(this, MagisterialDisclosureActivity.class);

        if (courtSystem.equals(GlobalDefaults.KEY_COURT_SYSTEM_COMMON_PLEAS()))
            intent = new Intent(this, CommonPleasDisclosureActivity.class);

        if (courtSystem.equals(GlobalDefaults.KEY_COURT_SYSTEM_APPELLATE()))
            intent = new Intent(this, AppellateDisclosureActivity.class);

        // Passes the section map, the target section and the docket number under
        // DisclosureActivity's extra keys.
        intent.putExtra(DisclosureActivity.SECTION_MAP_EXTRA, sectionMap);
        intent.putExtra(DisclosureActivity.TARGET_SECTION_EXTRA, targetSection);
        intent.putExtra(DisclosureActivity.DOCKET_NUMBER_EXTRA, docketNumber);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); // don't re-create
        startActivity(intent);
    }

    @Override
    public void close() {
        finish();
    }
}
