/*
 * Loads a news feed over the network and shows it in a two-column staggered grid, with native ads
 * mixed in among the stories. fetchAllNews runs when the activity is created, when the tab becomes
 * visible, on swipe-to-refresh and from the retry button. Its reply fills recyclerItem with
 * stories and then calls loadNativeAds. When the ad batch finishes, insertAdsInMenuItem places the
 * ads between stories; after enough ad failures the stories are shown without them. Either way,
 * setAllNews builds the grid from recyclerItem, and handleErrorScenario swaps the grid for a
 * message panel.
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
import androidx.viewpager.widget.ViewPager;

import com.syderen.android.CustomClasses.Connectivity;
import com.syderen.android.CustomClasses.ParseJSONObject;
import com.syderen.android.CustomClasses.RecyclerViewAdapter_adMob_AllNews;
import com.syderen.android.CustomClasses.RecyclerView_All_News;
import com.syderen.android.CustomClasses.Util;
import com.syderen.android.Model.NEWS;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_News_AsyncTask;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class Fragment_All_News extends Fragment {

    View progressBar_Loading;
    View view;
    AdLoader adLoader;

    private RecyclerViewAdapter_adMob_AllNews recyclerViewAdapter_adMob_allNews;
    /**
     * Holds NEWS and UnifiedNativeAd objects in display order; the adapter is given this same list
     * object, so changes to it appear after notifyDataSetChanged.
     */
    private List<Object> recyclerItem = new ArrayList<Object>();
    /**
     * Ads from the current batch; the list is cleared on each successful reply before new ads
     * load.
     */
    private List<UnifiedNativeAd> nativeAd_new = new ArrayList<UnifiedNativeAd>();

    /**
     * How many ads one loadAds call asks for; with the spacing in insertAdsInMenuItem, a feed of N
     * stories has room for at most (N-1)/2 + 1 of them.
     */
    public static final int number_of_ads = 8;

    List<NEWS> newsData;

    ViewPager viewPager, viewPager_live;
    RecyclerView recyclerView;
    private Button tryAgain;
    SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView_All_News myCustomRecyclerView;
    /**
     * Panel with the message text and retry button, shown in place of the grid by
     * handleErrorScenario.
     */
    View noConnectivity = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is not attached here; the returned view is attached by the fragment manager.
        view = inflater.inflate(R.layout.fragment_all_stories, container, false);

        // The completion callback is empty, so ad loading does not wait for initialization to
        // finish.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Must come after view is assigned, since every lookup goes through it.
        initializeAttributes();
        return view;
    }


    @Override
    public void setRetainInstance(boolean retain) {
        super.setRetainInstance(retain);
    }


    private void initializeAttributes() {

        progressBar_Loading = view.findViewById(R.id.progressBar_Loading);
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerVew_allNews);
        noConnectivity = view.findViewById(R.id.noConnectivity);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        // Resources are read through the activity, which is attached while onCreateView runs.
        swipeRefreshLayout.setColorSchemeColors(getActivity().getResources().getColor(android.R.color.holo_green_dark),
                getActivity().getResources().getColor(android.R.color.holo_red_dark),
                getActivity().getResources().getColor(android.R.color.holo_blue_dark),
                getActivity().getResources().getColor(android.R.color.holo_orange_dark));


        // A pull-down starts a full re-fetch; the reply handler turns the refresh indicator off.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchAllNews();
            }
        });


        // The spinner shows from the start, so it is visible before the first reply arrives.
        progressBar_Loading.setVisibility(View.VISIBLE);
        progressBar_Loading.bringToFront();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible a new request is sent.
        if (isVisibleToUser)
        {
            fetchAllNews();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        fetchAllNews();
    }


    public void fetchAllNews() {

        // A detached fragment does nothing, since the views and resources below need the activity.
        if (getActivity() != null) {
            progressBar_Loading.setVisibility(View.VISIBLE);
            progressBar_Loading.bringToFront();

            if (Connectivity.isConnected(getActivity())) {

                Log.e("<============URL", "===============>" + BaseUrls.GET_NEWS_ALL);

                // The anonymous subclass handles only the result; onPostExecute runs on the UI
                // thread, so it may touch the views directly.
                new Get_News_AsyncTask() {

                    @Override
                    public void onPostExecute(String result) {

                        // The spinner and the refresh indicator are cleared for every outcome
                        // before the result is checked.
                        progressBar_Loading.setVisibility(View.GONE);

                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        // Only status 200 counts as success; any other code shows "something
                        // wrong" with a retry button.
                        if (getResponseCode() == 200) {
                            Log.e("<============SUCCESS : ", "RESULT=============>"+result);

                            // The body is parsed only when Util.isNotEmpty returns true for it.
                            // Otherwise "no feeds" is shown with no retry.
                            if (Util.isNotEmpty(result)) {
                                // Kept in a field because setAllNews checks it later, once ad
                                // loading ends.
                                newsData = ParseJSONObject.parseNews_All_News(result);

                                // Each reply replaces the feed and its ads, so a refresh or a
                                // later visit of the tab shows every story once.
                                recyclerItem.clear();
                                nativeAd_new.clear();

                                // Stories are copied in order; ads are inserted between them
                                // later.
                                for (int i=0; i<newsData.size(); i++) {
                                    recyclerItem.add(newsData.get(i));
                                }
                                // The grid on screen reads this same list, so it is told at once.
                                if (recyclerViewAdapter_adMob_allNews != null) {
                                    recyclerViewAdapter_adMob_allNews.notifyDataSetChanged();
                                }

                                // The grid is not rebuilt here: setAllNews runs only after the ad
                                // batch finishes or fails.
                                loadNativeAds();

                            } else {
                                // With no activity the message falls back to an empty string.
                                handleErrorScenario((getActivity() != null ) ? getActivity().getResources().getString(R.string.noFeedsAvailable) : "",true);
                            }
                        } else {
                            handleErrorScenario((getActivity() != null ) ? getActivity().getResources().getString(R.string.somethingWrong) : "",false);
                            Log.e("<============FAILURE : ", "RESPONSE CODE==========>"+getResponseCode());
                        }
                    }
                }.execute(BaseUrls.GET_NEWS_ALL_N, "");

            } else {
                // Offline, the indicators are cleared here because no request is sent, and a retry
                // button is offered.
                progressBar_Loading.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                handleErrorScenario((getActivity() != null ) ? getActivity().getResources().getString(R.string.noConnection) : "", false);
            }
        }
    }


    private void setAllNews() {
        // Any non-empty newsData takes this branch.
        if (newsData != null && newsData.size() > 0) {

            noConnectivity.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // A new adapter wraps the shared list on every call, and the layout manager is set
            // again, so scroll position starts over.
            recyclerViewAdapter_adMob_allNews = new RecyclerViewAdapter_adMob_AllNews(getActivity(), recyclerItem);
            recyclerView.setAdapter(recyclerViewAdapter_adMob_allNews);

            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recyclerViewAdapter_adMob_allNews.notifyDataSetChanged();


        } else {
            handleErrorScenario((getActivity() != null ) ? getActivity().getResources().getString(R.string.noFeedsAvailable) : "",true);
        }
    }


    /**
     * hideTryAgain is true for an empty feed and false for connection or server errors, which can
     * be retried.
     */
    public void handleErrorScenario(String message, boolean hideTryAgain) {

        TextView heading_tryAgain = (TextView)noConnectivity.findViewById(R.id.tryAgain);
        heading_tryAgain.setText(message);

        noConnectivity.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        // The button is looked up again on each call.
        tryAgain = (Button)view.findViewById(R.id.tryAgainButton);

        if (hideTryAgain) {
            tryAgain.setVisibility(View.GONE);
        } else {
            tryAgain.setVisibility(View.VISIBLE);
            // Setting the listener replaces any earlier one, so one click sends one request.
            tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchAllNews();
                }
            });
        }
    }


    private void loadNativeAds() {
        // An ad batch or a feed reply that ends after the fragment left its activity stops here.
        if (getActivity() == null) return;

        // The ad unit id comes from a string resource.
        AdLoader.Builder builder = new AdLoader
                .Builder(getActivity(), getResources()
                .getString(R.string.native_unitId));


        // Each loaded ad is stored; ads are inserted only once the loader reports it is no longer
        // loading, that is, after the last ad of the batch.
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        nativeAd_new.add(unifiedNativeAd);
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItem();
                        }
                    }
                })
                .withAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        super.onAdFailedToLoad(loadAdError);
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another." + loadAdError);

                        // The count lives in a field and is not reset by fetchAllNews.
                        counter++;

                        if (counter >= 3) {
                            // Stories are shown without placing this batch's ads.
                            setAllNews();
                        } else {
                            // Each retry builds a new loader and replaces the adLoader field.
                            loadNativeAds();
                        }
                    }

                })
                .build();


        AdRequest adRequest = new AdRequest.Builder().build();

        // Asks for up to number_of_ads ads in one request.
        adLoader.loadAds(adRequest, number_of_ads);
    }


    private int counter = 0;

    /**
     * The k-th ad (counting from 0) goes to index 1 + 3k. Because each earlier insert shifts the
     * list, two stories sit between ads. Example: [A,B,C,D,E] with ads X,Y becomes
     * [A,X,B,C,Y,D,E]. Ads whose index would pass the end of a short list are left out.
     */
    private void insertAdsInMenuItem() {
        // With no ads the loop is skipped and the stories alone are shown.
        if (nativeAd_new.size() > 0) {
            int index = 1;
            for (UnifiedNativeAd ad : nativeAd_new) {
                // An index equal to the size appends at the end: with five stories and three ads,
                // the third ad goes to index 7 of a seven-item list.
                if (index > recyclerItem.size()) break;
                recyclerItem.add(index, ad);
                index = index + 3;
            }
        }

        // Called even when no ads fit, so the grid always reflects the latest reply.
        setAllNews();
    }


}
