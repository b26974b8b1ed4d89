/*
 * Base for the drilldown screens. It reads the working group, data lists, section names, selected
 * parent and docket number from the launching intent, then loads the court case for that docket
 * number in the background. onCreate stores the extras in protected fields before starting loader
 * 0, so subclasses can read them in displayCourtCase. onLoadFinished shows the first error message
 * in a dialog instead of calling displayCourtCase.
 */
package us.garnotor.docket.activities.disclosures.drilldowns;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import us.garnotor.docket.R;
import us.garnotor.docket.Utilities;
import us.garnotor.docket.activities.BaseActivity;
import us.garnotor.docket.activities.fragments.AlertDialogFragment;
import us.garnotor.docket.data.CourtCaseLoader;
import us.garnotor.docket.data.LoaderResult;
import us.garnotor.docket.model.CourtCase;

/**
 * The DrilldownActivity loads a court case and shows the details
 * belonging to a selected row of a disclosure group.
 */
public abstract class DrilldownActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<LoaderResult<CourtCase>> {

    public static final String WORKING_GROUP_EXTRA = DrilldownActivity.class.getCanonicalName() + ".workingGroup";
    public static final String DATA_EXTRA = DrilldownActivity.class.getCanonicalName() + ".data";
    public static final String SECTIONS_EXTRA = DrilldownActivity.class.getCanonicalName() + ".sections";
    /**
     * This key carries DrilldownActivity's class-name prefix, so it differs from
     * DisclosureActivity's docket number key; launchers must use this constant.
     */
    public static final String DOCKET_NUMBER_EXTRA = DrilldownActivity.class.getCanonicalName() + ".docketNumber";
    public static final String SELECTED_PARENT_EXTRA = DrilldownActivity.class.getCanonicalName() + ".selectedParent";

    /**
     * Filled in onCreate from the intent extras; each one is null when its extra is absent.
     */
    protected String _workingGroup;
    protected Object _data;
    protected String[] _sections;
    protected Object _selectedParent;

    /**
     * Handles an activity creation for the drilldown page
     *
     * @param savedInstanceState The previously saved state of this activity, if any
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclosure);
        Intent intent = getIntent();

        _workingGroup = intent.getStringExtra(WORKING_GROUP_EXTRA);
        _data = intent.getSerializableExtra(DATA_EXTRA);
        _sections = intent.getStringArrayExtra(SECTIONS_EXTRA);
        _selectedParent = intent.getSerializableExtra(SELECTED_PARENT_EXTRA);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (_workingGroup != null) {
            // Without a working group the activity keeps its default title.
            setTitle(_workingGroup);
        }

        if (!Utilities.IsTablet(this)) {
            // Phones are held in landscape; tablets keep their normal orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        Bundle loaderArgs = new Bundle();
        loaderArgs.putString(DOCKET_NUMBER_EXTRA, getIntent().getStringExtra(DOCKET_NUMBER_EXTRA));

        // restartLoader discards any earlier loader with id 0 and calls onCreateLoader with these
        // arguments; forceLoad starts the load right away.
        getSupportLoaderManager().restartLoader(0, loaderArgs, this).forceLoad();
    }

    protected abstract void displayCourtCase(CourtCase courtCase);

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
