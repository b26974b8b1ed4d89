/*
 * Fetches the service catalog through a JsonLoader driven by a LoaderManager. onLoadFinished
 * copies the two endpoint URLs and the information texts into the global Preferences, where the
 * static accessors and loaders such as CourtCaseLoader and CourtCaseSearchLoader read them later.
 * getConfigurationEndpoint starts each fetch, and the calling entity hears back through
 * IDefaultManagerActions on success or failure. The endpoint getters return whatever the last
 * successful catalog load stored.
 */
package us.garnotor.docket.data;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.fasterxml.jackson.databind.JsonNode;

import us.garnotor.docket.GlobalDefaults;
import us.garnotor.docket.Preferences;

//Retrieves the service endpoints and information texts and stores them in
//the global preferences. Endpoints are accessed using the static methods
//provided. Consumers should present the terms text to the user and call
//SetTOSAccepted when the user accepts them.
public class DefaultsManager implements LoaderManager.LoaderCallbacks<LoaderResult<JsonNode>> {
    private final Context _context;
    /**
     * Receives either defaultManagerFinished or defaultManagerFailed for each catalog load that
     * completes without throwing.
     */
    private final IDefaultManagerActions _callingEntity;

    public DefaultsManager(Context context, IDefaultManagerActions callingEntity) {
        _context = context;
        _callingEntity = callingEntity;
    }

    public static String CaseRetrievalEndpoint(Context context) {
        Preferences liPreferences = Preferences.getGlobalPreferences(context);
        // Returns the href last stored for the "CaseRetrieval" service; CourtCaseLoader appends
        // the encoded docket number to it.
        return liPreferences.getString(GlobalDefaults.KEY_USER_DEFAULTS_CASE_ENDPOINT());
    }

    public static String CaseSearchEndpoint(Context context) {
        Preferences liPreferences = Preferences.getGlobalPreferences(context);
        // Returns the href last stored for the "CaseSearch" service, which CourtCaseSearchLoader
        // POSTs its parameters to.
        return liPreferences.getString(GlobalDefaults.KEY_USER_DEFAULTS_SEARCH_ENDPOINT());
    }

    public void getConfigurationEndpoint(LoaderManager loaderManager) {
        // restartLoader with id 0 replaces any earlier catalog loader; WebLoader does not override
        // onStartLoading, so forceLoad is what actually starts the fetch.
        loaderManager.restartLoader(0, null, this).forceLoad();
    }

    @Override
    public Loader<LoaderResult<JsonNode>> onCreateLoader(int id, Bundle args) {
        // The id and args are ignored, so every restart fetches the same catalog URL and yields a
        // raw JSON tree.
        return new JsonLoader(_context, GlobalDefaults.KEY_GET_ALL_SERVICES_URL() + "YOUR_SERVICE_CATALOG_APP_ID");
    }

    //Stores the service endpoints and information texts and notifies the
    //calling entity; on failure, passes the first error message along.
    @Override
    public void onLoadFinished(Loader<LoaderResult<JsonNode>> loader, LoaderResult<JsonNode> result) {
        final Preferences liPreferences = Preferences.getGlobalPreferences(_context);
        // Only the first error message reaches the calling entity; any others the server returned
        // are dropped.
        if ((result.errorMessages != null)) {
            _callingEntity.defaultManagerFailed(result.errorMessages[0]);
        }
        else {
            {
                // withArray yields an empty array when "services" is missing, which leaves both
                // stored endpoints unchanged.
                JsonNode services = result.result.withArray("services");
                for (int i = 0; i < services.size(); i++) {
                    JsonNode service = services.get(i);
                    String name = service.get("name").asText();
                    // Names are matched exactly and case-sensitively; services with other names
                    // are ignored, and a later entry with the same name overwrites the href stored
                    // by an earlier one.
                    if (name.equals("CaseRetrieval"))
                        liPreferences.putString(GlobalDefaults.KEY_USER_DEFAULTS_CASE_ENDPOINT(), service.get("href").asText());
                    if (name.equals("CaseSearch"))
                        liPreferences.putString(GlobalDefaults.KEY_USER_DEFAULTS_SEARCH_ENDPOINT(), service.get("href").asText());
                }
            }

            JsonNode informationSections = result.result.withArray("informationSections");
            for (int i = 0; i < informationSections.size(); i++) {
                JsonNode section = informationSections.get(i);
                String title = section.get("title").asText();
                String value;
                String previous;
                // Each known title is stored under its own preference key; unknown titles are
                // skipped, and a repeated title keeps the last text.
                if (title.equals("Description")) {
                    value = section.get("text").asText();
                    liPreferences.putString(GlobalDefaults.KEY_DESCRIPTION_TEXT(), value);
                }
                if (title.equals("Disclaimers")) {
                    value = section.get("text").asText();
                    liPreferences.putString(GlobalDefaults.KEY_DISCLAIMERS_TEXT(), value);
                }
                if (title.equals("Legal Info")) {
                    value = section.get("text").asText();
                    liPreferences.putString(GlobalDefaults.KEY_LEGAL_TEXT(), value);
                }
                if (title.equals("Privacy Policy")) {
                    value = section.get("text").asText();
                    liPreferences.putString(GlobalDefaults.KEY_PRIVACY_POLICY_TEXT(), value);
                }
                if (title.equals("Terms and Conditions")) {
                    value = section.get("text").asText();
                    previous = liPreferences.getString(GlobalDefaults.KEY_TOS_TEXT());

                    //When the terms text is new or has changed, store it and
                    //require the user to accept it again.
                    if (previous != null) {
                        // An identical text leaves the stored acceptance flag untouched, so a user
                        // who has already accepted is not asked again.
                        if (!value.equals(previous)) {
                            liPreferences.putString(GlobalDefaults.KEY_TOS_TEXT(), value);
                            liPreferences.putBoolean(GlobalDefaults.KEY_TOS(), false);
                        }
                    } else {
                        liPreferences.putString(GlobalDefaults.KEY_TOS_TEXT(), value);
                        liPreferences.putBoolean(GlobalDefaults.KEY_TOS(), false);
                    }
                }
                if (title.equals("About")) {
                    value = section.get("text").asText();
                    liPreferences.putString(GlobalDefaults.KEY_ABOUT_TEXT(), value);
                }
            }

            // Reached after storing, even when the catalog had no services or sections.
            _callingEntity.defaultManagerFinished();
        }
     }

    /**
     * Marks the currently stored terms text as accepted; onLoadFinished clears the flag again when
     * a new or changed text arrives.
     */
    public static void SetTOSAccepted(Context context) {
        Preferences liPreferences = Preferences.getGlobalPreferences(context);
        liPreferences.putBoolean(GlobalDefaults.KEY_TOS(), true);
    }

    public static boolean UserDidAcceptTOS(Context context) {
        Preferences liPreferences = Preferences.getGlobalPreferences(context);
        // Reads the flag that onLoadFinished resets to false whenever the terms text is new or has
        // changed.
        return liPreferences.getBoolean(GlobalDefaults.KEY_TOS());
    }

    @Override public void onLoaderReset(Loader<LoaderResult<JsonNode>> loader) { /* NOP */ }
}
