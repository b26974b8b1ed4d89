/*
 * Loads one court case by docket number in the background and shows it as a list of docket
 * sections, with a progress dialog while the load runs and an error dialog if it fails. onCreate
 * shows the progress dialog and restarts loader 0 with the fragment arguments. onLoadFinished
 * posts the result to the UI thread. There the result is either held in _pendingResult while the
 * fragment is paused, or applied: progress is dismissed, then an error is shown, or _sectionMap
 * and the list adapter are built. Tapping a section row, cancelling progress and acknowledging an
 * error all go through the host activity's ICallback.
 */
package us.garnotor.docket.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import us.garnotor.docket.FavoritesManager;
import us.garnotor.docket.GlobalDefaults;
import us.garnotor.docket.HistoryManager;
import us.garnotor.docket.R;
import us.garnotor.docket.adapters.SummaryActivityAdapter;
import us.garnotor.docket.data.CourtCaseLoader;
import us.garnotor.docket.data.LoaderResult;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.CourtCaseSummary;

public class DocketFragment extends ListFragment implements LoaderManager.LoaderCallbacks<LoaderResult<CourtCase>> {
    /**
     * Contract for the host activity. onAttach casts the activity to it, so a host that does not
     * implement it throws ClassCastException on attach.
     */
    public interface ICallback {
        /**
         * sectionMap is the same list the adapter was built from; disclosureLabel is the title
         * text of the tapped row.
         */
        void showDisclosure(String courtSystem, String docketNumber, ArrayList<Pair<String, String>> sectionMap, String disclosureLabel);
        void caseLoaded(CourtCaseSummary summary);
        void close();
    }

    /**
     * Magic numbers used for request codes
     */
    private static final int PROGRESS_REQUEST_CODE = 0;
    /**
     * Request codes that tell onActivityResult which dialog sent the result.
     */
    private static final int ERROR_ALERT_REQUEST_CODE = 1;

    public static final String DOCKET_NUMBER_EXTRA = DocketFragment.class.getCanonicalName() + ".docketNumber";

