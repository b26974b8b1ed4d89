/*
 * Exercises the docket summary screen end to end through the app driver and checks the persisted
 * state behind it: favorites, history and the document-store case cache. Some tests reach dockets
 * through the search screen, while others build a driver without opening a docket and call the
 * managers, the loader or the store directly. Assertions on history and favorites read the stored
 * lists back through the manager classes rather than from the screens, so each test checks what
 * was saved, not only what was drawn.
 */
package us.garnotor.docket;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.couchbase.lite.Document;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import us.garnotor.docket.activities.DocketActivity;
import us.garnotor.docket.activities.SearchActivity;
import us.garnotor.docket.activities.fragments.DocketFragment;
import us.garnotor.docket.data.CouchbaseHelper;
import us.garnotor.docket.data.CourtCaseLoader;
import us.garnotor.docket.data.LoaderResult;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.CourtCaseSummary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The docket screen, favorites, history, the case cache, storage low and legacy data. */
@RunWith(RobolectricTestRunner.class)
public class DocketTest {
    /**
     * Fixture docket numbers: a magisterial criminal case, a magisterial landlord/tenant case and
     * a common pleas criminal case.
     */
    private static final String CR = "MJ-05201-CR-0000123-2023", LT = "MJ-05201-LT-0000045-2023", CP = "CP-51-CR-0001234-2023";

    private static List<String> history() {
        // Docket numbers of the stored history, in the order the manager returns them.
        return HistoryManager.getHistory(AppDriver.context()).stream().map(s -> s.docketNumber).toList();
    }

    @Test
    public void docketShowsItsSummaryAndSectionsAndIsAddedToHistoryOnce() {
        AppDriver driver = AppDriver.openDocket("MJ-05201-CR-0000099-2023");
        // The requested number differs from CR; the title and the single history entry carry the
        // number of the case that loaded, not the one that was asked for.
        assertEquals(CR, driver.top().getTitle());
        assertTrue(driver.screen().containsAll(List.of("Comm. v. Smith, John", "Filed Date: 03/01/2023", "Case Status: Active", "Case Financials")));
        assertEquals(List.of(CR), history());
        // Opening a section and returning must not add the docket to history a second time.
        driver.steps("tap:Filing Information", "back");
        assertEquals(List.of(CR), history());
    }

    @Test
    public void sectionListsFollowTheCourtSystem() {
        // Each docket number paired with its expected section titles joined by a bar; the
        // appellate docket has nine.
        String[][] cases = {
                {CR, "Filing Information|Case Actions|Disposition|Participants|Case Financials"},
                {LT, "Filing Information|Case Actions|Participants|Disposition Summary"},
                {CP, "Filing Information|Case Actions|Participants|Disposition|Case Financials"},
                {"1234 EDA 2023", "Case Profile|Session|Actions|Lower Court Information|Participants|Disposition|Supreme Court Information|Intermediate Court Information|Financials"}};
        AppDriver driver = AppDriver.openDocket(CR);
        for (String[] docket : cases) {
            // The first docket is already open; each later one is reached by going back to search
            // and searching for it.
            if (!docket[0].equals(CR)) driver.steps("back", "type:txtSearchOption=" + docket[0], "tap:Search");
            android.widget.ListAdapter sections = ((android.widget.ListView) driver.top().findViewById(android.R.id.list)).getAdapter();
            List<String> titles = new ArrayList<>();
            // The section adapter's items are pairs whose left side is the section title.
            for (int i = 0; i < sections.getCount(); i++) titles.add(((org.apache.commons.lang3.tuple.Pair<?, ?>) sections.getItem(i)).getLeft().toString());
            // These entries sit in the adapter but are not section titles, so they are dropped
            // before comparing.
            titles.removeAll(List.of("PLACEHOLDER", "CASEFLAGS"));
            assertEquals(docket[0], List.of(docket[1].split("\\|")), titles);
        }
    }

