/*
 * Hosts a three-tab video screen: a TabLayout bound to a ViewPager whose pages come from a
 * FragmentPagerAdapter on the child fragment manager. Page 0 holds all videos, and pages 1 and 2
 * reuse Fragment_Video_Category_Playlist with "callFrom" set to "C" or "P". Tab titles come from
 * the videosTabs string array, indexed by position.
 */
package com.syderen.android.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syderen.android.R;
import com.google.android.material.tabs.TabLayout;

public class Fragment_Videos extends Fragment {

    TabLayout tabLayout;
    ViewPager viewPager;
    PagerAdapter mPagerAdapter;

    public Fragment_Videos() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_tabs, null);

        viewPager = (ViewPager) view.findViewById(R.id.highlighter_tabs);
        // The count of 3 has to match the three cases in getItem and the length of the titles
        // array.
        mPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), 3);
        viewPager.setAdapter(mPagerAdapter);
        // With 3 pages, a limit of 2 keeps every page alive once created, so the list each page
        // loaded survives tab switches.
        viewPager.setOffscreenPageLimit(2);

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // setupWithViewPager fills the tabs from getPageTitle, and the listener set next also
        // moves the pager when a tab is picked.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(onTabSelectedListener(viewPager));
        return view;
    }

    private TabLayout.OnTabSelectedListener onTabSelectedListener(final ViewPager viewPager) {
        return new TabLayout.OnTabSelectedListener() {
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
        };
    }

    /**
     * The one-argument FragmentPagerAdapter constructor keeps the setUserVisibleHint behaviour
     * that the page fragments use to start their lazy loads.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        int pageCount = 0;
        /**
         * Read when the adapter is built, which happens inside onCreateView, so getResources() has
         * a host activity at that point.
         */
        String[] titles = getResources().getStringArray(R.array.videosTabs);

        ViewPagerAdapter(FragmentManager fm, int count) {
            super(fm);
            pageCount = count;
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 gets an empty bundle. Page 1 gets callFrom "C" and page 2 gets "P", which the
            // shared fragment turns into the category or the playlist endpoint.
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            if (position == 0) {
                fragment = new Fragment_All_Videos();
            } else if (position == 1) {
                bundle.putString("callFrom", "C");
                fragment = new Fragment_Video_Category_Playlist();
            } else if (position == 2) {
                bundle.putString("callFrom", "P");
                fragment = new Fragment_Video_Category_Playlist();
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Returns the count given to the constructor, which is 3 here.
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
