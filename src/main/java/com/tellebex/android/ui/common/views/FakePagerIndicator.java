/*
 * Draws one dot per page in a single row, centred in the view. show stores the count and the
 * selected index and asks for a redraw. onMeasure and onDraw both derive the row from the same
 * rounded dot radius and spacing, so the measured width matches the row that is painted.
 */
package com.tellebex.android.ui.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tellebex.android.R;
import com.tellebex.android.utils.DisplayUtil;

/**
 * A row of page dots that is not tied to a ViewPager: the owner tells it the page count and the
 * selected page with show. The dots are centred in the view.
 */
public class FakePagerIndicator extends View {

    /**
     * Both sizes are turned into whole pixels with DisplayUtil.dp, so every dot has the same
     * rounded radius in both measuring and drawing.
     */
    private static final float DOT_RADIUS_DP = 3f;
    private static final float DOT_SPACING_DP = 8f;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selected;

    public FakePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(getResources().getColor(R.color.app_green));
        unselectedPaint.setColor(getResources().getColor(R.color.default_gray));
    }

    public void show(int count, int selected) {
        this.count = count;
        this.selected = selected;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int radius = DisplayUtil.dp(DOT_RADIUS_DP);
        // Width is the count of dot diameters plus one gap fewer than the dots; at density 2 with
        // three dots that is 3*12 + 2*16 = 68 px, and Math.max keeps the width at 0 rather than
        // negative for zero dots.
        int width = count * 2 * radius + Math.max(count - 1, 0) * DisplayUtil.dp(DOT_SPACING_DP);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(2 * radius + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no dots there is nothing to paint, and (count - 1) below would give a negative row
        // width.
        if (count <= 0) {
            return;
        }
        float radius = DisplayUtil.dp(DOT_RADIUS_DP);
        float step = 2 * radius + DisplayUtil.dp(DOT_SPACING_DP);
        float rowWidth = count * 2 * radius + (count - 1) * DisplayUtil.dp(DOT_SPACING_DP);
        // x is the centre of the first dot: the left edge of the centred row plus one radius; in a
        // 100 px view with a 68 px row it is 16 + 6 = 22, and with a 28 px step the dots sit at
        // 22, 50 and 78.
        float x = (getWidth() - rowWidth) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A selected index outside 0..count-1 leaves every dot in the unselected paint.
            canvas.drawCircle(x + i * step, y, radius, i == selected ? selectedPaint : unselectedPaint);
        }
    }
}
