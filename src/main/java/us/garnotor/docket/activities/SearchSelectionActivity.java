/*
 * Main screen: hosts SearchSelectionFragment, which reports a chosen search option, a terms
 * request or a close request through its ICallback methods, and routes each to the matching
 * activity. A navigation drawer lists the fixed information pages from _menuItems, and the action
 * bar menu opens favorites or history in ResultsActivity. The ActionBarDrawerToggle built in
 * buildNav ties the drawer to the home button; onPostCreate, onConfigurationChanged,
 * onOptionsItemSelected and onBackPressed depend on buildNav having run in onCreate.
 */
package us.garnotor.docket.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import us.garnotor.docket.R;
import us.garnotor.docket.activities.fragments.ResultsFragment;
import us.garnotor.docket.activities.fragments.SearchSelectionFragment;

public class SearchSelectionActivity extends BaseActivity implements SearchSelectionFragment.ICallback {

    /**
     * Each string is both the row text and the value sent to InformationActivity, so the shown
     * label and the requested page cannot differ.
     */
    private static final String[] _menuItems = new String[] {
            "Description",
            "Disclaimers",
            "Legal",
            "Privacy Policy",
            "Terms and Conditions",
            "About"
    };

    private DrawerLayout _drawerLayout;
    private RecyclerView _drawerList;
    private ActionBarDrawerToggle _drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_selection);

        // A recreated activity keeps the fragment restored from its saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, new SearchSelectionFragment())
                    .commit();
        }

        setTitle(R.string.app_name);

        // The home-as-up button acts as the drawer indicator here; the toggle, not a parent
        // activity, handles its clicks.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        buildNav();
    }

    private void buildNav() {
        _drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The title tracks drawer state: "Information" while open, the app name again once closed.
        _drawerToggle = new ActionBarDrawerToggle(this, _drawerLayout, R.string.drawer_open, R.string.drawer_close){
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                setTitle(R.string.app_name);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                setTitle("Information");
            }
        };

        _drawerLayout.addDrawerListener(_drawerToggle);

        _drawerList = (RecyclerView) findViewById(R.id.left_drawer);
        // The adapter reads the static label array, so the list does not change after creation.
        _drawerList.setAdapter(new DrawerNavAdapter());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after onCreate's state restore lets the indicator match a drawer that was left
        // open before recreation.
        _drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes, such as rotation, on so the toggle can refresh its
        // indicator.
        _drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_selection, menu);
        return true;
    }

    /**
     * Favorites and history open the same results screen with different display types and no
     * payload; any other item goes to the toggle, which consumes home-button clicks by opening or
     * closing the drawer, before the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_favorites) {
            Intent resultsIntent = new Intent(SearchSelectionActivity.this, ResultsActivity.class);
            resultsIntent.putExtra(ResultsActivity.DISPLAY_TYPE_EXTRA, ResultsFragment.DisplayType.Favorites);
            resultsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(resultsIntent);

            return true;
        } else if (itemId == R.id.action_history) {
            Intent resultsIntent = new Intent(SearchSelectionActivity.this, ResultsActivity.class);
            resultsIntent.putExtra(ResultsActivity.DISPLAY_TYPE_EXTRA, ResultsFragment.DisplayType.History);
            resultsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(resultsIntent);

            return true;
        } else if (_drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showTOS() {
        Intent infoIntent = new Intent(this, InformationActivity.class);
        infoIntent.putExtra(InformationActivity.SELECTED_ITEM_EXTRA, "Terms and Conditions");
        infoIntent.putExtra(InformationActivity.NEEDS_CONSENT_EXTRA, true);
        infoIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(infoIntent);
    }

    @Override
    public void showSearch(String searchOption) {
        if (searchOption.equals("Participant Name")) {
            // Go to a custom activity
            Intent searchIntent = new Intent(SearchSelectionActivity.this, SearchParticipantActivity.class);

            searchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(searchIntent);
        } else {
                // Default activity to search/entry
            Intent searchIntent = new Intent(SearchSelectionActivity.this, SearchActivity.class);

            searchIntent.putExtra(SearchActivity.SEARCH_OPTION_EXTRA, searchOption);

            searchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(searchIntent);
        }
    }

    @Override
    public void onBackPressed() {
        if (_drawerLayout.isDrawerVisible(_drawerList))
            _drawerLayout.closeDrawer(_drawerList);
        else
            super.onBackPressed();
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * Fills the drawer with one plain text row per label.
     */
    private class DrawerNavAdapter extends RecyclerView.Adapter<SimpleListViewHolder> {
        @Override
        public int getItemCount() {
            return _menuItems.length;
        }

        @Override
        public SimpleListViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(SearchSelectionActivity.this);

            final SimpleListViewHolder holder = new SimpleListViewHolder(
                    inflater.inflate(android.R.layout.simple_list_item_1,parent,false));

            // Rows get white text on API 24 and later; earlier versions keep the theme color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                holder.text1View.setTextColor(Color.WHITE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent infoIntent = new Intent(SearchSelectionActivity.this, InformationActivity.class);
                    // The position is read at click time rather than captured here, because a
                    // holder is rebound to other rows as it is recycled.
                    infoIntent.putExtra(InformationActivity.SELECTED_ITEM_EXTRA, _menuItems[holder.getAdapterPosition()]);
                    infoIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(infoIntent);
                }
            });

            return holder;
        }

        @Override
        public void onBindViewHolder(SimpleListViewHolder holder, int position) {
            holder.text1View.setText(_menuItems[position]);
        }


    }
}
