// Stand-in for MPAndroidChart's LineDataSet: the points of one line. The stand-in LineChart draws
// every line and dot alike, so the line and circle settings are accepted and dropped.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setLineWidth(float width) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setCircleColor(int color) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }

    public void setCircleHoleColor(int color) {
    }

    public void setDrawFilled(boolean filled) {
    }
}
