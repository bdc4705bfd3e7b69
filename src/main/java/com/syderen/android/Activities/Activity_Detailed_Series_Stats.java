/*
 * Shows one series' player or team statistics as a table whose columns depend on the chosen stat
 * type. onCreate reads the series id, stat type and game format from the launching intent. It then
 * calls initializeAttributes, which wires the views and the type spinner and calls getStats to
 * fetch the stats with Get_AsyncTask. A successful, non-empty response goes to identifySearchType,
 * which clears the table and picks a header, a ParseJSONObject parser and a row builder for the
 * current searchType; failures go to handleErrorScenario, whose retry button calls getStats again.
 * Picking a spinner entry replaces searchType and repeats the fetch.
 */
package com.syderen.android.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syderen.android.CustomClasses.Connectivity;
import com.syderen.android.CustomClasses.Constant;
import com.syderen.android.CustomClasses.ParseJSONObject;
import com.syderen.android.CustomClasses.Theme_Change;
import com.syderen.android.Model.Data;
import com.syderen.android.Model.Player_Stats;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_AsyncTask;

import java.util.ArrayList;

/**
 * Fields carry state between callbacks: cid, searchType and game_format form the request URL,
 * searchType also chooses the table layout when the response arrives, and color is the
 * theme-dependent text color for value cells.
 */
public class Activity_Detailed_Series_Stats extends AppCompatActivity {

