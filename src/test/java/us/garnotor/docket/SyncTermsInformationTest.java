/*
 * Checks the start-up sync, terms consent and information pages. Most tests launch the app with
 * AppDriver and read preferences, dialogs and screen texts; the service address is the
 * docket.servicesUrl system property, which one test points at a closed port so the sync fails.
 * The consent test instead feeds DefaultsManager.onLoadFinished hand-built catalogs, so acceptance
 * can be checked against unchanged and changed terms text.
 */
package us.garnotor.docket;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.garnotor.docket.activities.InformationActivity;
import us.garnotor.docket.activities.SearchSelectionActivity;
import us.garnotor.docket.data.DefaultsManager;
import us.garnotor.docket.data.IDefaultManagerActions;
import us.garnotor.docket.data.JacksonHelper;
import us.garnotor.docket.data.LoaderResult;

import static org.junit.Assert.*;

/** The sync, the terms consent and the information pages. */
@RunWith(RobolectricTestRunner.class)
public class SyncTermsInformationTest {

    @Test
    public void syncStoresTheEndpointsAndTexts() {
        new AppDriver(false).launch();
        Context context = AppDriver.context();
        // Both endpoints are the service address with a path appended: "cases/search" for
        // searching and "cases" for retrieval.
        String service = System.getProperty("docket.servicesUrl");
        assertEquals(service + "cases/search", DefaultsManager.CaseSearchEndpoint(context));
        assertEquals(service + "cases", DefaultsManager.CaseRetrievalEndpoint(context));
        assertTrue(Preferences.getGlobalPreferences(context).getString(GlobalDefaults.KEY_LEGAL_TEXT()).contains("public records"));
    }

    @Test
    public void aFailedSyncShowsConnectionProblemAndOkClosesTheScreen() {
        AppDriver driver = new AppDriver(false);
        // Nothing listens on loopback port 9, and the property is set before launch, so the sync's
        // connection fails.
        System.setProperty("docket.servicesUrl", "http://127.0.0.1:9/");
        driver.launch();
        assertTrue(AppDriver.texts(driver.dialog().getWindow().getDecorView()).contains("Connection Problem"));
        SearchSelectionActivity selection = (SearchSelectionActivity) driver.top();
        driver.step("tap:OK");
        // OK on the connection problem dialog finishes the selection screen.
        assertTrue(selection.isFinishing());
    }

    @Test
    public void termsAskForConsentUntilAccepted() {
        AppDriver driver = new AppDriver(false).launch();
        assertTrue(driver.top() instanceof InformationActivity);
        assertEquals("Terms and Conditions", driver.top().getTitle());
        driver.step("tap:Accept");
        assertTrue(DefaultsManager.UserDidAcceptTOS(AppDriver.context()));
        assertTrue(driver.top() instanceof SearchSelectionActivity);
        // Consent must survive this new sync, so the terms screen does not come back.
        driver.steps("menu:action_history", "back"); // the search selection resumes and syncs again
        assertTrue(driver.top() instanceof SearchSelectionActivity);
    }

    @Test
    public void consentIsKeptForUnchangedTermsAndAskedAgainForChangedOnes() {
        // Built without launching, only to set up the context used below.
        new AppDriver(false);
        Context context = AppDriver.context();
        IDefaultManagerActions actions = new IDefaultManagerActions() {
            @Override public void defaultManagerFinished() { }
            @Override public void defaultManagerFailed(String message) { }
        };
        // The callbacks do nothing; the test checks only the stored consent.
        DefaultsManager manager = new DefaultsManager(context, actions);
        manager.onLoadFinished(null, catalog("Terms one"));
        assertFalse(DefaultsManager.UserDidAcceptTOS(context));
        DefaultsManager.SetTOSAccepted(context);
        // The same terms text keeps the consent; "Terms two" then clears it.
        manager.onLoadFinished(null, catalog("Terms one"));
        assertTrue(DefaultsManager.UserDidAcceptTOS(context));
        manager.onLoadFinished(null, catalog("Terms two"));
        assertFalse(DefaultsManager.UserDidAcceptTOS(context));
    }

    /**
     * The smallest catalog used here: no services and a single "Terms and Conditions" section
     * holding the given text, with status 200.
     */
    private static LoaderResult<JsonNode> catalog(String terms) {
        ObjectNode catalog = JacksonHelper.getObjectMapper().createObjectNode();
        catalog.putArray("services");
        catalog.putArray("informationSections").addObject().put("title", "Terms and Conditions").put("text", terms);
        return new LoaderResult<>(catalog, 200);
    }

    @Test
    public void drawerPagesShowTheirTextsAndAboutFillsItsPlaceholders() {
        // The home menu item opens the drawer that lists the pages.
        AppDriver driver = new AppDriver(false).launch().steps("tap:Accept", "menu:home");
        String[][] pages = {{"Description", "lets you search"}, {"Disclaimers", "not an official"},
                {"Legal", "public records"}, {"Privacy Policy", "search terms"},
                {"Terms and Conditions", "agree"}, {"About", "Court Docket Reader version 1.5 (65).\n\nCopyright 2015-2023"}};
        for (String[] page : pages) {
            driver.step("tap:" + page[0]);
            assertEquals(page[0], driver.top().getTitle());
            assertTrue(page[0], String.join("\n", driver.screen()).contains(page[1]));
            driver.step("tap:Close");
        }
    }

    @Test
    public void aboutWithNoStoredTextShowsTheBuiltInText() {
        AppDriver driver = new AppDriver(false).start(new android.content.Intent(AppDriver.context(), InformationActivity.class)
                .putExtra(InformationActivity.SELECTED_ITEM_EXTRA, "About"));
        assertTrue(String.join("\n", driver.screen()).contains("Court Docket Reader version 1.5 (65).\n\n© Copyright 2005-2023"));
    }
}
