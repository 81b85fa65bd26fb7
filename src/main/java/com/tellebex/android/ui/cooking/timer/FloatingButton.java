/*
 * Shows a small floating cooking card with the current meal's picture and a strip that reports the
 * state of the running timer. The static addTimer factories create the card and pin it to a
 * RelativeLayout or FrameLayout, returning null for any other parent. updateTimer reads the
 * cooking state from the preferences object on every call and restyles the strip. tick repeats it
 * once a second for as long as it reports a change, and the pause and hide flags limit what it
 * touches. Clicking the card notifies the listener and opens the full cooking screen for a result.
 */
package com.tellebex.android.ui.cooking.timer;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.data.TimerData;
import com.tellebex.android.network.responsedata.Meal;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.cooking.NewCooking;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.AnimationUtil;
import com.tellebex.android.utils.AnyResponse;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.FileUtils;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class FloatingButton extends FloatingView {

    /**
     * Request code passed to startActivityForResult so the host activity can recognise the cooking
     * screen's result.
     */
    public static final int                       TIMER_REQUEST_CODE = 34323;
    private             AnyResponse<String>       listener;
    private             InnitPreferences          prefs;
    private             boolean                   pause              = false;
    private             boolean                   hide               = false;
    /**
     * Keyed by a timer's start time: false while counting down, true once "timer_done" has been
     * sent, so the callback fires once per timer. The entry is removed when the strip slides away.
     */
    private             HashMap<Long, Boolean>    timerDoneMap       = new HashMap<>();
    @BindView(R.id.minimized_cook_arrow_right) public    View                      rightArrow;
    @BindView(R.id.minimized_cook_timers_count) public    TextView                  timersCount;
    @BindView(R.id.minimized_timer_layout) public    RelativeLayout            timersLayout;
    @BindView(R.id.minimized_cook_layout) public    android.view.View         timer;
    @BindView(R.id.minimized_cook_plate) public    ImageView                 plate;
    @BindView(R.id.minimized_cook_mm_timer_text) public    TextView                  timerMinText;
    @BindView(R.id.minimized_cook_hh_timer_text) public    TextView                  timerHourText;
    private             BaseActivity              activity;
    private final       int                       TICK_DURATION               = 1000;
    private final       int                       SHOW_TIMER_FINISHED_DURATION = 5000;
    /**
     * True while the strip shows a countdown or a finished state; it decides whether a
     * long-expired timer slides out or is simply hidden.
     */
    private             boolean                   timerIsShowing              = false;
    /**
     * Drives the once-a-second tick loop; continueTick clears its queue before restarting so
     * repeated resumes do not stack loops.
     */
    private final       Handler                   tickHandler                 = new Handler();

    public FloatingButton(BaseActivity activity) {
        super(activity, 75);
        this.activity = activity;
        this.prefs = activity.prefs;
        init();
    }

    public static FloatingButton addTimer(BaseActivity activity) {
        // Chooses layout params by the root's concrete type; any other container gets no button,
        // and null is returned.
        ViewGroup parent = activity.getRootView();
        if (parent instanceof RelativeLayout) {
            return addTimer(activity, (RelativeLayout) parent);
        }
        else if (parent instanceof FrameLayout) {
            return addTimer(activity, (FrameLayout) parent);
        }
        return null;
    }

    public static FloatingButton addTimer(BaseActivity activity, FrameLayout parent) {
        FloatingButton button = new FloatingButton(activity);
        parent.addView(button);
        // In a FrameLayout parent the card sits at the end edge.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END);
        button.setLayoutParams(lp);
        return button;
    }

    public static FloatingButton addTimer(BaseActivity activity, RelativeLayout parent) {
        FloatingButton button = new FloatingButton(activity);
        parent.addView(button);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        button.setLayoutParams(lp);
        return button;
    }

    /**
     * Fragment variant: attaches to the given view and uses the fragment's activity for
     * preferences and navigation.
     */
    public static FloatingButton addTimer(BaseFragment fragment, android.view.View view) {
        if (view instanceof RelativeLayout) {
            return addTimer(fragment.getBaseActivity(), (RelativeLayout) view);
        }
        else if (view instanceof FrameLayout) {
            return addTimer(fragment.getBaseActivity(), (FrameLayout) view);
        }
        return null;
    }

    private void init() {
        android.view.View view                = LayoutInflater.from(getContext()).inflate(R.layout.minimized_cook_card, null);
        // The card is fixed at 140 by 50 dp.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtil.dp(140), DisplayUtil.dp(50));
        view.setLayoutParams(layoutParams);
        addView(view);
        ButterKnife.bind(this);
        // The bottom margin is set on the same params object the card already holds, so it takes
        // effect at layout.
        layoutParams.setMargins(0, 0, 0, DisplayUtil.dp(15));
        // The timer strip stays hidden until updateTimer finds a cooking state.
        timer.setVisibility(View.GONE);
        // Elevation and outline clipping exist only from Lollipop on; older devices show a flat,
        // unclipped plate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) view.setElevation(DisplayUtil.dp() * 4.0f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) plate.setClipToOutline(true);
    }

    @Override
    public void continueTick() {
        pause = false;
        tickHandler.removeCallbacksAndMessages(null);
        tick();
    }

    public void hideTimer(){
        this.hide = true;
        updateTimer();
    }

    @Override
    public void pauseTick() {
        // With pause set, updateTimer skips the state refresh but still applies the hide flag.
        if (!pause) {
            pause = true;
            updateTimer();
        }
    }

    public void setListner(AnyResponse<String> listener) {
        this.listener = listener;
    }

    public void showMinTimer() {
        timerHourText.setVisibility(View.GONE);
        timerMinText.setVisibility(View.VISIBLE);
    }

    public void showTimer(){
        this.hide = false;
        updateTimer();
    }

    /**
     * Reschedules itself every TICK_DURATION ms only while updateTimer reports a change. Once
     * there is no started timer, or its end is 5 seconds past, the loop stops until tick or
     * continueTick is called again.
     */
    public void tick() {
        if (updateTimer())
            tickHandler.postDelayed(this::tick, TICK_DURATION);
    }

    @Override
    public void timerClick() {
        if (listener != null) listener.onResponse("timer_clicked");
        if (prefs.getCookingState() != null) {
            Meal meal = prefs.getCookingState().getDetails();
            if (meal != null) {
                // The analytics name is the meal name, with the subtitle appended after a space
                // when present.
                String name = meal.getSubtitle() != null ? meal.getName().concat(" ").concat(meal.getSubtitle()) : meal.getName();
                AnalyticsUtil.trackEvent("cookModeTransition",
                  "action", "maximize", "name", name, "uri", meal.getUri());
            }
        }
        // The host activity's offline flag is forwarded to the cooking screen.
        activity.startActivityForResult(new Intent(getContext(), NewCooking.class)
          .putExtra("offline", activity.isOffline()), TIMER_REQUEST_CODE);
    }

    @Override
    public boolean updateTimer() {
        // Becomes true only while a timer is counting down or has just finished, and that is what
        // keeps tick running.
        boolean change = false;
        if (!pause) {
            if (prefs.getCookingState() != null && prefs.getCookingState().getDetails() != null) {
                // A locally stored image is preferred; otherwise the image URL is rewritten for a
                // 50dp target and loaded with Picasso.
                boolean loaded = FileUtils.loadFromFile(plate, prefs.getCookingState().getDetails().getImage());
                if (!loaded) {
                    Picasso.get()
                      .load(TextUtil.transformSizeImageUrl(prefs.getCookingState().getDetails().getImage(), DisplayUtil.dp() * 50f, prefs.getAppConfig()))
                      .into(plate);
                }
                TimerData timerData = prefs.getCookingState().getStartedTimer();
                if (timerData != null) {
                    timer.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.GONE);
                    timersLayout.setVisibility(View.VISIBLE);
                    // The count badge appears only when two or more timers are running.
                    int workingTimersCount = prefs.getCookingState().workingTimers();
                    if (workingTimersCount > 1) {
                        timersCount.setVisibility(View.VISIBLE);
                        timersCount.setText(workingTimersCount + "");
                    }
                    else {
                        timersCount.setVisibility(View.GONE);
                    }
                    // The start time serves as the timer's key in timerDoneMap; a non-positive
                    // value skips the countdown section entirely.
                    long timerID = timerData.getTimerStartTime();
                    // A missing entry counts as not yet reported.
                    boolean hasDoneCallback = timerDoneMap.get(timerID) == null ? false : timerDoneMap.get(timerID);
                    if (timerID > 0) {
                        long remain = timerData.remainingTime();
                        if (remain > 0) {
                            // Under one hour the strip shows mm:ss, otherwise HH:mm:ss; for
                            // example, 90 minutes remaining uses the hour text view.
                            if (remain < AlarmManager.INTERVAL_HOUR) {
                                timerMinText.setText(TextUtil.readableTime(remain, "mm:ss"));
                                showMinTimer();
                            }
                            else {
                                timerHourText.setText(TextUtil.readableTime(remain, "HH:mm:ss"));
                                timerHourText.setVisibility(VISIBLE);
                                timerMinText.setVisibility(GONE);
                            }
                            timer.setBackground(getResources().getDrawable(R.drawable.orange_left_round));
                            timerIsShowing = true;
                            timerDoneMap.put(timerID, false);
                            change = true;
                        }
                        else if (remain <= - 5000) {
                            if (timerIsShowing) {
                                timerDoneMap.remove(timerID);
                                Animation animation = new AnimationUtil.Builder()
                                  .toX(Animation.RELATIVE_TO_SELF, 1.0f)
                                  .duration(500).build();
                                timer.startAnimation(animation);
                                animation.setAnimationListener(new AnimationUtil.SimpleAnimationListener() {
                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        timer.setVisibility(View.GONE);
                                        timerIsShowing = false;
                                    }
                                });
                            }
                            else {
                                timer.setVisibility(View.GONE);
                            }
                        } else {
                            // Between 5 seconds past the end and zero, "timer_done" is sent once
                            // per start time, and the strip shows a grey 00:00 while ticking
                            // continues.
                            if (listener != null && !hasDoneCallback) {
                                timerDoneMap.put(timerID, true);
                                Log.d("o_O", "timer done");
                                listener.onResponse("timer_done");
                            }
                            timerIsShowing = true;
                            timer.setBackground(getResources().getDrawable(R.drawable.gray_left_round));
                            timerMinText.setText("00:00");
                            showMinTimer();
                            change = true;
                        }
                    }
                }
                else {
                    // A cooking state without a started timer shows a green strip with an arrow
                    // instead of a countdown.
                    timersCount.setVisibility(View.GONE);
                    timer.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                    timersLayout.setVisibility(View.GONE);
                    timer.setBackground(getResources().getDrawable(R.drawable.green_left_round));
                }
            }
            else {
                timer.setVisibility(View.GONE);
            }
        }
        // hide overrides every branch above, including while paused.
        if (hide) timer.setVisibility(View.GONE);
        return change;
    }
}
