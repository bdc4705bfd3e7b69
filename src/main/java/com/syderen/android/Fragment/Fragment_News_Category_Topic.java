/*
 * Shows a list of news categories or topics fetched from the server, chosen by the "callFrom"
 * argument ("C" for categories, anything else for topics). onCreateView only resolves views and
 * the URL; the fetch starts from setUserVisibleHint when the page becomes visible and mData is
 * still null. getNewsCategoryTopic checks connectivity and runs Get_News_AsyncTask. Its
 * onPostExecute either binds a RecyclerView_News_Sections adapter or passes a message to
 * handleErrorScenario, which swaps the list for an error panel and may wire a retry button back to
 * the fetch.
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
import com.syderen.android.CustomClasses.RecyclerView_News_Sections;
import com.syderen.android.CustomClasses.Util;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_News_AsyncTask;

import java.util.ArrayList;
import java.util.List;

public class Fragment_News_Category_Topic extends Fragment {

    View progressBar_Loading, view;
    private RecyclerView recyclerView;
    private RecyclerView_News_Sections myCustomRecyclerView;
    /**
     * Holds the last parse result and is null until a parse returns a list; setUserVisibleHint
     * reads it to decide whether a fetch is still needed.
     */
    private List<String> mData = null;
    String URL;
    View noConnectivity = null;
    private Button tryAgain;
    String callFrom = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news_category_topics, container, false);
        progressBar_Loading = view.findViewById(R.id.loadinProgress);
        // The arguments must carry "callFrom"; Fragment_News sets "C" or "T" here.
        callFrom = getArguments().getString("callFrom");
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_category_news);

        // Any value other than "C" (case ignored) falls through to the topics URL, so "T" selects
        // topics.
        if (callFrom.equalsIgnoreCase("C")) {
            URL = BaseUrls.GET_NEWS_CATEGORIES;
        } else {
            URL = BaseUrls.GET_NEWS_TOPICS;
        }

        noConnectivity = view.findViewById(R.id.noConnectivity);
        return view;
    }


    public void getNewsCategoryTopic() {

        // When offline, no request is made and the error panel offers a retry button.
        if (Connectivity.isConnected(getActivity())) {
            progressBar_Loading.setVisibility(View.VISIBLE);
            progressBar_Loading.bringToFront();

            Log.e("<============URL", "===============>" + URL + "/");

            new Get_News_AsyncTask() {
                @Override
                public void onPostExecute(String result) {
                    // The reply is dropped once the fragment has left its activity.
                    if (getActivity() == null) return;
                    progressBar_Loading.setVisibility(View.GONE);

                    // Any non-200 status shows the generic message with a retry button.
                    if (getResponseCode() == 200) {
                        Log.e("<============SUCCESS : ", "RESULT=============>" + result);

                        // The list is parsed only when Util.isNotEmpty(result) returns true.
                        // Otherwise "no feeds" is shown without retry.
                        if (Util.isNotEmpty(result)) {
                            mData = new ArrayList<String>();

                            if (callFrom.equalsIgnoreCase("C")) {
                                mData = ParseJSONObject.parseNews_Category(result);
                            } else {
                                mData = ParseJSONObject.parseNews_Topics(result);
                            }

                            // A null parse result is handled like an empty reply and leads to the
                            // no-feeds panel, which has no retry.
                            if (mData != null) {
                                noConnectivity.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                // A new adapter and layout manager are set on every successful
                                // load, so a retry replaces the previous list outright.
                                myCustomRecyclerView =
                                        new RecyclerView_News_Sections(getActivity(), mData, callFrom);
                                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                recyclerView.setAdapter(myCustomRecyclerView);
                                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                                        DividerItemDecoration.VERTICAL);
                                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(),
                                        R.drawable.horizontal_divider));
                                // Each load builds a fresh divider, so it is added only when the
                                // list has none, which keeps repeated loads from stacking
                                // dividers.
                                if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(dividerItemDecoration);
                                myCustomRecyclerView.notifyDataSetChanged();
                            } else {
                                //NO FEEDS AVAILABLE
                                handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noFeedsAvailable) : "", true);
                            }
                        } else {
                            //NO FEEDS AVAILABLE
                            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noFeedsAvailable) : "", true);
                        }
                    } else {
                        //SOMETHING WENT WRONG
                        handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.somethingWrong) : "", false);
                    }
                }
            }.execute(URL, "");

        } else {
            //NO INTERNET CONNECTION
            handleErrorScenario(getActivity() != null ? getActivity().getResources().getString(R.string.noConnection) : "", false);
        }
    }

    /**
     * hideTryAgainButton is true for the no-feeds cases and false for connection or server errors.
     * When shown, the button calls getNewsCategoryTopic again, which comes back here on another
     * failure. Setting the listener replaces the previous one, so repeated failures leave one
     * listener.
     */
    public void handleErrorScenario(String errorMessage, boolean hideTryAgainButton) {
        progressBar_Loading.setVisibility(View.GONE);
        TextView tryAgainTextView = (TextView) noConnectivity.findViewById(R.id.tryAgain);
        tryAgainTextView.setText(errorMessage);
        noConnectivity.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        tryAgain = (Button) view.findViewById(R.id.tryAgainButton);

        if (hideTryAgainButton) {
            tryAgain.setVisibility(View.GONE);
        } else {
            tryAgain.setVisibility(View.VISIBLE);
            tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getNewsCategoryTopic();
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager calls this as pages come into view. Fetching only while mData is null means a
        // page that has loaded a list is not fetched again, while a page left with null data
        // fetches each time it is shown.
        if (isVisibleToUser) {
            if (mData == null) {
                getNewsCategoryTopic();
            }
        }
    }
}
