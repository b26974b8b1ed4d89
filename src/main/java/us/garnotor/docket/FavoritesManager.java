/*
 * Keeps saved cases as one list of CourtCaseSummary objects in a single Couchbase Lite document,
 * under the "summaries" property. Each change loads the whole list with getFavorites, edits it in
 * memory and saves it back whole with updateFavorites. Entries are matched by docket number.
 * migrateLegacyFavorites imports the older preference-stored list once.
 */
package us.garnotor.docket;

import android.content.Context;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.Document;
import com.couchbase.lite.UnsavedRevision;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import us.garnotor.docket.data.CouchbaseHelper;
import us.garnotor.docket.data.JacksonHelper;
import us.garnotor.docket.model.CourtCaseSummary;

public class FavoritesManager {

    private static final String DOCUMENT_ID = "Favorites";

    private static final int MAX_ITEMS = 100;

    private static final String SUMMARIES_KEY = "summaries";

    /**
     * Returns "limit" when 100 entries are stored, "fail" when the docket number is already
     * present, and "success" after saving. The limit is checked first, so a full list reports
     * "limit" even for a duplicate.
     */
    public static String addCaseToFavorites(Context context, final CourtCaseSummary caseSummary) {
        ArrayList<CourtCaseSummary> favorites = getFavorites(context);
        if (favorites.size() >= MAX_ITEMS) {
            return "limit";
        }
        if (caseIsInFavorites(favorites, caseSummary.docketNumber)) {
            return "fail";
        }
        favorites.add(caseSummary);
        updateFavorites(context, favorites);
        return "success";
    }

    public static boolean caseIsInFavorites(Context context, String docketNumber) {
        return caseIsInFavorites(getFavorites(context), docketNumber);
    }

    private static boolean caseIsInFavorites(ArrayList<CourtCaseSummary> favorites, String docketNumber) {
        boolean result = false;
        for (CourtCaseSummary summary : favorites) {
            if (summary.docketNumber.equals(docketNumber)){
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Removes every matching entry, not only the first, and saves the list even if nothing
     * matched.
     */
    public static void removeCaseFromFavorites(Context context, String docketNumber) {

        ArrayList<CourtCaseSummary> favorites = getFavorites(context);

        // remove case
        Iterator<CourtCaseSummary> iterator = favorites.iterator();
        while (iterator.hasNext()) {
            CourtCaseSummary summary = iterator.next();
            if (summary.docketNumber.equals(docketNumber)){
                iterator.remove();
            }
        }

        // save updated favorites
        updateFavorites(context, favorites);
    }

    public static ArrayList<CourtCaseSummary> getFavorites(Context context) {
        ArrayList<CourtCaseSummary> favorites;
        Database database = CouchbaseHelper.getDatabase(context);
        // getExistingDocument does not create the document, so reading leaves none behind and a
        // fresh install gets an empty list.
        Document document = database.getExistingDocument(DOCUMENT_ID);
        if (document == null) {
            favorites = new ArrayList<>();
        } else {
            Map<String, Object> documentMap = document.getProperties();
            Object summaries = documentMap.get(SUMMARIES_KEY);
            favorites = JacksonHelper.getObjectMapper().convertValue(summaries, new TypeReference<ArrayList<CourtCaseSummary>>() {});
        }
        return favorites;
    }

    private static void updateFavorites(Context context, final ArrayList<CourtCaseSummary> favorites) {
        Database database = CouchbaseHelper.getDatabase(context);
        // getDocument creates the document on the first save.
        Document document = database.getDocument(DOCUMENT_ID);
        try {
            document.update(new Document.DocumentUpdater() {
                @Override
                public boolean update(UnsavedRevision newRevision) {
                    // The list is converted to plain lists and maps so the revision holds
                    // JSON-compatible values; returning true lets the revision be saved.
                    newRevision.getProperties().put(SUMMARIES_KEY, JacksonHelper.getObjectMapper().convertValue(favorites, ArrayList.class));
                    return true;
                }
            });
        } catch (CouchbaseLiteException e) {
            // A failed save becomes an unchecked Error that reaches the caller.
            throw new Error("Error saving favorites.", e);
        }
    }

    /**
     * Moves favorites stored in the legacy preferences into Couchbase Lite
     */
    public static void migrateLegacyFavorites(Context context) {
        // Preferences.getGlobalPreferences calls this method while building its singleton, after
        // it has assigned the instance, so this call gets that instance back instead of recursing.
        Preferences prefs = Preferences.getGlobalPreferences(context);
        ArrayList<String> strings = prefs.getFavorites();
        if (strings != null) {
            ArrayList<CourtCaseSummary> summaries = new ArrayList<>();
            for (String favorite : strings) {
                try {
                    // Entries that fail to decode are dropped, and the rest are kept in their
                    // stored order.
                    CourtCaseSummary summary = prefs.fromString(favorite);
                    summaries.add(summary);
                } catch (Exception e) {
                    // skip it
                }
            }
            // Replaces the whole stored list, then deletes the legacy preference so the import
            // runs only once.
            updateFavorites(context, summaries);
            prefs.removeFavorites();
        }
    }
}
