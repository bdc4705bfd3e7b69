/*
 * Shows upcoming matches from one endpoint, split into three lists by section key. Each list has
 * its own RecyclerView inside a container that is hidden when the list is null or empty.
 * getUpcomingMatches checks the activity and connectivity, runs a Get_AsyncTask, keeps the raw
 * body in resultPreserve and parses it three times, then setRecyclerView binds the lists.
 * handleErrorScenario shows the error panel with a retry. A fetch starts from onActivityCreated,
 * from a pull-to-refresh, or from setUserVisibleHint while all three lists are still null.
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

/**
 * Lists upcoming matches in international, domestic and women sections, built from one response,
 * with the same layout and fetch flow as the live and recent tabs.
 */
public class Fragment_Matches_Upcoming extends Fragment {

    RecyclerView recyclerView_international;
    RecyclerView recyclerView_domestic;
    RecyclerView recyclerView_women;
    View linearLayout_Int;
    View linearLayout_domestic;
    View linearLayout_women;

    ArrayList<Matches> internationalList;
    ArrayList<Matches> domesticList;
    ArrayList<Matches> womenList;

    /**
     * The whole reply body, handed to every row adapter alongside its own section's list.
     */
    String resultPreserve;
    View view;
    View progressBar_Loading;
    View upcomingMatches;
    View noConnectivity = null;
    SwipeRefreshLayout swipeRefresh;
    private Button tryAgain;

    public Fragment_Matches_Upcoming() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout parameters on the root of
        // fragment_matches_upcoming are not applied to it.
        view = inflater.inflate(R.layout.fragment_matches_upcoming, null);
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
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
        // Runs from onCreateView, where getActivity() is expected to be non-null. The four colours
        // cycle in the refresh spinner.
        swipeRefresh.setColorSchemeColors(getActivity().getResources().getColor(android.R.color.holo_green_dark),
                getActivity().getResources().getColor(android.R.color.holo_red_dark),
                getActivity().getResources().getColor(android.R.color.holo_blue_dark),
                getActivity().getResources().getColor(android.R.color.holo_orange_dark));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reruns the full fetch. The spinner is stopped in the reply handler, or at
                // once on the offline branch.
                getUpcomingMatches();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is the first fetch; setUserVisibleHint can start another when the tab is shown
        // while nothing has loaded yet.
        getUpcomingMatches();
    }

    public void getUpcomingMatches() {
        if (getActivity() != null) {
            if (Connectivity.isConnected(getActivity())) {

                progressBar_Loading.setVisibility(View.VISIBLE);
                progressBar_Loading.bringToFront();
                Log.e("<==e==========URL", "===============>" + BaseUrls.GET_ALL_UPCOMING + "/");

                new Get_AsyncTask() {
                    @Override
                    public void onPostExecute(String result) {
                        // The reply is dropped once the fragment has left its activity.
                        if (getActivity() == null) return;
                        progressBar_Loading.setVisibility(View.GONE);
                        // Hides an error panel left from an earlier failure before new content or
                        // a new message is shown.
                        noConnectivity.setVisibility(View.GONE);
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                        if (getResponseCode() == 200) {
                            Log.e("<============SUCCESS : ", "RESULT=============>" + result);
                            // A 200 reply with a null or empty body is reported as no feeds
                            // available, not as a failure.
                            if (result != null && !result.isEmpty()) {
                                resultPreserve = result;
                                // Each call parses the same body for one section key. A call that
                                // yields null or an empty list makes setRecyclerView hide that
                                // section.
                                internationalList = ParseJSONObject.parseUpcomingMatch(result, "international");
                                domesticList = ParseJSONObject.parseUpcomingMatch(result, "domestic");
                                womenList = ParseJSONObject.parseUpcomingMatch(result, "women");

                                setRecyclerView();
                            } else {
                                handleErrorScenario(getActivity().getResources().getString(R.string.noFeedsAvailable));
                            }
                        } else {
                            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "");
                        }
                    }
                }.execute(BaseUrls.GET_ALL_UPCOMING);
            } else {
                // Stops the pull spinner here too, because no reply will arrive to stop it on the
                // offline branch.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noConnection) : "");
            }
        }
    }

    public void setRecyclerView() {
        // A section appears only when it has at least one match. upcomingMatches is shown at the
        // end even if all three sections were hidden.
        if (internationalList != null && internationalList.size() > 0) {
            recyclerView_international.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView_international.setNestedScrollingEnabled(false);
            recyclerView_international.setAdapter(new RecyclerView_Matches_Upcoming(getActivity(), internationalList, resultPreserve));
            linearLayout_Int.setVisibility(View.VISIBLE);
        } else {
            linearLayout_Int.setVisibility(View.GONE);
        }
        if (domesticList != null && domesticList.size() > 0) {
            recyclerView_domestic.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView_domestic.setNestedScrollingEnabled(false);
            recyclerView_domestic.setAdapter(new RecyclerView_Matches_Upcoming(getActivity(), domesticList, resultPreserve));
            linearLayout_domestic.setVisibility(View.VISIBLE);
        } else {
            linearLayout_domestic.setVisibility(View.GONE);
        }
        if (womenList != null && womenList.size() > 0) {
            recyclerView_women.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView_women.setNestedScrollingEnabled(false);
            recyclerView_women.setAdapter(new RecyclerView_Matches_Upcoming(getActivity(), womenList, resultPreserve));
            linearLayout_women.setVisibility(View.VISIBLE);
        } else {
            linearLayout_women.setVisibility(View.GONE);
        }
        upcomingMatches.setVisibility(View.VISIBLE);
    }

    // Handles Error scenario either its due to no connectivity / API failure
    public void handleErrorScenario(String msg) {
        progressBar_Loading.setVisibility(View.GONE);
        TextView errorTextView = (TextView) noConnectivity.findViewById(R.id.tryAgain);
        errorTextView.setText(msg);

        // The content and the error panel are shown one at a time. A later successful reply hides
        // the panel again and setRecyclerView shows the content.
        upcomingMatches.setVisibility(View.GONE);
        noConnectivity.setVisibility(View.VISIBLE);

        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUpcomingMatches();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches again only while nothing has been loaded.
        if (isVisibleToUser) {
            // The lists are assigned only after a 200 reply with a body, so after a failure they
            // stay null and each time the tab becomes visible it fetches again.
            if (internationalList == null && domesticList == null && womenList == null) {
                getUpcomingMatches();
            }
        }
    }
}
