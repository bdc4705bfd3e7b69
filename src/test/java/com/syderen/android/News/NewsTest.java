/*
 * Robolectric tests open Fragment_News in a bare AppCompatActivity and switch its tabs. They
 * follow taps into Activity_Minimal_News and Activity_Detailed_News through the intents those taps
 * start. The tests compare the row texts they read with the content of news.json. Lists are read
 * through rowTexts, which skips rows that have no view holder, so the tall screen qualifier gives
 * the lists room to lay out every expected row. The default time zone is forced to UTC for each
 * test and put back afterwards, because the article's time is compared with a date computed in
 * UTC. Fixed waits (idle) are used where a condition cannot be polled; elsewhere waitForRows polls
 * until enough rows appear.
 */
package com.syderen.android.News;

import static com.syderen.android.Screens.connectivity;
import static com.syderen.android.Screens.idle;
import static com.syderen.android.Screens.text;
import static com.syderen.android.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syderen.android.Activities.Activity_Detailed_News;
import com.syderen.android.Activities.Activity_Minimal_News;
import com.syderen.android.Fragment.Fragment_News;
import com.syderen.android.Model.NEWS;
import com.syderen.android.R;
import com.syderen.android.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The news path: Fragment_News's tabs (All, Categories, Topics), the news of one category or
 * topic in Activity_Minimal_News, and the article in Activity_Detailed_News, against the data
 * server stand-in (its news.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class NewsTest {

    // news.json's headlines, newest array entry first as the lists show them.
    private static final List<String> ALL_HEADLINES = Arrays.asList(
            "Kohli's unbeaten 98 powers India to 186",
            "Preview: Australia look to level the series",
            "Mumbai cruise past Karnataka",
            "India take 1-0 lead over Australia",
            "Nair's unbeaten 80 sets up two-run win",
            "Inside the nets: a fast bowler's week");

    /**
     * The JVM default zone from before the test, restored in tearDown so later tests see the
     * original zone.
     */
    private TimeZone zone;

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        zone = TimeZone.getDefault();
        // UTC makes the article's displayed time match the date built with ZoneOffset.UTC in the
        // article test.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void allTabListsTheStandInsNewsWithoutAds() {
        View news = openNews();
        RecyclerView list = news.findViewById(R.id.recyclerVew_allNews);
        // Equality with all six in order fails on a missing, extra or reordered row.
        assertEquals(ALL_HEADLINES, waitForRows(list, ALL_HEADLINES.size(), R.id.caption));
    }

    @Test
    public void allTabShowsEachStoryOnceAfterTheTabIsVisitedAgain() {
        View news = openNews();
        RecyclerView list = news.findViewById(R.id.recyclerVew_allNews);
        waitForRows(list, ALL_HEADLINES.size(), R.id.caption);

        selectTab(news, 1);
        selectTab(news, 0);
        // A fixed wait rather than polling, since the count is already met and a repeated load
        // would only add rows.
        idle(2000);
        // If the revisit loaded the stories again, the list would hold duplicates and be longer
        // than six.
        assertEquals(ALL_HEADLINES, rowTexts(list, R.id.caption));
    }

    @Test
    public void categoriesTabListsDistinctCategoriesAndATapListsThatCategorysNewsOnly() {
        View news = openNews();
        selectTab(news, 1);
        RecyclerView sections = currentPage(news).findViewById(R.id.recyclerView_category_news);
        // Three distinct categories in this order, although four stories share "Match Reports".
        assertEquals(Arrays.asList("Features", "Match Reports", "Previews"), waitForRows(sections, 3, R.id.newsSection));

        // Position 1 is "Match Reports", whose screen title is upper-cased.
        Activity_Minimal_News minimal = tapSection(sections, 1);
        assertEquals("MATCH REPORTS", minimal.getSupportActionBar().getTitle().toString());
        RecyclerView list = minimal.findViewById(R.id.recyclerVew_allNews);
        assertEquals(Arrays.asList("Kohli's unbeaten 98 powers India to 186", "Mumbai cruise past Karnataka",
                "India take 1-0 lead over Australia", "Nair's unbeaten 80 sets up two-run win"),
                waitForRows(list, 4, R.id.caption));
        // Each listed row's category confirms that no story from another category slipped in.
        assertEquals(Arrays.asList("Match Reports", "Match Reports", "Match Reports", "Match Reports"),
                rowTexts(list, R.id.category));
    }

    @Test
    public void topicsTabListsDistinctTopicsAndATapListsThatTopicsNewsOnly() {
        View news = openNews();
        selectTab(news, 2);
        RecyclerView sections = currentPage(news).findViewById(R.id.recyclerView_category_news);
        assertEquals(Arrays.asList("India", "Women's Cricket", "Domestic", "Australia"),
                waitForRows(sections, 4, R.id.newsSection));

        // Position 1 is "Women's Cricket", which matches one story.
        Activity_Minimal_News minimal = tapSection(sections, 1);
        RecyclerView list = minimal.findViewById(R.id.recyclerVew_allNews);
        assertEquals(Arrays.asList("Nair's unbeaten 80 sets up two-run win"), waitForRows(list, 1, R.id.caption));
    }

    @Test
    public void aStoryOpensItsArticleWithHeadlineAuthorDateAndText() {
        View news = openNews();
        RecyclerView list = news.findViewById(R.id.recyclerVew_allNews);
        waitForRows(list, ALL_HEADLINES.size(), R.id.caption);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent is read from the application's shadow and then used to build the article
        // activity by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity_Detailed_News article = Robolectric.buildActivity(Activity_Detailed_News.class, intent).setup().visible().get();

        assertEquals("Kohli's unbeaten 98 powers India to 186", text(article, R.id.headLines));
        assertEquals("Cricket Desk", text(article, R.id.author));
        String today = LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US));
        // Expects a leading space, then the current UTC day, then 08:15 AM.
        assertEquals(" " + today + " 08:15 AM", text(article, R.id.date_time));
        assertTrue(text(article, R.id.subHeadlines).startsWith("Virat Kohli fell two short of a hundred"));

        // A date sent without milliseconds is shown as it came.
        NEWS story = (NEWS) intent.getSerializableExtra("news");
        // A timestamp with no fractional seconds, which the screen is expected to show unchanged.
        story.setDate_time(LocalDate.now(ZoneOffset.UTC) + "T08:15:00Z");
        Activity_Detailed_News other = Robolectric.buildActivity(Activity_Detailed_News.class, intent.putExtra("news", story)).setup().visible().get();
        assertEquals(story.getDate_time(), text(other, R.id.date_time));
    }

    @Test
    public void aCategoryWithNoNewsShowsTheNoFeedsMessageWithoutRetry() {
        // "Obituaries" is not among the categories the categories tab lists, so this screen has no
        // news to show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Minimal_News.class)
                .putExtra("callFrom", "C").putExtra("title", "Obituaries");
        Activity_Minimal_News minimal = Robolectric.buildActivity(Activity_Minimal_News.class, intent).setup().visible().get();
        View panel = minimal.findViewById(R.id.noConnectivity);
        // Polls until the panel appears, because it shows only after the load finishes.
        waitFor(() -> panel.getVisibility() == View.VISIBLE);

        assertEquals(minimal.getString(R.string.noFeedsAvailable), text(minimal, R.id.tryAgain));
        // With no feeds, retrying would not help, so the retry button must be gone.
        assertEquals(View.GONE, minimal.findViewById(R.id.tryAgainButton).getVisibility());
        assertEquals(View.GONE, minimal.findViewById(R.id.recyclerVew_allNews).getVisibility());
    }

    @Test
    public void offlineAllTabOffersRetryThatListsTheNewsOnceOnline() {
        ConnectivityManager manager = connectivity();
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        View news = openNews();
        // A fixed wait that lets the offline check run before the panel is read.
        idle(500);

        assertEquals(View.VISIBLE, news.findViewById(R.id.noConnectivity).getVisibility());
        assertEquals(news.getContext().getString(R.string.noConnection), text(news, R.id.tryAgain));

        shadowOf(manager).setActiveNetworkInfo(online);
        news.findViewById(R.id.tryAgainButton).performClick();
        RecyclerView list = news.findViewById(R.id.recyclerVew_allNews);
        assertEquals(ALL_HEADLINES, waitForRows(list, ALL_HEADLINES.size(), R.id.caption));
        // Once the retry succeeds, the panel is hidden again.
        assertEquals(View.GONE, news.findViewById(R.id.noConnectivity).getVisibility());
    }

    @Test
    public void leavingTheNewsWhileItsCategoriesLoadDropsTheReply() {
        View news = openNews();
        ((TabLayout) news.findViewById(R.id.tabs)).getTabAt(1).select();
        // Taken before the removal, because the fragment's views are released afterwards.
        RecyclerView sections = currentPage(news).findViewById(R.id.recyclerView_category_news);
        Fragment_News fragment = FragmentManager.findFragment(news);
        // commitNow removes the fragment at once, before any reply can arrive.
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Gives the pending reply time to come back.
        idle(1500);
        // A reply that was still applied would have given the list an adapter.
        assertNull(sections.getAdapter());
    }

    /** Fragment_News in a visible activity, as the home screen's News page shows it. */
    private static View openNews() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set through get() before setup(), so it is in place when onCreate runs.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().visible().get();
        Fragment_News fragment = new Fragment_News();
        // commitNow so getView() below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(100);
        return fragment.getView();
    }

    private static void selectTab(View news, int position) {
        ((TabLayout) news.findViewById(R.id.tabs)).getTabAt(position).select();
        idle(100);
    }

    private static View currentPage(View news) {
        // The page view comes from the child fragment at the pager's current item; this relies on
        // the child fragment list being in pager order.
        ViewPager pager = news.findViewById(R.id.highlighter_tabs);
        Fragment_News fragment = FragmentManager.findFragment(news);
        return fragment.getChildFragmentManager().getFragments().get(pager.getCurrentItem()).getView();
    }

    private static Activity_Minimal_News tapSection(RecyclerView sections, int position) {
        // Needs the row at this position to be laid out; otherwise
        // findViewHolderForAdapterPosition returns null.
        sections.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(Activity_Minimal_News.class, intent).setup().visible().get();
    }

    private static List<String> waitForRows(RecyclerView list, int count, int textId) {
        // Waits for at least count rows, not exactly count, so the caller's equality check catches
        // any extra rows.
        waitFor(() -> rowTexts(list, textId).size() >= count);
        return rowTexts(list, textId);
    }

    /** The given text of each row laid out, in adapter order. */
    private static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Returns empty while no adapter is set, so waitForRows keeps polling until the adapter
        // arrives.
        if (list.getAdapter() == null) {
            return texts;
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Null for positions that are not laid out; those are skipped, so the result can be
            // shorter than the item count.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) {
                texts.add(text(row.itemView, textId));
            }
        }
        return texts;
    }
}
