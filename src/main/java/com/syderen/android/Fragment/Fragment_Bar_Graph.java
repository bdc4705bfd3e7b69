/*
 * Loads one match's statistics from the server and draws three two-team charts from them: a
 * grouped bar chart of score per over, a line chart of score against overs, and a horizontal
 * grouped bar chart of counts per run type. onCreateView reads the match id from the arguments,
 * and initializeAttributes binds the views and picks theme colours. When the fragment becomes
 * visible and the bar data is still missing, getMatchStatistics fetches the data and parses it
 * separately for each chart. It then builds the charts through createData, createLineChart and
 * setHorizontalBarData, or reports failures through handleErrorScenario. All of these share the
 * list, colour and view fields, so initializeAttributes must run before any fetch.
 */
package com.syderen.android.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.syderen.android.CustomClasses.Connectivity;
import com.syderen.android.CustomClasses.Constant;
import com.syderen.android.CustomClasses.ParseJSONObject;
import com.syderen.android.Model.Matches;
import com.syderen.android.Model.MyMarkerView;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_AsyncTask;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registered as the line chart's selection listener, but both callbacks are empty. Tapping a point
 * therefore only highlights it and shows the marker view set in setLineData.
 */
public class Fragment_Bar_Graph extends Fragment implements OnChartValueSelectedListener {


    /**
     * Root layout inflated in onCreateView. initializeAttributes and handleErrorScenario find
     * every child view through it.
     */
    View view;
    private BarChart chart;

    /**
     * Per-over bar points for the teams at index 0 and 1 of the reply. They stay null until a
     * reply parses, so setUserVisibleHint fetches again whenever either is null, including after a
     * reply that parsed to null.
     */
    ArrayList<Matches> matchesArrayList = null;
    ArrayList<Matches> matchesArrayList1 = null;
    /**
     * Worm points for team 0 and team 1. They are replaced on every successful reply and read by
     * setLineChartData.
     */
    ArrayList<Matches> matchesArrayList_LineChart = null;
    ArrayList<Matches> matchesArrayList_LineChart2 = null;
    /**
     * Run-type counts for team 0 and team 1, one element per bar. The size of the first list also
     * sets how many groups the horizontal chart lays out.
     */
    ArrayList<Matches> matchesArrayList_HorizontalBarChart = null;
    ArrayList<Matches> matchesArrayList_HorizontalBarChart2 = null;
    ArrayList<Matches> matchesArrayList_BarChart_1 = null;
    ArrayList<Matches> matchesArrayList_BarChart_2 = null;


    /**
     * Team score list of Y Axis
     */
    ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

    /**
     * Second team score list of Y Axis
     */
    ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();

    /**
     * Preferences are read once in initializeAttributes. A theme value of "dark", in any letter
     * case, swaps the text colours and the bar chart background.
     */
    SharedPreferences sharedPreferences;
    String theme;

    /**
     * Team names taken from the reply at index 0 and 1. They become the data set labels, so they
     * show up in every chart legend.
     */
    String team1;
    String team2;

    /**
     * for Graph
     */
    ArrayList<Entry> yValsLineChart = new ArrayList<>();
    ArrayList<Entry> yValsLineChart2 = new ArrayList<>();
    /**
     * Overs strings from the first team's bar list, in list order. drawAxis turns them into bar
     * chart x labels by index through IndexAxisValueFormatter.
     */
    ArrayList xVals = new ArrayList();
    ArrayList<String> xVals_LineChart = new ArrayList<>();

    /**
     * Initialize no of bar groups you want
     */
    int groupCount = 6;
    /**
     * Set in initializeAttributes. With two data sets the group width is 2 × (0.3 + 0) + 0.4 =
     * 1.0, so each over's pair of bars fills exactly one x unit.
     */
    float groupSpace, barSpace, barWidth;

    /**
     * Bar chart data and its two sets. setData rebuilds them on each successful reply.
     */
    BarData data = null;
    BarDataSet set1;
    BarDataSet set2;

    Legend l;

