/*
 * Shows a series points table for the series id passed in the "cid" argument, built row by row as
 * views inside a TableLayout. onCreateView inflates the layout and binds views, onActivityCreated
 * starts the first fetch, and swipe-to-refresh, the try-again button and becoming visible while no
 * table is loaded start later ones. getPointsTable sends the request through Get_AsyncTask. A 200
 * reply with a body is parsed into PointsTable objects, and if there are any, createHeader appends
 * a header row and then calls createTableRow for the data rows. Every other outcome goes to
 * handleErrorScenario, which hides the table and shows a message with a retry button.
 */
package com.syderen.android.Fragment;

import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syderen.android.CustomClasses.Connectivity;
import com.syderen.android.CustomClasses.Constant;
import com.syderen.android.CustomClasses.ParseJSONObject;
import com.syderen.android.CustomClasses.Util;
import com.syderen.android.Model.PointsTable;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_AsyncTask;

import java.util.ArrayList;

public class Fragment_Series_PtTable extends Fragment {
    private String tid;
    private View view;
    public SwipeRefreshLayout swipeRefresh;
    public ArrayList<PointsTable> pointTable;
    private View progressBar_Loading, noConnectivity = null;
    /**
     * Raw body of the last non-empty 200 reply. It is stored before parsing, so it keeps that body
     * even when the parse yields no rows.
     */
    public String resultPreserve;
    TableLayout tableLayout;
    String theme;
    SharedPreferences sharedPreferences;
    /**
     * Cells have width 0 and a weight, so each TableRow splits its width by weight: the name
     * column gets 3, each of the five count columns 1, and the last column 1.4. Out of a total of
     * 9.4, the name column gets about 32% and each count column about 11%. Each instance is shared
     * by every cell that uses it, so changing one changes all those cells at once.
     */
    TableRow.LayoutParams textParam = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
    TableRow.LayoutParams textParam1 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3f);
    TableRow.LayoutParams textParam1_Margin = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3f);
    TableRow.LayoutParams textParam3 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.4f);
    private Button tryAgain;
    String teamName;
    /**
     * Text color for data cells, chosen once in initializeAttributes from the saved theme.
     */
    int color;

    RecyclerView recyclerView_fixtures_teams;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pointstable, null);
        // getArguments() must be non-null and carry "cid", because tid is spliced into the request
        // URL.
        tid = getArguments().getString("cid");
        initializeAttributes();

        // setMargins takes pixels. The margins are set here, before onActivityCreated starts the
        // first fetch, so every cell built later gets them. The name column's data params add a 10
        // px left inset that the header's params do not have.
        textParam1_Margin.setMargins(0, 10, 0, 10);
        textParam1.setMargins(10, 10, 0, 10);
        textParam.setMargins(0, 10, 0, 10);
        textParam3.setMargins(0, 10, 0, 10);

        return view;
    }


    private void initializeAttributes() {
        // colorBlack2 is kept unless the saved "theme" equals "dark", ignoring case. The fallback
        // value "default" also keeps it.
        color = getActivity().getResources().getColor(R.color.colorBlack2);

        sharedPreferences = getActivity().getSharedPreferences(Constant.SYDEREN, Context.MODE_PRIVATE);
        theme = sharedPreferences.getString("theme", "default");
        if (theme.equalsIgnoreCase("dark")) {
            color = getActivity().getResources().getColor(R.color.colorLightGrey3);
        }
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        tableLayout = (TableLayout) view.findViewById(R.id.tableLayout);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        noConnectivity = view.findViewById(R.id.noConnectivity);
        swipeRefresh.setColorSchemeColors(getActivity().getResources().getColor(android.R.color.holo_green_dark), getActivity().getResources().getColor(android.R.color.holo_red_dark), getActivity().getResources().getColor(android.R.color.holo_blue_dark), getActivity().getResources().getColor(android.R.color.holo_orange_dark));
        // Pull-to-refresh reruns the whole fetch. Both the reply handler and the offline branch
        // stop the spinner.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPointsTable();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getPointsTable();   //Get Details of All Points Table.
    }

    /**
     * Does nothing while detached from an activity. Offline, it stops any refresh spinner and
     * shows the no-connection message without sending a request. Online, it shows the progress
     * indicator and runs Get_AsyncTask on GET_SERIES_FIXTURE1 + tid + GET_SERIES_STANDINGS, and
     * the outcome is handled in onPostExecute.
     */
    public void getPointsTable() {
        //Get Details of All the Points Table from API.

        if (getActivity() != null) {
            if (Connectivity.isConnected(getActivity()) == true) {
                progressBar_Loading.setVisibility(View.VISIBLE);
                progressBar_Loading.bringToFront();


                Log.e("<==e==========URL", "===============>" + BaseUrls.GET_ALL_UPCOMING + "/");

                new Get_AsyncTask() {

                    @Override
                    public void onPostExecute(String result) {
                        // The reply is dropped once the fragment has left its activity.
                        if (getActivity() == null) return;

                        // Loading state is cleared and the table is made visible before the reply
                        // is checked. Any failure below hides the table again through
                        // handleErrorScenario.
                        progressBar_Loading.setVisibility(View.GONE);
                        noConnectivity.setVisibility(View.GONE);
                        tableLayout.setVisibility(View.VISIBLE);
                        if (swipeRefresh.isRefreshing() == true) {
                            swipeRefresh.setRefreshing(false);
                        }


                        // Received JSON of the points table.
                        // Convert it into PointsTable objects
                        // and store them in an ArrayList.

                        if (getResponseCode() == 200) {
                            Log.e("<============SUCCESS : ", "RESULT=============>" + result);
                            if (!result.equals(null) && !result.isEmpty()) {
                                resultPreserve = result;
                                // The empty list is replaced at once by the parser's result, which
                                // is null-checked below. Once the parser returns a list,
                                // pointTable is non-null, so setUserVisibleHint no longer fetches
                                // on its own.
                                pointTable = new ArrayList<>();
                                pointTable = ParseJSONObject.parsePointsTable(result);
                                if (pointTable != null && pointTable.size() > 0) {
                                    createHeader();
                                } else {
                                    handleErrorScenario(getActivity().getResources().getString(R.string.noData));
                                }
                            } else {
                                handleErrorScenario(getActivity().getResources().getString(R.string.noFeedsAvailable));
                            }
                        } else {
                            // Any status other than 200 ends here, whatever the body.
                            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "");
                        }
                    }

                }.execute(BaseUrls.GET_SERIES_FIXTURE1+tid+BaseUrls.GET_SERIES_STANDINGS);

            } else {

                if (swipeRefresh.isRefreshing() == true) {
                    swipeRefresh.setRefreshing(false);
                }
                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noConnection) : "");
            }
        }
    }


    /**
     * Handles every failure path. It hides the progress indicator and the table, writes the
     * message into the error panel's text view and shows the panel. The try-again listener is set
     * again on each call, replacing the earlier one, and it reruns the full fetch.
     */
    public void handleErrorScenario(String str) {
        progressBar_Loading.setVisibility(View.GONE);
        TextView textView = ((TextView) noConnectivity.findViewById(R.id.tryAgain));
        textView.setText(str);
        tableLayout.setVisibility(View.GONE);
        noConnectivity.setVisibility(View.VISIBLE);
        tryAgain = view.findViewById(R.id.tryAgainButton);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPointsTable();
            }
        });
    }

    /**
     * On becoming visible, this fetches only while pointTable is still null. A tab that already
     * holds a parsed list is not reloaded, so later refreshes rely on swipe or try-again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser == true) {
            if (pointTable == null) {
                getPointsTable();

            }
        }
    }


    /**
     * Appends one header row at the end of the TableLayout, taking its labels from the
     * pointsTableHeader array, which needs at least seven entries or headers[6] throws. The first
     * cell is styled inline and the other six through createHeaderData.
     */
    public void createHeader() {
        int padding = 5;

        String[] headers = getResources().getStringArray(R.array.pointsTableHeader);

        TableRow tableRow1 = new TableRow(getActivity());
        tableRow1.setBackgroundResource(R.color.colorPurple);
        tableRow1.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 9f));
        tableRow1.setPadding(padding, padding, padding, padding);

        TextView txtHeader = new TextView(getActivity());
        txtHeader.setLayoutParams(textParam1_Margin);
        txtHeader.setPadding(padding, padding, padding, padding);
        txtHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.text_size_4));
        txtHeader.setGravity(Gravity.LEFT);

        Spannable spanTeamName = new SpannableString(headers[0]);
        spanTeamName.setSpan(new StyleSpan(Typeface.BOLD), 0, spanTeamName.length(), 0);
        spanTeamName.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.colorWhite)), 0, spanTeamName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtHeader.setText(spanTeamName);

        TextView playedGames = new TextView(getActivity());
        createHeaderData(playedGames, spanTeamName, headers[1], textParam);

        TextView wins = new TextView(getActivity());
        createHeaderData(wins, spanTeamName, headers[2], textParam);


        TextView losses = new TextView(getActivity());
        createHeaderData(losses, spanTeamName, headers[3], textParam);

        TextView nr = new TextView(getActivity());
        createHeaderData(nr, spanTeamName, headers[4], textParam);


        TextView points = new TextView(getActivity());
        createHeaderData(points, spanTeamName, headers[5], textParam);

        TextView netrr = new TextView(getActivity());
        createHeaderData(netrr, spanTeamName, headers[6], textParam3);

        tableRow1.addView(txtHeader);

        tableRow1.addView(playedGames);

        tableRow1.addView(wins);

        tableRow1.addView(losses);

        tableRow1.addView(nr);

        tableRow1.addView(points);

        tableRow1.addView(netrr);


        // Add the TableRow1 to the TableLayout
        tableLayout.addView(tableRow1, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The header must be the last child at this point, because createTableRow keeps only the
        // last child before adding the data rows.
        createTableRow();

    }


    /**
     * Styles one header cell with the label in text. It uses the same padding, size and gravity
     * as the first header cell, with bold white text.
     */
    public void createHeaderData(TextView textView, Spannable spanName, String text, TableRow.LayoutParams params) {
        int padding = 5;

        textView.setLayoutParams(params);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.text_size_4));
        textView.setGravity(Gravity.LEFT);
        Spannable span = new SpannableString(text);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), 0);
        span.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.colorWhite)), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }


    /**
     * Data cells use the theme color chosen in initializeAttributes. Their text is whatever
     * Util.isEmpty returns for the column value, set without spans.
     */
    public void createRowData(TextView textView, Spannable spanName, String text, TableRow.LayoutParams params) {
        int padding = 5;
        textView.setLayoutParams(params);

        textView.setTextColor(color);

        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.text_size_4));
        textView.setGravity(Gravity.LEFT);
        Spannable span = new SpannableString(Util.isEmpty(text));
        textView.setText(span);

    }

    public void createTableRow() {
        //After Creating Header, we use the same TableLayout and Create TableLayout for the data From CustomObjects and show those data.

        int lastCount = tableLayout.getChildCount();
        // Removes every child except the last, which is the header that createHeader has just
        // appended. Example: a first load of 8 teams leaves 9 children, 1 header and 8 rows. A
        // refresh appends a new header, making 10, and removeViews(0, 9) leaves only that header
        // before 8 fresh rows are added. On a first load there is 1 child, so nothing is removed.
        if (lastCount > 1) {
            tableLayout.removeViews(0, lastCount - 1);
        }

        // pointTable is non-empty here, because createHeader is reached only after that check.
        for (int i = 0; i < pointTable.size(); i++) {

            PointsTable pointsTable = pointTable.get(i);

            TableRow tableRow1 = new TableRow(getActivity());
            tableRow1.setPadding(5, 5, 5, 5);
            tableRow1.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 9f));

            TextView txtName = new TextView(getActivity());
            txtName.setTextColor(getResources().getColor(R.color.toggleColor));

            TextView playedGames = new TextView(getActivity());
            TextView wins = new TextView(getActivity());
            TextView losses = new TextView(getActivity());
            TextView nr = new TextView(getActivity());
            TextView netrr = new TextView(getActivity());
            TextView points = new TextView(getActivity());

            // Cells line up with header columns only by the addView order below. Left to right the
            // values are: name, getPlayed, getWin, getLoss, getNr, getPoints, getNetrr. Change the
            // header array and this order together.
            createRowData(txtName, null, pointsTable.getName(), textParam1);
            createRowData(playedGames, null, String.valueOf(pointsTable.getPlayed()), textParam);
            createRowData(wins, null, String.valueOf(pointsTable.getWin()), textParam);
            createRowData(losses, null, String.valueOf(pointsTable.getLoss()), textParam);
            createRowData(nr, null, String.valueOf(pointsTable.getNr()), textParam);
            createRowData(netrr, null, String.valueOf(pointsTable.getNetrr()), textParam3);
            createRowData(points, null, String.valueOf(pointsTable.getPoints()), textParam);

            tableRow1.addView(txtName);
            tableRow1.addView(playedGames);
            tableRow1.addView(wins);
            tableRow1.addView(losses);
            tableRow1.addView(nr);
            tableRow1.addView(points);
            tableRow1.addView(netrr);

            tableLayout.addView(tableRow1, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