    View progressBar_Loading;
    TableLayout tableLayout;
    String theme;
    /**
     * Text color for value cells and the "No Stats" cell, set in initializeAttributes from the
     * saved theme before any row is built.
     */
    int color;
    String[] headerArray = new String[5];
    /**
     * Holds the list parsed by identifySearchType for the latest response; each response replaces
     * it.
     */
    ArrayList<Player_Stats> player_stats = null;
    SharedPreferences sharedPreferences;
    View noConnectivity = null;
    /**
     * Stat type string; it must equal one of identifySearchType's case labels for a table to be
     * drawn, and displayUserData overwrites it whenever the spinner selection changes.
     */
    String searchType;
    String searchName;
    String seriesName;
    String cid;
    String game_format;
    SwipeRefreshLayout swipeRefresh;
    Spinner spinner;
    private Button tryAgain;
    /**
     * Cell layout params shared by every row built here: textParam (weight 1) for the four value
     * columns and textParam1 (weight 3) for the name column, so the first column is wider. Every
     * cell reuses the same instance, so the margins set on it in onCreate apply to all cells.
     */
    TableRow.LayoutParams textParam = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
    TableRow.LayoutParams textParam1 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3.0f);
    TableRow.LayoutParams textParam3 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.4f);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme_Change.setTheme runs before super.onCreate and setContentView so the chosen theme
        // is in place when the layout is inflated.
        Theme_Change.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_stats);
        // Margins must be set here, before initializeAttributes triggers getStats and any row uses
        // these params; each gets 10 px above and below, and textParam1 also indents the name
        // column by 10 px on the left.
        textParam.setMargins(0, 10, 0, 10);
        textParam1.setMargins(10, 10, 0, 10);
        textParam3.setMargins(0, 10, 0, 10);
        ActionBar actionBar = getSupportActionBar();
        Intent intent = getIntent();
        if (!intent.equals("") && !intent.equals(null)) {
            // Extras are read only when both searchType and cid are present; otherwise these
            // fields stay unset and the bar shows the generic "Series" title.
            if (intent.hasExtra("searchType") && intent.hasExtra("cid")) {
                cid = intent.getStringExtra("cid");
                searchType = intent.getStringExtra("searchType");
                searchName = intent.getStringExtra("searchName");
                seriesName = intent.getStringExtra("seriesName");
                game_format = intent.getStringExtra("game_format");
                actionBar.setTitle(seriesName);
            } else {
                actionBar.setTitle("Series");
            }
        } else {
            actionBar.setTitle("Series");
        }
        // Enables the up arrow; onSupportNavigateUp handles it by calling finish() on this screen.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        initializeAttributes();
    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Order matters here: color and all views must be set before initializeSpinner and getStats,
     * because the fetch callbacks and the row builders read them.
     */
    private void initializeAttributes() {
        color = getResources().getColor(R.color.colorBlack1);
        sharedPreferences = getSharedPreferences(Constant.SYDEREN, MODE_PRIVATE);
        // Only a stored theme equal to "dark", ignoring case, switches value text to
        // colorLightGrey3; a missing key falls back to "default" and keeps colorBlack1.
        theme = sharedPreferences.getString("theme", "default");
        if (theme.equalsIgnoreCase("dark")) {
            color = getResources().getColor(R.color.colorLightGrey3);
        }
        progressBar_Loading = findViewById(R.id.progressBar_Loading);
        tableLayout = (TableLayout) findViewById(R.id.tableLayout);
        noConnectivity = findViewById(R.id.noConnectivity);
        spinner = (Spinner) findViewById(R.id.spinner);
        initializeSpinner();
        getStats();
    }

    /**
     * Called from the spinner listener: the selected Data's content becomes the new stat type and
     * the stats are fetched again, so header and rows follow the new type.
     */
    private void displayUserData(Data data) {
        searchType = data.getContent();
        getStats();
    }

    /**
     * Compares each item's stat type with searchType and selects the first match; titles repeat
     * across groups, types do not. If nothing matches, including when searchType is null, the
     * adapter's default first item stays selected.
     */
    private void selectSpinnerValue(Spinner spinner, String searchType) {
        for (int i = 0; i < spinner.getCount(); i++) {
            String itemType = ((Data) spinner.getItemAtPosition(i)).getContent();
            if (itemType.equals(searchType)) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Spinner entries come from ParseJSONObject.createSpinner; each Data's content is a stat type
     * that getStats sends in the URL and identifySearchType switches on.
     */
    private void initializeSpinner() {
        ArrayList<Data> data = ParseJSONObject.createSpinner();
        ArrayAdapter<Data> adapter = new ArrayAdapter<Data>(this, android.R.layout.simple_spinner_item, data);
        adapter.setDropDownViewResource(R.layout.custom_spinner_item);
        spinner.setAdapter(adapter);
        // Preselects the entry of the intent's stat type before the listener is attached.
        selectSpinnerValue(spinner, searchType);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Fires on each selection: the chosen entry's stat type is applied and the table
            // refetched through displayUserData.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // parent.getSelectedItem() is the entry at position. The view is the closed
                // spinner's TextView from simple_spinner_item, recolored with toggleColor to mark
                // the current choice.
                Data data = (Data) parent.getSelectedItem();
                ((TextView) view).setTextColor(getResources().getColor(R.color.toggleColor));
                displayUserData(data);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Checks connectivity first; without it no request is sent and the error panel shows the
     * noConnection text. With it, the progress view is shown and brought in front of the table,
     * and the URL is built by concatenating GET_SERIES_STATS1, cid, GET_SERIES_STATS2, searchType,
     * GET_SERIES_STATS3, game_format and GET_SERIES_STATS4 in that order.
     */
    public void getStats() {
        if (Connectivity.isConnected(Activity_Detailed_Series_Stats.this)) {
            progressBar_Loading.setVisibility(View.VISIBLE);
            progressBar_Loading.bringToFront();
            Log.e("<==e==========URL", "===============>" + BaseUrls.GET_SERIES_STATS1 + cid + BaseUrls.GET_SERIES_STATS2 + searchType + BaseUrls.GET_SERIES_STATS3 + game_format + BaseUrls.GET_SERIES_STATS4 + "/");
            new Get_AsyncTask() {
                @Override
                public void onPostExecute(String result) {
                    // After the request ends, the error panel is hidden and the table shown before
                    // the response is judged, so a following handleErrorScenario call can hide the
                    // table again.
                    noConnectivity.setVisibility(View.GONE);
                    tableLayout.setVisibility(View.VISIBLE);
                    // Only status 200 with a non-empty body is rendered; a 200 with an empty body
                    // shows noFeedsAvailable, and any other status shows somethingWrong.
                    if (getResponseCode() == 200) {
                        Log.e("<============SUCCESS : ", "RESULT=============>" + result);
                        if (!result.equals(null) && !result.isEmpty()) {
                            identifySearchType(result);
                        } else {
                            handleErrorScenario(Activity_Detailed_Series_Stats.this.getResources().getString(R.string.noFeedsAvailable));
                        }
                    } else {
                        handleErrorScenario(Activity_Detailed_Series_Stats.this.getResources().getString(R.string.somethingWrong));
                    }
                    // Reached on every branch, so the progress view is hidden even after
                    // handleErrorScenario has already hidden it.
                    progressBar_Loading.setVisibility(View.GONE);
                }
            }.execute(BaseUrls.GET_SERIES_STATS1 + cid + BaseUrls.GET_SERIES_STATS2 + searchType + BaseUrls.GET_SERIES_STATS3 + game_format + BaseUrls.GET_SERIES_STATS4);
        } else {
            // Offline path: the progress view is hidden and the error panel shown with its retry
            // button.
            progressBar_Loading.setVisibility(View.GONE);
            handleErrorScenario(this.getResources().getString(R.string.noConnection));
        }
    }

    /**
     * Swaps the table for the noConnectivity panel and puts message into that panel's TextView
     * with id tryAgain. The tryAgainButton is looked up in the activity layout, and setting its
     * click listener replaces any earlier one, so repeated errors still leave a single retry that
     * calls getStats.
     */
    public void handleErrorScenario(String message) {
        tableLayout.setVisibility(View.GONE);
        progressBar_Loading.setVisibility(View.GONE);
        ((TextView) noConnectivity.findViewById(R.id.tryAgain)).setText(message);
        tableLayout.setVisibility(View.GONE);
        noConnectivity.setVisibility(View.VISIBLE);
        tryAgain = (Button) findViewById(R.id.tryAgainButton);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getStats();
            }
        });
    }

    /**
     * Rebuilds the table for the current searchType from a raw response. Every render adds a
     * header row plus either data rows or one "No Stats" row, so an earlier render always leaves
     * at least two children, and they are all removed here before the new header is added.
     */
    public void identifySearchType(String result) {
        int rowCount = tableLayout.getChildCount();
        if (rowCount > 1) {
            tableLayout.removeViews(0, rowCount);
        }
        // Each case picks header labels, a ParseJSONObject parser and the getters that fill
        // columns two to five. A searchType that matches no case adds nothing, leaving the cleared
        // table empty.
        switch (searchType) {
            case "batting_most_runs":
                createHeader("PLAYER", "M", "I", "R", "AVG");
                player_stats = ParseJSONObject.parseBattingStats(result);
                loopToCreateRows(player_stats);
                break;
            case "batting_highest_average":
                createHeader("PLAYER", "M", "I", "R", "AVG");
                player_stats = ParseJSONObject.parseBattingStats(result);
                loopToCreateRows(player_stats);
                break;
            case "batting_highest_strikerate":
                createHeader("PLAYER", "M", "I", "R", "SR");
                player_stats = ParseJSONObject.parseBattingStats(result);
                loopToCreateRows(player_stats);
                break;
            case "batting_most_run100":
                createHeader("PLAYER", "M", "I", "R", "100s");
                player_stats = ParseJSONObject.parseBattingStats(result);
                loopToCreateRows(player_stats);
                break;
            case "batting_most_run50":
                createHeader("PLAYER", "M", "I", "R", "50s");
                player_stats = ParseJSONObject.parseBattingStats(result);
                loopToCreateRows(player_stats);
                break;
            // The per-innings batting types use parseInningsBattingStats and columns R, BF, 6s/4s and SR
            // instead of M, I, R and a stat.
            case "batting_most_runs_innings":
                createHeader("PLAYER", "R", "BF", "6s", "SR");
                player_stats = ParseJSONObject.parseInningsBattingStats(result);
                // Passing true fills the fourth column from getSixes(); batting_most_run4_innings
                // below passes false, so its "4s" header is filled from getFours().
                loopToCreateInningsRows(player_stats, true);
                break;
            case "batting_most_run6":
                createHeader("PLAYER", "M", "I", "R", "6s");
                player_stats = ParseJSONObject.parseBattingStats(result);
                loopToCreateRows(player_stats);
                break;
            case "batting_most_run6_innings":
                createHeader("PLAYER", "R", "BF", "6s", "SR");
                player_stats = ParseJSONObject.parseInningsBattingStats(result);
                loopToCreateInningsRows(player_stats, true);
                break;
            case "batting_most_run4":
                createHeader("PLAYER", "M", "I", "R", "4s");
                player_stats = ParseJSONObject.parseBattingStats(result);
                loopToCreateRows(player_stats);
                break;
            case "batting_most_run4_innings":
                createHeader("PLAYER", "R", "BF", "4s", "SR");
                player_stats = ParseJSONObject.parseInningsBattingStats(result);
                loopToCreateInningsRows(player_stats, false);
                break;
            case "batting_highest_strikerate_innings":
                createHeader("PLAYER", "R", "BF", "6s", "SR");
                player_stats = ParseJSONObject.parseInningsBattingStats(result);
                loopToCreateInningsRows(player_stats, true);
                break;
            // Bowling types call parseBowlingStats with false and build rows inline: the O column
            // is filled from getFifties(), and the last column's getter varies per case, here
            // getRuns() under "WK". Which response values those fields hold is decided inside
            // parseBowlingStats.
            case "bowling_top_wicket_takers":
                createHeader("PLAYER", "M", "I", "O", "WK");
                player_stats = ParseJSONObject.parseBowlingStats(result, false);
                if (player_stats != null && player_stats.size() > 0) {
                    for (int i = 0; i < player_stats.size(); i++) {
                        Player_Stats stats = player_stats.get(i);
                        createRows(stats.getName(), stats.getMatches(), stats.getInnings(), stats.getFifties(), stats.getRuns());
                    }
                } else {
                    createEmptyRows();
                }
                break;
            // Same layout as above; the ECN column reads getEconomy().
            case "bowling_best_economy_rates":
                createHeader("PLAYER", "M", "I", "O", "ECN");
                player_stats = ParseJSONObject.parseBowlingStats(result, false);
                if (player_stats != null && player_stats.size() > 0) {
                    for (int i = 0; i < player_stats.size(); i++) {
                        Player_Stats stats = player_stats.get(i);
                        createRows(stats.getName(), stats.getMatches(), stats.getInnings(), stats.getFifties(), stats.getEconomy());
                    }
                } else {
                    createEmptyRows();
                }
                break;
            // The BBI column reads getHighest().
            case "bowling_best_bowling_figures":
                createHeader("PLAYER", "M", "I", "O", "BBI");
                player_stats = ParseJSONObject.parseBowlingStats(result, false);
                if (player_stats != null && player_stats.size() > 0) {
                    for (int i = 0; i < player_stats.size(); i++) {
                        Player_Stats stats = player_stats.get(i);
                        createRows(stats.getName(), stats.getMatches(), stats.getInnings(), stats.getFifties(), stats.getHighest());
                    }
                } else {
                    createEmptyRows();
                }
                break;
            // The SR column reads getStrike_rate().
            case "bowling_best_strike_rates":
                createHeader("PLAYER", "M", "I", "O", "SR");
                player_stats = ParseJSONObject.parseBowlingStats(result, false);
                if (player_stats != null && player_stats.size() > 0) {
                    for (int i = 0; i < player_stats.size(); i++) {
                        Player_Stats stats = player_stats.get(i);
                        createRows(stats.getName(), stats.getMatches(), stats.getInnings(), stats.getFifties(), stats.getStrike_rate());
                    }
                } else {
                    createEmptyRows();
                }
                break;
            // The AVG column reads getCentury().
            case "bowling_best_averages":
                createHeader("PLAYER", "M", "I", "O", "AVG");
                player_stats = ParseJSONObject.parseBowlingStats(result, false);
                if (player_stats != null && player_stats.size() > 0) {
                    for (int i = 0; i < player_stats.size(); i++) {
                        Player_Stats stats = player_stats.get(i);
                        createRows(stats.getName(), stats.getMatches(), stats.getInnings(), stats.getFifties(), stats.getCentury());
                    }
                } else {
                    createEmptyRows();
                }
                break;
            // The only type that passes true to parseBowlingStats; its O, R, W and AVG columns
            // come from getFifties(), getMatches(), getFours() and getCentury().
            case "bowling_most_runs_conceded_innings":
                createHeader("PLAYER", "O", "R", "W", "AVG");
                player_stats = ParseJSONObject.parseBowlingStats(result, true);
                if (player_stats != null && player_stats.size() > 0) {
                    for (int i = 0; i < player_stats.size(); i++) {
                        Player_Stats stats = player_stats.get(i);
                        createRows(stats.getName(), stats.getFifties(), stats.getMatches(), stats.getFours(), stats.getCentury());
                    }
                } else {
                    createEmptyRows();
                }
                break;
            // The 4W column reads getFours().
            case "bowling_four_wickets":
                createHeader("PLAYER", "M", "I", "O", "4W");
                player_stats = ParseJSONObject.parseBowlingStats(result, false);
                if (player_stats != null && player_stats.size() > 0) {
                    for (int i = 0; i < player_stats.size(); i++) {
                        Player_Stats stats = player_stats.get(i);
                        createRows(stats.getName(), stats.getMatches(), stats.getInnings(), stats.getFifties(), stats.getFours());
                    }
                } else {
                    createEmptyRows();
                }
                break;
            // The 5W column reads getSixes().
            case "bowling_five_wickets":
                createHeader("PLAYER", "M", "I", "O", "5W");
                player_stats = ParseJSONObject.parseBowlingStats(result, false);
                if (player_stats != null && player_stats.size() > 0) {
                    for (int i = 0; i < player_stats.size(); i++) {
                        Player_Stats stats = player_stats.get(i);
                        createRows(stats.getName(), stats.getMatches(), stats.getInnings(), stats.getFifties(), stats.getSixes());
                    }
                } else {
                    createEmptyRows();
                }
                break;
            // The Maiden column reads getCentury(), the same getter as bowling_best_averages, so
            // both show whatever the parser stored in that field.
            case "bowling_maidens":
                createHeader("PLAYER", "M", "I", "O", "Maiden");
                player_stats = ParseJSONObject.parseBowlingStats(result, false);
                if (player_stats != null && player_stats.size() > 0) {
                    for (int i = 0; i < player_stats.size(); i++) {
                        Player_Stats stats = player_stats.get(i);
                        createRows(stats.getName(), stats.getMatches(), stats.getInnings(), stats.getFifties(), stats.getCentury());
                    }
                } else {
                    createEmptyRows();
                }
                break;
            // Both per-innings bowling types draw the same header and read getFifties(),
            // getCentury(), getEconomy() and getStrike_rate() for O, AVG, ECN and SR.
            case "bowling_best_strike_rates_innings":
                createHeader("PLAYER", "O", "AVG", "ECN", "SR");
                player_stats = ParseJSONObject.parseBowlingStats(result, false);
                if (player_stats != null && player_stats.size() > 0) {
                    for (int i = 0; i < player_stats.size(); i++) {
                        Player_Stats stats = player_stats.get(i);
                        createRows(stats.getName(), stats.getFifties(), stats.getCentury(), stats.getEconomy(), stats.getStrike_rate());
                    }
                } else {
                    createEmptyRows();
                }
                break;
            case "bowling_best_economy_rates_innings":
                createHeader("PLAYER", "O", "AVG", "ECN", "SR");
                player_stats = ParseJSONObject.parseBowlingStats(result, false);
                if (player_stats != null && player_stats.size() > 0) {
                    for (int i = 0; i < player_stats.size(); i++) {
                        Player_Stats stats = player_stats.get(i);
                        createRows(stats.getName(), stats.getFifties(), stats.getCentury(), stats.getEconomy(), stats.getStrike_rate());
                    }
                } else {
                    createEmptyRows();
                }
                break;
            // team_total_runs, team_total_run100 and team_total_run50 draw identical headers and
            // rows via parseTeamStats and loopToCreateTeamRunRows; only the searchType sent in the
            // request differs.
            case "team_total_runs":
                createHeader("TEAM", "R", "100s", "50s", "WK");
                player_stats = ParseJSONObject.parseTeamStats(result);
                loopToCreateTeamRunRows(player_stats);
                break;
            // Wicket totals use a separate parser, parseTeamBowlingStats, and their own column
            // order in loopToCreateTeamWicketRows.
            case "team_total_wickets":
                createHeader("TEAM", "R Cons", "WK", "4W", "5W");
                player_stats = ParseJSONObject.parseTeamBowlingStats(result);
                loopToCreateTeamWicketRows(player_stats);
                break;
            case "team_total_run100":
                createHeader("TEAM", "R", "100s", "50s", "WK");
                player_stats = ParseJSONObject.parseTeamStats(result);
                loopToCreateTeamRunRows(player_stats);
                break;
            case "team_total_run50":
                createHeader("TEAM", "R", "100s", "50s", "WK");
                player_stats = ParseJSONObject.parseTeamStats(result);
                loopToCreateTeamRunRows(player_stats);
                break;
        }
    }

    /**
     * Fills TEAM, R, 100s, 50s and WK from getName, getRuns, getCentury, getFifties and getWickets
     * in list order; a null or empty list yields one "No Stats" row under the header.
     */
    private void loopToCreateTeamRunRows(ArrayList<Player_Stats> player_stats) {
        if (player_stats != null && player_stats.size() > 0) {
            for (int i = 0; i < player_stats.size(); i++) {
                Player_Stats stats = player_stats.get(i);
                createRows(stats.getName(), stats.getRuns(), stats.getCentury(), stats.getFifties(), stats.getWickets());
            }
        } else {
            createEmptyRows();
        }
    }

    /**
     * Fills R Cons, WK, 4W and 5W from getRuns, getWickets, getCentury and getFifties in that
     * order; a null or empty list yields one "No Stats" row.
     */
    private void loopToCreateTeamWicketRows(ArrayList<Player_Stats> player_stats) {
        if (player_stats != null && player_stats.size() > 0) {
            for (int i = 0; i < player_stats.size(); i++) {
                Player_Stats stats = player_stats.get(i);
                createRows(stats.getName(), stats.getRuns(), stats.getWickets(), stats.getCentury(), stats.getFifties());
            }
        } else {
            createEmptyRows();
        }
    }

    /**
     * Columns are R, BF, a boundary count and SR; get6s picks getSixes() when true and getFours()
     * when false, which must agree with the 6s or 4s label the caller put in the header.
     */
    private void loopToCreateInningsRows(ArrayList<Player_Stats> player_stats, boolean get6s) {
        if (player_stats != null && player_stats.size() > 0) {
            for (int i = 0; i < player_stats.size(); i++) {
                Player_Stats stats = player_stats.get(i);
                createRows(stats.getName(), stats.getRuns(), stats.getBalls_faced(), get6s ? stats.getSixes() : stats.getFours(), stats.getStrike_rate());
            }
        } else {
            createEmptyRows();
        }
    }

    private void loopToCreateRows(ArrayList<Player_Stats> player_stats) {
        if (player_stats != null && player_stats.size() > 0) {
            for (int i = 0; i < player_stats.size(); i++) {
                Player_Stats stats = player_stats.get(i);
                String value = getLastVal(stats);
                createRows(stats.getName(), stats.getMatches(), stats.getInnings(), stats.getRuns(), value);
            }
        } else {
            createEmptyRows();
        }
    }

    // Picks the value shown in the last column for the batting stat types
    private String getLastVal(Player_Stats stats) {
        String value = "";

        // batting_most_runs and batting_highest_average both take the AVG column from
        // getEconomy(). Types not listed, such as the per-innings ones, get "" here, but they are
        // drawn by loopToCreateInningsRows and never reach this method.
        switch (searchType) {
            case "batting_most_runs":
                value = stats.getEconomy();
                break;
            case "batting_highest_average":
                value = stats.getEconomy();
                break;
            case "batting_highest_strikerate":
                value = stats.getStrike_rate();
                break;
            case "batting_most_run100":
                value = stats.getCentury();
                break;
            case "batting_most_run50":
                value = stats.getFifties();
                break;
            case "batting_most_run6":
                value = stats.getSixes();
                break;
            case "batting_most_run4":
                value = stats.getFours();
                break;
        }
        return value;
    }

    /**
     * Appends one data row of five cells in header order. The name cell uses textParam1 and a
     * toggleColor span, the others textParam and the theme color, so data cells line up under
     * createHeader's labels. Each argument must be non-null, since a SpannableString is built from
     * it.
     */
    private void createRows(String s1, String s2, String s3, String s4, String s5) {
        TableRow tableRow = new TableRow(Activity_Detailed_Series_Stats.this);
        tableRow.setLayoutParams(new TableRow.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 7.0f));
        tableRow.setPadding(5, 5, 5, 5);
        TextView tv = new TextView(Activity_Detailed_Series_Stats.this);
        tv.setLayoutParams(textParam1);
        // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid scaling
        // it a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_4));
        tv.setGravity(Gravity.START);
        Spannable spannable = new SpannableString(s1);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.toggleColor)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannable);
        TextView tv1 = new TextView(Activity_Detailed_Series_Stats.this);
        tv1.setLayoutParams(textParam);
        tv1.setTextColor(color);
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_4));
        tv1.setGravity(Gravity.START);
        Spannable spannable1 = new SpannableString(s2);
        tv1.setText(spannable1);
        TextView tv2 = new TextView(Activity_Detailed_Series_Stats.this);
        tv2.setLayoutParams(textParam);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_4));
        tv2.setGravity(Gravity.START);
        Spannable spannable2 = new SpannableString(s3);
        tv2.setTextColor(color);
        tv2.setText(spannable2);
        TextView tv3 = new TextView(Activity_Detailed_Series_Stats.this);
        tv3.setLayoutParams(textParam);
        tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_4));
        tv3.setGravity(Gravity.START);
        Spannable spannable3 = new SpannableString(s4);
        tv3.setTextColor(color);
        tv3.setText(spannable3);
        TextView tv4 = new TextView(Activity_Detailed_Series_Stats.this);
        tv4.setLayoutParams(textParam);
        tv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_4));
        tv4.setGravity(Gravity.START);
        tv4.setTextColor(color);
        Spannable spannable4 = new SpannableString(s5);
        tv4.setText(spannable4);
        tableRow.addView(tv);
        tableRow.addView(tv1);
        tableRow.addView(tv2);
        tableRow.addView(tv3);
        tableRow.addView(tv4);
        // Each row is appended after the existing children, so data appears below the header in
        // the order the list holds it.
        tableLayout.addView(tableRow, new TableLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shown in place of data rows when a list is null or empty: one centered "No Stats" cell whose
     * weight of 7 equals the data rows' 3+1+1+1+1.
     */
    private void createEmptyRows() {
        TableRow tableRow = new TableRow(Activity_Detailed_Series_Stats.this);
        tableRow.setLayoutParams(new TableRow.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 7.0f));
        tableRow.setPadding(5, 5, 5, 5);
        TextView tv = new TextView(Activity_Detailed_Series_Stats.this);
        tv.setLayoutParams(new TableRow.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 7.0f));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_4));
        tv.setGravity(Gravity.CENTER);
        tv.setText("No Stats");
        tv.setTextColor(color);
        tableRow.addView(tv);
        tableLayout.addView(tableRow, new TableLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds the purple header row with bold white labels; it uses textParam1 and textParam exactly
     * as createRows does, so each label sits over its column. identifySearchType calls it right
     * after clearing the table, so it is always the first row.
     */
    private void createHeader(String s1, String s2, String s3, String s4, String s5) {
        TableRow tableRow = new TableRow(Activity_Detailed_Series_Stats.this);
        tableRow.setBackgroundResource(R.color.colorPurple);
        tableRow.setLayoutParams(new TableRow.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 7.0f));
        tableRow.setPadding(5, 5, 5, 5);
        TextView tv = new TextView(Activity_Detailed_Series_Stats.this);
        tv.setLayoutParams(textParam1);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_4));
        tv.setGravity(Gravity.START);
        Spannable spannable = new SpannableString(s1);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0,
                spannable.length(), 0);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorWhite)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannable);
        TextView tv1 = new TextView(Activity_Detailed_Series_Stats.this);
        tv1.setLayoutParams(textParam);
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_4));
        tv1.setGravity(Gravity.START);
        Spannable spannable1 = new SpannableString(s2);
        spannable1.setSpan(new StyleSpan(Typeface.BOLD), 0,
                spannable1.length(), 0);
        spannable1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorWhite)), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv1.setText(spannable1);
        TextView tv2 = new TextView(Activity_Detailed_Series_Stats.this);
        tv2.setLayoutParams(textParam);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_4));
        tv2.setGravity(Gravity.START);
        Spannable spannable2 = new SpannableString(s3);
        spannable2.setSpan(new StyleSpan(Typeface.BOLD), 0,
                spannable2.length(), 0);
        spannable2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorWhite)), 0, spannable2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv2.setText(spannable2);
        TextView tv3 = new TextView(Activity_Detailed_Series_Stats.this);
        tv3.setLayoutParams(textParam);
        tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_4));
        tv3.setGravity(Gravity.START);
        Spannable spannable3 = new SpannableString(s4);
        spannable3.setSpan(new StyleSpan(Typeface.BOLD), 0,
                spannable3.length(), 0);
        spannable3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorWhite)), 0, spannable3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv3.setText(spannable3);
        TextView tv4 = new TextView(Activity_Detailed_Series_Stats.this);
        tv4.setLayoutParams(textParam);
        tv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_4));
        tv4.setGravity(Gravity.START);
        Spannable spannable4 = new SpannableString(s5);
        spannable4.setSpan(new StyleSpan(Typeface.BOLD), 0,
                spannable4.length(), 0);
        spannable4.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorWhite)), 0, spannable4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv4.setText(spannable4);
        tableRow.addView(tv);
        tableRow.addView(tv1);
        tableRow.addView(tv2);
        tableRow.addView(tv3);
        tableRow.addView(tv4);
        tableLayout.addView(tableRow, new TableLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
