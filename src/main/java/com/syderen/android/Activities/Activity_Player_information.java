/*
 * Builds a tabbed player screen whose pages are all created in this class without any network
 * request here. onCreate takes the player's name and key from the intent, sets the title, loads a
 * banner ad, and then attaches the adapter and links the tab strip to the pager immediately.
 * getItem reads the pk field each time it creates a page, so pk must be set before the pager first
 * asks for pages.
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
import com.syderen.android.Fragment.Fragment_Player_Batting_Bowling;
import com.syderen.android.Fragment.Fragment_Player_Info;
import com.syderen.android.Fragment.Fragment_Player_News;
import com.syderen.android.Fragment.Fragment_Player_Team;
import com.syderen.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

/**
 * Player screen with four tabs: profile info, batting/bowling figures, news and teams. Every tab
 * receives the player key from the intent under "pid".
 */
public class Activity_Player_information extends AppCompatActivity {
    String playerTabArray[];
    /**
     * pk stays null when either extra is missing, and every tab then receives a null "pid".
     */
    String pk, playerInfo, title_actionBar;
    ViewPager viewPager;
    TabLayout tabLayout;
    PagerAdapter adapter;
    /**
     * A shared slot that getItem overwrites with each new page just before returning it.
     */
    Fragment fragment = null;
    View progressBar_Loading;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Theme_Change.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        ActionBar actionBar = getSupportActionBar();
        Intent intent = getIntent();

        if (!intent.equals("") && !intent.equals(null)) {
            // Both name and pk are required. Otherwise the title falls back to Player_Info.
            if (intent.hasExtra("name") && intent.hasExtra("pk")) {
                pk = intent.getStringExtra("pk");
                title_actionBar = intent.getStringExtra("name");
                actionBar.setTitle(title_actionBar);
            } else {
                actionBar.setTitle("Player_Info");
            }
        } else {
            actionBar.setTitle("Player_Info");
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        playerTabArray = getResources().getStringArray(R.array.playerTabs);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.highlighter_tabs);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The page count of 4 matches the four fragment cases in getItem. The playerTabs array
        // needs at least four entries, because getPageTitle indexes it by position.
        adapter = new ViewPagerAdapter(playerTabArray, getSupportFragmentManager(), 4);
        getSupportActionBar().setElevation(0);

        // The adapter is attached before setupWithViewPager, so the tab strip can build its tabs
        // from getPageTitle.
        viewPager.setAdapter(adapter);
        // An offscreen limit of 1 keeps the pages next to the current one alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        // Selecting a tab moves the pager to the same index. Unselect and reselect do nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
        String[] playerTabArray;

        ViewPagerAdapter(String[] playerTabArray, FragmentManager fragmentManager, int pageCount) {
            super(fragmentManager);
            this.pageCount = pageCount;
            this.playerTabArray = playerTabArray;
        }

        @Override
        public Fragment getItem(int position) {
            // Every page receives the same bundle key. Only the fragment class differs by
            // position, and getCount limits positions to 0 to 3.
            Bundle bundle = new Bundle();
            bundle.putString("pid", pk);
            if (position == 0) {
                fragment = new Fragment_Player_Info();
            } else if (position == 1) {
                fragment = new Fragment_Player_Batting_Bowling();
            } else if (position == 2) {
                fragment = new Fragment_Player_News();
            } else if (position == 3) {
                fragment = new Fragment_Player_Team();
            }
            // For positions 0 to 3, the branch above always assigns a new fragment, so each call
            // returns a new instance carrying the pid bundle.
            fragment.setArguments(bundle);
            return (fragment);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return playerTabArray[position];
        }
    }
}
