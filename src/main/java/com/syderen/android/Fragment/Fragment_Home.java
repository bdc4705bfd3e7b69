/*
 * Loads the Home tab by calling four endpoints strictly one after another through chained
 * Get_AsyncTask requests. Each body is stored in results at the same index as its URL. getHome
 * checks connectivity and starts the chain at index 0, fetch advances one step per successful
 * reply, and setHome parses all four slots into the match pager, news list, video pager and player
 * grid. handleErrorScenario swaps in the error panel and wires its retry button back to getHome,
 * which restarts from the first URL.
 */
package com.syderen.android.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syderen.android.CustomClasses.Connectivity;
import com.syderen.android.CustomClasses.CustomViewPager_Matches;
import com.syderen.android.CustomClasses.CustomViewPager_Videos;
import com.syderen.android.CustomClasses.ParseJSONObject;
import com.syderen.android.CustomClasses.RecyclerView_FeaturedNews;
import com.syderen.android.CustomClasses.RecyclerView_Trending_Player;
import com.syderen.android.Model.Matches;
import com.syderen.android.Model.NEWS;
import com.syderen.android.Model.Player;
import com.syderen.android.Model.Video;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_AsyncTask;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Home tab: live, recent and upcoming match cards, featured news, featured videos and
 * trending players. The three match lists and the home reply are fetched one after another, and
 * the page is shown once all four have answered.
 */
public class Fragment_Home extends Fragment {

    View view;
    View progressBar_Loading;
    View homeContent;
    /**
     * Error panel; its TextView with id tryAgain carries the message set by handleErrorScenario.
     */
    View noConnectivity = null;
    private Button tryAgain;
    ViewPager viewPager_matches, viewPager_videos;
    RecyclerView recyclerView_featuredNews, recyclerView_trendingPlayers;

    // Live, recent and upcoming matches, then the featured news, videos and players.
    private final String[] urls = {BaseUrls.GET_ALL_LIVE, BaseUrls.GET_ALL_RECENT, BaseUrls.GET_ALL_UPCOMING, BaseUrls.GET_HOME};
    /**
     * Sized from urls, and setHome reads the slots by fixed index: 0 to 2 are the match replies
     * and 3 is the home reply, which three parsers read.
     */
    private final String[] results = new String[urls.length];

    public Fragment_Home() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        homeContent = view.findViewById(R.id.homeContent);
        noConnectivity = view.findViewById(R.id.noConnectivity);
        tryAgain = (Button) view.findViewById(R.id.tryAgainButton);
        viewPager_matches = (ViewPager) view.findViewById(R.id.viewPager_matches);
        viewPager_videos = (ViewPager) view.findViewById(R.id.viewPager_videos);
        recyclerView_featuredNews = (RecyclerView) view.findViewById(R.id.recyclerView_featuredNews);
        recyclerView_trendingPlayers = (RecyclerView) view.findViewById(R.id.recyclerView_trendingPlayers);
        // Both lists are kept out of nested scrolling, so they do not scroll on their own inside
        // the enclosing layout.
        recyclerView_featuredNews.setNestedScrollingEnabled(false);
        recyclerView_trendingPlayers.setNestedScrollingEnabled(false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts once the host activity exists; getHome does nothing while getActivity()
        // is null.
        getHome();
    }

    public void getHome() {
        if (getActivity() != null) {
            if (Connectivity.isConnected(getActivity())) {
                noConnectivity.setVisibility(View.GONE);
                progressBar_Loading.setVisibility(View.VISIBLE);
                progressBar_Loading.bringToFront();
                // Always starts at index 0, so a retry after a failure requests all four URLs
                // again and overwrites earlier results.
                fetch(0);
            } else {
                handleErrorScenario(getActivity().getResources().getString(R.string.noConnection));
            }
        }
    }

    /**
     * Fetches urls[index] and, on HTTP 200, the next one; after the last it shows the page. Any
     * other code shows the error message with the retry button.
     */
    private void fetch(final int index) {
        Log.e("<============URL", "===============>" + urls[index]);
        new Get_AsyncTask() {
            @Override
            public void onPostExecute(String result) {
                // A reply that arrives after the fragment has left its activity is dropped, and
                // the chain ends there because fetch is not called again.
                if (getActivity() == null) {
                    return;
                }
                if (getResponseCode() == 200) {
                    results[index] = result;
                    // With four URLs, replies for indexes 0, 1 and 2 each start the next fetch; at
                    // index 3, index + 1 equals 4, so setHome runs.
                    if (index + 1 < urls.length) {
                        fetch(index + 1);
                    } else {
                        setHome();
                    }
                } else {
                    Log.e("<============FAILURE : ", "RESPONSE CODE==========>" + getResponseCode());
                    // The chain stops at the first failing reply. Later URLs are not requested,
                    // and the retry restarts from index 0.
                    handleErrorScenario(getActivity().getResources().getString(R.string.somethingWrong));
                }
            }
        }.execute(urls[index]);
    }

    private void setHome() {
        progressBar_Loading.setVisibility(View.GONE);
        homeContent.setVisibility(View.VISIBLE);

        // Each parser gives null for an empty list, which is left out.
        ArrayList<Matches> matches = new ArrayList<>();
        for (ArrayList<Matches> part : Arrays.asList(ParseJSONObject.parseHomeLiveMatches(results[0]),
                ParseJSONObject.parseHomeRecentMatches(results[1]), ParseJSONObject.parseUpcomingMatches(results[2]))) {
            if (part != null) {
                matches.addAll(part);
            }
        }
        // The pager gets the merged match list and its size together with the three raw match
        // reply bodies.
        viewPager_matches.setAdapter(new CustomViewPager_Matches(getActivity(), matches, results[0], matches.size(), results[1], results[2]));

        List<NEWS> news = ParseJSONObject.parseFeatured_News(results[3]);
        if (news != null) {
            recyclerView_featuredNews.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView_featuredNews.setAdapter(new RecyclerView_FeaturedNews(getActivity(), news));
        }

        ArrayList<Video> videos = ParseJSONObject.parseVideos_Featured(results[3]);
        if (videos != null) {
            // Takes the host activity's bottom navigation by id; findViewById gives null if the
            // host layout has no such view.
            BottomNavigationView navigation = (BottomNavigationView) getActivity().findViewById(R.id.navigation);
            viewPager_videos.setAdapter(new CustomViewPager_Videos(getActivity(), videos, this, navigation));
        }

        ArrayList<Player> players = ParseJSONObject.parseTrendingPlayer(results[3]);
        if (players != null) {
            // Trending players are laid out in a two-column grid.
            recyclerView_trendingPlayers.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView_trendingPlayers.setAdapter(new RecyclerView_Trending_Player(getActivity(), players));
        }
    }

    // Handles Error scenario either its due to no connectivity / API failure
    public void handleErrorScenario(String msg) {
        progressBar_Loading.setVisibility(View.GONE);
        TextView errorTextView = (TextView) noConnectivity.findViewById(R.id.tryAgain);
        errorTextView.setText(msg);

        homeContent.setVisibility(View.GONE);
        noConnectivity.setVisibility(View.VISIBLE);

        // Setting the listener replaces any earlier one, so repeated errors still leave one retry
        // action per tap.
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getHome();
            }
        });
    }
}
