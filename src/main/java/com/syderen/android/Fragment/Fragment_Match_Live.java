/*
 * Shows one match either as a live or recent scorecard or, for any other callFrom value, as a
 * countdown to the match start, choosing the layout in onCreateView from the fragment arguments.
 * On the scorecard path, getLiveMatchDetails fetches the match JSON and, on success, setData fills
 * the header through setScores, then the run rates, last wicket, recent overs and partnership, and
 * rebuilds the batsman and bowler tables; failures go to handleErrorScenario. Fetches start in
 * onActivityCreated, on swipe-to-refresh, from the retry button and from a Handler chain that
 * setUserVisibleHint starts and that reposts every BaseUrls.time_interval. The countdown path uses
 * a second Handler that ticks once a second. onPause, onResume and onDestroy manage the polling
 * chain, and onStop and onResume manage the countdown. Views bound on one path stay null on the
 * other, so every scorecard method is reached only behind the callFrom check in
 * getLiveMatchDetails.
 */
package com.syderen.android.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syderen.android.CustomClasses.Connectivity;
import com.syderen.android.CustomClasses.Constant;
import com.syderen.android.CustomClasses.ExpandableListAdapter;
import com.syderen.android.CustomClasses.ParseJSONObject;
import com.syderen.android.CustomClasses.Util;
import com.syderen.android.Model.Matches;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_AsyncTask;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Match_Live extends Fragment {
    TextView match, over1, over2, series, teamName_1, teamName_2, score1, score2, currentPartnership, rrr, crr, lastWicket, fallOfWic, lastovers, toss;
    View view, upcomingMatches, linearLayout_women, linearLayout_domestic, linearLayout_Int, progressBar_Loading;
    int match_id;
    /**
     * Parsed form of the resultPreserve argument; it stays null when that string is not valid
     * JSON, and it is handed to setScores and to ParseJSONObject.parseMatchInfo in that state.
     */
    JSONObject resultParsed;
    String resultPreserve, callFrom;
    SharedPreferences sharedPreferences;
    /**
     * List returned by ParseJSONObject.get_Team_Batting, read only by fixed index in setScores.
     */
    ArrayList<String> parseDataObj;
    ScrollView scrollView;
    SwipeRefreshLayout swipeRefresh;
    TableLayout tableLayout_batsman, tableLayout_bowler;
    /**
     * Text colour for the numeric table cells, chosen from the theme in initializeAttributes;
     * player names use toggleColor instead.
     */
    int color;
    ExpandableListAdapter listAdapter;
    RecyclerView recyclerView_international, recyclerView_domestic, recyclerView_women;
    ArrayList<Matches> womenList, internationalList, domesticList, matchesd;
    ImageView team1, team2;
    RelativeLayout live;
    /**
     * Error panel of the scorecard layout; handleErrorScenario shows it with a message and every
     * fetch reply hides it again.
     */
    View noConnectivity = null;
    private Button tryAgain;
    String theme;
    Matches matches;
    RecyclerView recyclerView;
    private LinearLayout dayLinear, linearLayout;
    String time;
    private TextView noFeeds;
    /**
     * newHandler and newRunnable form the polling chain built in setUserVisibleHint; onPause and
     * onDestroy remove the runnable and onResume reposts it.
     */
    private Handler newHandler;
    private Runnable newRunnable;
    private static final String FORMAT = "%02d:%02d:%02d";
    /**
     * Countdown views, bound only in the no_match branch of onCreateView and written only by
     * countDownStart.
     */
    TextView timeTxtView, secTv, minTv, hourTv, dayTv;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The arguments Bundle is read without a null check, so the fragment must be created with
        // arguments set; a missing match_id reads as 0.
        resultPreserve = getArguments().getString("resultPreserve");
        match_id = getArguments().getInt("match_id");
        callFrom = getArguments().getString("callFrom");
        time = getArguments().getString("remaining");


        try {
            // On malformed JSON the exception is only printed, so resultParsed keeps its previous
            // value (null on first creation).
            resultParsed = new JSONObject(resultPreserve);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // callFrom must be non-null, and equals is case-sensitive: only "live" and "recent" get
        // the scorecard, while anything else, "Live" included, gets the countdown layout.
        if (callFrom.equals("live") || callFrom.equals("recent")) {
            view = inflater.inflate(R.layout.fragment_match_live, null);
            progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
            initializeAttributes();
        } else {
            view = inflater.inflate(R.layout.no_match, null);
            timeTxtView = view.findViewById(R.id.textView);
            dayTv = view.findViewById(R.id.dayTv);
            hourTv = view.findViewById(R.id.hourTv);
            minTv = view.findViewById(R.id.minTv);
            secTv = view.findViewById(R.id.secTv);
            linearLayout = view.findViewById(R.id.linearLayout);
            dayLinear = view.findViewById(R.id.dayLinear);
            // The countdown target time comes from the match info parsed out of the argument
            // string, not from a network call.
            matches = ParseJSONObject.parseMatchInfo(resultParsed);
            countDownStart(matches.getTime());
        }
        return view;
    }

    @Override
    public void onPause() {
        // This stops the score polling until onResume.
        super.onPause();
        if (getActivity() != null) {
            if (newHandler != null) {
                newHandler.removeCallbacks(newRunnable);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the score polling that onPause stopped and the countdown that onStop stopped.
        if (newHandler != null) {
            // Removing before posting keeps a single pending tick even if a tick is still queued;
            // the first poll after resuming waits one full interval.
            newHandler.removeCallbacks(newRunnable);
            newHandler.postDelayed(newRunnable, BaseUrls.time_interval);
        }
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            // post without a delay refreshes the countdown at once, and each tick then schedules
            // the next one itself.
            handler.post(runnable);
        }
    }


    //initialize attributes
    private void initializeAttributes() {
        color = Fragment_Match_Live.this.getResources().getColor(R.color.colorBlack1);
        // Only a stored "theme" value of "dark", in any case, switches the colour; a missing key
        // reads as "default" and keeps colorBlack1.
        sharedPreferences = getActivity().getSharedPreferences(Constant.SYDEREN, Context.MODE_PRIVATE);
        theme = sharedPreferences.getString("theme", "default");
        if (theme.equalsIgnoreCase("dark")) {
            color = Fragment_Match_Live.this.getResources().getColor(R.color.colorLightGrey3);
        }
        match = view.findViewById(R.id.type_match);
        series = view.findViewById(R.id.tournament_name);
        score1 = view.findViewById(R.id.score1);
        score2 = view.findViewById(R.id.score2);
        over1 = view.findViewById(R.id.overs1);
        over2 = view.findViewById(R.id.overs2);
        teamName_1 = view.findViewById(R.id.teamName_1);
        teamName_2 = view.findViewById(R.id.teamName_2);
        currentPartnership = view.findViewById(R.id.currentPartnership);
        crr = view.findViewById(R.id.crr);
        rrr = view.findViewById(R.id.rrr);
        lastWicket = view.findViewById(R.id.lastWicket);
        lastovers = view.findViewById(R.id.lastovers);
        fallOfWic = view.findViewById(R.id.fallOfWic);
        noConnectivity = view.findViewById(R.id.noConnectivity);
        toss = view.findViewById(R.id.toss);
        tableLayout_batsman = view.findViewById(R.id.tableLayout_batsman);
        tableLayout_bowler = view.findViewById(R.id.tableLayout_bowler);
        scrollView = view.findViewById(R.id.scrollView);
        // Hidden until setData completes without a JSONException, so the first load never shows a
        // half-filled scorecard.
        scrollView.setVisibility(View.GONE);

        team1 = view.findViewById(R.id.team1);
        team2 = view.findViewById(R.id.team2);
        live = view.findViewById(R.id.live);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeColors(getActivity().getResources().getColor(android.R.color.holo_green_dark), getActivity().getResources().getColor(android.R.color.holo_red_dark), getActivity().getResources().getColor(android.R.color.holo_blue_dark), getActivity().getResources().getColor(android.R.color.holo_orange_dark));
        // A pull runs a normal fetch; the spinner is stopped in the reply handler or in the
        // offline branch of getLiveMatchDetails.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLiveMatchDetails();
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
        // First fetch for the scorecard; for the countdown layout the callFrom check makes the
        // call do nothing.
        getLiveMatchDetails();
    }

    //live match scores
    public void getLiveMatchDetails() {
        // Guards calls from the polling runnable or setUserVisibleHint that arrive while the
        // fragment is detached.
        if (getActivity() == null) {
            return;
        }
        // This check also keeps the countdown layout, where progressBar_Loading, swipeRefresh and
        // the other scorecard views were never bound, from being touched.
        if (callFrom.equals("live") || callFrom.equals("recent")) {
            if (Connectivity.isConnected(getActivity())) {
                progressBar_Loading.setVisibility(View.VISIBLE);
                // bringToFront draws the spinner above its siblings, including a visible scorecard
                // or error panel.
                progressBar_Loading.bringToFront();
                Log.e("<==e==========URL", "===============>" + BaseUrls.GET_ALL_MATCH_INFO + match_id + BaseUrls.GET_LIVE_MATCH_INFO1 + "/");
                // Each call creates a new task, so a poll and a swipe can overlap; every reply
                // that arrives repaints the whole scorecard.
                new Get_AsyncTask() {
                    @Override
                    public void onPostExecute(String result) {
                        // The reply is dropped once the fragment has left its activity.
                        if (getActivity() == null) return;

                        // Cleared on every reply so an earlier error panel does not cover a later
                        // result; handleErrorScenario shows it again when needed.
                        noConnectivity.setVisibility(View.GONE);
                        if (swipeRefresh.isRefreshing())
                            swipeRefresh.setRefreshing(false);
                        // A 200 reply with a body goes to setData, an empty 200 reply shows "no
                        // feeds" without a retry button, and any other code shows a generic error
                        // with a retry button.
                        if (getResponseCode() == 200) {
                            Log.e("<============SUCCESS:", "RESULT=============>" + result);
                            if (Util.isNotEmpty(result)) {
                                setData(result);
                            } else {
                                progressBar_Loading.setVisibility(View.GONE);
                                // true hides the retry button, since an empty reply is treated as
                                // having no data rather than as a failure.
                                handleErrorScenario(getActivity().getResources().getString(R.string.noFeedsAvailable), true);
                            }
                        } else {
                            progressBar_Loading.setVisibility(View.GONE);
                            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "", false);
                        }
                    }
                }.execute(BaseUrls.GET_ALL_MATCH_INFO + match_id + BaseUrls.GET_LIVE_MATCH_INFO1);
            } else {
                // Offline: no request is made, and the message comes with a retry button.
                if (swipeRefresh.isRefreshing())
                    swipeRefresh.setRefreshing(false);
                progressBar_Loading.setVisibility(View.GONE);
                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noConnection) : "", false);
            }
        }
    }

    //setData of all match details...
    public void setData(String result) {
        try {
            // Only the "response" object is read here; a reply without it throws and ends in the
            // error panel.
            JSONObject jsonObject = new JSONObject(result).getJSONObject("response");
            // setScores runs first because it writes toss from the parsed list; for a completed
            // match the status_note below then overwrites that text.
            setScores(result);
            if (jsonObject.has("status_str")) {
                if (jsonObject.getString("status_str").equalsIgnoreCase("Completed")) {
                    // The live marker stays hidden after this, since nothing in this class makes
                    // it visible again.
                    live.setVisibility(View.GONE);
                    if (jsonObject.has("status_note")) {
                        toss.setText(jsonObject.getString("status_note"));
                    }
                }
            }
            JSONObject liveScore = null;
            if (jsonObject.has("live_score")) {
                liveScore = jsonObject.getJSONObject("live_score");
                // Once live_score exists, both runrate and required_runrate must be present; a
                // missing key throws and sends the whole update to the error panel.
                crr.setText(liveScore.getString("runrate"));
                if (!liveScore.getString("required_runrate").equalsIgnoreCase("")) {
                    rrr.setText(liveScore.getString("required_runrate"));
                } else {
                    rrr.setText("--");
                }
            }
            JSONObject liveInning = null;
            if (jsonObject.has("live_inning")) {
                // live_inning is used only when it is a JSON object; any other value leaves last
                // wicket, fall of wicket and last overs with their earlier text.
                Object object = jsonObject.get("live_inning");
                if (object instanceof JSONObject) {
                    liveInning = jsonObject.getJSONObject("live_inning");
                    if (liveInning.has("last_wicket")) {
                        Object obj = liveInning.get("last_wicket");
                        // The feed may send false instead of an object: JSONObject.get then
                        // returns a Boolean, and Boolean.equals(false) matches, while a JSONObject
                        // never equals false.
                        if (obj.equals(false)) {
                            lastWicket.setText("--");
                            fallOfWic.setText("--");
                        } else {
                            JSONObject lastWicketInfo = liveInning.getJSONObject("last_wicket");
                            lastWicket.setText(Util.isEmpty(lastWicketInfo.getString("name")));
                            if (lastWicketInfo.has("score_at_dismissal")) {
                                // For example, score_at_dismissal "85" and overs_at_dismissal
                                // "14.2" give "85 runs ( 14.2 ) ".
                                fallOfWic.setText(lastWicketInfo.getString("score_at_dismissal") + " runs ( " + lastWicketInfo.getString("overs_at_dismissal") + " ) ");
                            } else {
                                fallOfWic.setText("--");
                            }
                        }
                    } else {
                        lastWicket.setText("--");
                        fallOfWic.setText("--");
                    }
                    if (liveInning.has("last_ten_overs")) {
                        lastovers.setText(Util.isEmpty(liveInning.getString("last_ten_overs")));
                    } else {
                        lastovers.setText("--");
                    }
                }
            }
            // The partnership is read only when live_inning was an object, so liveInning stays
            // null for any other shape.
            if (liveInning != null && liveInning.has("current_partnership")) {
                JSONObject partnership = liveInning.getJSONObject("current_partnership");
                // For example, runs "42" and overs "6.3" give "42 ( 6.3 )"; a missing runs or
                // overs key throws.
                currentPartnership.setText(partnership.getString("runs") + " ( " + partnership.getString("overs") + " )");
            } else {
                currentPartnership.setText("--");
            }

            // Tables are rebuilt only when the key holds an array; otherwise the rows from the
            // previous update remain.
            if (jsonObject.has("batsmen")) {
                Object object = jsonObject.get("batsmen");
                if (object instanceof JSONArray) {
                    JSONArray jsonArray = jsonObject.getJSONArray("batsmen");
                    createTableRow_Batsman(tableLayout_batsman, jsonArray);
                }
            }
            if (jsonObject.has("bowlers")) {
                Object object = jsonObject.get("bowlers");
                if (object instanceof JSONArray) {
                    JSONArray jsonArray = jsonObject.getJSONArray("bowlers");
                    createTableRow_Bowler(tableLayout_bowler, jsonArray);
                }
            }
            // These lines run only when every step above succeeds. A JSONException anywhere skips
            // them and shows the error with a retry button instead.
            scrollView.setVisibility(View.VISIBLE);
            progressBar_Loading.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            // handleErrorScenario also hides the spinner and offers a retry, and the scorecard
            // keeps whatever fields were already written.
            handleErrorScenario(getActivity().getResources().getString(R.string.somethingWrong), false);
        }
    }

    //setting scores:
    public void setScores(String result) {
        // The reply and the argument JSON are combined into a list that must hold at least nine
        // entries: 0 and 3 feed the team names, 1 and 4 the score texts, 2 and 5 the logo URLs, 6
        // toss, 7 series and 8 match.
        parseDataObj = ParseJSONObject.get_Team_Batting(result, resultParsed);

        teamName_1.setText(parseDataObj.get(0));
        // This raw text is replaced below in both branches.
        score1.setText(parseDataObj.get(1));
        String scoreText1 = parseDataObj.get(1);
        String scoreText2 = parseDataObj.get(4);
        // The score text is split on single spaces and needs at least three tokens. For example,
        // "145/3 (18.2 ov)" gives score "145/3" and overs "(18.2 ov)"; fewer tokens throw an index
        // exception that setData does not catch.
        if (Util.isNotEmpty(scoreText1) && !scoreText1.equalsIgnoreCase("--")) {
            score1.setText(scoreText1.trim().split(" ")[0]);
            over1.setText(scoreText1.trim().split(" ")[1] + " " + scoreText1.trim().split(" ")[2]);
        } else {
            score1.setText("--");
            over1.setText("");
        }
        if (Util.isNotEmpty(scoreText2) && !scoreText2.equalsIgnoreCase("--")) {
            score2.setText(scoreText2.trim().split(" ")[0]);
            over2.setText(scoreText2.trim().split(" ")[1] + " " + scoreText2.trim().split(" ")[2]);
        } else {
            score2.setText("--");
            over2.setText("");
        }
        if (Util.isNotEmpty(parseDataObj.get(2))) {
            // Picasso loads the image in the background and fit() scales it to the ImageView; an
            // empty URL leaves the previous image in place.
            Picasso.with(getActivity()).load(parseDataObj.get(2)).fit().into(team1);
        }
        teamName_2.setText(parseDataObj.get(3));
        if (Util.isNotEmpty(parseDataObj.get(5))) {
            Picasso.with(getActivity()).load(parseDataObj.get(5)).fit().into(team2);
        }
        toss.setText(parseDataObj.get(6));
        series.setText(parseDataObj.get(7));
        match.setText(parseDataObj.get(8));
    }

    //dynamic tables...
    public void createTableRow_Batsman(TableLayout ll, JSONArray jsonArray) {
        if (getActivity() != null) {
            JSONObject jsonObject;

            // Child 0 is kept as the header row and every other row is removed, so each update
            // replaces the rows instead of appending; with one child or none, nothing is removed.
            int count = ll.getChildCount();
            if (count > 1) {
                ll.removeViews(1, count - 1);
            }
            TableLayout.LayoutParams tl = new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            // Cells have width 0 and share the row by weight. In a data row the name gets 3 and
            // runs, balls, fours and sixes 1 each, with SR 1.3, so the name takes 3/8.3, about 36%
            // of the width.
            TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f);
            TableRow tr;
            TextView name, runs, balls, fours, sixes, SR;
            // length is never negative, so this is the empty-array case: one placeholder row with
            // "--" in all six cells.
            if (jsonArray.length() <= 0) {
                tr = new TableRow(getActivity());
                name = new TextView(getActivity());
                tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 8f));
                name.setPadding(5, 5, 5, 5);
                // Placeholder cells keep the default text colour; only the name gets toggleColor
                // here.
                name.setTextColor(getActivity().getResources().getColor(R.color.toggleColor));
                name.setText("--");
                name.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,3f));
                runs = new TextView(getActivity());
                runs.setLayoutParams(params);
                runs.setGravity(Gravity.CENTER);
                runs.setText("--");
                runs.setPadding(5, 5, 5, 5);
                runs.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1f));

                balls = new TextView(getActivity());
                balls.setLayoutParams(params);
                balls.setGravity(Gravity.CENTER);
                balls.setPadding(5, 5, 5, 5);
                balls.setText("--");
                balls.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1f));

                fours = new TextView(getActivity());
                fours.setLayoutParams(params);
                fours.setGravity(Gravity.CENTER);
                fours.setPadding(5, 5, 5, 5);
                fours.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1f));
                fours.setText("--");

                sixes = new TextView(getActivity());
                sixes.setLayoutParams(params);
                sixes.setGravity(Gravity.CENTER);
                sixes.setPadding(5, 5, 5, 5);
                sixes.setText("--");
                sixes.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1f));
                SR = new TextView(getActivity());
                SR.setLayoutParams(params);
                SR.setGravity(Gravity.CENTER);
                SR.setText("--");
                SR.setPadding(5, 5, 5, 5);
                SR.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1f));

                tr.addView(name);
                tr.addView(runs);
                tr.addView(balls);
                tr.addView(fours);
                tr.addView(sixes);
                tr.addView(SR);
                ll.addView(tr, tl);
            } else {
                // Every getString runs before any addView, so an element that is not an object or
                // lacks a key adds no row; the loop prints the error and goes on to the next
                // player.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        jsonObject = jsonArray.getJSONObject(i);
                        tr = new TableRow(getActivity());
                        name = new TextView(getActivity());
                        tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 8.3f));
                        name.setPadding(5, 5, 5, 5);
                        name.setTextColor(getActivity().getResources().getColor(R.color.toggleColor));
                        name.setText(jsonObject.getString("name"));
                        name.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,3f));
                        runs = new TextView(getActivity());
                        runs.setLayoutParams(params);
                        runs.setGravity(Gravity.CENTER);
                        runs.setText(jsonObject.getString("runs"));
                        runs.setTextColor(color);
                        runs.setPadding(5, 5, 5, 5);
                        runs.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1f));
                        balls = new TextView(getActivity());
                        balls.setLayoutParams(params);
                        balls.setGravity(Gravity.CENTER);
                        balls.setPadding(5, 5, 5, 5);
                        balls.setText(jsonObject.getString("balls_faced"));
                        balls.setTextColor(color);
                        balls.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1f));
                        fours = new TextView(getActivity());
                        fours.setLayoutParams(params);
                        fours.setGravity(Gravity.CENTER);
                        fours.setTextColor(color);
                        fours.setPadding(5, 5, 5, 5);
                        fours.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1f));
                        fours.setText(jsonObject.getString("fours"));

                        sixes = new TextView(getActivity());
                        sixes.setLayoutParams(params);
                        sixes.setGravity(Gravity.CENTER);
                        sixes.setTextColor(color);
                        sixes.setPadding(5, 5, 5, 5);
                        sixes.setText(jsonObject.getString("sixes"));
                        sixes.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1f));
                        SR = new TextView(getActivity());
                        SR.setLayoutParams(params);
                        SR.setGravity(Gravity.CENTER);
                        SR.setTextColor(color);
                        SR.setText(jsonObject.getString("strike_rate"));
                        SR.setPadding(5, 5, 5, 5);
                        // SR gets weight 1.3 here but 1 in the placeholder row, so data rows total
                        // 8.3 and the placeholder totals 8.
                        SR.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1.3f));

                        tr.addView(name);
                        tr.addView(runs);
                        tr.addView(balls);
                        tr.addView(fours);
                        tr.addView(sixes);
                        tr.addView(SR);
                        ll.addView(tr, tl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void createTableRow_Bowler(TableLayout ll, JSONArray jsonArray) {
        if (getActivity() != null) {
            JSONObject jsonObject;
            // Same header-keeping cleanup as the batsman table: rows from index 1 on are removed
            // before rebuilding.
            int count = ll.getChildCount();
            if (count > 1) {
                ll.removeViews(1, count - 1);
            }
            TableLayout.LayoutParams tl = new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f);
            TableRow tr;
            TextView name, overs, maidens, runsConceded, wickets, econ;
            // Empty bowlers array: a single "--" row across the six columns.
            if (jsonArray.length() <= 0) {
                tr = new TableRow(getActivity());
                name = new TextView(getActivity());
                tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 8.3f));
                name.setPadding(5, 5, 5, 5);
                name.setTextColor(getActivity().getResources().getColor(R.color.toggleColor));
                name.setText("--");
                name.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,3f));
                overs = new TextView(getActivity());
                overs.setLayoutParams(params);
                overs.setGravity(Gravity.CENTER);
                overs.setText("--");
                overs.setPadding(5, 5, 5, 5);
                overs.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1f));
                maidens = new TextView(getActivity());
                maidens.setLayoutParams(params);
                maidens.setGravity(Gravity.CENTER);
                maidens.setPadding(5, 5, 5, 5);
                maidens.setText("--");
                maidens.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));
                runsConceded = new TextView(getActivity());
                runsConceded.setLayoutParams(params);
                runsConceded.setGravity(Gravity.CENTER);
                runsConceded.setPadding(5, 5, 5, 5);
                runsConceded.setText("--");
                runsConceded.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));

                wickets = new TextView(getActivity());
                wickets.setLayoutParams(params);
                wickets.setGravity(Gravity.CENTER);
                wickets.setPadding(5, 5, 5, 5);
                wickets.setText("--");
                wickets.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1f));

                econ = new TextView(getActivity());
                econ.setLayoutParams(params);
                econ.setGravity(Gravity.CENTER);
                econ.setText("--");
                econ.setPadding(5, 5, 5, 5);
                // In the placeholder row econ is weighted 1.3, but in data rows it is weighted 1,
                // where the name takes 3/8, or 37.5% of the width.
                econ.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1.3f));

                tr.addView(name);
                tr.addView(overs);
                tr.addView(maidens);
                tr.addView(runsConceded);
                tr.addView(wickets);
                tr.addView(econ);
                ll.addView(tr, tl);
            } else {
                // A bowler whose object lacks any of the six keys is skipped whole, because the
                // exception comes before the row is added.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        jsonObject = jsonArray.getJSONObject(i);
                        tr = new TableRow(getActivity());
                        name = new TextView(getActivity());
                        tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 8f));
                        name.setPadding(5, 5, 5, 5);
                        name.setTextColor(getActivity().getResources().getColor(R.color.toggleColor));
                        name.setText(jsonObject.getString("name"));
                        name.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,3f));
                        overs = new TextView(getActivity());
                        overs.setLayoutParams(params);
                        overs.setGravity(Gravity.CENTER);
                        overs.setTextColor(color);
                        overs.setText(jsonObject.getString("overs"));
                        overs.setPadding(5, 5, 5, 5);
                        overs.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1f));
                        maidens = new TextView(getActivity());
                        maidens.setLayoutParams(params);
                        maidens.setGravity(Gravity.CENTER);
                        maidens.setTextColor(color);
                        maidens.setPadding(5, 5, 5, 5);
                        maidens.setText(jsonObject.getString("maidens"));
                        maidens.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1f));
                        runsConceded = new TextView(getActivity());
                        runsConceded.setLayoutParams(params);
                        runsConceded.setGravity(Gravity.CENTER);
                        runsConceded.setTextColor(color);
                        runsConceded.setPadding(5, 5, 5, 5);
                        runsConceded.setText(jsonObject.getString("runs_conceded"));
                        runsConceded.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1f));

                        wickets = new TextView(getActivity());
                        wickets.setLayoutParams(params);
                        wickets.setTextColor(color);
                        wickets.setGravity(Gravity.CENTER);
                        wickets.setPadding(5, 5, 5, 5);
                        wickets.setText(jsonObject.getString("wickets"));
                        wickets.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1f));
                        econ = new TextView(getActivity());
                        econ.setLayoutParams(params);
                        econ.setGravity(Gravity.CENTER);
                        econ.setTextColor(color);
                        econ.setText(jsonObject.getString("econ"));
                        econ.setPadding(5, 5, 5, 5);
                        econ.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1f));

                        tr.addView(name);
                        tr.addView(overs);
                        tr.addView(maidens);
                        tr.addView(runsConceded);
                        tr.addView(wickets);
                        tr.addView(econ);
                        ll.addView(tr, tl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    //error scenario: shows the message and, unless it is a no-feeds case, a retry button
    public void handleErrorScenario(String message, boolean isFeeds) {
        // Hides the spinner so callers on every failure path need not do it themselves.
        progressBar_Loading.setVisibility(View.GONE);
        // The message view sits inside the error panel, while the retry button is looked up from
        // the whole fragment view.
        final TextView textView = noConnectivity.findViewById(R.id.tryAgain);
        textView.setText(message);
        noConnectivity.setVisibility(View.VISIBLE);
        tryAgain = view.findViewById(R.id.tryAgainButton);
        // isFeeds true means the reply had no data, so there is nothing to retry and the button is
        // hidden.
        if (isFeeds) {
            tryAgain.setVisibility(View.GONE);
        } else {
            tryAgain.setVisibility(View.VISIBLE);
            // Each call sets a new listener in place of the old one, so one click starts one
            // fetch.
            tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getLiveMatchDetails();
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible acts here; becoming invisible leaves the polling chain
        // running until onPause or onDestroy.
        if (isVisibleToUser) {
            // Fetches at once; getLiveMatchDetails returns early while the fragment is detached.
            getLiveMatchDetails();
            if (getActivity() != null) {
                if (newHandler != null) {
                    // The previous chain is cancelled only while the fragment is attached.
                    newHandler.removeCallbacks(newRunnable);
                }
            }
            // new Handler() binds to the calling thread's Looper and replaces the field, so
            // onPause, onResume and onDestroy act on this chain from now on.
            newHandler = new Handler();
            newRunnable = new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        getLiveMatchDetails();
                    }
                    // Reposting happens even when there is no activity, so the chain runs until
                    // onPause (until onResume) or onDestroy removes it.
                    newHandler.postDelayed(this, BaseUrls.time_interval);
                }
            };
            // The first poll comes one interval after the immediate fetch above.
            newHandler.postDelayed(newRunnable, BaseUrls.time_interval);
        }
    }

    @Override
    public void onDestroy() {
        // The polling chain is removed only while the fragment is still attached when onDestroy
        // runs.
        if (getActivity() != null) {
            if (newHandler != null) {
                newHandler.removeCallbacks(newRunnable);
            }
        }
        super.onDestroy();
    }

    /**
     * Fetches the match-info endpoint and, on a 200 reply with a non-empty body, re-parses the
     * resultPreserve argument rather than the reply and starts a new countdown from its time.
     */
    private void getPlayerInfo() {
        if (getActivity() == null) {
            return;
        }
        if (Connectivity.isConnected(getActivity())) {
            Log.e("<==e==========URL", "===============>" + BaseUrls.GET_ALL_MATCH_INFO + match_id + BaseUrls.GET_ALL_MATCH_INFO1 + "/");
            new Get_AsyncTask() {
                @Override
                public void onPostExecute(String result) {
                    if (getResponseCode() == 200) {
                        Log.e("<============SUCCESS : ", "RESULT=============>" + result);
                        if (Util.isNotEmpty(result)) {
                            try {
                                resultParsed = new JSONObject(resultPreserve);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            matches = ParseJSONObject.parseMatchInfo(resultParsed);
                            countDownStart(matches.getTime());
                        }
                    }
                }
            }.execute(BaseUrls.GET_ALL_MATCH_INFO + match_id + BaseUrls.GET_ALL_MATCH_INFO1);
        }
    }

    /**
     * The number is parsed through the lenient "mm" pattern, so it is read as minutes and rolled
     * into hours: 90 gives "01:30", and 1500 (25 hours) gives "01:00". Parsing and formatting both
     * use the default time zone, so the offset cancels; a ParseException returns "".
     */
    public static String parseTime(long milliseconds) {
        SimpleDateFormat inFormat = new SimpleDateFormat("mm");
        String currentTime = "";
        try {
            Date date = inFormat.parse(String.valueOf(milliseconds));
            SimpleDateFormat outFormat = new SimpleDateFormat("HH:mm");
            currentTime = outFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currentTime;
    }

    /**
     * Created with the fragment instance and shared by countDownStart, onResume and onStop.
     */
    private Handler handler = new Handler();
    private Runnable runnable;

    // ticks every second, showing the time left until the match start (UTC)
    private void countDownStart(String EVENT_DATE_TIME) {
        // The runnable captures EVENT_DATE_TIME, which must match yyyy-MM-dd HH:mm:ss and is taken
        // as UTC.
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Rescheduling comes first, so a parse failure or any other exception still
                    // leaves the next tick queued, and the countdown retries every second until
                    // onStop.
                    handler.postDelayed(this, 1000);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date event_date = dateFormat.parse(EVENT_DATE_TIME);
                    Date current_date = new Date();
                    // "Not after" includes the exact start instant, where diff is 0 and every
                    // field shows 00.
                    if (!current_date.after(event_date)) {
                        long diff = event_date.getTime() - current_date.getTime();
                        // Worked example: diff 93,784,000 ms gives Days 1, Hours 26 % 24 = 2,
                        // Minutes 1563 % 60 = 3 and Seconds 93784 % 60 = 4.
                        long Days = diff / (24 * 60 * 60 * 1000);
                        long Hours = diff / (60 * 60 * 1000) % 24;
                        long Minutes = diff / (60 * 1000) % 60;
                        long Seconds = diff / 1000 % 60;
                        Log.e("currentDare", "" + diff);
                        timeTxtView.setText("Stay Tuned");
                        if (Days == 0) {
                            // Once Days reaches 0 the day block is hidden, and nothing here shows
                            // it again.
                            dayLinear.setVisibility(View.GONE);
                        }
                        linearLayout.setVisibility(View.VISIBLE);
                        dayTv.setText(String.format("%02d", Days));
                        hourTv.setText(String.format("%02d", Hours));
                        minTv.setText(String.format("%02d", Minutes));
                        secTv.setText(String.format("%02d", Seconds));
                    } else {
                        // Cancels the tick queued at the top of this run, which ends the chain;
                        // the panel keeps its last values.
                        handler.removeCallbacks(runnable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A delay of 0 runs the first tick on the next pass of the Looper, not inside this call.
        handler.postDelayed(runnable, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        // This stops the countdown until onResume. countDownStart is called only from
        // onCreateView and getPlayerInfo.
        handler.removeCallbacks(runnable);
    }

}
