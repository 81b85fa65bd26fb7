/*
 * Scroll view that routes touches to a TouchSeekBar while the bar reports it is touched. Otherwise
 * it handles vertical moves itself: it ignores small drags and passes larger ones on as a
 * synthetic event with a shifted y. setOverrideTouchView must be called before the first touch
 * reaches this view, because dispatchTouchEvent reads that field on every event.
 */
package com.tellebex.android.ui.cooking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import com.tellebex.android.ui.cooking.video.TouchSeekBar;
import com.tellebex.android.utils.DisplayUtil;

public class HorizontalNestedScroll extends NestedScrollView {

  private TouchSeekBar overrideTouchView;
  /**
   * Y of the last ACTION_DOWN seen while the seek bar was not touched, used as the reference point
   * for later moves.
   */
  private float yStart;

  public HorizontalNestedScroll(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {

    if (!overrideTouchView.isTouched()) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          yStart = event.getY();
          break;
        case MotionEvent.ACTION_MOVE:
          float diffY = yStart - event.getY();

          // Moves within 50dp of the start are ignored; larger ones are clamped to 50dp.
          if (Math.abs(diffY) > 50 * DisplayUtil.dp()) {
            if (diffY > 0) {
              diffY = 50 * DisplayUtil.dp();
            } else {
              diffY = -50 * DisplayUtil.dp();
            }
            // The synthetic event keeps the real action and x but adds the clamped diff to y. For
            // example, with a density of 2, a start of 500 and a current y of 350, diffY is 150
            // and gets clamped to 100, so the event is sent at y 450.
            MotionEvent fakeEvent =
                MotionEvent.obtain(
                    event.getDownTime(),
                    event.getEventTime(),
                    event.getAction(),
                    event.getX(),
                    event.getY() + diffY,
                    event.getMetaState());
            boolean result = super.dispatchTouchEvent(fakeEvent);
            // The obtained event is recycled right after dispatch, since obtain() takes it from a
            // shared pool.
            fakeEvent.recycle();
            return result;
          }
          return false;
      }
    } else {
      // While the seek bar is touched, every event goes straight to it and the scroll view never
      // sees it.
      return overrideTouchView.onTouchEvent(event);
    }

    // ACTION_DOWN and any action other than MOVE, such as UP or CANCEL, reach the normal scroll
    // handling unchanged.
    return super.dispatchTouchEvent(event);
  }

  public void setOverrideTouchView(TouchSeekBar overrideTouchView) {
    this.overrideTouchView = overrideTouchView;
  }
}
