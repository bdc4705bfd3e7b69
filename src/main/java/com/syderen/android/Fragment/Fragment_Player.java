/*
 * Shows the players of one team in a two-column grid, passing the "ttype" and "tname" arguments as
 * request parameters to Post_Players_Team_AsyncTask. getPlayerInfo starts from onActivityCreated,
 * and again from setUserVisibleHint while team_players is null. Its onPostExecute routes the reply
 * to setRecyclerView for a parsed list, to noDataAvailable for an empty or unparsable reply, and
 * to handleErrorScenario for a non-200 status or no connection. These three outcome methods switch
 * which of the grid, the no-feeds text and the error panel is visible, and the error panel's retry
 * button calls getPlayerInfo again.
 */
package com.syderen.android.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.android.CustomClasses.Connectivity;
import com.syderen.android.CustomClasses.ParseJSONObject;
import com.syderen.android.CustomClasses.RecyclerView_Players;
import com.syderen.android.Model.Player;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Post_Players_Team_AsyncTask;

import java.util.ArrayList;

public class Fragment_Player extends Fragment {
    private Button tryAgain;
    private TextView noFeeds;
    View progressBar_Loading, view;
    View noConnectivity = null;
    private String ttype, tname;
    /**
     * Null until a parse returns a list; setUserVisibleHint uses that to decide whether another
     * fetch is needed.
     */
    private ArrayList<Player> team_players;
    RecyclerView recyclerView_team_players;
    RecyclerView_Players myCustomRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not resolved
        // against the container.
        view = inflater.inflate(R.layout.fragment_player_team, null);
        // Both arguments must be set by whoever creates the fragment; they go unchanged into the
        // request.
        ttype = getArguments().getString("ttype");
        tname = getArguments().getString("tname");
        initalizeAttribues();
        return view;
    }

    /**
     * Must run after inflation: it caches the grid and loading view that getPlayerInfo and the
     * outcome methods use.
     */
    public void initalizeAttribues() {
        recyclerView_team_players = view.findViewById(R.id.recyclerView_team_players);
        progressBar_Loading = view.findViewById(R.id.loadinProgress);
    }

    /**
     * Used for a 200 reply with no content or a null parse; unlike the error path, it offers no
     * retry button.
     */
    public void noDataAvailable() {
        progressBar_Loading.setVisibility(View.GONE);
        noFeeds = view.findViewById(R.id.noFeeds);
        recyclerView_team_players = view.findViewById(R.id.recyclerView_team_players);
        noFeeds.setVisibility(View.VISIBLE);
        recyclerView_team_players.setVisibility(View.GONE);
    }

    /**
     * Looks up the panel, message and button on each call, because noConnectivity starts null and
     * is otherwise assigned only in setRecyclerView. Setting the click listener replaces any
     * earlier one, so repeated failures leave one listener.
     */
    public void handleErrorScenario(String errorMessage) {
        progressBar_Loading.setVisibility(View.GONE);
        noConnectivity = view.findViewById(R.id.noConnectivity);
        TextView tryAgainTextView = noConnectivity.findViewById(R.id.tryAgain);
        tryAgainTextView.setText(errorMessage);
        recyclerView_team_players = view.findViewById(R.id.recyclerView_team_players);
        noConnectivity.setVisibility(View.VISIBLE);
        recyclerView_team_players.setVisibility(View.GONE);
        tryAgain = view.findViewById(R.id.tryAgainButton);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPlayerInfo();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A page that has loaded a list is not fetched again here, while one left with null
            // data fetches each time it is shown.
            if (team_players == null) {
                getPlayerInfo();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getPlayerInfo();
    }

    public void getPlayerInfo() {
        // Does nothing when the fragment has no activity, because the connectivity check and the
        // error messages both use it.
        if (getActivity() != null) {
            if (Connectivity.isConnected(getActivity())) {
                progressBar_Loading.setVisibility(View.VISIBLE);
                progressBar_Loading.bringToFront();

                Log.e("<==e==========URL", "===============>" + BaseUrls.GET_TEAMS_PLAYERS + "/");

                new Post_Players_Team_AsyncTask() {
                    @Override
                    public void onPostExecute(String result) {
                        progressBar_Loading.setVisibility(View.GONE);

                        // Only status 200 reaches parsing; any other code shows the generic error
                        // with a retry button.
                        if (getResponseCode() == 200) {
                            Log.e("<============SUCCESS : ", "RESULT=============>" + result);

                            if (!result.equals(null) && !result.isEmpty()) {
                                team_players = new ArrayList<>();
                                team_players = ParseJSONObject.parseTeam_Players(result);

                                if (team_players != null) {
                                    setRecyclerView(team_players);
                                } else {
                                    noDataAvailable();
                                }
                            } else {
                                noDataAvailable();
                            }
                        } else {
                            //SOMETHING WENT WRONG
                            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "");
                        }
                    }
                }.execute(BaseUrls.GET_TEAMS_PLAYERS, ttype, tname);
            } else {
                //NO INTERNET CONNECTION
                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noConnection) : "");
            }
        }
    }

    /**
     * Binds the parsed players, then lays them out in a grid, in place of an earlier error or
     * no-data panel.
     */
    public void setRecyclerView(ArrayList team_players) {
        // noConnectivity is looked up here because it stays null until an error panel or a success
        // first assigns it.
        noConnectivity = view.findViewById(R.id.noConnectivity);
        noConnectivity.setVisibility(View.GONE);
        view.findViewById(R.id.noFeeds).setVisibility(View.GONE);
        recyclerView_team_players.setVisibility(View.VISIBLE);
        // The raw ArrayList from the parser is handed straight to the adapter.
        myCustomRecyclerView = new RecyclerView_Players(getActivity(), team_players);
        recyclerView_team_players.setAdapter(myCustomRecyclerView);
        // Two columns; a new layout manager and adapter are set on every successful load, so a
        // retry replaces the grid outright.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView_team_players.setLayoutManager(gridLayoutManager);
        myCustomRecyclerView.notifyDataSetChanged();
    }
}
