// Stand-in for MPAndroidChart's DataSet: keeps its entries, label and colours, which the stand-in
// charts draw and a test can read (getEntries, getLabel, getColor). Value texts are not drawn, so
// their settings are accepted and dropped.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet {

    private final List<T> entries;
    private final String label;
    private int[] colors = {Color.GRAY};

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override
    public List<T> getEntries() {
        return entries;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * The first colour; the stand-in draws a whole set in it.
     */
    @Override
    public int getColor() {
        return colors[0];
    }

    public void setColor(int color) {
        colors = new int[]{color};
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setValueTextColor(int color) {
    }

    public void setValueTextSize(float size) {
    }

    public void setDrawValues(boolean enabled) {
    }
}
