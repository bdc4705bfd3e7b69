package com.syderen.android.home;

import static android.os.Looper.getMainLooper;
import static com.syderen.android.Screens.connectivity;
import static com.syderen.android.Screens.text;
import static com.syderen.android.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syderen.android.Activities.Activity_Custom_Video_Player_Webview;
import com.syderen.android.Activities.Activity_Detailed_Matches;
import com.syderen.android.Activities.Activity_Detailed_News;
import com.syderen.android.Activities.Activity_Player_information;
import com.syderen.android.Fragment.Fragment_All_Videos;
import com.syderen.android.Home_Screen;
import com.syderen.android.R;
import com.syderen.android.TestServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void startServer() {
        TestServer.ensureStarted();
    }

    /**
     * This is a depth-first walk that adds the text of each TextView in child order. isShown also
     * checks the view's ancestors, so text inside a hidden parent is skipped. The same list that
     * was passed in is returned.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private Home_Screen openHomeAndWait() {
        final Home_Screen home = Robolectric.buildActivity(Home_Screen.class).setup().visible().get();
        // Once homeContent is shown, the idle runs main-thread work that was queued as the loaded
        // data was bound.
        waitFor("the home tab", () -> home.findViewById(R.id.homeContent).isShown());
        shadowOf(getMainLooper()).idle();
        return home;
    }

    @Test
    public void homeTabShowsMatchesNewsVideosAndPlayersAndACardOpensItsMatch() throws Exception {
        Home_Screen home = openHomeAndWait();

        // Live first (international, domestic, women), then recent, then upcoming.
        ViewPager matches = home.findViewById(R.id.viewPager_matches);
        // Nine cards in all. Card 0 is the first live international match: IND against AUS at
        // 186/1 after 20 overs, with the live marker showing.
        assertEquals(9, matches.getAdapter().getCount());
        View card = matches.getChildAt(0);
        assertEquals("IND", text(card, R.id.teamName_1));
        assertEquals("AUS", text(card, R.id.teamName_2));
        assertEquals("186/1", text(card, R.id.score));
        assertEquals("(20 ov)", text(card, R.id.overs));
        assertEquals(View.VISIBLE, card.findViewById(R.id.live).getVisibility());

        RecyclerView news = home.findViewById(R.id.recyclerView_featuredNews);
        assertEquals(4, news.getAdapter().getItemCount());
        assertEquals("Kohli's unbeaten 98 powers India to 186", text(news.getChildAt(0), R.id.headLine));

        ViewPager videos = home.findViewById(R.id.viewPager_videos);
        assertEquals(6, videos.getAdapter().getCount());
        assertEquals("Press conference: Australia captain", text(videos.getChildAt(0), R.id.headLine));

        RecyclerView players = home.findViewById(R.id.recyclerView_trendingPlayers);
        List<String> shown = texts(players, new ArrayList<>());
        // containsAll ignores order and any extra texts. On failure, the message prints every text
        // collected from the players list.
        assertTrue(shown.toString(), shown.containsAll(List.of("MS Dhoni", "Priya Nair", "Steve Smith", "Virat Kohli")));

        card.performClick();
        // The tap on card 0 must record an intent for Activity_Detailed_Matches that carries match
        // 5001 twice: as the int extra "match_id" and inside the JSON string "result". Its
        // "callFrom" must be "live".
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_Detailed_Matches.class.getName(), opened.getComponent().getClassName());
        assertEquals(5001, opened.getIntExtra("match_id", 0));
        assertEquals("live", opened.getStringExtra("callFrom"));
        assertEquals(5001, new JSONObject(opened.getStringExtra("result")).getInt("match_id"));
        Activity_Detailed_Matches match = Robolectric.buildActivity(Activity_Detailed_Matches.class, opened).setup().get();
        // Built from that same intent, the match screen's title joins the two team names shown on
        // the card.
        assertEquals("IND vs AUS", match.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void featuredNewsVideosAndPlayersOpenTheirScreens() throws Exception {
        final Home_Screen home = openHomeAndWait();

        // The article opens with its date and its text.
        RecyclerView news = home.findViewById(R.id.recyclerView_featuredNews);
        news.getChildAt(0).performClick();
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_Detailed_News.class.getName(), article.getComponent().getClassName());
        Activity_Detailed_News detail = Robolectric.buildActivity(Activity_Detailed_News.class, article).setup().get();
        assertEquals("Kohli's unbeaten 98 powers India to 186", text(detail.getWindow().getDecorView(), R.id.headLines));
        // The text must be a leading space, a two-digit day, a three-letter month, a four-digit
        // year, a 12-hour hh:mm time and AM or PM.
        assertTrue(text(detail.getWindow().getDecorView(), R.id.date_time).matches(" \\d{2} \\w{3} \\d{4} \\d{2}:\\d{2} (AM|PM)"));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.subHeadlines).startsWith("Virat Kohli"));

        // A video is fetched by its pk and opens in the player.
        ViewPager videos = home.findViewById(R.id.viewPager_videos);
        videos.getChildAt(0).findViewById(R.id.ivImage).performClick();
        // The player starts only after that video is fetched by its pk, so the test waits for the
        // start before reading it. The pk is then read from the "Play_Main" JSON at
        // video.video_details.pk.
        waitFor("the player to be started", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_Custom_Video_Player_Webview.class.getName(), player.getComponent().getClassName());
        assertEquals(4, new JSONObject(player.getStringExtra("Play_Main")).getJSONObject("video").getJSONObject("video_details").getInt("pk"));

        // A trending player opens his profile.
        RecyclerView players = home.findViewById(R.id.recyclerView_trendingPlayers);
        players.getChildAt(0).performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_Player_information.class.getName(), profile.getComponent().getClassName());
        // The player's pk travels as the string "123", not as an int extra.
        assertEquals("123", profile.getStringExtra("pk"));
        assertEquals("MS Dhoni", profile.getStringExtra("name"));

        // The page after the last video opens the full video list in place of the Home tab.
        videos.setCurrentItem(videos.getAdapter().getCount() - 1, false);
        // The pager jumps without animation, and the idle lets it lay out the pages around the
        // last one. Its children are then scanned for the page whose "more" view is visible.
        shadowOf(getMainLooper()).idle();
        View more = null;
        for (int i = 0; i < videos.getChildCount(); i++) {
            if (videos.getChildAt(i).findViewById(R.id.more).getVisibility() == View.VISIBLE) {
                more = videos.getChildAt(i);
            }
        }
        more.findViewById(R.id.more_videos).performClick();
        shadowOf(getMainLooper()).idle();
        // The full video list replaces the Home fragment in the same fragment_container.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof Fragment_All_Videos);
    }

    @Test
    public void homeTabShowsItsErrorOfflineAndWithTheStandInStoppedAndRetryLoadsIt() throws Exception {
        ConnectivityManager connectivity = connectivity();
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // First case: with no active network, the first Home_Screen must show the noConnection
        // string and a visible Try Again button.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        final Home_Screen offline = Robolectric.buildActivity(Home_Screen.class).setup().visible().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(offline.getString(R.string.noConnection), text(offline.findViewById(R.id.noConnectivity), R.id.tryAgain));
        assertTrue(offline.findViewById(R.id.tryAgainButton).isShown());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        String port = stopStandIn();
        final Home_Screen home;
        try {
            home = Robolectric.buildActivity(Home_Screen.class).setup().visible().get();
            waitFor("the error", () -> home.findViewById(R.id.noConnectivity).isShown());
            assertEquals(home.getString(R.string.somethingWrong), text(home.findViewById(R.id.noConnectivity), R.id.tryAgain));
            assertTrue(home.findViewById(R.id.tryAgainButton).isShown());
        } finally {
            restartStandIn(port);
        }

        // The retry runs after the restart, so it must load the Home content and hide the error
        // panel.
        home.findViewById(R.id.tryAgainButton).performClick();
        waitFor("the home tab", () -> home.findViewById(R.id.homeContent).isShown());
        assertEquals(View.GONE, home.findViewById(R.id.noConnectivity).getVisibility());
    }

    /** Stops the data server stand-in that TestServer started and returns its port. */
    private static String stopStandIn() throws Exception {
        String base = TestServer.ensureStarted();
        for (ProcessHandle child : ProcessHandle.current().descendants().toArray(ProcessHandle[]::new)) {
            if (child.info().commandLine().orElse("").contains("cricket_server.py")) {
                child.destroy();
                child.onExit().get();
            }
        }
        // The port is the digits between the last colon and the trailing slash; for example, a
        // base ending in ":54321/" gives "54321".
        return base.replaceAll(".*:(\\d+)/$", "$1");
    }

    /** Starts the stand-in again on the same port, so later tests find it where BaseUrls points. */
    private static void restartStandIn(String port) throws Exception {
        Process server = new ProcessBuilder("python3", "stubs/server/cricket_server.py", "--port", port)
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }
}
