/*
 * Lists teams in four tabs under a banner ad. The four pages are built by Fragment_international,
 * Fragment_ttwenty_leagues, Fragment_Women and Fragment_domestic_team. Unlike the detail screens,
 * the pager creates these fragments without arguments, so each page loads on its own. Tab titles
 * come from the teamTabs string array, and selecting a tab moves the pager to the same index.
 */
package com.syderen.android.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syderen.android.CustomClasses.Theme_Change;
import com.syderen.android.Fragment.Fragment_Women;
import com.syderen.android.Fragment.Fragment_domestic_team;
import com.syderen.android.Fragment.Fragment_international;
import com.syderen.android.Fragment.Fragment_ttwenty_leagues;
import com.syderen.android.Model.Team;
import com.syderen.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class Activity_Team extends AppCompatActivity {
    String[] teamTabArray;
    TabLayout tabLayout;
    ViewPager viewPager;
    PagerAdapter adapter;
    ArrayList<Team> searchResult=null;
    View noConnectivity;
    AdView mAdView;
    View progressBar_Loading;
    Button tryAgain;
    String teamInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView, so the inflated layout
        // uses it.
        Theme_Change.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrollable_tabs);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle( "Teams");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        noConnectivity = findViewById(R.id.noConnectivity);
        progressBar_Loading = findViewById(R.id.progressBar_Loading);
        // Tab titles indexed by page position in getPageTitle.
        teamTabArray = getResources().getStringArray(R.array.teamTabs);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.scrollable_tabs);
        mAdView = (AdView)findViewById(R.id.adView);
        // Shows the banner and loads a default AdRequest each time the activity is created.
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // One page per branch in getItem; teamTabArray must have as many entries for getPageTitle.
        adapter = new ViewPagerAdapter(teamTabArray, getSupportFragmentManager(), 4);
        viewPager.setAdapter(adapter);
        // Keeps two pages on each side loaded.
        viewPager.setOffscreenPageLimit(2);
        // Connects the tabs to the pager; each tab label comes from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the selected tab's index.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Sets the action bar's elevation to zero, which removes its shadow above the tab strip.
        getSupportActionBar().setElevation(0f);
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Maps positions 0 to 3 to one fragment type each; getCount reports the page count passed in
     * the constructor.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        int pageCount=0;
        String[] teamTabArray;

        ViewPagerAdapter(String[] teamTabArray, FragmentManager fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
            this.teamTabArray = teamTabArray;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment instance with no argument Bundle.
            Fragment fragment = null;
            if (position == 0) {
                fragment = new Fragment_international();
            } else if (position == 1) {
                fragment = new Fragment_ttwenty_leagues();
            } else if (position == 2) {
                fragment = new Fragment_Women();
            } else if (position == 3) {
                fragment = new Fragment_domestic_team();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the adapter's own reference to the title array; position ranges from 0 to
            // getCount() - 1.
            return teamTabArray[position];
        }
    }
}
