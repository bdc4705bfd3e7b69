// Stand-in for MPAndroidChart's ChartData: keeps the data sets a chart draws and a test can read
// (getDataSets). Nothing is highlighted, so that setting is accepted and dropped.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class ChartData<T extends IDataSet> {

    private final List<T> dataSets;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void setHighlightEnabled(boolean enabled) {
    }
}
