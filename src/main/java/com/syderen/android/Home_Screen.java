/*
 * Switches the app's main pages from the bottom navigation by committing a replace transaction
 * with a newly built fragment, so going back to a tab rebuilds it and reruns its loading. onCreate
 * applies the theme, inflates the layout, wires the listener and loads the first page directly.
 * loadFragment is the single path for every swap and returns true, so the listener reports each
 * known item as handled.
 */
package com.syderen.android;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syderen.android.CustomClasses.Theme_Change;
import com.syderen.android.Fragment.Fragment_Home;
import com.syderen.android.Fragment.Fragment_Matches;
import com.syderen.android.Fragment.Fragment_More;
import com.syderen.android.Fragment.Fragment_News;
import com.syderen.android.Fragment.Fragment_Videos;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The app's hub, opened by SplashScreen and Activity_Settings. The bottom navigation swaps the
 * Home, Matches, News, Videos and More pages in fragment_container; Home shows first.
 */
public class Home_Screen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme has to be chosen before super.onCreate so the views inflated afterwards use it.
        Theme_Change.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        // A new instance on every pick, so no state carries over from an earlier
                        // visit to the tab.
                        return loadFragment(new Fragment_Home());
                    case R.id.navigation_matches:
                        return loadFragment(new Fragment_Matches());
                    case R.id.navigation_news:
                        return loadFragment(new Fragment_News());
                    case R.id.navigation_videos:
                        return loadFragment(new Fragment_Videos());
                    case R.id.navigation_more:
                        return loadFragment(new Fragment_More());
                }
                // Returning false for an unknown id leaves the navigation's selected item
                // unchanged.
                return false;
            }
        });
        // Runs on every onCreate, including re-creation from saved state, and replaces any
        // restored fragment with a fresh Home.
        loadFragment(new Fragment_Home());
    }

    private boolean loadFragment(Fragment fragment) {
        // commit() schedules the transaction on the main thread instead of running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        return true;
    }
}
