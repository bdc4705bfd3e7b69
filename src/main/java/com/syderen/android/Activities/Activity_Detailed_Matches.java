/*
 * Shows the details of one match in five swipeable tabs on a ViewPager, with a banner ad below
 * them. onCreate starts Mobile Ads with a test-device configuration, reads match_id, result,
 * callFrom and the opponents title from the intent, loads the banner, and connects a
 * FragmentPagerAdapter to the TabLayout. The adapter gives each tab's fragment the same argument
 * bundle, built from the values read in onCreate. Selecting the commentary or graph tab hides the
 * ad; the other tabs show it again.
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
import com.syderen.android.Fragment.Fragment_Bar_Graph;
import com.syderen.android.Fragment.Fragment_Match_Commentary;
import com.syderen.android.Fragment.Fragment_Match_Info;
import com.syderen.android.Fragment.Fragment_Match_Live;
import com.syderen.android.Fragment.Fragment_Match_Scoreboard;
import com.syderen.android.Model.Matches;
import com.syderen.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class Activity_Detailed_Matches extends AppCompatActivity {
    //--------For Tabs------------------------------
    private static int innings_number;
    /**
     * Copied into every tab fragment's arguments by ViewPagerAdapter.getItem.
     */
    String callFrom, resultPreserve;
    JSONObject resultParsed;
    String matchesTabArray[];
    int match_id;


    /**
     * Devices with an id in this list get test ads.
     */
    List<String> testDeviceIds = Arrays.asList("6BBC8069A0C6DB0EF7FA526689E77A42");
    public AdView mAdView;

    ViewPager viewPager;
    TabLayout tabLayout;
    Matches matches;
    PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Theme_Change.setTheme(this);//Setting theme when activity creates
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrollable_tabs);
        ActionBar actionBar = getSupportActionBar();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        // The configuration is set before the loadAd call below, so that request uses it.
        MobileAds.setRequestConfiguration(requestConfiguration);


        android.content.Intent intent = getIntent();
        // Without a match_id extra no other extra is read. match_id stays 0, the strings stay null
        // for the fragments, and the title becomes "Player_Info".
        if (!intent.equals("") && !intent.equals(null) && intent.hasExtra("match_id")) {
            match_id = intent.getIntExtra("match_id", 0);
            resultPreserve = intent.getStringExtra("result");
            callFrom = intent.getStringExtra("callFrom");
            actionBar.setTitle(intent.getStringExtra("opponents"));
        } else {
            actionBar.setTitle("Player_Info");
        }

        this.mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        matchesTabArray = getResources().getStringArray(R.array.matchDetailedTabs);
        //Access the tab layout
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        //Access the Scrollable Tabs
        viewPager = (ViewPager) findViewById(R.id.scrollable_tabs);
        // A page count of 5 matches the five branches in getItem. The tab title array needs at
        // least five entries, or getPageTitle fails for a missing index.
        adapter = new Activity_Detailed_Matches.ViewPagerAdapter(matchesTabArray, getSupportFragmentManager(), 5);
        // Zero elevation removes the action bar's shadow above the tab strip.
        getSupportActionBar().setElevation(0);

        //Setting the adapter to pager
        viewPager.setAdapter(adapter);
        // With a limit of 4, all four pages other than the current one stay alive, so each of the
        // five fragments is built once and kept while the user swipes.
        viewPager.setOffscreenPageLimit(4);

        //Attaching tabs to viewpager
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This listener moves the pager itself and then sets the ad visibility by tab
                // position.
                viewPager.setCurrentItem(tab.getPosition());
                if(tab.getPosition()==3 || tab.getPosition()==4)
                    hideAdview(); //hide the ad on the commentary and graph tabs
                else
                    showAdview();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //Back Button On Toolbar
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    /**
     * An inner, non-static class, so getItem reads the activity's resultPreserve, match_id and
     * callFrom at the moment each page is built.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        //tab titles
        String[] matchesTabArray;
        //number of tabs
        int pageCount = 0;


        //initiaze the pagerAdapter;
        ViewPagerAdapter(String[] matchesTabArray, FragmentManager fragmentManager, int pageCount) {
            super(fragmentManager);
            this.pageCount = pageCount;
            this.matchesTabArray = matchesTabArray;
        }


        //get tab number according to position
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            bundle.putString("resultPreserve",resultPreserve);
            bundle.putInt("match_id", match_id);
            bundle.putString("callFrom",callFrom);

            // Position i here is the fragment that the title at matchesTabArray[i] names, so the
            // two orders must stay in step.
            if (position == 0) {
                fragment = new Fragment_Match_Info();
            } else if (position == 1) {
                fragment = new Fragment_Match_Live();
            } else if (position == 2) {
                fragment = new Fragment_Match_Scoreboard();
            } else if (position == 3) {
                fragment = new Fragment_Match_Commentary();
            } else if (position == 4) {
                fragment = new Fragment_Bar_Graph();
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Returns the count given at construction, which is 5 here.
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return matchesTabArray[position];
        }
    }

    public void  hideAdview()
    {
        // GONE rather than INVISIBLE, so the banner takes up no space while it is hidden.
        mAdView.setVisibility(View.GONE);
    }

    public void  showAdview()
    {
        mAdView.setVisibility(View.VISIBLE);
    }
}
