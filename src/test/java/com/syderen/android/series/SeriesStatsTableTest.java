/*
 * Opens Activity_Detailed_Series_Stats with searchType, searchName, cid, seriesName and
 * game_format extras and checks the table it fills. Covered are batting rows, a switch to bowling
 * through the spinner, the team-centuries table and the error cases. Spinner items are Data
 * objects whose getContent is the searchType key, and the initial selection follows the searchType
 * extra. A Robolectric system property is set before each test and cleared after, so that
 * setSelection reaches the selection listener.
 */
package com.syderen.android.series;

import static com.syderen.android.Screens.connectivity;
import static com.syderen.android.Screens.errorShown;
import static com.syderen.android.Screens.waitFor;
import static com.syderen.android.series.SeriesViews.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Spinner;

import com.syderen.android.Activities.Activity_Detailed_Series_Stats;
import com.syderen.android.Model.Data;
import com.syderen.android.R;
import com.syderen.android.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stat table of a series, opened with the extras RecyclerView_Series_Stats puts. */
@RunWith(RobolectricTestRunner.class)
public class SeriesStatsTableTest {

    @Before
    public void startServer() {
        TestServer.ensureStarted();
        // A selection then reaches the listener through the spinner's layout, with its view.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void restoreSpinnerSelection() {
        // Clearing it after each test keeps the property from carrying into later tests run in the
        // same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * cid picks the series, searchType the stat key and searchName its label, while series name
     * and format are fixed.
     */
    private static Activity_Detailed_Series_Stats open(String cid, String searchType, String searchName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Detailed_Series_Stats.class)
                .putExtra("searchType", searchType).putExtra("searchName", searchName).putExtra("cid", cid)
                .putExtra("seriesName", "Domestic T20 Cup").putExtra("game_format", "t20");
        return Robolectric.buildActivity(Activity_Detailed_Series_Stats.class, intent).setup().visible().get();
    }

    @Test
    public void battingTableShowsTheSeriesRowsAndTheSpinnerSwitchesToBowling() throws Exception {
        Activity_Detailed_Series_Stats activity = open("302", "batting_most_runs", "Most Runs");
        View table = activity.findViewById(R.id.tableLayout);
        // Five rows are a header plus four players, each with its cells joined by "|".
        waitFor(() -> rows(table).size() == 5);
        assertEquals("PLAYER|M|I|R|AVG", rows(table).get(0));
        assertEquals("Sameer Kulkarni|3|3|164|82.00", rows(table).get(1));

        Spinner spinner = activity.findViewById(R.id.spinner);
        // The loop scans every item and selects the one whose key is bowling_top_wicket_takers. If
        // none matched, nothing would be selected and the wait below would not be met.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((Data) spinner.getItemAtPosition(i)).getContent().equals("bowling_top_wicket_takers")) {
                spinner.setSelection(i);
            }
        }
        // The header switching to overs and wickets columns shows the bowling table replaced the
        // batting one.
        waitFor(() -> rows(table).get(0).equals("PLAYER|M|I|O|WK") && rows(table).size() == 5);
        assertEquals("Aditya Pawar|3|3|12|5", rows(table).get(1));
    }

    @Test
    public void teamMostCenturiesShowsTheTeamTable() throws Exception {
        Activity_Detailed_Series_Stats activity = open("302", "team_total_run100", "Most Centuries");
        Spinner spinner = activity.findViewById(R.id.spinner);
        // The spinner starts on the item whose key equals the searchType extra.
        assertEquals("team_total_run100", ((Data) spinner.getSelectedItem()).getContent());
        View table = activity.findViewById(R.id.tableLayout);
        // The team table has a header plus four teams, from Mumbai in row 1 down to Karnataka in
        // row 4.
        waitFor(() -> rows(table).size() == 5);
        assertEquals("TEAM|R|100s|50s|WK", rows(table).get(0));
        assertEquals("Mumbai|472|0|3|14", rows(table).get(1));
        assertEquals("Karnataka|418|0|2|9", rows(table).get(4));
    }

    @Test
    public void unknownSeriesAndOfflineShowTheirErrors() throws Exception {
        Activity_Detailed_Series_Stats unknown = open("999", "batting_most_runs", "Most Runs");
        waitFor(() -> errorShown(unknown.getWindow().getDecorView()) != null);
        assertEquals(unknown.getString(R.string.somethingWrong), errorShown(unknown.getWindow().getDecorView()));
        // With the error shown, the table is GONE.
        assertEquals(View.GONE, unknown.findViewById(R.id.tableLayout).getVisibility());

        ConnectivityManager cm = connectivity();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity_Detailed_Series_Stats offline = open("302", "batting_most_runs", "Most Runs");
        // noConnection is asserted straight after open, without a wait, so it is set during setup.
        assertEquals(offline.getString(R.string.noConnection), errorShown(offline.getWindow().getDecorView()));
    }
}