    /**
     * The docket number is kept in the arguments bundle, which survives recreation, and the same
     * bundle is later passed to the loader.
     */
    public static DocketFragment newInstance(String docketNumber) {
        DocketFragment fragment = new DocketFragment();

        Bundle args = new Bundle();
        args.putString(DOCKET_NUMBER_EXTRA, docketNumber);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Each pair holds a section title and its comma-separated subsection names. Its indexes line
     * up with list row positions, including the leading non-section rows.
     */
    private ArrayList<Pair<String, String>> _sectionMap;

    /**
     * Null until a successful result is applied. Rows that can be tapped exist only after the
     * adapter is set in that same step.
     */
    private CourtCase _courtCase;

    private String _docketNumber;

    /**
     * Shown in onCreate and dismissed when a result is applied.
     */
    private ProgressDialogFragment _progressFragment;

    private ICallback _callingEntity;

    /**
     * Set true in onResume and false in onPause. The posted result runnable reads it to choose
     * between applying the result and deferring it.
     */
    private boolean _isVisible = false;

    /**
     * A result that arrived while paused, handled at the next resume.
     */
    private LoaderResult<CourtCase> _pendingResult;

    public CourtCase getCourtCase() {
        return this._courtCase;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This requires creation through newInstance; otherwise getArguments() is null and this
        // line throws.
        _docketNumber = getArguments().getString(DOCKET_NUMBER_EXTRA);

        // A dialog restored with a recreated fragment belongs to the earlier load.
        ProgressDialogFragment restored = (ProgressDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("progress");
        if (restored != null) restored.dismiss();
        // The "progress" tag is reused so that a later recreation can find and dismiss this
        // dialog. showCancel true adds a Cancel button, whose result reaches onActivityResult
        // through the target.
        _progressFragment = ProgressDialogFragment.newInstance("Building Docket", "Please Wait", true);
        _progressFragment.setTargetFragment(this, PROGRESS_REQUEST_CODE);
        _progressFragment.show(getActivity().getSupportFragmentManager(), "progress");

        // restartLoader replaces any existing loader with id 0, so a recreated fragment loads
        // again, and forceLoad starts the load immediately.
        LoaderManager.getInstance(this).restartLoader(0, getArguments(), this).forceLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_results, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this._callingEntity = (ICallback)activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        this._isVisible = true;
        // This runs after _isVisible is set, so the runnable posted again by onLoadFinished takes
        // the apply branch. The loader argument is null because onLoadFinished does not read it.
        if (_pendingResult != null) {
            onLoadFinished(null, _pendingResult);
            _pendingResult = null;
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // index zero is never a section; index 1 is not one in appellate cases
        if (!(position == 0 || (_courtCase.ID.caseSystem.equals(GlobalDefaults.KEY_COURT_SYSTEM_APPELLATE()) && position == 1))) {
            // The title text shown in the tapped row becomes the disclosure label.
            TextView lblTitle = (TextView)v.findViewById(R.id.lblTitle);
            this._callingEntity.showDisclosure(_courtCase.ID.caseSystem, _courtCase.docketNumber, _sectionMap, lblTitle.getText().toString());
        }
    }

    /**
     * Creates the loader for the docket number in the given arguments
     * @param id The loader ID
     * @param args Parameters to the loader
     */
    @Override public Loader<LoaderResult<CourtCase>> onCreateLoader(int id, Bundle args) {
        // args is the bundle given to restartLoader, i.e. the fragment arguments holding the
        // docket number.
        return new CourtCaseLoader(getActivity(), args.getString(DOCKET_NUMBER_EXTRA));
    }

    /**
     * This method is invoked by the support framework on the UI thread
     * @param loader The loader that finished
     * @param courtCaseResult The loaded result
     */
    @Override public void onLoadFinished(
            Loader<LoaderResult<CourtCase>> loader, final LoaderResult<CourtCase> courtCaseResult) {
        // Without a view there is no list to fill, so the result is dropped here rather than
        // deferred.
        if (getView() == null) {
            return;
        }

        // post callback; it only acts when this fragment is visible
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // If the fragment is paused when this runs, the result waits for onResume.
                if (!_isVisible) {
                    _pendingResult = courtCaseResult;
                }
                else {
                    // Progress is dismissed first on both the error path and the success path.
                    _progressFragment.dismiss();
                    // A non-null errorMessages marks a failed load; only its first message is
                    // shown.
                    if (courtCaseResult.errorMessages != null) {
                        // remove from favorites and history if this was a not found error
                        if (courtCaseResult.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                            FavoritesManager.removeCaseFromFavorites(getActivity(), _docketNumber);
                            HistoryManager.removeCaseFromHistory(getActivity(), _docketNumber);
                        }
                        // display dialog, when dialog is closed, finish activity
                        AlertDialogFragment dlg = AlertDialogFragment.newInstance(
                                "Attention",
                                courtCaseResult.errorMessages[0]);
                        // When the alert returns RESULT_OK with this code, onActivityResult asks
                        // the host to close.
                        dlg.setTargetFragment(DocketFragment.this, ERROR_ALERT_REQUEST_CODE);
                        dlg.show(getFragmentManager(), "error");
                    }
                    else {
                        // assign court case for disclosure & callback
                        _courtCase = courtCaseResult.result;

                        // The host receives the summary before the list is built.
                        _callingEntity.caseLoaded(_courtCase.getSummary());

                        // build docket sections and set adapter
                        _sectionMap = constructDocketSections();
                        SummaryActivityAdapter docketViewAdapter =
                                new SummaryActivityAdapter(getActivity(), _courtCase, _sectionMap);
                        setListAdapter(docketViewAdapter);
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        this._isVisible = false;
    }

    /**
     * Nothing from the loader is held here that needs releasing; the applied case stays in
     * _courtCase.
     */
    @Override public void onLoaderReset(Loader<LoaderResult<CourtCase>> loader) {

    }

    /**
     * Builds the section list for the case's court system, with leading non-section rows so that
     * indexes match list rows. A system matching none of the three keys gets an empty list.
     * Magisterial Civil and Landlord/Tenant cases get four sections; other magisterial types get
     * five. For example, a civil case with a petitioner, no defendant and no offense properties
     * gets the filing text "Complaint Data, Case Information, Petitioner Information".
     */
    private ArrayList<Pair<String, String>> constructDocketSections() {
        ArrayList<Pair<String, String>> docketSections = new ArrayList<>();

        // Magisterial
        if (_courtCase.ID.caseSystem.equals(GlobalDefaults.KEY_COURT_SYSTEM_MAGISTERIAL())) {
            // Add empty section header to account for case title cell
            docketSections.add(new ImmutablePair<>("PLACEHOLDER", "PLACEHOLDER"));

            if (_courtCase.caseCategory.docketType.name.equals("Civil") || _courtCase.caseCategory.docketType.name.equals("Landlord/Tenant")) {
                final StringBuilder builder = new StringBuilder();
                builder.append("Complaint Data, Case Information");
                if(_courtCase.casePetitioner() != null){
                    builder.append(", Petitioner Information");
                }
                if(_courtCase.caseDefendant() != null){
                    builder.append(", Defendant Information");
                }
                if (_courtCase.offenseProperties().size() > 0) {
                    builder.append(", Act 90 of 2010 Property Information");
                }
                docketSections.add(new ImmutablePair<>("Filing Information", builder.toString()));
                docketSections.add(new ImmutablePair<>("Case Actions", "Case Status Information, Case Status, Calendar Events, Docket Entry"));
                docketSections.add(new ImmutablePair<>("Participants", "Case Participants, Attorneys"));
                docketSections.add(new ImmutablePair<>("Disposition Summary", "Dispositions, Civil Disposition/Judgment Details"));
            } else {
                final StringBuilder builder = new StringBuilder();
                // Every part before "Charges" ends in ", ". With neither party present, the text
                // is "Complaint Data, Case Information, Charges".
                builder.append("Complaint Data, Case Information, ");
                if(_courtCase.casePetitioner() != null){
                    builder.append("Petitioner Information, ");
                }
                if(_courtCase.caseDefendant() != null){
                    builder.append("Defendant Information, ");
                }
                builder.append("Charges");
                if (_courtCase.offenseProperties().size() > 0) {
                    builder.append(", Act 90 of 2010 Property Information");
                }
                docketSections.add(new ImmutablePair<>("Filing Information", builder.toString()));
                docketSections.add(new ImmutablePair<>("Case Actions", "Bail, Confinement, Case Status Information, Case Status, Calendar Events, Docket Entry"));
                docketSections.add(new ImmutablePair<>("Disposition", "Disposition / Sentencing Details"));
                docketSections.add(new ImmutablePair<>("Participants", "Case Participants, Attorneys"));
                docketSections.add(new ImmutablePair<>("Case Financials", "Assessment Grand Totals, Payment Plan"));
            }
        }

        // CPCMS
        if (_courtCase.ID.caseSystem.equals(GlobalDefaults.KEY_COURT_SYSTEM_COMMON_PLEAS())) {
            // Add empty section header to account for case title cell
            docketSections.add(new ImmutablePair<>("PLACEHOLDER", "PLACEHOLDER"));

            final StringBuilder sbFilingInfo = new StringBuilder();
            // The separators are split around the optional parts. With related cases and no
            // parties, the text becomes "Complaint Data, Case Information, Related Cases,
            // Origination, Charges".
            sbFilingInfo.append("Complaint Data, Case Information,");
            if (_courtCase.getRelatedSummaries().size() > 0) {
                sbFilingInfo.append(" Related Cases,");
            }

            sbFilingInfo.append(" Origination, ");
            if(_courtCase.casePetitioner() != null){
                sbFilingInfo.append("Petitioner Information, ");
            }
            if(_courtCase.caseDefendant() != null){
                sbFilingInfo.append("Defendant Information, ");
            }

            sbFilingInfo.append("Charges");
            if (_courtCase.offenseProperties().size() > 0) {
                sbFilingInfo.append(", Act 90 of 2010 Property Information");
            }

            docketSections.add(new ImmutablePair<>("Filing Information", sbFilingInfo.toString()));

            docketSections.add(new ImmutablePair<>("Case Actions", "Bail, Confinement, Case Status Information, Case Status, Cross Court Dockets, Calendar Events, Docket Entry"));
            docketSections.add(new ImmutablePair<>("Participants", "Case Participants, Attorneys"));
            docketSections.add(new ImmutablePair<>("Disposition", "Disposition Sentencing / Penalties, Linked Sentences"));
            docketSections.add(new ImmutablePair<>("Case Financials", "Assessment Grand Totals, Payment Plan"));
        }

        // PACMS
        if (_courtCase.ID.caseSystem.equals(GlobalDefaults.KEY_COURT_SYSTEM_APPELLATE())) {
            // Add "CASEFLAGS" header
            docketSections.add(new ImmutablePair<>("CASEFLAGS", "CASEFLAGS"));

            // Add empty section header to account for case title cell
            docketSections.add(new ImmutablePair<>("PLACEHOLDER", "PLACEHOLDER"));

            docketSections.add(new ImmutablePair<>("Case Profile", "Caption, Case Information, Original Record Content, Consolidated Cases, Related Cases"));
            docketSections.add(new ImmutablePair<>("Session", "Session Information, Briefing Schedule"));
            docketSections.add(new ImmutablePair<>("Actions", "Docket Entry, Cross Court Actions"));
            docketSections.add(new ImmutablePair<>("Lower Court Information", "Agency/Trial Court Information"));
            docketSections.add(new ImmutablePair<>("Participants", "Counsel Information"));
            docketSections.add(new ImmutablePair<>("Disposition", "Disposition Information, Reargument/Reconsideration/Remittal"));
            // The supreme and intermediate rows are added together, and only when
            // supremeCourtInformation is present.
            if (_courtCase.supremeCourtInformation != null) {
                docketSections.add(new ImmutablePair<>("Supreme Court Information", "Supreme Court Information"));
                docketSections.add(new ImmutablePair<>("Intermediate Court Information", "Intermediate Court Information"));
            }
            docketSections.add(new ImmutablePair<>("Financials", "Fee Information"));
        }

        return docketSections;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelling the progress dialog abandons the load, so the host is asked to close.
        if (requestCode == PROGRESS_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
            _callingEntity.close();
        }
        else if (requestCode == ERROR_ALERT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            _callingEntity.close();
        }
    }
}
