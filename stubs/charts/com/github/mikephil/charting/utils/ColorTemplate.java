/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.ColorTemplate, written for this
 * project from the way the app calls it. It is NOT the real library and has only what the app uses.
 */
package com.github.mikephil.charting.utils;

/** Ready-made colour lists for data sets. */
public final class ColorTemplate {

    /** Five clearly different opaque colours: red, orange, yellow, green, blue. */
    public static final int[] COLORFUL_COLORS = {
            0xFFD32F2F, 0xFFF57C00, 0xFFFBC02D, 0xFF388E3C, 0xFF1976D2
    };

    private ColorTemplate() {
    }
}
