/*
 * Robolectric tests for the Matches page's three tabs and for Activity_Schedule, run with a paused
 * main looper. Each test builds the screen, then lets Screens.waitFor run the looper until the
 * wanted RecyclerView has laid-out rows. It reads row texts through the Screens helpers, taps the
 * first row and checks the extras of the Intent that opens Activity_Detailed_Matches. The host
 * field carries the built activity to tapFirst, so it must be set before any tap.
 */
package com.syderen.android.Matches;

import static com.syderen.android.Screens.column;
import static com.syderen.android.Screens.connectivity;
import static com.syderen.android.Screens.fragment;
import static com.syderen.android.Screens.shown;
import static com.syderen.android.Screens.text;
import static com.syderen.android.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syderen.android.Activities.Activity_Detailed_Matches;
import com.syderen.android.Activities.Activity_Schedule;
import com.syderen.android.Fragment.Fragment_Matches;
import com.syderen.android.Fragment.Fragment_Matches_Live;
import com.syderen.android.Fragment.Fragment_Matches_Recent;
import com.syderen.android.Fragment.Fragment_Matches_Upcoming;
import com.syderen.android.Home_Screen;
import com.syderen.android.R;
import com.syderen.android.TestServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;
import java.util.Collections;

/**
 * The match lists: the Matches page's live, upcoming and recent tabs, and the schedule.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MatchListsTest {

    /**
     * JUnit makes a new instance for each test, so this starts null; openTab and the schedule test
     * set it, and the offline test never taps.
     */
    private Activity host;

    @Before
    public void startServer() {
        // The tabs and the schedule fill their lists from requests, so the test server is started
        // before each test.
        TestServer.ensureStarted();
    }

    /** Opens the Matches page in the home screen's container on the tab at this position. */
    private View openTab(int position, Class<? extends Fragment> page) {
        // setup() and visible() attach the window, so the lists are laid out and getChildCount
        // counts real rows.
        Home_Screen home = Robolectric.buildActivity(Home_Screen.class).setup().visible().get();
        host = home;
        Fragment_Matches matches = new Fragment_Matches();
        // commitNow runs the transaction at once, so getView() on the next line is not null; a
        // plain commit would wait for the paused looper.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, matches).commitNow();
        ((TabLayout) matches.getView().findViewById(R.id.tabs)).getTabAt(position).select();
        // The tab's fragment, its view and the first row all appear only while the looper runs, so
        // this polls until the international list has a child; it fails after ten seconds with
        // this label.
        waitFor("the tab's lists", () -> {
            // Null until the selected tab's page fragment exists, which the null check guards.
            Fragment fragment = fragment(matches.getChildFragmentManager(), page);
            return fragment != null && fragment.getView() != null
                    && ((RecyclerView) fragment.getView().findViewById(R.id.recyclerView_international)).getChildCount() > 0;
        });
        // Looked up again after the wait, because the lambda's local variable is not visible here.
        return fragment(matches.getChildFragmentManager(), page).getView();
    }

    private static RecyclerView list(View page, int id) {
        return (RecyclerView) page.findViewById(id);
    }

    /** Taps the first row of the list and returns the screen it opens. */
    private Intent tapFirst(RecyclerView list) {
        // Assumes the list has at least one laid-out child; otherwise getChildAt(0) is null.
        list.getChildAt(0).performClick();
        // getNextStartedActivity removes the recorded intent from host's shadow; if the click
        // started nothing, next is null and the following line fails.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(Activity_Detailed_Matches.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void assertOpens(Intent next, int matchId, String callFrom, String opponents) throws Exception {
        // getIntExtra falls back to 0, so a missing match_id fails for any nonzero expected id.
        assertEquals(matchId, next.getIntExtra("match_id", 0));
        assertEquals(callFrom, next.getStringExtra("callFrom"));
        assertEquals(opponents, next.getStringExtra("opponents"));
        // The result extra must parse as JSON and carry the same match_id as the separate extra; a
        // parse error throws and fails the test.
        assertEquals(matchId, new JSONObject(next.getStringExtra("result")).getInt("match_id"));
    }

    @Test
    public void liveTabShowsLiveMatchesInTheirSectionsAndATapOpensOne() throws Exception {
        // Tab position 0 pairs with the live page class; openTab trusts the caller to give a
        // matching pair.
        View page = openTab(0, Fragment_Matches_Live.class);
        RecyclerView international = list(page, R.id.recyclerView_international);
        View row = international.getChildAt(0);
        // A singleton list means exactly one row is laid out in the international section.
        assertEquals(Collections.singletonList("IND"), column(international, R.id.teamName_1));
        assertEquals("186/1", text(row, R.id.score));
        assertEquals("(20 ov)", text(row, R.id.overs));
        assertEquals("AUS", text(row, R.id.teamName_2));
        assertEquals("92/1", text(row, R.id.score2));
        assertEquals("(11.2 ov)", text(row, R.id.overs2));
        assertEquals("Eden Gardens, Kolkata", text(row, R.id.venue));
        // shown is true only if the view exists and it and its ancestors are visible.
        assertTrue(shown(row, R.id.live));
        assertEquals(Collections.singletonList("CSK"), column(list(page, R.id.recyclerView_domestic), R.id.teamName_1));
        assertEquals(Collections.singletonList("IND-W"), column(list(page, R.id.recyclerView_women), R.id.teamName_1));

        // Expected id 5001 with callFrom "live" and opponents joined as "IND vs AUS".
        assertOpens(tapFirst(international), 5001, "live", "IND vs AUS");
    }

    @Test
    public void upcomingTabShowsUpcomingMatchesInTheirSectionsAndATapOpensOne() throws Exception {
        View page = openTab(1, Fragment_Matches_Upcoming.class);
        RecyclerView international = list(page, R.id.recyclerView_international);
        View row = international.getChildAt(0);
        assertEquals(Collections.singletonList("IND"), column(international, R.id.teamName_1));
        assertEquals("AUS", text(row, R.id.teamName_2));
        assertEquals("Australia tour of India", text(row, R.id.tournament_name));
        assertEquals("Match yet to begin", text(row, R.id.match_schedule));
        // Bound again, as when it comes back into view after a scroll, the row keeps its heading.
        international.getAdapter().bindViewHolder(international.getChildViewHolder(row), 0);
        // Checked after the explicit rebind, so a bind that hid the heading would fail here.
        assertTrue(shown(row, R.id.tournament_name));
        assertEquals(Collections.singletonList("MI"), column(list(page, R.id.recyclerView_domestic), R.id.teamName_1));
        assertEquals(Collections.singletonList("IND-W"), column(list(page, R.id.recyclerView_women), R.id.teamName_1));

        assertOpens(tapFirst(international), 5007, "upcoming", "IND vs AUS");
    }

    @Test
    public void recentTabShowsResultsWithoutTheLiveBadgeAndATapOpensOne() throws Exception {
        View page = openTab(2, Fragment_Matches_Recent.class);
        RecyclerView international = list(page, R.id.recyclerView_international);
        View row = international.getChildAt(0);
        assertEquals(Collections.singletonList("IND"), column(international, R.id.teamName_1));
        assertEquals("175/2", text(row, R.id.score));
        assertEquals("168/2", text(row, R.id.score2));
        assertEquals("India won by 7 runs", text(row, R.id.match_schedule));
        // shown also returns false when the row has no view with this id.
        assertFalse(shown(row, R.id.live));
        assertEquals(Collections.singletonList("MUM"), column(list(page, R.id.recyclerView_domestic), R.id.teamName_1));
        assertEquals(Collections.singletonList("AUS-W"), column(list(page, R.id.recyclerView_women), R.id.teamName_1));

        assertOpens(tapFirst(international), 5004, "recent", "IND vs AUS");
    }

    @Test
    public void scheduleShowsUpcomingMatchesInTheirSectionsAndATapOpensOne() throws Exception {
        // Activity_Schedule loads its lists itself; it becomes host so tapFirst reads its started
        // intents.
        Activity_Schedule schedule = Robolectric.buildActivity(Activity_Schedule.class).setup().visible().get();
        host = schedule;
        View page = schedule.findViewById(android.R.id.content);
        // Only the women's list is polled, and the other two are read right after it.
        waitFor("the schedule", () -> list(page, R.id.recyclerView_women).getChildCount() > 0);
        assertEquals(Arrays.asList("IND"), column(list(page, R.id.recyclerView_international), R.id.teamName_1));
        assertEquals(Arrays.asList("MI"), column(list(page, R.id.recyclerView_domestic), R.id.teamName_1));
        assertEquals(Arrays.asList("IND-W"), column(list(page, R.id.recyclerView_women), R.id.teamName_1));

        // Tapping the women's list checks that a women's row opens id 5009 as "upcoming".
        assertOpens(tapFirst(list(page, R.id.recyclerView_women)), 5009, "upcoming", "IND-W vs AUS-W");
    }

    @Test
    public void scheduleOfflineShowsTheMessageAndRetryBringsTheLists() throws Exception {
        ConnectivityManager connectivity = connectivity();
        // Kept so the test can restore the network for the retry step.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With a null active network, getActiveNetworkInfo returns null, which the screen sees as
        // offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity_Schedule schedule = Robolectric.buildActivity(Activity_Schedule.class).setup().visible().get();
        View page = schedule.findViewById(android.R.id.content);
        // Checked straight after setup with no wait, so the panel must already be shown during
        // creation.
        assertTrue(shown(page, R.id.noConnectivity));
        assertEquals(schedule.getString(R.string.noConnection), text(page, R.id.tryAgain));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The retry happens only after the network is restored; otherwise the lists would stay
        // empty.
        page.findViewById(R.id.tryAgainButton).performClick();
        waitFor("the schedule", () -> list(page, R.id.recyclerView_international).getChildCount() > 0);
        assertTrue(shown(page, R.id.recyclerView_international));
        assertFalse(shown(page, R.id.noConnectivity));
    }
}