    @Test
    public void anUnknownDocketLeavesFavoritesAndHistoryAndAlertsThenCloses() {
        new AppDriver(false);
        Context context = AppDriver.context();
        CourtCaseSummary gone = FavoritesAndHistoryTest.summary("MJ-99999-CR-0000001-2020");
        // The missing docket is put into both favorites and history first, so the test shows that
        // opening it removes it from both.
        FavoritesManager.addCaseToFavorites(context, gone);
        HistoryManager.addToHistory(context, gone);
        AppDriver driver = AppDriver.openDocket(gone.docketNumber);
        assertTrue(String.join("\n", AppDriver.texts(driver.dialog().getWindow().getDecorView())).startsWith("Attention\nNo docket was found"));
        driver.step("tap:OK");
        assertTrue(driver.top() instanceof SearchActivity);
        assertFalse(FavoritesManager.caseIsInFavorites(context, gone.docketNumber));
        assertTrue(history().isEmpty());
    }

    @Test
    public void aDocketLoadedBehindAnotherWindowShowsOnResumeAndOnRecreationWithNoDialogLeft() {
        // Launching and accepting leaves a window on top, so the docket started below loads while
        // hidden.
        AppDriver driver = new AppDriver(false).launch().steps("tap:Accept");
        Intent docket = new Intent(AppDriver.context(), DocketActivity.class).putExtra(DocketActivity.DOCKET_NUMBER_EXTRA, CR);
        driver.startBehind(docket).resume();
        assertFalse(AppDriver.anyDialogShowing());
        assertTrue(driver.screen().containsAll(List.of("Comm. v. Smith, John", "Case Financials")));
        driver.step("back");
        driver.startBehind(docket).recreate();
        // Recreation must leave exactly one docket fragment, not a second one added beside the
        // restored one.
        assertEquals(1, driver.fragments(DocketFragment.class));
        assertFalse(AppDriver.anyDialogShowing());
        assertTrue(driver.screen().containsAll(List.of("Comm. v. Smith, John", "Case Financials")));
    }

