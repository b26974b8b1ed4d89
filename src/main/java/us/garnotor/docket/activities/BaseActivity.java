package us.garnotor.docket.activities;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of every activity. The Up arrow goes back.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
