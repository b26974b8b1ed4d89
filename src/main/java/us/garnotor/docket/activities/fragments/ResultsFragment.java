/*
 * Shows a list of court case summaries in one of three modes: favorites and history are read from
 * local managers on each resume, and search results are fetched by a loader built from a
 * PayloadManager. In Results mode, onCreate calls performSearchWithPayloadManager, which shows a
 * progress dialog and restarts loader 0 with the manager in its arguments. onCreateLoader turns
 * that manager's payload into a CourtCaseSearchLoader, and onLoadFinished posts the outcome to a
 * runnable that records the result id and filters and fills the RecyclerView through
 * showSummaries. Every dialog targets this fragment with a request code, and onActivityResult
 * routes the answers to closing the host, removing a favorite or clearing history.
 */
package us.garnotor.docket.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import us.garnotor.docket.FavoritesManager;
import us.garnotor.docket.GlobalDefaults;
import us.garnotor.docket.HistoryManager;
import us.garnotor.docket.PayloadManager;
import us.garnotor.docket.R;
import us.garnotor.docket.data.CourtCaseSearchLoader;
import us.garnotor.docket.data.CourtCaseSearchResults;
import us.garnotor.docket.data.LoaderResult;
import us.garnotor.docket.model.CourtCaseSummary;

public class ResultsFragment extends Fragment implements LoaderManager.LoaderCallbacks<LoaderResult<CourtCaseSearchResults>> {
    /**
     * Bundle keys are prefixed with the canonical class name; PAYLOAD_MANAGER_EXTRA is used for
     * the fragment arguments, the saved state and the loader arguments alike.
     */
    private static final String DISPLAY_TYPE_EXTRA = ResultsFragment.class.getCanonicalName() + ".displayType";
    private static final String PAYLOAD_MANAGER_EXTRA = ResultsFragment.class.getCanonicalName() + ".payloadManager";
    private static final String INITIAL_LOAD_COMPLETED_EXTRA = ResultsFragment.class.getCanonicalName() + ".initialLoadCompleted";
    /**
     * Request codes are handed to dialogs through setTargetFragment and matched in
     * onActivityResult; IGNORE_REQUEST_CODE has no branch there, so a dialog answering with it
     * changes nothing.
     */
    private static final int PROGRESS_REQUEST_CODE = 0;
    private static final int ERROR_ALERT_REQUEST_CODE = 1;
    private static final int IGNORE_REQUEST_CODE = 2;
    private static final int REMOVE_FAVORITE_REQUEST_CODE = 3;
    private static final int CLEAR_HISTORY_REQUEST_CODE = 4;
    /**
     * Set by performSearchWithPayloadManager, given the result id in onLoadFinished, saved in
     * onSaveInstanceState and passed to showFilter.
     */
    private PayloadManager _payloadManager;
    private DisplayType _displayType;
    private ICallback _callingEntity;
    /**
     * Becomes true once a search returns at least one summary, and decides whether an empty result
     * closes the screen or only notifies.
     */
    private boolean _initialLoadCompleted;
    /**
     * The click handler reads rows from this list by adapter position, so it must be the list that
     * the current adapter shows.
     */
    private ArrayList<CourtCaseSummary> _summaries;
    private boolean _isVisible = false;
    private ProgressDialogFragment _progress;
    // A search result that arrived while paused, handled at the next resume.
    private LoaderResult<CourtCaseSearchResults> _pendingResults;
    private RecyclerView _listView;
    /**
     * Filter names mapped to their values from the last shown search result; it stays null until a
     * result is shown.
     */
    private HashMap<String, ArrayList<String>> _usableFiltersAndValues;

    /**
     * The payload manager is only read back in Results mode; both values go in as Serializable
     * arguments.
     */
    public static ResultsFragment newInstance(DisplayType displayType, PayloadManager payloadManager) {
        ResultsFragment f = new ResultsFragment();

        Bundle b = new Bundle();
        b.putSerializable(DISPLAY_TYPE_EXTRA, displayType);
        b.putSerializable(PAYLOAD_MANAGER_EXTRA, payloadManager);

        f.setArguments(b);

        return f;
    }

