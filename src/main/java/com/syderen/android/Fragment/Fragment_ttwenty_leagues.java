/*
 * Shows a fixed list of teams from ParseJSONObject.createIplTeams and lets the user search a team
 * list fetched from BaseUrls.GET_TEAMS. The fixed list is built in onCreateView. getTeams runs
 * from onActivityCreated, from setUserVisibleHint while searchResult is null, and from the retry
 * button. On a 200 response with a body, it stores the parsed list in searchResult. Non-empty
 * search text replaces the list's contents with matching fetched teams, and clearing the text
 * rebuilds the fixed list.
 */
package com.syderen.android.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class Fragment_ttwenty_leagues extends Fragment {
    /**
     * Fetched teams that search filters. It is null until a 200 response with a body, and while it
     * is null setUserVisibleHint keeps starting fetches.
     */
    ArrayList<Team> searchResult;
    SearchView searchView;
    /**
     * Fixed list shown at start and restored when the search text is cleared.
     */
    ArrayList<Team> iplTeamList;
    /**
     * Adapter of the list. Each buildRecyclerView call replaces it, and filter feeds it matches.
     */
    RecyclerView_Team myCustomRecyclerView;
    View view;
    RecyclerView recyclerView_teams;
    String team_info;
    View progressBar_Loading;
    View noConnectivity;
    private Button tryAgain;
    private TextView noFeeds;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root.
        view = inflater.inflate(R.layout.fragment_international, null);
        recyclerView_teams = view.findViewById(R.id.recyclerView_teams);
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        noConnectivity = view.findViewById(R.id.noConnectivity);
        searchView = view.findViewById(R.id.search_view);
        // Must follow the findViewById calls, since buildRecyclerView uses recyclerView_teams.
        parseTeams();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Filtering waits for a loaded, non-empty searchResult. Once it is loaded,
                // clearing the text rebuilds the fixed list with a new adapter.
                if (searchResult!= null && searchResult.size()>0 && !newText.equalsIgnoreCase(""))
                {
                    filter(newText);
                }else if (searchResult!= null && searchResult.size()>0 && newText.equalsIgnoreCase(""))
                {
                    buildRecyclerView(iplTeamList);
                }
                // Returning true marks the text change as handled.
                return true;
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the fetch once the activity exists, since getTeams needs it for the connectivity
        // check and the string lookups.
        getTeams();
    }

    /**
     * Keeps each team in searchResult whose name contains text, ignoring case; for text "AB",
     * "Cabin" is kept and "Bat" is not. The result replaces whatever the current adapter shows,
     * fixed teams included.
     */
    void filter(String text){
        ArrayList<Team> filteredList = new ArrayList();
        for(Team team: searchResult){
            if(team.getName().toLowerCase().contains(text.toLowerCase())){
                filteredList.add(team);
            }
        }

        // myCustomRecyclerView is set in onCreateView through parseTeams, so it exists before any
        // query arrives.
        myCustomRecyclerView.updateList(filteredList);
        //update recyclerview
    }
    private void parseTeams(){
        // Built locally rather than fetched, so the list shows even without a connection.
        iplTeamList = ParseJSONObject.createIplTeams();
        buildRecyclerView(iplTeamList);
    }

    /**
     * Attaches a new adapter in "t20" mode and a new LinearLayoutManager each time it runs.
     */
    private void buildRecyclerView(ArrayList<Team>teams) {

        myCustomRecyclerView = new RecyclerView_Team(getActivity(), teams,"t20");
        recyclerView_teams.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_teams.setAdapter(myCustomRecyclerView);
        DividerItemDecoration divider = new DividerItemDecoration(recyclerView_teams.getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.horizontal_divider));
        // The guard keeps a single divider when the list is rebuilt after the search text is
        // cleared; without it, each rebuild would add another.
        if (recyclerView_teams.getItemDecorationCount() == 0) recyclerView_teams.addItemDecoration(divider);
    }

    /**
     * Skips everything when detached. When connected, it shows the spinner and starts an async
     * GET; otherwise it shows the no-connection message with retry.
     */
    private void getTeams() {
        if (getActivity() != null) {
            if (Connectivity.isConnected(getActivity())) {
                Log.e("<============URL", "===============>" + BaseUrls.GET_TEAMS);
                progressBar_Loading.setVisibility(View.VISIBLE);
                progressBar_Loading.bringToFront();
                new Get_AsyncTask() {

                    @Override
                    public void onPostExecute(String result) {
                        // Clears the spinner and any earlier error panel before the outcome is
                        // checked, so a successful retry leaves no error shown.
                        progressBar_Loading.setVisibility(View.GONE);
                        noConnectivity.setVisibility(View.GONE);
                        // Parsing happens only on HTTP 200 when Util.isNotEmpty(result) returns true;
                        // every other response shows the generic error.
                        if (getResponseCode() == 200) {
                            if (Util.isNotEmpty(result)) {
                                // Stored for searching only; the list on screen keeps the fixed
                                // teams until the user types.
                                searchResult = ParseJSONObject.parseTeam(result, "club", "");

                            } else {
                                // getActivity is checked again since the fragment may have
                                // detached while the request ran; in that case an empty message is
                                // shown.
                                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "");
                            }
                        } else {
                            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "");
                        }
                    }
                }.execute(BaseUrls.GET_TEAMS);
            } else {
                // getActivity was checked non-null just above.
                handleErrorScenario(getActivity().getResources().getString(R.string.noConnection));
            }
        }
    }

    /**
     * Swaps the spinner for the noConnectivity panel and writes the message into its tryAgain
     * text. It then sets the retry button to call getTeams, replacing any listener an earlier call
     * set.
     */
    public void handleErrorScenario(String localLanguageErrorMessage) {
        progressBar_Loading.setVisibility(View.GONE);
        TextView tryAgainTextview = noConnectivity.findViewById(R.id.tryAgain);
        tryAgainTextview.setText(localLanguageErrorMessage);
        noConnectivity.setVisibility(View.VISIBLE);
        tryAgain = noConnectivity.findViewById(R.id.tryAgainButton);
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
        // searchResult is null both before any response and after a failure, so becoming visible
        // in either state starts a fetch.
        if (isVisibleToUser && searchResult==null)
        {
            getTeams();
        }
    }
}
