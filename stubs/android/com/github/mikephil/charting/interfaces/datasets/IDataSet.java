// Stand-in for MPAndroidChart's IDataSet: what the stand-in charts read from a data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet {

    List<? extends Entry> getEntries();

    String getLabel();

    int getColor();
}
