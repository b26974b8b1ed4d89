/*
 * Checks an appellate docket end to end through AppDriver, with data from the case JSON under
 * stubs/court-service. The first test opens each section from the docket list, reads the rows of
 * named groups, opens drilldowns by position, and goes back each time. The second checks which
 * entry, data and docket number a tapped row passes in its intent, and that heading and summary
 * rows open nothing. The third builds AppellateDisclosureAdapter directly from the JSON file and
 * checks each section's cell class and row count, including rows that depend on sealed and
 * reargument entries.
 */
package us.garnotor.docket;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.garnotor.docket.activities.DocketActivity;
import us.garnotor.docket.activities.cells.pacms.case_profile.PACMSConsolidatedCasesCell;
import us.garnotor.docket.activities.cells.pacms.courts_info.PACMSLowerCourtInformationCell;
import us.garnotor.docket.activities.cells.pacms.disposition.PACMSReargReconRemitCell;
import us.garnotor.docket.activities.cells.pacms.financials.PACMSAssessmentGrandTotalsCell;
import us.garnotor.docket.activities.cells.pacms.participants.PACMSCounselInformationCell;
import us.garnotor.docket.activities.disclosures.AppellateDisclosureActivity;
import us.garnotor.docket.activities.disclosures.drilldowns.AppellateDisclosureDrilldownActivity;
import us.garnotor.docket.activities.disclosures.drilldowns.DrilldownActivity;
import us.garnotor.docket.adapters.disclosures.AppellateDisclosureAdapter;
import us.garnotor.docket.data.JacksonHelper;
import us.garnotor.docket.model.Assessment.AssessmentCategoryTotals;
import us.garnotor.docket.model.Assessment.AssessmentGrandTotals;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.Dispositions.DispositionEvent;
import us.garnotor.docket.model.RegistryEntry.RegistryEntry;

import static org.junit.Assert.*;

/** Appellate dockets: the section groups and their drilldowns. */
@RunWith(RobolectricTestRunner.class)
public class AppellateDocketTest {
    /**
     * Also expected as the docket-number extra of the drilldowns.
     */
    private static final String DOCKET = "1234 EDA 2023";

    private static AppDriver docket() {
        return AppDriver.openDocket(DOCKET);
    }

    /**
     * A fixed list for exact comparison with assertEquals: same texts, same order, nothing extra.
     */
    private static List<String> row(String... texts) {
        return Arrays.asList(texts);
    }

    /**
     * Checks only that the row contains the texts, ignoring order and any other texts, for rows
     * that show more than the test checks.
     */
    private static void assertRowHas(List<String> row, String... texts) {
        for (String text : texts) assertTrue(text + " in " + row, row.contains(text));
    }

