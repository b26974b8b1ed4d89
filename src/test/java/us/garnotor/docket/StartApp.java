package us.garnotor.docket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the app as Android starts it, under Robolectric, printing each screen it
 * reaches. -Dsteps="tap:Docket Number;type:txtSearchOption=MJ-05201-CR-0000123-2023;tap:Search"
 * acts as a user would (see AppDriver for the steps).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppDriver driver = new AppDriver(true).launch();
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (!step.isEmpty()) driver.step(step);
        }
    }
}
