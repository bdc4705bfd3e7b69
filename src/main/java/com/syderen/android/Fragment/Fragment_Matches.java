/*
 * Hosts three match lists (live, upcoming and recent) as tabs over a ViewPager. ViewPagerAdapter
 * creates each page by position and takes its titles from the matchesTab string array. The
 * TabLayout is linked to the pager so tab and page stay on the same index.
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

public class Fragment_Matches extends Fragment {
    ViewPager viewPager;
    TabLayout tabLayout;
    PagerAdapter mPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tabs, null);
        viewPager = (ViewPager) view.findViewById(R.id.highlighter_tabs);
        // The count of 3 must match the three positions getItem handles and the number of titles
        // in matchesTab.
        mPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), 3);
        viewPager.setAdapter(mPagerAdapter);
        // A limit of 2 with three pages keeps every page alive once it has been created, whichever
        // tab is current.
        viewPager.setOffscreenPageLimit(2);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Selecting a tab moves the pager to the page at the same index.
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

    class ViewPagerAdapter extends FragmentPagerAdapter {
        int pageCount = 0;
        /**
         * The initializer runs when the adapter is built in onCreateView, while the fragment is
         * attached. Titles are indexed by position, so the array needs at least pageCount entries.
         */
        String[] titles = Fragment_Matches.this.getResources().getStringArray(R.array.matchesTab);

        ViewPagerAdapter(FragmentManager fm, int count) {
            // The one-argument FragmentPagerAdapter constructor keeps the legacy behaviour, in
            // which setUserVisibleHint is called on pages as the current page changes.
            super(fm);
            this.pageCount = count;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position outside 0 to 2 returns null.
            Fragment fragment = null;

                //----------live
                if (position == 0)
                    fragment = new Fragment_Matches_Live();

                    //----------upcoming
                else if (position == 1)
                    fragment = new Fragment_Matches_Upcoming();
                    //----------recent
                else if (position == 2)
                    fragment= new Fragment_Matches_Recent();

                return fragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