    @Test
    public void everyGroupAndDrilldownShowsTheRowsOfItsOwnEntries() {
        AppDriver driver = docket();

        driver.step("tap:Case Profile");
        assertTrue(driver.top() instanceof AppellateDisclosureActivity);
        assertEquals("Case Profile", driver.top().getTitle());
        // Rows come from rows(title), row 0 first. Groups such as Consolidated Cases have a
        // heading at row 0, so their entries start at 1, and Related Cases' 3 is that heading plus
        // two entries.
        assertRowHas(driver.rows("Caption").get(0), "Superior Court", "Appeal Docket");
        assertRowHas(driver.rows("Case Information").get(0), "02/11/2025 Awaiting Supreme Court Action", "J-S08001-24, J-S14022-24",
                "Criminal - Judgment of Sentence, Discretionary Aspects of Sentence");
        List<List<String>> records = driver.rows("Original Record Content");
        assertEquals(2, records.size());
        assertRowHas(records.get(0), "Original Record", "09/28/2023", "10/01/2024");
        assertRowHas(records.get(1), "Supplemental Record", "04/15/2024", "10/02/2024");
        assertEquals(row("1235 EDA 2023", "Same Appellant - Companion Trial Docket", "Consolidated"), driver.rows("Consolidated Cases").get(1));
        assertEquals(row("1301 EDA 2023", "Commonwealth Cross Appeal", "Cross Appeal"), driver.rows("Consolidated Cases").get(2));
        assertEquals(row("1402 EDA 2023", "Co-Defendant Appeal", "Companion"), driver.rows("Related Cases").get(1));
        assertEquals(row("412 EAL 2024", "Petition for Allowance of Appeal", "Supreme Court Review"), driver.rows("Related Cases").get(2));
        assertEquals(3, driver.rows("Related Cases").size());

        // "back" returns to the docket list; each section is then opened from the list again.
        driver.steps("back", "tap:Session");
        assertRowHas(driver.rows("Session Information").get(0), "J-S08001-24", "03/12/2024", "Submitted");
        assertRowHas(driver.rows("Session Information").get(1), "J-S14022-24", "05/21/2024", "Argued");
        List<List<String>> briefs = driver.rows("Briefing Schedule");
        assertEquals(5, briefs.size());
        assertEquals(row("Appellant", "Smith, John", "Appellant Brief", "11/20/2023", "11/17/2023"), briefs.get(1));
        assertEquals(row("Appellee", "Commonwealth of Pennsylvania", "Appellee Brief", "12/20/2023", "12/18/2023"), briefs.get(4));

        driver.steps("back", "tap:Actions");
        List<List<String>> entries = driver.rows("Docket Entry");
        // Six rows: the entries, then a final "Sealed Documents" row, which the third test shows
        // exists only while an entry is sealed.
        assertEquals(6, entries.size());
        assertRowHas(entries.get(0), "08/15/2023", "Notice of Appeal Docketed\n Document Name: Notice of Appeal");
        assertRowHas(entries.get(1), "Sealed Application to File Under Seal\n Document Name: Sealed Exhibit A - Psychological Evaluation");
        assertRowHas(entries.get(3), "Commonwealth of Pennsylvania", "Pruitt, Lena R., Appellee Attorney\nWhitcombe, Daniel S., Appellee Attorney");
        assertEquals(row("Sealed Documents"), entries.get(5));
        assertEquals(row("MC-51-CR-0009876-2023", "Philadelphia Municipal Court", "Comm. v. Smith, John", "Closed"), driver.rows("Cross Court Actions").get(1));

        driver.steps("back", "tap:Lower Court Information");
        List<List<String>> origins = driver.rows("Agency/Trial Court Information");
        assertRowHas(origins.get(0), "Trial Division - Criminal", "U 123456-1", "CP-51-CR-0001234-2023", "Abernathy, Ruth C.\nJudge");
        assertRowHas(origins.get(1), "Trial Division - Criminal Listings", "U 127730-4", "CP-51-CR-0002871-2023", "Pennington, Lowell D.\nJudge");

        driver.steps("back", "tap:Participants");
        List<List<String>> counsel = driver.rows("Counsel Information");
        assertEquals(3, counsel.size());
        assertRowHas(counsel.get(0), "Appellant: Smith, John", "Kowalczyk, Andrea M.", "Not Requested", "(215) 555-0147", "(215) 555-0148");
        assertRowHas(counsel.get(2), "Appellee: Commonwealth of Pennsylvania", "Whitcombe, Daniel S.", "(215) 555-0326", "(215) 555-0398");

        driver.steps("back", "tap:Supreme Court Information");
        assertRowHas(driver.rows("Supreme Court Information").get(0), "412 EAL 2024", "02/18/2025", "02/11/2025");
        driver.steps("back", "tap:Intermediate Court Information");
        assertRowHas(driver.rows("Intermediate Court Information").get(0), "Reargument Denied", "Judgment of Sentence Affirmed",
                "Delacroix, Martin P.\nHartwell, Eleanor B.\nFerraro, Anita L.");

        driver.steps("back", "tap:Disposition");
        List<List<String>> dispositions = driver.rows("Disposition Information");
        assertRowHas(dispositions.get(0), "J-S08001-24", "Remanded - Jurisdiction Retained", "2 Dispositional Filings");
        assertRowHas(dispositions.get(1), "J-S14022-24", "Judgment of Sentence Affirmed", "3 Dispositional Filings");
        assertRowHas(driver.rows("Reargument/Reconsideration/Remittal").get(0), "07/02/2024", "Order Denying Reargument", "08/20/2024", "10/01/2024");
        String[][][] votes = {
                {{"Memorandum", "Hartwell, Eleanor B.", "03/29/2024"}, {"Concurring Statement", "Sutter, Priya N.", "03/29/2024"}},
                {{"Non-Precedential Memorandum", "Delacroix, Martin P.", "06/18/2024"}, {"Concurring Memorandum", "Ferraro, Anita L.", "06/18/2024"},
                        {"Dissenting Memorandum", "Hartwell, Eleanor B.", "06/18/2024"}}};
        // Child e of Disposition Information opens the drilldown for event e. Its Disposition
        // Votes group starts with a heading row, so it has length + 1 rows, and vote v is at row v
        // + 1.
        for (int e = 0; e < votes.length; e++) {
            driver.tapChild(driver.group("Disposition Information"), e);
            assertTrue(driver.top() instanceof AppellateDisclosureDrilldownActivity);
            List<List<String>> voteRows = driver.rows("Disposition Votes");
            assertEquals(votes[e].length + 1, voteRows.size());
            for (int v = 0; v < votes[e].length; v++) assertEquals(row(votes[e][v]), voteRows.get(v + 1));
            // One back returns from the drilldown to the Disposition screen for the next event.
            driver.step("back");
        }

        driver.steps("back", "tap:Financials");
        List<List<String>> fees = driver.rows("Fee Information");
        assertEquals(2, fees.size());
        // The last figure is the first minus the second: 193.50 − 183.00 = 10.50. The categories
        // below add up to it: 150.75 + 42.75 = 193.50.
        assertEquals(row("$193.50", "-$183.00", "$0.00", "$0.00", "$10.50"), fees.get(1));
        driver.tapChild(driver.group("Fee Information"), 1);
        assertEquals("Fee Information", driver.top().getTitle());
        List<List<String>> categories = driver.rows("Assessment Category Totals");
        assertEquals(3, categories.size());
        // Each category is the sum of its assessments, checked in the loop below: 90.25 + 60.50 =
        // 150.75 assessed and −90.25 − 50.00 = −140.25 paid.
        assertEquals(row("Filing Fees", "$150.75", "-$140.25", "$0.00", "$0.00", "$10.50"), categories.get(1));
        assertEquals(row("Copy and Certification Costs", "$42.75", "-$42.75", "$0.00", "$0.00", "$0.00"), categories.get(2));
        String[][][] assessments = {
                {{"08/15/2023", "Appeal Filing Fee", "$90.25", "08/15/2023", "R-2023-118402", "-$90.25"},
                        {"07/02/2024", "Reargument Application Fee", "$60.50", "07/29/2024", "R-2024-084417", "-$50.00"}},
                {{"11/20/2023", "Certified Copy of Record", "$24.00", "11/21/2023", "R-2023-139710", "-$24.00"},
                        {"04/16/2024", "Reproduction Costs", "$18.75", "05/03/2024", "R-2024-048851", "-$18.75"}}};
        for (int c = 0; c < assessments.length; c++) {
            // Category c sits at child c + 1 because row 0 of the group is a heading.
            driver.tapChild(driver.group("Assessment Category Totals"), c + 1);
            assertEquals("Assessment Category Totals", driver.top().getTitle());
            List<List<String>> assessmentRows = driver.rows("Assessments");
            // Three rows: the heading and two assessments in each category.
            assertEquals(3, assessmentRows.size());
            for (int a = 0; a < 2; a++) assertEquals(row(assessments[c][a]), assessmentRows.get(a + 1));
            driver.step("back");
        }
    }

