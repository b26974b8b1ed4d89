/*
 * Keeps a most-recent-first list of up to ten viewed cases in a single Couchbase Lite document,
 * stored like favorites under "summaries". Each operation loads the whole list, changes it in
 * memory and saves the whole list back. migrateLegacyHistory imports the older preference-based
 * history once.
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

public class HistoryManager {

    private static final String DOCUMENT_ID = "History";

    private static final int MAX_ITEMS = 10;

    private static final String SUMMARIES_KEY = "summaries";

    public static void addToHistory(Context context, CourtCaseSummary caseSummary) {
        ArrayList<CourtCaseSummary> history = getHistory(context);
        // Trims only when the list holds exactly ten entries. For example, with [A..J] stored,
        // adding K removes J at index 9 and inserts K at index 0, giving [K, A..I]. Entries are
        // not deduplicated, so viewing the same case twice stores it twice.
        if (history.size() == MAX_ITEMS) {
            // remove last element
            history.remove(MAX_ITEMS - 1);
        }
        // add summary at the top
        history.add(0, caseSummary);
        updateHistory(context, history);
    }

    /**
     * Removes every entry with the matching docket number and saves even when none matched.
     */
    public static void removeCaseFromHistory(Context context, String docketNumber) {
        ArrayList<CourtCaseSummary> history = getHistory(context);
        // remove case
        Iterator<CourtCaseSummary> iterator = history.iterator();
        while (iterator.hasNext()) {
            CourtCaseSummary summary = iterator.next();
            if (summary.docketNumber.equals(docketNumber)){
                iterator.remove();
            }
        }

        // save updated history
        updateHistory(context, history);
    }

    /**
     * Saves an empty list rather than deleting the document, so getHistory goes on reading an
     * existing but empty document.
     */
    public static void clearHistory(Context context) {
        updateHistory(context, new ArrayList<CourtCaseSummary>());
    }

    public static ArrayList<CourtCaseSummary> getHistory(Context context) {
        ArrayList<CourtCaseSummary> history;
        Database database = CouchbaseHelper.getDatabase(context);
        // A null result means no history was ever saved, and the caller gets a new empty list.
        Document document = database.getExistingDocument(DOCUMENT_ID);
        if (document == null) {
            history = new ArrayList<>();
        } else {
            Map<String, Object> documentMap = document.getProperties();
            Object summaries = documentMap.get(SUMMARIES_KEY);
            history = JacksonHelper.getObjectMapper().convertValue(summaries, new TypeReference<ArrayList<CourtCaseSummary>>() {});
        }
        return history;
    }

    private static void updateHistory(Context context, final ArrayList<CourtCaseSummary> history) {
        Database database = CouchbaseHelper.getDatabase(context);
        // getDocument creates the document if it is missing, unlike the getExistingDocument call
        // used for reading.
        Document document = database.getDocument(DOCUMENT_ID);
        try {
            document.update(new Document.DocumentUpdater() {
                @Override
                public boolean update(UnsavedRevision newRevision) {
                    // The list is converted to plain maps so the revision stores JSON-compatible
                    // values; returning true lets it be saved.
                    newRevision.getProperties().put(SUMMARIES_KEY, JacksonHelper.getObjectMapper().convertValue(history, ArrayList.class));
                    return true;
                }
            });
        } catch (CouchbaseLiteException e) {
            // A save failure becomes an unchecked Error and propagates to the caller.
            throw new Error("Error saving history.", e);
        }
    }

    /**
     * Moves history stored in the legacy preferences into Couchbase Lite
     */
    public static void migrateLegacyHistory(Context context) {
        Preferences prefs = Preferences.getGlobalPreferences(context);
        ArrayList<String> strings = prefs.getHistory();
        if (strings != null) {
            ArrayList<CourtCaseSummary> summaries = new ArrayList<>();
            for (String entry : strings) {
                try {
                    CourtCaseSummary summary = prefs.fromString(entry);
                    summaries.add(summary);
                } catch (Exception e) {
                    // skip it
                }
            }
            // Replaces any stored history with the decoded entries, skipping any that failed to
            // decode, then deletes the legacy preference so this import happens only once.
            updateHistory(context, summaries);
            prefs.removeHistory();
        }
    }
}
