/*
 * Opens Activity_Series_Detailed with the cid, name and game_format extras and checks its
 * fixtures, points table, stats and results tabs. Pages are found by fragment class through the
 * support FragmentManager, not by pager position, and are read with SeriesViews.rows after waiting
 * for the expected row count, since each tab loads on its own. Series 302 has data and 999 drives
 * the error cases. One test removes the points-table fragment while its retry is still loading and
 * expects the table to stay empty.
 */
package com.syderen.android.series;

import static com.syderen.android.Screens.connectivity;
import static com.syderen.android.Screens.errorShown;
import static com.syderen.android.Screens.fragment;
import static com.syderen.android.Screens.idle;
import static com.syderen.android.Screens.waitFor;
import static com.syderen.android.series.SeriesViews.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.syderen.android.Activities.Activity_Detailed_Series_Stats;
import com.syderen.android.Activities.Activity_Series_Detailed;
import com.syderen.android.Fragment.Fragment_Series_Fixtures;
import com.syderen.android.Fragment.Fragment_Series_PtTable;
import com.syderen.android.Fragment.Fragment_Series_Results;
import com.syderen.android.Fragment.Fragment_Series_Stats;
import com.syderen.android.R;
import com.syderen.android.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** One series in its four tabs, opened with the extras RecyclerView_All_Series puts. */
@RunWith(RobolectricTestRunner.class)
public class SeriesDetailTest {

    @Before
    public void startServer() {
        TestServer.ensureStarted();
    }

    /**
     * Every test opens with the t20 format, and only cid and name vary.
     */
    private static Activity_Series_Detailed open(String cid, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Series_Detailed.class)
                .putExtra("cid", cid).putExtra("name", name).putExtra("game_format", "t20");
        return Robolectric.buildActivity(Activity_Series_Detailed.class, intent).setup().visible().get();
    }

    /** The view of the tab page of that class, once the pager has made it. */
    private static View page(Activity_Series_Detailed activity, Class<? extends Fragment> type) {
        // This returns null until the fragment exists, and getView is null until that fragment has
        // made its view.
        Fragment fragment = fragment(activity.getSupportFragmentManager(), type);
        return fragment == null ? null : fragment.getView();
    }

    private static void tapTab(Activity_Series_Detailed activity, int position) throws Exception {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
        // This waits for the results fragment whatever position was tapped; both callers pass 3.
        waitFor(() -> page(activity, Fragment_Series_Results.class) != null);
    }

    @Test
    public void fixturesAndResultsListThatSeriesMatchesOnly() throws Exception {
        Activity_Series_Detailed activity = open("302", "Domestic T20 Cup");
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Points Table", tabs.getTabAt(1).getText().toString());

        // The fixtures and points-table pages are read without tapping, so they exist as soon as
        // open returns.
        View fixtures = page(activity, Fragment_Series_Fixtures.class).findViewById(R.id.recyclerView_fixtures_teams);
        waitFor(() -> rows(fixtures).size() == 1);
        // The \b boundaries require MI and KAR as whole tokens, in that order. Passing the row as
        // the message prints it if the match fails.
        assertTrue(rows(fixtures).get(0), rows(fixtures).get(0).matches(".*\\bMI\\b.*\\bKAR\\b.*"));

        tapTab(activity, 3);
        View results = page(activity, Fragment_Series_Results.class).findViewById(R.id.recyclerView_fixtures_teams);
        waitFor(() -> rows(results).size() == 1);
        assertTrue(rows(results).get(0), rows(results).get(0).matches(".*\\bMUM\\b.*\\bKAR\\b.*"));
    }

    @Test
    public void pointsTableShowsItsRows() throws Exception {
        Activity_Series_Detailed activity = open("302", "Domestic T20 Cup");
        View table = page(activity, Fragment_Series_PtTable.class).findViewById(R.id.tableLayout);
        // Five rows are a header plus four teams, each row's cells joined by "|".
        waitFor(() -> rows(table).size() == 5);
        assertEquals(Arrays.asList("Team|P|W|L|NR|Pts|NRR", "MUM|3|2|1|0|4|+0.612", "CSK|3|2|1|0|4|+0.245",
                "MI|3|1|2|0|2|-0.118", "KAR|3|1|2|0|2|-0.701"), rows(table));
    }

    @Test
    public void pointsTableLeftWhileItsRetryLoadsDropsTheReply() throws Exception {
        ConnectivityManager manager = connectivity();
        NetworkInfo online = manager.getActiveNetworkInfo();
        // Going offline before open makes the points table start in its error state, so its retry
        // button is shown.
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity_Series_Detailed activity = open("302", "Domestic T20 Cup");
        Fragment table = fragment(activity.getSupportFragmentManager(), Fragment_Series_PtTable.class);
        View page = table.getView();
        shadowOf(manager).setActiveNetworkInfo(online);
        // The network is restored, then the retry is tapped.
        page.findViewById(R.id.tryAgainButton).performClick();
        // commitNow removes the fragment at once, before the retry's reply can arrive.
        activity.getSupportFragmentManager().beginTransaction().remove(table).commitNow();
        // idle(1500) gives the reply time to arrive, and the detached page's table must still have
        // no rows.
        idle(1500);
        assertEquals(0, rows(page.findViewById(R.id.tableLayout)).size());
    }

    @Test
    public void statsTabListsTheStatTypesAndATeamEntryOpensItsTable() throws Exception {
        Activity_Series_Detailed activity = open("302", "Domestic T20 Cup");
        View stats = page(activity, Fragment_Series_Stats.class);
        // Waiting on the team list alone is enough for this test, since the batting list is then
        // counted without a wait.
        waitFor(() -> rows(stats.findViewById(R.id.recyclerView_team)).size() == 4);
        assertEquals(11, rows(stats.findViewById(R.id.recyclerView_bat)).size());
        List<String> team = rows(stats.findViewById(R.id.recyclerView_team));
        assertEquals(Arrays.asList("Total Runs", "Most Centuries", "Most Fifties", "Total Wickets"), team);

        ((ViewGroup) stats.findViewById(R.id.recyclerView_team)).getChildAt(1).performClick();
        // Child 1 is Most Centuries, and its intent carries the key team_total_run100 and passes
        // on cid, series name and format.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Detailed_Series_Stats.class.getName(), next.getComponent().getClassName());
        assertEquals("team_total_run100", next.getStringExtra("searchType"));
        assertEquals("302", next.getStringExtra("cid"));
        assertEquals("Domestic T20 Cup", next.getStringExtra("seriesName"));
        assertEquals("t20", next.getStringExtra("game_format"));
    }

    @Test
    public void unknownSeriesShowsTheErrorInEachLoadingTab() throws Exception {
        Activity_Series_Detailed activity = open("999", "Unknown");
        String wrong = activity.getString(R.string.somethingWrong);
        // Both pages shown at open are checked together, because they load independently.
        waitFor(() -> wrong.equals(errorShown(page(activity, Fragment_Series_Fixtures.class)))
                && wrong.equals(errorShown(page(activity, Fragment_Series_PtTable.class))));
        // When the error is shown, the points table is hidden as well.
        assertEquals(View.GONE, page(activity, Fragment_Series_PtTable.class).findViewById(R.id.tableLayout).getVisibility());
        tapTab(activity, 3);
        waitFor(() -> wrong.equals(errorShown(page(activity, Fragment_Series_Results.class))));
    }
}
