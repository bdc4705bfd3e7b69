/*
 * Covers the team list, Activity_Team, with its four tabs and search, and the team screen,
 * Activity_Team_Detailed, with its schedule, results, players and series tabs. Also covered are
 * offline retries, an unknown team, a team without matches, and replies that arrive after the team
 * screen is destroyed. Pages are reached by setting the ViewPager item and waiting until the
 * fragment at that position has a view, then running the main looper 50 ms more. setOnline puts in
 * a connected Wi-Fi NetworkInfo or null, and team screens are opened through intents with
 * team_name, ttype and tid extras.
 */
package com.syderen.android.teams;

import static com.syderen.android.Screens.column;
import static com.syderen.android.Screens.connectivity;
import static com.syderen.android.Screens.errorShown;
import static com.syderen.android.Screens.page;
import static com.syderen.android.Screens.pagerFragment;
import static com.syderen.android.Screens.waitFor;
import static com.syderen.android.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syderen.android.Activities.Activity_Player_information;
import com.syderen.android.Activities.Activity_Team;
import com.syderen.android.Activities.Activity_Team_Detailed;
import com.syderen.android.R;
import com.syderen.android.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TeamsTest {

    @Before
    public void startServer() {
        TestServer.ensureStarted();
    }

    /** Waits as Screens.waitUntil does, without failing, then runs the main looper 50 ms more. */
    private static void waitAndSettle(BooleanSupplier done) {
        waitUntil(done);
        // Because waitUntil does not fail, callers follow with their own assertions. The extra 50
        // ms lets work posted just after the condition became true run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The page at position of the activity's pager, once it is shown and its view exists. */
    private static View showPage(AppCompatActivity activity, int pagerId, int position) {
        ((ViewPager) activity.findViewById(pagerId)).setCurrentItem(position);
        // Both checks are needed: the pager can hold the fragment before its view is made.
        waitAndSettle(() -> {
            Fragment f = pagerFragment(activity, pagerId, position);
            return f != null && f.getView() != null;
        });
        return page(activity, pagerId, position);
    }

    /**
     * Reads the text view textId from each shown item of the list listId on the page.
     */
    private static List<String> rows(View page, int listId, int textId) {
        return column(page.findViewById(listId), textId);
    }

    private static List<String> teams(View page) {
        return rows(page, R.id.recyclerView_teams, R.id.teamName);
    }

    /**
     * Loading counts as finished when the progress view is GONE.
     */
    private static boolean loaded(View page, int progressId) {
        return page.findViewById(progressId).getVisibility() == View.GONE;
    }

    private static void setOnline(boolean online) {
        // The arguments are detailed state CONNECTED, type Wi-Fi, subtype 0, available true and
        // state CONNECTED; false installs null, so there is no active network.
        shadowOf(connectivity()).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * The controller is returned so tests can destroy the screen. openTeam only unwraps the
     * activity.
     */
    private static ActivityController<Activity_Team_Detailed> team(String name, String ttype, String tid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Team_Detailed.class)
                .putExtra("team_name", name).putExtra("ttype", ttype).putExtra("tid", tid);
        return Robolectric.buildActivity(Activity_Team_Detailed.class, intent).setup().visible();
    }

    private static Activity_Team_Detailed openTeam(String name, String ttype, String tid) {
        return team(name, ttype, tid).get();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void eachTabListsItsTeamsAndSearchNarrowsToServerNames() {
        Activity_Team activity = Robolectric.buildActivity(Activity_Team.class).setup().visible().get();
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.scrollable_tabs)).getAdapter().getCount());
        // Each query is set on its own tab, and "ia women" matches both India Women and Australia
        // Women. Tab 3 lists no teams yet finds Karnataka, so its search result is not a filter of
        // the shown list.
        String[] queries = {"aus", "mumbai", "ia women", "kar"};
        List<List<String>> found = Arrays.asList(
                Arrays.asList("Australia", "Australia Women"),
                Arrays.asList("Mumbai Indians", "Mumbai"),
                Arrays.asList("India Women", "Australia Women"),
                Arrays.asList("Karnataka"));
        // null stands for the empty tab, matching the isEmpty branch below.
        String[] first = {"India", "Chennai Super Kings", "India Women", null};
        int[] listed = {12, 8, 11, 0};
        for (int tab = 0; tab < 4; tab++) {
            View page = showPage(activity, R.id.scrollable_tabs, tab);
            waitAndSettle(() -> loaded(page, R.id.progressBar_Loading));
            List<String> shown = teams(page);
            assertEquals(listed[tab], shown.size());
            assertEquals(first[tab], shown.isEmpty() ? null : shown.get(0));
            ((SearchView) page.findViewById(R.id.search_view)).setQuery(queries[tab], false);
            List<String> expected = found.get(tab);
            // The wait is followed by an assert, so a timeout still fails with both lists shown.
            waitAndSettle(() -> expected.equals(teams(page)));
            assertEquals(expected, teams(page));
        }
        View international = showPage(activity, R.id.scrollable_tabs, 0);
        // While a query is set, the associate teams card on tab 0 is hidden.
        assertEquals(View.GONE, international.findViewById(R.id.assocTeamsCard).getVisibility());
        ((SearchView) international.findViewById(R.id.search_view)).setQuery("", false);
        // Clearing the query restores the 12 teams with Afghanistan last and shows the card with
        // 20 associate teams.
        waitAndSettle(() -> teams(international).size() == 12);
        assertEquals("Afghanistan", teams(international).get(11));
        assertEquals(View.VISIBLE, international.findViewById(R.id.assocTeamsCard).getVisibility());
        assertEquals(20, rows(international, R.id.recyclerView_teams_assoc, R.id.teamName).size());
    }

    @Test
    public void offlineTeamListKeepsItsTeamsAndRetryEnablesSearch() {
        setOnline(false);
        Activity_Team activity = Robolectric.buildActivity(Activity_Team.class).setup().visible().get();
        View page = showPage(activity, R.id.scrollable_tabs, 0);
        // Offline, the page shows the error together with its 12 teams, and the search "aus"
        // leaves all 12 shown.
        assertEquals(string(R.string.noConnection), errorShown(page));
        assertEquals(12, teams(page).size());
        SearchView search = page.findViewById(R.id.search_view);
        search.setQuery("aus", false);
        assertEquals(12, teams(page).size());

        setOnline(true);
        // After the network returns, the retry clears the error, and the search then narrows
        // "aust" to two teams.
        page.findViewById(R.id.tryAgainButton).performClick();
        waitAndSettle(() -> loaded(page, R.id.progressBar_Loading));
        assertEquals(null, errorShown(page));
        search.setQuery("aust", false);
        waitAndSettle(() -> teams(page).size() == 2);
        assertEquals(Arrays.asList("Australia", "Australia Women"), teams(page));
    }

    @Test
    public void teamOpensWithItsScheduleResultsPlayersAndSeries() {
        Activity_Team teams = Robolectric.buildActivity(Activity_Team.class).setup().visible().get();
        View list = showPage(teams, R.id.scrollable_tabs, 0);
        // The list is waited on before the tap; child 0 is India, whose intent then opens the team
        // screen.
        waitAndSettle(() -> !teams(list).isEmpty());
        ((RecyclerView) list.findViewById(R.id.recyclerView_teams)).getChildAt(0).performClick();
        Intent intent = shadowOf(teams).getNextStartedActivity();
        Activity_Team_Detailed team = Robolectric.buildActivity(Activity_Team_Detailed.class, intent).setup().visible().get();
        assertEquals("India", team.getSupportActionBar().getTitle());

        View schedule = showPage(team, R.id.highlighter_tabs, 0);
        waitAndSettle(() -> !rows(schedule, R.id.recyclerView_fixtures_teams, R.id.team_playing).isEmpty());
        assertEquals(Arrays.asList("India vs Australia"), rows(schedule, R.id.recyclerView_fixtures_teams, R.id.team_playing));
        assertEquals(Arrays.asList("Match yet to begin"), rows(schedule, R.id.recyclerView_fixtures_teams, R.id.match_schedule));

        View results = showPage(team, R.id.highlighter_tabs, 1);
        waitAndSettle(() -> !rows(results, R.id.recyclerView_fixtures_teams, R.id.match_schedule).isEmpty());
        assertEquals(Arrays.asList("India won by 7 runs"), rows(results, R.id.recyclerView_fixtures_teams, R.id.match_schedule));

        View players = showPage(team, R.id.highlighter_tabs, 2);
        waitAndSettle(() -> !rows(players, R.id.recyclerView_team_players, R.id.name).isEmpty());
        assertEquals(Arrays.asList("Rishabh Pant", "Vijay Shankar", "Dinesh Karthik", "Ravi Menon"), rows(players, R.id.recyclerView_team_players, R.id.name));
        // The team column of the player list shows each player's role code.
        assertEquals(Arrays.asList("wk", "all", "wk", "bowl"), rows(players, R.id.recyclerView_team_players, R.id.team));

        View series = showPage(team, R.id.highlighter_tabs, 3);
        waitAndSettle(() -> !rows(series, R.id.recyclerView_domestic, R.id.league).isEmpty());
        assertEquals(Arrays.asList("Australia tour of India"), rows(series, R.id.recyclerView_domestic, R.id.league));
    }

    @Test
    public void playerOpensPlayerInformation() {
        // For Australia, tid 5, player child 2 is Steve Smith, pk 8582, the same player
        // PlayersTest opens.
        Activity_Team_Detailed team = openTeam("Australia", "International", "5");
        View players = showPage(team, R.id.highlighter_tabs, 2);
        waitAndSettle(() -> !rows(players, R.id.recyclerView_team_players, R.id.name).isEmpty());
        ((RecyclerView) players.findViewById(R.id.recyclerView_team_players)).getChildAt(2).performClick();
        Intent intent = shadowOf(team).getNextStartedActivity();
        assertEquals(Activity_Player_information.class.getName(), intent.getComponent().getClassName());
        assertEquals("8582", intent.getStringExtra("pk"));
        Activity_Player_information player = Robolectric.buildActivity(Activity_Player_information.class, intent).setup().visible().get();
        assertEquals("Steve Smith", player.getSupportActionBar().getTitle());
    }

    @Test
    public void afterOfflineErrorRetryShowsEachTabsList() {
        // Going offline again in each pass is needed, because the pass before ended online. Tabs 0
        // and 1 read the same list id.
        setOnline(false);
        Activity_Team_Detailed team = openTeam("India", "International", "25");
        int[] lists = {R.id.recyclerView_fixtures_teams, R.id.recyclerView_fixtures_teams, R.id.recyclerView_team_players, R.id.recyclerView_domestic};
        for (int tab = 0; tab < 4; tab++) {
            setOnline(false);
            View page = showPage(team, R.id.highlighter_tabs, tab);
            assertEquals("tab " + tab, string(R.string.noConnection), errorShown(page));
            setOnline(true);
            RecyclerView list = page.findViewById(lists[tab]);
            page.findViewById(R.id.tryAgainButton).performClick();
            waitAndSettle(() -> list.getChildCount() > 0);
            assertEquals("tab " + tab, null, errorShown(page));
            assertEquals("tab " + tab, View.VISIBLE, list.getVisibility());
            assertTrue("tab " + tab, list.getChildCount() > 0);
        }
    }

    @Test
    public void unknownTeamShowsErrorsAndBuiltInTeamWithoutMatchesSaysSo() {
        // An unknown tid shows somethingWrong on all four tabs.
        Activity_Team_Detailed unknown = openTeam("Nowhere XI", "International", "999");
        for (int tab = 0; tab < 4; tab++) {
            View page = showPage(unknown, R.id.highlighter_tabs, tab);
            waitAndSettle(() -> errorShown(page) != null);
            assertEquals("tab " + tab, string(R.string.somethingWrong), errorShown(page));
        }

        Activity_Team_Detailed pakistan = openTeam("Pakistan", "International", "13");
        // Pakistan's players tab expects no error text, only an empty list. The other three tabs
        // expect their own empty messages.
        String[] shown = {string(R.string.noFixtures), string(R.string.noResult), null, string(R.string.noSeries)};
        for (int tab = 0; tab < 4; tab++) {
            View page = showPage(pakistan, R.id.highlighter_tabs, tab);
            RecyclerView players = page.findViewById(R.id.recyclerView_team_players);
            // Since && binds tighter than ||, the wait ends on an error text, or on a players list
            // that exists and has its adapter. Tabs without that list give null and rely on the
            // error text.
            waitAndSettle(() -> errorShown(page) != null || players != null && players.getAdapter() != null);
            assertEquals("tab " + tab, shown[tab], errorShown(page));
        }
        assertEquals(0, ((RecyclerView) page(pakistan, R.id.highlighter_tabs, 2).findViewById(R.id.recyclerView_team_players)).getAdapter().getItemCount());
    }

    @Test
    public void tabsAnsweredAfterTheTeamScreenIsClosedDoNotCrash() {
        ActivityController<Activity_Team_Detailed> pakistan = team("Pakistan", "International", "13");
        View schedule = showPage(pakistan.get(), R.id.highlighter_tabs, 0);
        waitAndSettle(() -> errorShown(schedule) != null);
        // Page 1 is read without selecting it, so the pager already holds the page next to the one
        // shown.
        View results = page(pakistan.get(), R.id.highlighter_tabs, 1);
        // The schedule retry is tapped and the pager moved to results before the destroy, so both
        // pages are loading when it happens. Each must end with an empty string, not null, from
        // errorShown.
        schedule.findViewById(R.id.tryAgainButton).performClick();
        ((ViewPager) pakistan.get().findViewById(R.id.highlighter_tabs)).setCurrentItem(1);
        pakistan.pause().stop().destroy();
        waitFor(() -> "".equals(errorShown(schedule)) && "".equals(errorShown(results)));

        ActivityController<Activity_Team_Detailed> india = team("India", "International", "25");
        ((ViewPager) india.get().findViewById(R.id.highlighter_tabs)).setCurrentItem(3);
        RecyclerView series = page(india.get(), R.id.highlighter_tabs, 3).findViewById(R.id.recyclerView_domestic);
        india.pause().stop().destroy();
        waitFor(() -> series.getAdapter() != null);
    }
}