    /**
     * Both values come from the fragment arguments, and match_id becomes part of the request URL.
     * color is the axis and legend text colour and color_legend the circle-hole colour;
     * initializeAttributes swaps the two for the dark theme.
     */
    String callFrom;
    int match_id,color,color_legend;

    int count_chart1 = 0, count_chart2 = 0, count1 = 0, count2 = 0, count3 = 0, count4 = 0;
    private HorizontalBarChart horizontalBarChart;
    private LineChart lineChart;
    private HorizontalBarChart chart2;
    /**
     * Data sets of the horizontal chart. setHorizontalBarData replaces the list, and setBarWidth
     * derives the bar width from its size.
     */
    ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
    /**
     * Holds the last width computed by setBarWidth. With two sets it is 0.7 / 2 − 0.02 = 0.33.
     */
    float defaultBarWidth = -1;

    // _X AxisValues for HorizontalBarChart
    //----------------------------------------------------------------------//
    List<String> xAxisValues = new ArrayList<String>(Arrays.asList("Dots", "Singles", "Doubles", "Threes", "Fours", "Sixes"));

    /**
     * Needs an arguments bundle. getArguments() is dereferenced directly, and a missing "match_id"
     * reads as 0. No fetch starts here; loading waits for setUserVisibleHint.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_barchart, container, false);
        // Get Data Via bundle
        //----------------------------------------------------------------------//
        Bundle data = getArguments();
        callFrom = data.getString("callFrom");
        match_id = data.getInt("match_id");
        initializeAttributes();
        return view;
    }

    /**
     * Fetches only when the page turns visible and one of the bar lists is still null. Swiping
     * back to a loaded page keeps the charts already drawn.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser) {
            if (matchesArrayList == null || matchesArrayList1 == null) {
                getMatchStatistics();
            }
        }
    }

    /**
     * Picks the theme colours, binds the views and applies the chart options that never change.
     * getMatchStatistics and the chart builders all dereference the views bound here.
     */
    private void initializeAttributes() {
        //------------------------------------------------------------//
        color = getActivity().getResources().getColor(R.color.colorBlack1);
        color_legend = getActivity().getResources().getColor(R.color.colorLightGrey1);
        sharedPreferences = getActivity().getSharedPreferences(Constant.SYDEREN, Context.MODE_PRIVATE);
        theme = sharedPreferences.getString("theme", "default");
        if (theme.equalsIgnoreCase("dark")) {
            color = getActivity().getResources().getColor(R.color.colorLightGrey1);
            color_legend = getActivity().getResources().getColor(R.color.colorBlack1);
        }

        //------------------------------------------------------------//
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        noConnectivity = view.findViewById(R.id.noConnectivity);

        manhattan = (TextView) view.findViewById(R.id.title_int);
        worm = (TextView) view.findViewById(R.id.title_linechart);
        runTypes = (TextView) view.findViewById(R.id.title_Runs);


        // Description on bar chart
        chart = view.findViewById(R.id.barChart);
        chart.getDescription().setEnabled(false);

        horizontalBarChart = (HorizontalBarChart) view.findViewById(R.id.horizontalBarChart);


        chart.setPinchZoom(false);
        // scaling can now only be done on x- and y-axis separately
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        // barSpace 0 puts each team's bar right next to the other. groupSpace 0.4 leaves the gap
        // between overs.
        barWidth = 0.3f;
        barSpace = 0f;
        groupSpace = 0.4f;

        //lineChart
        lineChart = view.findViewById(R.id.lineChart);
        // Needed so a tap highlights a point and shows the marker.
        lineChart.setOnChartValueSelectedListener(this);

        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawBorders(false);
    }

