package us.garnotor.docket;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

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

/** Job 15: the appellate docket's section groups and their drilldowns. */
@RunWith(RobolectricTestRunner.class)
public class AppellateDocketTest {
    private static final String DOCKET = "1234 EDA 2023";

    private static AppDriver docket() {
        return new AppDriver(false).launch().steps("tap:Accept", "tap:Docket Number", "type:txtSearchOption=" + DOCKET, "tap:Search");
    }

    private static ExpandableListView list(AppDriver driver) {
        return driver.top().findViewById(R.id.list_exp);
    }

    private static int group(AppDriver driver, String title) {
        ExpandableListAdapter adapter = list(driver).getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) if (adapter.getGroup(g).equals(title)) return g;
        throw new AssertionError("No section " + title);
    }

    /** The texts of each row of one section, row 0 first. */
    private static List<List<String>> rows(AppDriver driver, String section) {
        ExpandableListView list = list(driver);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        int g = group(driver, section);
        List<List<String>> rows = new ArrayList<>();
        for (int c = 0; c < adapter.getChildrenCount(g); c++) rows.add(AppDriver.texts(adapter.getChildView(g, c, false, null, list)));
        return rows;
    }

    /** Taps a row as the list does. The listeners report every tap as not consumed, so the tap is not checked by its result. */
    private static void tap(AppDriver driver, String section, int child) {
        ExpandableListView list = list(driver);
        int g = group(driver, section);
        View row = list.getExpandableListAdapter().getChildView(g, child, false, null, list);
        list.performItemClick(row, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, child)), child);
        driver.pump();
    }

    private static List<String> row(String... texts) {
        return Arrays.asList(texts);
    }

    private static void assertRowHas(List<String> row, String... texts) {
        for (String text : texts) assertTrue(text + " in " + row, row.contains(text));
    }

    @Test
    public void everyGroupAndDrilldownShowsTheRowsOfItsOwnEntries() {
        AppDriver driver = docket();

        driver.step("tap:Case Profile");
        assertTrue(driver.top() instanceof AppellateDisclosureActivity);
        assertEquals("Case Profile", driver.top().getTitle());
        assertRowHas(rows(driver, "Caption").get(0), "Superior Court", "Appeal Docket");
        assertRowHas(rows(driver, "Case Information").get(0), "02/11/2025 Awaiting Supreme Court Action", "J-S08001-24, J-S14022-24",
                "Criminal - Judgment of Sentence, Discretionary Aspects of Sentence");
        List<List<String>> records = rows(driver, "Original Record Content");
        assertEquals(2, records.size());
        assertRowHas(records.get(0), "Original Record", "09/28/2023", "10/01/2024");
        assertRowHas(records.get(1), "Supplemental Record", "04/15/2024", "10/02/2024");
        assertEquals(row("1235 EDA 2023", "Same Appellant - Companion Trial Docket", "Consolidated"), rows(driver, "Consolidated Cases").get(1));
        assertEquals(row("1301 EDA 2023", "Commonwealth Cross Appeal", "Cross Appeal"), rows(driver, "Consolidated Cases").get(2));
        assertEquals(row("1402 EDA 2023", "Co-Defendant Appeal", "Companion"), rows(driver, "Related Cases").get(1));
        assertEquals(row("412 EAL 2024", "Petition for Allowance of Appeal", "Supreme Court Review"), rows(driver, "Related Cases").get(2));
        assertEquals(3, rows(driver, "Related Cases").size());

        driver.steps("back", "tap:Session");
        assertRowHas(rows(driver, "Session Information").get(0), "J-S08001-24", "03/12/2024", "Submitted");
        assertRowHas(rows(driver, "Session Information").get(1), "J-S14022-24", "05/21/2024", "Argued");
        List<List<String>> briefs = rows(driver, "Briefing Schedule");
        assertEquals(5, briefs.size());
        assertEquals(row("Appellant", "Smith, John", "Appellant Brief", "11/20/2023", "11/17/2023"), briefs.get(1));
        assertEquals(row("Appellee", "Commonwealth of Pennsylvania", "Appellee Brief", "12/20/2023", "12/18/2023"), briefs.get(4));

        driver.steps("back", "tap:Actions");
        List<List<String>> entries = rows(driver, "Docket Entry");
        assertEquals(6, entries.size());
        assertRowHas(entries.get(0), "08/15/2023", "Notice of Appeal Docketed\n Document Name: Notice of Appeal");
        assertRowHas(entries.get(1), "Sealed Application to File Under Seal\n Document Name: Sealed Exhibit A - Psychological Evaluation");
        assertRowHas(entries.get(3), "Commonwealth of Pennsylvania", "Pruitt, Lena R., Appellee Attorney\nWhitcombe, Daniel S., Appellee Attorney");
        assertEquals(row("Sealed Documents"), entries.get(5));
        assertEquals(row("MC-51-CR-0009876-2023", "Philadelphia Municipal Court", "Comm. v. Smith, John", "Closed"), rows(driver, "Cross Court Actions").get(1));

        driver.steps("back", "tap:Lower Court Information");
        List<List<String>> origins = rows(driver, "Agency/Trial Court Information");
        assertRowHas(origins.get(0), "Trial Division - Criminal", "U 123456-1", "CP-51-CR-0001234-2023", "Abernathy, Ruth C.\nJudge");
        assertRowHas(origins.get(1), "Trial Division - Criminal Listings", "U 127730-4", "CP-51-CR-0002871-2023", "Pennington, Lowell D.\nJudge");

        driver.steps("back", "tap:Participants");
        List<List<String>> counsel = rows(driver, "Counsel Information");
        assertEquals(3, counsel.size());
        assertRowHas(counsel.get(0), "Appellant: Smith, John", "Kowalczyk, Andrea M.", "Not Requested", "(215) 555-0147", "(215) 555-0148");
        assertRowHas(counsel.get(2), "Appellee: Commonwealth of Pennsylvania", "Whitcombe, Daniel S.", "(215) 555-0326", "(215) 555-0398");

        driver.steps("back", "tap:Supreme Court Information");
        assertRowHas(rows(driver, "Supreme Court Information").get(0), "412 EAL 2024", "02/18/2025", "02/11/2025");
        driver.steps("back", "tap:Intermediate Court Information");
        assertRowHas(rows(driver, "Intermediate Court Information").get(0), "Reargument Denied", "Judgment of Sentence Affirmed",
                "Delacroix, Martin P.\nHartwell, Eleanor B.\nFerraro, Anita L.");

        driver.steps("back", "tap:Disposition");
        List<List<String>> dispositions = rows(driver, "Disposition Information");
        assertRowHas(dispositions.get(0), "J-S08001-24", "Remanded - Jurisdiction Retained", "2 Dispositional Filings");
        assertRowHas(dispositions.get(1), "J-S14022-24", "Judgment of Sentence Affirmed", "3 Dispositional Filings");
        assertRowHas(rows(driver, "Reargument/Reconsideration/Remittal").get(0), "07/02/2024", "Order Denying Reargument", "08/20/2024", "10/01/2024");
        String[][][] votes = {
                {{"Memorandum", "Hartwell, Eleanor B.", "03/29/2024"}, {"Concurring Statement", "Sutter, Priya N.", "03/29/2024"}},
                {{"Non-Precedential Memorandum", "Delacroix, Martin P.", "06/18/2024"}, {"Concurring Memorandum", "Ferraro, Anita L.", "06/18/2024"},
                        {"Dissenting Memorandum", "Hartwell, Eleanor B.", "06/18/2024"}}};
        for (int e = 0; e < votes.length; e++) {
            tap(driver, "Disposition Information", e);
            assertTrue(driver.top() instanceof AppellateDisclosureDrilldownActivity);
            List<List<String>> voteRows = rows(driver, "Disposition Votes");
            assertEquals(votes[e].length + 1, voteRows.size());
            for (int v = 0; v < votes[e].length; v++) assertEquals(row(votes[e][v]), voteRows.get(v + 1));
            driver.step("back");
        }

        driver.steps("back", "tap:Financials");
        List<List<String>> fees = rows(driver, "Fee Information");
        assertEquals(2, fees.size());
        assertEquals(row("$193.50", "-$183.00", "$0.00", "$0.00", "$10.50"), fees.get(1));
        tap(driver, "Fee Information", 1);
        assertEquals("Fee Information", driver.top().getTitle());
        List<List<String>> categories = rows(driver, "Assessment Category Totals");
        assertEquals(3, categories.size());
        assertEquals(row("Filing Fees", "$150.75", "-$140.25", "$0.00", "$0.00", "$10.50"), categories.get(1));
        assertEquals(row("Copy and Certification Costs", "$42.75", "-$42.75", "$0.00", "$0.00", "$0.00"), categories.get(2));
        String[][][] assessments = {
                {{"08/15/2023", "Appeal Filing Fee", "$90.25", "08/15/2023", "R-2023-118402", "-$90.25"},
                        {"07/02/2024", "Reargument Application Fee", "$60.50", "07/29/2024", "R-2024-084417", "-$50.00"}},
                {{"11/20/2023", "Certified Copy of Record", "$24.00", "11/21/2023", "R-2023-139710", "-$24.00"},
                        {"04/16/2024", "Reproduction Costs", "$18.75", "05/03/2024", "R-2024-048851", "-$18.75"}}};
        for (int c = 0; c < assessments.length; c++) {
            tap(driver, "Assessment Category Totals", c + 1);
            assertEquals("Assessment Category Totals", driver.top().getTitle());
            List<List<String>> assessmentRows = rows(driver, "Assessments");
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
        tap(driver, "Disposition Information", 1);
        DispositionEvent event = (DispositionEvent) driver.top().getIntent().getSerializableExtra(DrilldownActivity.SELECTED_PARENT_EXTRA);
        assertEquals("J-S14022-24", event.journalNumber);
        ArrayList<?> data = (ArrayList<?>) driver.top().getIntent().getSerializableExtra(DrilldownActivity.DATA_EXTRA);
        assertEquals(3, ((ArrayList<?>) data.get(0)).size());
        assertEquals(DOCKET, driver.top().getIntent().getStringExtra(DrilldownActivity.DOCKET_NUMBER_EXTRA));

        driver.steps("back", "back", "tap:Financials");
        tap(driver, "Fee Information", 0);
        assertTrue(driver.top() instanceof AppellateDisclosureActivity);
        tap(driver, "Fee Information", 1);
        assertEquals(Double.valueOf(193.5), ((AssessmentGrandTotals) driver.top().getIntent().getSerializableExtra(DrilldownActivity.SELECTED_PARENT_EXTRA)).totalAssessments);
        tap(driver, "Assessment Category Totals", 0);
        assertEquals("Fee Information", driver.top().getTitle());
        tap(driver, "Assessment Category Totals", 2);
        AssessmentCategoryTotals category = (AssessmentCategoryTotals) driver.top().getIntent().getSerializableExtra(DrilldownActivity.SELECTED_PARENT_EXTRA);
        assertEquals("Copy and Certification Costs", category.category);
        data = (ArrayList<?>) driver.top().getIntent().getSerializableExtra(DrilldownActivity.DATA_EXTRA);
        assertEquals(category.assessments.size(), ((ArrayList<?>) data.get(0)).size());
    }

    @Test
    public void eachSectionGetsItsCellAndItsRowCount() throws Exception {
        CourtCase courtCase = JacksonHelper.getObjectMapper().readValue(new File("stubs/court-service/data/cases/1234_EDA_2023.json"), CourtCase.class);
        String[] sections = " Consolidated Cases, Agency/Trial Court Information, Counsel Information, Docket Entry, Reargument/Reconsideration/Remittal, Fee Information".split(",");
        AppellateDisclosureAdapter adapter = new AppellateDisclosureAdapter(AppDriver.context(), courtCase, sections);
        Class<?>[] cells = {PACMSConsolidatedCasesCell.class, PACMSLowerCourtInformationCell.class, PACMSCounselInformationCell.class, null,
                PACMSReargReconRemitCell.class, PACMSAssessmentGrandTotalsCell.class};
        int[] counts = {3, 2, 3, 6, 1, 2};
        for (int g = 0; g < sections.length; g++) {
            assertEquals(sections[g], counts[g], adapter.getChildrenCount(g));
            if (cells[g] != null) assertEquals(cells[g], adapter.getChild(g, 0).getClass());
        }

        // The sealed-documents row comes only with a sealed entry, the reargument row only with one of its entries.
        for (RegistryEntry entry : courtCase.registryEntries) entry.isSealed = false;
        courtCase.reArgumentPetitionRegistryEntry = courtCase.reArgumentDispositionRegistryEntry = null;
        assertEquals(1, adapter.getChildrenCount(4));
        courtCase.remittalRegistryEntry = null;
        assertEquals(5, adapter.getChildrenCount(3));
        assertEquals(0, adapter.getChildrenCount(4));
    }
}