    @Test
    public void tappedRowsPassTheirOwnEntryAndHeadersAndSummaryRowsOpenNothing() {
        AppDriver driver = docket();
        // Positions 0 (case flags) and 1 (summary) of an appellate docket are not sections.
        driver.steps("tap:Incarcerated Appellant - Oral Argument Requested", "tap:Filed Date: 08/15/2023");
        assertTrue(driver.top() instanceof DocketActivity);
        assertTrue(driver.screen().contains("Supreme Court Information"));

        driver.step("tap:Disposition");
        driver.tapChild(driver.group("Disposition Information"), 1);
        // The selected parent is the tapped row's own event: child 1 is the second disposition,
        // not the first.
        DispositionEvent event = (DispositionEvent) driver.top().getIntent().getSerializableExtra(DrilldownActivity.SELECTED_PARENT_EXTRA);
        assertEquals("J-S14022-24", event.journalNumber);
        ArrayList<?> data = (ArrayList<?>) driver.top().getIntent().getSerializableExtra(DrilldownActivity.DATA_EXTRA);
        // Three items is that event's count; the other event has two, so a wrong event would fail
        // here.
        assertEquals(3, ((ArrayList<?>) data.get(0)).size());
        assertEquals(DOCKET, driver.top().getIntent().getStringExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA));

