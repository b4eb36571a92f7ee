/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart, written for this
 * project from the way the app calls it. It is NOT the real library and has only what the app uses:
 * a plain View that draws the bars of its data, their values, the x labels, the data set's label
 * and the description. No axes, zoom or touch gestures.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/** Bar chart view: each entry is a bar in the slot of its x index, scaled to the tallest value. */
public class BarChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private BarData data;
    private String description = "";
    private boolean drawValueAboveBar = true;
    private float phaseX = 1f;
    private float phaseY = 1f;
    private ValueAnimator animatorX;
    private ValueAnimator animatorY;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
    }

    /** Shows this data; the chart is redrawn. */
    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /** Text drawn in the bottom right corner. */
    public void setDescription(String description) {
        this.description = description == null ? "" : description;
        invalidate();
    }

    /** True: each value is written above its bar; false: inside the top of its bar. */
    public void setDrawValueAboveBar(boolean above) {
        drawValueAboveBar = above;
        invalidate();
    }

    // This stand-in has no touch gestures: the next four settings are accepted and change nothing.
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** Bars grow from the baseline to their height over the given time. */
    public void animateY(int durationMillis) {
        animatorY = animate(animatorY, durationMillis, false);
    }

    /** Slots appear from left to right while the bars grow, each over its own time. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        animatorX = animate(animatorX, durationMillisX, true);
        animatorY = animate(animatorY, durationMillisY, false);
    }

    private ValueAnimator animate(ValueAnimator previous, int durationMillis, final boolean xAxis) {
        if (previous != null) {
            previous.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, durationMillis));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float phase = (Float) animation.getAnimatedValue();
                if (xAxis) {
                    phaseX = phase;
                } else {
                    phaseY = phase;
                }
                invalidate();
            }
        });
        animator.start();
        return animator;
    }

    @Override
    protected void onDetachedFromWindow() {
        // A chart that leaves the screen keeps its finished look.
        if (animatorX != null) animatorX.end();
        if (animatorY != null) animatorY.end();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = 12 * dp;
        float left = getPaddingLeft() + 8 * dp;
        float right = getWidth() - getPaddingRight() - 8 * dp;
        float top = getPaddingTop() + 8 * dp + textSize;
        float bottom = getHeight() - getPaddingBottom() - 8 * dp - 3 * textSize;
        paint.setTextSize(textSize);
        BarDataSet set = data == null ? null : data.getDataSet();
        if (set == null || set.getEntries().isEmpty() || right <= left || bottom <= top) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        List<BarEntry> entries = set.getEntries();
        List<String> labels = data.getXVals();
        int slots = labels.size();
        float max = 0f;
        for (BarEntry e : entries) {
            slots = Math.max(slots, e.getXIndex() + 1);
            max = Math.max(max, e.getVal());
        }
        float slotWidth = (right - left) / slots;
        float barWidth = slotWidth * (1f - set.getBarSpacePercent() / 100f);
        int shownSlots = (int) Math.ceil(phaseX * slots);

        // Baseline, then the bars with their values.
        paint.setColor(Color.GRAY);
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            if (e.getXIndex() < 0 || e.getXIndex() >= shownSlots) continue;
            float height = max > 0f ? Math.max(0f, e.getVal()) / max * (bottom - top) * phaseY : 0f;
            float centre = left + slotWidth * (e.getXIndex() + 0.5f);
            paint.setColor(set.getColor(i));
            canvas.drawRect(centre - barWidth / 2f, bottom - height, centre + barWidth / 2f, bottom, paint);
            paint.setColor(drawValueAboveBar ? Color.BLACK : Color.WHITE);
            float valueY = drawValueAboveBar ? bottom - height - 3 * dp : bottom - height + textSize + 2 * dp;
            canvas.drawText(format(e.getVal()), centre, valueY, paint);
        }

        // X labels, shrunk where one is wider than its slot.
        paint.setColor(Color.DKGRAY);
        for (int x = 0; x < labels.size(); x++) {
            String label = labels.get(x) == null ? "" : labels.get(x);
            paint.setTextSize(textSize);
            float width = paint.measureText(label);
            if (width > slotWidth) paint.setTextSize(textSize * slotWidth / width);
            canvas.drawText(label, left + slotWidth * (x + 0.5f), bottom + textSize + 2 * dp, paint);
        }

        // The data set's label with its first colour on the left, the description on the right.
        paint.setTextSize(textSize);
        float lastLine = bottom + 2.5f * textSize + 4 * dp;
        if (set.getLabel() != null) {
            paint.setColor(set.getColor(0));
            canvas.drawRect(left, lastLine - textSize * 0.8f, left + textSize * 0.8f, lastLine, paint);
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(set.getLabel(), left + textSize, lastLine, paint);
        }
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description, right, lastLine, paint);
    }

    private static String format(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
