/*
 * Shows a list of women's teams that is built locally by ParseJSONObject.createWomenTeams, with a
 * SearchView that filters by name. onCreateView builds the first adapter from that local list.
 * onActivityCreated and setUserVisibleHint fetch GET_TEAMS and store the parsed reply in
 * searchResult. filter searches searchResult and pushes its matches into the current adapter, and
 * clearing the query rebuilds from the local list. searchResult staying null marks that no fetch
 * has yet succeeded.
 */
package com.syderen.android.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.android.CustomClasses.Connectivity;
import com.syderen.android.CustomClasses.ParseJSONObject;
import com.syderen.android.CustomClasses.RecyclerView_Team;
import com.syderen.android.CustomClasses.Util;
import com.syderen.android.Model.Team;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_AsyncTask;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class Fragment_Women extends Fragment {

    View view, progressBar_Loading, noConnectivity;
    RecyclerView recyclerView_teams;
    String team_info;
    /**
     * The list from createWomenTeams, shown at start-up and again whenever the query is cleared.
     */
    ArrayList<Team> womenTeamList;
    SearchView searchView;
    private TextView noFeeds;
    /**
     * Filled only by a 200 reply with a non-empty body. Search reacts only while it holds at least
     * one team.
     */
    ArrayList<Team> searchResult;
    RecyclerView_Team myCustomRecyclerView;
    private Button tryAgain;

    public Fragment_Women() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_international, null);
        recyclerView_teams = (RecyclerView) view.findViewById(R.id.recyclerView_teams);

        progressBar_Loading = (View) view.findViewById(R.id.progressBar_Loading);
        noConnectivity = (View) view.findViewById(R.id.noConnectivity);
        searchView = (SearchView) view.findViewById(R.id.search_view);

        // Runs before the listener is attached, so the list is already on screen before any fetch
        // completes.
        parseTeams();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to SearchView's default handling, and filtering
                // already happens on every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // A non-empty query filters, and an empty query restores the full list. Both
                // branches need searchResult to hold at least one team, so typing before the fetch
                // succeeds changes nothing.
                if (searchResult != null && searchResult.size() > 0 && !newText.equalsIgnoreCase(""))
                    filter(newText);
                else if (searchResult != null && searchResult.size() > 0 && newText.equalsIgnoreCase("")) {
                    // Clearing the query rebuilds the adapter from the local list, not from
                    // searchResult.
                    buildRecyclerView(womenTeamList);
                }
                return true;
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the fetch once the host activity exists, since getTeams needs getActivity() for
        // the connectivity check and the strings.
        getTeams();
    }

    /**
     * Matches by case-insensitive substring. For example, "rov" matches "Rovers" because both
     * sides are lower-cased before contains is called. An empty result list is passed on as it is.
     */
    void filter(String searchText) {
        ArrayList<Team> filteredList = new ArrayList<>();
        for (Team item : searchResult) {
            if (item.getName().toLowerCase().contains(searchText.toLowerCase())) {
                filteredList.add(item);
            }
        }
        // Updates the adapter that currently exists instead of creating a new one.
        myCustomRecyclerView.updateList(filteredList);
    }

    private void parseTeams() {
        womenTeamList = ParseJSONObject.createWomenTeams();
        buildRecyclerView(womenTeamList);
    }

    /**
     * Creates a new adapter for the given list each time, tagged "Women". The divider is added
     * only while the list has no decorations, so repeated rebuilds do not stack dividers.
     */
    private void buildRecyclerView(ArrayList<Team> teams) {
        myCustomRecyclerView = new RecyclerView_Team(getActivity(), teams, "Women");
        recyclerView_teams.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_teams.setAdapter(myCustomRecyclerView);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(recyclerView_teams.getContext(),
                        DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.horizontal_divider));
        if (recyclerView_teams.getItemDecorationCount() == 0) recyclerView_teams.addItemDecoration(dividerItemDecoration);
    }

    private void getTeams() {
        // Does nothing when detached. That guard also protects the noConnection lookup in the else
        // branch.
        if (getActivity() != null) {
            if (Connectivity.isConnected(getActivity())) {

                Log.e("<============URL", "===============>" + BaseUrls.GET_TEAMS);

                progressBar_Loading.setVisibility(View.VISIBLE);
                progressBar_Loading.bringToFront();

                new Get_AsyncTask() {
                    @Override
                    public void onPostExecute(String result) {
                        // Both the spinner and the error panel are hidden before the reply is
                        // examined, so a retry that succeeds clears an earlier error message.
                        progressBar_Loading.setVisibility(View.GONE);
                        noConnectivity.setVisibility(View.GONE);
                        if (getResponseCode() == 200) {
                            if (Util.isNotEmpty(result)) {
                                // The parsed teams are stored for search only. The adapter that is
                                // showing is not rebuilt here.
                                searchResult = ParseJSONObject.parseTeam(result, "club", "");
                            } else {
                                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "");
                            }
                        } else {
                            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "");
                        }
                    }
                }.execute(BaseUrls.GET_TEAMS);
            } else {
                handleErrorScenario(getActivity().getResources().getString(R.string.noConnection));
            }
        }
    }

    /**
     * Shows the message with the retry button. Unlike the other pages, it leaves the list visible
     * underneath the panel.
     */
    public void handleErrorScenario(String errorMessage) {
        progressBar_Loading.setVisibility(View.GONE);
        TextView noFeeds = (TextView) noConnectivity.findViewById(R.id.tryAgain);
        noFeeds.setText(errorMessage);
        noConnectivity.setVisibility(View.VISIBLE);

        // The button is looked up inside the panel, and a new click listener replaces any earlier
        // one on each call.
        tryAgain = (Button) noConnectivity.findViewById(R.id.tryAgainButton);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTeams();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches again when the page is shown while searchResult is still null, for example after
        // a failed or empty reply.
        if (isVisibleToUser && searchResult == null) {
            getTeams();
        }
    }
}
