/*
 * Base for the disclosure screens. It reads the chosen group and the group-to-sections map from
 * the launching intent, then loads the court case for the docket number in the background.
 * onCreate copies the docket number into loader arguments and restarts loader 0. onCreateLoader
 * turns those arguments into a CourtCaseLoader, and onLoadFinished either shows the first error
 * message in a dialog or passes the case to the subclass's displayCourtCase. While displaying,
 * subclasses can call sections() to learn which sections of the chosen group to show.
 */
package us.garnotor.docket.activities.disclosures;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.BaseActivity;
import us.garnotor.docket.activities.fragments.AlertDialogFragment;
import us.garnotor.docket.data.CourtCaseLoader;
import us.garnotor.docket.data.LoaderResult;
import us.garnotor.docket.model.CourtCase;

/**
 * The DisclosureActivity loads a court case and shows the sections
 * of the selected disclosure group.
 */
public abstract class DisclosureActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<LoaderResult<CourtCase>> {

    /**
     * Keys are prefixed with the canonical class name so they don't clash with other extras, e.g.
     * "us.garnotor.docket.activities.disclosures.DisclosureActivity.docketNumber".
     */
    public static final String DOCKET_NUMBER_EXTRA = DisclosureActivity.class.getCanonicalName() + ".docketNumber";
    public static final String SECTION_MAP_EXTRA = DisclosureActivity.class.getCanonicalName() + ".sectionMap";
    public static final String TARGET_SECTION_EXTRA = DisclosureActivity.class.getCanonicalName() + ".targetSection";

    /**
     * Pairs of a group name and its comma-separated section names, read from the intent in
     * onCreate; sections() searches it for targetSection.
     */
    private List<Pair<String,String>> sectionMap;
    private String targetSection;

    /**
     * Handles an activity creation for the disclosure page
     *
     * @param savedInstanceState The previously saved state of this activity, if any
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclosure);
        Intent intent = getIntent();

        // The extra must hold a serializable list of pairs; the cast is unchecked, so a wrong
        // element type only fails later, when an element is read as a Pair.
        sectionMap = (List<Pair<String, String>>) intent.getSerializableExtra(SECTION_MAP_EXTRA);
        targetSection = intent.getStringExtra(TARGET_SECTION_EXTRA);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Phones are held in landscape; tablets keep their normal orientation.
        if (!Utilities.IsTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        setTitle(targetSection);

        Bundle loaderArgs = new Bundle();
        loaderArgs.putString(DOCKET_NUMBER_EXTRA, getIntent().getStringExtra(DOCKET_NUMBER_EXTRA));

        // restartLoader drops any earlier loader with id 0 and builds a new one through
        // onCreateLoader; forceLoad starts the load at once.
        getSupportLoaderManager().restartLoader(0, loaderArgs, this).forceLoad();
    }

    protected abstract void displayCourtCase(CourtCase courtCase);

    /**
     * Every pair is checked, so if several pairs share the group name, the last one wins. The
     * split does not trim, so "Bail, Docket Entry" gives "Bail" and " Docket Entry".
     */
    public String[] sections() {
        String sectionString = null;
        for (Pair<String,String> p : sectionMap) {
            if(p.getLeft().equals(targetSection)) {
                sectionString = p.getRight();
            }
        }

        return sectionString.split(",");
    }

    @Override
    public Loader<LoaderResult<CourtCase>> onCreateLoader(int id, Bundle args) {
        return new CourtCaseLoader(this, args.getString(DOCKET_NUMBER_EXTRA));
    }

    @Override
    public void onLoadFinished(Loader<LoaderResult<CourtCase>> loader, LoaderResult<CourtCase> data) {

        // A failed load shows its first message instead of a case.
        if (data.errorMessages != null) {
            AlertDialogFragment.newInstance("Attention", data.errorMessages[0]).show(getSupportFragmentManager(), "error");
            return;
        }

        CourtCase courtCase = data.result;

        this.displayCourtCase(courtCase);
    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<CourtCase>> loader) {
    }
}
