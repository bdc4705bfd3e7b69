// Stand-in for MPAndroidChart's YAxis: accepts the app's settings; the stand-in draws no axes.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        INSIDE_CHART
    }

    public void setPosition(YAxisLabelPosition position) {
    }

    public void setSpaceTop(float percent) {
    }

    public void removeAllLimitLines() {
    }
}
