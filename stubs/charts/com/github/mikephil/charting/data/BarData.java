/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarData, written for this
 * project from the way the app calls it. It is NOT the real library and has only what the app uses.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The x labels (one per slot) and the data set whose bars fill those slots. */
public class BarData {

    private final List<String> xLabels;
    private final BarDataSet dataSet;

    public BarData(List<String> xLabels, BarDataSet dataSet) {
        this.xLabels = xLabels == null ? new ArrayList<String>() : xLabels;
        this.dataSet = dataSet;
    }

    public List<String> getXVals() {
        return xLabels;
    }

    public BarDataSet getDataSet() {
        return dataSet;
    }
}
