// Stand-in for MPAndroidChart's Legend: accepts the app's settings; the stand-in draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /**
     * Only TOP here; MPAndroidChart's enum also has CENTER and BOTTOM.
     */
    public enum LegendVerticalAlignment {
        TOP
    }

    public enum LegendHorizontalAlignment {
        RIGHT
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean inside) {
    }

    public void setYEntrySpace(float space) {
    }

    public void setWordWrapEnabled(boolean enabled) {
    }
}
