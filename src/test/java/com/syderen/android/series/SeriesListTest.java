/*
 * Opens Activity_Upcoming_Series with no extras and checks that it lists three series and that a
 * tap sends Activity_Series_Detailed the cid, name and t20 format of that row. Offline it expects
 * the noConnection message in the window. After the network is restored and Try Again is tapped,
 * it expects the list with no error.
 */
package com.syderen.android.series;

import static com.syderen.android.Screens.connectivity;
import static com.syderen.android.Screens.errorShown;
import static com.syderen.android.Screens.waitFor;
import static com.syderen.android.series.SeriesViews.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.syderen.android.Activities.Activity_Series_Detailed;
import com.syderen.android.Activities.Activity_Upcoming_Series;
import com.syderen.android.R;
import com.syderen.android.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The series list (Tournaments), started as the More page starts it. */
@RunWith(RobolectricTestRunner.class)
public class SeriesListTest {

    @Before
    public void startServer() {
        TestServer.ensureStarted();
    }

    private static Activity_Upcoming_Series open() {
        // No intent extras are given, so the screen relies on nothing passed in.
        return Robolectric.buildActivity(Activity_Upcoming_Series.class).setup().visible().get();
    }

    @Test
    public void listShowsTheSeriesAndATapOpensOne() throws Exception {
        Activity_Upcoming_Series activity = open();
        View list = activity.findViewById(R.id.recyclerView_domestic);
        waitFor(() -> rows(list).size() == 3);
        // Row texts come from SeriesViews.rows, which joins each item's visible texts.
        assertEquals(Arrays.asList("Women's T20I Series", "Domestic T20 Cup", "Australia tour of India"), rows(list));

        ((android.view.ViewGroup) list).getChildAt(1).performClick();
        // Child 1 is Domestic T20 Cup, and its extras match those SeriesDetailTest.open passes.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Series_Detailed.class.getName(), next.getComponent().getClassName());
        assertEquals("302", next.getStringExtra("cid"));
        assertEquals("Domestic T20 Cup", next.getStringExtra("name"));
        assertEquals("t20", next.getStringExtra("game_format"));
    }

    @Test
    public void offlineShowsNoConnectionAndRetryOnlineShowsTheList() throws Exception {
        ConnectivityManager cm = connectivity();
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity_Upcoming_Series activity = open();
        // The decor view is searched so the error is found anywhere in the window.
        View screen = activity.getWindow().getDecorView();
        assertEquals(activity.getString(R.string.noConnection), errorShown(screen));

        shadowOf(cm).setActiveNetworkInfo(online);
        activity.findViewById(R.id.tryAgainButton).performClick();
        View list = activity.findViewById(R.id.recyclerView_domestic);
        waitFor(() -> rows(list).size() == 3);
        // errorShown gives null here once the list is loaded, so no error text remains.
        assertNull(errorShown(screen));
    }
}
