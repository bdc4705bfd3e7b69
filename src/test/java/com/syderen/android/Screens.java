package com.syderen.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Waiting for the network and reading what a screen shows, shared by the tests.
 */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper and sleeps, ten milliseconds at a time, for about millis. */
    public static void idle(long millis) {
        for (long waited = 0; waited < millis; waited += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError("interrupted while waiting", e);
            }
        }
    }

    /** Runs the main looper until done holds or ten seconds have passed, and says whether it holds. */
    public static boolean waitUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle(10);
        }
        return done.getAsBoolean();
    }

    /** Runs the main looper until done holds, failing after ten seconds. */
    public static void waitFor(String what, BooleanSupplier done) {
        assertTrue("timed out waiting for " + what, waitUntil(done));
    }

    /** Runs the main looper until done holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier done) {
        assertTrue("timed out", waitUntil(done));
    }

    public static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static boolean shown(View root, int id) {
        View view = root.findViewById(id);
        return view != null && view.isShown();
    }

    /** The message of the error panel, or null while it is hidden. */
    public static String errorShown(View screen) {
        View panel = screen.findViewById(R.id.noConnectivity);
        return panel.getVisibility() == View.VISIBLE ? text(panel, R.id.tryAgain) : null;
    }

    /** The first fragment of that class the manager holds, or null. */
    public static Fragment fragment(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        return null;
    }

    /** The fragment a FragmentPagerAdapter made for that position of the activity's pager, or null. */
    public static Fragment pagerFragment(FragmentActivity activity, int pagerId, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    /** The view of the page at that position of the activity's pager. */
    public static View page(FragmentActivity activity, int pagerId, int position) {
        return pagerFragment(activity, pagerId, position).getView();
    }

    /** The texts of the views with this id in each child of group, in order. */
    public static List<String> column(ViewGroup group, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(text(group.getChildAt(i), id));
        }
        return texts;
    }

    /** The texts of the cells of each table row from row 1 on, one string a row. */
    public static List<String> rows(ViewGroup table) {
        List<String> rows = new ArrayList<>();
        for (int i = 1; i < table.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) table.getChildAt(i);
            StringBuilder cells = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                cells.append(j == 0 ? "" : " | ").append(((TextView) row.getChildAt(j)).getText());
            }
            rows.add(cells.toString());
        }
        return rows;
    }
}
