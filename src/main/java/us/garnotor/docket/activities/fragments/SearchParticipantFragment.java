/*
 * Collects a participant's last name, optional first name and optional date of birth, checks them
 * and hands a filled PayloadManager to the host to run the search. The date field opens a date
 * picker on focus or tap, and the picked date comes back through onActivityResult into the field.
 * On search, the last name is required and any date must parse entirely as a US short date;
 * updatePayload then writes the fields into the manager, which is created once in onCreate and
 * reused for every search.
 */
package us.garnotor.docket.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.Locale;

import us.garnotor.docket.GlobalDefaults;
import us.garnotor.docket.PayloadManager;
import us.garnotor.docket.R;

public class SearchParticipantFragment extends Fragment {
    private static final int DATE_PICKER_REQUEST_CODE = 0;

    private ICallback _callingEntity;
    private EditText _txtFirstName;
    private EditText _txtLastName;
    private EditText _txtDOB;
    private Button _btnSearch;
    /**
     * The same manager is reused for every search from this screen, so fields from an earlier
     * search stay in it unless they are overwritten or removed.
     */
    private PayloadManager _payloadManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _payloadManager = new PayloadManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_participant, container, false);

        _btnSearch = v.findViewById(R.id.btnSearch);
        _btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The alert has no target fragment, so nothing comes back when it is dismissed.
                if (_txtLastName.getText().length() == 0) {
                    AlertDialogFragment alert = AlertDialogFragment.newInstance("Attention", "You must enter a Last Name before searching.");
                    alert.show(getFragmentManager(), "error");
                    return;
                }

                if (_txtDOB.getText().length() != 0) {
                    // Non-lenient US short format: "3/14/85" parses fully, while "13/40/85" fails
                    // and leaves the position at 0.
                    DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.US);
                    df.setLenient(false);

                    ParsePosition parsePosition = new ParsePosition(0);
                    df.parse(_txtDOB.getText().toString(), parsePosition);

                    // parse with a ParsePosition does not throw, so the position is checked
                    // instead; "3/14/85x" stops at index 7 against a length of 8 and is rejected.
                    if (parsePosition.getIndex() != _txtDOB.getText().length()) {
                        AlertDialogFragment alert = AlertDialogFragment.newInstance("Attention", "The Date of Birth is invalid.");
                        alert.show(getFragmentManager(), "error");

                        return;
                    }
                }

                updatePayload();

                _callingEntity.showResults(_payloadManager);
            }
        });

        _txtLastName = v.findViewById(R.id.txtSearchParticipantLastName);
        _txtLastName.setImeOptions(EditorInfo.IME_ACTION_DONE);

        _txtFirstName = v.findViewById(R.id.txtSearchParticipantFirstName);
        _txtFirstName.setImeOptions(EditorInfo.IME_ACTION_DONE);

        _txtDOB = v.findViewById(R.id.txtSearchParticipantDOB);
        // Focus and click both open the picker, so a tap still opens it when the field already has
        // focus.
        _txtDOB.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    DatePickerDialogFragment picker = DatePickerDialogFragment.newInstance();
                    picker.setTargetFragment(SearchParticipantFragment.this, DATE_PICKER_REQUEST_CODE);
                    picker.show(getFragmentManager(), "datePicker");
                }
            }
        });
        _txtDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialogFragment picker = DatePickerDialogFragment.newInstance();
                picker.setTargetFragment(SearchParticipantFragment.this, DATE_PICKER_REQUEST_CODE);
                picker.show(getFragmentManager(), "datePicker");
            }
        });

        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement ICallback, or this cast throws when the fragment
        // attaches.
        _callingEntity = (ICallback) activity;
    }

    private void updatePayload() {
        _payloadManager.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_PARTICIPANT_LAST_NAME(), _txtLastName.getText().toString());

        _payloadManager.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_PARTICIPANT_FIRST_NAME(), _txtFirstName.getText().toString());

        // Any date that passed the check has more than one character; an empty field removes the
        // key so a date from an earlier search does not stay in the reused manager.
        if (_txtDOB.getText().toString().length() > 1) {
            _payloadManager.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_DOB(), _txtDOB.getText().toString());
        } else {
            _payloadManager.removeKey(GlobalDefaults.KEY_PAYLOAD_DOB());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if ((requestCode == DATE_PICKER_REQUEST_CODE) && (resultCode == Activity.RESULT_OK)) {
            // The field takes the picker's text as is; the search button then checks it like typed
            // input.
            String selectedDate = intent.getStringExtra(DatePickerDialogFragment.SELECTED_DATE_VALUE_EXTRA);
            _txtDOB.setText(selectedDate);
        }
    }

    public interface ICallback {
        void showResults(PayloadManager payloadManager);
    }
}
