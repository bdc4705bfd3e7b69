/*
 * Lists videos for one category or playlist in a two-column staggered grid. onCreate reads
 * "callFrom" and "title" from the intent, chooses the category or playlists endpoint, and calls
 * fetchMinimalDataVideos. Pull-to-refresh and the retry button repeat that call. The request runs
 * through Get_Minimal_AsyncTask with the URL, title and call type. Its callback either fills the
 * grid from the parsed videos or sends a message to handleErrorScenario, which shows the
 * noConnectivity panel in place of the list.
 */
package com.syderen.android.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syderen.android.CustomClasses.Connectivity;
import com.syderen.android.CustomClasses.ParseJSONObject;
import com.syderen.android.CustomClasses.RecyclerView_All_Videos;
import com.syderen.android.CustomClasses.Theme_Change;
import com.syderen.android.CustomClasses.Util;
import com.syderen.android.Model.Video;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_Minimal_AsyncTask;

import java.util.ArrayList;

public class Activity_Minimal_Videos extends AppCompatActivity {
    private RecyclerView recyclerView;
    /**
     * The adapter from the latest successful fetch. It is kept so notifyDataSetChanged can be
     * called on it right after it is attached.
     */
    private RecyclerView_All_Videos myCustomRecyclerView;
    /**
     * The parsed videos from the latest successful fetch.
     */
    private ArrayList<Video> videoData;
    private SwipeRefreshLayout swipeRefreshLayout;

    View noConnectivity, progressBar_Loading;
    Button tryAgain;
    /**
     * URL and callType are chosen once in onCreate, so every refresh and retry hits the same
     * endpoint.
     */
    String URL, callFrom, title, callType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Theme_Change.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_all_videos);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerVew_allVideos);
        noConnectivity = findViewById(R.id.noConnectivity);
        progressBar_Loading = findViewById(R.id.progressBar_Loading);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_green_dark),
                getResources().getColor(android.R.color.holo_red_dark),
                getResources().getColor(android.R.color.holo_blue_dark),
                getResources().getColor(android.R.color.holo_orange_dark));

        // Pull-to-refresh reruns the same request. The refresh spinner is turned off again in
        // onPostExecute, or at once when offline.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchMinimalDataVideos();

            }
        });

        ActionBar actionBar = getSupportActionBar();
        Intent intent = getIntent();

        if (!intent.equals("") && !intent.equals(null)) {
            // Both extras are required. Without either one, the title is VIDEOS, callFrom stays
            // null and the playlists endpoint is used.
            if (intent.hasExtra("callFrom") && intent.hasExtra("title")) {
                callFrom = intent.getStringExtra("callFrom");
                title = intent.getStringExtra("title");
                actionBar.setTitle(title.toUpperCase());
            } else {
                actionBar.setTitle("VIDEOS");
            }
        } else {
            actionBar.setTitle("VIDEOS");
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Only the exact string "C" selects the category endpoint with callType "category".
        // Anything else, null included, selects playlists with callType "topic".
        if ("C".equals(callFrom)) {
            URL = BaseUrls.GET_MINIMAL_VIDEOS_CATEGORY;
            callType = "category";
        } else {
            URL = BaseUrls.GET_MINIMAL_VIDEOS_PLAYLISTS;
            callType = "topic";
        }
        fetchMinimalDataVideos();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void fetchMinimalDataVideos() {

        if (Connectivity.isConnected(Activity_Minimal_Videos.this)) {

            // The loading view is shown only when a request is actually sent.
            progressBar_Loading.setVisibility(View.VISIBLE);
            progressBar_Loading.bringToFront();
            Log.e("<============URL", "===============>" + URL);

            Get_Minimal_AsyncTask get_asyncTask = new Get_Minimal_AsyncTask() {
                @Override
                public void onPostExecute(String output) {
                    // Both indicators are cleared before branching, so every outcome below leaves
                    // them hidden.
                    progressBar_Loading.setVisibility(View.GONE);
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (getResponseCode() == 200) {
                        Log.e("<============SUCCESS : ", "RESULT=============>" + output);
                        // A 200 response that is empty, or that parses to null or no videos, shows
                        // the no-feeds message with the retry button hidden.
                        if (!Util.isNotEmpty(output)) {
                            handleErrorScenario(getResources().getString(R.string.noFeedsAvailable), true);
                        } else {
                            videoData = new ArrayList<Video>();
                            videoData = ParseJSONObject.parseVideos_All(output);
                            if (videoData != null && videoData.size() > 0) {
                                noConnectivity.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                // A new adapter and layout manager are set on each success, so a
                                // refresh replaces the whole grid.
                                myCustomRecyclerView = new RecyclerView_All_Videos(Activity_Minimal_Videos.this, videoData);
                                recyclerView.setAdapter(myCustomRecyclerView);
                                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(manager);
                                myCustomRecyclerView.notifyDataSetChanged();
                            } else {
                                handleErrorScenario(getResources().getString(R.string.noFeedsAvailable), true);
                            }
                        }
                    } else {
                        // A non-200 code shows the generic error message and offers a retry.
                        Log.e("<============FAILURE : ", "RESPONSE CODE==========>" + getResponseCode());
                        handleErrorScenario(getResources().getString(R.string.somethingWrong), false);
                    }
                }
            };
            get_asyncTask.execute(URL, title, callType);
        } else {
            // Stops a pull-to-refresh indicator here, because offline no callback runs to stop it.
            swipeRefreshLayout.setRefreshing(false);
            handleErrorScenario(getResources().getString(R.string.noConnection), false);
        }
    }

    /**
     * Puts the message into the panel's tryAgain text view, shows the panel and hides the list.
     * When hideTryAgain is false, the button is made visible and wired to rerun
     * fetchMinimalDataVideos, replacing any earlier listener. When it is true, the button is
     * hidden.
     */
    public void handleErrorScenario(String message, boolean hideTryAgain) {
        TextView textView = (TextView) noConnectivity.findViewById(R.id.tryAgain);
        textView.setText(message);
        noConnectivity.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tryAgain = (Button) findViewById(R.id.tryAgainButton);
        if (hideTryAgain) {
            tryAgain.setVisibility(View.GONE);
        } else {
            tryAgain.setVisibility(View.VISIBLE);
            tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fetchMinimalDataVideos();
                }
            });
        }
    }
}
