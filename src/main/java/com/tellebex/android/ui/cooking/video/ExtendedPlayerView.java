/*
 * Extends ExoPlayer's PlayerView with its own touch handling: each ACTION_DOWN toggles between the
 * full control set and a slim 2dp progress line. Showing the controls schedules a hide after five
 * seconds, which is pushed back another five seconds while the TouchSeekBar reports a finger on
 * it. The minimize button appears only in portrait, and in landscape the collapsed state hides the
 * progress bar completely.
 */
package com.tellebex.android.ui.cooking.video;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tellebex.android.R;
import com.tellebex.android.utils.DisplayUtil;

/**
 * playerView whose controls toggle on touch and hide again after five seconds
 */

public class ExtendedPlayerView extends PlayerView {
    @BindView(R.id.exo_player_control_buttons)
    View controlButtons;
    @BindView(R.id.exo_position)
    View position;
    @BindView(R.id.exo_duration)
    View duration;
    @BindView(R.id.full_screen)
    ImageView fullScreen;
    @BindView(R.id.step_slide_down)
    View slideDown;
    @BindView(R.id.exo_progress)
    TouchSeekBar timeBar;
    @BindView(R.id.control_background)
    FrameLayout controlsBackground;
    /**
     * Read once from the orientation at construction; decides whether slideDown appears when the
     * controls show.
     */
    boolean showMinimize = true;
    /**
     * Start padding from the layout, reused on both sides when the bar collapses, since expanding
     * sets it to zero.
     */
    private int timeBarPadding;
    private final Handler hideHandler = new Handler();
    /**
     * One shared Runnable, so removeCallbacks in hideIn5Sec can drop a pending hide before posting
     * the next.
     */
    private final Runnable hideRunnable = this::hideControllerIfUntouched;

    public ExtendedPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this);
        showMinimize = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        showController();
        timeBarPadding = timeBar.getPaddingStart();
    }

    private void hideControllerIfUntouched() {
        // A null timeBar also takes the else branch and reschedules.
        if (timeBar != null && !timeBar.isTouched()) {
            ExtendedPlayerView.this.hideController();
        } else {
            hideIn5Sec();
        }
    }


    private void hideIn5Sec() {
        hideHandler.removeCallbacks(hideRunnable);
        hideHandler.postDelayed(hideRunnable, 5000);
    }

    private void toggleControlsVisibility() {
        // showController runs on every toggle, so the PlayerView controller stays up and the bound
        // views below decide what is visible.
        showController();
        if (controlButtons.getVisibility() == VISIBLE) {
            hideController();
        } else {
            controlButtons.setVisibility(VISIBLE);
            position.setVisibility(VISIBLE);
            duration.setVisibility(VISIBLE);
            fullScreen.setVisibility(VISIBLE);
            if (showMinimize)
                slideDown.setVisibility(VISIBLE);
            ViewGroup.LayoutParams params = timeBar.getLayoutParams();
            // 18dp tall with no padding when expanded, against 2dp with the saved side padding
            // when collapsed.
            params.height = (int) (18 * DisplayUtil.dp());
            timeBar.setPadding(0, 0, 0, 0);

            timeBar.setLayoutParams(params);
            timeBar.setEnabled(true);

            controlsBackground.setVisibility(VISIBLE);
            timeBar.setVisibility(VISIBLE);

            hideIn5Sec();
        }
    }

    @Override
    public void hideController() {
        // controlButtons is null before binding completes in the constructor and after unbind;
        // then nothing is changed.
        if (controlButtons != null) {
            controlButtons.setVisibility(GONE);
            position.setVisibility(GONE);
            duration.setVisibility(GONE);
            fullScreen.setVisibility(GONE);
            slideDown.setVisibility(GONE);
            ViewGroup.LayoutParams params = timeBar.getLayoutParams();
            params.height = (int) (2 * DisplayUtil.dp());
            timeBar.setPadding(timeBarPadding, 0, timeBarPadding, 0);
            timeBar.setLayoutParams(params);
            // Disabled so the slim line does not respond to touch.
            timeBar.setEnabled(false);
            controlsBackground.setVisibility(GONE);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                timeBar.setVisibility(GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                toggleControlsVisibility();
                break;
        }
        // Returning false leaves ACTION_DOWN unconsumed, so the later events of that gesture are
        // not delivered to this view.
        return false;
    }

}
