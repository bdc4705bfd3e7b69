// Stand-in for MPAndroidChart's MarkerView: a RelativeLayout holding the given layout, so a
// subclass finds its views in it. The stand-in charts highlight nothing, so refreshContent is
// never called.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void refreshContent(Entry e, Highlight highlight) {
    }

    public void setChartView(Chart<?> chart) {
    }
}
