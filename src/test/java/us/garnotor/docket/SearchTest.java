/*
 * Drives the app under Robolectric through AppDriver steps (taps, typing, menu items, dates, back)
 * to check the search screens, their alerts, the results list and the filters. Most tests start
 * from app(), which leaves the search selection list on top, then read the screen texts, the open
 * dialog or the top activity after each step. The dockets helper picks the docket numbers out of
 * the screen, in screen order, for comparison with the three constants. The last test calls
 * PayloadManager directly to check which search keys survive together.
 */
package us.garnotor.docket;

import android.graphics.drawable.ColorDrawable;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import us.garnotor.docket.activities.DocketActivity;
import us.garnotor.docket.activities.ResultsActivity;
import us.garnotor.docket.activities.SearchSelectionActivity;
import us.garnotor.docket.activities.fragments.AvailableFilterFragment;
import us.garnotor.docket.activities.fragments.FilterFragment;
import us.garnotor.docket.activities.fragments.ResultsFragment;
import us.garnotor.docket.activities.fragments.SearchParticipantFragment;
import us.garnotor.docket.activities.fragments.SearchSelectionFragment;

import static org.junit.Assert.*;

/** The searches, their results and the filters. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The docket numbers the searches are expected to find; CP is listed first wherever it appears
     * with CR.
     */
    private static final String CR = "MJ-05201-CR-0000123-2023", LT = "MJ-05201-LT-0000045-2023", CP = "CP-51-CR-0001234-2023";

    /**
     * Launches and taps Accept on the terms screen, so each test begins at the search selection
     * list.
     */
    private static AppDriver app() {
        return new AppDriver(false).launch().steps("tap:Accept");
    }

    /**
     * Joins every text under the open dialog's window, one per line, so a check can use contains
     * or startsWith on the message.
     */
    private static String dialogText(AppDriver driver) {
        return String.join("\n", AppDriver.texts(driver.dialog().getWindow().getDecorView()));
    }

    /**
     * Keeps texts shaped like docket numbers: two capitals and a hyphen, or digits, capitals and
     * digits separated by spaces; "MJ-05201-CR-0000123-2023" passes, "Comm. v. Smith, John" does
     * not.
     */
    private static List<String> dockets(AppDriver driver) {
        return driver.screen().stream().filter(text -> text.matches("[A-Z]{2}-.*|\\d+ [A-Z]+ \\d+")).toList();
    }

    @Test
    public void docketNumberOpensTheDocketUpperCasedAndAnEmptyFieldAlerts() {
        // Searching with the field still empty raises the alert checked next.
        AppDriver driver = app().steps("tap:Docket Number", "tap:Search");
        assertTrue(dialogText(driver).contains("You must enter a Docket Number before searching."));
        // The number is typed in lower case, so the extra matching CR shows it was upper-cased
        // before DocketActivity started.
        driver.steps("tap:OK", "type:txtSearchOption=" + CR.toLowerCase(), "tap:Search");
        assertTrue(driver.top() instanceof DocketActivity);
        assertEquals(CR, driver.top().getIntent().getStringExtra(DocketActivity.DOCKET_NUMBER_EXTRA));
    }

    @Test
    public void singleValueSearchesListTheirMatches() {
        // Each row holds the option's label, the value typed and the expected dockets,
        // comma-separated in screen order.
        String[][] searches = {{"Organization Name", "maple street", LT}, {"Offense Tracking Number", "U 123456-1", CP + "," + CR},
                {"Police Incident Number", "PI-2023-0042", CP + "," + CR}, {"State Identification Number", "123-45-678-9", CP + "," + CR}};
        AppDriver driver = app().steps("tap:Organization Name", "tap:Search");
        assertTrue(dialogText(driver).contains("You must enter an Organization Name before searching."));
        // OK closes the alert and back leaves the option screen, so every loop pass starts at the
        // selection list.
        driver.steps("tap:OK", "back");
        for (String[] search : searches) {
            driver.steps("tap:" + search[0], "type:txtSearchOption=" + search[1], "tap:Search");
            // The label names the failing search; texts containing EDA are left out before the
            // ordered comparison.
            assertEquals(search[0], Arrays.asList(search[2].split(",")), dockets(driver).stream().filter(d -> !d.contains("EDA")).toList());
            // The first back leaves the results and the second leaves the option screen.
            driver.steps("back", "back");
        }
    }

    @Test
    public void participantSearchNeedsALastNameAndAValidDateOfBirth() {
        AppDriver driver = app().steps("tap:Participant Name", "tap:Search");
        assertTrue(dialogText(driver).contains("You must enter a Last Name before searching."));
        // Month 13 and day 45 make the date invalid while the required last name is present.
        driver.steps("tap:OK", "type:txtSearchParticipantLastName=Smith", "type:txtSearchParticipantDOB=13/45/1980", "tap:Search");
        assertTrue(dialogText(driver).contains("The Date of Birth is invalid."));
        // The field shows in the screen texts as "<label: value>", so an empty value reads with
        // nothing after the colon.
        driver.steps("tap:OK", "tap:Date of Birth (MM/DD/YYYY)", "tap:Clear");
        assertTrue(driver.screen().contains("<Date of Birth (MM/DD/YYYY): >"));
        driver.steps("tap:Date of Birth (MM/DD/YYYY)", "date:01/15/1980");
        assertTrue(driver.screen().contains("<Date of Birth (MM/DD/YYYY): 01/15/1980>"));
        // A partial first name still finds CP and CR but not the landlord-tenant docket LT.
        driver.steps("type:txtSearchParticipantFirstName=jo", "tap:Search");
        assertTrue(dockets(driver).containsAll(List.of(CP, CR)));
        assertFalse(dockets(driver).contains(LT));
    }

    @Test
    public void resultsShowTheirRowsAndOpenTheTappedDocket() {
        AppDriver driver = app().steps("tap:State Identification Number", "type:txtSearchOption=123-45-678-9", "tap:Search");
        List<String> screen = driver.screen();
        // A row's texts appear together: the number, then the county, then the caption.
        assertEquals(List.of(CP, "Philadelphia County", "Comm. v. Smith, John"), screen.subList(screen.indexOf(CP), screen.indexOf(CP) + 3));
        RecyclerView list = driver.top().findViewById(android.R.id.list);
        // The first two rows differ in background, white then 0xFFE6EAEE.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
        assertEquals(0xFFE6EAEE, ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());
        driver.step("tap:" + CR);
        assertEquals(CR, driver.top().getIntent().getStringExtra(DocketActivity.DOCKET_NUMBER_EXTRA));
    }

    @Test
    public void noMatchSaysSorryAndAServiceErrorSaysAttentionAndBothClose() {
        AppDriver driver = app().steps("tap:Organization Name", "type:txtSearchOption=Nobody At All", "tap:Search");
        // A search with no matches shows a dialog starting "Sorry", and after OK no results screen
        // stays on top.
        assertTrue(dialogText(driver).startsWith("Sorry"));
        driver.step("tap:OK");
        assertFalse(driver.top() instanceof ResultsActivity);

        driver.step("back");
        // Starts ResultsActivity with a new, empty PayloadManager; the test expects this search to
        // end in the "Attention" dialog, whose OK returns to the selection list.
        android.content.Intent search = new android.content.Intent(AppDriver.context(), ResultsActivity.class)
                .putExtra(ResultsActivity.DISPLAY_TYPE_EXTRA, us.garnotor.docket.activities.fragments.ResultsFragment.DisplayType.Results)
                .putExtra(ResultsActivity.PAYLOAD_MANAGER_EXTRA, new PayloadManager());
        driver.start(search);
        assertTrue(dialogText(driver).startsWith("Attention"));
        driver.step("tap:OK");
        assertTrue(driver.top() instanceof SearchSelectionActivity);
    }

    @Test
    public void filtersOfferTheLastSearchesValuesAndApplyNarrowsTheList() {
        // The last name is typed in lower case and still matches.
        AppDriver driver = app().steps("tap:Participant Name", "type:txtSearchParticipantLastName=smith", "tap:Search");
        assertTrue(dockets(driver).containsAll(List.of(CP, CR)));
        driver.steps("menu:action_filter", "tap:Court Office");
        // The Court Office choices come from the results just shown, plus "No Value Selected".
        assertTrue(driver.screen().containsAll(List.of("No Value Selected", "MDJ-05-2-01", "Philadelphia County")));
        // Going back without applying leaves the list unchanged.
        driver.steps("tap:Philadelphia County", "back");
        assertTrue(dockets(driver).containsAll(List.of(CP, CR)));

        // Sets the court office and both dates, then clears the Before date, so only the office
        // and the After date stay set.
        driver.steps("menu:action_filter", "tap:Court Office", "tap:MDJ-05-2-01", "tap:Return Records Filed After", "date:03/01/2023",
                "tap:Return Records Filed Before", "date:03/02/2023", "tap:Return Records Filed Before", "tap:Clear");
        List<String> filters = driver.screen();
        // The filter screen lists each filter's label followed directly by its current value.
        assertEquals("MDJ-05-2-01", filters.get(filters.indexOf("Court Office") + 1));
        assertEquals("03/01/2023", filters.get(filters.indexOf("Return Records Filed After") + 1));
        assertEquals("No Value Selected", filters.get(filters.indexOf("Return Records Filed Before") + 1));
        driver.step("menu:action_apply_filter");
        // Applying the office and the After date of 03/01/2023 narrows the list to CR alone.
        assertEquals(List.of(CR), dockets(driver));
    }

    @Test
    public void recreatedSearchScreensKeepOneFragmentWithItsListAndResultsLoadedBehindAnotherWindowShow() {
        AppDriver driver = app();
        // After recreation, each screen must hold exactly one copy of its fragment and still show
        // its content.
        driver.recreate();
        assertEquals(1, driver.fragments(SearchSelectionFragment.class));
        assertTrue(driver.screen().contains("State Identification Number"));
        driver.step("tap:Participant Name");
        driver.recreate();
        assertEquals(1, driver.fragments(SearchParticipantFragment.class));

        driver.steps("type:txtSearchParticipantLastName=smith", "tap:Search");
        // The results Intent is kept so the same search can be started again below.
        android.content.Intent results = driver.top().getIntent();
        driver.step("back");
        // Results started behind another window and then resumed must show their list with no
        // dialog open.
        driver.startBehind(results).resume();
        assertFalse(AppDriver.anyDialogShowing());
        assertTrue(dockets(driver).containsAll(List.of(CP, CR)));
        driver.step("back");
        // The same search, recreated instead of resumed, must keep one ResultsFragment and its
        // list.
        driver.startBehind(results).recreate();
        assertEquals(1, driver.fragments(ResultsFragment.class));
        assertFalse(AppDriver.anyDialogShowing());
        assertTrue(dockets(driver).containsAll(List.of(CP, CR)));

        driver.step("menu:action_filter");
        driver.recreate();
        assertEquals(1, driver.fragments(AvailableFilterFragment.class));
        driver.step("tap:Court Office");
        driver.recreate();
        assertEquals(1, driver.fragments(FilterFragment.class));
        // The Court Office choices must still be there after the filter screen is recreated.
        assertTrue(driver.screen().contains("Philadelphia County"));
    }

    @Test
    public void identifierCriteriaExcludeEachOtherAndTheParticipant() {
        PayloadManager payload = new PayloadManager();
        payload.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_PARTICIPANT_LAST_NAME(), "Smith");
        payload.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_DOB(), "01/15/1980");
        payload.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_CASE_STATUS_NAME(), "Active");
        payload.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_STATE_ID_NUMBER(), "1");
        // The state identification number drops the last name and date of birth, while
        // caseStatusName stays; endIndex and startIndex are present though never set.
        assertEquals(List.of("caseStatusName", "endIndex", "startIndex", "stateIdentificationNumber"), sortedKeys(payload));
        payload.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_ORGANIZATION_NAME(), "Org");
        payload.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_OFFENSE_TRACKING_NUMBER(), "2");
        payload.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_POLICE_INCIDENT_NUMBER(), "3");
        // Of the three identifiers set in turn, only the last, policeIncidentNumber, remains.
        assertEquals(List.of("caseStatusName", "endIndex", "policeIncidentNumber", "startIndex"), sortedKeys(payload));
        payload.updatePayloadValue(GlobalDefaults.KEY_PAYLOAD_PARTICIPANT_FIRST_NAME(), "John");
        payload.purgePayload();
        // After the first name is added and purgePayload runs, only participantFirstName and the
        // two index keys remain.
        assertEquals(List.of("endIndex", "participantFirstName", "startIndex"), sortedKeys(payload));
    }

    private static List<String> sortedKeys(PayloadManager payload) {
        // Sorted so the comparison does not depend on the map's key order.
        return payload.populatedPayload().keySet().stream().sorted().toList();
    }
}
