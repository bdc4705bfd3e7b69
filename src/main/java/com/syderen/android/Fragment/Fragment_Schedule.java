/*
 * Shows a team's upcoming fixtures in a list. The list is loaded as soon as the host activity is
 * created, and again on pull-to-refresh, on the try-again button, or on a visibility hint while
 * nothing has been parsed yet. The team id comes from the "tid" argument. getUpcomingMatches
 * checks connectivity, fetches the reply on a Get_AsyncTask, stores the raw reply and parses it
 * into fixtureList, then either fills the list through setRecyclerView or puts a message in the
 * error panel through handleErrorScenario. The views are found once in initializeAttributes and
 * shared by every later step.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syderen.android.CustomClasses.Connectivity;
import com.syderen.android.CustomClasses.ParseJSONObject;
import com.syderen.android.CustomClasses.RecyclerView_Matches_Upcoming;
import com.syderen.android.Model.Matches;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_AsyncTask;

import java.util.ArrayList;

public class Fragment_Schedule extends Fragment {
    View progressBar_Loading;
    View view;
    RecyclerView recyclerView_fixtures_teams;
    SwipeRefreshLayout swipeRefresh;
    /**
     * resultPreserve holds the last non-empty raw reply, which setRecyclerView passes to the
     * adapter together with the parsed list.
     */
    String tid, teamName, resultPreserve;
    /**
     * Null until a reply has been parsed; setUserVisibleHint only starts a load while it is still
     * null.
     */
    ArrayList<Matches> fixtureList;
    private TextView noFeeds;
    private Button tryAgain;
    View noConnectivity = null;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent; the fragment container attaches the returned view, so the
        // layout root's layout parameters are not applied here.
        view = inflater.inflate(R.layout.fragment_fixtures, null);
        // Throws if no arguments were supplied; the id is later placed into the request URL.
        tid = getArguments().getString("tid");
        initializeAttributes();
        return view;
    }

    /**
     * Needs view to be inflated first, because every lookup reads from it; the views found here
     * are shared with the load, list and error methods.
     */
    private void initializeAttributes() {
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        recyclerView_fixtures_teams = view.findViewById(R.id.recyclerView_fixtures_teams);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        noConnectivity = view.findViewById(R.id.noConnectivity);

        // Configure the refreshing colors
        swipeRefresh.setColorSchemeColors(getActivity().getResources().getColor(android.R.color.holo_green_dark),
                getActivity().getResources().getColor(android.R.color.holo_red_dark),
                getActivity().getResources().getColor(android.R.color.holo_blue_dark),
                getActivity().getResources().getColor(android.R.color.holo_orange_dark));
        // A pull-down repeats the full load; each reply and the offline branch turn the refreshing
        // spinner off again.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUpcomingMatches();
            }
        });
    }

    /**
     * Starts the first load once the activity exists, because getUpcomingMatches needs getActivity
     * for the connectivity check and string lookups. fixtureList stays null until a reply is
     * parsed, so a visibility hint during that wait starts a second request.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getUpcomingMatches();
    }

    public void setRecyclerView() {

        // A null or empty list changes nothing here; the reply handler has already hidden the
        // spinner.
        if (fixtureList != null && fixtureList.size() > 0) {
            recyclerView_fixtures_teams.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView_fixtures_teams.setNestedScrollingEnabled(false);
            // A new adapter is set on each successful load, so a refresh replaces the whole list.
            recyclerView_fixtures_teams.setAdapter(new RecyclerView_Matches_Upcoming(getActivity(), fixtureList, resultPreserve));
        }
    }

    /**
     * Loads the fixtures of the team given by tid
     **/
    public void getUpcomingMatches() {
        // Nothing happens while the fragment is detached, such as a visibility hint that arrives
        // before it joins an activity.
        if (getActivity() != null) {
            if (Connectivity.isConnected(getActivity())) {
                progressBar_Loading.setVisibility(View.VISIBLE);
                progressBar_Loading.bringToFront();
                // The request goes to the same URL as the results screen, the team id placed
                // between GET_FIXTURES_RESULTS1 and GET_FIXTURES_RESULTS2; only the parser below
                // differs.
                Log.e("<==e==========URL", "===============>" + BaseUrls.GET_FIXTURES_RESULTS1 + tid + BaseUrls.GET_FIXTURES_RESULTS2);
                new Get_AsyncTask() {
                    @Override
                    public void onPostExecute(String resultPreserve) {
                        // Hides the spinner and an earlier error panel first; an error below
                        // shows the panel again.
                        progressBar_Loading.setVisibility(View.GONE);
                        noConnectivity.setVisibility(View.GONE);
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                        // Any status other than 200 shows the generic error text, and the body is
                        // parsed only after a 200.
                        if (getResponseCode() == 200) {
                            Log.e("<============SUCCESS : ", "RESULT=============>" + resultPreserve);
                            if (!resultPreserve.equals(null) && !resultPreserve.isEmpty()) {
                                // Stored before parsing so the adapter later receives this same
                                // raw reply.
                                Fragment_Schedule.this.resultPreserve = resultPreserve;
                                fixtureList = new ArrayList<>();
                                // Replaces the list just created; a null parse keeps fixtureList
                                // null, so a later visibility hint retries, while an empty list
                                // stops that retry.
                                fixtureList = ParseJSONObject.parseFixtures(resultPreserve);
                                if (fixtureList != null && fixtureList.size() > 0) {
                                    setRecyclerView();
                                } else {
                                    // A parse that yields no fixtures shows the no-fixtures text,
                                    // while an empty body, handled below, shows the no-feeds text.
                                    handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noFixtures) : "");
                                }
                            } else {
                                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noFeedsAvailable) : "");
                            }
                        } else {
                            // getActivity may be null when a late reply arrives, and then the
                            // panel shows an empty message.
                            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "");
                        }
                    }
                }.execute(BaseUrls.GET_FIXTURES_RESULTS1 + tid + BaseUrls.GET_FIXTURES_RESULTS2);
            } else {
                // Offline, no request is made and fixtureList keeps its value, so a still-null
                // list is loaded again on the next visibility hint.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noConnection) : "");
            }
        }
    }


    /**
     * Shows text in the error panel and hides the spinner; each call sets a fresh click listener
     * on the same button, replacing the earlier one.
     */
    public void handleErrorScenario(String text) {
        progressBar_Loading.setVisibility(View.GONE);
        ((TextView) noConnectivity.findViewById(R.id.tryAgain)).setText(text);
        noConnectivity.setVisibility(View.VISIBLE);

        tryAgain = view.findViewById(R.id.tryAgainButton);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUpcomingMatches();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only while no list has been parsed; later refreshes come from a swipe or the
        // try-again button.
        if (isVisibleToUser) {
            if (fixtureList == null) {
                getUpcomingMatches();
            }
        }
    }
}
