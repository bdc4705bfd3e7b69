/*
 * Checks each tab of Activity_Detailed_Matches against fixed data from TestServer. Each test
 * builds the Intent that a tap in a match list would send, opens the activity, and selects tabs by
 * position on the TabLayout. It then finds the page fragment by class and waits for its background
 * load before comparing texts, table rows and chart values. Offline cases clear the shadow
 * ConnectivityManager's active network and put it back before pressing retry. The looper is
 * paused, so anything posted to the main thread runs only while a test idles or waits.
 */
package com.syderen.android.Matches;

import static com.syderen.android.Screens.column;
import static com.syderen.android.Screens.connectivity;
import static com.syderen.android.Screens.fragment;
import static com.syderen.android.Screens.idle;
import static com.syderen.android.Screens.rows;
import static com.syderen.android.Screens.shown;
import static com.syderen.android.Screens.text;
import static com.syderen.android.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.android.material.tabs.TabLayout;
import com.syderen.android.Activities.Activity_Detailed_Matches;
import com.syderen.android.CustomClasses.ParseJSONObject;
import com.syderen.android.Fragment.Fragment_Bar_Graph;
import com.syderen.android.Fragment.Fragment_Match_Commentary;
import com.syderen.android.Fragment.Fragment_Match_Info;
import com.syderen.android.Fragment.Fragment_Match_Live;
import com.syderen.android.Fragment.Fragment_Match_Scoreboard;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.TestServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A match's five tabs (info, live, scorecard, commentary, graphs), opened with the extras a tap in
 * a match list puts.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MatchDetailsTest {

    /**
     * Appended after each official's name in the expected umpire and referee texts; the
     * comparisons are verbatim.
     */
    private static final String IN = "\uD83C\uDDEE\uD83C\uDDF3";
    private static final String AU = "\uD83C\uDDE6\uD83C\uDDFA";
    private static final String NZ = "\uD83C\uDDF3\uD83C\uDDFF";

    /**
     * Kept only so a test can later drive the activity through pause, stop and restart.
     */
    private ActivityController<Activity_Detailed_Matches> controller;
    private Activity_Detailed_Matches activity;
    private ConnectivityManager connectivity;

    @Before
    public void startServer() {
        // Called before every test; the connectivity manager is fetched each time so a test can
        // set its active network.
        TestServer.ensureStarted();
        connectivity = connectivity();
    }

    /** The extras a tap on the match with this id in the stand-in's list of that status puts. */
    private static Intent tapped(String status, int matchId, String opponents) throws Exception {
        String list;
        // Reads the list straight from TestServer over HTTP rather than through the app, so the
        // match object comes from the same data the app would show.
        try (InputStream in = new URL(TestServer.ensureStarted() + "matches?status=" + status).openStream()) {
            list = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // callFrom carries the list's status, and result carries that single match's JSON as
        // picked out by ParseJSONObject.getMatchObj.
        return new Intent(RuntimeEnvironment.getApplication(), Activity_Detailed_Matches.class)
                .putExtra("match_id", matchId)
                .putExtra("callFrom", status)
                .putExtra("opponents", opponents)
                .putExtra("result", ParseJSONObject.getMatchObj(matchId, list).toString());
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(Activity_Detailed_Matches.class, intent).setup().visible();
        activity = controller.get();
        // Every test therefore first checks that the action bar title is the opponents extra.
        assertEquals(intent.getStringExtra("opponents"), activity.getSupportActionBar().getTitle());
    }

    /** Opens the match with this id from the stand-in's list of that status, as a tap there does. */
    private void open(String status, int matchId, String opponents) throws Exception {
        open(tapped(status, matchId, opponents));
    }

    /** Selects the tab at this position and returns its page. */
    private View tab(int position, Class<? extends Fragment> page) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
        // The lookup is by fragment class, so a tab whose page was never attached fails here
        // rather than with a null view later.
        Fragment fragment = fragment(activity.getSupportFragmentManager(), page);
        if (fragment == null) throw new AssertionError("no page " + page.getSimpleName());
        return fragment.getView();
    }

    private static List<Float> ys(IDataSet set) {
        List<Float> ys = new ArrayList<>();
        // Keeps entry order, so the list comparisons check the order of the bars as well as their
        // values.
        for (Entry entry : set.getEntries()) ys.add(entry.getY());
        return ys;
    }

    private static List<Float> floats(float... values) {
        List<Float> list = new ArrayList<>();
        // The values are boxed into a List so that assertEquals can compare them with the List of
        // Float built by ys.
        for (float value : values) list.add(value);
        return list;
    }

    /** Taps the team's name and reads the rows its list then shows. */
    private static List<String> squad(ExpandableListView list) {
        // Clicking flat position 0, the team's group row, expands it, so the rows read next start
        // with the team name followed by its players.
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor("the squad", () -> list.getChildCount() > 1);
        List<String> names = new ArrayList<>();
        // Only laid-out rows are read, and each is assumed to be a TextView.
        for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i)).getText().toString());
        return names;
    }

    @Test
    public void infoShowsTheHeaderOfficialsWithFlagsTossAndBothSquads() throws Exception {
        open("recent", 5004, "IND vs AUS");
        View info = tab(0, Fragment_Match_Info.class);
        // The squads load after the header, so the test waits until the second team's list has its
        // adapter.
        waitFor("the squads", () -> ((ExpandableListView) info.findViewById(R.id.teamB)).getExpandableListAdapter() != null);
        assertTrue(shown(info, R.id.scrollView));
        assertEquals("IND", text(info, R.id.teamName_1));
        assertEquals("AUS", text(info, R.id.teamName_2));
        assertEquals("1st T20I", text(info, R.id.match));
        assertEquals("Australia tour of India", text(info, R.id.series));
        assertEquals("Wankhede Stadium", text(info, R.id.venue));
        // Each umpire has two spaces before the suffix and a newline after it, while the referee
        // has a single space and no newline.
        assertEquals("Suresh Rao  " + IN + "\nMark Bell  " + AU + "\n", text(info, R.id.umpire));
        assertEquals("Chris Hale " + NZ, text(info, R.id.matchRef));
        assertEquals("Australia have won the toss and have opted to field", text(info, R.id.toss));
        assertEquals(Arrays.asList("India", "Virat Kohli", "Rohit Sharma", "Ravi Menon", "Dinesh Karthik (WK)", "Vijay Shankar", "Rishabh Pant (WK)"), squad(info.findViewById(R.id.teamA)));
        assertEquals(Arrays.asList("Australia", "David Warner", "Steve Smith", "Liam Carter", "Ashton Turner"), squad(info.findViewById(R.id.teamB)));
        assertFalse(shown(info, R.id.noPLayersAvailable));
    }

    @Test
    public void infoShowsDashesForAMatchWithoutAStartDate() throws Exception {
        Intent intent = tapped("recent", 5004, "IND vs AUS");
        // Same match and extras, but date_start in the result JSON is blanked, so date and time
        // fall back to "--" while other header fields stay filled.
        open(intent.putExtra("result", new JSONObject(intent.getStringExtra("result")).put("date_start", "").toString()));
        View info = tab(0, Fragment_Match_Info.class);
        waitFor("the header", () -> shown(info, R.id.scrollView));
        assertEquals("--", text(info, R.id.date));
        assertEquals("--", text(info, R.id.time));
        assertEquals("Wankhede Stadium", text(info, R.id.venue));
    }

    @Test
    public void liveShowsTheScoreSummaryWithBatsmenAndBowlers() throws Exception {
        open("live", 5001, "IND vs AUS");
        View live = tab(1, Fragment_Match_Live.class);
        waitFor("the live score", () -> shown(live, R.id.scrollView));
        assertEquals("AUS", text(live, R.id.teamName_1));
        // The expected rates are plain arithmetic: 92 runs over 11⅓ overs is 8.12, and 95 runs
        // (187 minus 92) over the 8⅔ overs left of 20 is 10.96.
        assertEquals("92/1", text(live, R.id.score1));
        assertEquals("(11.2 ov)", text(live, R.id.overs1));
        assertEquals("IND", text(live, R.id.teamName_2));
        assertEquals("186/1", text(live, R.id.score2));
        assertEquals("8.12", text(live, R.id.crr));
        assertEquals("10.96", text(live, R.id.rrr));
        assertEquals("37 ( 4.4 )", text(live, R.id.currentPartnership));
        assertEquals("David Warner", text(live, R.id.lastWicket));
        assertTrue(shown(live, R.id.live));
        // Cells are joined by " | "; the last column checks out as 38/28×100 = 135.71 and 7/10×100
        // = 70.00 for batsmen, and 33/4 = 8.25 and 22/(3⅓) = 6.60 for bowlers.
        assertEquals(Arrays.asList("Steve Smith | 38 | 28 | 3 | 2 | 135.71", "Liam Carter | 7 | 10 | 1 | 0 | 70.00"),
                rows(live.findViewById(R.id.tableLayout_batsman)));
        assertEquals(Arrays.asList("Rohit Sharma | 4 | 0 | 33 | 0 | 8.25", "Virat Kohli | 3.2 | 0 | 22 | 0 | 6.60"),
                rows(live.findViewById(R.id.tableLayout_bowler)));
    }

    @Test
    public void upcomingMatchCountsDownOnItsLiveTabAndHasNoScorecardYet() throws Exception {
        open("upcoming", 5007, "IND vs AUS");
        View live = tab(1, Fragment_Match_Live.class);
        waitFor("the countdown", () -> shown(live, R.id.linearLayout));
        assertEquals("Stay Tuned", text(live, R.id.textView));
        String before = text(live, R.id.secTv);
        // The day field may read 02 or 03, so the test accepts either instead of fixing the exact
        // distance to the start.
        assertTrue(text(live, R.id.dayTv).matches("0[23]"));
        assertTrue(text(live, R.id.hourTv).matches("\\d\\d"));
        // Passes only once the seconds field changes, which shows the countdown keeps ticking
        // after its first draw.
        waitFor("the next second", () -> !text(live, R.id.secTv).equals(before));

        View scorecard = tab(2, Fragment_Match_Scoreboard.class);
        assertEquals(activity.getString(R.string.matchNotStarted), text(scorecard, R.id.textView));
    }

    @Test
    public void scorecardShowsEachInningsLatestFirst() throws Exception {
        open("recent", 5004, "IND vs AUS");
        View page = tab(2, Fragment_Match_Scoreboard.class);
        RecyclerView cards = page.findViewById(R.id.recyclerView_scorecard);
        waitFor("the scorecard", () -> cards.getChildCount() > 0);
        // Two innings; child 0, the latest, is the second innings.
        assertEquals(2, cards.getAdapter().getItemCount());
        View latest = cards.getChildAt(0);
        assertEquals("AUSTRALIA INNING", text(latest, R.id.team_name));
        assertEquals("168/2 (20 ov)", text(latest, R.id.team_score));
        // A batsman's first cell carries the dismissal on a second line; 77/56×100 = 137.50, and
        // the bowler's 32 runs in 4 overs is 8.00.
        assertEquals("David Warner\nc Sharma b Menon | 77 | 56 | 6 | 2 | 137.50",
                rows(latest.findViewById(R.id.tableLayout_batsman)).get(0));
        assertEquals("Ravi Menon | 4 | 0 | 32 | 2 | 8.00", rows(latest.findViewById(R.id.tableLayout_bowler)).get(0));
        assertEquals("1-101 (David Warner-12.4ov)\n2-150 (Steve Smith-18.0ov)\n", text(latest, R.id.fallWicket));
        // A RecyclerView binds only on-screen items, so the first innings is looked for among the
        // bound rows after scrolling to it.
        cards.scrollToPosition(1);
        waitFor("the first innings", () -> column(cards, R.id.team_name).contains("INDIA INNING"));
    }

    @Test
    public void commentaryShowsTheInningsAndItsBallsLatestFirst() throws Exception {
        open("live", 5002, "CSK vs MI");
        View page = tab(3, Fragment_Match_Commentary.class);
        RecyclerView balls = page.findViewById(R.id.recyclerView_match_commentary);
        // The list holds five items: the end-of-over row, then balls newest first (9.6, 9.5,
        // 9.4…); a dot ball shows ".".
        waitFor("the commentary", () -> balls.getChildCount() >= 4);
        assertEquals("Chennai Super Kings Inning", text(page, R.id.teamPlaying));
        assertEquals("88/0 (10 ov)", text(page, R.id.score));
        assertEquals("End of over 10: 9 runs, Chennai Super Kings 88/0", text(balls.getChildAt(0), R.id.end_of_over));
        assertEquals(5, balls.getAdapter().getItemCount());
        String[] overs = {"9.6", "9.5", "9.4"};
        String[] scores = {".", "2", "6"};
        for (int i = 0; i < 3; i++) {
            assertEquals(overs[i], text(balls.getChildAt(i + 1), R.id.overs));
            assertEquals(scores[i], text(balls.getChildAt(i + 1), R.id.scorePerBall));
        }
        assertEquals("Malhotra to Dhoni, no run, arm ball, defended", text(balls.getChildAt(1), R.id.commentaryPerBall));
    }

    @Test
    public void graphsChartEachTeamsRunsPerOverTotalsAndRunTypes() throws Exception {
        open("recent", 5004, "IND vs AUS");
        View page = tab(4, Fragment_Bar_Graph.class);
        BarChart manhattan = page.findViewById(R.id.barChart);
        waitFor("the charts", () -> manhattan.getData() != null);
        assertTrue(shown(page, R.id.barChart) && shown(page, R.id.lineChart) && shown(page, R.id.horizontalBarChart));

        List<? extends IDataSet> perOver = manhattan.getData().getDataSets();
        assertEquals("IND", perOver.get(0).getLabel());
        assertEquals("AUS", perOver.get(1).getLabel());
        // The per-over bars add up to the worm's last point: India's twenty overs total 88 + 87 =
        // 175, and Australia's total 76 + 92 = 168.
        assertEquals(floats(10, 6, 10, 6, 9, 11, 9, 8, 8, 11, 8, 9, 7, 6, 9, 8, 10, 14, 9, 7), ys(perOver.get(0)));
        assertEquals(floats(8, 8, 7, 7, 5, 7, 11, 6, 8, 9, 10, 6, 7, 6, 7, 8, 14, 13, 14, 7), ys(perOver.get(1)));

        List<? extends IDataSet> worm = ((LineChart) page.findViewById(R.id.lineChart)).getData().getDataSets();
        assertEquals(20, worm.get(0).getEntries().size());
        // The twentieth entry has x = 20, so the worm's x is the over number.
        assertEquals(175f, worm.get(0).getEntries().get(19).getY(), 0f);
        assertEquals(20f, worm.get(0).getEntries().get(19).getX(), 0f);
        assertEquals(168f, worm.get(1).getEntries().get(19).getY(), 0f);

        List<? extends IDataSet> runTypes = ((BarChart) page.findViewById(R.id.horizontalBarChart)).getData().getDataSets();
        // Both teams' six values add to 120, which equals 20 overs of 6 balls.
        assertEquals(floats(37, 53, 9, 1, 14, 6), ys(runTypes.get(0)));
        assertEquals(floats(28, 67, 8, 1, 12, 4), ys(runTypes.get(1)));
    }

    @Test
    public void infoAndGraphsShownAgainWhileLoadingShowEachUmpireAndOverOnce() throws Exception {
        // Opening offline and then going back online makes the pages load again when they are
        // shown. Switching between tabs 4 and 0 twice shows each page again while its load may
        // still run.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open("recent", 5004, "IND vs AUS");
        shadowOf(connectivity).setActiveNetworkInfo(online);
        View graphs = tab(4, Fragment_Bar_Graph.class);
        View info = tab(0, Fragment_Match_Info.class);
        tab(4, Fragment_Bar_Graph.class);
        tab(0, Fragment_Match_Info.class);
        BarChart manhattan = graphs.findViewById(R.id.barChart);
        waitFor("the charts", () -> manhattan.getData() != null);
        waitFor("the squads", () -> ((ExpandableListView) info.findViewById(R.id.teamB)).getExpandableListAdapter() != null);
        // The extra 500 ms lets any late reply land before the counts are checked.
        idle(500);

        // Two umpire lines and 20 entries per data set, rather than twice as many, show that
        // repeated showing does not append the same rows again.
        assertEquals("Suresh Rao  " + IN + "\nMark Bell  " + AU + "\n", text(info, R.id.umpire));
        assertEquals(20, manhattan.getData().getDataSets().get(0).getEntries().size());
        List<? extends IDataSet> worm = ((LineChart) graphs.findViewById(R.id.lineChart)).getData().getDataSets();
        assertEquals(20, worm.get(0).getEntries().size());
        assertEquals(20, worm.get(1).getEntries().size());
    }

    @Test
    public void commentaryKeepsPollingAfterTheAppComesBackFromTheBackground() throws Exception {
        open("live", 5002, "CSK vs MI");
        View page = tab(3, Fragment_Match_Commentary.class);
        RecyclerView balls = page.findViewById(R.id.recyclerView_match_commentary);
        waitFor("the commentary", () -> balls.getChildCount() > 0);
        RecyclerView.Adapter<?> first = balls.getAdapter();

        // A full trip to the background and back.
        controller.pause().stop().restart().start().resume();
        // Advances simulated time by time_interval + 1000 = 31000 ms, past one polling period.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseUrls.time_interval + 1000));
        // A new adapter instance is the sign that a later poll has replaced the list.
        waitFor("the next poll", () -> balls.getAdapter() != first);
    }

    @Test
    public void infoLeftWhileItsRetryLoadsDropsTheReply() throws Exception {
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open("recent", 5004, "IND vs AUS");
        Fragment info = fragment(activity.getSupportFragmentManager(), Fragment_Match_Info.class);
        View page = info.getView();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The retry starts a load, and the fragment is removed at once with commitNow, before that
        // load can finish.
        page.findViewById(R.id.tryAgainButton).performClick();
        activity.getSupportFragmentManager().beginTransaction().remove(info).commitNow();
        idle(1500);
        // After the reply has had time to arrive, the removed page's list still has no adapter, so
        // the reply was not applied to the detached views.
        assertNull(((ExpandableListView) page.findViewById(R.id.teamB)).getExpandableListAdapter());
    }

    @Test
    public void offlineInfoCommentaryAndGraphsShowTheMessageAndRetryBringsTheirContent() throws Exception {
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open("live", 5002, "CSK vs MI");
        View info = tab(0, Fragment_Match_Info.class);
        View commentary = tab(3, Fragment_Match_Commentary.class);
        View graphs = tab(4, Fragment_Bar_Graph.class);
        // Each page shows the offline panel with the noConnection text.
        for (View page : new View[]{info, commentary, graphs}) {
            assertTrue(shown(page, R.id.noConnectivity));
            assertEquals(activity.getString(R.string.noConnection), text(page, R.id.tryAgain));
        }

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Each tab is selected before its retry is pressed, so the retried page is the one on
        // screen.
        tab(0, Fragment_Match_Info.class);
        info.findViewById(R.id.tryAgainButton).performClick();
        waitFor("the info", () -> shown(info, R.id.scrollView));
        assertFalse(shown(info, R.id.noConnectivity));

        tab(3, Fragment_Match_Commentary.class);
        RecyclerView balls = commentary.findViewById(R.id.recyclerView_match_commentary);
        commentary.findViewById(R.id.tryAgainButton).performClick();
        // isShown also requires the list's ancestors to be visible, so the offline panel must have
        // given way.
        waitFor("the commentary", () -> balls.getChildCount() > 0 && balls.isShown());
        assertFalse(shown(commentary, R.id.noConnectivity));

        tab(4, Fragment_Bar_Graph.class);
        graphs.findViewById(R.id.tryAgainButton).performClick();
        waitFor("the charts", () -> shown(graphs, R.id.barChart));
        assertFalse(shown(graphs, R.id.noConnectivity));
    }

    @Test
    public void unknownMatchShowsSomethingWentWrongWithRetry() throws Exception {
        String list;
        try (InputStream in = new URL(TestServer.ensureStarted() + "matches?status=live").openStream()) {
            list = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The id 9999 is paired with match 5001's list entry, so the header data exists but the id
        // matches no entry in the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Detailed_Matches.class)
                .putExtra("match_id", 9999)
                .putExtra("callFrom", "live")
                .putExtra("opponents", "IND vs AUS")
                .putExtra("result", ParseJSONObject.getMatchObj(5001, list).toString());
        // No controller is kept, since this test drives no lifecycle steps.
        activity = Robolectric.buildActivity(Activity_Detailed_Matches.class, intent).setup().visible().get();
        String wrong = activity.getString(R.string.somethingWrong);
        View info = tab(0, Fragment_Match_Info.class);
        waitFor("the info's error", () -> shown(info, R.id.noConnectivity));
        View scorecard = tab(2, Fragment_Match_Scoreboard.class);
        waitFor("the scorecard's error", () -> shown(scorecard, R.id.noConnectivity));
        for (View page : new View[]{info, scorecard}) {
            assertEquals(wrong, text(page, R.id.tryAgain));
            assertTrue(shown(page, R.id.tryAgainButton));
        }
        // On error the scorecard hides its list and shows only the message with a retry button.
        assertFalse(shown(scorecard, R.id.recyclerView_scorecard));
    }
}
