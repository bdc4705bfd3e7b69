package com.syderen.android.Model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.syderen.android.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MyMarkerView extends MarkerView {

    private TextView tvContent, tvContent1;

    /**
     * layoutResource must contain views with the ids tvContent and tvContent1. Otherwise the
     * fields are null and refreshContent throws.
     */
    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        // this markerview displays two textviews
        tvContent =  findViewById(R.id.tvContent);
        tvContent1 = findViewById(R.id.tvContent1);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // x and y are floats, so 5 overs shows as "Overs: 5.0".
        tvContent.setText("Overs: " + e.getX()); // set the entry-value as the display text
        tvContent1.setText("Runs: "+e.getY());
        // The base measures and lays the marker out again for the new text.
        super.refreshContent(e, highlight);
    }


}
