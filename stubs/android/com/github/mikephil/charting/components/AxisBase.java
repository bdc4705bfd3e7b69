// Stand-in for MPAndroidChart's AxisBase: the settings shared by XAxis and YAxis. The stand-in
// charts draw no axes and scale to their data, so the settings are accepted and dropped.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    public void setAxisMinimum(float min) {
    }

    public void setAxisMaximum(float max) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }
}