    View progressBar_Loading,noConnectivity;
    TextView manhattan,worm,runTypes,partnership_1,partnership_2;
    /**
     * Does nothing once the fragment is detached. When offline it shows the no-connection message
     * with a retry button. Otherwise it shows the loader and sends one GET for the URL made from
     * the base, the match id and the graph suffix. The reply is handled in onPostExecute on the
     * main thread, and each chart is parsed and drawn or hidden on its own there.
     */
    public void getMatchStatistics() {
        if(getActivity() != null) {
            if (Connectivity.isConnected(getActivity())) {
                progressBar_Loading.setVisibility(View.VISIBLE);
                progressBar_Loading.bringToFront();

                Log.e("<============URL", "===============>" + BaseUrls.GET_ALL_MATCH_INFO + match_id + BaseUrls.Get_PERFORMANCE_GRAPH);
                // The anonymous subclass supplies only the reply handling. getResponseCode()
                // reports the status of the request it ran.
                new Get_AsyncTask() {
                    @Override
                    public void onPostExecute(String response) {
                        // The reply is dropped once the fragment has left its activity.
                        if (getActivity() == null) return;
                        // An earlier error is cleared first; each failure below shows it again.
                        noConnectivity.setVisibility(View.GONE);
                        // Only status 200 counts as success. Any other code hides every chart and
                        // shows a message with a retry button.
                        if (getResponseCode() == 200) {
                            // Get BarGraph Information
                            //=================================================================//
                            matchesArrayList = new ArrayList<>();
                            // Each team is parsed from the same reply by index, 0 or 1, with the
                            // section key "manhattan".
                            matchesArrayList = ParseJSONObject.getMatchStatistics(response, 0, "manhattan");
                            matchesArrayList1 = new ArrayList<>();
                            matchesArrayList1 = ParseJSONObject.getMatchStatistics(response, 1, "manhattan");

                            // The names are read before createData, since setData labels its sets
                            // with them.
                            team1 = ParseJSONObject.getStatisticsTeam(response, 0);
                            team2 = ParseJSONObject.getStatisticsTeam(response, 1);

                            // Both teams must parse, or the chart and its title are hidden. The
                            // no-match message appears without a retry button, and the later
                            // charts are still tried.
                            if (matchesArrayList != null && matchesArrayList1 != null) {
                                manhattan.setVisibility(View.VISIBLE);
                                chart.setVisibility(View.VISIBLE);
                                createData();
                            } else {
                                manhattan.setVisibility(View.GONE);
                                chart.setVisibility(View.GONE);
                                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noMatch) : "", true);
                            }

                            // Get Data for LineChart Graph
                            //=================================================================//
                            matchesArrayList_LineChart = new ArrayList<>();
                            // Same pattern with the section key "worm". A failure here overwrites
                            // any message shown for the bar chart.
                            matchesArrayList_LineChart = ParseJSONObject.getMatchStatistics(response, 0, "worm");
                            matchesArrayList_LineChart2 = new ArrayList<>();
                            matchesArrayList_LineChart2 = ParseJSONObject.getMatchStatistics(response, 1, "worm");

                            if (matchesArrayList_LineChart != null && matchesArrayList_LineChart2 != null) {
                                worm.setVisibility(View.VISIBLE);
                                lineChart.setVisibility(View.VISIBLE);
                                createLineChart();

                            } else {
                                worm.setVisibility(View.GONE);
                                lineChart.setVisibility(View.GONE);
                                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noMatch) : "", true);
                            }

                            // Get Data for HorizontalBarChart Graph
                            //=================================================================//
                            matchesArrayList_HorizontalBarChart = new ArrayList<>();
                            // Run-type counts per team. getEntries later turns each element's
                            // score string into a bar length.
                            matchesArrayList_HorizontalBarChart = ParseJSONObject.getRunsStats(response, 0);
                            matchesArrayList_HorizontalBarChart2 = new ArrayList<>();
                            matchesArrayList_HorizontalBarChart2 = ParseJSONObject.getRunsStats(response, 1);

                            if (matchesArrayList_HorizontalBarChart != null && matchesArrayList_HorizontalBarChart2 != null) {
                                runTypes.setVisibility(View.VISIBLE);
                                horizontalBarChart.setVisibility(View.VISIBLE);
                                setHorizontalBarData();
                            } else {
                                runTypes.setVisibility(View.GONE);
                                horizontalBarChart.setVisibility(View.GONE);
                                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noMatch) : "", true);
                            }
                        } else {
                            manhattan.setVisibility(View.GONE);
                            chart.setVisibility(View.GONE);
                            runTypes.setVisibility(View.GONE);
                            horizontalBarChart.setVisibility(View.GONE);
                            // chart2 is never bound to a view
                            if (chart2 != null) {
                                chart2.setVisibility(View.GONE);
                            }
                            worm.setVisibility(View.GONE);
                            lineChart.setVisibility(View.GONE);
                            // false here shows the retry button, which calls getMatchStatistics
                            // again.
                            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "", false);
                        }

                        // The loader is hidden on every path through the reply.
                        progressBar_Loading.setVisibility(View.GONE);
                    }
                }.execute(new String[]{BaseUrls.GET_ALL_MATCH_INFO + match_id + BaseUrls.Get_PERFORMANCE_GRAPH});
            } else {

                // Only the bar chart is hidden offline. The other two charts keep whatever an
                // earlier reply drew.
                manhattan.setVisibility(View.GONE);
                chart.setVisibility(View.GONE);
                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noConnection) : "", false);
            }
        }
    }

    /*
    * Called when the runs data is loaded
    * */
    private void setHorizontalBarData() {
        //-------------------------------------------------------------------------//
        horizontalBarChart.getDescription().setEnabled(false);

        // right side Y Axis
        //-------------------------------------------------------------------------//
        horizontalBarChart.getAxisRight().setAxisMinimum(0f);
        // Builds the horizontal chart from the two run-type lists. Team 0 is shown in green and
        // team 1 in purple, with values drawn at the bar ends.
        horizontalBarChart.setDrawBarShadow(false);
        horizontalBarChart.setDrawValueAboveBar(true);
        horizontalBarChart.setPinchZoom(false);
        horizontalBarChart.setDrawGridBackground(false);
        horizontalBarChart.setDoubleTapToZoomEnabled(false);


        // These locals hide the bar chart fields of the same names. Bars start at x = 1, 2, …, but
        // groupBars in setBarWidth moves them.
        List<BarEntry> yVals1 = getEntries(matchesArrayList_HorizontalBarChart);
        List<BarEntry> yVals2 = getEntries(matchesArrayList_HorizontalBarChart2);
        // Replaced before the sets are added, so setBarWidth counts exactly two.
        dataSets = new ArrayList<>();
        BarDataSet set1;
        // set1
        set1 = new BarDataSet(yVals1, team1);
        set1.setDrawValues(true);
        set1.setColor(getActivity().getResources().getColor(R.color.colorGreen3));
        set1.setValueTextColor(getActivity().getResources().getColor(R.color.colorGreen3));
        set1.setValueTextSize(10f);


        // set2
        BarDataSet set2;
        set2 = new BarDataSet(yVals2, team2);
        set2.setColors(new int[]{getActivity().getResources().getColor(R.color.colorPurple1)});
        set2.setValueTextColor(getActivity().getResources().getColor(R.color.colorPurple1));
        set2.setValueTextSize(10f);


        dataSets.add(set1);
        dataSets.add(set2);
        BarData data = new BarData(dataSets);
        data.setDrawValues(true);
        // setData must come before setBarWidth, which reads getBarData() from the chart.
        horizontalBarChart.setData(data);


        //defining legend custom values
        //--------------------------------------------------------------------------------------------------//
        // Set up the legend
        horizontalBarChart.getAxisLeft().setAxisMinimum(0f);
        Legend legend = horizontalBarChart.getLegend();
        legend.setTextColor(color);
        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setYOffset(20f);
        legend.setXOffset(0f);
        legend.setYEntrySpace(0f);
        legend.setTextSize(8f);

        // Setup the x-axis
        XAxis xAxis = horizontalBarChart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(-45);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Provisional maximum. setBarWidth sets it again from the group width.
        xAxis.setAxisMaximum(matchesArrayList_HorizontalBarChart.size());

        /**
         * pass x axisValuse as string
         */
        horizontalBarChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xAxisValues));


        // Setup the y-axis
        YAxis rightAxis = horizontalBarChart.getAxisRight();
        // The right axis is the value axis here. It starts at 0 and draws its labels inside the
        // chart.
        rightAxis.removeAllLimitLines();
        rightAxis.setDrawAxisLine(true);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setTypeface(Typeface.DEFAULT);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightAxis.setTextColor(color);
        horizontalBarChart.getAxisLeft().setEnabled(false);

        //grouping horizontalBarChart
        setBarWidth(data, matchesArrayList_HorizontalBarChart.size());
        horizontalBarChart.animateY(2500);
        horizontalBarChart.setFitBars(true);
        //Refresh or update the horizontalBarChart
        horizontalBarChart.invalidate();

    }


    /**
     * Only acts when there are at least two data sets. Two sets give a width of 0.7 / 2 − 0.02 =
     * 0.33 and a group width of 2 × (0.33 + 0.02) + 0.3 = 1.0, so n groups span 0 to n. The width
     * turns negative only above 35 sets, when a toast shows it instead.
     */
    private void setBarWidth(BarData data, int barGroups) {
        if (dataSets.size() > 1) {
            defaultBarWidth = (0.7f / dataSets.size()) - 0.02f;
            if (defaultBarWidth >= 0) {
                data.setBarWidth(defaultBarWidth);
            } else {
                Toast.makeText(getActivity(), "Default Barwdith " + defaultBarWidth, Toast.LENGTH_SHORT).show();
            }
            if (barGroups != -1) {
                horizontalBarChart.getXAxis().setAxisMinimum(0f);
                horizontalBarChart.getXAxis().setAxisMaximum(0f + horizontalBarChart.getBarData().getGroupWidth(0.3f, 0.02f) * barGroups);
                horizontalBarChart.getXAxis().setCenterAxisLabels(true);
            } else {
                Toast.makeText(getActivity(), "no of bar groups is " + barGroups, Toast.LENGTH_SHORT).show();
            }
            // Repositions the entries so that group i starts at x = i. This is why the axis runs
            // from 0 to barGroups.
            horizontalBarChart.groupBars(0f, 0.3f, 0.02f);
        }
    }


    /**
     * Add Entries passed as list
     *
     * @param _runsStatsList
     * @return
     */
    private List<BarEntry> getEntries(ArrayList<Matches> _runsStatsList) {
        // Turns each element's score into a bar at x = index + 1. Float.parseFloat throws on a
        // non-numeric score, and an empty list gives no bars.
        BarEntry yVal;
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();

        for (int i = 0; i < _runsStatsList.size(); i++) {
            yVal = new BarEntry(i + 1, Float.parseFloat(_runsStatsList.get(i).getCurrentScore()));
            entries.add(yVal);
        }
        return entries;

    }

    Button tryAgain;

    /**
     * Handle Error Scenario
     *
     * @param errorMsg
     */
    public void handleErrorScenario(String errorMsg, boolean hideVisibility) {
        progressBar_Loading.setVisibility(View.GONE);
        TextView textNoConnectivity = (TextView) noConnectivity.findViewById(R.id.tryAgain);
        textNoConnectivity.setText(errorMsg);
        noConnectivity.setVisibility(View.VISIBLE);
        tryAgain = (Button) view.findViewById(R.id.tryAgainButton);
        if (hideVisibility)
            tryAgain.setVisibility(View.GONE);
        else {
            tryAgain.setVisibility(View.VISIBLE);
            tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMatchStatistics();
                }
            });
        }
    }

    /**
     * Required by the listener interface. Nothing happens when a selection is cleared.
     */
    @Override
    public void onNothingSelected() {

    }

    /**
     * 1 = bar Chart
     * Pass array list to make it as Y Axis entries
     */
    private void setYAxisData(ArrayList<BarEntry> yVals, ArrayList<Matches> arrayList) {
        // Appends one bar per element, with x = overs and y = score, both as whole numbers.
        // Integer.parseInt throws on a value such as "3.4". The callers clear the list first.
        for (int i = 0; i < arrayList.size(); i++) {
            Matches matches = arrayList.get(i);
            int overs = Integer.parseInt(matches.getOvers());
            int score = Integer.parseInt(matches.getCurrentScore());
            yVals.add(new BarEntry(overs, score));
        }
    }

	/*
     * 1 = Create All the data you want
	 */

    private void createData() {
        // xVals, yVals1 and yVals2 are fields, so each reply replaces what an earlier one left.
        xVals.clear();
        yVals1.clear();
        yVals2.clear();
        for (int i = 0; i < matchesArrayList.size(); i++) {
            xVals.add(matchesArrayList.get(i).getOvers());
        }
        setYAxisData(yVals1, matchesArrayList);
        setYAxisData(yVals2, matchesArrayList1);

        setData();
    }

    /**
     * Builds the two team sets and groups them. It then styles the legend and calls drawAxis for
     * the axes and the theme.
     */
    private void setData() {

        set1 = new BarDataSet(yVals1, team1);
        set1.setColor(getActivity().getResources().getColor(R.color.colorGreen3));
        set1.setValueTextColor(color);

        set2 = new BarDataSet(yVals2, team2);
        set2.setColor(getActivity().getResources().getColor(R.color.colorPurple1));
        set2.setValueTextColor(color);


        // Make Bar Chart and add data on that

        data = new BarData(set1, set2);
        // LargeValueFormatter shortens large values with magnitude suffixes.
        data.setValueFormatter(new LargeValueFormatter());

        // set data to bar chart
        chart.setData(data);

        // specify the width each bar should have
        chart.getBarData().setBarWidth(barWidth);
        // restrict the x-axis range
        chart.getXAxis().setAxisMinimum(0);

        // barData.getGroupWith(...) is a helper that calculates the width each group needs based on the provided parameters
        chart.getXAxis().setAxisMaximum(0 + chart.getBarData().getGroupWidth(groupSpace, barSpace) * groupCount);
        // Must follow setBarWidth, since grouping uses the bar width. Each over's pair is placed
        // in its own 1.0-wide slot starting at 0, which replaces the overs x values that
        // setYAxisData assigned.
        chart.groupBars(0, groupSpace, barSpace);

        chart.getData().setHighlightEnabled(true);


        chart.invalidate();


        // The legend is drawn inside the chart at the top right, in the theme text colour.
        l = chart.getLegend();
        l.setTextColor(color);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(true);
        l.setYOffset(20f);
        l.setXOffset(0f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);

        // drawAxis runs last and resets the x maximum to the list size, which overrides the
        // groupCount-based maximum set above.
        drawAxis();
    }

	/*
	 * Worm LineChart Graph
	 */

    /**
     * 2 = Line chart
     * Add Marker view on it
     */
    private void createLineChart() {

        // Styles the worm chart's axes and legend, then fills the data through setLineChartData.
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(color);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(color);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setTextColor(color);
        // Only the left value axis is shown, starting at 0. The right axis is styled above but
        // disabled.
        lineChart.getAxisRight().setEnabled(false);

        // Set Animate Time
        lineChart.animateX(750);
        // Touch Enable
        lineChart.setTouchEnabled(true);
        // highlight per tap Enable
        lineChart.setHighlightPerTapEnabled(true);
        // Drag Enable
        lineChart.setDragEnabled(true);
        // Zoom Enable
        lineChart.setScaleEnabled(true);
        // Pinch Zoom Disable
        lineChart.setPinchZoom(false);

        Legend l = lineChart.getLegend();
        l.setTextSize(8f);
        l.setTextColor(color);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(true);
        l.setYOffset(10f);
        l.setXOffset(20f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);


        setLineChartData();
    }

    /**
     * Labels and points are rebuilt here before setLineData draws them.
     */
    private void setLineChartData() {
        // Only the first team's list sets the x axis maximum. Each reply replaces the points of
        // an earlier one.
        xVals_LineChart.clear();
        yValsLineChart.clear();
        yValsLineChart2.clear();
        for (int i = 0; i < matchesArrayList_LineChart.size(); i++) {
            xVals_LineChart.add(matchesArrayList_LineChart.get(i).getOvers());
            int over = Integer.parseInt(matchesArrayList_LineChart.get(i).getOvers());
            // Set on every pass, so the last element of team 0's list wins. For overs 1..20 the
            // maximum is 20; an empty list leaves the axis maximum unchanged.
            lineChart.getXAxis().setAxisMaximum(over);
        }
        setYAxisData_LineChart(yValsLineChart, matchesArrayList_LineChart);
        setYAxisData_LineChart(yValsLineChart2, matchesArrayList_LineChart2);


        setLineData();
    }

    /**
     * One point per element, with x = overs and y = score, both parsed as whole numbers. Points
     * are appended, so the caller clears the list first.
     */
    private void setYAxisData_LineChart(ArrayList<Entry> yVals, ArrayList<Matches> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            Matches matches = arrayList.get(i);
            int overs = Integer.parseInt(matches.getOvers());
            int score = Integer.parseInt(matches.getCurrentScore());
            yVals.add(new Entry(overs, score));
        }
    }

    /**
     * Two line sets, team 0 in green and team 1 in purple, drawn with solid circles and no value
     * text. Values are read through the marker on tap instead.
     */
    private void setLineData() {
        /*
         * Sets Graph 1
         */
        // create a data

        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        LineDataSet set1;
        set1 = new LineDataSet(yValsLineChart, team1);
        set1.setDrawCircles(true);
        set1.setColor(getActivity().getResources().getColor(R.color.colorGreen3));
        set1.setCircleColor(getActivity().getResources().getColor(R.color.colorGreen3));
        set1.setValueTextColor(getActivity().getResources().getColor(R.color.colorGreen3));
        set1.setLineWidth(1.5f);
        set1.setCircleHoleColor(color_legend);
        set1.setCircleRadius(4f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(5f);
        set1.setDrawValues(false);
        set1.setDrawFilled(false);
        /*
         * Sets Graph 2
         */
        LineDataSet set2;
        set2 = new LineDataSet(yValsLineChart2, team2);
        set2.setDrawCircles(true);
        set2.setColor(getActivity().getResources().getColor(R.color.colorPurple1));
        set2.setCircleColor(getActivity().getResources().getColor(R.color.colorPurple1));
        set2.setCircleHoleColor(color_legend);
        set2.setLineWidth(1.5f);
        set2.setCircleRadius(4f);
        set2.setDrawValues(false);
        set2.setDrawCircleHole(false);
        set2.setValueTextSize(5f);
        set2.setValueTextColor(getActivity().getResources().getColor(R.color.colorPurple1));
        set2.setDrawFilled(false);

        sets.add(set1);
        sets.add(set2);
        // The marker draws over the highlighted point. That is why highlighting is enabled below.
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);

        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart


        // The x minimum is set after the data, so the worm always starts at over 0.
        LineData data = new LineData(sets);
        lineChart.setData(data);
        //getXAxis Min Value Set Zero
        lineChart.getXAxis().setAxisMinimum(0f);
        //Enable Marker View
        lineChart.getData().setHighlightEnabled(true);
        lineChart.invalidate();


    }


    /**
     * Styles the bar chart axes after grouping. The maximum equals the number of overs n, matching
     * n groups of width 1.0 starting at 0. At most five groups are visible at once, so longer
     * innings scroll.
     */
    private void drawAxis() {
        XAxis xAxis = chart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMaximum(matchesArrayList.size());
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xVals));

        chart.setVisibleXRangeMaximum(5);

        chart.animateY(2000);
        chart.setPinchZoom(true);

        chart.getAxisRight().setEnabled(false);
        // The background is set before the axis colours below, and both follow the theme.
        setDarkTheme();

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(true);
        leftAxis.setSpaceTop(35f);
        leftAxis.setAxisMinimum(0f);

        chart.getXAxis().setAxisLineColor(color);
        chart.getXAxis().setTextColor(color);
        chart.getAxisLeft().setTextColor(color);
        chart.getAxisLeft().setAxisLineColor(color);

    }

    /**
     * Public, but it reads theme and chart, so initializeAttributes must have run first. The dark
     * theme gets a dark grey background and any other theme a light grey one.
     */
    public void setDarkTheme() {
        if (theme.equalsIgnoreCase("dark")) {
            chart.setBackgroundColor(getActivity().getResources().getColor(R.color.colorDarkGrey));
        } else {
            chart.setBackgroundColor(getActivity().getResources().getColor(R.color.colorLightGrey1));
        }
    }

    /**
     * Required by the listener interface. Selections need no handling here because the marker view
     * shows the value.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }
}
