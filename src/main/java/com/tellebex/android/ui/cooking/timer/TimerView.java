/*
 * Shows a floating countdown for one cooking step's timer, whose state is read back from the
 * preferences store under the track's URI on every redraw rather than held in the view. A tap runs
 * timerClick, which starts the timer, briefly reveals the stop icon, asks whether to end it, or
 * offers to add time once it has run out. Starting saves the start time, schedules a wake-up alarm
 * through AlarmManager when online, and begins tick, which calls updateTimer once a second until
 * it returns false. The pause and hide flags only change what updateTimer draws; stop clears the
 * stored timer and cancels this view's pending alarm.
 */
package com.tellebex.android.ui.cooking.timer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.data.CookingState;
import com.tellebex.android.data.TimerData;
import com.tellebex.android.network.responsedata.TrackContainer;
import com.tellebex.android.service.AlarmReceiver;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.TextUtil;

import java.util.Random;

public class TimerView extends FloatingView {
    public static final int TIMER_REQUEST_CODE = 34323;
    /**
     * Extra key under which alarm() stores the notification text, the "Timer done for" string
     * followed by the track title.
     */
    public static final String TEXT = "alarm_title";
    /**
     * Intent action set on the alarm broadcast sent to AlarmReceiver.
     */
    public static final String TIMER_DONE = "timer_done";
    private boolean timerIsShowing = false;
    /**
     * While true, updateTimer leaves the display untouched and returns false, which ends the tick
     * loop; set by pauseTick, cleared by continueTick.
     */
    private boolean pause = false;
    /**
     * When true, updateTimer hides the timer after drawing it, whichever branch it took.
     */
    private boolean hide = false;
    /**
     * Makes listener.timerDone fire once per expiry; updateTimer resets it whenever it sees time
     * remaining.
     */
    private boolean timerDoneCalled = false;
    /**
     * Whether the stop icon is hidden: a tap on a running timer with the icon hidden only reveals
     * it, and only a tap while it shows opens the end dialog.
     */
    private boolean timerImageHidden = false;
    private TrackContainer track;
    private BaseActivity activity;
    /**
     * Step index sent with the alarm intent and saved in the cooking state when the timer starts.
     */
    private int stepNum;
    /**
     * Broadcast of the last alarm scheduled here, kept so cancelAlarm can cancel it; null when
     * none is pending from this view.
     */
    private PendingIntent alarmIntent;
    private InnitPreferences prefs;

    @BindView(R.id.cooking_timer_layout)
    public View timer;
    @BindView(R.id.cooking_timer_image)
    public ImageView timerImage;
    @BindView(R.id.cooking_mm_timer_text)
    public TextView timerMinText;
    @BindView(R.id.cooking_hh_timer_text)
    public TextView timerHourText;

    private TimerListener listener;

    public TimerView(BaseActivity activity, TrackContainer track, int stepNum) {
        super(activity, 130);
        this.track = track;
        this.activity = activity;
        this.stepNum = stepNum;
        prefs = activity.prefs;
        // init inflates and binds the child views, so the bound fields are usable only once the
        // constructor has returned.
        init();
    }

