/*
 * Fetches the upcoming-matches feed with one GET request and splits that single response into
 * international, domestic and women lists, each shown in its own RecyclerView section. onCreate
 * applies the theme and layout, then initializeAttributes binds the views and starts
 * getUpcomingMatches. The request's onPostExecute either passes the parsed lists to
 * setRecyclerView or sends a message to handleErrorScenario. handleErrorScenario shows a message
 * panel, optionally with a retry button that calls getUpcomingMatches again. The raw response is
 * kept in resultPreserve and handed to every section's adapter together with that section's list.
 */
package com.syderen.android.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.android.CustomClasses.Connectivity;
import com.syderen.android.CustomClasses.ParseJSONObject;
import com.syderen.android.CustomClasses.RecyclerView_Matches_Upcoming;
import com.syderen.android.CustomClasses.Theme_Change;
import com.syderen.android.Model.Matches;
import com.syderen.android.R;
import com.syderen.android.Services.BaseUrls;
import com.syderen.android.Services.Get_AsyncTask;

import java.util.ArrayList;

public class Activity_Schedule extends AppCompatActivity {

    /**
     * Each list holds whatever ParseJSONObject.parseUpcomingMatch returns for its category key,
     * parsed from the same response; the lists are null until the first successful load.
     */
    ArrayList<Matches> internationalList;
    ArrayList<Matches> domesticList;
    ArrayList<Matches> womenList;
    RecyclerView recyclerView_international, recyclerView_domestic, recyclerView_women;
    View linearLayout_Int, linearLayout_domestic, linearLayout_women;
    /**
     * Raw JSON of the last successful non-empty response, passed whole to each adapter alongside
     * its category list.
     */
    String resultPreserve;

    /**
     * Panel holding the error text and the retry button; handleErrorScenario shows it, and every
     * response hides it before being handled.
     */
    View noConnectivity = null;
    View progressBar_Loading;
    View upcomingMatches;
    private Button tryAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the views inflated by this
        // activity use it.
        Theme_Change.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_matches_upcoming);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Schedule");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        initializeAttributes();
    }

    private void initializeAttributes() {
        progressBar_Loading = findViewById(R.id.progressBar_Loading);
        recyclerView_international = (RecyclerView) findViewById(R.id.recyclerView_international);
        recyclerView_domestic = (RecyclerView) findViewById(R.id.recyclerView_domestic);
        recyclerView_women = (RecyclerView) findViewById(R.id.recyclerView_women);
        linearLayout_Int = findViewById(R.id.linearLayout_Int);
        linearLayout_domestic = findViewById(R.id.linearLayout_domestic);
        linearLayout_women = findViewById(R.id.linearLayout_women);
        upcomingMatches = findViewById(R.id.upcomingMatches);
        noConnectivity = findViewById(R.id.noConnectivity);
        // The request starts only after every view is bound, because onPostExecute and
        // handleErrorScenario use these fields.
        getUpcomingMatches();
    }

    public void getUpcomingMatches() {
        if (getApplicationContext() != null) {
            // When there is no connection, no request is made and the error panel shows the
            // no-connection text with the retry button visible.
            if (Connectivity.isConnected(getApplicationContext())) {
                progressBar_Loading.setVisibility(View.VISIBLE);
                // Raises the spinner above the sibling views while the request runs.
                progressBar_Loading.bringToFront();
                Log.e("<==e==========URL", "===============>" + BaseUrls.GET_ALL_UPCOMING + "/");
                new Get_AsyncTask() {
                    @Override
                    public void onPostExecute(String result) {
                        progressBar_Loading.setVisibility(View.GONE);
                        noConnectivity.setVisibility(View.GONE);
                        // Only status 200 counts as success; any other code shows the generic
                        // error with retry enabled.
                        if (getResponseCode() == 200) {
                            Log.e("<============SUCCESS : ", "RESULT=============>" + result);
                            if (result.equals(null) || result.isEmpty()) {
                                // A 200 response with an empty body is treated as "no feeds", and
                                // the retry button is hidden because hideTryAgain is true.
                                handleErrorScenario(getResources().getString(R.string.noFeedsAvailable), true);
                            } else {
                                resultPreserve = result;
                                internationalList = new ArrayList<Matches>();
                                internationalList = ParseJSONObject.parseUpcomingMatch(result, "international");
                                domesticList = new ArrayList<Matches>();
                                domesticList = ParseJSONObject.parseUpcomingMatch(result, "domestic");
                                womenList = new ArrayList<Matches>();
                                womenList = ParseJSONObject.parseUpcomingMatch(result, "women");

                                setRecyclerView();
                            }
                        } else {
                            // If the application context is null, the ternary passes an empty
                            // message instead of reading a string resource.
                            handleErrorScenario(getApplicationContext() != null ? getResources().getString(R.string.somethingWrong) : "", false);
                        }
                    }
                }.execute(BaseUrls.GET_ALL_UPCOMING);
            } else {
                handleErrorScenario(getApplicationContext() != null ? getResources().getString(R.string.noConnection) : "", false);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * A section is wired and made visible only if its list is non-null and non-empty, and the
     * outer container is shown in every case. Example: international with 3 matches, domestic with
     * 0 and women null shows only the international section; if all three are empty, the container
     * appears with no section visible.
     */
    public void setRecyclerView() {
        if (internationalList != null && internationalList.size() > 0) {
            recyclerView_international.setLayoutManager(new LinearLayoutManager(this));
            // Turns off the RecyclerView's own nested scrolling, so scrolling is left to the
            // enclosing layout.
            recyclerView_international.setNestedScrollingEnabled(false);
            recyclerView_international.setAdapter(new RecyclerView_Matches_Upcoming(this, internationalList, resultPreserve));
            linearLayout_Int.setVisibility(View.VISIBLE);

        }
        if (domesticList != null && domesticList.size() > 0) {
            recyclerView_domestic.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_domestic.setNestedScrollingEnabled(false);
            recyclerView_domestic.setAdapter(new RecyclerView_Matches_Upcoming(this, domesticList, resultPreserve));
            linearLayout_domestic.setVisibility(View.VISIBLE);

        }
        if (womenList != null && womenList.size() > 0) {
            recyclerView_women.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_women.setNestedScrollingEnabled(false);
            recyclerView_women.setAdapter(new RecyclerView_Matches_Upcoming(this, womenList, resultPreserve));
            linearLayout_women.setVisibility(View.VISIBLE);
        }
        upcomingMatches.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the spinner and content and shows the message. When hideTryAgain is true the retry
     * button is hidden; otherwise it is shown and reruns getUpcomingMatches.
     */
    public void handleErrorScenario(String message, boolean hideTryAgain) {
        progressBar_Loading.setVisibility(View.GONE);
        ((TextView) (noConnectivity.findViewById(R.id.tryAgain))).setText(message);
        upcomingMatches.setVisibility(View.GONE);
        noConnectivity.setVisibility(View.VISIBLE);
        tryAgain = (Button) findViewById(R.id.tryAgainButton);
        if (hideTryAgain) {
            tryAgain.setVisibility(View.GONE);
        } else {
            tryAgain.setVisibility(View.VISIBLE);
            // setOnClickListener replaces any earlier listener, so repeated errors still leave one
            // retry action per click.
            tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getUpcomingMatches();
                }
            });
        }
    }
}
