// Stand-in for MPAndroidChart's ValueFormatter: the type of the formatters the app hands to axes
// and data. The stand-in charts draw no text, so a formatter holds and does nothing.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
}
