/*
 * Shows the logo without an action bar, then after 1.5 seconds in the foreground opens the main
 * search screen and finishes itself. The delay is posted in onResume and removed in onPause, so
 * leaving early cancels it and coming back restarts the full wait.
 */
package us.garnotor.docket.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import us.garnotor.docket.R;

public class SplashActivity extends BaseActivity {

    private Handler _activityHandler;
    private Runnable _showSearchSelectionRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();
        setContentView(R.layout.activity_splash);

        showLogo();

        // A Handler created on the main thread runs the posted runnable back on that thread.
        _activityHandler = new Handler();

        _showSearchSelectionRunnable = new Runnable() {
            @Override
            public void run() {
                Intent mainActivityIntent = new Intent(SplashActivity.this, SearchSelectionActivity.class);

                mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                startActivity(mainActivityIntent);

                // Finishing keeps the splash out of the back stack, so pressing back on the search
                // screen does not return here.
                finish();
            }
        };
    }

    private void showLogo() {
        ((ImageView)findViewById(R.id.imgSplashLogo)).setImageResource(R.drawable.logo_long_512);
    }

    @Override
    protected void onResume() {
        super.onResume();
        _activityHandler.postDelayed(_showSearchSelectionRunnable, 1500L);
    }

    @Override
    protected void onPause() {
        super.onPause();
        _activityHandler.removeCallbacks(_showSearchSelectionRunnable);
    }
}