    @Test
    public void theStarAddsAndRemovesAFavoriteUpToTheLimit() {
        AppDriver driver = AppDriver.openDocket(CP).steps("menu:action_favorites_toggle");
        assertEquals("Added to Favorites", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(FavoritesManager.caseIsInFavorites(AppDriver.context(), CP));
        driver.step("menu:action_favorites_toggle");
        assertEquals("Removed from Favorites", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(FavoritesManager.caseIsInFavorites(AppDriver.context(), CP));

        // CP was just removed, so these hundred other summaries fill the list to the cap that
        // FavoritesAndHistoryTest pins, and the next toggle finds no room.
        for (int i = 0; i < 100; i++) FavoritesManager.addCaseToFavorites(AppDriver.context(), FavoritesAndHistoryTest.summary("F-" + i));
        driver.step("menu:action_favorites_toggle");
        assertTrue(AppDriver.texts(driver.dialog().getWindow().getDecorView()).contains("Favorite Limit Reached"));
        assertFalse(FavoritesManager.caseIsInFavorites(AppDriver.context(), CP));
    }

    @Test
    public void favoritesScreenListsRemovesOnLongPressAndSaysWhenEmpty() {
        AppDriver driver = AppDriver.openDocket(CP).steps("menu:action_favorites_toggle", "back", "back", "menu:action_favorites");
        assertTrue(driver.screen().containsAll(List.of(CP, "Philadelphia County")));
        // The long press and Remove empty the list, after which the screen shows its empty-state
        // dialog.
        driver.steps("long:" + CP, "tap:Remove");
        assertTrue(AppDriver.texts(driver.dialog().getWindow().getDecorView()).contains("No Favorites"));
        assertTrue(FavoritesManager.getFavorites(AppDriver.context()).isEmpty());
    }

    @Test
    public void historyScreenListsNewestFirstAndClears() {
        AppDriver driver = AppDriver.openDocket(CP).steps("back", "type:txtSearchOption=" + LT, "tap:Search", "back", "back", "menu:action_history");
        List<String> screen = driver.screen();
        // LT was opened after CP, so newest-first order puts it earlier on screen; the first check
        // also fails if LT is absent.
        assertTrue(screen.indexOf(LT) >= 0 && screen.indexOf(LT) < screen.indexOf(CP));
        driver.steps("menu:action_clearhistory", "tap:Clear");
        assertFalse(driver.screen().contains(CP));
        assertTrue(history().isEmpty());
    }

    @Test
    public void theCacheServesAHitFetchesAnExpiredEntryAndFollowsALink() throws Exception {
        new AppDriver(false).launch();
        Context context = AppDriver.context();
        // Kept so the real endpoint can be restored after the loader is pointed at an unreachable
        // one.
        String service = Preferences.getGlobalPreferences(context).getString(GlobalDefaults.KEY_USER_DEFAULTS_CASE_ENDPOINT());
        // Loading the requested number yields CR; after this, both that number and CR are served
        // from the cache below without a request.
        assertEquals(CR, load(context, "MJ-05201-CR-0000099-2023").result.docketNumber);

        Preferences.getGlobalPreferences(context).putString(GlobalDefaults.KEY_USER_DEFAULTS_CASE_ENDPOINT(), "http://127.0.0.1:9/cases");
        assertEquals(CR, load(context, "MJ-05201-CR-0000099-2023").result.docketNumber); // no request: the service is unreachable
        assertEquals(CR, load(context, CR).result.docketNumber);

        // Backdating CR's expiration makes the next load treat the entry as expired and fetch it
        // again.
        CouchbaseHelper.getDatabase(context).getDocument(CR).setExpirationDate(new Date(System.currentTimeMillis() - 1));
        assertEquals(503, load(context, CR).statusCode); // expired: fetched again
        Preferences.getGlobalPreferences(context).putString(GlobalDefaults.KEY_USER_DEFAULTS_CASE_ENDPOINT(), service);
        // With the real endpoint restored, the expired entry is fetched successfully.
        assertEquals(200, load(context, CR).statusCode);
    }

    private static LoaderResult<CourtCase> load(Context context, String docketNumber) {
        // Runs the loader's background work directly on the test thread, so each call returns the
        // finished result together with its status code.
        return new CourtCaseLoader(context, docketNumber).loadInBackground();
    }

    @Test
    public void storageLowBroadcastCompactsTheStore() {
        new AppDriver(false);
        Context context = AppDriver.context();
        FavoritesManager.addCaseToFavorites(context, FavoritesAndHistoryTest.summary(CR));
        Document favorites = CouchbaseHelper.getDatabase(context).getDocument("Favorites");
        // The favorites document is backdated so it counts as expired.
        favorites.setExpirationDate(new Date(System.currentTimeMillis() - 1));
        File folder = new File(context.getFilesDir(), "couchbase/paedocket");
        // One entry in the store's folder before the broadcast, none after.
        assertEquals(1, folder.list().length);
        context.sendBroadcast(new Intent(Intent.ACTION_DEVICE_STORAGE_LOW));
        // Runs queued main-looper work so the receiver handles the broadcast before the folder is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, folder.list().length);
    }

    @Test
    public void legacyFavoritesAndHistoryMoveIntoTheStoreOnFirstUse() throws IOException {
        new AppDriver(false);
        Context context = AppDriver.context();
        // Each summary is serialized and Base64 encoded; the plain string between them cannot be
        // decoded and is expected to be dropped.
        ArrayList<String> favorites = new ArrayList<>(List.of(encode(FavoritesAndHistoryTest.summary(CR)), "not a summary", encode(FavoritesAndHistoryTest.summary(LT))));
        ArrayList<String> history = new ArrayList<>(List.of(encode(FavoritesAndHistoryTest.summary(CP))));
        // Each list of encoded strings is itself serialized and encoded under the default
        // preferences keys; commit writes synchronously, before the managers read.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("favorites", encode(favorites)).putString("history", encode(history)).commit();

        Preferences preferences = Preferences.getGlobalPreferences(context);
        // The undecodable entry is skipped and the order of the others is kept.
        assertEquals(List.of(CR, LT), FavoritesManager.getFavorites(context).stream().map(s -> s.docketNumber).toList());
        assertEquals(List.of(CP), history());
        // After the move the old lists are no longer held in preferences.
        assertNull(preferences.getFavorites());
        assertNull(preferences.getHistory());
    }

    /**
     * Java serialization of the value, then Base64 with flags 0, which is the platform's default
     * encoding.
     */
    private static String encode(Serializable value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) { out.writeObject(value); }
        return new String(Base64.encode(bytes.toByteArray(), 0));
    }
}
