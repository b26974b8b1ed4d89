/*
 * Drives a common pleas criminal docket through its section screens with the app driver and reads
 * each expandable group's rows as lists of texts. The first test walks every section and, for each
 * drilldown, checks both the visible rows and the model object passed in the selected-parent
 * extra, so a row that opens the wrong entry fails on either side. Navigation is stateful: every
 * assertion reads whatever screen is on top, so each step depends on the taps and backs before it.
 * The second test builds a standalone adapter over the same case to pin the cell class and child
 * count for every group title, and checks that header rows open nothing.
 */
package us.garnotor.docket;

import android.app.Activity;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import us.garnotor.docket.activities.cells.BaseCell;
import us.garnotor.docket.activities.cells.cpcms.case_actions.*;
import us.garnotor.docket.activities.cells.cpcms.case_actions.docket_entry.CPCMSDocketEntryCell;
import us.garnotor.docket.activities.cells.cpcms.disposition_sentencing_penalties.*;
import us.garnotor.docket.activities.cells.cpcms.filing_information.*;
import us.garnotor.docket.activities.cells.cpcms.financials.*;
import us.garnotor.docket.activities.cells.cpcms.participants.*;
import us.garnotor.docket.activities.disclosures.CommonPleasDisclosureActivity;
import us.garnotor.docket.activities.disclosures.drilldowns.CommonPleasDisclosureDrilldownActivity;
import us.garnotor.docket.activities.disclosures.drilldowns.DrilldownActivity;
import us.garnotor.docket.adapters.disclosures.CommonPleaseDisclosureAdapter;
import us.garnotor.docket.model.Assessment.AssessmentCategoryTotals;
import us.garnotor.docket.model.Bail.Bail;
import us.garnotor.docket.model.Bail.BailRecord;
import us.garnotor.docket.model.CourtCase;
import us.garnotor.docket.model.Dispositions.DispositionEvent;
import us.garnotor.docket.model.Offense.OffenseDisposition;
import us.garnotor.docket.model.PaymentPlan.PaymentPlan;
import us.garnotor.docket.model.RegistryEntry.RegistryEntry;
import us.garnotor.docket.model.SentenceEvent.SentenceTemplate;
import us.garnotor.docket.model.SentenceLink.SentenceLink;

import static org.junit.Assert.*;

/** Common pleas dockets: the section groups of a docket and every drilldown that their rows open. */
@RunWith(RobolectricTestRunner.class)
public class CommonPleasDisclosureTest {
    /**
     * Set by openDocket before any helper runs; every helper reads the driver's top screen, so
     * none of them is valid before that call.
     */
    private AppDriver driver;

    /**
     * Opens the fixture common pleas docket; both tests start from its summary screen.
     */
    private void openDocket() {
        driver = AppDriver.openDocket("CP-51-CR-0001234-2023");
    }

    /**
     * The section or drilldown list on the top screen; its adapter gives child counts and the
     * cells that carry the loaded case.
     */
    private ExpandableListView list() {
        return (ExpandableListView) driver.top().findViewById(R.id.list_exp);
    }

    /** The texts that row child of the group shows. */
    private List<String> row(String title, int child) {
        // Rows are fetched by group title; the assertion turns an index past the end into a
        // failure that names the group and index, instead of an index exception from get.
        List<List<String>> rows = driver.rows(title);
        assertTrue(title + " has no row " + child, child < rows.size());
        return rows.get(child);
    }

    private void drilldown(String title) {
        // Checks both the screen type and its title, so a tap that stayed on the section screen or
        // opened a different drilldown fails here.
        assertTrue(driver.top() instanceof CommonPleasDisclosureDrilldownActivity);
        assertEquals(title, driver.top().getTitle().toString());
    }

    private Object parent() {
        // The model object handed to the top drilldown through its intent; callers cast it to the
        // type that drilldown expects and compare one field against the tapped row.
        return driver.top().getIntent().getSerializableExtra(DrilldownActivity.SELECTED_PARENT_EXTRA);
    }

