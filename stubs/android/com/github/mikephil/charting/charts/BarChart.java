// Stand-in for MPAndroidChart's BarChart: keeps its BarData and draws one group per entry index,
// with one bar per data set in that set's colour, heights scaled to the largest value. Entries
// keep the x values they were given; groupBars moves nothing, as groups are drawn by index.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarChart extends Chart<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return getData();
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setFitBars(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
    }

    public void animateY(int durationMillis) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = maxY();
        if (max <= 0) {
            return;
        }
        List<IBarDataSet> sets = getData().getDataSets();
        int groups = 0;
        for (IBarDataSet set : sets) {
            groups = Math.max(groups, set.getEntries().size());
        }
        // Each group holds one bar per set and one bar's width of space, as shares of the view.
        int slots = sets.size() + 1;
        float bar = 1f / groups / slots;
        for (int s = 0; s < sets.size(); s++) {
            paint.setColor(sets.get(s).getColor());
            List<? extends Entry> entries = sets.get(s).getEntries();
            for (int i = 0; i < entries.size(); i++) {
                drawBar(canvas, bar * (i * slots + s + 0.5f), bar, entries.get(i).getY() / max, paint);
            }
        }
    }

    /**
     * Draws one bar standing on the bottom edge; start and thickness are shares of the width,
     * length a share of the height.
     */
    protected void drawBar(Canvas canvas, float start, float thickness, float length, Paint paint) {
        canvas.drawRect(start * getWidth(), (1 - length) * getHeight(), (start + thickness) * getWidth(), getHeight(), paint);
    }
}
