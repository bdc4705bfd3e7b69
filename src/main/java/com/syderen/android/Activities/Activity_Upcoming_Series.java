/*
 * Loads a list of series in a single request when the screen opens and shows it as a vertical list
 * with dividers, while a banner ad loads above it. A 200 response with a non-empty body is parsed
 * with the "upcoming" argument. An empty parse result, an empty body, any other status code or a
 * missing connection each show the error panel with its own message. The panel's button repeats
 * the whole request.
 */
package com.syderen.android.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.android.CustomClasses.Connectivity;
import com.syderen.android.CustomClasses.ParseJSONObject;
import com.syderen.android.CustomClasses.RecyclerView_All_Series;
import com.syderen.android.CustomClasses.RecyclerView_Trending_Player;
import com.syderen.android.CustomClasses.Theme_Change;
import com.syderen.android.Model.Series;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_AsyncTask;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Activity_Upcoming_Series extends AppCompatActivity {
    /**
     * noConnectivity is looked up in initializeAttributes before the first fetch, because both the
     * response handler and handleErrorScenario use it.
     */
    View progressBar_Loading, noConnectivity = null;
    ArrayList<Series> seriesLIst;
    RecyclerView_Trending_Player recyclerView_trending_player;
    RecyclerView_All_Series myCustomRecyclerView;
    private Button tryAgain;
    private AdView mAdView;
    RecyclerView recyclerView_domestic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Theme_Change.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_domestic);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Tournaments");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // Besides looking up views, this starts the ad load and the first fetch.
        initializeAttributes();

    }

    private void initializeAttributes() {
        progressBar_Loading = findViewById(R.id.progressBar_Loading);
        recyclerView_domestic = (RecyclerView) findViewById(R.id.recyclerView_domestic);
        noConnectivity = findViewById(R.id.noConnectivity);
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        getUpcomingLeagues();
    }

    public void getUpcomingLeagues() {
        if (Connectivity.isConnected(Activity_Upcoming_Series.this)) {
            // bringToFront keeps the loader drawn above the list while the request runs.
            progressBar_Loading.setVisibility(View.VISIBLE);
            progressBar_Loading.bringToFront();
            Log.e("<==e==========URL", "===============>" + BaseUrls.GET_ALL_UPCOMING + "/");
            new Get_AsyncTask() {
                @Override
                public void onPostExecute(String result) {

                    // Loader and error panel are hidden on every response before the outcome is
                    // checked, so a retry that succeeds clears an earlier error.
                    progressBar_Loading.setVisibility(View.GONE);
                    noConnectivity.setVisibility(View.GONE);
                    if (getResponseCode() == 200) {

                        Log.e("<============SUCCESS : ", "RESULT=============>" + result);

                        if (!(result.equals(null)) && !result.isEmpty()) {
                            seriesLIst = new ArrayList<>();
                            // The list allocated on the previous line is replaced by the parser's
                            // returned list; a null or empty result shows the no-series message
                            // instead.
                            seriesLIst = ParseJSONObject.parseSeries(result, "upcoming");
                            if (seriesLIst != null && seriesLIst.size() > 0) {
                                setRecyclerView();
                            } else {
                                handleErrorScenario(getResources().getString(R.string.noSeries));
                            }
                        } else {
                            // A 200 response with an empty body gets a different message from an
                            // empty parse result.
                            handleErrorScenario(getResources().getString(R.string.noFeedsAvailable));

                        }
                    } else {
                        handleErrorScenario(getResources().getString(R.string.somethingWrong));
                    }
                }
            }.execute(BaseUrls.GET_SERIES_ALL_FIXTURE);
        } else {
            handleErrorScenario(getResources().getString(R.string.noConnection));
        }
    }

    /**
     * Builds a new adapter over seriesLIst with a vertical linear layout and adds a divider that
     * uses the horizontal_divider drawable.
     */
    public void setRecyclerView() {
        myCustomRecyclerView = new RecyclerView_All_Series(Activity_Upcoming_Series.this, seriesLIst);
        recyclerView_domestic.setLayoutManager(new LinearLayoutManager(Activity_Upcoming_Series.this));
        recyclerView_domestic.setAdapter(myCustomRecyclerView);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView_domestic.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(Activity_Upcoming_Series.this, R.drawable.horizontal_divider));
        recyclerView_domestic.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * The error panel is laid over the screen with the message in its tryAgain text view. Each
     * call replaces the button's listener, and a click reruns getUpcomingLeagues, which checks
     * connectivity and shows the loader again.
     */
    public void handleErrorScenario(String msg) {
        progressBar_Loading.setVisibility(View.GONE);
        TextView textView = noConnectivity.findViewById(R.id.tryAgain);
        textView.setText(msg);
        noConnectivity.setVisibility(View.VISIBLE);

        tryAgain = (Button) findViewById(R.id.tryAgainButton);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUpcomingLeagues();
            }
        });

    }
}
