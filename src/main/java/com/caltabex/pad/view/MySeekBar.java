/*
 * Draws a two-layer pill bar inside the padding: onDraw paints the full track, then a second
 * rounded rect of the same height whose width scales with progress. setProgress and
 * setProgressColor only store state and call invalidate, so the next draw picks the change up.
 */
package com.caltabex.pad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A read-only progress bar with round ends (today's tasks): a grey track filled from the left
 * to progress percent (0 to 100) in the progress colour.
 */
public class MySeekBar extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private int progress = 0;

    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint.setColor(Color.parseColor("#E6E6EE"));
        progressPaint.setColor(Color.parseColor("#8955FF"));
    }

    //进度 0-100
    public void setProgress(int progress) {
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Using half the inner height as the corner radius turns both ends into semicircles.
        float radius = (bottom - top) / 2;
        rectF.set(left, top, right, bottom);
        canvas.drawRoundRect(rectF, radius, radius, bgPaint);
        // At 0 the fill is skipped, leaving only the track.
        if (progress > 0) {
            // With a 200 px inner width and progress 30, the fill ends 60 px right of left.
            rectF.set(left, top, left + (right - left) * progress / 100f, bottom);
            canvas.drawRoundRect(rectF, radius, radius, progressPaint);
        }
    }
}
