/*
 * Shows the upcoming fixtures of a series, using the same fixtures layout and list adapter as the
 * team screens but a series URL and parser. The series id arrives under the "cid" argument and is
 * held in tid. getUpcomingMatches runs when the activity is created, on pull-to-refresh, on the
 * try-again button, and on a visibility hint while fixtureList is null. It checks connectivity,
 * fetches on a Get_AsyncTask and parses into fixtureList, then fills the list or shows a message
 * through handleErrorScenario. Replies that arrive after the fragment has left its activity are
 * ignored.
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

public class Fragment_Series_Fixtures extends Fragment {

    View progressBar_Loading;
    View view;
    RecyclerView recyclerView_fixtures_teams;
    SwipeRefreshLayout swipeRefresh;
    /**
     * tid holds the series id read from "cid"; resultPreserve keeps the last non-empty raw reply,
     * which is passed to the adapter.
     */
    String tid, resultPreserve;
    /**
     * Null until a reply is parsed; setUserVisibleHint only starts a load while it is still null.
     */
    ArrayList<Matches> fixtureList;
    private Button tryAgain;
    View noConnectivity = null;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false and no parent is given, so the fragment container attaches the
        // returned view.
        view = inflater.inflate(R.layout.fragment_fixtures, null, false);
        // Throws if no arguments were supplied; the value is placed into the series URL later.
        tid = getArguments().getString("cid");
        initializeAttributes();
        return view;
    }

    /**
     * Needs view inflated first, since every lookup reads from it; the views found here are shared
     * by the load, list and error methods.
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
        // A pull-down repeats the full load; each handled reply and the offline branch turn the
        // refreshing spinner off.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUpcomingMatches();
            }
        });
    }

    /**
     * Starts the first load once the activity exists, since the load needs getActivity.
     * fixtureList stays null until a reply is parsed, so a visibility hint during the wait starts
     * another request.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getUpcomingMatches();
    }

    public void setRecyclerView() {
        // A null or empty list leaves the view unchanged; the reply handler has already hidden the
        // spinner.
        if (fixtureList != null && fixtureList.size() > 0) {
            recyclerView_fixtures_teams.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView_fixtures_teams.setNestedScrollingEnabled(false);
            // A new adapter is built on each successful load, so a refresh replaces the whole
            // list.
            recyclerView_fixtures_teams.setAdapter(new RecyclerView_Matches_Upcoming(getActivity(), fixtureList, resultPreserve));
        }
    }

    /**
     * Loads the fixtures of the series given by cid
     **/
    public void getUpcomingMatches() {
        // A detached fragment does nothing, as when a visibility hint arrives before it joins an
        // activity.
        if (getActivity() != null) {
            if (Connectivity.isConnected(getActivity())) {
                progressBar_Loading.setVisibility(View.VISIBLE);
                progressBar_Loading.bringToFront();
                Log.e("<==e==========URL", "===============>" + BaseUrls.GET_SERIES_FIXTURE1 + tid + BaseUrls.GET_SERIES_FIXTURE2 + "/");
                new Get_AsyncTask() {
                    @Override
                    public void onPostExecute(String resultPreserve) {
                        // The reply is dropped once the fragment has left its activity.
                        if (getActivity() == null) return;
                        // Past the early return the activity is present, which is why the two
                        // messages below read resources without a null check.
                        progressBar_Loading.setVisibility(View.GONE);
                        noConnectivity.setVisibility(View.GONE);
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                        // Any status other than 200 gets the generic error text, and the body is
                        // parsed only after a 200.
                        if (getResponseCode() == 200) {
                            Log.e("<============SUCCESS : ", "RESULT=============>" + resultPreserve);
                            if (!resultPreserve.equals(null) && !resultPreserve.isEmpty()) {
                                // Stored before parsing so the adapter later receives this same
                                // raw reply.
                                Fragment_Series_Fixtures.this.resultPreserve = resultPreserve;
                                fixtureList = new ArrayList<>();
                                // Replaces the list just created; a null parse keeps fixtureList
                                // null so a later visibility hint retries, while an empty list
                                // stops that retry.
                                fixtureList = ParseJSONObject.parseFixtures_Series(resultPreserve);
                                if (fixtureList != null && fixtureList.size() > 0) {
                                    setRecyclerView();
                                } else {
                                    // A parse that yields no fixtures shows the no-fixtures text,
                                    // while an empty body shows the no-feeds text.
                                    handleErrorScenario(getActivity().getResources().getString(R.string.noFixtures));
                                }
                            } else {
                                handleErrorScenario(getActivity().getResources().getString(R.string.noFeedsAvailable));
                            }
                        } else {
                            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "");
                        }
                    }
                }.execute(BaseUrls.GET_SERIES_FIXTURE1 + tid + BaseUrls.GET_SERIES_FIXTURE2);
            } else {
                // Offline, no request is sent and fixtureList keeps its value, so a still-null
                // list is fetched again on the next visibility hint.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noConnection) : "");
            }
        }
    }


    /**
     * Hides the spinner and shows text in the error panel; each call sets a new click listener on
     * the same button, replacing the previous one.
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
        // Loads only while nothing has been parsed; afterwards only a swipe or the try-again
        // button fetches again.
        if (isVisibleToUser) {
            if (fixtureList == null) {
                getUpcomingMatches();
            }
        }
    }

}
