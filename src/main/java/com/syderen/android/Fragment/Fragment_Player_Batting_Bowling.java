/*
 * Fetches a player's batting and bowling statistics and shows them as a table with one row per
 * statistic and columns for Test, ODI and T20I. onCreateView reads the "pid" argument, looks up
 * the views and starts the request. The async callback parses the "response" object into
 * per-format JSONObject fields, then calls createTableRow("bat"). Each rebuild keeps the header
 * row, then for every label in a string array creates a row and calls addBattting or addBowling.
 * Those map the row index to a JSON key, and setStatsTable and checkObjNull write the value into
 * that row's cells. The cells live in the shared fields test, odi and t20, so each must be filled
 * after its row creates it and before the next row replaces it.
 */
package com.syderen.android.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syderen.android.CustomClasses.Connectivity;
import com.syderen.android.CustomClasses.Constant;
import com.syderen.android.CustomClasses.Util;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Player_Batting_Bowling extends Fragment {

    SharedPreferences sharedPreferences;
    String theme;
    /**
     * Text colour for the value cells. It is colorBlack2 by default and colorLightGrey3 under the
     * dark theme, and it is fixed in initializeAttributes before any table is built.
     */
    int color;
    String pid, player_info;
    View progressBar_Loading;
    View noConnectivity;
    Button tryAgain;
    TableLayout tableLayout;

    /**
     * The value cells of the row being built. createTableRow reassigns them for every row, and
     * setStatsTable writes into whichever views they hold at that moment.
     */
    TextView test, ipl, odi, t20;
    RadioButton batting, bowling;
    RadioGroup toggle;

    /**
     * Per-format stat objects. Each stays null unless the response carries that key as an object,
     * and checkObjNull turns a null into "--" for the whole column. batting_test also serves as
     * the "already loaded" check in setUserVisibleHint.
     */
    JSONObject batting_test, batting_odi, batting_ttwenty, batting_ipl;
    JSONObject bowling_test, bowling_odi, bowling_ttwenty, bowling_ipl;
    View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_player_batting, null);
        // The arguments must carry "pid", because it is concatenated into the stats URL.
        pid = getArguments().getString("pid");
        initializeAttributes();
        return view;
    }

    private void initializeAttributes() {
        tableLayout = (TableLayout) view.findViewById(R.id.tableLayout);
        batting = (RadioButton) view.findViewById(R.id.batting);
        bowling = (RadioButton) view.findViewById(R.id.bowling);
        toggle = (RadioGroup) view.findViewById(R.id.toggle);
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        // The spinner is shown before the request so the table area is not left blank while
        // loading.
        progressBar_Loading.setVisibility(View.VISIBLE);
        progressBar_Loading.bringToFront();
        noConnectivity = view.findViewById(R.id.noConnectivity);

        color = getActivity().getResources().getColor(R.color.colorBlack2);
        sharedPreferences = getActivity().getSharedPreferences(Constant.SYDEREN, Context.MODE_PRIVATE);

        // The "theme" preference defaults to "default", and only "dark" (compared ignoring case)
        // switches the colours and the toggle outline.
        theme = sharedPreferences.getString("theme", "default");
        if (theme.equalsIgnoreCase("dark")) {
            color = getActivity().getResources().getColor(R.color.colorLightGrey3);
            toggle.setBackground(getActivity().getResources().getDrawable(R.drawable.green_outline_dark));
        } else {
            toggle.setBackground(getActivity().getResources().getDrawable(R.drawable.green_outline));
        }

        // Each listener swaps the highlight between the two buttons and rebuilds the table. The
        // "bat" and "bowl" tags are the values that createTableRow and setStatsTable test for.
        batting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bowling.setTextColor(getActivity().getResources().getColor(R.color.toggleColor));
                batting.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
                createTableRow("bat");

            }
        });
        bowling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                batting.setTextColor(getActivity().getResources().getColor(R.color.toggleColor));
                bowling.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
                createTableRow("bowl");
            }
        });
        // Batting starts highlighted to match the batting table that parsePlayer_info builds
        // first.
        bowling.setTextColor(getActivity().getResources().getColor(R.color.toggleColor));
        batting.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));

        // The request starts as soon as the views and listeners are wired.
        getPlayerInfo();
    }

    private void getPlayerInfo() {

        // With no attached activity, neither branch runs, so no request is sent and no error is
        // shown. With an activity but no connection, the spinner is hidden and the noConnection
        // message appears.
        if (getActivity() != null && Connectivity.isConnected(getActivity())) {
            progressBar_Loading.setVisibility(View.VISIBLE);
            progressBar_Loading.bringToFront();
            // The URL is GET_PLAYER_PROFILE, then the pid, then GET_PLAYER_STATS.
            String url = BaseUrls.GET_PLAYER_PROFILE + pid + BaseUrls.GET_PLAYER_STATS;
            Log.e("<============URL", "===============>" + url);
            new Get_AsyncTask() {
                @Override
                public void onPostExecute(String result) {
                    // Both panels are hidden first, so a successful retry clears an earlier error
                    // panel before the table is drawn.
                    progressBar_Loading.setVisibility(View.GONE);
                    noConnectivity.setVisibility(View.GONE);
                    // Only a 200 response whose body passes Util.isNotEmpty is parsed; everything
                    // else shows the generic error.
                    if (getResponseCode() == 200) {
                        if (Util.isNotEmpty(result)) {
                            parsePlayer_info(result);
                        } else {
                            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "");
                        }
                    } else {
                        handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "");
                    }

                }
            }.execute(url);
        } else if (getActivity() != null) {
            progressBar_Loading.setVisibility(View.GONE);
            handleErrorScenario(getActivity().getResources().getString(R.string.noConnection));
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The tab reloads when it becomes visible while batting_test is still null. Because
        // batting_test is set only when the response has a batting "test" object, a player without
        // one is fetched again on every such visibility change.
        if (isVisibleToUser && batting_test == null) {
            getPlayerInfo();
        }
    }
    /**
     * Puts the message in the panel's tryAgain text and shows the panel. The retry button's
     * listener is replaced on each call and re-runs getPlayerInfo.
     */
    public void handleErrorScenario(String error) {
        progressBar_Loading.setVisibility(View.GONE);
        TextView tryAgainText = (TextView) noConnectivity.findViewById(R.id.tryAgain);
        tryAgainText.setText(error);
        noConnectivity.setVisibility(View.VISIBLE);
        tryAgain = (Button) view.findViewById(R.id.tryAgainButton);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPlayerInfo();
            }
        });
    }
    /**
     * Expects {"response":{"batting":{...},"bowling":{...}}}, where each group may hold "test",
     * "odi", "t20i" and "t20" objects. A key is taken only when its value is a JSONObject, so a
     * null, array or missing key leaves the field as it was, including values kept from an earlier
     * load.
     */
    private void parsePlayer_info(String result) {
        try {
            JSONObject json = new JSONObject(result);

            // If "response" is missing or is not an object, JSONException jumps to the catch. That
            // only logs, so no table is built and the spinner is already hidden.
            json = json.getJSONObject("response");
            JSONObject block;
            if (json.has("batting") && json.get("batting") instanceof JSONObject) {
                block = json.getJSONObject("batting");
                if (block.has("test") && block.get("test") instanceof JSONObject) {
                    batting_test = block.getJSONObject("test");
                }
                if (block.has("odi") && block.get("odi") instanceof JSONObject) {
                    batting_odi = block.getJSONObject("odi");
                }
                // "t20i" feeds the ttwenty fields shown in the T20I column; "t20" is stored in the
                // ipl fields.
                if (block.has("t20i") && block.get("t20i") instanceof JSONObject) {
                    batting_ttwenty = block.getJSONObject("t20i");
                }
                if (block.has("t20") && block.get("t20") instanceof JSONObject) {
                    batting_ipl = block.getJSONObject("t20");
                }
            }
            if (json.has("bowling") && json.get("bowling") instanceof JSONObject) {
                block = json.getJSONObject("bowling");
                if (block.has("test") && block.get("test") instanceof JSONObject) {
                    bowling_test = block.getJSONObject("test");
                }
                if (block.has("odi") && block.get("odi") instanceof JSONObject) {
                    bowling_odi = block.getJSONObject("odi");
                }

                if (block.has("t20i") && block.get("t20i") instanceof JSONObject) {
                    bowling_ttwenty = block.getJSONObject("t20i");
                }
                if (block.has("t20") && block.get("t20") instanceof JSONObject) {
                    bowling_ipl = block.getJSONObject("t20");
                }
            }
            // The batting table is built first, matching the default highlight set in
            // initializeAttributes.
            createTableRow("bat");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * A null object writes "--". Otherwise the key's string value goes through Util.isEmptyWhole.
     * If the key is missing, the JSONException is only logged and the new cell keeps its initial
     * empty text.
     */
    public void checkObjNull(JSONObject object, TextView tv, String title) {
        if (object != null) {
            try {
                tv.setText(Util.isEmptyWhole(object.getString(title)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            tv.setText("--");
        }
    }
    /**
     * title is the JSON key for this row. Any tag other than "bat" reads the bowling objects. The
     * same key fills all three cells of the current row.
     */
    public void setStatsTable(String title, String battingOrBowling) {
        if (battingOrBowling == "bat") {
            checkObjNull(batting_test, test, title);
            checkObjNull(batting_odi, odi, title);
            checkObjNull(batting_ttwenty, t20, title);

        } else {
            checkObjNull(bowling_test, test, title);
            checkObjNull(bowling_odi, odi, title);
            checkObjNull(bowling_ttwenty, t20, title);
        }
    }
    /**
     * The row index maps to a batting key, and the order must line up with the statistics_batting
     * labels. For example, i=2 reads "runs" into the row labelled names[2]. An index past 13
     * matches no branch, so that row's cells stay empty.
     */
    public void addBattting(String battingOrBowling, int i){
        if(i==0) setStatsTable("matches",battingOrBowling);
        else if(i==1) setStatsTable("innings",battingOrBowling);else if(i==2) setStatsTable("runs",battingOrBowling);else if(i==3) setStatsTable("balls",battingOrBowling);
        else if(i==4) setStatsTable("highest",battingOrBowling);else if(i==5) setStatsTable("average",battingOrBowling);else if(i==6) setStatsTable("strike",battingOrBowling);
        else if(i==7) setStatsTable("notout",battingOrBowling);else if(i==8) setStatsTable("run4",battingOrBowling);else if(i==9) setStatsTable("run6",battingOrBowling);
        else if(i==10) setStatsTable("run50",battingOrBowling);else if(i==11) setStatsTable("run100",battingOrBowling);else if(i==12) setStatsTable("catches",battingOrBowling);
        else if(i==13) setStatsTable("stumpings",battingOrBowling);
    }
    /**
     * Same mapping for bowling, in the order of statistics_bowling. For example, i=6 reads "econ"
     * and i=8 reads "bestinning". Indexes past 12 leave the cells empty.
     */
    public void addBowling(String battingOrBowling, int i){
        if(i==0) setStatsTable("matches",battingOrBowling);else if(i==1) setStatsTable("innings",battingOrBowling);else if(i==2) setStatsTable("balls",battingOrBowling);
        else if(i==3) setStatsTable("runs",battingOrBowling);else if(i==4) setStatsTable("wickets",battingOrBowling);else if(i==5) setStatsTable("average",battingOrBowling);
        else if(i==6) setStatsTable("econ",battingOrBowling);else if(i==7) setStatsTable("strike",battingOrBowling);else if(i==8) setStatsTable("bestinning",battingOrBowling);
        else if(i==9) setStatsTable("bestmatch",battingOrBowling);else if(i==10) setStatsTable("wicket4i",battingOrBowling);else if(i==11) setStatsTable("wicket5i",battingOrBowling);
        else if(i==12) setStatsTable("wicket10m",battingOrBowling);
    }

    /**
     * Rebuilds the whole table for the given mode. It does nothing when the fragment has no
     * activity.
     */
    public void createTableRow(String battingOrBowling) {
        int i;
        if (getActivity() != null) {
            String[] names = getActivity().getResources().getStringArray(R.array.statistics_batting);
            if(battingOrBowling == "bowl") names = getActivity().getResources().getStringArray(R.array.statistics_bowling);
            // Keep the header row, drop the previous stat rows
            int count = tableLayout.getChildCount();
            // Child 0 is the header. For example, with 15 children the call removeViews(1, 14)
            // leaves only the header before the new rows are added.
            if (count > 1) {
                tableLayout.removeViews(1, count - 1);
            }
            // Each row has weights 1.5 for the name cell and 1 for each of the three value cells,
            // so the name cell takes 1.5/4.5, one third of the width. All value cells share this
            // single params object.
            TableRow.LayoutParams value_param = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1f);
            value_param.setMargins(3, 10, 0, 10);

            TableRow.LayoutParams stats_param = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1.5f);
            value_param.setMargins(3, 10, 0, 10);


            for (i = 0; i < names.length; i++) {
                //Set the table row Layout
                TableRow statsRow = new TableRow(getActivity());
                TableRow.LayoutParams params = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,5.0f);
                statsRow.setLayoutParams(params);
                statsRow.setPadding(5, 5, 5, 5);


                TextView statsName;
                statsName = new TextView(getActivity());
                statsName.setLayoutParams(stats_param);
                statsName.setGravity(Gravity.START);
                statsName.setPadding(15,5,5,5);
                statsName.setTextColor(getActivity().getResources().getColor(R.color.toggleColor));
                statsName.setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.text_size_4));


                // The new cells are assigned to the shared fields before addBattting or addBowling
                // runs, so setStatsTable writes into this row's views and not the previous row's.
                test = new TextView(getActivity());
                test.setLayoutParams(value_param);
                test.setGravity(Gravity.START);
                test.setTextColor(color);
                test.setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.text_size_4));
                test.setPadding(15,5,5,5);

                odi = new TextView(getActivity());
                odi.setLayoutParams(value_param);
                odi.setGravity(Gravity.START);
                odi.setTextColor(color);
                odi.setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.text_size_4));
                odi.setPadding(15,5,5,5);

                t20 = new TextView(getActivity());
                t20.setLayoutParams(value_param);
                t20.setGravity(Gravity.START);
                t20.setTextColor(color);
                t20.setPadding(15,5,5,5);
                t20.setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.text_size_4));




                statsName.setText(names[i]);
                // Fills the three value cells of this row before the row is attached.
                if(battingOrBowling == "bat") addBattting(battingOrBowling, i);
                else addBowling(battingOrBowling,i);

                statsRow.addView(statsName);
                statsRow.addView(test);
                statsRow.addView(odi);
                statsRow.addView(t20);

                // Rows are appended after the header in label order.
                tableLayout.addView(statsRow, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

}
