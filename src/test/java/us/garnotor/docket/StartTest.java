/*
 * Checks the splash screen under Robolectric: its logo is shown, and the hand-off to the search
 * selection list happens when 1.5 seconds of main-looper time have passed and not before. The
 * looper is advanced by hand, first 1400 ms and then 100 more, and the Intent the splash started
 * is used to build the selection screen, which must list six search options.
 */
package us.garnotor.docket;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import java.time.Duration;

import us.garnotor.docket.activities.SearchSelectionActivity;
import us.garnotor.docket.activities.SplashActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsLogoThenOpensSearchSelectionAfterOneAndAHalfSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(((ImageView) splash.findViewById(R.id.imgSplashLogo)).getDrawable());

        // At 1400 ms no activity may have been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The extra 100 ms reaches 1500 ms, when the selection screen is started and the splash
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SearchSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Builds the selection screen from the exact Intent the splash started.
        SearchSelectionActivity selection = Robolectric.buildActivity(SearchSelectionActivity.class, next).setup().get();
        ListView options = selection.findViewById(android.R.id.list);
        assertEquals(6, options.getAdapter().getCount());
    }
}
