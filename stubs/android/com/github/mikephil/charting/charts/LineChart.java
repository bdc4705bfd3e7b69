// Stand-in for MPAndroidChart's LineChart: keeps its LineData and draws each data set as a line
// with a dot per entry in the set's colour, x scaled between the smallest and largest x, y from 0
// to the largest value. Nothing is selected or highlighted, so the listener and marker are unused.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class LineChart extends Chart<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    public void setMarker(MarkerView marker) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void animateX(int durationMillis) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float maxY = maxY();
        if (maxY <= 0) {
            return;
        }
        List<ILineDataSet> sets = getData().getDataSets();
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        for (ILineDataSet set : sets) {
            for (Entry entry : set.getEntries()) {
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
            }
        }
        float spanX = maxX > minX ? maxX - minX : 1;
        for (ILineDataSet set : sets) {
            paint.setColor(set.getColor());
            float lastX = 0, lastY = 0;
            List<? extends Entry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                float x = (entries.get(i).getX() - minX) / spanX * getWidth();
                float y = (1 - entries.get(i).getY() / maxY) * getHeight();
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                canvas.drawCircle(x, y, 4, paint);
                lastX = x;
                lastY = y;
            }
        }
    }
}
