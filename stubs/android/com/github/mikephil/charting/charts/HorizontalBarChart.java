// Stand-in for MPAndroidChart's HorizontalBarChart: a BarChart whose bars grow from the left edge,
// groups running top to bottom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawBar(Canvas canvas, float start, float thickness, float length, Paint paint) {
        canvas.drawRect(0, start * getHeight(), length * getWidth(), (start + thickness) * getHeight(), paint);
    }
}
