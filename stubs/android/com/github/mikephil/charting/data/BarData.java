// Stand-in for MPAndroidChart's BarData: the bar data sets of a bar chart, with the bar width
// that getGroupWidth counts with. Value texts are not drawn, so their settings are dropped.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;
import java.util.List;

public class BarData extends ChartData<IBarDataSet> {

    private float barWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * The x width of one group: a bar and barSpace per data set, plus groupSpace.
     */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return getDataSets().size() * (barWidth + barSpace) + groupSpace;
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }

    public void setDrawValues(boolean enabled) {
    }
}
