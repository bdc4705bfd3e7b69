/*
 * Shows a team's past match results in a list that is first loaded when the fragment becomes
 * visible to the user. The team id comes from the "tid" argument in onCreateView.
 * setUserVisibleHint starts getTeamResults while resultList is still null, and pull-to-refresh or
 * the try-again button start it again. getTeamResults checks connectivity, fetches the reply on a
 * Get_AsyncTask and parses it into resultList, then either hands the list and raw reply to
 * setRecyclerView or shows a message through handleErrorScenario. All these methods share the
 * views found once in initializeAttributes.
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
import com.syderen.android.CustomClasses.RecyclerView_Matches_Live;
import com.syderen.android.Model.Matches;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_AsyncTask;

import java.util.ArrayList;

public class Fragment_Result extends Fragment {
    View progressBar_Loading;
    View view;
    RecyclerView recyclerView_fixtures_teams;
    SwipeRefreshLayout swipeRefresh;
    /**
     * resultPreserve keeps the raw reply of the last non-empty successful fetch, so the adapter
     * receives it alongside the parsed list.
     */
    String tid, teamName, resultPreserve;
    /**
     * Null until a reply has been parsed; setUserVisibleHint uses that null to decide whether a
     * first load is still needed.
     */
    ArrayList<Matches> resultList;
    private TextView noFeeds;
    private Button tryAgain;
    View noConnectivity = null;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's layout parameters are not applied here;
        // the fragment container attaches the returned view.
        view = inflater.inflate(R.layout.fragment_fixtures, null);
        // Throws if the fragment was created without arguments; the id is later placed into the
        // request URL.
        tid = getArguments().getString("tid");
        initializeAttributes();
        return view;
    }

    /**
     * Must run after view is inflated, since every lookup reads from it; the views found here are
     * reused by the load, list and error methods.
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
        // A pull-down repeats the whole load; each reply and the offline branch turn the
        // refreshing spinner off again so the gesture ends.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTeamResults();
            }
        });
    }

    public void setRecyclerView() {

        // Does nothing for a null or empty list, which leaves the spinner showing; the reply
        // handler only calls here with at least one match.
        if (resultList != null && resultList.size() > 0) {

            recyclerView_fixtures_teams.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView_fixtures_teams.setNestedScrollingEnabled(false);
            // A new adapter is built on each successful load, so a refresh replaces the whole list
            // rather than adding to it.
            recyclerView_fixtures_teams.setAdapter(new RecyclerView_Matches_Live(getActivity(), resultList, resultPreserve, "recent"));
            // On success the spinner is hidden here rather than in the reply handler, so it stays
            // up until the adapter is set.
            progressBar_Loading.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the results of the team given by tid
     **/
    public void getTeamResults() {
        // Skips everything when the fragment is not attached, for example when a visibility hint
        // arrives before it joins an activity.
        if (getActivity() != null) {
            if (Connectivity.isConnected(getActivity())) {
                progressBar_Loading.setVisibility(View.VISIBLE);
                progressBar_Loading.bringToFront();
                // The URL is the team id placed between two fixed parts, e.g. id 12 gives
                // GET_FIXTURES_RESULTS1 + "12" + GET_FIXTURES_RESULTS2, the same string executed
                // below.
                Log.e("<==e==========URL", "===============>" + BaseUrls.GET_FIXTURES_RESULTS1 + tid + BaseUrls.GET_FIXTURES_RESULTS2);
                new Get_AsyncTask() {
                    @Override
                    public void onPostExecute(String resultPreserve) {
                        // Hides any earlier error panel first; each failure branch below shows it
                        // again with a new message.
                        noConnectivity.setVisibility(View.GONE);
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                        // Any status other than 200 gets the generic error text, and the body is
                        // only parsed after a 200.
                        if (getResponseCode() == 200) {
                            Log.e("<============SUCCESS : ", "RESULT=============>" + resultPreserve);
                            if (!resultPreserve.equals(null) && !resultPreserve.isEmpty()) {
                                // Stored before parsing so setRecyclerView passes this same raw
                                // reply to the adapter.
                                Fragment_Result.this.resultPreserve = resultPreserve;
                                resultList = new ArrayList<>();
                                // The parser's result replaces the list just created; if it
                                // returns null, resultList stays null and the next visibility hint
                                // tries again, while an empty list stops that retry.
                                resultList = ParseJSONObject.parseTeamResults(resultPreserve);
                                if (resultList != null && resultList.size() > 0) {
                                    setRecyclerView();
                                } else {
                                    // getActivity can be null by the time the reply arrives, and
                                    // then an empty message is shown.
                                    handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noResult) : "");
                                }
                            } else {
                                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noResult) : "");
                            }
                        } else {
                            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "");
                        }
                    }
                }.execute(BaseUrls.GET_FIXTURES_RESULTS1 + tid + BaseUrls.GET_FIXTURES_RESULTS2);
            } else {
                // Offline, no request is made and resultList keeps its value, so a still-null list
                // is loaded again on the next visibility hint.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noConnection) : "");
            }
        }
    }


    /**
     * Hides the spinner and shows text in the error panel; each call sets a new click listener on
     * the same button, which replaces the previous one.
     */
    public void handleErrorScenario(String text) {
        progressBar_Loading.setVisibility(View.GONE);
        ((TextView) noConnectivity.findViewById(R.id.tryAgain)).setText(text);
        noConnectivity.setVisibility(View.VISIBLE);

        tryAgain = view.findViewById(R.id.tryAgainButton);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTeamResults();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only while no list has been parsed; after that, only a swipe or the try-again
        // button fetches again.
        if (isVisibleToUser) {
            if (resultList == null) {
                getTeamResults();
            }
        }
    }
}
