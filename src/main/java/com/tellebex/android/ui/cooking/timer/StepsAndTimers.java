/*
 * Activity that lists a recipe's steps from the "details" intent extra, each row showing any saved
 * timer for its track. timer() re-posts itself every second while adapter is set, and each run
 * rebinds the rows so they reread timer state from prefs. A row whose timer ran out within the
 * last refresh interval calls the activity's listener, which broadcasts "timer_done" and shows a
 * notification. Tapping a row returns its page to the caller as the result. Tapping a running
 * timer asks whether to stop it. The rows reach prefs, listener and refreshInterval through the
 * ObjectBox the adapter is given in onCreate.
 */
package com.tellebex.android.ui.cooking.timer;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.data.DisplayNotificationData;
import com.tellebex.android.data.TimerData;
import com.tellebex.android.network.responsedata.DetailResponse;
import com.tellebex.android.network.responsedata.TrackContainer;
import com.tellebex.android.ui.common.CustomTypefaceSpan;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.adapters.AdapterResponse;
import com.tellebex.android.ui.common.adapters.BindAdapter;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.ui.cooking.NotificationView;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.FileUtils;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.ObjectBox;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class StepsAndTimers extends BaseActivity {

    @BindView(R.id.steps_and_timers_header)
    BackHeader header;
    @BindView(R.id.steps_and_timers_ready_by)
    TextView readyBy;
    @BindView(R.id.steps_and_timers_recycler_view)
    RecyclerView recyclerView;

    /**
     * Built in onCreate. While non-null it also keeps the refresh loop in timer() alive.
     */
    private BindAdapter adapter;
    /**
     * onCreate calls getUri() on it at once, so the intent must carry a "details" extra.
     */
    private DetailResponse details;
    private NotificationView notificationView;
    /**
     * When timer() last refreshed the rows, and the time since the refresh before it. Rows report
     * a timer that ran out within that interval, so no run-out falls between two refreshes.
     */
    private long lastRefreshTime;
    /**
     * Starts at 1000 so rows get a one-second window before a measured interval exists.
     */
    private long refreshInterval = 1000;

    /**
     * Rows copy this field from the activity during bind, so completion reports come back here.
     */
    private TimerListener listener = new TimerListener() {
        // Sends the step's page back to the caller and closes the screen.
        private void finishWithPage(int page, DisplayNotificationData notificationData) {
            setResult(RESULT_OK, new Intent().putExtra("page", page));
            finish();
        }

        @Override
        public void timerDone(int page, TrackContainer trackContainer) {
            // Broadcasts the finished track's uri. The notification view then shows the finished
            // state, and the screen closes on that step once the view calls back.
            Intent intent = new Intent("timer_done");
            intent.putExtra("trackUri", trackContainer.getUri());
            sendBroadcast(intent);
            notificationView.timerDone(trackContainer.getThumbnail_image(), trackContainer.getTitle());
            notificationView.subscribe(data -> { finishWithPage(page, data); });
        }
    };

    /**
     * Logs the stop, drops the track's extra time and clears its saved timer. The list is then
     * refreshed, and the stop is both shown and broadcast with the track uri.
     */
    private void stopTimer(TrackContainer trackContainer) {
        AnalyticsUtil.trackEvent("mealOrchestration",
                "action", "timerStop",
                "track", trackContainer.getUri(),
                "uri", details.getUri(),
                "value", trackContainer.getSubtitle());
        trackContainer.removeExtraTime();
        prefs.clearTimer(trackContainer.getUri());
        adapter.notifyDataSetChanged();
        notificationView.timerStopped(trackContainer.getThumbnail_image(), trackContainer.getTitle());
        Intent intent = new Intent("timer_stopped");
        intent.putExtra("trackUri", trackContainer.getUri());
        sendBroadcast(intent);
    }

    /**
     * Pages come from StepViewHolder: a row tap passes its page, and a timer tap passes -1. Any
     * other negative value does nothing.
     */
    private void onStepAction(Object object, int page) {
        TrackContainer trackContainer = (TrackContainer)object;
        if (page >= 0) {
            AnalyticsUtil.trackEvent("mealOrchestration",
                    "action", "jumpToStep",
                    "track", trackContainer.getUri(),
                    "uri", details.getUri(),
                    "value", trackContainer.getSubtitle());
            setResult(RESULT_OK, new Intent().putExtra("page", page));
            finish();
        }
        else if (page == -1) {
            // stopTimer runs only if the user confirms.
            DialogUtil.yesNoGreen(this,
                    getString(R.string.End_Timer),
                    getString(R.string.Would_you_like_timer),
                    () -> { stopTimer(trackContainer); },
                    R.drawable.timer_started, 0);
        }
    }

    /**
     * Target of the delayed post in timer(), which starts the next refresh.
     */
    private void tick() {
        timer();
    }

    private void setNealCompletedByText() {
        // The ready time is the cook start plus the total seconds in milliseconds. Example: a
        // total of 3600 s adds 3,600,000 ms.
        String timeStr = TextUtil.displayTime(this, prefs.getCookingState().getCookStartedTime() + details.getTotalTimeSeconds() * 1000);
        String str = getString(R.string.Meal_ready_by);
        SpannableString completedByText = new SpannableString(str + " " + timeStr);
        Typeface bold = Typeface.createFromAsset(getAssets(), getString(R.string.font_bold_averta));
        Typeface regular = Typeface.createFromAsset(getAssets(), getString(R.string.font_regular_averta));
        // The label is the prefix of the combined text, so it gets the regular face and the time
        // after it gets the bold face.
        int start = completedByText.toString().indexOf(str);
        int end = start + str.length();
        completedByText.setSpan(new CustomTypefaceSpan("", regular), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        start = completedByText.toString().indexOf(timeStr);
        end = start + timeStr.length();
        completedByText.setSpan(new CustomTypefaceSpan("", bold), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        readyBy.setText(completedByText);
    }

    // Refreshes the timer list once a second
    private void timer() {
        // onDestroy nulls the adapter, which ends this loop at its next run.
        if (adapter != null) {
            long now = System.currentTimeMillis();
            // The first run has no earlier time, so the default of 1000 stays. Later runs store
            // the real gap, e.g. 1020 when the post was 20 ms late.
            if (lastRefreshTime > 0) {
                refreshInterval = now - lastRefreshTime;
            }
            lastRefreshTime = now;
            adapter.notifyDataSetChanged();
            // The Handler uses the current thread's looper. That is the main thread, because the
            // loop starts in onCreate and continues from its own posts.
            Handler handler = new Handler();
            handler.postDelayed(this::tick, 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steps_and_timers);
        ButterKnife.bind(this);

        notificationView = NotificationView.setup(this);

        details = (DetailResponse)getIntent().getSerializableExtra("details");

        AnalyticsUtil.trackEvent("mealOrchestration",
                "action", "view",
                "uri", details.getUri());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Builds the adapter only when none exists, and each row type maps TrackContainer items to
        // StepViewHolder.
        if (adapter == null) {
            adapter = new BindAdapter() {
                @Override
                public ArrayList<Binder> map(ArrayList<Binder> binders) {
                    binders.add(new Binder(TrackContainer.class, StepViewHolder.class, R.layout.step_layout));
                    return binders;
                }
            };
            adapter.setShouldInflateFromParent(true);

            // bind() later gets InnitPreferences and this activity from its ObjectBox. That is how
            // rows read timers, listener and refreshInterval.
            adapter.setData(prefs, this);
            adapter.setList(details.getTrackContainers());
            adapter.setListener((object, page) -> {
                onStepAction(object, page);
            });
        }
        recyclerView.setAdapter(adapter);

        header.setup(this);
        header.setText(getResources().getString(R.string.Steps));
        setNealCompletedByText();

        // The first call records lastRefreshTime and schedules the next refresh.
        timer();
    }

    @Override
    protected void onDestroy() {
        // Ends the refresh, which runs while adapter is set.
        adapter = null;
        super.onDestroy();
    }

    /**
     * Inside this class, the simple name TimerListener refers to this nested interface, which has
     * only timerDone.
     */
    public interface TimerListener {
        void timerDone(int page, TrackContainer trackContainer);
    }

    /**
     * Holder for one step row. It is rebound on every refresh, so each bind redraws the timer from
     * the saved state.
     */
    public static class StepViewHolder extends BindAdapter.BindViewHolder<TrackContainer> {
        @BindView(R.id.step_item_image)
        public ImageView image;
        @BindView(R.id.step_item_name)
        public TextView name;
        @BindView(R.id.step_item_number)
        public TextView stepNum;
        @BindView(R.id.timer_item_passed)
        public TextView passed;
        @BindView(R.id.timer_play_pause)
        public ImageView playPause;
        @BindView(R.id.timer_item_remaining)
        public TextView total;
        @BindView(R.id.timer_item_layout)
        public View timerLayout;
        @BindView(R.id.timer_item_progress)
        public CircleProgressBar progress;
        /**
         * Copied from the activity on each bind. It stays null if the ObjectBox holds no activity,
         * and then no completion is reported.
         */
        private TimerListener listener;

        public StepViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * -1 tells onStepAction that the timer area was tapped, not the row.
         */
        private void onTimerClick(TrackContainer trackContainer, AdapterResponse response, View view) {
            onClick(trackContainer, -1, response);
        }

        private void onStepClick(TrackContainer trackContainer, int page, AdapterResponse response, View view) {
            onClick(trackContainer, page, response);
        }

        @Override
        public void bind(TrackContainer trackContainer, int page, AdapterResponse adapterResponse, ObjectBox objectBox) {
            InnitPreferences prefs = objectBox.get(InnitPreferences.class);
            StepsAndTimers ex = objectBox.get(StepsAndTimers.class);
            if (ex != null) {
                listener = ex.listener;
            }

            // A locally stored thumbnail is used if it loads. Otherwise Picasso fetches a resized
            // image, 180 times the density factor.
            if (!FileUtils.loadFromFile(image, trackContainer.getTrack().getThumbnail_image())) {
                RequestCreator creator = Picasso.get().load(TextUtil.transformSizeImageUrl(trackContainer.getTrack().getThumbnail_image(), 180 * DisplayUtil.dp(), prefs.getAppConfig()));
                creator.noFade();
                creator.into(image);
            }

            name.setText(trackContainer.getTrack().getTitle());
            // Pages start at 0, so page 0 shows as step 1.
            stepNum.setText(String.format(context.getResources().getString(R.string.STEP), page + 1));

            TimerData timer = prefs.getTimer(trackContainer.getUri());
            // The timer block shows only for a saved timer that has a start time.
            if (timer != null && timer.getTimerStartTime() > 0) {
                timerLayout.setVisibility(View.VISIBLE);
                // The shown length includes extra time. Formats switch at 3,600,000 ms, so 59:59
                // stays mm:ss while one hour becomes hh:mm:ss.
                long total = timer.getTotalTime() + trackContainer.getExtraTime();
                String format1 = total < 60 * 60 * 1000 ? "mm:ss" : "hh:mm:ss";
                this.total.setText(TextUtil.readableTime(total, format1));
                long remainingTime = timer.remainingTime();
                // Zero or positive remaining time means the timer is running. Negative means it
                // has run out.
                if (remainingTime >= 0) {
                    playPause.setImageDrawable(getDrawable(R.drawable.ic_pause_red));
                    progress.setForegroundColor(getColor(R.color.red));
                    progress.setBackgroundColor(getColor(R.color.progress_bar_background_color));
                    long passedTime = System.currentTimeMillis() - timer.getTimerStartTime() + trackContainer.getExtraTime();
                    // Percent done, as a whole number from long division. Example: 30,000 ms
                    // remaining and 90,000 ms passed give 100 − 3,000,000/120,000 = 75.
                    progress.setProgress(100 - 100 * timer.remainingTime() / (timer.remainingTime() + passedTime));
                    passed.setTextColor(getColor(R.color.red));
                    String format2 = passedTime < 60 * 60 * 1000 ? "mm:ss" : "hh:mm:ss";
                    passed.setText(TextUtil.readableTime(passedTime, format2));
                    // Tapping a running timer leads to the stop dialog through onTimerClick.
                    timerLayout.setOnClickListener(v -> { onTimerClick(trackContainer, adapterResponse, v); });
                } else {
                    playPause.setImageDrawable(getDrawable(R.drawable.timer_finished));
                    progress.setProgress(0f);
                    progress.setForegroundColor(getColor(R.color.medium_gray));
                    passed.setTextColor(getColor(R.color.default_gray));
                    // A finished timer shows its full length, including extra time, as the passed
                    // time.
                    long time = trackContainer.getExtraTime() + timer.getTotalTime();
                    String format3 = time < 60 * 60 * 1000 ? "mm:ss" : "hh:mm:ss";

                    passed.setText(TextUtil.readableTime(time, format3));
                    // Rows are reused, so this replaces a listener left from a running state. A
                    // finished timer's area then ignores taps.
                    timerLayout.setOnClickListener(v -> {});
                    // Report completion only within the refresh interval after the timer ran out
                    if (listener != null && timer.remainingTime() <0 && timer.remainingTime() > -ex.refreshInterval) {
                        // Rows are rebound at each refresh by timer(), which is what brings them
                        // through this window.
                        listener.timerDone(page, trackContainer);
                    }
                }
            }
            else {
                // Hidden when no started timer is saved for the track.
                timerLayout.setVisibility(View.GONE);
            }

            // Tapping the row returns this step's page through onStepAction.
            root.setOnClickListener(v -> { onStepClick(trackContainer, page, adapterResponse, v); });
        }
    }
}
