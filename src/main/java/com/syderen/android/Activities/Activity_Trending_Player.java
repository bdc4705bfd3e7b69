/*
 * Shows a two-column grid of players, starting with a built-in default list while the first three
 * pages of players are fetched one after another into a shared list. A string page counter both
 * picks the next URL and tells each response which step it completes. Touches are blocked until
 * loading ends. The grid keeps showing the default list, and fetched players reach it only through
 * the search box, which filters them by name. If no page has arrived yet, a failure swaps the grid
 * for an error panel whose button restarts the fetch.
 */
package com.syderen.android.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.android.CustomClasses.Connectivity;
import com.syderen.android.CustomClasses.ParseJSONObject;
import com.syderen.android.CustomClasses.RecyclerView_Trending_Player;
import com.syderen.android.CustomClasses.Theme_Change;
import com.syderen.android.CustomClasses.Util;
import com.syderen.android.Model.Player;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_AsyncTask;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Activity_Trending_Player extends AppCompatActivity {

    RecyclerView recyclerView;
    View progressBar_Loading, noConnectivity = null;
    RecyclerView_Trending_Player recyclerView_trending_player;
    /**
     * Stays null until the first page succeeds; the error branch and the search listener both test
     * it, so a null here means nothing fetched yet.
     */
    ArrayList<Player> playerList = null;
    /**
     * Built locally in onCreate; shown before any network result and shown again whenever the
     * search text is cleared.
     */
    ArrayList<Player> defaultPlayers = null;
    private Button tryAgain;
    SearchView searchView;
    LinearLayout trendingLayout;
    /**
     * Appended to the base URL, so "1" requests page 1. It is only ever advanced, so a retry
     * requests whichever page is current.
     */
    String page_no = "1";
    private AdView mAdView;
    /**
     * Starts true so touches are already blocked from the moment the activity is created.
     */
    private boolean inProgress = true;
    private TextView noFeeds;
    int total_pages = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated views pick
        // it up.
        Theme_Change.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending_player);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Players");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // Assigns the views used on the following lines, so it must run before the loading
        // indicator is touched.
        initializeAttributes();
        progressBar_Loading.setVisibility(View.VISIBLE);
        progressBar_Loading.bringToFront();
        // The default list fills the grid at once; the fetch below never rebuilds the adapter with
        // the fetched list.
        defaultPlayers = ParseJSONObject.createTrendingPlayers();
        buildRecyclerView(defaultPlayers);
        fetchAllPlayer(BaseUrls.GET_ALL_PLAYERS);
    }

    // Touches are swallowed while players are still loading.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Once loading has ended, events are handled normally; returning true otherwise consumes
        // them so nothing underneath reacts.
        if (!inProgress) {
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Creates a fresh adapter and a two-column grid manager on each call; used at start-up and
     * when the search query is emptied.
     */
    private void buildRecyclerView(ArrayList<Player> playerList) {
        recyclerView_trending_player = new RecyclerView_Trending_Player(Activity_Trending_Player.this, playerList);
        recyclerView.setAdapter(recyclerView_trending_player);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView_trending_player.notifyDataSetChanged();
    }

    // Pages 1 to 3 are fetched one after another and collected into playerList.
    private void fetchAllPlayer(final String baseUrl) {
        if (Connectivity.isConnected(Activity_Trending_Player.this)) {
            Log.e("<============URL", "===============>" + baseUrl);
            // Set before each request, so every retry blocks touches again until its response
            // arrives.
            inProgress = true;
            new Get_AsyncTask() {
                @Override
                public void onPostExecute(String result) {
                    if (getResponseCode() == 200) {
                        // A retry that succeeds takes down the error view and shows the grid again.
                        findViewById(R.id.noConnectivity).setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        if (Util.isNotEmpty(result)) {
                            // Trace: page_no "1" requests base+"1"; on success the counter becomes
                            // "2" and base+"2" is requested, then "3", whose response is the last
                            // one parsed.
                            if (page_no.equalsIgnoreCase("1")) {
                                playerList = new ArrayList<>();
                                page_no = "2";
                                // The parser receives the list and returns it, so each page's
                                // players are added to those already collected.
                                playerList = ParseJSONObject.filterPlayerList(result, playerList);
                                // The next page is requested only while the collected list holds
                                // players; otherwise loading ends here.
                                if (!playerList.equals(null) && playerList.size() > 0) {
                                    fetchAllPlayer(BaseUrls.GET_ALL_PLAYERS);
                                } else {
                                    inProgress = false;
                                    progressBar_Loading.setVisibility(View.GONE);
                                }
                            } else if (page_no.equalsIgnoreCase("2")) {
                                page_no = "3";
                                // The second page is added to the same list before the request for
                                // page 3.
                                playerList = ParseJSONObject.filterPlayerList(result, playerList);
                                if (!playerList.equals(null) && playerList.size() > 0) {
                                    fetchAllPlayer(BaseUrls.GET_ALL_PLAYERS);
                                }
                            } else if (page_no.equalsIgnoreCase("3")) {
                                playerList = ParseJSONObject.filterPlayerList(result, playerList);
                                // The last page ends loading, which also re-enables touches.
                                inProgress = false;
                                progressBar_Loading.setVisibility(View.GONE);
                            }
                        } else {
                            // A successful but empty body ends loading without showing any error
                            // panel.
                            inProgress = false;
                            progressBar_Loading.setVisibility(View.GONE);
                        }
                    } else {
                        progressBar_Loading.setVisibility(View.GONE);
                        inProgress = false;
                        // The error panel appears only when no page has succeeded; otherwise
                        // players collected so far are kept and the grid stays visible.
                        if (playerList == null)
                            handleErrorScenario(getApplicationContext().getResources().getString(R.string.somethingWrong));
                    }
                }
            }.execute(baseUrl + page_no);
        } else {
            // Without a connection no request is made: loading ends and the offline message is
            // shown with a retry button.
            inProgress = false;
            progressBar_Loading.setVisibility(View.GONE);
            handleErrorScenario(getApplicationContext().getResources().getString(R.string.noConnection));
        }

    }

    /**
     * Hides the loader and the grid and shows the empty-feed text in their place.
     */
    public void noDataAvailable() {
        progressBar_Loading.setVisibility(View.GONE);
        noFeeds = findViewById(R.id.noFeeds);
        noFeeds.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * The message goes into the text view whose id is tryAgain, inside the error panel.
     */
    public void handleErrorScenario(String msg) {
        progressBar_Loading.setVisibility(View.GONE);
        noConnectivity = findViewById(R.id.noConnectivity);
        TextView textView = noConnectivity.findViewById(R.id.tryAgain);
        textView.setText(msg);
        noConnectivity.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tryAgain = (Button) findViewById(R.id.tryAgainButton);
        // Each call sets a new listener, replacing the previous one; a click shows the loader and
        // resumes fetching from the current page.
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar_Loading.setVisibility(View.VISIBLE);
                fetchAllPlayer(BaseUrls.GET_ALL_PLAYERS);
            }
        });
    }

    private void initializeAttributes() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerVew_trendingPlayer);
        progressBar_Loading = findViewById(R.id.loadinProgress);
        searchView = (SearchView) findViewById(R.id.search_view);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking anywhere on the search view expands it, not only on its icon.
                searchView.setIconified(false);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // happens on every text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Before any players are fetched, typing does nothing; after that, text filters
                // the fetched list and empty text restores the default grid.
                if (playerList != null && playerList.size() > 0 && !query.equalsIgnoreCase("")) {
                    filter(query);
                } else if (playerList != null && playerList.size() > 0 && query.equalsIgnoreCase("")) {
                    buildRecyclerView(defaultPlayers);
                }
                return true;
            }
        });
    }

    /**
     * Matching is a case-insensitive substring test on the name, so "ab" matches "Zab". The
     * results replace the adapter's list while playerList itself is left intact.
     */
    void filter(String text) {
        ArrayList<Player> filteredPlayers = new ArrayList<>();
        for (Player player : playerList) {
            if (player.getName().toLowerCase().contains(text.toLowerCase())) {
                filteredPlayers.add(player);
            }
        }
        recyclerView_trending_player.updateList(filteredPlayers);
    }

}
