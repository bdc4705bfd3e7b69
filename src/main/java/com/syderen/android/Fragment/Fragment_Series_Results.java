/*
 * Lists a series' matches for the "cid" argument in a RecyclerView, newest first. onCreateView
 * binds views and the swipe-refresh listener, onActivityCreated starts the first fetch, and swipe,
 * try-again and becoming visible while resultList is null start later ones. getSeriesResults
 * requests GET_SERIES_FIXTURE1 + tid + GET_SERIES_FIXTURE2. A 200 reply with a body is parsed into
 * Matches, reversed and handed to setRecyclerView. Every other outcome shows a message through
 * handleErrorScenario.
 */
package com.syderen.android.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import java.util.Collections;

public class Fragment_Series_Results extends Fragment {

    private String tid;
    private View view;
    public SwipeRefreshLayout swipeRefresh;
    public ArrayList<Matches> resultList;
    private View progressBar_Loading, noConnectivity = null;
    public String resultPreserve;
    private Button tryAgain;



    RecyclerView recyclerView_fixtures_teams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fixtures, null, false);
        // getArguments() must be non-null and carry "cid", because tid is spliced into the request
        // URL.
        tid = getArguments().getString("cid");

        initializeAttributes();
        return view;
    }

    private void initializeAttributes() {
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        recyclerView_fixtures_teams = (RecyclerView) view.findViewById(R.id.recyclerView_fixtures_teams);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        noConnectivity = view.findViewById(R.id.noConnectivity);
        swipeRefresh.setColorSchemeColors(getActivity().getResources().getColor(android.R.color.holo_green_dark), getActivity().getResources().getColor(android.R.color.holo_red_dark), getActivity().getResources().getColor(android.R.color.holo_blue_dark), getActivity().getResources().getColor(android.R.color.holo_orange_dark));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSeriesResults();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getSeriesResults();   //Get the series results.
    }


    /**
     * Installs a new RecyclerView_Matches_Live adapter after each successful fetch, passing the
     * reversed list, the raw reply kept in resultPreserve and the string "recent". With a null or
     * empty list, the current adapter stays in place.
     */
    public void setRecyclerView() {
//        Create Custom Recycler View for the series results
        if (resultList != null && resultList.size() > 0) {
            recyclerView_fixtures_teams.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView_fixtures_teams.setNestedScrollingEnabled(false);
            recyclerView_fixtures_teams
                    .setAdapter(new RecyclerView_Matches_Live(getActivity(), resultList, resultPreserve,"recent"));
        }
    }

    public void getSeriesResults() {
        //Get the series results from API.

        if (getActivity() != null) {
            if (Connectivity.isConnected(getActivity()) == true) {
                progressBar_Loading.setVisibility(View.VISIBLE);
                progressBar_Loading.bringToFront();
                Log.e("<==e==========URL", "===============>" + BaseUrls.GET_SERIES_FIXTURE1+tid+BaseUrls.GET_SERIES_FIXTURE2 + "/");

                new Get_AsyncTask() {

                    @Override
                    public void onPostExecute(String result) {
                        // The reply is dropped once the fragment has left its activity.
                        if (getActivity() == null) return;

                        // Only the loading state is cleared here. The list itself stays visible,
                        // and the error panel is hidden so that a success after a failure shows
                        // the list again.
                        progressBar_Loading.setVisibility(View.GONE);
                        noConnectivity.setVisibility(View.GONE);
                        if (swipeRefresh.isRefreshing() == true) {
                            swipeRefresh.setRefreshing(false);
                        }

                        // Received JSON of the series matches.
                        // Convert it into Matches objects,
                        // store them in an ArrayList and show the latest first.

                        if (getResponseCode() == 200) {

                            Log.e("<============SUCCESS : ", "RESULT=============>" + result);
                            if (!result.equals(null) && !result.isEmpty()) {
                                resultPreserve = result;
                                resultList = new ArrayList<>();
                                resultList = ParseJSONObject.parseTeamResults(result);
                                if (resultList != null && resultList.size() > 0) {
                                    // The list is reversed in place, so a parsed [A, B, C] reaches
                                    // the adapter as [C, B, A].
                                    Collections.reverse(resultList);
                                    setRecyclerView();
                                } else {
                                    handleErrorScenario(getActivity().getResources().getString(R.string.noData));
                                }
                            } else {
                                handleErrorScenario(getActivity().getResources().getString(R.string.noFeedsAvailable));
                            }
                        } else {
                            // Any status other than 200 ends here, whatever the body.
                            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "");
                        }
                    }

                }.execute(BaseUrls.GET_SERIES_FIXTURE1+tid+BaseUrls.GET_SERIES_FIXTURE2);

            } else {

                // Offline, no request is sent. The spinner is stopped and the no-connection
                // message shown.
                if (swipeRefresh.isRefreshing() == true) {
                    swipeRefresh.setRefreshing(false);
                }
                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noConnection) : "");
            }
        }
    }

    /**
     * Hides the progress indicator and shows the error panel with the message. The RecyclerView
     * keeps its adapter and content from any earlier load. The try-again listener is replaced on
     * every call and reruns getSeriesResults.
     */
    public void handleErrorScenario(String str) {
        progressBar_Loading.setVisibility(View.GONE);
        TextView textView = ((TextView) noConnectivity.findViewById(R.id.tryAgain));
        textView.setText(str);

        noConnectivity.setVisibility(View.VISIBLE);
        tryAgain = view.findViewById(R.id.tryAgainButton);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSeriesResults();
            }
        });
    }

    /**
     * Fetch when shown only while resultList is null; an empty parsed list counts as loaded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser == true) {
            if (resultList == null) {
                getSeriesResults();

            }
        }
    }
}
