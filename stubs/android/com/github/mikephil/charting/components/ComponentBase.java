// Stand-in for MPAndroidChart's ComponentBase: the settings shared by the axes, the legend and the
// description. The stand-in charts draw none of them, so the settings are accepted and dropped.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setTypeface(Typeface typeface) {
    }

    public void setXOffset(float offset) {
    }

    public void setYOffset(float offset) {
    }
}
