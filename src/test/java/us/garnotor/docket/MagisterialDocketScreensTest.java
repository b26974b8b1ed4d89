/*
 * Walks a magisterial criminal docket and a landlord/tenant docket through every section and
 * drilldown by tapping visible texts, checking each screen's title and rows. assertScreen flattens
 * the top screen's expandable list into one list of rows, with each group adding a marker row and
 * then its own rows, so an expected set of texts passes only when all of it appears in a single
 * row. The taps and backs form one continuous path, and each step assumes the screen the previous
 * one left on top.
 */
package us.garnotor.docket;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.garnotor.docket.activities.disclosures.MagisterialDisclosureActivity;
import us.garnotor.docket.activities.disclosures.drilldowns.DrilldownActivity;
import us.garnotor.docket.activities.disclosures.drilldowns.MagisterialDisclosureDrilldownActivity;

import static org.junit.Assert.*;

/** Magisterial dockets: the section groups and every drilldown their rows open. */
@RunWith(RobolectricTestRunner.class)
public class MagisterialDocketScreensTest {

    /** Asserts the title of the top screen and that some row shows each given set of texts together. */
    private static void assertScreen(AppDriver driver, String title, String[]... rowTexts) {
        assertEquals(title, driver.top().getTitle().toString());
        // Each group's header, as "#" and its title, then its rows.
        ExpandableListAdapter adapter = ((ExpandableListView) driver.top().findViewById(R.id.list_exp)).getExpandableListAdapter();
        List<List<String>> rows = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            rows.add(Arrays.asList("#", (String) adapter.getGroup(g)));
            rows.addAll(driver.rows((String) adapter.getGroup(g)));
        }
        for (String[] texts : rowTexts) {
            boolean found = false;
            // A set passes only if one row contains all of its texts; matches split across rows do
            // not count.
            for (List<String> row : rows) found |= row.containsAll(Arrays.asList(texts));
            // The failure message prints every collected row, showing what was on screen.
            assertTrue(Arrays.toString(texts) + " in one row of " + rows, found);
        }
    }

    private static String[] row(String... texts) {
        // Varargs helper, so each expected row reads as one call among assertScreen's arguments.
        return texts;
    }

    @Test
    public void everyGroupAndDrilldownOfACriminalAndALandlordTenantDocketShowsItsOwnRows() {
        AppDriver driver = AppDriver.openDocket("MJ-05201-CR-0000123-2023");

        driver.step("tap:Filing Information");
        assertTrue(driver.top() instanceof MagisterialDisclosureActivity);
        assertScreen(driver, "Filing Information",
                row("Magisterial District Court", "Criminal Docket"),
                row("Theodora K. Brandvold", "PI-2023-0042", "Pine Hollow Borough", "Active"),
                row("Marchetti, Delia R.", "07/09/1962"),
                row("Smith, John", "01/15/1980", "Male", "Fingerprints Taken"),
                row("2", "18 § 3503 §§ B1i", "M3", "Def Tres Actual Communication To"),
                row("2", "18 § 3503 §§ B1i", "0412-K-00165-0000-00", "Vacant lot posted against trespassing."));
        driver.step("back");

        driver.step("tap:Case Actions");
        assertScreen(driver, "Case Actions",
                row("Smith, John", "Revoked"),
                row("Not In Custody", "04/12/2023", "Bench Warrant", "Pine Hollow Borough Holding Center"),
                row("Active", "02/27/2023", "02/28/2023"),
                row("04/14/2023", "Awaiting Trial"),
                row("09/20/2023", "10:15 AM", "Probation Violation Hearing", "Scheduled"),
                row("04/12/2023", "Bench Warrant Issued"));
        // Tapping a text shown in a bail row opens that bail's drilldown.
        driver.step("tap:" + "Revoked");
        assertTrue(driver.top() instanceof MagisterialDisclosureDrilldownActivity);
        assertScreen(driver, "Bail",
                row("Set", "03/01/2023", "Risk of Flight"),
                row("Revoke", "04/12/2023", "Failure to Appear"));
        driver.step("tap:" + "Revoke");
        assertScreen(driver, "Bail Records",
                row("#", "Bail Postings"),
                row("Third Party", "Smith, Ellen", "Refunded", "04/13/2023"),
                row("#", "Non Monetary Conditions"),
                row("Special", "Curfew", "Curfew 10:00 PM to 6:00 AM."));
        // This text must not be among the tapped record's rows.
        assertFalse(driver.screen().contains("No Contact"));
        driver.step("tap:" + "Refunded");
        assertScreen(driver, "Bail Postings",
                row("Check", "$125.00"),
                row("Marchetti, Delia R.", "$125.00"));
        // Three backs leave Bail Postings, Bail Records and Bail, returning to Case Actions.
        driver.steps("back", "back", "back");
        driver.step("tap:" + "Bench Warrant Issued");
        assertScreen(driver, "Docket Entry",
                row("Lucas J. Petrakis"),
                row("Marchetti, Delia R., Petitioner"),
                row("Bail revoked; hearing continued."));
        // Two backs leave Docket Entry and Case Actions.
        driver.steps("back", "back", "tap:Disposition");
        assertScreen(driver, "Disposition",
                row("Resentenced Probation Violation Hearing", "09/20/2023", "Yes"));
        driver.step("tap:" + "Guilty Plea Negotiated");
        assertScreen(driver, "Disposition / Sentencing Details",
                row("3", "Disorderly Conduct Hazardous/Physi Off", "Guilty"));
        driver.step("tap:" + "Criminal Mischief - Damage Property");
        assertScreen(driver, "Offense Dispositions",
                row("Sentence", "05/10/2023", "Restitution", "08/10/2023", "90 Days"),
                row("Amended Sentence", "05/17/2023", "Community Service", "05/22/2023", "20 Hours"));
        // Two backs return to the Disposition screen so the other event can be opened.
        driver.steps("back", "back");
        driver.step("tap:" + "Resentenced Probation Violation Hearing");
        // This event's details omit the count shown under the first event, so each event lists
        // only its own offenses.
        assertFalse(driver.screen().contains("Disorderly Conduct Hazardous/Physi Off"));
        driver.step("tap:" + "Def Tres Actual Communication To");
        assertScreen(driver, "Offense Dispositions",
                row("Resentence", "09/20/2023", "Electronic Monitoring", "10/20/2023", "30 Days"));
        driver.steps("back", "back", "back", "tap:Participants");
        assertScreen(driver, "Participants",
                row("Arresting Officer", "Kessler, Brian T."),
                row("Okafor, Renata\nPublic Defender", "Inactive", "Smith, John", "318842", "04/05/2023"));
        driver.steps("back", "tap:Case Financials");
        assertScreen(driver, "Case Financials",
                row("$1,699.45", "$507.70", "$1,079.25"),
                row("05201-2023-P000418", "12/14/2023", "Active", "$25.00"));
        // Tapping the grand total opens its breakdown by category.
        driver.step("tap:" + "$1,699.45");
        assertScreen(driver, "Assessment Grand Totals", row("Fines", "$550.00", "$150.00", "$300.00"));
        driver.step("tap:" + "Fines");
        assertScreen(driver, "Assessment Category Totals",
                row("09/20/2023", "Fine - Def Tres Actual Communication To", "$250.00"));
        driver.steps("back", "back");
        driver.step("tap:" + "05201-2023-P000418");
        assertScreen(driver, "Payment Plan",
                row("11/20/2023", "Adjustment", "Theodora K. Brandvold", "Issuing Authority", "-$12.50", "Court Order"));

        // Three backs reach the search screen, where the landlord/tenant docket is searched for.
        driver.steps("back", "back", "back", "type:txtSearchOption=MJ-05201-LT-0000045-2023", "tap:Search", "tap:Filing Information");
        assertScreen(driver, "Filing Information",
                row("Landlord/Tenant Docket", "Maple Street Apartments LLC\nv.\nMary Jones\nDaniel Ruiz"),
                row("Theodora K. Brandvold", "$4,925.00", "$4,262.75", "Closed"),
                row("Jones, Mary", "06/22/1975", "Female"));
        driver.steps("back", "tap:Case Actions");
        assertScreen(driver, "Case Actions",
                row("04/28/2023", "Awaiting Order for Possession"),
                row("04/28/2023", "10:30 AM", "Landlord/Tenant Hearing"));
        driver.step("tap:" + "Complaint Served");
        assertScreen(driver, "Docket Entry",
                row("Constable Warren P. Dobrowski"),
                row("Posted at the premises for Daniel Ruiz."));
        driver.steps("back", "back", "tap:Participants");
        assertScreen(driver, "Participants",
                row("Defendant", "Ruiz, Daniel", "2150 Maple Street, Apt 3B\nPine Hollow, PA 15299"),
                row("Adeyemi, Folasade\nLegal Aid", "Jones, Mary", "06/20/2023"));
        driver.steps("back", "tap:Disposition Summary");
        assertScreen(driver, "Disposition Summary",
                row("Ruiz, Daniel", "Default Judgment", "No", "Yes"),
                row("Jones, Mary; Ruiz, Daniel", "Default Judgment", "$325.00", "$0.00"));
        // The judgment amount opens its details, one row per component: 4,350.00 - 725.00 =
        // 3,625.00 for the rent row.
        driver.step("tap:" + "$3,937.75");
        assertScreen(driver, "Civil Disposition/Judgment Details",
                row("Rent in Arrears", "$4,350.00", "$725.00", "$3,625.00"));
        // A joint-and-several judgment marks its components once, however often it is drawn or tapped.
        driver.step("back");
        driver.step("tap:" + "Jones, Mary; Ruiz, Daniel");
        driver.step("back");
        driver.step("tap:" + "Jones, Mary; Ruiz, Daniel");
        // The starred rows are the joint-and-several components; 425.00 - 300.00 leaves 125.00.
        assertScreen(driver, "Civil Disposition/Judgment Details",
                row("*Physical Damages", "$425.00", "$300.00", "$125.00"),
                row("*Attorney Fees", "$200.00"));
    }

    @Test
    public void headerRowsOpenNothingWhileTheRowsBelowOpenTheirOwnEntry() {
        AppDriver driver = AppDriver.openDocket("MJ-05201-CR-0000123-2023");
        driver.step("tap:Case Actions");
        // Docket Entry, the sixth group, starts with its header row.
        driver.tapChild(5, 0);
        assertEquals("Case Actions", driver.top().getTitle().toString());
        // With the header at child 0, child 5 is the fifth entry.
        driver.tapChild(5, 5);
        assertScreen(driver, "Docket Entry", row("Technical violation found."));
        // Bail has no header: its first row opens the first bail, whose records' header opens nothing.
        driver.step("back");
        driver.tapChild(0, 0);
        assertScreen(driver, "Bail", row("Set", "03/01/2023", "Risk of Flight"));
        driver.tapChild(0, 0);
        assertEquals("Bail", driver.top().getTitle().toString());
        driver.steps("back", "back", "tap:Disposition");
        // The Disposition group also starts with a header; child 2 opens the second event.
        driver.tapChild(0, 0);
        assertEquals("Disposition", driver.top().getTitle().toString());
        driver.tapChild(0, 2);
        assertScreen(driver, "Disposition / Sentencing Details",
                row("2", "Def Tres Actual Communication To", "Probation Violation - Resentenced"));
    }

    @Test
    public void aDrilldownWhoseCaseCannotBeLoadedShowsTheError() {
        AppDriver driver = new AppDriver(false).launch().steps("tap:Accept");
        // The drilldown is started directly from extras, with an unknown docket and a group name
        // and no section screen beneath it.
        driver.start(new android.content.Intent(AppDriver.context(), MagisterialDisclosureDrilldownActivity.class)
                .putExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA, "MJ-99999-CR-0000001-2020").putExtra(DrilldownActivity.WORKING_GROUP_EXTRA, "Bail"));
        assertTrue(AppDriver.texts(driver.dialog().getWindow().getDecorView()).contains("Attention"));
    }
}