    @Test
    public void everyGroupAndEveryDrilldownShowsTheRowsOfItsOwnEntries() {
        // Row 0 of some groups is a header (Charges shows its column names there), so data rows
        // start at index 1.
        openDocket();

        driver.step("tap:Filing Information");
        assertEquals(Arrays.asList("CP-09-CR-0002211-2022", "Comm. v. Smith, John", "Bucks County", "Same Defendant"), row("Related Cases", 1));
        assertEquals("CP-51-CR-0001301-2023", row("Related Cases", 2).get(0));
        assertEquals("U 123461-6", row("Origination", 1).get(0));
        assertEquals(Arrays.asList("Statute", "Grade", "Offense Date", "OTN", "Description"), row("Charges", 0));
        assertEquals(Arrays.asList("2", "18 § 3921 §§ A", "M1", "04/27/2023", "U 123456-1", "Theft By Unlawful Taking-Movable Prop"), row("Charges", 2));
        // Only the first three columns of this row are compared.
        assertEquals(Arrays.asList("3", "18 § 3304 §§ A5", "451209800"), row("Act 90 of 2010 Property Information", 3).subList(0, 3));
        assertTrue(row("Defendant Information", 0).contains("Smith, John"));
        assertTrue(row("Petitioner Information", 0).contains("Delgado, Maria L."));
        driver.step("back");

        driver.step("tap:Case Actions");
        assertEquals(Arrays.asList("Whitaker, Dennis R.", "None"), row("Bail", 2));
        assertEquals("In Custody", row("Confinement", 2).get(0));
        assertEquals(Arrays.asList("08/15/2023", "Awaiting Appellate Court Decision"), row("Case Status", 4));
        assertEquals("1234 EDA 2023", row("Cross Court Dockets", 2).get(0));
        assertEquals("Sentencing", row("Calendar Events", 3).get(3));
        assertEquals(Arrays.asList("2", "07/18/2023", "Negotiated Guilty Plea", "07/18/2023"), row("Docket Entry", 2));

        // Taps the row whose first column is sequence 2; the parent extra must then be the entry
        // with that same sequence number.
        driver.tapChild(driver.group("Docket Entry"), 2);
        drilldown("Docket Entry");
        assertEquals(2, (int) ((RegistryEntry) parent()).sequenceNumber);
        assertEquals(Arrays.asList("Andrea M. Kowalczyk"), row("Filers", 0));
        assertEquals("Adult Probation and Parole Department", row("Services", 1).get(0));
        assertEquals(Arrays.asList("Plea accepted after oral and written colloquy."), row("Comments", 0));
        driver.step("back");

        driver.tapChild(driver.group("Bail"), 2);
        drilldown("Bail");
        assertEquals("Whitaker, Dennis R.", ((Bail) parent()).bailSetForParticipantName.displayName);
        // Row 2 here belongs to the tapped bail, and tapping it opens that record's postings.
        assertEquals(Arrays.asList("Increase Bail Amount", "07/05/2023", "$7,500.00", "20.0%", "Monetary", "Failure to Appear for Listing"), row("Bail Records", 2));
        driver.tapChild(driver.group("Bail Records"), 2);
        drilldown("Bail Records");
        assertEquals("Increase Bail Amount", ((BailRecord) parent()).actionTypeName);
        assertEquals(Arrays.asList("Posted", "07/06/2023"), row("Bail Postings", 1));
        assertEquals(Arrays.asList("Exonerated", "07/18/2023"), row("Bail Postings", 2));
        // Three backs leave Bail Records, Bail and Case Actions, returning to the docket summary
        // before the next section tap.
        driver.steps("back", "back", "back");

        driver.step("tap:Participants");
        assertEquals(Arrays.asList("Material Witness", "Whitaker, Dennis R."), row("Case Participants", 4));
        List<String> attorney = row("Attorneys", 3);
        // The name cell is matched by prefix and the last column separately, so the columns in
        // between are not pinned.
        assertTrue(attorney.get(0).startsWith("Navarro, Luis E.*"));
        assertEquals("291066", attorney.get(attorney.size() - 1));
        driver.step("back");

        driver.step("tap:Disposition");
        assertEquals(Arrays.asList("Sentence Modified", "Post Sentence Motion Hearing", "07/28/2023", "Not Final"), row("Disposition Sentencing / Penalties", 2));
        driver.tapChild(driver.group("Disposition Sentencing / Penalties"), 2);
        drilldown("Disposition Sentencing / Penalties");
        assertEquals("Sentence Modified", ((DispositionEvent) parent()).disposition);
        // Three children, so the index 2 tapped below is the group's last row.
        assertEquals(3, list().getExpandableListAdapter().getChildrenCount(driver.group("Offense Dispositions")));
        assertEquals(Arrays.asList("2", "Theft By Unlawful Taking-Movable Prop", "Sentence Modified", "M1", "18 § 3921 §§ A"), row("Offense Dispositions", 2));
        driver.tapChild(driver.group("Offense Dispositions"), 2);
        drilldown("Offense Dispositions");
        assertEquals("9102-2", ((OffenseDisposition) parent()).ID.ID);
        // Only columns three and four are compared, which hold the sentence type and its term.
        assertEquals(Arrays.asList("Probation", "Max of 2 Years"), row("Sentencing", 1).subList(3, 5));
        assertEquals(Arrays.asList("Community Service", "75 Hours"), row("Sentencing", 2).subList(3, 5));
        assertEquals(Arrays.asList("Job Readiness Workshop", "08/28/2023", "4 Weeks", "08/21/2023"), row("Diversionary Programs", 2));
        driver.tapChild(driver.group("Sentencing"), 2);
        drilldown("Sentencing");
        assertEquals("Community Service", ((SentenceTemplate) parent()).sentenceType);
        assertEquals(Arrays.asList("Hours served before 07/28/2023 are credited."), row("Sentence Conditions", 1));
        assertEquals("Do not possess firearms or ammunition.", row("Judge Ordered Conditions", 1).get(1));
        // Backing out of Sentencing, Offense Dispositions and the disposition drilldown lands on
        // the Disposition section screen, where Linked Sentences is read without tapping the
        // section again.
        driver.steps("back", "back", "back");

        assertEquals(Arrays.asList("Count 1 Confinement consecutive to prior probation sentences"), row("Linked Sentences", 0));
        driver.tapChild(driver.group("Linked Sentences"), 0);
        drilldown("Linked Sentences");
        assertEquals("Count 1 Confinement consecutive to prior probation sentences", ((SentenceLink) parent()).description);
        assertEquals(Arrays.asList("Consecutive to CP-51-CR-0004567-2021 Count 2 Probation 18 Months"), row("Sentence Link Details", 1));
        // Two backs leave the Linked Sentences drilldown and the Disposition screen.
        driver.steps("back", "back");

        driver.step("tap:Case Financials");
        // The first amount less the three negative amounts gives the last column: 4,148.50 -
        // 285.00 - 100.00 - 250.00 = 3,513.50.
        assertEquals(Arrays.asList("$4,148.50", "-$285.00", "-$100.00", "-$250.00", "$3,513.50"), row("Assessment Grand Totals", 1));
        assertEquals("Last Payment Date: 10/16/2023", row("Assessment Grand Totals", 2).get(0));
        driver.tapChild(driver.group("Assessment Grand Totals"), 1);
        drilldown("Assessment Grand Totals");
        // The same arithmetic per category: 3,090.00 - 190.00 - 0.00 - 0.00 = 2,900.00 in the last
        // column.
        assertEquals(Arrays.asList("Restitution", "$3,090.00", "-$190.00", "$0.00", "$0.00", "$2,900.00"), row("Assessment Category Totals", 2));
        driver.tapChild(driver.group("Assessment Category Totals"), 2);
        drilldown("Assessment Category Totals");
        assertEquals("Restitution", ((AssessmentCategoryTotals) parent()).category);
        assertEquals("Restitution - Delgado, Maria L.", row("Assessments", 2).get(1));
        // Two backs return to the Case Financials screen, which also holds the Payment Plan group.
        driver.steps("back", "back");

        assertEquals("51-2023-P000418", row("Payment Plan", 1).get(1));
        driver.tapChild(driver.group("Payment Plan"), 1);
        drilldown("Payment Plan");
        assertEquals("51-2023-P000418", ((PaymentPlan) parent()).paymentPlanNumber);
        // Only the first seven columns are compared.
        assertEquals(Arrays.asList("10/16/2023", "Payment", "Smith, John", "Defendant", "Restitution", "$75.00", "Personal Check"), row("Payment Plan History", 1).subList(0, 7));
    }

