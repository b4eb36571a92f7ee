/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarEntry, written for this
 * project from the way the app calls it. It is NOT the real library and has only what the app uses.
 */
package com.github.mikephil.charting.data;

/** One bar: its value and the x slot (index into the chart's labels) it stands in. */
public class BarEntry {

    private final float value;
    private final int xIndex;

    public BarEntry(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return value;
    }

    public int getXIndex() {
        return xIndex;
    }
}
