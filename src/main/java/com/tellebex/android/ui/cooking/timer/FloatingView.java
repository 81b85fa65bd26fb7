/*
 * Base class for a view that floats over a RelativeLayout and can be dragged up and down;
 * subclasses supply the timer behaviour through the abstract methods. An addTimer overload
 * attaches it at the bottom right, and the RelativeLayout.LayoutParams set there are what the
 * touch listener and updateBottomParams later cast and edit, so attaching must come first. A drag
 * changes only bottomMargin, clamped between bottomOffset and a cap near the top of the screen. A
 * short tap runs performClick and then timerClick.
 */
package com.tellebex.android.ui.cooking.timer;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.utils.DisplayUtil;

public abstract class FloatingView extends FrameLayout {
    private static View floatingView;
    private int bottomOffset = 0;

    /**
     * offsetY is in dp and keeps the view's bottom margin at most the screen height minus
     * dp(offsetY).
     */
    public FloatingView(Context c, int offsetY) {
        super(c);

        setOnTouchListener((v, event) -> {
            // Vertical position measured from the bottom of the screen
            final int Y = (int) (DisplayUtil.getScreenHeight() - event.getRawY());
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // The cast only holds once addTimer has attached the view. yDelta is the gap
                    // between the finger and the current margin, so moves keep the grab point
                    // under the finger. Example: margin 300 and finger at Y 360 give yDelta 60, so
                    // a later Y of 500 sets the margin to 440.
                    RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) getLayoutParams();
                    yDelta = Y - lParams.bottomMargin;
                    firstY = Y;
                    // Cleared on every press, so a tap after a drag counts as a tap again.
                    isMoving = false;
                    break;
                case MotionEvent.ACTION_UP:
                    // Treat as a click only when not dragged and not within a second of the last release
                    if (!isMoving && SystemClock.elapsedRealtime() - mLastClickTime >= 1000) {
                        performClick();
                        timerClick();
                    }
                    // Taken on every release, drags included, so the one-second guard also starts
                    // after a drag.
                    mLastClickTime = SystemClock.elapsedRealtime();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag starts once the finger is more than 4 dp from where it went down.
                    // After that, isMoving keeps it on until the next press.
                    if (Math.abs(firstY - Y) > DisplayUtil.dp(4) || isMoving) {
                        isMoving = true;
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                        layoutParams.bottomMargin = Y - yDelta;
                        // Upper clamp. Example: a 2000 px screen with dp(offsetY) of 300 caps the
                        // margin at 1700.
                        if (layoutParams.bottomMargin > DisplayUtil.getScreenHeight() - DisplayUtil.dp(offsetY))
                            layoutParams.bottomMargin = (int) (DisplayUtil.getScreenHeight() - DisplayUtil.dp(offsetY));
                        // Checked after the cap, so bottomOffset wins if it is larger than the
                        // cap.
                        if (layoutParams.bottomMargin < bottomOffset)
                            layoutParams.bottomMargin = bottomOffset;
                        setLayoutParams(layoutParams);
                    }
                    break;
            }
            // Consuming every event keeps MOVE and UP arriving after DOWN. Click handling
            // therefore comes only from the performClick call above.
            return true;
        });
    }

    /**
     * A parent that is not a RelativeLayout is ignored, and the timer is not added.
     */
    public static void addTimer(View view, FloatingView timer) {
        if (view instanceof RelativeLayout) {
            FloatingView.addTimer((RelativeLayout) view, timer);
        }
    }

    public static void addTimer(BaseActivity activity, FloatingView timer) {
        FloatingView.addTimer(activity.getRootView(), timer);
    }

    /**
     * The view is added first, and the params set below then replace the default ones that addView
     * gave it.
     */
    public static void addTimer(RelativeLayout relativeLayout, FloatingView timer) {
        relativeLayout.addView(timer);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = DisplayUtil.dp(100);
        timer.setLayoutParams(layoutParams);
    }

    public void updateBottomParams(int pixels) {
        // Lowers the value by 15 dp and raises the view if its margin is below that. It then
        // stores a lower bound 30 raw pixels above the value for later drags. Example: pixels 300
        // and dp(15) of 45 give 255, a margin of 100 becomes 275, and bottomOffset becomes 285.
        pixels = pixels - DisplayUtil.dp(15);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (layoutParams.bottomMargin < pixels) {
            layoutParams.bottomMargin = pixels + 20;
        }
        setLayoutParams(layoutParams);
        bottomOffset = pixels + 30;
    }

    public abstract boolean updateTimer();

    public abstract void pauseTick();

    public abstract void continueTick();

    /**
     * Called on an accepted tap, after performClick.
     */
    protected abstract void timerClick();

    /**
     * Gap between the finger's Y and bottomMargin, captured on DOWN.
     */
    private int yDelta;
    /**
     * Y at the press, used for the 4 dp drag threshold.
     */
    private int firstY;
    private boolean isMoving;
    /**
     * elapsedRealtime of the last release. It starts at 0, so the first tap passes the one-second
     * check.
     */
    private long mLastClickTime;
}
