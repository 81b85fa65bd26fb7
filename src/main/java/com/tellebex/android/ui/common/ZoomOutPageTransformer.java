/*
 * A ViewPager page transform that shrinks and fades pages as they move away from the centre and
 * hides pages that are fully off screen.
 */
package com.tellebex.android.ui.common;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.04f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        // The negated comparison also sends a NaN position to the hidden branch.
        if (position < -1 || !(position <= 1)) {
            view.setAlpha(0);
        } else {
            // Scale is (1 - |position|)^1.5 with a floor of 0.04, e.g. position 0.5 gives 0.354
            // and position ±1 gives 0.04. Alpha then maps that scale onto 0.5 to 1, e.g. 0.5 +
            // (0.354 - 0.04) / 0.96 × 0.5 ≈ 0.66.
            float scaleFactor = (float) Math.max(MIN_SCALE, Math.pow(1 - Math.abs(position), 1.5));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            view.getWidth();
            view.getHeight();

            // Fade the page relative to its size.
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) /
                    (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
