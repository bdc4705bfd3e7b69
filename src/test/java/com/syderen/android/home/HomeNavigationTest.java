package com.syderen.android.home;

import static android.os.Looper.getMainLooper;
import static com.syderen.android.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.syderen.android.Activities.Activity_AboutUs;
import com.syderen.android.Activities.Activity_ICC_Ranking;
import com.syderen.android.Activities.Activity_Schedule;
import com.syderen.android.Activities.Activity_Settings;
import com.syderen.android.Activities.Activity_Team;
import com.syderen.android.Activities.Activity_Trending_Player;
import com.syderen.android.Activities.Activity_Upcoming_Series;
import com.syderen.android.Fragment.Fragment_Home;
import com.syderen.android.Fragment.Fragment_Matches;
import com.syderen.android.Fragment.Fragment_More;
import com.syderen.android.Fragment.Fragment_News;
import com.syderen.android.Fragment.Fragment_Videos;
import com.syderen.android.Home_Screen;
import com.syderen.android.R;
import com.syderen.android.TestServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest {

    private Home_Screen home;

    @Before
    public void openHome() {
        TestServer.ensureStarted();
        // A fresh Home_Screen is built for every test, so each test starts on the Home fragment
        // with no earlier selection.
        home = Robolectric.buildActivity(Home_Screen.class).setup().visible().get();
    }

    private Fragment shown() {
        // Selecting a navigation item swaps fragments through a transaction that runs on the main
        // looper, so the looper is idled before the container is read.
        shadowOf(getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void select(int itemId) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(itemId);
    }

    @Test
    public void eachBottomNavigationItemShowsItsFragment() {
        assertTrue(shown() instanceof Fragment_Home);
        // Home is checked first, and the table ends with navigation_home, so the loop also proves
        // that returning to Home brings Fragment_Home back after visiting every other item.
        Object[][] items = {
                {R.id.navigation_matches, Fragment_Matches.class},
                {R.id.navigation_news, Fragment_News.class},
                {R.id.navigation_videos, Fragment_Videos.class},
                {R.id.navigation_more, Fragment_More.class},
                {R.id.navigation_home, Fragment_Home.class},
        };
        for (Object[] item : items) {
            select((Integer) item[0]);
            Fragment fragment = shown();
            assertEquals(item[1], fragment.getClass());
            assertTrue(fragment.isVisible());
        }
    }

    @Test
    public void eachMoreEntryOpensItsActivity() {
        select(R.id.navigation_more);
        ListView list = shown().getView().findViewById(R.id.moreList);
        // Each entry holds the row's title, the activity it must start, and the expected
        // "callFrom" extra. The four Activity_AboutUs rows differ only in that extra, and the
        // other rows carry none, so their lookup gives null.
        Object[][] entries = {
                {"Schedule", Activity_Schedule.class, null},
                {"Tournaments", Activity_Upcoming_Series.class, null},
                {"Teams", Activity_Team.class, null},
                {"Players", Activity_Trending_Player.class, null},
                {"ICC Rankings", Activity_ICC_Ranking.class, null},
                {"Settings", Activity_Settings.class, null},
                {"About Us", Activity_AboutUs.class, "about"},
                {"Privacy Policy", Activity_AboutUs.class, "privacy"},
                {"Copyright", Activity_AboutUs.class, "copyright"},
                {"Terms & Conditions", Activity_AboutUs.class, "terms"},
        };
        // Comparing the counts makes an added or missing row fail the test, not only a wrong one.
        assertEquals(entries.length, list.getAdapter().getCount());
        for (int i = 0; i < entries.length; i++) {
            // getView with a null convertView builds a fresh row for position i, so rows below the
            // visible part of the list can be checked too.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(entries[i][0], text(row, R.id.moreTitle));
            // The position and the id are both passed as i. getNextStartedActivity consumes each
            // intent, so every iteration reads the intent started by its own tap.
            list.performItemClick(row, i, i);
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) entries[i][1]).getName(), opened.getComponent().getClassName());
            assertEquals(entries[i][2], opened.getStringExtra("callFrom"));
        }
    }
}
