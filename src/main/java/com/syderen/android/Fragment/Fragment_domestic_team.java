/*
 * Fetches a team list from BaseUrls.GET_TEAMS and shows teams from it only after the user types a
 * search query. onActivityCreated and the retry button always call getTeams, and
 * setUserVisibleHint calls it while searchResult is null. A 200 response with a body is parsed
 * into searchResult; any other outcome shows the noConnectivity panel with a message. The search
 * listener passes non-empty text to filter, which attaches the list's adapter on its first call
 * and then pushes the matches to it.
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

public class Fragment_domestic_team extends Fragment {
    /**
     * Teams parsed from a successful GET_TEAMS response. It stays null until then, which keeps the
     * search listener from filtering and lets setUserVisibleHint start another fetch.
     */
    ArrayList<Team> searchResult;
    SearchView searchView;
    ArrayList<Team> testTeamList;
    RecyclerView_Team myCustomRecyclerView;
    View view;
    RecyclerView recyclerView_teams;
    String team_info;
    View progressBar_Loading;
    View noConnectivity;
    private Button tryAgain;
    private TextView noFeeds;
    /**
     * True until filter first runs. That first call is the only place the list gets its layout
     * manager, adapter and divider, so later calls only swap the data.
     */
    boolean first = true;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_international, container, false);
        recyclerView_teams = view.findViewById(R.id.recyclerView_teams);
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        noConnectivity = view.findViewById(R.id.noConnectivity);
        searchView = view.findViewById(R.id.search_view);
        // parseTeams has an empty body here, so the list has no adapter until filter runs.
        parseTeams();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Filtering needs a loaded, non-empty searchResult and non-empty text. The
                // empty-text branch does nothing, so clearing the box leaves the last matches on
                // screen.
                if (searchResult!= null && searchResult.size()>0 && !newText.equalsIgnoreCase(""))
                {
                    filter(newText);
                }else if (searchResult!= null && searchResult.size()>0 && newText.equalsIgnoreCase(""))
                {
                }
                // Returning true marks the text change as handled by this listener.
                return true;
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first fetch once the activity exists, because getTeams needs getActivity for
        // the connectivity check and the string lookups.
        getTeams();
    }

    /**
     * Builds a new list of every team in searchResult whose name contains text, ignoring case. For
     * text "AB", a team named "Cabin" is kept because "cabin" contains "ab". Callers must ensure
     * searchResult is non-null, as the query listener does.
     */
    void filter(String text) {
        ArrayList<Team> filteredList = new ArrayList();
        for (Team team : searchResult) {
            if (team.getName().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(team);
            }
        }


        if (first) {
            myCustomRecyclerView = new RecyclerView_Team(getActivity(), filteredList, "t20");
            recyclerView_teams.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView_teams.setAdapter(myCustomRecyclerView);
            DividerItemDecoration divider = new DividerItemDecoration(recyclerView_teams.getContext(), DividerItemDecoration.VERTICAL);
            divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.horizontal_divider));
            recyclerView_teams.addItemDecoration(divider);
            first = false;
        }
        // On every call after the first, this is the only step that changes what the list shows.
        myCustomRecyclerView.updateList(filteredList);
    }
    private void parseTeams(){
    }

    /**
     * Does nothing when the fragment is detached. When connected, it shows the spinner and starts
     * an async GET; otherwise it shows the no-connection message with a retry button.
     */
    private void getTeams() {
        if (getActivity() != null) {
            if (Connectivity.isConnected(getActivity())) {
                Log.e("<============URL", "===============>" + BaseUrls.GET_TEAMS);
                progressBar_Loading.setVisibility(View.VISIBLE);
                // Raises the spinner above the list and the error panel so it stays visible while
                // loading.
                progressBar_Loading.bringToFront();
                new Get_AsyncTask() {

                    @Override
                    public void onPostExecute(String result) {
                        // Hides the spinner and any earlier error panel before the outcome is
                        // checked, so a retry that succeeds leaves no error shown.
                        progressBar_Loading.setVisibility(View.GONE);
                        noConnectivity.setVisibility(View.GONE);
                        // The body is parsed only on HTTP 200 when Util.isNotEmpty(result) returns
                        // true; every other outcome shows the generic error text.
                        if (getResponseCode() == 200) {
                            if (Util.isNotEmpty(result)) {
                                // This is the only successful path. The "club" parse result
                                // becomes searchResult, which enables searching and stops
                                // setUserVisibleHint from fetching again. Nothing is drawn here;
                                // teams appear once the user types.
                                searchResult = ParseJSONObject.parseTeam(result, "club", "");

                            } else {
                                // getActivity is checked again because the fragment may have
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
                // getActivity was checked non-null just above, so the string lookup can run.
                handleErrorScenario(getActivity().getResources().getString(R.string.noConnection));
            }
        }
    }

    /**
     * Replaces the spinner with the noConnectivity panel and writes the message into its tryAgain
     * text. It then sets the button's listener to call getTeams, replacing any listener an earlier
     * call set.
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
        // searchResult is null both before any response arrives and after a failure, so becoming
        // visible in either state starts a fetch.
        if (isVisibleToUser && searchResult==null)
        {
            getTeams();
        }
    }
}
