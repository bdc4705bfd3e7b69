/*
 * Loads the domestic series for the tournament id passed in "tid" and lists them, with a banner ad
 * loaded once the view is built. onCreateView reads the argument and binds the views. Loading
 * starts from onActivityCreated and again from setUserVisibleHint while seriesLIst is null.
 * getUpcomingLeagues calls GET_FIXTURES_RESULTS1 + tid + GET_DOMESTIC_TEAMS and either fills the
 * list through setRecyclerView or shows a message with a retry button through handleErrorScenario.
 */
package com.syderen.android.Fragment;

import android.os.Bundle;
import android.util.Log;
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

import com.syderen.android.CustomClasses.Connectivity;
import com.syderen.android.CustomClasses.ParseJSONObject;
import com.syderen.android.CustomClasses.RecyclerView_All_Series;
import com.syderen.android.Model.Series;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_AsyncTask;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class Fragment_domestic extends Fragment {

    View view, progressBar_Loading, noConnectivity;
    String tid;

    /**
     * Stays null until a 200 reply with a body is parsed. An empty parsed list is non-null, so
     * becoming visible again does not refetch, although the retry button still can.
     */
    ArrayList<Series> seriesLIst;

    RecyclerView recyclerView_domestic;
    RecyclerView_All_Series myCustomRecyclerView;
    private Button tryAgain;
    private AdView mAdView;

    public Fragment_domestic() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_domestic, container, false);
        // Expects the arguments bundle to carry "tid", which becomes the middle part of the
        // request URL.
        Bundle b = getArguments();
        tid = b.getString("tid");
        initializeAttributes();
        return view;
    }

    private void initializeAttributes() {
        progressBar_Loading = (View) view.findViewById(R.id.progressBar_Loading);
        recyclerView_domestic = view.findViewById(R.id.recyclerView_domestic);
        noConnectivity = (View) view.findViewById(R.id.noConnectivity);
        mAdView = view.findViewById(R.id.adView);
        // A fresh ad request is made each time the view is created.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getUpcomingLeagues();
    }

    /**
     * Builds a new adapter from seriesLIst as it stands when called. Only the first call adds the
     * divider decoration.
     */
    public void setRecyclerView() {
        myCustomRecyclerView = new RecyclerView_All_Series(getActivity(), seriesLIst);
        recyclerView_domestic.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_domestic.setAdapter(myCustomRecyclerView);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(recyclerView_domestic.getContext(),
                        DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(recyclerView_domestic.getContext(),R.drawable.horizontal_divider));
        if (recyclerView_domestic.getItemDecorationCount() == 0) recyclerView_domestic.addItemDecoration(dividerItemDecoration);
    }

    public void getUpcomingLeagues() {

        if (getActivity() != null) {

            if (Connectivity.isConnected(getActivity())) {

                progressBar_Loading.setVisibility(View.VISIBLE);
                progressBar_Loading.bringToFront();

                // The URL is the two fixed parts with tid between them, and the same expression is
                // passed to execute below.
                Log.e("<==e==========URL", "===============>" + BaseUrls.GET_FIXTURES_RESULTS1 + tid + BaseUrls.GET_DOMESTIC_TEAMS);
                new Get_AsyncTask() {
                    @Override
                    public void onPostExecute(String result) {
                        progressBar_Loading.setVisibility(View.GONE);
                        // Clears an error panel left by an earlier attempt before showing the new
                        // outcome.
                        noConnectivity.setVisibility(View.GONE);
                        if (getResponseCode() == 200) {
                            Log.e("<============SUCCESS : ", "RESULT=============>" + result);
                            // Only a non-null, non-empty body goes on to parsing. Anything else
                            // shows noFeedsAvailable.
                            if (result != null && !result.isEmpty()) {
                                seriesLIst = new ArrayList<>();
                                seriesLIst = ParseJSONObject.parseSeries(result, "domestic");
                                // A null or empty parse result gets the noSeries message rather
                                // than an empty list. For example, a body that parses to zero
                                // series shows noSeries.
                                if (seriesLIst != null && seriesLIst.size() > 0) {
                                    setRecyclerView();
                                } else {
                                    handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noSeries) : "");
                                }
                            } else {
                                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noFeedsAvailable) : "");
                            }
                        } else {
                            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "");
                        }
                    }
                }.execute(BaseUrls.GET_FIXTURES_RESULTS1 + tid + BaseUrls.GET_DOMESTIC_TEAMS);
            } else {
                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noConnection) : "");
            }
        }
    }

    /**
     * Every error path offers a retry, including empty results, and the list stays where it is
     * under the panel.
     */
    public void handleErrorScenario(String errorMessage) {
        progressBar_Loading.setVisibility(View.GONE);
        TextView noFeeds = (TextView) noConnectivity.findViewById(R.id.tryAgain);

        noFeeds.setText(errorMessage);
        noConnectivity.setVisibility(View.VISIBLE);

        // Re-attaching the listener on each call replaces the previous one, so a click runs
        // exactly one new request.
        tryAgain = (Button) view.findViewById(R.id.tryAgainButton);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUpcomingLeagues();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The same load can also start from onActivityCreated. This path covers pages that are
        // shown again while no reply has been parsed yet.
        if (isVisibleToUser && seriesLIst == null) {
            getUpcomingLeagues();
        }
    }
}
