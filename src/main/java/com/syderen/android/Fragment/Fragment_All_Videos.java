/*
 * Loads a list of videos over the network and shows it in a two-column staggered grid.
 * fetchAllVideos runs when the activity is created, when the tab becomes visible, on
 * swipe-to-refresh and from the retry button. The reply is parsed into videoData, and a new
 * adapter is built over it on each success. An empty body, an empty list, a non-200 status and
 * being offline all swap the grid for a message panel, through handleErrorScenario. Only the last
 * two offer a retry button.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syderen.android.CustomClasses.Connectivity;
import com.syderen.android.CustomClasses.ParseJSONObject;
import com.syderen.android.CustomClasses.RecyclerView_All_Videos;
import com.syderen.android.CustomClasses.Util;
import com.syderen.android.Model.Video;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_News_AsyncTask;

import java.util.ArrayList;

public class Fragment_All_Videos extends Fragment {

    View progressBar_Loading;
    View view;

    /**
     * Replaced by each successful reply; the adapter reads this list.
     */
    ArrayList<Video> videoData;

    TextView noFeeds;
    RecyclerView recyclerView;
    private Button tryAgain;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView_All_Videos myCustomRecyclerView;
    /**
     * Panel with the message and retry button, shown in place of the grid on errors.
     */
    View noConnectivity = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_videos, container, false);
        initializeAttributes();
        return view;
    }




    private void initializeAttributes() {

        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerVew_allVideos);
        noConnectivity = view.findViewById(R.id.noConnectivity);

        // The spinner shows from the start, so it is visible before the first reply arrives.
        progressBar_Loading.setVisibility(View.VISIBLE);
        progressBar_Loading.bringToFront();

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeColors(getActivity().getResources().getColor(android.R.color.holo_green_dark),
                getActivity().getResources().getColor(android.R.color.holo_red_dark),
                getActivity().getResources().getColor(android.R.color.holo_blue_dark),
                getActivity().getResources().getColor(android.R.color.holo_orange_dark));

        // A pull-down starts a full re-fetch; the reply handler turns the refresh indicator off.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchAllVideos();
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible a new request is sent.
        if (isVisibleToUser)
        {
            fetchAllVideos();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fetchAllVideos();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void fetchAllVideos() {

        // A detached fragment does nothing, since the views and resources below need the activity.
        if (getActivity() != null) {

            if (Connectivity.isConnected(getActivity())) {
                // The spinner is shown only when online; the offline branch hides it.
                progressBar_Loading.setVisibility(View.VISIBLE);
                progressBar_Loading.bringToFront();

                Log.e("<============URL", "===============>" + BaseUrls.GET_VIDEOS_ALL + "/");


                // onPostExecute runs on the UI thread, so it may touch the views directly.
                new Get_News_AsyncTask() {

                    @Override
                    public void onPostExecute(String result) {

                        // The spinner and the refresh indicator are cleared for every outcome
                        // before the status is checked.
                        progressBar_Loading.setVisibility(View.GONE);

                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        // Only status 200 counts as success; any other code shows "something
                        // wrong" with a retry button.
                        if (getResponseCode() == 200) {
                            Log.e("<============SUCCESS : ", "RESULT=============>"+result);

                            // The body is parsed only when Util.isNotEmpty returns true for it.
                            // Otherwise "no feeds" is shown without retry.
                            if (Util.isNotEmpty(result)) {
                                videoData = new ArrayList<Video>();
                                videoData = ParseJSONObject.parseVideos_All(result);

                                // Any non-empty result takes this branch.
                                if (videoData != null && videoData.size() > 0) {

                                    noConnectivity.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);

                                    // A new adapter wraps the newly parsed list on each success,
                                    // and the layout manager is set again.
                                    myCustomRecyclerView=new RecyclerView_All_Videos(getActivity(),
                                            videoData);
                                    recyclerView.setAdapter(myCustomRecyclerView);

                                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                                    myCustomRecyclerView.notifyDataSetChanged();

                                } else {
                                    // A body that parses to no videos is treated like an empty
                                    // body: message only, no retry.
                                    handleErrorScenario((getActivity() != null ) ? getActivity().getResources().getString(R.string.noFeedsAvailable) : "",true);
                                }

                            } else {
                                handleErrorScenario((getActivity() != null ) ? getActivity().getResources().getString(R.string.noFeedsAvailable) : "",true);
                            }
                        } else {
                            // With no activity the message falls back to an empty string.
                            handleErrorScenario((getActivity() != null ) ? getActivity().getResources().getString(R.string.somethingWrong) : "",false);
                            Log.e("<============FAILURE : ", "RESPONSE CODE==========>"+getResponseCode());
                        }
                    }
                }.execute(BaseUrls.GET_VIDEOS_ALL, "");
            } else {
                // Offline, the indicators are cleared here because no request is sent, and a retry
                // button is offered.
                progressBar_Loading.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                handleErrorScenario((getActivity() != null ) ? getActivity().getResources().getString(R.string.noConnection) : "", false);
            }
        }
    }



    /**
     * hideTryAgain is true for an empty feed and false for connection or server errors.
     */
    public void handleErrorScenario(String message, boolean hideTryAgain) {

        TextView heading_tryAgain = (TextView)noConnectivity.findViewById(R.id.tryAgain);
        heading_tryAgain.setText(message);

        noConnectivity.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        tryAgain = (Button)view.findViewById(R.id.tryAgainButton);

        if (hideTryAgain) {
            tryAgain.setVisibility(View.GONE);
        } else {
            tryAgain.setVisibility(View.VISIBLE);
            // Setting the listener replaces any earlier one, so one click sends one request.
            tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchAllVideos();
                }
            });
        }
    }



}
