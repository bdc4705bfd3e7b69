/*
 * Shows three lists for a series, batting, bowling and team stats, each in its own RecyclerView,
 * with no network request. onCreateView reads "cid", "name" and "game_format" from the arguments.
 * initializeAttributes then binds the three lists and calls setStats, which fills each one through
 * setRecyclerView with a list from ParseJSONObject's create methods.
 */
package com.syderen.android.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.android.CustomClasses.ParseJSONObject;
import com.syderen.android.CustomClasses.RecyclerView_Series_Stats;
import com.syderen.android.Model.Data;
import com.syderen.android.R;

import java.util.ArrayList;

public class Fragment_Series_Stats extends Fragment {

    private String tid, game_format, seriesName;
    private View view;
    public ArrayList<Data> battingList, bowlingLIst, teamList;
    private View progressBar_Loading, noConnectivity = null, linearLayout_Bat, linearLayout_Bowl, linearLayout_Team;

    private Button tryAgain;
    private TextView noFeeds;
    RecyclerView recyclerView_bat, recyclerView_bowl, recyclerView_team;
    RecyclerView recyclerView;
    View upcomingMatches;
    public String resultPreserve;

    RecyclerView_Series_Stats myCustomRecyclerView1, myCustomRecyclerView2, myCustomRecyclerView3;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_series_stats, null);

        // getArguments() must be non-null. All three values are handed to every
        // RecyclerView_Series_Stats adapter.
        tid = getArguments().getString("cid");
        seriesName = getArguments().getString("name");
        game_format = getArguments().getString("game_format");
        initializeAttributes();

        return view;
    }

    private void initializeAttributes() {
        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        recyclerView_bat = (RecyclerView) view.findViewById(R.id.recyclerView_bat);
        recyclerView_bowl = (RecyclerView) view.findViewById(R.id.recyclerView_bowl);
        recyclerView_team = (RecyclerView) view.findViewById(R.id.recyclerView_team);
        setStats();
    }

    /**
     * Runs synchronously from onCreateView, so all three adapters are set before the view is
     * returned.
     */
    public void setStats() {
        //Show the batting, bowling and team stats lists.

        if (getActivity() != null) {

            progressBar_Loading.setVisibility(View.VISIBLE);
            setRecyclerView(recyclerView_bat, myCustomRecyclerView1, game_format, ParseJSONObject.createBatting_Stats());
            setRecyclerView(recyclerView_bowl, myCustomRecyclerView2, game_format, ParseJSONObject.createBowling_Stats());
            setRecyclerView(recyclerView_team, myCustomRecyclerView3, game_format, ParseJSONObject.createTeam_Stats());
            progressBar_Loading.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh adapter from the given list, format, tid and seriesName and installs it with
     * a vertical LinearLayoutManager. Item decorations add up on a RecyclerView, so this is run
     * once per list, from setStats.
     */
    public void setRecyclerView(RecyclerView recyclerView, RecyclerView_Series_Stats recyclerViewSeriesStats, String format, ArrayList<Data> createList) {
        recyclerViewSeriesStats = new RecyclerView_Series_Stats(getActivity(), createList, format, tid, seriesName);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(recyclerViewSeriesStats);
        recyclerView.setNestedScrollingEnabled(false);


        DividerItemDecoration itemDecorator = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.horizontal_divider));
        recyclerView.addItemDecoration(itemDecorator);
    }

}
