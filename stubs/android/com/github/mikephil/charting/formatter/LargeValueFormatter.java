// Stand-in for MPAndroidChart's LargeValueFormatter: short forms of large values. The stand-in
// charts draw no values, so it does nothing.
package com.github.mikephil.charting.formatter;

public class LargeValueFormatter extends ValueFormatter {
}