    /**
     * Maps a display type to a fixed title; the default branch returns an empty string.
     */
    public static String getTitle(DisplayType displayType) {
        final String val;

        switch (displayType) {
            case Favorites:
                val = "Favorites";
                break;
            case History:
                val = "History";
                break;
            case Results:
                val = "Search Results";
                break;
            default:
                val = "";
                break;
        }

        return val;
    }

    /**
     * Holds the list it is given; showSummaries builds a new adapter each time instead of changing
     * this one.
     */
    public class CourtCaseSummaryAdapter extends RecyclerView.Adapter<CourtCaseSummaryAdapter.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView txtDocket;
            private final TextView txtCourtOffice;
            private final TextView txtShortCaption;
            /**
             * Set on each bind, so a long press opens the dialog for the docket this recycled
             * holder currently shows.
             */
            private String docketNumber;

            ViewHolder(View itemView) {
                super(itemView);

                txtDocket = itemView.findViewById(R.id.lblDocket);
                txtCourtOffice = itemView.findViewById(R.id.lblCourtOffice);
                txtShortCaption = itemView.findViewById(R.id.lblShortCaption);
            }
        }

        private final ArrayList<CourtCaseSummary> _values;

        CourtCaseSummaryAdapter(ArrayList<CourtCaseSummary> values) {
            _values = values;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.cell_results, parent, false);

            final ViewHolder holder = new ViewHolder(view);

            // The listener is attached once per holder, so getAdapterPosition finds the current
            // row at click time, not the row bound when the holder was created.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CourtCaseSummary summary = _summaries.get(holder.getAdapterPosition());

                    _callingEntity.showDocket(summary.docketNumber);
                }
            });

            // Only favorites get the long-press removal; the dialog carries holder.docketNumber,
            // which onActivityResult reads back from DATA_EXTRA.
            if (_displayType == DisplayType.Favorites) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        AlertDialogFragment alert = AlertDialogFragment.newInstance("Remove Favorite", "Are you sure you want to remove this case from your favorites?", "Remove", "Cancel", holder.docketNumber);
                        alert.setTargetFragment(ResultsFragment.this, REMOVE_FAVORITE_REQUEST_CODE);
                        alert.show(getFragmentManager(), "favorite");

                        return true;
                    }
                });
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Rows alternate backgrounds by position: even positions (0, 2, 4) take the first
            // color and odd positions take the second.
            if (position % 2 == 0) {
                holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#E6EAEE"));
            }

            CourtCaseSummary summary = _values.get(position);

            holder.docketNumber = summary.docketNumber;
            holder.txtDocket.setText(summary.docketNumber);
            holder.txtCourtOffice.setText(summary.courtOffice.displayName);
            holder.txtShortCaption.setText(summary.shortCaption);
        }

        @Override
        public int getItemCount() {
            return _values.size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // The display type always comes from the arguments, because it is not written to the saved
        // state.
        _displayType = (DisplayType) getArguments().getSerializable(DISPLAY_TYPE_EXTRA);

        // Only Results mode searches on create, and it does so again on every recreation, using
        // the saved manager (which may hold a result id or a later filtered payload) instead of
        // the original argument.
        if (_displayType == DisplayType.Results) {
            PayloadManager pm;

            if (savedInstanceState == null) {
                pm = (PayloadManager) getArguments().getSerializable(PAYLOAD_MANAGER_EXTRA);
                _initialLoadCompleted = false;
            } else {
                pm = (PayloadManager) savedInstanceState.getSerializable(PAYLOAD_MANAGER_EXTRA);
                _initialLoadCompleted = savedInstanceState.getBoolean(INITIAL_LOAD_COMPLETED_EXTRA, false);
            }

            performSearchWithPayloadManager(pm);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so that a recreated fragment repeats the latest search instead of the one it was
        // first created with.
        outState.putSerializable(PAYLOAD_MANAGER_EXTRA, _payloadManager);
        outState.putBoolean(INITIAL_LOAD_COMPLETED_EXTRA, _initialLoadCompleted);
    }

    @Override
    public void onResume() {
        super.onResume();

        _isVisible = true;
        // Replays a result held back while paused; onLoadFinished ignores the null loader and
        // posts a runnable that runs after this method, when _isVisible is already true.
        if (_pendingResults != null) {
            onLoadFinished(null, _pendingResults);
            _pendingResults = null;
        }

        // Favorites and history are reread on every resume; Results mode does nothing here.
        switch (_displayType) {
            case Favorites:
                showFavorites();
                break;
            case History:
                showHistory();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_results_recycler_view, container, false);

        // showSummaries sets its adapter on this view, so it can only run after onCreateView.
        _listView = v.findViewById(android.R.id.list);

        return v;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // History gets the clear-history menu and Results gets the filter menu; Favorites has no
        // menu.
        if (_displayType == DisplayType.History) {
            menuInflater.inflate(R.menu.menu_results_history, menu);
        }

        if (_displayType == DisplayType.Results) {
            menuInflater.inflate(R.menu.menu_results, menu);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement ICallback, or this cast throws when the fragment
        // attaches.
        _callingEntity = (ICallback) activity;
    }

    public void showHistory() {
        ArrayList<CourtCaseSummary> history = HistoryManager.getHistory(getActivity());

        showSummaries(history);
    }

    /**
     * An empty list shows an alert with ERROR_ALERT_REQUEST_CODE, so confirming it closes the
     * host; the list view keeps whatever adapter it had before.
     */
    public void showFavorites() {
        ArrayList<CourtCaseSummary> favorites = FavoritesManager.getFavorites(getActivity());

        if (favorites.size() == 0) {
            AlertDialogFragment alert = AlertDialogFragment.newInstance("No Favorites", "To add favorites, tap the yellow star found at the top of the screen while viewing docket information.");
            alert.setTargetFragment(this, ResultsFragment.ERROR_ALERT_REQUEST_CODE);
            alert.show(getFragmentManager(), "error");
        } else {
            showSummaries(favorites);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.action_clearhistory) {
            AlertDialogFragment alert = AlertDialogFragment.newInstance("Clear History", "Are you sure you want to clear your history? This cannot be undone.", "Clear", "No");
            // Confirming this dialog clears history through the CLEAR_HISTORY_REQUEST_CODE
            // branch of onActivityResult.
            alert.setTargetFragment(this, CLEAR_HISTORY_REQUEST_CODE);
            alert.show(getFragmentManager(), "favorites");

            return true;
        } else if (itemId == R.id.action_filter) {
            // The filter values come from the last shown result and are null if no result has been
            // shown yet.
            _callingEntity.showFilter(_payloadManager, _usableFiltersAndValues);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Restarts loader 0, so a new call (for example with a filtered manager from the host)
     * replaces any earlier load; forceLoad starts it at once, and a progress dialog that reports
     * RESULT_CANCELED closes the host.
     */
    public void performSearchWithPayloadManager(PayloadManager payloadManager) {
        // A dialog restored with a recreated fragment belongs to the earlier search.
        ProgressDialogFragment restored = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("progress");
        if (restored != null) restored.dismiss();
        _progress = ProgressDialogFragment.newInstance("Please Wait", "Searching ...", true);
        _progress.setTargetFragment(this, PROGRESS_REQUEST_CODE);
        _progress.show(getFragmentManager(), "progress");

        // Stored before the load starts, so onLoadFinished writes the result id into this same
        // manager.
        _payloadManager = payloadManager;

        Bundle args = new Bundle();
        args.putSerializable(PAYLOAD_MANAGER_EXTRA, payloadManager);
        getLoaderManager().restartLoader(0, args, this).forceLoad();
    }

    @Override
    public Loader<LoaderResult<CourtCaseSearchResults>> onCreateLoader(int id, Bundle args) {
        PayloadManager pm = (PayloadManager) args.getSerializable(PAYLOAD_MANAGER_EXTRA);

        // The payload is built from the manager at loader creation, so changes made to the manager
        // afterwards do not reach this load.
        Map<String, String> payload = pm.populatedPayload();

        return new CourtCaseSearchLoader(getActivity(), payload);
    }

    @Override
    public void onLoadFinished(Loader<LoaderResult<CourtCaseSearchResults>> loader, final LoaderResult<CourtCaseSearchResults> searchResults) {
        // With no view the result is dropped and is not kept as pending.
        if (getView() == null) return;

        // The result is handled in a posted runnable, or at the next resume if the fragment has
        // paused by then.
        Handler h = new Handler();

        h.post(new Runnable() {

            @Override
            public void run() {
                if (!_isVisible) {
                    _pendingResults = searchResults;
                    return;
                }

                // _progress is the dialog shown by performSearchWithPayloadManager, which runs
                // before any load.
                _progress.dismiss();

                // Only the first error message is shown; its confirmation closes the host, and the
                // list and payload stay unchanged.
                if (searchResults.errorMessages != null) {
                    AlertDialogFragment alert = AlertDialogFragment.newInstance("Attention", searchResults.errorMessages[0]);
                    alert.setTargetFragment(ResultsFragment.this, ERROR_ALERT_REQUEST_CODE);
                    alert.show(getFragmentManager(), "error");
                    return;
                }

                if (searchResults.result.summaries.size() == 0) {
                    // An empty first search closes the screen; later empty (filtered) searches only notify.
                    AlertDialogFragment alert = AlertDialogFragment.newInstance("Sorry", "There were no results using those search options.");
                    // For example, an empty first search uses ERROR_ALERT_REQUEST_CODE and stops
                    // here; after a successful load, an empty filtered search uses
                    // IGNORE_REQUEST_CODE and goes on to record the id and show the empty list.
                    alert.setTargetFragment(ResultsFragment.this, _initialLoadCompleted ? ResultsFragment.IGNORE_REQUEST_CODE : ResultsFragment.ERROR_ALERT_REQUEST_CODE);
                    alert.show(getFragmentManager(), "error");

                    if (!_initialLoadCompleted) return;
                } else {
                    _initialLoadCompleted = true;
                }

                // Records the result id under the payload id key, in the manager that is saved and
                // handed to showFilter.
                _payloadManager.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_ID(), searchResults.result.id);
                _usableFiltersAndValues = searchResults.result.usableFiltersAndValues;

                showSummaries(searchResults.result.summaries);
            }
        });
    }

    private void showSummaries(ArrayList<CourtCaseSummary> summaries) {
        _summaries = summaries;

        // The adapter gets the same list as _summaries, so the positions used in the click handler
        // match the rows shown.
        _listView.setAdapter(new CourtCaseSummaryAdapter(_summaries));
    }

    /**
     * Calling showFavorites again rereads the list, or shows the no-favorites alert when the last
     * one was removed.
     */
    private void removeFromFavoritesList(String docketNumber) {
        FavoritesManager.removeCaseFromFavorites(getActivity(), docketNumber);

        showFavorites();

        Toast.makeText(getActivity(), "Removed from Favorites", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<CourtCaseSearchResults>> loader) {

    }

    /**
     * Progress cancelled or error alert confirmed closes the host; confirmed removal and
     * clear-history requests update the stored list and redraw it; any other code or result is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if ((requestCode == PROGRESS_REQUEST_CODE) && (resultCode == Activity.RESULT_CANCELED)) {
            _callingEntity.close();
        } else if ((requestCode == ERROR_ALERT_REQUEST_CODE) && (resultCode == Activity.RESULT_OK)) {
            _callingEntity.close();
        } else if ((requestCode == REMOVE_FAVORITE_REQUEST_CODE) && (resultCode == Activity.RESULT_OK)) {
            // The docket number comes from the data given to the dialog in the long-press handler.
            removeFromFavoritesList((String) intent.getSerializableExtra(AlertDialogFragment.DATA_EXTRA));
        } else if ((requestCode == CLEAR_HISTORY_REQUEST_CODE) && (resultCode == Activity.RESULT_OK)) {
            HistoryManager.clearHistory(getActivity());
            showHistory();

            Toast.makeText(getActivity(), "History Cleared", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // A result posted after this point is stored in _pendingResults until the next resume.
        _isVisible = false;
    }

    public enum DisplayType {
        Favorites, History, Results
    }

    public interface ICallback {
        void showDocket(String docketNumber);

        void showFilter(PayloadManager payloadManager, HashMap<String, ArrayList<String>> filter);

        void close();
    }
}
