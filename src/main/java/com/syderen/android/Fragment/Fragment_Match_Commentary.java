/*
 * Shows the commentary list for one innings of a match and keeps it fresh by polling. onCreateView
 * reads the match id and the latest innings number from the arguments. Only when callFrom is
 * "live" or "recent" does it inflate the list layout and bind its views; any other value shows a
 * no-match layout. getCommentary requests the commentary URL on a Get_AsyncTask and, in its
 * callback, fills the team and score text and a new adapter, or passes the message to
 * handleErrorScenario. A Handler and a self-reposting Runnable created in setUserVisibleHint drive
 * the repeat fetches, and the lifecycle methods cancel or restart that timer.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syderen.android.CustomClasses.CommentaryAdapter;
import com.syderen.android.CustomClasses.Connectivity;
import com.syderen.android.CustomClasses.ParseJSONObject;
import com.syderen.android.CustomClasses.RecyclerView_Scorecard;
import com.syderen.android.Model.Commentary;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_AsyncTask;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Match_Commentary extends Fragment {

    View view;

    String resultPreserve, callFrom;
    JSONObject resultParsed;
    TextView teamPlaying, score;
    RecyclerView_Scorecard scorecard;
    /**
     * Replaced by each successful parse; index 0 feeds the team text and index 1 the score text.
     */
    ArrayList<String> teamDetails = new ArrayList<>();
    RecyclerView recyclerView_match_commentary;
    SwipeRefreshLayout swipeRefresh;
    /**
     * innnings_number stays 0 when the argument JSON is invalid or lacks latest_inning_number, and
     * that 0 then goes into the request URL.
     */
    int match_id, innnings_number;
    ArrayList<Commentary> commentaryArrayList = null;
    View progressBar_Loading, noConnectivity;
    /**
     * Both stay null until the fragment first becomes visible, so the null checks in onPause,
     * onResume and onDestroy skip them until then.
     */
    private Handler newHandler;
    private Runnable newRunnable;
    Button tryAgain;

    /**
     * Stops the polling timer. onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null && newHandler != null) {
            newHandler.removeCallbacks(newRunnable);
        }
    }

    @Override
    public void onResume() {
        // Removing before posting keeps at most one pending callback. The first fetch after
        // resuming comes a full interval later, not at once.
        super.onResume();
        if (newHandler != null) {
            newHandler.removeCallbacks(newRunnable);
            newHandler.postDelayed(newRunnable, BaseUrls.time_interval);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bundle must exist because its keys are read directly; a missing match_id reads as 0.
        resultPreserve = getArguments().getString("resultPreserve");
        match_id = getArguments().getInt("match_id");
        try {
            resultParsed = new JSONObject(resultPreserve);
            if (resultParsed.has("latest_inning_number")) {
                innnings_number = resultParsed.getInt("latest_inning_number");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callFrom = getArguments().getString("callFrom");
        // The comparison is case-sensitive, and callFrom must be non-null.
        if (callFrom.equals("live") || callFrom.equals("recent")) {
            view = inflater.inflate(R.layout.fragment_match_commentary, null);
            initializeAttributes();
        } else {
            view = inflater.inflate(R.layout.no_match, null);
        }
        return view;
    }


    /**
     * Binds the views that getCommentary and handleErrorScenario use, so it has to run before any
     * fetch; it runs only for live or recent.
     */
    private void initializeAttributes() {
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        recyclerView_match_commentary = view.findViewById(R.id.recyclerView_match_commentary);
        teamPlaying = view.findViewById(R.id.teamPlaying);
        score = view.findViewById(R.id.score);
        noConnectivity = view.findViewById(R.id.noConnectivity);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeColors(getActivity().getResources().getColor(android.R.color.holo_green_dark),
                getActivity().getResources().getColor(android.R.color.holo_red_dark),
                getActivity().getResources().getColor(android.R.color.holo_blue_dark),
                getActivity().getResources().getColor(android.R.color.holo_orange_dark));
        // Pull-to-refresh runs the same fetch; the spinner is stopped in the response callback or
        // in the offline branch.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCommentary();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Does nothing when the fragment is detached, or when callFrom is neither live nor recent,
     * whose views were never bound. When online it shows the loading view and starts a request;
     * when offline it shows the no-connection panel with a retry button.
     */
    public void getCommentary() {
        if (getActivity() == null) {
            return;
        }
        if (callFrom.equals("live") || callFrom.equals("recent")) {
            if (Connectivity.isConnected(getActivity())) {
                progressBar_Loading.setVisibility(View.VISIBLE);
                progressBar_Loading.bringToFront();
                progressBar_Loading.bringToFront();
                // This is a diagnostic log only; the request itself uses the URL passed to execute
                // below.
                Log.e("<============URL", "===============>" + BaseUrls.GET_ALL_MATCH_INFO + match_id + BaseUrls.GET_LIVE_MATCH_SCORECARD + "/");
                new Get_AsyncTask() {
                    @Override
                    public void onPostExecute(String result) {
                        progressBar_Loading.setVisibility(View.GONE);

                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }

                        // Only a 200 response is parsed; any other code shows somethingWrong with
                        // the retry button.
                        if (getResponseCode() == 200) {
                            commentaryArrayList = new ArrayList<Commentary>();
                            // The empty list made on the line above is replaced at once by the
                            // parser's result. A null result shows noCommentary without a retry
                            // button.
                            commentaryArrayList = ParseJSONObject.getCommentary(result);
                            if (commentaryArrayList != null) {
                                noConnectivity.setVisibility(View.GONE);
                                recyclerView_match_commentary.setVisibility(View.VISIBLE);
                                teamDetails = ParseJSONObject.getTeamName_Score(result);
                                // getTeamName_Score has to return at least two entries here, or
                                // get throws.
                                teamPlaying.setText(teamDetails.get(0));
                                score.setText(teamDetails.get(1));
                                // Each successful poll replaces the adapter and layout manager
                                // with new ones instead of updating the existing list.
                                CommentaryAdapter commentaryAdapter = new CommentaryAdapter(commentaryArrayList);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                recyclerView_match_commentary.setLayoutManager(linearLayoutManager);
                                recyclerView_match_commentary.setNestedScrollingEnabled(false);
                                recyclerView_match_commentary.setItemAnimator(new DefaultItemAnimator());
                                recyclerView_match_commentary.setAdapter(commentaryAdapter);
                            } else {
                                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noCommentary) : "", true);
                            }
                        } else {
                            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "", false);
                        }
                    }
                }.execute(BaseUrls.GET_ALL_MATCH_INFO + match_id + "/innings/" + innnings_number + BaseUrls.GET_LIVE_MATCH_COMMENTARY);
            } else {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noConnection) : "", false);
            }
        }
    }

    /**
     * Swaps the list for the message panel, writing the message into the tryAgain text view inside
     * noConnectivity. hideTryAgain true hides the button. False shows it and sets a listener that
     * calls getCommentary again, replacing any earlier listener.
     */
    public void handleErrorScenario(String message, boolean hideTryAgain) {
        progressBar_Loading.setVisibility(View.GONE);
        ((TextView) noConnectivity.findViewById(R.id.tryAgain)).setText(message);
        noConnectivity.setVisibility(View.VISIBLE);
        recyclerView_match_commentary.setVisibility(View.GONE);

        tryAgain = view.findViewById(R.id.tryAgainButton);

        if (hideTryAgain) {
            tryAgain.setVisibility(View.GONE);
        } else {
            tryAgain.setVisibility(View.VISIBLE);
            tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getCommentary();
                }
            });
        }
    }

    /**
     * Fetches once immediately, then every BaseUrls.time_interval. Hiding the page does not stop
     * polling; only onPause, until onResume, and onDestroy do.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            getCommentary();
            if (getActivity() != null && newHandler != null) {
                // The old runnable is removed before the new handler replaces it, so becoming
                // visible again does not leave two polling chains running.
                newHandler.removeCallbacks(newRunnable);
            }
            newHandler = new Handler();
            newRunnable = new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        getCommentary();
                    }
                    // The runnable reposts itself even while the fragment is detached, skipping
                    // only the fetch, so the chain keeps going until removeCallbacks stops it.
                    newHandler.postDelayed(this, BaseUrls.time_interval);
                }
            };
            newHandler.postDelayed(newRunnable, BaseUrls.time_interval);
        } 
    }

    @Override
    public void onDestroy() {
        // Removing the pending callback here ends the repost chain when the fragment is destroyed.
        if (getActivity() != null && newHandler != null) {
            newHandler.removeCallbacks(newRunnable);
        }
        super.onDestroy();
    }
}
