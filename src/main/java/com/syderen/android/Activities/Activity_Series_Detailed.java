/*
 * Shows one series in four tabs under a banner ad: fixtures, points table, stats and results. The
 * series title, cid and game_format come from intent extras and are stored in fields. Every time
 * the pager creates a page, ViewPagerAdapter copies those fields into a new argument Bundle, so
 * all four fragments receive the same series identifiers. Tab titles come from the
 * seriesDetailsTabs string array, indexed by page position.
 */
package com.syderen.android.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syderen.android.CustomClasses.Theme_Change;
import com.syderen.android.Fragment.Fragment_Series_Fixtures;
import com.syderen.android.Fragment.Fragment_Series_PtTable;
import com.syderen.android.Fragment.Fragment_Series_Results;
import com.syderen.android.Fragment.Fragment_Series_Stats;
import com.syderen.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public class Activity_Series_Detailed extends AppCompatActivity {
    /**
     * Tab titles; the array needs at least four entries because getPageTitle indexes it with
     * positions 0 to 3.
     */
    String[] seriesDetailsTabs;
    TabLayout tabLayout;
    ViewPager viewPager;
    PagerAdapter adapter;
    private AdView mAdView;
    String title_actionBar;
    String cid;
    /**
     * Only cid and name are checked before reading extras, so game_format can still be null when
     * those two are present.
     */
    String game_format;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Theme_Change.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        ActionBar actionBar = getSupportActionBar();
        Intent intent = getIntent();
        // Extras are read only when both cid and name exist; otherwise the title is "Series" and
        // cid, title_actionBar and game_format stay null.
        if (!intent.equals("") && !intent.equals(null) && intent.hasExtra("cid") && intent.hasExtra("name")) {
            title_actionBar = intent.getStringExtra("name");
            cid = intent.getStringExtra("cid");
            game_format = intent.getStringExtra("game_format");
            actionBar.setTitle(title_actionBar);
        } else {
            actionBar.setTitle( "Series");
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        seriesDetailsTabs = getResources().getStringArray(R.array.seriesDetailsTabs);
        tabLayout = (TabLayout)findViewById(R.id.tabs);
        viewPager = (ViewPager)findViewById(R.id.highlighter_tabs);
        mAdView = (AdView)findViewById(R.id.adView);
        // Makes the banner visible and loads a default AdRequest each time the activity is
        // created.
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // A page count of 4 matches the four position branches in getItem.
        adapter = new ViewPagerAdapter(seriesDetailsTabs, getSupportFragmentManager(), 4);
        // Sets the action bar's elevation to zero, which removes its shadow above the tab strip.
        getSupportActionBar().setElevation(0f);
        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive. From page 0, pages 1 and 2
        // stay loaded; from page 1 or 2, all four pages do.
        viewPager.setOffscreenPageLimit(2);
        // Links the tabs to the pager; tab labels are taken from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager to the same index.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {
        int pageCount = 0;
        String[] seriesDetailsTabs;
        ViewPagerAdapter(String[] seriesDetailsTabs, FragmentManager fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
            this.seriesDetailsTabs = seriesDetailsTabs;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // A new Bundle is built for every page, so each fragment gets its own copy of the
            // series fields as they stand when the page is created.
            Bundle args = new Bundle();
            args.putString("cid", cid);
            args.putString("name", title_actionBar);
            args.putString("game_format", game_format);

            if (position == 0) {
                fragment = new Fragment_Series_Fixtures();
            } else if (position == 1) {
                fragment = new Fragment_Series_PtTable();
            } else if (position == 2) {
                fragment = new Fragment_Series_Stats();
            } else if (position == 3) {
                fragment = new Fragment_Series_Results();
            }
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position indexes the title array directly; it ranges from 0 to getCount() - 1.
            return seriesDetailsTabs[position];
        }
    }
}
