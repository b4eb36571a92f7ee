/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarDataSet, written for this
 * project from the way the app calls it. It is NOT the real library and has only what the app uses.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** A labelled series of bars with the colours to paint them in and the gap between bars. */
public class BarDataSet {

    private final List<BarEntry> entries;
    private final String label;
    private int[] colors = {0xFF607D8B};
    private float barSpacePercent = 15f;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<BarEntry>() : entries;
        this.label = label;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    /** The colours are used in turn, bar by bar, starting again after the last one. */
    public void setColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors.clone();
        }
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }

    /** Share, in percent, of each bar's slot that is left empty (0 to 100). */
    public void setBarSpacePercent(float percent) {
        barSpacePercent = Math.max(0f, Math.min(100f, percent));
    }

    public float getBarSpacePercent() {
        return barSpacePercent;
    }
}
