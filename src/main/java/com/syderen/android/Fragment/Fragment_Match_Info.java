/*
 * Shows the details of one match: both teams with logos, tournament, series, date, time, venue,
 * officials, toss and each side's squad. The match header is parsed from the resultPreserve
 * argument, while a GET for this match_id returns the squads, and setMatchInfo combines the two
 * once the request succeeds. A fetch starts in onActivityCreated, and again when the page becomes
 * visible while matches is still null. Any failure goes through handleErrorScenario, whose retry
 * button calls getPlayerInfo again. Each squad is shown as a one-group expandable list whose
 * height is set by hand to fit its rows.
 */
package com.syderen.android.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.syderen.android.CustomClasses.Connectivity;
import com.syderen.android.CustomClasses.ExpandableListAdapter;
import com.syderen.android.CustomClasses.ParseJSONObject;
import com.syderen.android.CustomClasses.Util;
import com.syderen.android.CustomClasses.countryCode;
import com.syderen.android.Model.Matches;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_AsyncTask;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Match_Info extends Fragment {

    View view;
    ImageView team1, team2;
    TextView teamName_1, teamName_2, date, time, venue, match, series, umpire, matchRef, toss, tvUmpire;
    /**
     * resultPreserve holds the match JSON passed in by the caller and feeds the header fields;
     * callFrom decides whether officials and toss are shown or replaced by placeholders.
     */
    String resultPreserve, callFrom;
    int match_id;
    /**
     * Stays null until setMatchInfo parses the header, and setUserVisibleHint treats null as "not
     * loaded yet".
     */
    Matches matches;
    View progressBar_Loading;
    NestedScrollView scrollView;
    View noConnectivity = null;
    Button tryAgain;
    JSONObject resultParsed;
    TextView noPLayersAvailable;

    ExpandableListView teamAListView, teamBListView;
    List<String> teamA, teamB;
    /**
     * This adapter and expandableListTitle are overwritten by every setExpandableList call, so
     * once both squads are set they describe team B's list.
     */
    ExpandableListAdapter expandableListAdapter;
    HashMap<String, List<String>> expandableListDetail;
    List<String> expandableListTitle;
    ExpandableListAdapter listAdapter;
    HashMap<String, List<String>> listDataChild;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_match_info, null);
        // All three values come from the fragment arguments, so the caller must supply a Bundle; a
        // missing match_id reads as 0 through Bundle.getInt.
        resultPreserve = getArguments().getString("resultPreserve");
        match_id = getArguments().getInt("match_id");
        callFrom = getArguments().getString("callFrom");
        initializeAttributes();
        return view;
    }

    private void initializeAttributes() {
        team1 = (ImageView) view.findViewById(R.id.team1);
        team2 = (ImageView) view.findViewById(R.id.team2);
        teamName_1 = (TextView) view.findViewById(R.id.teamName_1);
        teamName_2 = (TextView) view.findViewById(R.id.teamName_2);
        match = (TextView) view.findViewById(R.id.match);
        series = (TextView) view.findViewById(R.id.series);
        date = (TextView) view.findViewById(R.id.date);
        time = (TextView) view.findViewById(R.id.time);
        venue = (TextView) view.findViewById(R.id.venue);
        toss = (TextView) view.findViewById(R.id.toss);
        umpire = (TextView) view.findViewById(R.id.umpire);
        matchRef = (TextView) view.findViewById(R.id.matchRef);
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        scrollView = (NestedScrollView) view.findViewById(R.id.scrollView);
        noConnectivity = view.findViewById(R.id.noConnectivity);
        noPLayersAvailable = (TextView) view.findViewById(R.id.noPLayersAvailable);
        teamAListView = (ExpandableListView) view.findViewById(R.id.teamA);
        teamBListView = (ExpandableListView) view.findViewById(R.id.teamB);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once a result has been parsed, later visibility changes do not fetch again;
        // onActivityCreated still fetches on its own.
        if (isVisibleToUser && matches == null)
            getPlayerInfo();
    }

    private void getPlayerInfo() {
        // When the fragment has no activity, nothing runs, not even the error view.
        if (getActivity() != null) {
            if (Connectivity.isConnected(getActivity())) {
                progressBar_Loading.setVisibility(View.VISIBLE);
                progressBar_Loading.bringToFront();
                Log.e("<==e==========URL", "===============>" + BaseUrls.GET_ALL_MATCH_INFO + match_id + BaseUrls.GET_ALL_MATCH_INFO1 + "/");
                new Get_AsyncTask() {
                    @Override
                    public void onPostExecute(String result) {
                        // The reply is dropped once the fragment has left its activity.
                        if (getActivity() == null) return;

                        // A non-200 response shows the generic error.
                        if (getResponseCode() == 200) {
                            Log.e("<============SUCCESS : ", "RESULT=============>" + result);
                            // A 200 response with an empty body shows the noFeedsAvailable message
                            // instead of the match.
                            if (Util.isNotEmpty(result)) {
                                setMatchInfo(result);
                            } else
                                handleErrorScenario(getActivity().getResources().getString(R.string.noFeedsAvailable));
                        } else
                            handleErrorScenario((getActivity() != null) ? getActivity().getResources().getString(R.string.somethingWrong) : "");
                    }
                }.execute(BaseUrls.GET_ALL_MATCH_INFO + match_id + BaseUrls.GET_ALL_MATCH_INFO1);

            } else {
                // With no connection, no request is made and the retry button is offered right
                // away.
                handleErrorScenario((getActivity() != null) ? getActivity().getResources().getString(R.string.noConnection) : "");
            }
        }
    }

    /**
     * Header fields are read from resultPreserve and the squads from result, the body just
     * fetched; the scroll view is shown and the error view hidden before anything is filled in.
     */
    private void setMatchInfo(String result) {
        scrollView.setVisibility(View.VISIBLE);
        noConnectivity.setVisibility(View.GONE);
        try {
            // If this parse fails, the stack trace is printed and resultParsed keeps whatever it
            // held before.
            resultParsed = new JSONObject(resultPreserve);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        matches = ParseJSONObject.parseMatchInfo(resultParsed);

        teamName_1.setText(matches.getTeam1());
        // A logo loads only when its URL is non-empty; otherwise the ImageView keeps whatever the
        // layout gave it.
        if (Util.isNotEmpty(matches.getTeam_1_logo()))
            Picasso.with(getActivity()).load(matches.getTeam_1_logo()).fit().placeholder(R.drawable.place_holder).into(team1);

        if (Util.isNotEmpty(matches.getTeam_2_logo()))
            Picasso.with(getActivity()).load(matches.getTeam_2_logo()).fit().placeholder(R.drawable.place_holder).into(team2);
        teamName_2.setText(matches.getTeam2());
        match.setText(Util.isEmptyString(matches.getTournament_name()));
        series.setText(matches.getSeries());
        date.setText(Util.convertDate1(matches.getDate()));
        time.setText(Util.convertTime(matches.getTime()));
        venue.setText(matches.getVenue());

        // The match is compared to "upcoming" ignoring case, so for such matches umpires, referee
        // and toss show the same placeholder text.
        if (callFrom.equalsIgnoreCase("upcoming")) {
            umpire.setText("Will be updated shortly");
            matchRef.setText("Will be updated shortly");
            toss.setText("Will be updated shortly");
        } else {

            // A comma-and-space separated value gives one line per umpire; a single name goes
            // through Util.isEmptyString unchanged in form.
            if (matches.getUmpire().contains(", ")) {
                umpire.setText("");
                String[] umpireArray = matches.getUmpire().split(", ");
                for (String umpireName : umpireArray) {
                    // The character class splits on '(', '|', '/' and ')'; for example "A B
                    // (India)" gives ["A B ", "India"], so parts[1] is the country name.
                    String[] umpireParts = umpireName.split("[\\(||//)]");

                    String country = "";
                    // Without a bracketed country, only the name is shown, followed by a space.
                    if (umpireParts.length > 1) {
                        country = countryCode.getCountryFlagByCountryCode(getCountryCode(umpireParts[1]));
                    }
                    String umpireString = umpireParts[0] + " " + country;
                    // An entry whose name part equals "TV" is skipped. Lines are appended to the
                    // text emptied above, each ending in a newline.
                    if (!umpireParts[0].equalsIgnoreCase("TV"))
                        umpire.setText(umpire.getText() + umpireString + "\n");
                }
            } else
                umpire.setText(Util.isEmptyString(matches.getUmpire()));

            // The referee value goes through Util.isEmptyString first, then getMatchReferee
            // appends a flag for a bracketed country.
            matchRef.setText(getMatchReferee(Util.isEmptyString(matches.getMatchRef())));
            toss.setText(Util.isEmptyString(matches.getToss()));
        }

        //---------------------INDIVIDUAL SQAUD
        teamA = ParseJSONObject.parse_Match_Player(result, "teama", matches.getTeam1(), callFrom);
        teamB = ParseJSONObject.parse_Match_Player(result, "teamb", matches.getTeam2(), callFrom);
        //---------------------TEAM SQAUD
        String teamAName = ParseJSONObject.parse_Match_Team_Name(result, "teama", matches.getTeam1());
        String teamBName = ParseJSONObject.parse_Match_Team_Name(result, "teamb", matches.getTeam2());

        // A null list means no squad for that side, and its list view is left without an adapter.
        if (teamA != null)
            setExpandableList(teamAListView, teamAName, teamA);
        if (teamB != null)
            setExpandableList(teamBListView, teamBName, teamB);

        // The "no players" note appears only when neither side has a squad.
        if (teamA == null && teamB == null)
            noPLayersAvailable.setVisibility(View.VISIBLE);
        else
            noPLayersAvailable.setVisibility(View.GONE);

        progressBar_Loading.setVisibility(View.GONE);
    }

    /**
     * For a value of the form "X (England)" this returns "X " followed by the flag for the matched
     * code. Without a bracketed country it returns an empty string. "N/A", compared ignoring case,
     * is returned unchanged.
     */
    private String getMatchReferee(String matchReferee) {

        if (!matchReferee.equalsIgnoreCase("N/A")) {
            String[] arr = matchReferee.split("[\\(||//)]");
            if (arr.length > 1)
                matchReferee = arr[0] + countryCode.getCountryFlagByCountryCode(getCountryCode(arr[1]));
            else matchReferee = "";
        }
        return matchReferee;
    }


    /**
     * Builds a one-group adapter titled with the team name and sets the list height to fit. Group
     * clicks then resize the list before it expands or collapses.
     */
    private void setExpandableList(ExpandableListView listView, String title, List<String> childList) {

        HashMap<String, List<String>> expandableListDetail = new HashMap<>();

        List<String> expandableListTitle = new ArrayList<>();
        expandableListTitle.add(title);

        expandableListDetail.put(title, childList);

        // The key set holds exactly the one title, so the adapter gets a single group.
        this.expandableListTitle = new ArrayList<>(expandableListDetail.keySet());
        expandableListAdapter = new ExpandableListAdapter(getActivity(), this.expandableListTitle, expandableListDetail);
        listView.setAdapter(expandableListAdapter);
        // Each pass recomputes the height of the whole list, so with the one group here the list
        // is measured once. Groups start collapsed, so the first height is the header alone.
        for (int i = 0; i < expandableListAdapter.getGroupCount(); i++) {

            setListViewHeight(listView);
        }
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView elv, View v, int groupPosition, long id) {
                // The click is seen before the group changes state, so the height is computed for
                // the state the group is about to take.
                setListViewHeight(elv, groupPosition);
                // Returning false lets the default expand or collapse go ahead after the new
                // height is set.
                return false;
            }
        });

    }

    /**
     * Sums the header heights plus the rows of every group that will be expanded once the click on
     * group takes effect, then sets that as the list's fixed height.
     */
    private void setListViewHeight(ExpandableListView listView,
                                   int group) {
        ExpandableListAdapter listAdapter = (ExpandableListAdapter) listView.getExpandableListAdapter();

        int totalHeight = 0;
        // Rows are measured at the list's current exact width with unbounded height, so wrapped
        // text counts at its real height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                View.MeasureSpec.EXACTLY);
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {

            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += groupItem.getMeasuredHeight();

            // Children are counted for a group that is expanded and not clicked, or collapsed and
            // clicked. With one collapsed group, clicking group 0 counts its rows; clicking it
            // again while expanded counts only the header.
            if (((listView.isGroupExpanded(i)) && (i != group))
                    || ((!listView.isGroupExpanded(i)) && (i == group))) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    // Passing null as convertView makes the adapter build a fresh view for each
                    // measurement.
                    View listItem = listAdapter.getChildView(i, j, false, null, listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                    totalHeight += listItem.getMeasuredHeight();

                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit between groups, so one group adds none and two groups add one divider
        // height.
        int height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        // A computed height under 10 px falls back to a fixed 200 px.
        if (height < 10)
            height = 200;
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();

    }

    /**
     * Sets a fixed height from the groups' current state, used right after the adapter is set.
     * measure(0, 0) is an unspecified spec in both directions, so rows are measured without the
     * list's width.
     */
    private void setListViewHeight(ExpandableListView listView) {
        ExpandableListAdapter listAdapter = (ExpandableListAdapter) listView.getExpandableListAdapter();

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {

            View groupItem = listAdapter.getGroupView(i, true, null, listView);
            groupItem.measure(0, 0);
            totalHeight += groupItem.getMeasuredHeight();
            if (listView.isGroupExpanded(i)) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null,
                            listView);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }


    /**
     * Hides the spinner and shows the shared error view with message. The retry button is looked
     * up from the fragment root and rebound to getPlayerInfo on every call.
     */
    public void handleErrorScenario(String message) {
        progressBar_Loading.setVisibility(View.GONE);
        TextView tryAgainText = (TextView) noConnectivity.findViewById(R.id.tryAgain);
        tryAgainText.setText(message);
        noConnectivity.setVisibility(View.VISIBLE);
        this.tryAgain = (Button) view.findViewById(R.id.tryAgainButton);
        this.tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPlayerInfo();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetches as soon as the activity exists, whether or not the page is visible yet.
        getPlayerInfo();
    }

    /**
     * Finds the ISO 3166 code whose country name, shown in the device's default locale, equals the
     * given name ignoring case. For example, "India" gives "IN" under an English locale. It
     * returns "" when nothing matches, so the result depends on the device language.
     */
    public String getCountryCode(final String country) {
        for (final String isoCountryCode : Locale.getISOCountries()) {
            final Locale locale = new Locale("", isoCountryCode);
            final String countryName = locale.getDisplayCountry();
            if (country.equalsIgnoreCase(countryName)) {
                return isoCountryCode;
            }
        }
        return "";
    }


}
