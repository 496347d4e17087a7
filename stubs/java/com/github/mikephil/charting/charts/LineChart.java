package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's LineChart (MPAndroidChart is not served by any registry): a View
 * that draws each data set of its LineData as a line in a window of the x range. The window is
 * the data's x span, kept between setVisibleXRangeMinimum and setVisibleXRangeMaximum, and its
 * left edge is set by moveViewToX or by dragging. The y range is the left axis's minimum and
 * maximum, or the data's bounds where none was set. With touch enabled a drag scrolls, a pinch
 * narrows or widens the window (x only, so setPinchZoom changes nothing here) and a tap reports
 * the nearest point to the listener.
 */
public class LineChart extends View {

    /**
     * Gridlines and labels fall at fixed quarters of the window here, while MPAndroidChart picks
     * rounded label values from the axis's label count and granularity.
     */
    private static final int GRID_STEPS = 4;
    /** Catmull-Rom weight that makes a cubic curve pass through every point. */
    private static final float SMOOTHNESS = 1f / 6f;
    private static final DecimalFormat VALUE_FORMAT = new DecimalFormat("0.#");

    private final float density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Path path = new Path();
    private final Path fillPath = new Path();
    private final RectF content = new RectF();

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();

    private LineData data;
    private OnChartValueSelectedListener selectedListener;
    private boolean drawGridBackground = true;
    private boolean drawBorders = false;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom = false;
    private float visibleXRangeMinimum = 0f;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    /** How many times narrower than the data's x span the window is, from pinching. */
    private float zoom = 1f;
    /** Asked-for left edge of the window; clamped to the data whenever it is used. */
    private float lowestVisibleX = -Float.MAX_VALUE;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(10 * density);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A drag here stops as soon as the finger lifts. MPAndroidChart by default keeps
                // the window gliding after a fling and zooms on a double tap, and this stub does
                // neither.
                if (!dragEnabled || scaleDetector.isInProgress()) {
                    return false;
                }
                float range = visibleRange();
                lowestVisibleX = leftX(range) + distanceX / content.width() * range;
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                select(e.getX(), e.getY());
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float span = data.getXMax() - data.getXMin();
                float range = visibleRange();
                float left = leftX(range);
                float focusX = left + (detector.getFocusX() - content.left) / content.width() * range;
                zoom = Math.max(1f, zoom * detector.getScaleFactor());
                float newRange = visibleRange();
                if (span > 0) {
                    // Past the visible range limits further pinching has no effect.
                    zoom = Math.max(1f, span / newRange);
                }
                lowestVisibleX = focusX - (focusX - left) * newRange / range;
                invalidate();
                return true;
            }
        });
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /** Redraws after entries or sets were added to the data. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectedListener = listener;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /** A light grey fill behind the plot area. */
    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
        invalidate();
    }

    /** A frame around the plot area. */
    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    /** The window never shows less than this much of the x range. */
    public void setVisibleXRangeMinimum(float minXRange) {
        this.visibleXRangeMinimum = minXRange;
        invalidate();
    }

    /** The window never shows more than this much of the x range. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Puts the window's left edge at xValue, as far as the data reaches. */
    public void moveViewToX(float xValue) {
        this.lowestVisibleX = xValue;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.isEmpty()) {
            return false;
        }
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private float visibleRange() {
        float range = (data.getXMax() - data.getXMin()) / zoom;
        range = Math.max(visibleXRangeMinimum, Math.min(visibleXRangeMaximum, range));
        return range > 0 ? range : 1f;
    }

    private float leftX(float range) {
        float highest = Math.max(data.getXMin(), data.getXMax() - range);
        return Math.max(data.getXMin(), Math.min(highest, lowestVisibleX));
    }

    private float yMin() {
        return axisLeft.getAxisMinimum(data.getYMin());
    }

    private float yMax() {
        float min = yMin();
        float max = axisLeft.getAxisMaximum(data.getYMax());
        return max > min ? max : min + 1f;
    }

    private float px(float x, float left, float range) {
        return content.left + (x - left) / range * content.width();
    }

    private float py(float y, float yMin, float yMax) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    /** Reports the point nearest the tap within 20 dp, or nothing selected. */
    private void select(float touchX, float touchY) {
        if (selectedListener == null) {
            return;
        }
        float range = visibleRange();
        float left = leftX(range);
        float yMin = yMin();
        float yMax = yMax();
        // The stub picks by screen distance within 20 dp and draws nothing at the chosen point,
        // while MPAndroidChart by default draws highlight lines there.
        float best = 20 * density;
        Entry bestEntry = null;
        int bestSet = -1;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() < left || e.getX() > left + range) {
                    continue;
                }
                float d = (float) Math.hypot(px(e.getX(), left, range) - touchX, py(e.getY(), yMin, yMax) - touchY);
                if (d <= best) {
                    best = d;
                    bestEntry = e;
                    bestSet = s;
                }
            }
        }
        if (bestEntry != null) {
            selectedListener.onValueSelected(bestEntry, new Highlight(bestEntry.getX(), bestEntry.getY(), bestSet));
        } else {
            selectedListener.onNothingSelected();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = 10 * density;
        // Here a fixed 10 dp margin is used and axis labels sit inside the plot area.
        // MPAndroidChart measures its labels and by default keeps them outside, with the x axis
        // labels along the top.
        content.set(pad, pad, getWidth() - pad, getHeight() - pad);
        boolean hasData = data != null && !data.isEmpty();
        if (hasData && legend.isEnabled() && !legend.isDrawInsideEnabled()) {
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                content.top += legendHeight();
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                content.bottom -= legendHeight();
            }
        }
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            fillPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, fillPaint);
        }
        if (hasData) {
            float range = visibleRange();
            float left = leftX(range);
            // An axis range left automatic spans exactly the data here, while MPAndroidChart's
            // automatic range adds 10% space above and below the data.
            float yMin = yMin();
            float yMax = yMax();
            drawXAxis(canvas, left, range);
            drawYAxis(canvas, axisLeft, true, yMin, yMax);
            // The right axis reuses the left axis's range, while in MPAndroidChart each axis works
            // out its own range from the sets that depend on it.
            drawYAxis(canvas, axisRight, false, yMin, yMax);
            for (int s = 0; s < data.getDataSetCount(); s++) {
                drawDataSet(canvas, data.getDataSetByIndex(s), left, range, yMin, yMax);
            }
        }
        if (drawBorders) {
            gridPaint.setColor(Color.BLACK);
            canvas.drawRect(content, gridPaint);
        }
        // The description is never drawn here, though MPAndroidChart draws its text at the bottom
        // right by default.
        if (hasData && legend.isEnabled()) {
            drawLegend(canvas, pad);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, float left, float range, float yMin, float yMax) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        float right = left + range;
        // Entries are in x order: keep one point either side of the window so the line reaches
        // its edges.
        int from = 0;
        int to = count - 1;
        while (from < count - 1 && set.getEntryForIndex(from + 1).getX() < left) {
            from++;
        }
        while (to > from && set.getEntryForIndex(to - 1).getX() > right) {
            to--;
        }

        path.reset();
        Entry prev = set.getEntryForIndex(from);
        path.moveTo(px(prev.getX(), left, range), py(prev.getY(), yMin, yMax));
        for (int i = from + 1; i <= to; i++) {
            Entry cur = set.getEntryForIndex(i);
            float x0 = px(prev.getX(), left, range);
            float y0 = py(prev.getY(), yMin, yMax);
            float x1 = px(cur.getX(), left, range);
            float y1 = py(cur.getY(), yMin, yMax);
            if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = (x0 + x1) / 2;
                path.cubicTo(mid, y0, mid, y1, x1, y1);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                Entry before = set.getEntryForIndex(Math.max(i - 2, 0));
                Entry next = set.getEntryForIndex(Math.min(i + 1, count - 1));
                float bx = px(before.getX(), left, range);
                float by = py(before.getY(), yMin, yMax);
                float nx = px(next.getX(), left, range);
                float ny = py(next.getY(), yMin, yMax);
                // The weight is fixed at SMOOTHNESS and ignores any cubic intensity set on the
                // data set, which MPAndroidChart applies (0.2 unless set).
                path.cubicTo(x0 + (x1 - bx) * SMOOTHNESS, y0 + (y1 - by) * SMOOTHNESS,
                        x1 - (nx - x0) * SMOOTHNESS, y1 - (ny - y0) * SMOOTHNESS, x1, y1);
            } else {
                // Every mode other than the two Béziers, STEPPED included, is drawn as straight
                // segments here, while MPAndroidChart draws STEPPED as horizontal and vertical
                // steps.
                path.lineTo(x1, y1);
            }
            prev = cur;
        }

        canvas.save();
        canvas.clipRect(content);
        if (set.isDrawFilledEnabled() && to > from) {
            fillPath.set(path);
            fillPath.lineTo(px(set.getEntryForIndex(to).getX(), left, range), content.bottom);
            fillPath.lineTo(px(set.getEntryForIndex(from).getX(), left, range), content.bottom);
            fillPath.close();
            fillPaint.setColor(set.getFillColor());
            fillPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fillPath, fillPaint);
        }
        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(path, linePaint);
        if (set.isDrawCirclesEnabled()) {
            // Circles are solid here, while MPAndroidChart by default leaves a hole in the middle
            // of each circle.
            fillPaint.setColor(set.getCircleColor());
            for (int i = from; i <= to; i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawCircle(px(e.getX(), left, range), py(e.getY(), yMin, yMax),
                        set.getCircleRadius() * density, fillPaint);
            }
        }
        canvas.restore();

        if (set.isDrawValuesEnabled()) {
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTextSize(set.getValueTextSize() * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = from; i <= to; i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() >= left && e.getX() <= right) {
                    canvas.drawText(VALUE_FORMAT.format(e.getY()), px(e.getX(), left, range),
                            py(e.getY(), yMin, yMax) - 4 * density, textPaint);
                }
            }
        }
    }

    private void drawXAxis(Canvas canvas, float left, float range) {
        if (!xAxis.isEnabled()) {
            return;
        }
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        gridPaint.setColor(Color.LTGRAY);
        for (int k = 0; k <= GRID_STEPS; k++) {
            float x = content.left + content.width() * k / GRID_STEPS;
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
            }
            canvas.drawText(VALUE_FORMAT.format(left + range * k / GRID_STEPS), x,
                    content.bottom - 2 * density, textPaint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            gridPaint.setColor(Color.GRAY);
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, gridPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean atLeft, float yMin, float yMax) {
        if (!axis.isEnabled()) {
            return;
        }
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(atLeft ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float textX = atLeft ? content.left + 2 * density : content.right - 2 * density;
        gridPaint.setColor(Color.LTGRAY);
        for (int k = 0; k <= GRID_STEPS; k++) {
            float y = content.bottom - content.height() * k / GRID_STEPS;
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
            canvas.drawText(VALUE_FORMAT.format(yMin + (yMax - yMin) * k / GRID_STEPS), textX,
                    y - 2 * density, textPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            gridPaint.setColor(Color.GRAY);
            float x = atLeft ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
        }
    }

    private float legendLineHeight() {
        return 16 * density;
    }

    private float legendHeight() {
        int rows = legend.getOrientation() == Legend.LegendOrientation.VERTICAL ? data.getDataSetCount() : 1;
        return rows * legendLineHeight();
    }

    /** Width of one key: mark, gap, label. */
    private float legendEntryWidth(ILineDataSet set) {
        return 12 * density + textPaint.measureText(set.getLabel() == null ? "" : set.getLabel());
    }

    private void drawLegend(Canvas canvas, float pad) {
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.LEFT);
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float gap = 12 * density;
        float width = 0;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            float w = legendEntryWidth(data.getDataSetByIndex(s));
            width = vertical ? Math.max(width, w) : width + w + (s > 0 ? gap : 0);
        }
        float startX;
        if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
            startX = pad;
        } else if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
            startX = getWidth() - pad - width;
        } else {
            startX = (getWidth() - width) / 2;
        }
        float top;
        if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            top = pad;
        } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            top = getHeight() - pad - legendHeight();
        } else {
            top = (getHeight() - legendHeight()) / 2;
        }
        float form = 8 * density;
        float x = startX;
        float rowMiddle = top + legendLineHeight() / 2;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            // Every form but LINE, CIRCLE included, is drawn as a square here, while
            // MPAndroidChart draws a round key for CIRCLE.
            if (legend.getForm() == Legend.LegendForm.LINE) {
                linePaint.setColor(set.getColor());
                linePaint.setStrokeWidth(Math.max(1f, set.getLineWidth()) * density);
                canvas.drawLine(x, rowMiddle, x + form, rowMiddle, linePaint);
            } else {
                fillPaint.setColor(set.getColor());
                canvas.drawRect(x, rowMiddle - form / 2, x + form, rowMiddle + form / 2, fillPaint);
            }
            canvas.drawText(set.getLabel() == null ? "" : set.getLabel(), x + form + 4 * density,
                    rowMiddle - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            if (vertical) {
                rowMiddle += legendLineHeight();
            } else {
                x += legendEntryWidth(set) + gap;
            }
        }
    }
}
