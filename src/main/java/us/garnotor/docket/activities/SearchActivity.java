/*
 * Lets the user type one value for a search option chosen on the previous screen, then either
 * opens a single docket directly or builds a PayloadManager query and opens the results list. The
 * option label read in onCreate drives the title, the input hint, the article in the empty-input
 * alert and which payload key updatePayload fills. The click listener reads _txtSearchOption,
 * which is assigned later in onCreate; this works because clicks can only arrive after onCreate
 * returns.
 */
package us.garnotor.docket.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import us.garnotor.docket.GlobalDefaults;
import us.garnotor.docket.PayloadManager;
import us.garnotor.docket.R;
import us.garnotor.docket.activities.fragments.AlertDialogFragment;
import us.garnotor.docket.activities.fragments.ResultsFragment;

public class SearchActivity extends BaseActivity {

    /**
     * Key for the option label sent by the selecting screen; the canonical class name prefix keeps
     * it apart from other extras.
     */
    public static final String SEARCH_OPTION_EXTRA = SearchActivity.class.getCanonicalName() + ".searchOption";

    public String selectedSearchOption;

    EditText _txtSearchOption;
    Button _btnSearch;

    private PayloadManager _payloadManager;

    Context _alertContext = this;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // The label must be non-empty, since the alert text takes its first character.
        selectedSearchOption = getIntent().getStringExtra(SEARCH_OPTION_EXTRA);

        setTitle(selectedSearchOption);

        _btnSearch = (Button)findViewById(R.id.btnSearch);
        _btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_txtSearchOption.getText().toString().length() == 0) {
                    // The article is chosen by testing the first letter against vowels of both
                    // cases: "Organization Name" gives "an Organization Name", "Docket Number"
                    // gives "a Docket Number".
                    AlertDialogFragment dialog = AlertDialogFragment.newInstance("Attention",
                            String.format("You must enter %1$s %2$s before searching.",
                                    "AEIOUaeiou".indexOf(selectedSearchOption.charAt(0)) != -1 ? "an" : "a",
                                    selectedSearchOption));
                    dialog.show(getSupportFragmentManager(), "error");
                } else {
                    // Docket numbers skip the payload and go straight to the docket screen; the
                    // text is upper-cased with the default locale, so "ab12" is sent as "AB12".
                    if (selectedSearchOption.equals("Docket Number")) {
                        Intent docketIntent = new Intent(SearchActivity.this, DocketActivity.class);
                        docketIntent.putExtra(DocketActivity.DOCKET_NUMBER_EXTRA, _txtSearchOption.getText().toString().toUpperCase());
                        // SINGLE_TOP reuses the target if it is already on top of the task instead
                        // of stacking a second copy.
                        docketIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(docketIntent);
                    } else {
                        // The payload must be filled before the manager is put into the intent.
                        updatePayload();

                        // Display results from the payload manager
                        Intent docketIntent = new Intent(SearchActivity.this, ResultsActivity.class);
                        docketIntent.putExtra(ResultsActivity.DISPLAY_TYPE_EXTRA, ResultsFragment.DisplayType.Results);
                        docketIntent.putExtra(ResultsActivity.PAYLOAD_MANAGER_EXTRA, _payloadManager);
                        docketIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(docketIntent);
                    }
                }
            }
        });


        _txtSearchOption = (EditText)findViewById(R.id.txtSearchOption);
        _txtSearchOption.setHint(selectedSearchOption);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // One manager lives for the whole activity and is sent with every results search made from
        // this screen.
        _payloadManager = new PayloadManager();
    }

    /**
     * Maps the four labels that have payload keys to their key; any other label leaves the manager
     * untouched. The text is stored as typed, without upper-casing or trimming.
     */
    private void updatePayload(){

        if(selectedSearchOption.equals("Offense Tracking Number")){
            _payloadManager.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_OFFENSE_TRACKING_NUMBER(), _txtSearchOption.getText().toString());
        }
        if(selectedSearchOption.equals("Police Incident Number")){
            _payloadManager.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_POLICE_INCIDENT_NUMBER(), _txtSearchOption.getText().toString());
        }
        if(selectedSearchOption.equals("State Identification Number")){
            _payloadManager.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_STATE_ID_NUMBER(), _txtSearchOption.getText().toString());
        }
        if(selectedSearchOption.equals("Organization Name")){
            _payloadManager.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_ORGANIZATION_NAME(), _txtSearchOption.getText().toString());
        }
    }

}
