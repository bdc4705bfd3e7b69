/*
 * Shows ICC rankings in four tabs by downloading one ranking response and giving that same raw
 * response to each tab. onCreate applies the theme before super.onCreate, sets up the action bar,
 * starts the download, loads a banner ad and then builds the pager adapter. The adapter is
 * attached to the pager, and the tab strip linked to it, only inside the download callback on a
 * 200 response. When offline or on any other code, no tabs appear. Each page is a
 * Fragment_ICCRanking_Team that learns which list to show from its "callFrom" argument.
 */
package com.syderen.android.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syderen.android.CustomClasses.Connectivity;
import com.syderen.android.CustomClasses.Theme_Change;
import com.syderen.android.Fragment.Fragment_ICCRanking_Team;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_AsyncTask;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public class Activity_ICC_Ranking extends AppCompatActivity {
    /**
     * Tab titles from R.array.iccRankingTabs. The adapter keeps its own reference and reads them
     * by position in getPageTitle.
     */
    String[] iccRankingTabArray;
    /**
     * resultPreserve holds the latest successful ranking response, and getItem copies it into the
     * arguments of every page it builds.
     */
    String resultPreserve = "", callFrom, val;
    ViewPager viewPager;
    TabLayout tabLayout;
    PagerAdapter adapter;

    View progressBar_Loading;
    private AdView mAdView;
    private static int innings_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the views inflated
        // from the layout use it.
        Theme_Change.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrollable_tabs);

        ActionBar actionBar = getSupportActionBar();
        progressBar_Loading = findViewById(R.id.progressBar_Loading);
        Intent intent = getIntent();

        if (!intent.equals("") && !intent.equals(null)) {
            if (intent.hasExtra("result")) {
                resultPreserve = intent.getStringExtra("result");
            }

        }

        actionBar.setTitle("ICC Rankings");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // The download starts before viewPager, tabLayout and adapter are assigned below. Its
        // callback uses all three, so they must be assigned before a response is handled.
        getIccRanking();
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        iccRankingTabArray = getResources().getStringArray(R.array.iccRankingTabs);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.scrollable_tabs);
        // A page count of 4 matches the four callFrom cases in getItem. iccRankingTabs therefore
        // needs at least four entries.
        adapter = new ViewPagerAdapter(iccRankingTabArray, getSupportFragmentManager(), 4);
        getSupportActionBar().setElevation(0);
        // A limit of 2 keeps up to two pages on each side of the current one alive instead of
        // recreating them.
        viewPager.setOffscreenPageLimit(2);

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

    private void getIccRanking() {

        if (Connectivity.isConnected(Activity_ICC_Ranking.this)) {

            Log.e("<============URL", "===============>" + BaseUrls.GET_ICC_RANKING + "/");

            Get_AsyncTask get_asyncTask = new Get_AsyncTask() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // The progress view is raised above the pager so it is not hidden behind other
                    // views while the request runs.
                    progressBar_Loading.setVisibility(View.VISIBLE);
                    progressBar_Loading.bringToFront();
                }

                @Override
                public void onPostExecute(String output) {
                    // Only a 200 response attaches the adapter. Any other code just hides the
                    // progress view, leaving no tabs and no message.
                    if (getResponseCode() == 200) {
                        Log.e("<============RESUTLT", "===============>" + output);
                        // The response is stored before setAdapter, because attaching the adapter
                        // makes the pager call getItem, which reads this field.
                        resultPreserve = output;
                        viewPager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewPager);
                    }
                    // Runs on every response code, so the progress view never stays up after the
                    // request ends.
                    progressBar_Loading.setVisibility(View.GONE);

                }
            };
            get_asyncTask.execute(BaseUrls.GET_ICC_RANKING);

        } else {
            // Offline, only a toast is shown. The pager never gets an adapter and no retry is
            // offered.
            Toast.makeText(Activity_ICC_Ranking.this, getResources().getString(R.string.noConnection), Toast.LENGTH_SHORT).show();
        }
    }


    class ViewPagerAdapter extends FragmentPagerAdapter {
        int pageCount = 0;
        String[] iccRankingTabArray;

        ViewPagerAdapter(String[] iccRankingTabArray, FragmentManager fragmentManager, int pageCount) {
            super(fragmentManager);
            this.pageCount = pageCount;
            this.iccRankingTabArray = iccRankingTabArray;
        }

        /**
         * Builds a new fragment for each position, holding the shared response and a list
         * selector: 0 teams, 1 batsmen, 2 bowlers, 3 all-rounders. For example, position 2 yields
         * callFrom "bowlers".
         */
        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putString("resultPreserve", resultPreserve);
            Fragment fragment = new Fragment_ICCRanking_Team();

            if (position == 0) {
                bundle.putString("callFrom", "teams");
            } else if (position == 1) {
                bundle.putString("callFrom", "batsmen");
            } else if (position == 2) {
                bundle.putString("callFrom", "bowlers");
            } else if (position == 3) {
                bundle.putString("callFrom", "all-rounders");
            }

            fragment.setArguments(bundle);
            return (fragment);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        /**
         * Indexes the title array directly, so the array must be at least pageCount long.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return iccRankingTabArray[position];
        }
    }
}