    /** Each group title gets its own cell, and header rows (row 0) open nothing and do not throw. */
    @Test
    public void eachGroupGetsItsCellAndHeaderRowsOpenNothing() {
        openDocket();
        driver.step("tap:Filing Information");
        // Kept so the header taps below can be checked to leave this same activity instance on
        // top.
        Activity screen = driver.top();
        // Row 0 of Related Cases is its header; tapping it must not open a drilldown.
        driver.tapChild(driver.group("Related Cases"), 0);
        assertSame(screen, driver.top());

        // Borrows the loaded case from the first Charges cell so that a fresh adapter can be built
        // over identical data.
        CourtCase courtCase = ((BaseCell) list().getExpandableListAdapter().getChild(driver.group("Charges"), 0)).courtCase;
        // Each entry holds a group title, the cell class expected at child 1 and the group's child
        // count.
        Object[][] expected = {
                {"Complaint Data", CPCMSComplaintDataCell.class, 1},
                {"Case Information", CPCMSCaseInformationCell.class, 1},
                {"Related Cases", CPCMSRelatedCasesCell.class, 3},
                {"Origination", CPCMSOriginationCell.class, 2},
                {"Petitioner Information", CPCMSPetitionerInformationCell.class, 1},
                {"Defendant Information", CPCMSDefendantInfoCell.class, 1},
                {"Charges", CPCMSChargesCell.class, 4},
                {"Act 90 of 2010 Property Information", CPCMSOffensePropertyCell.class, 4},
                {"Bail", CPCMSBailCell.class, 3},
                {"Confinement", CPCMSConfinementCell.class, 3},
                {"Case Status Information", CPCMSCaseStatusInfoCell.class, 1},
                {"Case Status", CPCMSCaseStatusCell.class, 5},
                {"Cross Court Dockets", CPCMSCrossCourtCell.class, 3},
                {"Calendar Events", CPCMSCalendarEventCell.class, 4},
                {"Docket Entry", CPCMSDocketEntryCell.class, 5},
                {"Case Participants", CPCMSCaseParticipantCell.class, 6},
                {"Attorneys", CPCMSAttorneyCell.class, 5},
                {"Disposition Sentencing / Penalties", CPCMSDispositionSentencingPenaltiesCell.class, 3},
                {"Linked Sentences", CPCMSLinkedSentencesCell.class, 2},
                {"Assessment Grand Totals", CPCMSAssessmentGrantTotalsCell.class, 3},
                {"Payment Plan", CPCMSPaymentPlanCell.class, 2},
        };
        String[] titles = new String[expected.length];
        // Titles are passed with a leading space, and the getGroup assertion below requires the
        // adapter to hand each one back without it.
        for (int i = 0; i < expected.length; i++) titles[i] = " " + expected[i][0];
        CommonPleaseDisclosureAdapter adapter = new CommonPleaseDisclosureAdapter(screen, courtCase, titles);
        for (int g = 0; g < expected.length; g++) {
            assertEquals(expected[g][0], adapter.getGroup(g));
            // Child 1 is checked even for groups whose count is 1, so the adapter must return the
            // group's cell class for that index whatever the count.
            assertSame(expected[g][0].toString(), expected[g][1], adapter.getChild(g, 1).getClass());
            assertEquals(expected[g][0].toString(), expected[g][2], adapter.getChildrenCount(g));
        }

        // Header taps on the Case Actions and Disposition screens must follow the same rule as
        // Related Cases.
        driver.steps("back", "tap:Case Actions");
        screen = driver.top();
        driver.tapChild(driver.group("Bail"), 0);
        driver.tapChild(driver.group("Docket Entry"), 0);
        assertSame(screen, driver.top());
        driver.steps("back", "tap:Disposition");
        screen = driver.top();
        driver.tapChild(driver.group("Disposition Sentencing / Penalties"), 0);
        assertSame(screen, driver.top());
        assertTrue(screen instanceof CommonPleasDisclosureActivity);
    }
}
