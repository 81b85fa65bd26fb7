/*
 * Draws a ring inside the largest square that is centred in the view. The full oval is drawn in
 * the background paint first, then an arc in the foreground paint whose sweep grows with progress.
 * Each setter only stores its value and invalidates the view, and onDraw reads them on the next
 * pass.
 */
package com.tellebex.android.ui.cooking.timer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tellebex.android.utils.DisplayUtil;

/**
 * Circular progress ring: a background ring with a foreground arc that runs clockwise from the
 * top for the progress, in percent (0-100). setBackgroundColor colours the ring, not the view.
 */
public class CircleProgressBar extends View {

    private static final float STROKE_WIDTH_DP = 3f;
    private static final float MAX_PROGRESS = 100f;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress = 0;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = DisplayUtil.dp(STROKE_WIDTH_DP);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        // The ring starts fully transparent, so only the arc shows until setBackgroundColor is
        // called.
        backgroundPaint.setColor(0x00000000);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(strokeWidth);
        // Round caps reach half a stroke past each end of the arc, so even a small progress shows
        // a visible dot.
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);
        foregroundPaint.setColor(0xFF000000);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setForegroundColor(int color) {
        foregroundPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half the stroke keeps the whole ring
        // inside the square.
        float inset = backgroundPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        // For a 200x100 view with a 6 px stroke, size is 100 and inset 3, giving an oval from (53,
        // 3) to (147, 97).
        oval.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawOval(oval, backgroundPaint);
        // A start of -90 degrees is twelve o'clock; progress 25 sweeps 360 * 25 / 100 = 90
        // degrees, to three o'clock.
        canvas.drawArc(oval, -90, 360 * progress / MAX_PROGRESS, false, foregroundPaint);
    }
}
