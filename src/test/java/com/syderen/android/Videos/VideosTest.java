package com.syderen.android.Videos;

import static com.syderen.android.Screens.connectivity;
import static com.syderen.android.Screens.idle;
import static com.syderen.android.Screens.text;
import static com.syderen.android.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.youtube.player.YouTubePlayerView;
import com.syderen.android.Activities.Activity_Custom_Video_Player_Webview;
import com.syderen.android.Activities.Activity_Minimal_Videos;
import com.syderen.android.Fragment.Fragment_Videos;
import com.syderen.android.R;
import com.syderen.android.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * The qualifier gives a 400 by 2000 dp screen. rows() waits until every adapter item has a child
 * view, so a tall screen lets all rows of these short lists be laid out at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class VideosTest {

    @Before
    public void startServer() {
        TestServer.ensureStarted();
    }

    /** The Videos tab as the bottom navigation shows it, in a plain host activity. */
    private static AppCompatActivity videosTab() {
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window so that views get measured and shown.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        // commitNow applies the add synchronously, so callers can find the fragment at
        // android.R.id.content as soon as this method returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Fragment_Videos()).commitNow();
        return host;
    }

    /** The page of the videos pager at that tab, after a tap on the tab. */
    private static View page(AppCompatActivity host, int tab) {
        // The first idle flushes the pager and tab setup that the fragment posted. The second idle
        // lets the selection create and bind the chosen page before the page fragments are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) host.findViewById(R.id.tabs)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment videos = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Each pager page is identified by its "callFrom" argument: tab 0 (All) has none, tab 1
        // has "C" and tab 2 has "P". Objects.equals lets the null entry match the All page, whose
        // argument lookup also returns null.
        String[] callFrom = {null, "C", "P"};
        for (Fragment page : videos.getChildFragmentManager().getFragments()) {
            if (Objects.equals(page.getArguments().getString("callFrom"), callFrom[tab])) {
                return page.getView();
            }
        }
        throw new AssertionError("no page " + tab);
    }

    /**
     * Waits until the adapter exists and the child count equals the item count, then reads textId
     * from the holder at each adapter position. A position without a bound holder adds null, so
     * the list size always equals the adapter's item count.
     */
    private static List<String> rows(RecyclerView list, int textId) {
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            texts.add(row == null ? null : text(row.itemView, textId));
        }
        return texts;
    }

    private static void tapRow(RecyclerView list, int position) {
        // This throws if the row at that position has no bound view holder, so callers first run
        // rows(), which waits until every row is bound.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Intent startedBy(Activity activity) {
        // Some taps start their activity only after a fetch answers, hence the wait.
        // getNextStartedActivity then consumes the intent, so a second call sees the following
        // start rather than the same one.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        return next;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The captured intent is replayed through the activity controller, so the screen starts
        // with exactly the extras that the tap supplied.
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    private static String cued(Activity player) {
        // The first child of the player view is read as a TextView, and its text is what the tests
        // compare with a video id such as "sdvid000002". Because it is filled later, the method
        // waits until the text is non-empty.
        TextView cued = (TextView) ((YouTubePlayerView) player.findViewById(R.id.youtube_view)).getChildAt(0);
        waitUntil(() -> cued.getText().length() > 0);
        return cued.getText().toString();
    }

    @Test
    public void allTabListsTheStandInsVideosNewestFirst() throws Exception {
        AppCompatActivity host = videosTab();
        TabLayout tabs = host.findViewById(R.id.tabs);
        assertEquals("All", tabs.getTabAt(0).getText().toString());
        assertEquals("Categories", tabs.getTabAt(1).getText().toString());
        assertEquals("Playlists", tabs.getTabAt(2).getText().toString());

        RecyclerView list = page(host, 0).findViewById(R.id.recyclerVew_allVideos);
        assertEquals(Arrays.asList("Press conference: Australia captain", "Kohli on finishing the chase",
                "Highlights: Mumbai v Karnataka", "Highlights: India v Australia, 1st T20I",
                "Highlights: Women's 1st T20I", "Bowling masterclass: the yorker"), rows(list, R.id.caption));
        assertEquals("Interviews", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.category));
        assertEquals("India v Australia T20Is", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.subHeadlines));
    }

    @Test
    public void aCategoryListsOnlyItsVideos() throws Exception {
        AppCompatActivity host = videosTab();
        RecyclerView categories = page(host, 1).findViewById(R.id.recyclerView_videos);
        assertEquals(Arrays.asList("Skills", "Highlights", "Interviews"), rows(categories, R.id.newsSection));

        // Row 2 is "Interviews", the third category listed above. The tap opens
        // Activity_Minimal_Videos, whose action bar shows the category name upper-cased and whose
        // list holds only that category's two videos.
        tapRow(categories, 2);
        Intent intent = startedBy(host);
        assertEquals(Activity_Minimal_Videos.class.getName(), intent.getComponent().getClassName());
        Activity_Minimal_Videos minimal = open(Activity_Minimal_Videos.class, intent);
        assertEquals("INTERVIEWS", minimal.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("Press conference: Australia captain", "Kohli on finishing the chase"),
                rows(minimal.findViewById(R.id.recyclerVew_allVideos), R.id.caption));
    }

    @Test
    public void leavingTheVideosWhileTheirCategoriesLoadDropsTheReply() throws Exception {
        // Unlike page(), this test does not idle after selecting the Categories tab. It captures
        // that page's list and then removes the whole Videos fragment. idle(1500) gives the
        // outstanding categories reply time to come back, and an adapter that is still null shows
        // the reply was not bound to the removed page.
        AppCompatActivity host = videosTab();
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) host.findViewById(R.id.tabs)).getTabAt(1).select();
        Fragment videos = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        RecyclerView categories = null;
        for (Fragment page : videos.getChildFragmentManager().getFragments()) {
            if ("C".equals(page.getArguments().getString("callFrom"))) categories = page.getView().findViewById(R.id.recyclerView_videos);
        }
        host.getSupportFragmentManager().beginTransaction().remove(videos).commitNow();
        idle(1500);
        assertNull(categories.getAdapter());
    }

    @Test
    public void aPlaylistListsOnlyItsVideos() throws Exception {
        AppCompatActivity host = videosTab();
        RecyclerView playlists = page(host, 2).findViewById(R.id.recyclerView_videos);
        assertEquals(Arrays.asList("Coaching", "Women's T20I Series", "India v Australia T20Is", "Domestic T20 Cup"),
                rows(playlists, R.id.newsSection));

        // Row 2 of the playlist list is "India v Australia T20Is", so the title reads "INDIA V
        // AUSTRALIA T20IS" and the list holds the three videos in that playlist, newest first.
        tapRow(playlists, 2);
        Activity_Minimal_Videos minimal = open(Activity_Minimal_Videos.class, startedBy(host));
        assertEquals("INDIA V AUSTRALIA T20IS", minimal.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("Press conference: Australia captain", "Kohli on finishing the chase",
                "Highlights: India v Australia, 1st T20I"), rows(minimal.findViewById(R.id.recyclerVew_allVideos), R.id.caption));
    }

    /** Taps the video at that row of the All tab and opens the player the tap starts. */
    private static Activity_Custom_Video_Player_Webview playFromAllTab(int position) throws Exception {
        // rows() is called only to wait until every row is bound, because tapRow needs a laid-out
        // holder at the tapped position.
        AppCompatActivity host = videosTab();
        RecyclerView list = page(host, 0).findViewById(R.id.recyclerVew_allVideos);
        rows(list, R.id.caption);
        tapRow(list, position);
        Intent intent = startedBy(host);
        assertEquals(Activity_Custom_Video_Player_Webview.class.getName(), intent.getComponent().getClassName());
        return open(Activity_Custom_Video_Player_Webview.class, intent);
    }

    @Test
    public void aTapOpensThePlayerWithThatVideoAndItsSuggestions() throws Exception {
        // Position 1 of the All list is "Kohli on finishing the chase". Its suggestions are the
        // other two videos of the India v Australia playlist, which also holds the Kohli video.
        // The playing video itself is left out, which is why only two remain.
        Activity_Custom_Video_Player_Webview player = playFromAllTab(1);
        assertEquals("Kohli on finishing the chase", text(player.getWindow().getDecorView(), R.id.title_video));
        assertEquals("sdvid000002", cued(player));
        assertEquals(Arrays.asList("Press conference: Australia captain", "Highlights: India v Australia, 1st T20I"),
                rows(player.findViewById(R.id.suggestedVideos), R.id.upcomingVideoTitle));
        assertEquals(View.GONE, player.findViewById(R.id.noSuggestions).getVisibility());
    }

    @Test
    public void aSuggestionOpensThePlayerWithIt() throws Exception {
        Activity_Custom_Video_Player_Webview player = playFromAllTab(1);
        // Suggestion 0 is "Press conference: Australia captain". The intent for the new player is
        // then taken from the application's shadow, not from the player activity's.
        tapRow(player.findViewById(R.id.suggestedVideos), 0);

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity_Custom_Video_Player_Webview.class.getName(), intent.getComponent().getClassName());
        Activity_Custom_Video_Player_Webview next = open(Activity_Custom_Video_Player_Webview.class, intent);
        assertEquals("Press conference: Australia captain", text(next.getWindow().getDecorView(), R.id.title_video));
        assertEquals("sdvid000004", cued(next));
        // The tapped video leaves the suggestions and the one that was playing joins them.
        assertEquals(Arrays.asList("Highlights: India v Australia, 1st T20I", "Kohli on finishing the chase"),
                rows(next.findViewById(R.id.suggestedVideos), R.id.upcomingVideoTitle));
    }

    @Test
    public void aVideoAloneInItsPlaylistShowsNoSuggestions() throws Exception {
        // Position 5 is the last and oldest video in the All list, the yorker clip, which the test
        // treats as alone in its playlist. Its player therefore shows the no-suggestions panel and
        // hides the suggestion list.
        Activity_Custom_Video_Player_Webview player = playFromAllTab(5);
        assertEquals("Bowling masterclass: the yorker", text(player.getWindow().getDecorView(), R.id.title_video));
        assertEquals("sdvid000006", cued(player));
        assertEquals(View.VISIBLE, player.findViewById(R.id.noSuggestions).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.suggestedVideos).getVisibility());
    }

    @Test
    public void aFailedFetchShowsItsMessageAndRetryLoadsTheVideos() throws Exception {
        // The active network is cleared before the tab loads, so the All page starts offline. The
        // original NetworkInfo is kept so that it can be restored before the retry.
        ConnectivityManager manager = connectivity();
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);

        View all = page(videosTab(), 0);
        assertEquals(View.VISIBLE, all.findViewById(R.id.noConnectivity).getVisibility());
        assertEquals("No internet connection. Check your network and try again.", text(all, R.id.tryAgain));
        assertEquals(View.VISIBLE, all.findViewById(R.id.tryAgainButton).getVisibility());

        // After connectivity returns, Try Again must fetch the list again. All six videos then
        // appear and the error panel is hidden.
        shadowOf(manager).setActiveNetworkInfo(online);
        all.findViewById(R.id.tryAgainButton).performClick();
        assertEquals(6, rows(all.findViewById(R.id.recyclerVew_allVideos), R.id.caption).size());
        assertEquals(View.GONE, all.findViewById(R.id.noConnectivity).getVisibility());
    }

    @Test
    public void anEmptyCategoryShowsNoFeedsWithoutRetry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Minimal_Videos.class)
                .putExtra("callFrom", "C").putExtra("title", "Bloopers");
        Activity_Minimal_Videos minimal = open(Activity_Minimal_Videos.class, intent);
        View panel = minimal.findViewById(R.id.noConnectivity);
        waitUntil(() -> panel.getVisibility() == View.VISIBLE);
        // Unlike the offline case, an empty answer shows the no-feeds message without a Try Again
        // button and hides the video list.
        assertEquals("No feeds available right now.", text(panel, R.id.tryAgain));
        assertEquals(View.GONE, panel.findViewById(R.id.tryAgainButton).getVisibility());
        assertEquals(View.GONE, minimal.findViewById(R.id.recyclerVew_allVideos).getVisibility());
    }
}
