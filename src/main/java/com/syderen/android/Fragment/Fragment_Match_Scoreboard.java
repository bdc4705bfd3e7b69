/*
 * Shows the scorecard of a live or recent match in a RecyclerView, with pull-to-refresh and a
 * timed refresh. For any other callFrom value it inflates a no-match layout, and getScorecard does
 * nothing. getScorecard fetches the scorecard for match_id and counts its entries with
 * ParseJSONObject. It then hands the raw body and that count to RecyclerView_Scorecard, or shows
 * the error view through handleErrorScenario. Becoming visible fetches at once and starts a
 * Handler chain that repeats every BaseUrls.time_interval, which onPause and onDestroy stop and
 * onResume restarts.
 */
package com.syderen.android.Fragment;

import android.os.Bundle;
import android.os.Handler;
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
import com.syderen.android.CustomClasses.RecyclerView_Scorecard;
import com.syderen.android.Model.Player_Stats;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

public class Fragment_Match_Scoreboard extends Fragment {

    View view, noConnectivity;
    RecyclerView recyclerView_scorecard;
    RecyclerView_Scorecard scorecard;
    SwipeRefreshLayout swipeRefresh;
    HashMap<String, ArrayList<Player_Stats>> player_batsmen = null;
    ArrayList<Player_Stats> player_bowler = null;
    String resultPreserve, callFrom;

    int match_id;
    Button tryAgain;
    View progressBar_Loading;
    /**
     * Both stay null until the page first becomes visible; onResume uses a null handler to tell
     * that no chain has started.
     */
    private Handler newHandler;
    private Runnable newRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        match_id = getArguments().getInt("match_id");
        callFrom = getArguments().getString("callFrom");
        // The match is exact and case-sensitive. Only "live" and "recent" bind views; for any
        // other value the view fields stay null.
        if (callFrom.equals("live")||callFrom.equals("recent")) {
            view = inflater.inflate(R.layout.fragment_scorecard, null);
            initializeAttributes();
        } else
            view = inflater.inflate(R.layout.no_match, null);
        return view;
    }

    private void initializeAttributes() {

        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        recyclerView_scorecard = (RecyclerView) view.findViewById(R.id.recyclerView_scorecard);
        noConnectivity = view.findViewById(R.id.noConnectivity);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeColors(getActivity().getResources().getColor(android.R.color.holo_green_dark),
                getActivity().getResources().getColor(android.R.color.holo_red_dark),
                getActivity().getResources().getColor(android.R.color.holo_blue_dark),
                getActivity().getResources().getColor(android.R.color.holo_orange_dark));
        // A pull starts the same fetch. The spinner stops in onPostExecute or in the no-connection
        // branch.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getScorecard();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //---------------------get scorecard-------
    public void getScorecard() {

        if (getActivity() != null) {
            // Repeats the onCreateView check, so no fetch touches views that the no-match layout
            // never bound.
            if(callFrom.equals("live")||callFrom.equals("recent")){
            if (Connectivity.isConnected(getActivity())) {
                progressBar_Loading.setVisibility(View.VISIBLE);
                progressBar_Loading.bringToFront();
                Log.e("<============URL", "===============>" + BaseUrls.GET_ALL_MATCH_INFO + match_id + BaseUrls.GET_LIVE_MATCH_SCORECARD + "/");
                new Get_AsyncTask() {
                    @Override
                    public void onPostExecute(String result) {
                        // Progress and the refresh spinner are cleared first, whatever the
                        // response turns out to be.
                        progressBar_Loading.setVisibility(View.GONE);
                        if (swipeRefresh.isRefreshing())
                            swipeRefresh.setRefreshing(false);
                        if (getResponseCode() == 200) {
                            Log.e("<============SUCCESS : ", "RESULT=============>" + result);
                            // A 200 response with an empty body changes nothing else, leaving the
                            // list or error view as it was.
                            if (!result.equals(null) && !result.isEmpty()) {
                                noConnectivity.setVisibility(View.GONE);
                                // A count of 0 shows the noMatch message with the retry button
                                // hidden. A positive count builds a new adapter, so every poll
                                // replaces the whole list and its layout manager.
                                int total = ParseJSONObject.getCountOfScorecard(result);
                                if (total > 0 && getActivity() != null) {
                                    scorecard = new RecyclerView_Scorecard(getActivity(), result, total);
                                    recyclerView_scorecard.setVisibility(View.VISIBLE);
                                    recyclerView_scorecard.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    recyclerView_scorecard.setAdapter(scorecard);
                                    scorecard.notifyDataSetChanged();
                                } else
                                    handleErrorScenario((getActivity() != null) ? getActivity().getResources().getString(R.string.noMatch) : "", true);
                            }
                        } else
                            handleErrorScenario((getActivity() != null) ? getActivity().getResources().getString(R.string.somethingWrong) : "", false);

                    }
                }.execute(BaseUrls.GET_ALL_MATCH_INFO + match_id + BaseUrls.GET_LIVE_MATCH_SCORECARD);
            } else {
                if (swipeRefresh.isRefreshing())
                    swipeRefresh.setRefreshing(false);
                handleErrorScenario((getActivity() != null) ? getActivity().getResources().getString(R.string.noConnection) : "", false);
            }
            }
        }
    }


    /**
     * When buttonVisibilityFalse is true the retry button is hidden. Otherwise it is shown and
     * wired to getScorecard, and the list is hidden in both cases.
     */
    public void handleErrorScenario(String message, boolean buttonVisibilityFalse) {
        progressBar_Loading.setVisibility(View.GONE);
        TextView tryAgainText = (TextView) noConnectivity.findViewById(R.id.tryAgain);
        tryAgainText.setText(message);
        noConnectivity.setVisibility(View.VISIBLE);
        recyclerView_scorecard.setVisibility(View.GONE);
        this.tryAgain = (Button) view.findViewById(R.id.tryAgainButton);
        if (buttonVisibilityFalse) {
            this.tryAgain.setVisibility(View.GONE);
        } else {
            this.tryAgain.setVisibility(View.VISIBLE);
            this.tryAgain.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    getScorecard();
                }
            });
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getScorecard();
            // Cancels the chain from an earlier visible hint so that only one timed refresh runs
            // at a time.
            if (getActivity() != null && newHandler != null)
                newHandler.removeCallbacks(newRunnable);
            // The handler is bound to the calling thread's looper, so each scheduled getScorecard
            // runs on that thread.
            newHandler = new Handler();
            newRunnable = new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null)
                        getScorecard();
                    // The runnable reschedules itself on every run. Only removeCallbacks in a
                    // later visible hint, onPause (until onResume) or onDestroy ends the chain.
                    newHandler.postDelayed(this, BaseUrls.time_interval);
                }
            };
            newHandler.postDelayed(newRunnable, BaseUrls.time_interval);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timed refresh so it does not fetch after the fragment is destroyed.
        if (getActivity() != null && newHandler != null)
            newHandler.removeCallbacks(newRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops when the page is paused and restarts in onResume.
        if (getActivity() != null && newHandler != null)
            newHandler.removeCallbacks(newRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The chain restarts only if one was created before, and removeCallbacks first keeps a
        // resume without a matching pause from running two chains.
        if (newHandler != null) {
            newHandler.removeCallbacks(newRunnable);
            newHandler.postDelayed(newRunnable, BaseUrls.time_interval);
        }
    }
}
