package com.syderen.android.series;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syderen.android.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the series screens show, read as a person would, and waiting for their replies. */
final class SeriesViews {
    private SeriesViews() {
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("the screen was not filled in time", condition.getAsBoolean());
    }

    /** Each row of a table, or each item of a list, as its shown texts joined by "|". */
    static List<String> rows(View table) {
        List<String> rows = new ArrayList<>();
        ViewGroup layout = (ViewGroup) table;
        for (int i = 0; i < layout.getChildCount(); i++) {
            rows.add(texts(layout.getChildAt(i)));
        }
        return rows;
    }

    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder joined = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = texts(group.getChildAt(i));
                if (!text.isEmpty()) {
                    joined.append(joined.length() == 0 ? "" : "|").append(text);
                }
            }
        }
        return joined.toString();
    }

    /** The message of the error panel, or null while it is hidden. */
    static String errorShown(View screen) {
        View panel = screen.findViewById(R.id.noConnectivity);
        return panel.getVisibility() == View.VISIBLE ? ((TextView) panel.findViewById(R.id.tryAgain)).getText().toString() : null;
    }
}
