/*
 * Loads either the video category list or the video playlist list, depending on the "callFrom"
 * argument, and shows it in a vertical list. onCreateView binds the views and picks the endpoint
 * URL. setUserVisibleHint starts the request the first time the page is shown. getVideosPlaylists
 * sends the request through Get_AsyncTask and, in onPostExecute, either builds the adapter or
 * hands a message to handleErrorScenario. mData doubles as the "already loaded" flag: it stays
 * null until a parse returns a list, so the next time the page is shown the fetch runs again.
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
import com.syderen.android.CustomClasses.RecyclerView_Videos_Sections;
import com.syderen.android.CustomClasses.Util;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class Fragment_Video_Category_Playlist extends Fragment {

    private RecyclerView recyclerView;
    private RecyclerView_Videos_Sections myCustomRecyclerView;
    /**
     * Null means nothing has been loaded yet, and setUserVisibleHint reads it that way. It only
     * becomes non-null when a parser returns a list.
     */
    private List<String> mData = null;
    View rootView, noConnectivity = null, progressBar_Loading;
    private Button tryAgain;
    /**
     * "C" selects categories, and any other value selects playlists. The same value decides the
     * parser and is passed on to the adapter.
     */
    private String callFrom = "";

    /**
     * Set once in onCreateView and reused on every retry.
     */
    private String URL;

    public Fragment_Video_Category_Playlist() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_videos_category, container, false);

        progressBar_Loading = (View) rootView.findViewById(R.id.progressBar_Loading);
        recyclerView = rootView.findViewById(R.id.recyclerView_videos);
        noConnectivity = rootView.findViewById(R.id.noConnectivity);

        // Expects the arguments bundle that Fragment_Videos attaches, carrying "callFrom" as "C"
        // or "P". The match is case-insensitive, so "c" also picks categories.
        Bundle b = getArguments();
        callFrom = b.getString("callFrom");
        if (callFrom.equalsIgnoreCase("C")) {
            URL = BaseUrls.GET_VIDEOS_CATEGORY;
        } else {
            URL = BaseUrls.GET_VIDEOS_PLAYLISTS;
        }

        return rootView;
    }

    /**
     * Reads views bound in onCreateView, so it depends on onCreateView having run first. It is
     * called both from setUserVisibleHint and from the retry button.
     */
    public void getVideosPlaylists() {
        if (Connectivity.isConnected(getActivity())) {

            progressBar_Loading.setVisibility(View.VISIBLE);
            // Raises the spinner above the list and the error panel, which share the same parent
            // area.
            progressBar_Loading.bringToFront();

            Log.e("<============URL", "===============>" + URL + "/");
            new Get_AsyncTask() {

                @Override
                public void onPostExecute(String result) {
                    // The reply is dropped once the fragment has left its activity.
                    if (getActivity() == null) return;
                    progressBar_Loading.setVisibility(View.GONE);
                    // Only status 200 counts as success. Any other status shows the generic error
                    // with a retry button, because hideTryAgainButton is false.
                    if (getResponseCode() == 200) {
                        // Parsing goes ahead only when Util.isNotEmpty returns true. Any other
                        // result shows the no-feeds message with no retry button.
                        if (Util.isNotEmpty(result)) {
                            Log.e("<============SUCCESS : ", "RESULT=============>" + result);
                            mData = new ArrayList<>();
                            // The same "callFrom" test as in onCreateView, so the parser always
                            // matches the endpoint that was called.
                            if (callFrom.equalsIgnoreCase("C")) {
                                mData = ParseJSONObject.parseVideo_category(result);
                            } else {
                                mData = ParseJSONObject.parseVideo_Playlist(result);
                            }
                            // A null parse result leaves mData null, so the page fetches again the
                            // next time it becomes visible, even though this message hides the
                            // retry button.
                            if (mData != null) {
                                noConnectivity.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                // A new adapter is built on every successful load rather than
                                // updating the old one.
                                myCustomRecyclerView = new RecyclerView_Videos_Sections(getActivity(), mData, callFrom);
                                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                recyclerView.setAdapter(myCustomRecyclerView);
                                DividerItemDecoration dividerItemDecoration =
                                        new DividerItemDecoration(recyclerView.getContext(),
                                                DividerItemDecoration.VERTICAL);
                                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.horizontal_divider));
                                // Guards against stacking dividers when the list is rebuilt. After
                                // one success and a later reload, the count is already 1, so no
                                // second divider is added.
                                if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(dividerItemDecoration);
                                myCustomRecyclerView.notifyDataSetChanged();
                            } else {
                                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noFeedsAvailable) : "",true);
                            }
                        } else {
                            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noFeedsAvailable) : "",true);
                        }
                    } else {
                        // Uses the somethingWrong text for non-200 replies and keeps the retry
                        // button visible.
                        handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "",false);
                    }
                }
            }.execute(URL);
        } else {
            // When there is no connection, no request is sent at all. The panel shows noConnection
            // and offers a retry.
            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noConnection) : "",false);
        }
    }

    /**
     * Swaps the list for the error panel and sets its text. hideTryAgainButton=true is used for
     * empty or unparseable replies, and false for network or status failures, where a retry is
     * offered.
     */
    public void handleErrorScenario(String errorMessage, boolean hideTryAgainButton) {
        progressBar_Loading.setVisibility(View.GONE);
        // The view with id tryAgain is the message TextView inside the panel. The button has the
        // separate id tryAgainButton.
        TextView noFeeds = (TextView) noConnectivity.findViewById(R.id.tryAgain);
        noFeeds.setText(errorMessage);
        noConnectivity.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        tryAgain = (Button) rootView.findViewById(R.id.tryAgainButton);
        if (hideTryAgainButton) {
            tryAgain.setVisibility(View.GONE);
        } else {
            tryAgain.setVisibility(View.VISIBLE);
            // A retry calls getVideosPlaylists again, which shows the spinner and repeats the
            // whole request path.
            tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getVideosPlaylists();
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager calls this each time this page becomes the current one. It fetches only while
        // mData is still null, so a page that already loaded is not requested again.
        if (isVisibleToUser && mData == null) {
            getVideosPlaylists();
        }
    }
}
