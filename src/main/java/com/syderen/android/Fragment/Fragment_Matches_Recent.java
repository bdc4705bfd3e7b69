/*
 * Fetches the recent match feed and shows it in international, domestic and women sections, or
 * else an error panel with a retry button. It parses the reply with the same parser and JSON keys
 * as the live feed, and it tags each adapter "recent". Loads start from onActivityCreated,
 * swipe-to-refresh, the retry button, or setUserVisibleHint while nothing is loaded. The request
 * callback fills the three lists and resultPreserve, and setRecyclerView then reads them.
 * onCreateView must have looked up the views before any load runs.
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

public class Fragment_Matches_Recent extends Fragment {

    RecyclerView recyclerView_international;
    RecyclerView recyclerView_domestic;
    RecyclerView recyclerView_women;
    View linearLayout_Int;
    View linearLayout_domestic;
    View linearLayout_women;

    /**
     * All three stay null until a 200 reply with a non-empty body is parsed. setUserVisibleHint
     * uses "all null" to decide whether a first load is still needed.
     */
    ArrayList<Matches> internationalList;
    ArrayList<Matches> domesticList;
    ArrayList<Matches> womenList;

    /**
     * The raw body of the last successful reply, passed to every section adapter together with
     * that section's list.
     */
    String resultPreserve;
    View view;
    View progressBar_Loading;
    RecyclerView recyclerView;
    View upcomingMatches;
    private TextView noFeeds;
    View noConnectivity = null;
    SwipeRefreshLayout swipeRefresh;
    private Button tryAgain;

    public Fragment_Matches_Recent() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_matches_upcoming, null);
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        // initializeAttributes reads the view field, so it must follow the inflate assignment.
        initializeAttributes();
        return view;
    }


    private void initializeAttributes() {
        recyclerView_international = (RecyclerView) view.findViewById(R.id.recyclerView_international);
        recyclerView_domestic = (RecyclerView) view.findViewById(R.id.recyclerView_domestic);
        recyclerView_women = (RecyclerView) view.findViewById(R.id.recyclerView_women);

        linearLayout_Int = view.findViewById(R.id.linearLayout_Int);
        linearLayout_domestic = view.findViewById(R.id.linearLayout_domestic);
        linearLayout_women = view.findViewById(R.id.linearLayout_women);

        upcomingMatches = view.findViewById(R.id.upcomingMatches);
        noConnectivity = (View) view.findViewById(R.id.noConnectivity);

        tryAgain = (Button) view.findViewById(R.id.tryAgainButton);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        // The refresh spinner cycles through four dark holo colours, resolved via the host
        // activity's resources.
        swipeRefresh.setColorSchemeColors(getActivity().getResources().getColor(android.R.color.holo_green_dark),
                getActivity().getResources().getColor(android.R.color.holo_red_dark),
                getActivity().getResources().getColor(android.R.color.holo_blue_dark),
                getActivity().getResources().getColor(android.R.color.holo_orange_dark));

        // A pull reruns the full recent load. The spinner is cleared in the reply callback, or at
        // once when offline.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRecentMatches();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs once the activity exists, because getRecentMatches returns without
        // doing anything when getActivity() is null.
        getRecentMatches();
    }

    /**
     * With no activity it does nothing. Offline, it stops any refresh spinner and shows
     * noConnection. Otherwise it shows the progress view and starts an asynchronous GET whose
     * callback parses and renders the reply.
     */
    public void getRecentMatches() {
        if (getActivity() != null) {

            String url = "";
            if (Connectivity.isConnected(getActivity())) {

                progressBar_Loading.setVisibility(View.VISIBLE);
                progressBar_Loading.bringToFront();

                // This slash-suffixed URL only reaches the log; the request itself is executed
                // with BaseUrls.GET_ALL_RECENT.
                url = BaseUrls.GET_ALL_RECENT + "/";
                Log.e("<==e==========URL", "===============>" + url);

                new Get_AsyncTask() {
                    @Override
                    public void onPostExecute(String result) {
                        // The reply is dropped once the fragment has left its activity.
                        if (getActivity() == null) return;

                        // Progress view, error panel and refresh spinner are all cleared before
                        // the status is checked, whatever the outcome.
                        progressBar_Loading.setVisibility(View.GONE);
                        noConnectivity.setVisibility(View.GONE);
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                        // Any status other than 200 shows the generic somethingWrong message,
                        // whatever the body contains.
                        if (getResponseCode() == 200) {

                            Log.e("<============SUCCESS : ", "RESULT=============>" + result);
                            // A 200 reply with an empty or null body shows noFeedsAvailable
                            // instead of being parsed.
                            if (result != null && !result.isEmpty()) {
                                resultPreserve = result;
                                internationalList = new ArrayList<>();
                                // The recent feed is split by the same three keys and the same
                                // parser as the live feed.
                                internationalList = ParseJSONObject.parseLiveMatch(result, "international");

                                domesticList = new ArrayList<>();
                                domesticList = ParseJSONObject.parseLiveMatch(result, "domestic");

                                womenList = new ArrayList<>();
                                womenList = ParseJSONObject.parseLiveMatch(result, "women");

                                setRecyclerView();

                            } else {
                                handleErrorScenario(getActivity().getResources().getString(R.string.noFeedsAvailable));
                            }

                        } else {
                            // error
                            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "");

                        }
                    }
                }.execute(new String[]{BaseUrls.GET_ALL_RECENT});
            } else {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }

                // Its No Connection scenario...
                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noConnection) : "");
            }
        }
    }

    /**
     * Unlike the live screen, this has no all-null check, so it never shows a "no match" message;
     * an empty result simply leaves every section hidden.
     */
    public void setRecyclerView() {

       // A null or empty list hides its section. When all three are, the container at the end
       // is still made visible.
       if (internationalList != null && internationalList.size() > 0) {
            recyclerView_international.setLayoutManager(new LinearLayoutManager(getActivity()));
            // All three recent sections turn nested scrolling off.
            recyclerView_international.setNestedScrollingEnabled(false);
            // The "recent" tag is passed to the shared adapter class in place of "live".
            RecyclerView_Matches_Live recentAdapter = new RecyclerView_Matches_Live(getActivity(), internationalList, resultPreserve, "recent");

            recyclerView_international.setAdapter(recentAdapter);
            linearLayout_Int.setVisibility(View.VISIBLE);
        } else {
            linearLayout_Int.setVisibility(View.GONE);
        }


        if (domesticList != null && domesticList.size() > 0) {
            recyclerView_domestic.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView_domestic.setNestedScrollingEnabled(false);
            RecyclerView_Matches_Live recentAdapter = new RecyclerView_Matches_Live(getActivity(), domesticList, resultPreserve, "recent");

            recyclerView_domestic.setAdapter(recentAdapter);
            linearLayout_domestic.setVisibility(View.VISIBLE);
        } else {
            linearLayout_domestic.setVisibility(View.GONE);
        }


        if (womenList != null && womenList.size() > 0) {
            recyclerView_women.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView_women.setNestedScrollingEnabled(false);
            RecyclerView_Matches_Live recentAdapter = new RecyclerView_Matches_Live(getActivity(), womenList, resultPreserve, "recent");

            recyclerView_women.setAdapter(recentAdapter);
            linearLayout_women.setVisibility(View.VISIBLE);
        } else {
            linearLayout_women.setVisibility(View.GONE);
        }

        // The sections' container is shown here and hidden by handleErrorScenario, so only one of
        // the two is visible after each load.
        upcomingMatches.setVisibility(View.VISIBLE);

    }


    // Handles Error scenario either its due to no connectivity / API failure
    public void handleErrorScenario(String msg) {
        progressBar_Loading.setVisibility(View.GONE);
        // The message lands in the TextView with id tryAgain inside the noConnectivity panel;
        // tryAgainButton is the clickable view.
        TextView errorTextView = (TextView) noConnectivity.findViewById(R.id.tryAgain);
        errorTextView.setText(msg);

        upcomingMatches.setVisibility(View.GONE);
        noConnectivity.setVisibility(View.VISIBLE);

        // Setting the listener again on each error replaces the previous one, so a tap starts
        // exactly one new recent load.
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecentMatches();
            }
        });
    }


    /**
     * A first fetch happens on becoming visible only while all three lists are null. Once any list
     * is set, only a swipe or the retry button fetches again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (internationalList == null && domesticList == null && womenList == null) {
                getRecentMatches();
            }
        }
    }

}
