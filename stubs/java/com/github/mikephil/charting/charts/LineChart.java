// Stand-in for MPAndroidChart v3's LineChart (com.github.PhilJay:MPAndroidChart, JitPack-only, not
// served by the registry). A plain View that draws its LineData on a Canvas: the left axis labels and
// (dashed) grid lines, the x labels, each data set's line, circles and value labels; a tap or a drag
// selects the nearest point, which is highlighted, drawn with the marker and reported to the
// OnChartValueSelectedListener. No zoom, no animation, no renderer engine.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    /**
     * The right axis only keeps its settings here and is never drawn, whereas the library draws it
     * by default.
     */
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private IMarker marker;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlight;
    private Entry highlightedEntry;
    private boolean touchEnabled = true, dragEnabled = true, highlightPerDragEnabled = true;
    private boolean drawGridBackground;
    private float dragDecelerationFrictionCoef = 0.9f;
    // plot area and value ranges of the last draw, used to map touches
    private float left, top, right, bottom, xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        Utils.init(context);
        textPaint.setTextSize(Utils.convertDpToPixel(10f));
        textPaint.setColor(Color.DKGRAY);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        highlightedEntry = null;
        invalidate();
    }

    /** Redraws after the data changed. */
    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        selectionListener = l;
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public IMarker getMarker() { return marker; }
    public void setMarker(IMarker marker) { this.marker = marker; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public boolean isHighlightPerDragEnabled() { return highlightPerDragEnabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { highlightPerDragEnabled = enabled; }
    /** The chart does not scroll, so there is no fling to slow down. */
    public float getDragDecelerationFrictionCoef() { return dragDecelerationFrictionCoef; }
    /**
     * The coefficient is stored as given; the library clamps it, raising a negative value to 0 and
     * lowering a value of 1 or more to 0.999.
     */
    public void setDragDecelerationFrictionCoef(float coef) { dragDecelerationFrictionCoef = coef; }
    /** The chart does not zoom. */
    public void setScaleEnabled(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    private List<LineDataSet> sets() {
        List<LineDataSet> sets = new ArrayList<>();
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                if (set instanceof LineDataSet && ((LineDataSet) set).getEntryCount() > 0) sets.add((LineDataSet) set);
            }
        }
        return sets;
    }

    private float px(float x) { return left + (x - xMin) / (xMax - xMin) * (right - left); }
    private float py(float y) { return bottom - (y - yMin) / (yMax - yMin) * (bottom - top); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<LineDataSet> sets = sets();
        if (sets.isEmpty()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        float dataXMin = Float.MAX_VALUE, dataXMax = -Float.MAX_VALUE, dataYMin = Float.MAX_VALUE, dataYMax = -Float.MAX_VALUE;
        for (LineDataSet set : sets) {
            dataXMin = Math.min(dataXMin, set.getXMin());
            dataXMax = Math.max(dataXMax, set.getXMax());
            dataYMin = Math.min(dataYMin, set.getYMin());
            dataYMax = Math.max(dataYMax, set.getYMax());
        }
        xMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : dataXMin;
        xMax = xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : dataXMax;
        // Without a custom bound the y range is exactly the data's minimum and maximum, so the
        // extreme points sit on the plot edges; the library's YAxis adds 10% of space above and
        // below by default.
        yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : dataYMin;
        yMax = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : dataYMax;
        if (xMax <= xMin) xMax = xMin + 1f;
        if (yMax <= yMin) yMax = yMin + 1f;

        float pad = Utils.convertDpToPixel(8f), textHeight = textPaint.getTextSize();
        float labelWidth = 0f;
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            for (int i = 0; i < axisLeft.getLabelCount(); i++) {
                labelWidth = Math.max(labelWidth, textPaint.measureText(yLabel(i)));
            }
        }
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        boolean xOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        left = getPaddingLeft() + pad + labelWidth + (labelWidth > 0 ? pad : 0);
        right = getWidth() - getPaddingRight() - pad;
        top = getPaddingTop() + pad + (xLabels && xOnTop ? textHeight + pad : 0);
        bottom = getHeight() - getPaddingBottom() - pad - (xLabels && !xOnTop ? textHeight + pad : 0);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        drawAxes(canvas, xLabels, xOnTop, textHeight, pad);
        for (LineDataSet set : sets) drawSet(canvas, set);
        drawHighlight(canvas, sets);
    }

    private String yLabel(int i) {
        return axisLeft.getValueFormatter().getAxisLabel(axisValue(axisLeft, i, yMin, yMax), axisLeft);
    }

    /** The value of the i-th of labelCount evenly spaced labels (between grid lines when centred). */
    private static float axisValue(AxisBase axis, int i, float min, float max) {
        int n = axis.getLabelCount();
        if (axis.isCenterAxisLabelsEnabled()) return min + (i + 0.5f) * (max - min) / n;
        return min + i * (max - min) / (n - 1);
    }

    private void drawAxes(Canvas canvas, boolean xLabels, boolean xOnTop, float textHeight, float pad) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.convertDpToPixel(1f));
        paint.setColor(Color.LTGRAY);
        if (axisLeft.isEnabled()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < axisLeft.getLabelCount(); i++) {
                // Grid lines and labels are spread evenly from yMin to yMax, so their values
                // follow the range, unlike the library, which rounds the interval to a significant
                // step unless the label count is forced.
                float gridY = py(yMin + i * (yMax - yMin) / (axisLeft.getLabelCount() - 1));
                if (axisLeft.isDrawGridLinesEnabled()) {
                    paint.setPathEffect(axisLeft.getGridDashPathEffect());
                    canvas.drawLine(left, gridY, right, gridY, paint);
                    paint.setPathEffect(null);
                }
                if (axisLeft.isDrawLabelsEnabled()) {
                    float y = py(axisValue(axisLeft, i, yMin, yMax));
                    canvas.drawText(yLabel(i), left - pad, y + textHeight / 3f, textPaint);
                }
            }
            if (axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(left, top, left, bottom, paint);
        }
        if (!xAxis.isEnabled()) return;
        float axisY = xOnTop ? top : bottom;
        if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(left, axisY, right, axisY, paint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xAxis.getLabelCount(); i++) {
            float gridX = px(xMin + i * (xMax - xMin) / (xAxis.getLabelCount() - 1));
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setPathEffect(xAxis.getGridDashPathEffect());
                canvas.drawLine(gridX, top, gridX, bottom, paint);
                paint.setPathEffect(null);
            }
            if (xLabels) {
                float value = axisValue(xAxis, i, xMin, xMax);
                float y = xOnTop ? top - pad : bottom + pad + textHeight;
                canvas.drawText(xAxis.getValueFormatter().getAxisLabel(value, xAxis), px(value), y, textPaint);
            }
        }
    }

    private void drawSet(Canvas canvas, LineDataSet set) {
        Path path = new Path();
        List<Entry> values = set.getValues();
        for (int i = 0; i < values.size(); i++) {
            float x = px(values.get(i).getX()), y = py(values.get(i).getY());
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth());
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(set.getValueTextColor());
        for (int i = 0; i < values.size(); i++) {
            Entry e = values.get(i);
            float x = px(e.getX()), y = py(e.getY());
            paint.setColor(set.getCircleColor(i));
            canvas.drawCircle(x, y, set.getCircleRadius(), paint);
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, set.getCircleRadius() / 2f, paint);
            }
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(set.getValueFormatter().getPointLabel(e), x, y - set.getCircleRadius() - Utils.convertDpToPixel(4f), textPaint);
            }
        }
        textPaint.setColor(Color.DKGRAY);
    }

    private void drawHighlight(Canvas canvas, List<LineDataSet> sets) {
        if (highlight == null || highlight.getDataSetIndex() >= sets.size()) return;
        float x = px(highlight.getX()), y = py(highlight.getY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.convertDpToPixel(1f));
        paint.setColor(sets.get(highlight.getDataSetIndex()).getHighLightColor());
        // Only the vertical highlight line is drawn; the library's line data sets also draw a
        // horizontal one by default.
        canvas.drawLine(x, top, x, bottom, paint);
        if (marker != null) {
            marker.refreshContent(highlightedEntry, highlight);
            marker.draw(canvas, x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || sets().isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(dragEnabled);
                select(event.getX(), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled && highlightPerDragEnabled) select(event.getX(), false);
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Highlights the entry nearest to the touched x; a tap on the highlighted one clears it. */
    private void select(float touchX, boolean tap) {
        List<LineDataSet> sets = sets();
        Entry nearest = null;
        int nearestSet = 0;
        for (int s = 0; s < sets.size(); s++) {
            for (Entry e : sets.get(s).getValues()) {
                if (nearest == null || Math.abs(px(e.getX()) - touchX) < Math.abs(px(nearest.getX()) - touchX)) {
                    nearest = e;
                    nearestSet = s;
                }
            }
        }
        if (nearest == highlightedEntry) {
            if (tap && nearest != null) {
                highlight = null;
                highlightedEntry = null;
                invalidate();
                if (selectionListener != null) selectionListener.onNothingSelected();
            }
            return;
        }
        highlightedEntry = nearest;
        highlight = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
        invalidate();
        if (selectionListener != null) selectionListener.onValueSelected(nearest, highlight);
    }
}
