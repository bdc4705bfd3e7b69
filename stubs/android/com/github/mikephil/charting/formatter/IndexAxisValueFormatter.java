// Stand-in for MPAndroidChart's IndexAxisValueFormatter: axis labels by index. The stand-in charts
// draw no axis labels, so the labels are not kept.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

public class IndexAxisValueFormatter extends ValueFormatter {

    public IndexAxisValueFormatter(Collection<String> values) {
    }
}
