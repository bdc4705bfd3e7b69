/*
 * Fetches the live match feed, splits the JSON reply into international, domestic and women lists,
 * and shows each non-empty list in its own RecyclerView section inside one container, or else an
 * error panel with a retry button. A load starts from onActivityCreated, a swipe-to-refresh, the
 * retry button, or setUserVisibleHint while nothing has been loaded. The three lists and
 * resultPreserve are written by the request callback and read by setRecyclerView. The views must
 * first be looked up in onCreateView, because every load touches them.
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

public class Fragment_Matches_Live extends Fragment {

    RecyclerView recyclerView_international;
    RecyclerView recyclerView_domestic;
    RecyclerView recyclerView_women;
    View linearLayout_Int;
    View linearLayout_domestic;
    View linearLayout_women;

    /**
     * These stay null until a 200 reply with a body arrives. "All three null" is read as "nothing
     * loaded yet" by setUserVisibleHint and as "no live match" by setRecyclerView.
     */
    ArrayList<Matches> internationalList;
    ArrayList<Matches> domesticList;
    ArrayList<Matches> womenList;

    /**
     * The raw body of the last successful reply, handed whole to each section's adapter along with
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

    public Fragment_Matches_Live() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_matches_upcoming, null);
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        // initializeAttributes looks views up through the view field, so it has to run after the
        // inflate assignment above.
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
        // The pull-to-refresh spinner cycles through four dark holo colours, resolved through the
        // host activity's resources.
        swipeRefresh.setColorSchemeColors(getActivity().getResources().getColor(android.R.color.holo_green_dark),
                getActivity().getResources().getColor(android.R.color.holo_red_dark),
                getActivity().getResources().getColor(android.R.color.holo_blue_dark),
                getActivity().getResources().getColor(android.R.color.holo_orange_dark));

        // A pull runs the same full load as the first display. The spinner is stopped in the reply
        // callback, or right away when offline.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLiveMatches();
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
        // The first load happens here, since getLiveMatches does nothing while getActivity()
        // returns null.
        getLiveMatches();
    }

    /**
     * Without an activity this returns at once. When offline it stops any refresh spinner and
     * shows the no-connection message. Otherwise it shows the progress view and fires an
     * asynchronous GET whose callback parses the reply and renders it.
     */
    public void getLiveMatches() {
        if (getActivity() != null) {

            String url = "";
            if (Connectivity.isConnected(getActivity())) {

                progressBar_Loading.setVisibility(View.VISIBLE);
                // Draws the progress view above its siblings in the same parent while the request
                // runs.
                progressBar_Loading.bringToFront();

                // This slash-suffixed form is only written to the log; execute below is given
                // BaseUrls.GET_ALL_LIVE as it is.
                url = BaseUrls.GET_ALL_LIVE + "/";
                Log.e("<==e==========URL", "===============>" + url);

                new Get_AsyncTask() {
                    @Override
                    public void onPostExecute(String result) {
                        // The reply is dropped once the fragment has left its activity.
                        if (getActivity() == null) return;

                        // Every reply first clears the progress view, the error panel and any
                        // refresh spinner, so each branch below starts from that cleared state.
                        progressBar_Loading.setVisibility(View.GONE);
                        noConnectivity.setVisibility(View.GONE);
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                        // Only status 200 counts as success; any other code shows the generic
                        // somethingWrong message.
                        if (getResponseCode() == 200) {

                            Log.e("<============SUCCESS : ", "RESULT=============>" + result);
                            // A 200 reply with a null or empty body shows "no feeds" and skips
                            // parsing.
                            if (result != null && !result.isEmpty()) {
                                resultPreserve = result;
                                internationalList = new ArrayList<>();
                                // Each section is parsed from the same body by its JSON key.
                                // setRecyclerView treats a null or empty result as "no matches in
                                // that section".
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
                }.execute(new String[]{BaseUrls.GET_ALL_LIVE});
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
     * Builds the three sections from the lists of the last successful load.
     */
    public void setRecyclerView() {

        // This message appears only when all three are null. Three empty but non-null lists skip
        // it, so the container is shown with every section hidden.
        if (internationalList == null && domesticList == null && womenList == null) {
            handleErrorScenario(getActivity().getResources().getString(R.string.noLiveMatch));
            return;
        }

        // A null or empty list hides its section, so a refresh drops matches that have ended.
        if (internationalList != null && internationalList.size() > 0) {
            // A new layout manager and adapter are built on every render, replacing whatever the
            // section showed before.
            recyclerView_international.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Only the international section keeps nested scrolling on; the domestic and women
            // sections turn it off.
            recyclerView_international.setNestedScrollingEnabled(true);
            RecyclerView_Matches_Live liveAdapter = new RecyclerView_Matches_Live(getActivity(), internationalList, resultPreserve, "live");

            recyclerView_international.setAdapter(liveAdapter);
            linearLayout_Int.setVisibility(View.VISIBLE);
        } else {
            linearLayout_Int.setVisibility(View.GONE);
        }


        if (domesticList != null && domesticList.size() > 0) {
            recyclerView_domestic.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView_domestic.setNestedScrollingEnabled(false);
            RecyclerView_Matches_Live liveAdapter = new RecyclerView_Matches_Live(getActivity(), domesticList, resultPreserve, "live");

            recyclerView_domestic.setAdapter(liveAdapter);
            linearLayout_domestic.setVisibility(View.VISIBLE);
        } else {
            linearLayout_domestic.setVisibility(View.GONE);
        }


        if (womenList != null && womenList.size() > 0) {
            recyclerView_women.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView_women.setNestedScrollingEnabled(false);
            RecyclerView_Matches_Live liveAdapter = new RecyclerView_Matches_Live(getActivity(), womenList, resultPreserve, "live");

            recyclerView_women.setAdapter(liveAdapter);
            linearLayout_women.setVisibility(View.VISIBLE);
        } else {
            linearLayout_women.setVisibility(View.GONE);
        }

        // upcomingMatches holds all three sections. It is shown here and hidden by
        // handleErrorScenario, so content and error panel take turns.
        upcomingMatches.setVisibility(View.VISIBLE);

    }


    // Handles Error scenario either its due to no connectivity / API failure
    public void handleErrorScenario(String msg) {
        progressBar_Loading.setVisibility(View.GONE);
        // The message goes into the TextView with id tryAgain inside the noConnectivity panel; the
        // clickable button is the separate tryAgainButton.
        TextView errorTextView = (TextView) noConnectivity.findViewById(R.id.tryAgain);
        errorTextView.setText(msg);

        upcomingMatches.setVisibility(View.GONE);
        noConnectivity.setVisibility(View.VISIBLE);

        // Each error sets a new listener that replaces the old one, so the button always reruns
        // exactly one full load.
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getLiveMatches();
            }
        });
    }


    /**
     * Loads when the page becomes visible only if all three lists are still null. After any list
     * has been set, later visibility changes never refetch; only a swipe or retry does.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (internationalList == null && domesticList == null && womenList == null) {
                getLiveMatches();
            }
        }
    }

}
