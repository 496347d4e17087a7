/*
 * Clips the image's normal drawing to a rounded rectangle covering the whole view, with the radius
 * fixed in pixels when the view is built.
 */
package com.caltabex.pad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView with rounded corners (the game cards on the Train tab).
 */
public class NiceImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rectF = new RectF();
    private final float radius;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //圆角 10dp
        radius = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The reused path is reset first, otherwise each draw would add another rectangle to it.
        path.reset();
        rectF.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        // Saving before the clip and restoring after keeps the clip from reaching anything drawn
        // later on this canvas.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
