/*
 * Drives the player screens under Robolectric: the trending-player grid with its search view, one
 * player's tabbed screen, and the ICC ranking tabs, and checks what each shows for the data it
 * loads. Each test builds its activity with setup and visible, then idles the main looper or waits
 * on a condition before reading views, because the loads finish after creation. Offline cases give
 * the shadow ConnectivityManager a null active network, and retry cases first save the current
 * NetworkInfo so they can put it back. Taps are checked through the next started intent's class
 * and string extras, and that intent is reused to open the player screen.
 */
package com.syderen.android.players;

import static com.syderen.android.Screens.column;
import static com.syderen.android.Screens.connectivity;
import static com.syderen.android.Screens.page;
import static com.syderen.android.Screens.text;
import static com.syderen.android.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syderen.android.Activities.Activity_ICC_Ranking;
import com.syderen.android.Activities.Activity_Player_information;
import com.syderen.android.Activities.Activity_Trending_Player;
import com.syderen.android.R;
import com.syderen.android.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The player grid and search, a player's screen, and the ICC rankings, against the data server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    /**
     * JUnit runs this before every test in the class, so every screen is built only after
     * TestServer.ensureStarted has returned.
     */
    @Before
    public void startServer() {
        TestServer.ensureStarted();
    }

    /**
     * Reads one TableRow as its cell texts, left to right. The child at row must be a TableRow and
     * every cell a TextView, or the casts throw ClassCastException. Row 0 holds the header in the
     * tables read here, so cells(table, 3) is the third data row.
     */
    private static List<String> cells(TableLayout table, int row) {
        List<String> cells = new ArrayList<>();
        TableRow tableRow = (TableRow) table.getChildAt(row);
        for (int i = 0; i < tableRow.getChildCount(); i++) {
            cells.add(((TextView) tableRow.getChildAt(i)).getText().toString());
        }
        return cells;
    }

    @Test
    public void gridShowsPlayersAndSearchNarrowsToMatchingNamesOfAllPagesAndOpensOne() throws Exception {
        // setup runs create, start and resume, and visible attaches the window, so the
        // RecyclerView lays out children that getChildAt can return.
        Activity_Trending_Player activity = Robolectric.buildActivity(Activity_Trending_Player.class).setup().visible().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerVew_trendingPlayer);
        View loading = activity.findViewById(R.id.loadinProgress);
        // Idling runs the work posted on the main looper, so the adapter already holds its 14
        // entries when they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, grid.getAdapter().getItemCount());
        assertEquals("Virat Kohli", column(grid, R.id.name).get(0));

        // The query is set only once the loading view is GONE, because the expected matches come
        // from every page of players and not just the first.
        waitFor(() -> loading.getVisibility() == View.GONE);
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("MA", false);
        // setQuery with submit false only changes the text; idling runs what that change posted
        // before the names are read. The query matches case-insensitively: "MA" is found in
        // Sharma, Malhotra and Emma.
        shadowOf(Looper.getMainLooper()).idle();
        // One name from each of the stand-in's three pages.
        assertEquals(Arrays.asList("Rohit Sharma", "Dev Malhotra", "Emma Hayes"), column(grid, R.id.name));

        // Child 1 of the narrowed grid is Dev Malhotra, so the intent must carry that name and pk
        // 9202.
        grid.getChildAt(1).performClick();
        // getNextStartedActivity hands back the intent without starting
        // Activity_Player_information, so only its target class and extras are checked.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Player_information.class.getName(), next.getComponent().getClassName());
        assertEquals("9202", next.getStringExtra("pk"));
        assertEquals("Dev Malhotra", next.getStringExtra("name"));
    }

    @Test
    public void builtInTrendingPlayerOpensItsProfileAndStats() throws Exception {
        Activity_Trending_Player grid = Robolectric.buildActivity(Activity_Trending_Player.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) grid.findViewById(R.id.recyclerVew_trendingPlayer)).getChildAt(2).performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals("91099", intent.getStringExtra("pk"));
        // The player screen is built from the grid's own intent, so the profile shown is the one
        // chosen by pk 91099.
        Activity_Player_information activity = Robolectric.buildActivity(Activity_Player_information.class, intent).setup().visible().get();
        View profile = page(activity, R.id.highlighter_tabs, 0);
        // The profile fields are empty until the load answers, so the test waits for the team text
        // before asserting.
        waitFor(() -> text(profile, R.id.team).length() > 0);
        assertEquals("United Arab Emirates", text(profile, R.id.team));
        assertEquals("Right-arm legbreak", text(profile, R.id.bowling));
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        // Selecting tab 1 moves the pager, and idling lets the stats page be created before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TableLayout table = page(activity, R.id.highlighter_tabs, 1).findViewById(R.id.tableLayout);
        // The table holds only its header row until the stats arrive, hence the wait for more than
        // one child.
        waitFor(() -> table.getChildCount() > 1);
        assertEquals(Arrays.asList("Runs", "106", "1124", "296"), cells(table, 3));
    }

    @Test
    public void offlineGridShowsErrorAndRetryOnlineShowsGridAgain() throws Exception {
        // Saved before going offline so the retry below can restore the same network.
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        Activity_Trending_Player activity = Robolectric.buildActivity(Activity_Trending_Player.class).setup().visible().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerVew_trendingPlayer);
        View panel = activity.findViewById(R.id.noConnectivity);
        // With no active network the panel replaces the grid and shows the noConnection text.
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(activity.getString(R.string.noConnection), text(panel, R.id.tryAgain));

        shadowOf(connectivity()).setActiveNetworkInfo(online);
        // The network is restored before the tap. Loading is asserted at once, without idling, so
        // it must be visible as soon as the click returns.
        panel.findViewById(R.id.tryAgainButton).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loadinProgress).getVisibility());
        // Both conditions are needed: loading gone alone could also mean a failed load with the
        // grid still hidden.
        waitFor(() -> activity.findViewById(R.id.loadinProgress).getVisibility() == View.GONE && grid.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, panel.getVisibility());
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("iyer", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Arjun Iyer"), column(grid, R.id.name));
    }

    @Test
    public void playerOpensWithProfileStatsNewsAndTeamsTabs() throws Exception {
        // These are the same pk and name extras the grid's tap puts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Player_information.class)
                .putExtra("pk", "8582").putExtra("name", "Steve Smith");
        Activity_Player_information activity = Robolectric.buildActivity(Activity_Player_information.class, intent).setup().visible().get();
        // The action bar title comes from the name extra, while the full name below comes from the
        // loaded profile.
        assertEquals("Steve Smith", activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());

        View profile = page(activity, R.id.highlighter_tabs, 0);
        waitFor(() -> text(profile, R.id.name).length() > 0);
        assertEquals("Steven Peter Smith", text(profile, R.id.name));
        assertEquals("Australia", text(profile, R.id.team));
        Calendar now = Calendar.getInstance();
        // The expected age is the current year minus 1989 with no check on whether June 2 has
        // passed yet, and the text ends with a space.
        assertEquals("June 2, 1989 (" + (now.get(Calendar.YEAR) - 1989) + " years) ", text(profile, R.id.born));
        assertEquals("Sydney", text(profile, R.id.birthPlace));
        assertEquals("5 ft 9 in", text(profile, R.id.height));
        assertEquals("Right Hand Bat", text(profile, R.id.batting));
        assertEquals("Right-arm legbreak", text(profile, R.id.bowling));
        assertEquals("Batsman", text(profile, R.id.role));

        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View stats = page(activity, R.id.highlighter_tabs, 1);
        TableLayout table = stats.findViewById(R.id.tableLayout);
        waitFor(() -> table.getChildCount() > 1);
        // The batting view shows a header plus 14 stat rows.
        assertEquals(1 + 14, table.getChildCount());
        assertEquals(Arrays.asList("Runs", "8972", "7327", "4637"), cells(table, 3));

        // The bowling toggle rebuilds the table at once, with no wait: a header plus 13 rows, and
        // Wickets is row 5.
        stats.findViewById(R.id.bowling).performClick();
        assertEquals(1 + 13, table.getChildCount());
        assertEquals(Arrays.asList("Wickets", "2", "4", "2"), cells(table, 5));

        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Pages 2 and 3 are bare TextViews showing the noData and comingSoon strings.
        assertEquals(activity.getString(R.string.noData), ((TextView) page(activity, R.id.highlighter_tabs, 2)).getText().toString());
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.comingSoon), ((TextView) page(activity, R.id.highlighter_tabs, 3)).getText().toString());
    }

    @Test
    public void unknownPlayerShowsErrorOnProfileAndStatsAndARetryAnsweredAfterLeavingDoesNotCrash() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Player_information.class)
                .putExtra("pk", "424242").putExtra("name", "Nobody");
        // The controller is kept so the activity can be destroyed while the retries are still
        // loading.
        ActivityController<Activity_Player_information> controller = Robolectric.buildActivity(Activity_Player_information.class, intent).setup().visible();
        Activity_Player_information activity = controller.get();
        List<View> panels = new ArrayList<>();
        // Pages 0 and 1, profile and stats, both load for pk 424242 and must each show
        // somethingWrong in their panel.
        for (int position = 0; position < 2; position++) {
            View panel = page(activity, R.id.highlighter_tabs, position).findViewById(R.id.noConnectivity);
            waitFor(() -> panel.getVisibility() == View.VISIBLE);
            assertEquals(activity.getString(R.string.somethingWrong), text(panel, R.id.tryAgain));
            panels.add(panel);
        }
        // After the failed load the profile name stays empty and the stats table keeps only its
        // header row.
        assertEquals("", text(page(activity, R.id.highlighter_tabs, 0), R.id.name));
        assertEquals(1, ((ViewGroup) page(activity, R.id.highlighter_tabs, 1).findViewById(R.id.tableLayout)).getChildCount());

        // Both retries are tapped and the activity is torn down before they answer. The wait then
        // holds until both messages are cleared, so the replies reach views of a destroyed
        // activity.
        for (View panel : panels) {
            panel.findViewById(R.id.tryAgainButton).performClick();
        }
        controller.pause().stop().destroy();
        waitFor(() -> panels.stream().allMatch(panel -> text(panel, R.id.tryAgain).isEmpty()));
    }

    @Test
    public void eachRankingTabShowsItsRowsAndTheFormatToggleChangesThem() throws Exception {
        Activity_ICC_Ranking activity = Robolectric.buildActivity(Activity_ICC_Ranking.class).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.scrollable_tabs);
        // Tabs exist only once the pager adapter is set after loading, so the test waits for it
        // first.
        waitFor(() -> pager.getAdapter() != null);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        // The first ODI row of each tab in order: the team table, then three player tables.
        // testFirst holds the second cell of each tab's first Test row.
        String[][] odiFirst = {{"1", "India", "121", "4719"}, {"1", "Virat Kohli", "IND", "790"},
                {"1", "Liam Carter", "AUS", "701"}, {"1", "Rohit Sharma", "IND", "301"}};
        String[] testFirst = {"Australia", "Steve Smith", "Ravi Menon", "Steve Smith"};
        for (int position = 0; position < 4; position++) {
            tabs.getTabAt(position).select();
            shadowOf(Looper.getMainLooper()).idle();
            View tab = page(activity, R.id.scrollable_tabs, position);
            TableLayout table = tab.findViewById(R.id.tableLayout);
            // Every tab shows a header plus three rows.
            assertEquals(1 + 3, table.getChildCount());
            // Tab 0 uses the teamHeader array and the other tabs the othersHeader array.
            assertEquals(Arrays.asList(position == 0 ? activity.getResources().getStringArray(R.array.teamHeader)
                    : activity.getResources().getStringArray(R.array.othersHeader)), cells(table, 0));
            assertEquals(Arrays.asList(odiFirst[position]), cells(table, 1));

            // The Test toggle swaps the rows in place, and the ODI toggle then brings back exactly
            // the first ODI row.
            tab.findViewById(R.id.test).performClick();
            assertEquals(1 + 3, table.getChildCount());
            assertEquals(testFirst[position], cells(table, 1).get(1));
            tab.findViewById(R.id.odi).performClick();
            assertEquals(Arrays.asList(odiFirst[position]), cells(table, 1));
        }
    }

    @Test
    public void rankingsOfflineShowNoConnectionAndNoTabs() {
        // With no network the screen shows only a toast and creates no tabs.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        Activity_ICC_Ranking activity = Robolectric.buildActivity(Activity_ICC_Ranking.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.noConnection), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
    }
}
