package graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import apis.Diabeticchart.DiabeticChartDetails;

import graph.util.AxisAutoValues;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The diabetic chart's graph, shown under the diabetic chart form: the entered values (mg/dl) over
 * time as a line, drawn on a plain Canvas. It keeps the list it is given and reads it on every
 * draw, so entries saved into that list show at the next redraw.
 */
public class PlaceholderFragment extends Fragment {
    private ArrayList<DiabeticChartDetails> diabeticChartDetailses;
    private View chartView;

    public PlaceholderFragment() {
    }

    /**
     * The chart's entries, newest first (the page puts each saved entry at index 0).
     */
    public void setDiabeticChartDetailses(ArrayList<DiabeticChartDetails> diabeticChartDetailses) {
        this.diabeticChartDetailses = diabeticChartDetailses;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        chartView = new ValueChartView(getActivity());
        return chartView;
    }

    @Override
    public void onResume() {
        super.onResume();
        chartView.invalidate();
    }

    /**
     * Tick values for the value axis: about five round steps (1, 2 or 5 times a power of ten)
     * covering min..max.
     */
    private static AxisAutoValues axisValues(float min, float max) {
        AxisAutoValues axis = new AxisAutoValues();
        if (max - min < 1e-6f) {
            min = min - 1;
            max = max + 1;
        }
        double rough = (max - min) / 4.0;
        double magnitude = Math.pow(10, Math.floor(Math.log10(rough)));
        double step = magnitude * (rough / magnitude <= 1 ? 1 : rough / magnitude <= 2 ? 2 : rough / magnitude <= 5 ? 5 : 10);
        double first = Math.floor(min / step) * step;
        double last = Math.ceil(max / step) * step;
        axis.valuesNumber = (int) Math.round((last - first) / step) + 1;
        axis.values = new float[axis.valuesNumber];
        for (int i = 0; i < axis.valuesNumber; i++) {
            axis.values[i] = (float) (first + i * step);
        }
        axis.decimals = Math.max(0, (int) -Math.floor(Math.log10(step)));
        return axis;
    }

    /**
     * The entry's value as a number, or null when it is empty or not a number (the field is free
     * text).
     */
    private static Float parseValue(String value) {
        if (value == null) return null;
        try {
            float f = Float.parseFloat(value.trim());
            return Float.isNaN(f) || Float.isInfinite(f) ? null : f;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Draws the entries oldest to newest from left to right: value axis with its ticks, one point
     * per entry with a number, joined by a line, and each entry's time below its point.
     */
    private class ValueChartView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float dp;

        ValueChartView(Context context) {
            super(context);
            dp = context.getResources().getDisplayMetrics().density;
            setBackgroundColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float textSize = 11 * dp;
            paint.setTextSize(textSize);
            paint.setStrokeWidth(dp);

            ArrayList<Float> values = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            if (diabeticChartDetailses != null) {
                for (int i = diabeticChartDetailses.size() - 1; i >= 0; i--) {
                    DiabeticChartDetails details = diabeticChartDetailses.get(i);
                    Float value = parseValue(details.getValue());
                    if (value != null) {
                        values.add(value);
                        labels.add(details.getTime() == null ? "" : details.getTime());
                    }
                }
            }
            if (values.isEmpty()) {
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("No values entered", getWidth() / 2f, getHeight() / 2f, paint);
                return;
            }

            float min = values.get(0), max = values.get(0);
            for (float v : values) {
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
            AxisAutoValues axis = axisValues(min, max);
            float axisMin = axis.values[0];
            float axisMax = axis.values[axis.valuesNumber - 1];

            paint.setTextAlign(Paint.Align.RIGHT);
            float labelWidth = paint.measureText(String.format(Locale.US, "%." + axis.decimals + "f", axisMax)) + 4 * dp;
            float left = getPaddingLeft() + labelWidth + 4 * dp;
            float right = getWidth() - getPaddingRight() - 12 * dp;
            float top = getPaddingTop() + textSize + 4 * dp;
            float bottom = getHeight() - getPaddingBottom() - 2 * textSize;
            if (right <= left || bottom <= top) return;

            // Value axis: a grid line and a label per tick, then the unit.
            for (float tick : axis.values) {
                float y = bottom - (tick - axisMin) / (axisMax - axisMin) * (bottom - top);
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(String.format(Locale.US, "%." + axis.decimals + "f", tick), left - 4 * dp, y + textSize / 3, paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("mg/dl", left, top - 4 * dp, paint);
            paint.setColor(Color.GRAY);
            canvas.drawLine(left, top, left, bottom, paint);
            canvas.drawLine(left, bottom, right, bottom, paint);

            // The points, oldest on the left, joined in order.
            float slot = (right - left) / values.size();
            float previousX = 0, previousY = 0;
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < values.size(); i++) {
                float x = left + slot * (i + 0.5f);
                float y = bottom - (values.get(i) - axisMin) / (axisMax - axisMin) * (bottom - top);
                paint.setColor(Color.rgb(33, 150, 243));
                if (i > 0) canvas.drawLine(previousX, previousY, x, y, paint);
                canvas.drawCircle(x, y, 3 * dp, paint);
                paint.setColor(Color.BLACK);
                canvas.drawText(format(values.get(i)), x, y - 5 * dp, paint);
                // The time below, shrunk where it is wider than its slot.
                paint.setColor(Color.DKGRAY);
                float width = paint.measureText(labels.get(i));
                if (width > slot) paint.setTextSize(textSize * slot / width);
                canvas.drawText(labels.get(i), x, bottom + textSize + 2 * dp, paint);
                paint.setTextSize(textSize);
                previousX = x;
                previousY = y;
            }
        }

        private String format(float value) {
            return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
        }
    }
}
