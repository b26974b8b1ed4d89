/*
 * Checks the limits and ordering that FavoritesManager and HistoryManager keep, calling them
 * directly without opening any screen. Favorites cap at one hundred, reject duplicates and persist
 * across a new driver, while history keeps the ten newest entries, newest first.
 */
package us.garnotor.docket;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import us.garnotor.docket.model.CourtCaseSummary;

import static org.junit.Assert.*;

/** The document-store rules that favorites and history rest on. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesAndHistoryTest {
    private Context context;

    @Before
    public void setUp() {
        new AppDriver(false);
        context = AppDriver.context();
    }

    static CourtCaseSummary summary(String docketNumber) {
        // A minimal summary with only the docket number set; DocketTest builds its summaries with
        // it too.
        CourtCaseSummary summary = new CourtCaseSummary();
        summary.docketNumber = docketNumber;
        return summary;
    }

    @Test
    public void favoritesAreCappedAtOneHundredAndSurviveARestart() {
        // Return codes: success for a new case, fail for one already present, limit once a hundred
        // are stored.
        assertEquals("success", FavoritesManager.addCaseToFavorites(context, summary("D-1")));
        assertEquals("fail", FavoritesManager.addCaseToFavorites(context, summary("D-1")));
        for (int i = 2; i <= 100; i++) FavoritesManager.addCaseToFavorites(context, summary("D-" + i));
        assertEquals("limit", FavoritesManager.addCaseToFavorites(context, summary("D-101")));

        new AppDriver(false); // a new Manager reads what the last one saved
        assertEquals(100, FavoritesManager.getFavorites(context).size());
        FavoritesManager.removeCaseFromFavorites(context, "D-1");
        assertFalse(FavoritesManager.caseIsInFavorites(context, "D-1"));
        // Removing one frees a slot, so the hundred-and-first now fits.
        assertEquals("success", FavoritesManager.addCaseToFavorites(context, summary("D-101")));
    }

    @Test
    public void historyIsNewestFirstCappedAtTenAndClears() {
        for (int i = 1; i <= 12; i++) HistoryManager.addToHistory(context, summary("H-" + i));
        ArrayList<CourtCaseSummary> history = HistoryManager.getHistory(context);
        // Twelve are added and ten kept: the two oldest, H-1 and H-2, are dropped, leaving H-12
        // first and H-3 last.
        assertEquals(10, history.size());
        assertEquals("H-12", history.get(0).docketNumber);
        assertEquals("H-3", history.get(9).docketNumber);

        HistoryManager.removeCaseFromHistory(context, "H-12");
        assertEquals("H-11", HistoryManager.getHistory(context).get(0).docketNumber);
        HistoryManager.clearHistory(context);
        assertTrue(HistoryManager.getHistory(context).isEmpty());
    }
}
