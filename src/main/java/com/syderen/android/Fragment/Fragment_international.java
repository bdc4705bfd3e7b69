/*
 * Shows two fixed team lists, test and associate, each in its own RecyclerView under a header, and
 * searches a team list fetched from BaseUrls.GET_TEAMS. parseTeams fills and builds both fixed
 * lists when the view is created. getTeams runs from onActivityCreated, from setUserVisibleHint
 * while searchResult is null, and from the retry button. On a 200 response with a body, it stores
 * the parsed list in searchResult. Typed text filters searchResult into the main adapter and hides
 * the headers and the associate card; clearing the box rebuilds both fixed lists and shows them
 * again.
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
import androidx.cardview.widget.CardView;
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

public class Fragment_international extends Fragment {
    /**
     * Fixed associate teams from ParseJSONObject.createAssociateTeams, restored when the search
     * box is cleared.
     */
    ArrayList<Team> assocTeamList;
    /**
     * Fetched list that search filters. It is null until a 200 response with a body, and filtering
     * is skipped while it is null or empty.
     */
    ArrayList<Team> searchResult;
    /**
     * Fixed test teams shown in the main list and restored when the search box is cleared.
     */
    ArrayList<Team> testTeamList;
    TextView testTeams;
    /**
     * Adapter of the main list. Each buildRecyclerView call replaces it, and filter feeds this one
     * with matches.
     */
    RecyclerView_Team myCustomRecyclerView;
    /**
     * Hidden rather than filtered during a search, since filter sets the card around it to GONE.
     */
    RecyclerView_Team myCustomRecyclerView_assoc;
    View view;
    RecyclerView recyclerView_teams;
    RecyclerView recyclerView_teams_assoc;
    View progressBar_Loading;
    View noConnectivity;
    SearchView searchView;
    Button tryAgain;
    TextView assocTeams;
    CardView assocTeamsCard;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root.
        view = inflater.inflate(R.layout.fragment_international, null);
        recyclerView_teams = view.findViewById(R.id.recyclerView_teams);
        recyclerView_teams_assoc = view.findViewById(R.id.recyclerView_teams_assoc);
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        noConnectivity = view.findViewById(R.id.noConnectivity);
        assocTeams = view.findViewById(R.id.assocTeams);
        assocTeamsCard = view.findViewById(R.id.assocTeamsCard);
        testTeams = view.findViewById(R.id.testTeams);
        searchView = view.findViewById(R.id.search_view);
        // Must run after the findViewById calls, because buildRecyclerView and buildRecyclerView_assoc
        // change the visibility of testTeams, assocTeams and assocTeamsCard.
        parseTeams();
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the collapsed search view expands it into an editable field.
                searchView.setIconified(false);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Non-empty text filters the fetched list. Empty text, once that list is loaded,
                // rebuilds both fixed lists with new adapters, which also shows the headers and
                // card that filter hid.
                if (searchResult!= null && searchResult.size()>0 && !newText.equalsIgnoreCase(""))
                {
                    filter(newText);

                }else if (searchResult!= null && searchResult.size()>0 && newText.equalsIgnoreCase(""))
                {
                    buildRecyclerView(testTeamList,recyclerView_teams);
                    buildRecyclerView_assoc(assocTeamList,recyclerView_teams_assoc);
                }
                // Returning true marks the text change as handled.
                return true;
            }
        });
        return view;
    }

    /**
     * Keeps each team in searchResult whose name contains text, ignoring case; for text "AB", a
     * team named "Cabin" is kept. The matches replace the test teams in the main list, and the
     * headers and associate card are hidden so only that list is seen.
     */
    void filter(String text){
        ArrayList<Team> filteredList = new ArrayList();
        for(Team team: searchResult){
            if(team.getName().toLowerCase().contains(text.toLowerCase())){
                filteredList.add(team);
            }
        }
        assocTeams.setVisibility(View.GONE);
        testTeams.setVisibility(View.GONE);
        assocTeamsCard.setVisibility(View.GONE);
        // Only buildRecyclerView assigns this field, and only with recyclerView_teams, so this
        // adapter is the one attached to the main list.
        myCustomRecyclerView.updateList(filteredList);
        //update recyclerview
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the fetch once the activity exists, since getTeams needs it for the connectivity
        // check and the string lookups.
        getTeams();
    }

    /**
     * Both lists come from creator methods on ParseJSONObject, not from the network response, so
     * they are shown even when the fetch fails.
     */
    private void parseTeams(){
        testTeamList = ParseJSONObject.createTestTeams();
        assocTeamList = ParseJSONObject.createAssociateTeams();

        buildRecyclerView(testTeamList,recyclerView_teams);
        buildRecyclerView_assoc(assocTeamList,recyclerView_teams_assoc);

    }


    /**
     * Shows the test header and attaches a new adapter in "International" mode to the given view.
     * Nested scrolling is turned off for the list.
     */
    private void buildRecyclerView(ArrayList<Team>teams,RecyclerView recyclerView) {
        testTeams.setVisibility(View.VISIBLE);
        myCustomRecyclerView = new RecyclerView_Team(getActivity(), teams,"International");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(myCustomRecyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.horizontal_divider));
        // The guard keeps a single divider when the list is rebuilt after a search is cleared;
        // without it, each rebuild would add another.
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(divider);
    }
    /**
     * Same as buildRecyclerView for the associate list, plus its card. It keeps its own adapter in
     * myCustomRecyclerView_assoc, which filter never updates.
     */
    private void buildRecyclerView_assoc(ArrayList<Team>teams,RecyclerView recyclerView) {
        assocTeams.setVisibility(View.VISIBLE);
        assocTeamsCard.setVisibility(View.VISIBLE);
        myCustomRecyclerView_assoc = new RecyclerView_Team(getActivity(), teams,"International");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(myCustomRecyclerView_assoc);
        recyclerView.setNestedScrollingEnabled(false);
        DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.horizontal_divider));
        // Same divider guard as in buildRecyclerView, applied to the associate list.
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(divider);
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
                        // Hides any earlier error panel before checking the outcome, so a retry
                        // that succeeds leaves it hidden.
                        noConnectivity.setVisibility(View.GONE);
                        // Parsing happens only on HTTP 200 when Util.isNotEmpty(result) returns true;
                        // otherwise the generic error is shown.
                        if (getResponseCode() == 200) {
                            if (Util.isNotEmpty(result)) {
                                // Stored for searching only; the fixed lists on screen are not
                                // changed here.
                                searchResult = ParseJSONObject.parseTeam(result, "club", "");
                            } else {
                                // getActivity is checked again since the fragment may have
                                // detached while the request ran.
                                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "");
                            }
                        } else {
                            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "");
                        }
                        // Hidden after every outcome, including success, where handleErrorScenario
                        // does not run.
                        progressBar_Loading.setVisibility(View.GONE);

                    }
                }.execute(BaseUrls.GET_TEAMS);
            } else {
                // getActivity was checked non-null just above.
                handleErrorScenario(getActivity().getResources().getString(R.string.noConnection));
            }
        }
    }

    /**
     * Swaps the spinner for the noConnectivity panel and shows the message in its tryAgain text.
     * It then sets the retry button to call getTeams again, replacing any earlier listener.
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

}
