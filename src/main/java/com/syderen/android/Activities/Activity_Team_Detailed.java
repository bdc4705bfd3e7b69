/*
 * Reads team_name, ttype and tid from the intent and uses the name as the action bar title. Every
 * fragment the pager creates receives all three values in a new Bundle under the keys ttype, tname
 * and tid. Tabs and pager are linked the same way as on the other tab screens: selecting a tab
 * moves the pager, and the labels come from the teamDetailsTabs array by position. No ad view is
 * set up here.
 */
package com.syderen.android.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syderen.android.CustomClasses.Theme_Change;
import com.syderen.android.Fragment.Fragment_Player;
import com.syderen.android.Fragment.Fragment_Result;
import com.syderen.android.Fragment.Fragment_Schedule;
import com.syderen.android.Fragment.Fragment_domestic;
import com.syderen.android.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Shows one team's schedule, results, players and series in four tabs. The team type, name and id
 * come from the intent.
 */
public class Activity_Team_Detailed extends AppCompatActivity {
    String[] teamTabArray;
    TabLayout tabLayout;
    ViewPager viewPager;
    PagerAdapter adapter;
    String playerInfo;
    /**
     * tid can be null even when the extras are read, because only team_name and ttype are
     * required.
     */
    String ttype,tid;
    String title_actionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the layout set below uses it.
        Theme_Change.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        ActionBar actionBar = getSupportActionBar();
        Intent intent = getIntent();
        // Both team_name and ttype must be present; tid is read if available.
        if(!intent.equals("") && !intent.equals(null) && intent.hasExtra("team_name") && intent.hasExtra("ttype")) {
            title_actionBar = intent.getStringExtra("team_name");
            ttype = intent.getStringExtra("ttype");
            tid = intent.getStringExtra("tid");
            actionBar.setTitle(title_actionBar);
        } else {
            // On this path ttype, tid and the name all stay null, and the fragments receive null
            // arguments.
            actionBar.setTitle("Team Name");
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        teamTabArray = getResources().getStringArray(R.array.teamDetailsTabs);
        tabLayout = (TabLayout)findViewById(R.id.tabs);
        viewPager = (ViewPager)findViewById(R.id.highlighter_tabs);
        // The page count of 4 matches the four branches in getItem and must not exceed the length
        // of teamDetailsTabs.
        adapter = new ViewPagerAdapter(teamTabArray, getSupportFragmentManager(), 4);
        // Sets the action bar's elevation to zero, which removes its shadow above the tab strip.
        getSupportActionBar().setElevation(0f);
        viewPager.setAdapter(adapter);
        // Keeps two pages on each side loaded.
        viewPager.setOffscreenPageLimit(2);
        // Links the tabs to the pager, with labels taken from getPageTitle.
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
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Builds one fragment per position from 0 to 3, each carrying the same team arguments.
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
            Fragment fragment = null;
            // A new Bundle is made on every call. The name is stored under "tname", not under the
            // intent key "team_name", so the fragments read it by that key.
            Bundle args = new Bundle();
            args.putString("ttype",ttype);
            args.putString("tname",title_actionBar);
            args.putString("tid",tid);
            if (position == 0) {
                fragment = new Fragment_Schedule();
            } else if (position == 1) {
                fragment = new Fragment_Result();
            } else if (position == 2) {
                fragment = new Fragment_Player();
            } else if (position == 3) {
                fragment = new Fragment_domestic();
            }
            // Arguments are attached before the fragment is returned to the pager.
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position indexes the title array directly and ranges from 0 to getCount() - 1.
            return teamTabArray[position];
        }
    }
}
