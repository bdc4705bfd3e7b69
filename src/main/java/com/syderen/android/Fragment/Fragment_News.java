/*
 * Shows a three-page tabbed pager of news lists inside a fragment. onCreateView inflates the tabs
 * layout, attaches a ViewPagerAdapter built on the child fragment manager, and links the TabLayout
 * to the ViewPager so tab titles come from the adapter and tab taps move the pager. Page 0 is a
 * Fragment_All_News, while pages 1 and 2 reuse Fragment_News_Category_Topic, told apart by a
 * "callFrom" argument of "C" or "T".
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

public class Fragment_News extends Fragment {

    public Fragment_News() {
    }

    ViewPager viewPager;
    TabLayout tabLayout;
    PagerAdapter mPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the activity_tabs layout for this fragment
        View rootView = inflater.inflate(R.layout.activity_tabs, null);

        viewPager = (ViewPager) rootView.findViewById(R.id.highlighter_tabs);
        // getItem handles positions 0 to 2 only, and getPageTitle indexes the newsTabs array, so
        // this count must not exceed either of them.
        mPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), 3);
        viewPager.setAdapter(mPagerAdapter);
        // With three pages, a limit of 2 keeps both other pages attached while any one is shown,
        // so no page is torn down on swipes.
        viewPager.setOffscreenPageLimit(2);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Tapping a tab moves the pager to the page at the same index as the tab.
        tabLayout.setOnTabSelectedListener(onTabSelectedListener(viewPager));

        return rootView;
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {

        int pageCount = 0;

        /**
         * Read when the adapter is built inside onCreateView, while the fragment is attached and
         * getResources() works; entries are indexed by page position.
         */
        String[] titles = getResources().getStringArray(R.array.newsTabs);

        ViewPagerAdapter(FragmentManager fm, int pagesCount) {
            super(fm);
            this.pageCount = pagesCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment, and FragmentPagerAdapter asks only for pages it has
            // not already attached, so each page keeps the "callFrom" value set here.
            Fragment fragment = null;
            Bundle bundle = new Bundle();

            if (position == 0) {
                fragment = new Fragment_All_News();
            } else if (position == 1) {
                fragment = new Fragment_News_Category_Topic();
                bundle.putString("callFrom", "C");
            } else if (position == 2) {
                fragment = new Fragment_News_Category_Topic();
                bundle.putString("callFrom", "T");
            }

            fragment.setArguments(bundle);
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


    /**
     * Takes the pager as a parameter so the callback moves that pager; unselect and reselect
     * events are ignored.
     */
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

}