        // Two backs: first the drilldown, then the Disposition screen.
        driver.steps("back", "back", "tap:Financials");
        // Row 0 is a heading, so tapping it leaves the section screen on top.
        driver.tapChild(driver.group("Fee Information"), 0);
        assertTrue(driver.top() instanceof AppellateDisclosureActivity);
        driver.tapChild(driver.group("Fee Information"), 1);
        assertEquals(Double.valueOf(193.5), ((AssessmentGrandTotals) driver.top().getIntent().getSerializableExtra(DrilldownActivity.SELECTED_PARENT_EXTRA)).totalAssessments);
        // Row 0 of the category group is a heading as well, so the Fee Information drilldown stays
        // on top.
        driver.tapChild(driver.group("Assessment Category Totals"), 0);
        assertEquals("Fee Information", driver.top().getTitle());
        driver.tapChild(driver.group("Assessment Category Totals"), 2);
        AssessmentCategoryTotals category = (AssessmentCategoryTotals) driver.top().getIntent().getSerializableExtra(DrilldownActivity.SELECTED_PARENT_EXTRA);
        assertEquals("Copy and Certification Costs", category.category);
        data = (ArrayList<?>) driver.top().getIntent().getSerializableExtra(DrilldownActivity.DATA_EXTRA);
        // The data extra's first list must hold exactly the tapped category's assessments.
        assertEquals(category.assessments.size(), ((ArrayList<?>) data.get(0)).size());
    }

    @Test
    public void eachSectionGetsItsCellAndItsRowCount() throws Exception {
        // Reads the same case file the service returns, with the shared mapper, so dates parse as
        // the app parses them.
        CourtCase courtCase = JacksonHelper.getObjectMapper().readValue(new File("stubs/court-service/data/cases/1234_EDA_2023.json"), CourtCase.class);
        String[] sections = " Consolidated Cases, Agency/Trial Court Information, Counsel Information, Docket Entry, Reargument/Reconsideration/Remittal, Fee Information".split(",");
        AppellateDisclosureAdapter adapter = new AppellateDisclosureAdapter(AppDriver.context(), courtCase, sections);
        // null means the cell class is not checked for that section.
        Class<?>[] cells = {PACMSConsolidatedCasesCell.class, PACMSLowerCourtInformationCell.class, PACMSCounselInformationCell.class, null,
                PACMSReargReconRemitCell.class, PACMSAssessmentGrandTotalsCell.class};
        // Counts include heading rows: Consolidated Cases has a heading and two cases, and Docket
        // Entry has five entries and the sealed row.
        int[] counts = {3, 2, 3, 6, 1, 2};
        for (int g = 0; g < sections.length; g++) {
            assertEquals(sections[g], counts[g], adapter.getChildrenCount(g));
            if (cells[g] != null) assertEquals(cells[g], adapter.getChild(g, 0).getClass());
        }

        // The sealed-documents row comes only with a sealed entry, the reargument row only with one of its entries.
        for (RegistryEntry entry : courtCase.registryEntries) entry.isSealed = false;
        // The adapter is not rebuilt: the expected counts change only because the edited case is
        // read again on each call. With remittal still set, group 4 keeps its row.
        courtCase.reArgumentPetitionRegistryEntry = courtCase.reArgumentDispositionRegistryEntry = null;
        assertEquals(1, adapter.getChildrenCount(4));
        courtCase.remittalRegistryEntry = null;
        // Without a sealed entry the sealed row is gone, so Docket Entry drops from 6 to 5, and
        // with all three entries cleared group 4 is empty.
        assertEquals(5, adapter.getChildrenCount(3));
        assertEquals(0, adapter.getChildrenCount(4));
    }
}
