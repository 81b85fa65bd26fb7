/*
 * Time bar that records whether a finger is down on it, which ExtendedPlayerView checks to put off
 * hiding its controls during a drag.
 */
package com.tellebex.android.ui.cooking.video;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public class TouchSeekBar extends DefaultTimeBar {
    private boolean isTouched;
    /**
     * Stays true for 300 ms after the finger lifts, then is cleared by a delayed task.
     */
    private boolean wasTouched;

    public TouchSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void clearWasTouched() {
        wasTouched = false;
    }

    public boolean isTouched() {
        return isTouched;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isTouched = true;
            wasTouched = true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            isTouched = false;
            new Handler().postDelayed(this::clearWasTouched, 300);
        }
        // Every event is passed on, so seeking by touch still works.
        return super.onTouchEvent(event);
    }

    public boolean wasTouched() {
        return wasTouched;
    }
}
