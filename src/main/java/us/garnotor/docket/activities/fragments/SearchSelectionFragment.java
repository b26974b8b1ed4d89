/*
 * Lists the available search types and runs a configuration sync each time the screen resumes.
 * init shows a progress dialog and asks a DefaultsManager to fetch the configuration through this
 * fragment's loader manager. The manager reports back through defaultManagerFinished or
 * defaultManagerFailed, and each posts its work to a runnable that acts only while the fragment is
 * resumed. On success the dialog closes and the host is asked to show the terms of service if they
 * have not been accepted. On failure an alert is shown, and confirming it closes the host, as does
 * cancelling the progress dialog.
 */
package us.garnotor.docket.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import java.util.ArrayList;

import us.garnotor.docket.R;
import us.garnotor.docket.data.DefaultsManager;
import us.garnotor.docket.data.IDefaultManagerActions;

public class SearchSelectionFragment extends ListFragment implements IDefaultManagerActions {
    /**
     * Request codes matched in onActivityResult for the progress dialog and the connection error
     * alert.
     */
    private static final int PROGRESS_REQUEST_CODE = 0;
    private static final int ERROR_ALERT_REQUEST_CODE = 1;
    private ICallback _callingEntity;
    private ProgressDialogFragment _syncAlert;

    /**
     * True between onResume and onPause; sync callbacks that arrive while it is false are dropped,
     * and the next resume starts a new sync.
     */
    private boolean _isVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is built on every create, as a list adapter is not saved with the state. Each
        // label text is passed to showSearch as the search type, so the labels must match what the
        // host expects.
        ArrayList<String> values = new ArrayList<>();
        values.add("Docket Number");
        values.add("Participant Name");
        values.add("Organization Name");
        values.add("Offense Tracking Number");
        values.add("Police Incident Number");
        values.add("State Identification Number");

        // Each row uses the platform's single-line list item layout.
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, values));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement ICallback, or this cast throws when the fragment
        // attaches.
        _callingEntity = (ICallback) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_results, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        _isVisible = true;

        // The sync runs on every resume, including a return from another screen.
        init();
    }

    private void init() {
        // A dialog left by a sync that ended while paused, or restored with a recreated fragment.
        ProgressDialogFragment earlier = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("sync");
        if (earlier != null) earlier.dismiss();
        _syncAlert = ProgressDialogFragment.newInstance("Syncing", "Please Wait ...", true);
        _syncAlert.setTargetFragment(this, PROGRESS_REQUEST_CODE);
        _syncAlert.show(getFragmentManager(), "sync");

        new DefaultsManager(getActivity(), this).getConfigurationEndpoint(getLoaderManager());
    }

    private void checkTOS() {
        if (!DefaultsManager.UserDidAcceptTOS(getActivity())) {
            _callingEntity.showTOS();
        }
    }

    @Override
    public void defaultManagerFinished() {
        // The Handler is bound to the looper of the thread that calls this method, so the runnable
        // runs after the current callback returns.
        Handler h = new Handler();

        h.post(new Runnable() {
            @Override
            public void run() {
                if (!_isVisible) return;

                // _syncAlert is the dialog shown by the init call that started this sync.
                _syncAlert.dismiss();

                checkTOS();
            }
        });
    }

    @Override
    public void defaultManagerFailed(final String message) {
        Handler h = new Handler();

        h.post(new Runnable() {
            @Override
            public void run() {
                if (!_isVisible) return;

                _syncAlert.dismiss();

                AlertDialogFragment alert = AlertDialogFragment.newInstance("Connection Problem", message);
                alert.setTargetFragment(SearchSelectionFragment.this, ERROR_ALERT_REQUEST_CODE);
                alert.show(getFragmentManager(), "error");
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The row's label text is passed on as the search type.
        _callingEntity.showSearch((String) l.getItemAtPosition(position));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelling the sync dialog or confirming the connection error closes the host; any other
        // code or result is ignored.
        if ((requestCode == PROGRESS_REQUEST_CODE) && (resultCode == Activity.RESULT_CANCELED)) {
            _callingEntity.close();
        } else if ((requestCode == ERROR_ALERT_REQUEST_CODE) && (resultCode == Activity.RESULT_OK)) {
            _callingEntity.close();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        _isVisible = false;
    }

    public interface ICallback {
        void close();

        void showSearch(String searchType);

        void showTOS();
    }
}