    /**
     * Schedules a one-shot broadcast to AlarmReceiver at the moment the timer ends, waking the
     * device; nothing is scheduled while the activity reports being offline.
     */
    private void alarm(TimerData timerData) {
        boolean isOnline = !activity.isOffline();
        if (isOnline) {
            AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(getContext(), AlarmReceiver.class)
                    .setAction(TIMER_DONE)
                    .putExtra(TEXT, getResources().getString(R.string.Timer_done_for) + " " + timerData.getTrack().getTitle())
                    .putExtra("step_num", stepNum);

            // A fresh random request code gives a distinct PendingIntent, so one created earlier
            // for the same action, with its old extras, is not reused.
            int requestCode = new Random().nextInt();
            Log.d("o_O", "request code: " + requestCode);
            this.alarmIntent = PendingIntent.getBroadcast(getContext(), requestCode, alarmIntent, 0);
            // Elapsed realtime ignores wall-clock changes; with 90000 ms remaining the alarm fires
            // 90 s from now.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + timerData.remainingTime(),
                    this.alarmIntent);
        }
    }

    private void hideTimerImage() {
        timerImage.setVisibility(GONE);
    }

    /**
     * Delayed action after a tap reveals the icon; resetting the flag means the next tap reveals
     * it again rather than opening the end dialog.
     */
    private void hideTimerImageAndFlag() {
        timerImage.setVisibility(GONE);
        timerImageHidden = true;
    }

    /**
     * Confirm callback of the end dialog: drops any extra time stored on the track before
     * stopping.
     */
    private void stopAndRemoveExtraTime() {
        track.removeExtraTime();
        stop();
    }

    /**
     * Inflates the timer layout at a fixed 50dp height with a 15dp bottom margin; the margin is
     * set on the same params object after addView. The timer stays hidden until updateTimer finds
     * a stored timer.
     */
    private void init() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.timer, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dp(50.0F));
        v.setLayoutParams(layoutParams);
        addView(v);
        layoutParams.setMargins(0, 0, 0, DisplayUtil.dp(15.0F));
        // Binding follows addView so the ids are found among this view's children.
        ButterKnife.bind(this);
        timer.setVisibility(GONE);
        // View elevation exists only from Lollipop onward, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            v.setElevation(DisplayUtil.dp() * 4);
        }
    }

    public void setListener(TimerListener l) {
        listener = l;
    }

    public void start() {
        AnalyticsUtil.trackEvent("timerInteraction", "subtitle", track.getSubtitle(), "uri", track.getUri(), "action", "start");
        // The start time must be stored first, because alarm and tick both read the timer back
        // from prefs to work out the remaining time.
        prefs.startTimer(System.currentTimeMillis(), track.getUri());
        alarm(prefs.getTimer(track.getUri()));
        tick();
        timerImage.setVisibility(GONE);
        timerImageHidden = true;

        if (listener != null) {
            listener.stateChanged();
            listener.timerStarted();
        }
    }

    public void stop() {
        AnalyticsUtil.trackEvent("timerInteraction", "subtitle", track.getSubtitle(), "uri", track.getUri(), "action", "stop");
        cancelAlarm();
        prefs.clearTimer(track.getUri());
        timer.setVisibility(GONE);

        if (listener != null) {
            listener.stateChanged();
            listener.timerStopped();
        }
    }

    /**
     * updates the timer view. If the timer needs to continue ticking it does so.
     */
    public void tick() {
        if (updateTimer()) {
            new Handler().postDelayed(this::tick, 1000);
        }
    }

    @Override
    public void continueTick() {
        timerImage.setImageDrawable(getResources().getDrawable(R.drawable.stop_timer));
        timerImage.setVisibility(GONE);
        timerImageHidden = true;
        pause = false;
        tick();
    }

    @Override
    public boolean updateTimer() {
        boolean shouldTick = true;
        TimerData timerData = prefs.getTimer(track.getUri());
        if (timerData != null) {
            if (!pause) {
                timer.setVisibility(VISIBLE);
                if (timerData.getTimerStartTime() > 0) {
                    // Adding 1000 ms keeps the running branch until remainingTime falls to -1000
                    // or below; with remainingTime at -500, remaining is 500 and the countdown is
                    // still shown.
                    long remaining = timerData.remainingTime() + 1000;
                    if (remaining > 0) {
                        // 3600000 ms is one hour; from there on the hours field replaces the
                        // minutes field.
                        if (remaining < 3600000) {
                            timerMinText.setText(TextUtil.readableTime(remaining, "mm:ss"));
                            showMinTimer();
                        } else {
                            timerHourText.setText(TextUtil.readableTime(remaining, "HH:mm:ss"));
                            showHourTimer();
                        }
                        if (timerImage.getVisibility() == VISIBLE) {
                            timerImage.setImageDrawable(getResources().getDrawable(R.drawable.stop_timer));
                        }
                        timer.setBackground(getResources().getDrawable(R.drawable.orange_left_round));
                        timerIsShowing = true;
                        timerDoneCalled = false;
                    } else {
                        // remaining above -1000 means remainingTime lies between -2000 exclusive
                        // and -1000 inclusive, so timerDone fires only when expiry is caught right
                        // after the running branch ends; a timer found long expired just shows
                        // 00:00.
                        if (!timerDoneCalled && remaining > -1000) {
                            Log.d("o_O", "timer done");
                            listener.timerDone();
                            timerDoneCalled = true;
                        }
                        listener.stateChanged();
                        timerIsShowing = true;
                        timer.setBackground(getResources().getDrawable(R.drawable.gray_left_round));
                        timerMinText.setText("00:00");
                        showMinTimer();
                        // Runs on every tick while expired, clearing the track's extra time each
                        // time.
                        track.removeExtraTime();
                        timerImage.setVisibility(GONE);
                    }
                } else {
                    timerImage.setVisibility(VISIBLE);
                    timerImage.setImageDrawable(getResources().getDrawable(R.drawable.play_timer));
                    // The step's duration is turned into total seconds, then multiplied by 1000 to
                    // give milliseconds for readableTime.
                    long duration = TextUtil.getTotalTimeSeconds(timerData.getParameters().getDuration()) * 1000;
                    if (duration < 3600000) {
                        timerMinText.setText(TextUtil.readableTime(duration, "mm:ss"));
                        showMinTimer();
                    } else {
                        timerHourText.setText(TextUtil.readableTime(duration, "HH:mm:ss"));
                        showHourTimer();
                    }
                    timer.setBackground(getResources().getDrawable(R.drawable.green_left_round));
                    shouldTick = false;
                }
            } else {
                shouldTick = false;
            }
        } else {
            timer.setVisibility(GONE);
            shouldTick = false;
        }
        // Checked last, so hiding overrides every visibility set above without changing the
        // returned tick decision.
        if (hide) {
            timer.setVisibility(GONE);
        }
        return shouldTick;
    }

    @Override
    public void timerClick() {
        TimerData timerData = prefs.getTimer(track.getUri());
        if (timerData != null) {
            if (timerData.getTimerStartTime() == 0) {
                start();
                CookingState cookingState = prefs.getCookingState();
                cookingState.saveStepFor(timerData.getTrackUri(), stepNum);
                prefs.saveCookingState(cookingState);
            } else if (timerData.remainingTime() > 0) {
                if (timerImageHidden) {
                    timerImageHidden = false;
                    timerImage.setVisibility(VISIBLE);
                    // After five seconds the icon hides and the flag is set again, so the next tap
                    // reveals it instead of ending the timer.
                    new Handler().postDelayed(this::hideTimerImageAndFlag, 5000);
                } else {
                    DialogUtil.yesNoGreen(activity, getResources().getString(R.string.End_Timer),
                            getResources().getString(R.string.Would_you_like_timer),
                            this::stopAndRemoveExtraTime, R.drawable.timer_started, 0);
                }
            } else {
                AnalyticsUtil.trackEvent("timerInteraction", "subtitle", track.getSubtitle(), "uri", track.getUri(), "action", "addTime");
                DialogUtil.timerDialog(activity, track.getTitle() + " " + getResources().getString(R.string.Timer),
                        l -> addExtraTime(timerData, l));
            }
        }
    }

    /**
     * Backdates the start by totalTime minus the extra time: total 600000 ms and 120000 ms extra
     * gives a start of now - 480000 ms, so a 600000 ms timer counted from there has 120000 ms
     * left. The track stores the difference, here -480000, as its extra time.
     */
    private void addExtraTime(TimerData timerData, Long extraTimeInMillis) {
        prefs.startTimer(System.currentTimeMillis() + extraTimeInMillis - timerData.getTotalTime(), track.getUri());
        track.setExtraTime(extraTimeInMillis - timerData.getTotalTime());
        tick();
        timerImage.setVisibility(VISIBLE);
        // The icon shows for two seconds; unlike the tap reveal, timerImageHidden is left as it
        // is.
        new Handler().postDelayed(this::hideTimerImage, 2000);
        // Runs after the new start time is stored, so the alarm is set for the extended end.
        alarm(prefs.getTimer(track.getUri()));

        if (listener != null) {
            listener.stateChanged();
            listener.timerStarted();
        }

        String timerValueString;
        // Same one-hour cutoff as the display decides the format of the analytics value.
        if (extraTimeInMillis < 3600000)
            timerValueString = TextUtil.readableTime(extraTimeInMillis, "mm:ss");
        else
            timerValueString = TextUtil.readableTime(extraTimeInMillis, "HH:mm:ss");

        AnalyticsUtil.trackEvent("timerTimeAdded", "subtitle", track.getSubtitle(), "uri", track.getUri(), "timerValue", timerValueString);
    }

    /**
     * Cancels and forgets the alarm this instance scheduled; once alarmIntent is null, further
     * calls do nothing.
     */
    public void cancelAlarm() {
        if (alarmIntent != null) {
            AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(alarmIntent);
            alarmIntent = null;
        }
    }

    public void hideTimer() {
        // Setting the flag and redrawing hides the timer at once, even when no tick loop is
        // running.
        hide = true;
        updateTimer();
    }

    public void showTimer() {
        hide = false;
        updateTimer();
    }

    public void showMinTimer() {
        timerHourText.setVisibility(GONE);
        timerMinText.setVisibility(VISIBLE);
    }

    public void showHourTimer() {
        timerHourText.setVisibility(VISIBLE);
        timerMinText.setVisibility(GONE);
    }

    @Override
    public void pauseTick() {
        // Setting pause makes updateTimer return false, so the tick loop stops after its current
        // run; a call while already paused does nothing.
        if (!pause) {
            pause = true;
            updateTimer();
        }
    }
}
