package com.syderen.android.series;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What the series screens show, read as a person would. */
final class SeriesViews {
    private SeriesViews() {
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
}
