/*
 * Drives a sliding drawer that follows a cook program on a connected oven. The header has status
 * text, timers, a progress bar and a temperature dial, above a list with a title row and a status
 * row per action plus a closing oven-off row. The host passes oven readings to setStatus, which
 * stores the active sequence ID, updates temperatures, moves the active row through
 * setActiveSequenceID and picks a state. setState publishes that state to the rows and redraws the
 * header in updateUI. Taps report string events to the listener. Oven snapshots are fetched by a
 * retrying runnable.
 */
package com.tellebex.android.ui.cooking;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.R;
import com.tellebex.android.media.NotificationSound;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.requestbody.CloudCookChangeRequest;
import com.tellebex.android.network.requestbody.OvenImageRequest;
import com.tellebex.android.network.responsedata.CookAction;
import com.tellebex.android.network.responsedata.CookProgram;
import com.tellebex.android.network.responsedata.OvenImageResponse;
import com.tellebex.android.service.CookProgramStatus;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.adapters.AdapterResponse;
import com.tellebex.android.ui.common.adapters.BindAdapter;
import com.tellebex.android.ui.common.listeners.SliderListener;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.AnyResponse;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.ImageUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.NumberUtil;
import com.tellebex.android.utils.ObjectBox;
import com.tellebex.android.utils.PermissionCheckerUtil;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import com.wunderlist.slidinglayer.SlidingLayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.ResponseBody;

public class ApplianceDrawer extends SlidingLayer {
    /**
     * Name under which shareBitmap saves the shared snapshot, and under which it then looks the
     * file up again in the external storage root.
     */
    private static final String OVEN_IMAGE = "oven.jpg";

    public static final String REMOTE_NOT_ENABLED = "REMOTE_NOT_ENABLED";
    public static final String CANNOT_MODIFY_COMPLETED_CLOUD_COOK_SESSION = "CANNOT_MODIFY_COMPLETED_CLOUD_COOK_SESSION";

    /**
     * Drawer states, compared only for equality.
     */
    public static final int REMOTE_ENABLE_OVEN = 0;
    public static final int WAITING_TO_CONNECT = 1;
    public static final int COOKING = 2;
    public static final int NEXT_SEQUENCE = 3;
    public static final int STOPPING = 4;
    public static final int FINISHED_COOKING = 5;
    public static final int SEQUENCE_FINISHED = 6;
    /**
     * PREHEAT is private, but setStatus sets it when the oven reports an active or stretch
     * sequence with no sequence time.
     */
    private static final int PREHEAT = 7;
    public static final int COOK_EXTENTION = 8;
    public static final int QUIT = 9;
    /**
     * Written into the stored cooking state as the active cook sequence ID whenever the oven is
     * switched off, and tested by onCookingEnd. No cook sequence has this ID.
     */
    private static final int OVEN_OFF_SEQUENCE_ID = Integer.MAX_VALUE;

    /**
     * Target of the Picasso load in loadOvenImage; its drawing cache is what shareImage sends.
     */
    @BindView(R.id.oven_image)
    ImageView ovenImageView;
    @BindView(R.id.temperature_view)
    public TemperatureView temperatureView;

    /**
     * Receives string events such as check_click, remote_enable, next_sequence and stop. It must
     * be set before check or stopCooking runs, since neither tests it for null.
     */
    private AnyResponse<String> listener;
    /**
     * Current drawer state, one of the constants above. Write it only through setState, so that
     * the row holders and the header stay in step.
     */
    public int state;

    /**
     * Holds the CookActionData rows; rows read the current sequence and state from the box they
     * get in bind.
     */
    private BindAdapter adapter;

    /**
     * Lets setActiveSequenceID auto-scroll to the active row once. The COOKING and NEXT_SEQUENCE
     * cases of updateUI re-arm it.
     */
    private boolean shouldScroll = true;

    /**
     * True only while the constructor runs. Sounds requested in that time start after 1000 ms
     * instead of at once.
     */
    private boolean isInitializing;
    /**
     * Set by the slider's onClose and cleared on the next onOpened. While it is set, failed image
     * loads are not retried.
     */
    private boolean isDrawerClosed = false;
    private boolean isDeviceRotated;
    // Request oven images from server

    private static final int IMAGE_RETRIEVAL_MAX = 5;
    /**
     * Runs the getOvenImage runnable, both right after a snapshot request and delayed for retries.
     * cancelImageRetrieval removes pending posts from it.
     */
    private Handler getOvenImageHandler = new Handler();
    /**
     * Shared by the fetch and Picasso failure paths and reset only in triggerOvenSnapshot. With
     * IMAGE_RETRIEVAL_MAX at 5, failures one to four schedule another try 5 s later and the fifth
     * ends the run, so one snapshot gets at most five tries.
     */
    private int ovenImageRetryCount = 0;
    /**
     * Keeps triggerOvenSnapshot from starting a second run. It is cleared on a successful load,
     * when retries stop, when the snapshot request fails, and by cancelImageRetrieval.
     */
    private boolean imageRetrievalInProgress = false;
    /**
     * Set only by onCookingEnd when the stored ID is not the oven-off marker, and never cleared in
     * this class. It makes SEQUENCE_FINISHED draw the oven as off and zeroes the dial reading.
     */
    private boolean isCookingEnded = false;
    /**
     * True while displayTime has hidden the timers for an extra-time request, so updateUI's
     * COOKING case keeps them hidden until resetTimeDisplay runs.
     */
    private boolean addingTime = false;

    @BindView(R.id.appliance_drawer_header)
    View drawer;
    @BindView(R.id.appliance_drawer_status_text)
    TextView status;
    @BindView(R.id.appliance_drawer_remaining_progress)
    ProgressBar remainingProgress;
    @BindView(R.id.appliance_drawer_positive_button)
    TextView positive;
    @BindView(R.id.appliance_drawer_negative_button)
    TextView negative;
    @BindView(R.id.preheat_temperature)
    TextView preheatTemperature;
    @BindView(R.id.appliance_drawer_remaining_time)
    TextView remainingTime;
    @BindView(R.id.appliance_drawer_passed_time)
    TextView passedTime;
    @BindView(R.id.appliance_drawer_in_app_body)
    TextView inAppBody;
    @BindView(R.id.appliance_action_remaining_time)
    TextView remaining;
    @BindView(R.id.appliance_drawer_check)
    View check;
    @BindView(R.id.appliance_drawer_stop)
    View stop;
    @BindView(R.id.oven_image_layout)
    View imageLayout;
    @BindView(R.id.appliance_drawer_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.appliance_drawer_progress)
    ProgressBar progress;
    @BindView(R.id.appliance_drawer_nested_scroll)
    View nestedScrollView;
    @BindView(R.id.oven_image_share_button)
    ImageView ovenImageShareBtn;
    @BindView(R.id.appliance_drawer_x)
    View x;
    @BindView(R.id.appliance_drawer_done_by)
    TextView doneBy;

    private InnitPreferences prefs;
    /**
     * Source of the rows and header titles. updateUI and setInitialInstruction read its first
     * action, so it must hold at least one.
     */
    private CookProgram cookProgram;

    /**
     * Row number of the active row, in the title-then-status numbering built in init; reopening
     * the drawer and check scroll to it.
     */
    public int cookingPosition = 0;
    /**
     * Fallback target temperature for readings that carry none. It is loaded from the preferences
     * and written back when a reading brings a target with a different whole part.
     */
    private Double defaultTargetCavityTemp;
    /**
     * Maps a title to whether its sound has played: false entries may play, and missing titles
     * count as played. The map is passed to the activity in updateNotificationMap and can be
     * swapped out by setNotificationMap.
     */
    private HashMap<String, Boolean> notificationMap = new HashMap<>();
    private InnitApi innitApi;
    /**
     * Given to the adapter as data; rows call it when they draw the active step in a state that
     * waits for a tap.
     */
    private NotificationListener notificationListener = new NotificationListener() {
        private void playOvenStatusChangedSound() {
            NotificationSound.play(activity, "oven_status_changed");
        }

        @Override
        public void currentCookTitle(String title) {
            // Only titles tracked in the map that have not been played yet
            boolean isPlayed = true;
            // A missing entry leaves isPlayed true. So the first action's title, which init leaves
            // out of the map, never plays.
            if (notificationMap.get(title) != null) {
                isPlayed = notificationMap.get(title).booleanValue();
            }

            // Needs both an unplayed entry and a 30 s gap since the last sound. A title skipped
            // for the gap keeps its false entry and may play on a later call.
            if (!isPlayed && shouldPlayNotification()) {
                long startDelay = 0;
                if (isInitializing) {
                    startDelay = 1000;
                }

                // The title is marked played only when the drawer is on screen, so a hidden drawer
                // leaves it pending.
                if (isShown()) {
                    lastNotificationDuration = System.currentTimeMillis();

                    Log.d("ApplianceDrawer", "Notifying OVEN_STATUS_CHANGED for step: " + title);
                    drawer.postDelayed(() -> playOvenStatusChangedSound(), startDelay);
                    notificationMap.put(title, true);
                    ((NewCooking) activity).updateNotificationMap(notificationMap);
                }
            }
        }

    };

    /**
     * True once more than 30000 ms have passed since lastNotificationDuration. The cook-done and
     * extra-time sounds in updateUI also set that time, so they mute step sounds for the next 30
     * s.
     */
    private boolean shouldPlayNotification() {
        return System.currentTimeMillis() - lastNotificationDuration > 30000;
    }

    /**
     * Wall-clock time in milliseconds of the last sound played. It starts at 0, so the first gap
     * check passes.
     */
    private long lastNotificationDuration = 0;
    private BaseActivity activity;


    /**
     * Builds the whole drawer through init with isInitializing set, so any sound triggered there
     * is delayed by 1000 ms. The activity supplies the preferences and hosts dialogs and sounds.
     */
    public ApplianceDrawer(BaseActivity context, CookProgram cookProgram, boolean isDeviceRotated) {
        super(context);
        this.cookProgram = cookProgram;
        this.prefs = context.prefs;
        this.activity = context;
        this.isDeviceRotated = isDeviceRotated;
        isInitializing = true;
        init();
    }

    private void playCookDoneSound(){
        NotificationSound.play(activity, "cook_done");
    }

    /**
     * Scrolls to the last row in the adapter's list, which is the oven-off row when rows were
     * built from a program.
     */
    private void scrollToLastAction() {
        recyclerView.scrollToPosition(adapter.getList().size() - 1);
    }

    /**
     * Zero or negative values do nothing. The value is divided by 1000 and narrowed to int for the
     * request, so 300000 is sent as 300. NEXT_SEQUENCE, hidden timers and the spinner cover the
     * wait, and the callbacks restore the display.
     */
    private void addExtraTime(Long extraTimeSeconds) {
        if (extraTimeSeconds > 0) {
            setState(NEXT_SEQUENCE);
            displayTime(false);
            progress.setVisibility(View.VISIBLE);
            innitApi.addExtraTime(prefs.getAuthToken(),
                    "" + prefs.getActiveCloudCookSessionId(),
                    CloudCookChangeRequest.addTime((int) (extraTimeSeconds / 1000))
            ).subscribe(this::onExtraTimeAdded, this::onAddExtraTimeFailed);
        }
    }

    /**
     * Stops both the Picasso load and any scheduled fetch, and clears the in-progress flag so the
     * next triggerOvenSnapshot can start. hideImage also hides the image area.
     */
    private void cancelImageRetrieval(boolean hideImage) {
        Log.i("OvenImage", "Canceling ImageRetrieval");
        Picasso.get().cancelRequest(ovenImageView);
        getOvenImageHandler.removeCallbacks(getOvenImage);
        imageRetrievalInProgress = false;
        if (hideImage) {
            imageLayout.setVisibility(GONE);
        }
    }

    /**
     * Shows or hides the three timer labels. Hiding also clears their text and sets addingTime,
     * which updateUI's COOKING case honours.
     */
    private void displayTime(boolean value) {
        addingTime = !value;
        if (!value) {
            remainingTime.setText("");
            remaining.setText("");
            passedTime.setText("");
        }

        // INVISIBLE rather than GONE keeps the labels' space in the header while they are hidden.
        remainingTime.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
        remaining.setVisibility(value ? VISIBLE : View.INVISIBLE);
        passedTime.setVisibility(value ? VISIBLE : View.INVISIBLE);
    }

    private void resetTimeDisplay() {
        displayTime(true);
        progress.setVisibility(GONE);
    }

    /**
     * Moves to COOKING at once but shows the timers again only after 2 s, through
     * resetTimeDisplay; until then addingTime keeps COOKING from showing them.
     */
    private void onExtraTimeAdded(ResponseBody response) {
        new Handler().postDelayed(() -> resetTimeDisplay(), 2000);
        setState(COOKING);
    }

    /**
     * On failure the timers return at once and the drawer falls back to SEQUENCE_FINISHED, where
     * check asks for the next sequence.
     */
    private void onAddExtraTimeFailed(Throwable t) {
        displayTime(true);
        progress.setVisibility(GONE);
        t.printStackTrace();
        setState(SEQUENCE_FINISHED);
    }

    /**
     * Order matters here. The layout is inflated and added before ButterKnife binds this view, and
     * the adapter exists before rows are added. setState runs only after the rows exist, because
     * updateUI and the row colouring read them.
     */
    private void init() {
        defaultTargetCavityTemp = prefs.getCurrentTargetTemp();

        setOffsetDistance(DisplayUtil.dp(72));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.appliance_drawer, null);
        addView(view);
        ButterKnife.bind(this);
        setStickTo(-4);
        progress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        remainingProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
        // setStatus writes the progress as a percentage, so the bar runs from 0 to 100.
        remainingProgress.setMax(100);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A single binder maps CookActionData items to CookActionViewHolder with the cook_action
        // row layout.
        recyclerView.setAdapter(adapter = new BindAdapter() {
            @Override
            public ArrayList<Binder> map(ArrayList<Binder> entities) {
                entities.add(new Binder(CookActionData.class, CookActionViewHolder.class, R.layout.cook_action));
                return entities;
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
        adapter.setShouldInflateFromParent(true);

        // Each action uses two row numbers, title then status, even when one text is empty and its
        // row is skipped; the oven-off row takes the next number. With three actions, titles are
        // 0, 2 and 4, statuses are 1, 3 and 5, and oven-off is 6.
        int index = -1;
        // Counts actions, not rows; it is 0 only for the first action.
        int indexForScrolling = 0;

        if (cookProgram != null) {
            CookActionData description = null;
            for (CookAction action : cookProgram.getCookActions()) {
                // Add action if there is a title.
                CookActionData actionTextView = null;
                CookActionData instructionTextView = null;
                index += 1;
                if (!action.getCookActionNotification().title.isEmpty()) {
                    actionTextView = new CookActionData(action.getCookActionNotification().title, index);
                }
                index += 1;
                if (!action.getCookActionNotification().status.isEmpty()) {
                    instructionTextView = new CookActionData(action.getCookActionNotification().status, index);

                }

                if (actionTextView != null) {
                    adapter.add(actionTextView);

                    // Don't track the notification for the first action
                   if(indexForScrolling != 0){
                       notificationMap.put(action.getCookActionNotification().title, false);
                   }
                }
                // Add instruction if there is a status.
                if (instructionTextView != null) {
                    adapter.add(instructionTextView);
                }
                indexForScrolling += 1;

            }



            // The oven-off row takes the number after the last status, and index keeps that number
            // for the finished case below.
            description = new CookActionData(getResources().getString(R.string.oven_off_title), ++index);

            // Seeds entries for the cook-done and extra-time sounds, which updateUI plays once
            // each.
            notificationMap.put(getResources().getString(R.string.oven_off_title), false);
            notificationMap.put(getResources().getString(R.string.Add_Extra_Time), false);

            adapter.add(description);

            setOnInteractListener(new SliderListener() {
                @Override
                public void onClose() {
                    super.onClose();
                    isDrawerClosed = true;
                    cancelImageRetrieval(false);
                }

                @Override
                public void onOpened() {
                    // Only the first open after a close scrolls again and refreshes the snapshot;
                    // the analytics event fires on every open.
                    if (isDrawerClosed) {
                        isDrawerClosed = false;
                        int scrollTo = cookingPosition;
                        // In STOPPING and FINISHED_COOKING the target is the item count, the end
                        // of the list.
                        if (state == STOPPING || state == FINISHED_COOKING) {
                            scrollTo = adapter.getItemCount();
                        }
                        scrollStep(scrollTo, 0);
                        // A stored ID above 0 means a session is under way, so a new snapshot is
                        // requested.
                        if (prefs.getCookingState().getActiveCookSequenceID() > 0) {
                            triggerOvenSnapshot();
                        }
                    }

                    AnalyticsUtil.trackEvent("inAppNotification", "action", "tapped");
                }
            });
        }

        // A stored ID equal to the number of actions means the program already ran to the end. The
        // oven-off sound is marked played so it does not sound again, and the oven-off row number
        // is published as the current sequence.
        if (cookProgram != null && prefs.getCookingState().getActiveCookSequenceID() == cookProgram.getCookActions().size()) {
            notificationMap.put(getResources().getString(R.string.oven_off_title), true);
            setState(FINISHED_COOKING);
            adapter.getGlobalData().replace(index);
        } else {
            // Otherwise a positive stored ID resumes as WAITING_TO_CONNECT, and zero or less
            // starts at REMOTE_ENABLE_OVEN. Only these two paths give the rows the notification
            // listener.
            if (prefs.getCookingState().getActiveCookSequenceID() > 0) {
                setState(WAITING_TO_CONNECT);
                adapter.setData(notificationListener);
            } else {
                setState(REMOTE_ENABLE_OVEN);
                adapter.setData(notificationListener);
            }
        }

        isInitializing = false;

        // Runs after the state is known, since a finished program hides the first action's in-app
        // body.
        setInitialInstruction();

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            nestedScrollView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * True when the screen is at least 600 dp wide. Tablets get text buttons instead of the check
     * and x icons.
     */
    public static boolean isTablet() {
        return DisplayUtil.getScreenWidth() >= DisplayUtil.dp(600);
    }

    /**
     * Uses a new Handler on each call, so a posted scroll is not cancelled by later calls; each
     * one scrolls in turn.
     */
    private void scrollToPositionDelayed(int position, int delay) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(position);
            }
        }, delay);
    }

    /**
     * Scrolls to the row's own number after 1000 ms.
     */
    private void scrollToAction(Object item) {
        CookActionData actionData = (CookActionData) item;
        scrollStep(actionData.CookActionNumber, 1000);
    }

    private void notifyCookTitle(Object item) {
        CookActionData actionData = (CookActionData) item;
        notificationListener.currentCookTitle(actionData.title);
    }

    /**
     * Saves at quality 100, then shares the file of the same name in the external storage root as
     * a JPEG through the app's FileProvider authority. The chooser gets an empty title.
     */
    private void shareBitmap(Bitmap bitmap) {
        ImageUtil.saveBitmap(bitmap, OVEN_IMAGE, 100);

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), OVEN_IMAGE);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.tellebex.android.provider", mediaStorageDir));
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_oven_image_title));
        activity.startActivity(Intent.createChooser(shareIntent, ""));
    }

    /**
     * Runs from the stop dialog's confirm action and repeats the connectivity check. When offline,
     * nothing is stopped and the network dialog shows instead.
     */
    private void stopCooking() {

        if (!activity.isConnectedToInternet()) {
            activity.displayNetworkErrDlgIfNecessary(view -> {});
            return;
        }

        NotificationSound.play(activity, "cook_stop");
        listener.onResponse("stop");
        setState(STOPPING);
        // Stores OVEN_OFF_SEQUENCE_ID as the active sequence ID. This is the same marker the
        // oven-off layout stores and onCookingEnd checks.
        prefs.saveCookingState(prefs.getCookingState().setActiveCookSequenceID(OVEN_OFF_SEQUENCE_ID));

        AnalyticsUtil.trackEvent("connectedOvenInteraction", "action", "stopOven");
    }

    /**
     * Shows timers for the whole program from the stored cooking details. Without details it makes
     * them visible but leaves their text alone. Totals of one hour (3600000 ms) or more use
     * hh:mm:ss, shorter ones mm:ss.
     */
    private void setCookingTime() {
        passedTime.setVisibility(View.VISIBLE);
        remainingTime.setVisibility(View.VISIBLE);
        passedTime.setTextColor(getResources().getColor(R.color.dark_gray));

        String format;
        String initialTime;

        if (prefs.getCookingState().getDetails() == null) {
            return;
        }

        if (prefs.getCookingState().getDetails().getTotalTimeMilliseconds() >= 3600000) {
            format = "hh:mm:ss";
            initialTime = "00:00:00";
        } else {
            format = "mm:ss";
            initialTime = "00:00";
        }

        remainingTime.setText(TextUtil.readableTime(prefs.getCookingState().getDetails().getTotalTimeMilliseconds(), format));
        // Passed time shows the full total once the header reads oven-off; otherwise it starts at
        // zero.
        if (status.getText().toString().equals(getResources().getString(R.string.oven_off_title))) {
            passedTime.setText(TextUtil.readableTime(prefs.getCookingState().getDetails().getTotalTimeMilliseconds(), format));
        } else {
            passedTime.setText(initialTime);
        }

    }

    /**
     * Shows the stored cloud notification body only when it belongs to the current meal URI and to
     * the active sequence ID. Otherwise the body's visibility is left as it is.
     */
    private void showInAppBody() {
        if (prefs.getActiveCloudCookNotification() != null && prefs.getActiveCloudCookNotification().in_app_body != null
                && prefs.getActiveCloudCookNotification().meal_uri != null
                && prefs.getActiveCloudCookNotification().meal_uri.equals(prefs.getCookingState().getDetails().getUri())
                && prefs.getActiveCloudCookNotification().sequence_number == prefs.getCookingState().getActiveCookSequenceID()) {
            inAppBody.setVisibility(View.VISIBLE);
            inAppBody.setText(prefs.getActiveCloudCookNotification().in_app_body);
        }
    }

    /**
     * Switches the dial between live (NOW label, unit and reading) and off. Off also zeroes the
     * reading when the oven is off or cooking ended, and refreshes the timers through
     * setCookingTime. In both cases the needle colour is then chosen from the state.
     */
    private void toggleTemperatureView(boolean setActive) {
        if (setActive) {
            temperatureView.ovenStatus.setVisibility(View.VISIBLE);
            temperatureView.ovenStatus.setText(getResources().getString(R.string.NOW));
            temperatureView.abbreviation.setVisibility(VISIBLE);
            temperatureView.temperature.setVisibility(View.VISIBLE);
        } else {
            if (status.getText().toString().equals(getResources().getString(R.string.oven_off_title)) || isCookingEnded) {
                temperatureView.updateTemp(0, true);
            }
            setCookingTime();
            temperatureView.setCircleColor(getResources().getColor(R.color.gray_light_text));
            temperatureView.ovenStatus.setVisibility(View.GONE);
            temperatureView.abbreviation.setVisibility(GONE);
            temperatureView.temperature.setText(getResources().getString(R.string.OFF));
        }

        int color;

        switch (state) {
            case REMOTE_ENABLE_OVEN:
            case WAITING_TO_CONNECT:
            case FINISHED_COOKING:
            case STOPPING:
            case QUIT:
                color = getResources().getColor(R.color.gray_dial_needle_color);
                break;

            case COOKING:
            case NEXT_SEQUENCE:
            case COOK_EXTENTION:
                // With three actions and no empty texts there are 7 rows, so a position of 5 or
                // more counts as the last step and the needle turns green.
                if (cookingPosition >= adapter.getItemCount() - 2) {
                    color = getResources().getColor(R.color.light_green);
                } else {
                    color = getResources().getColor(R.color.orange_dial_needle_color);
                }
                break;

            case PREHEAT:
                color = getResources().getColor(R.color.dark_green_dial_needle_color);
                break;

            case SEQUENCE_FINISHED:
                color = getResources().getColor(R.color.light_green);
                break;

            default:
                color = getResources().getColor(R.color.white);
                break;

        }

        temperatureView.updatedTargetTempNeedleColor(color);
    }

    /**
     * Draws one row: earlier rows are checked, the active row is coloured by state, and later rows
     * show empty grey circles. Row numbers come from CookActionData and are compared with the
     * Integer in the box.
     */
    public static class CookActionViewHolder extends BindAdapter.BindViewHolder<CookActionData> {
        @BindView(R.id.cook_action_status)
        public ImageView status;
        @BindView(R.id.cook_action_title)
        public TextView title;
        @BindView(R.id.cook_action_time)
        public TextView time;

        private NotificationListener listener;

        public CookActionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CookActionData cookActionData, int position, AdapterResponse response, ObjectBox box) {
            // The box supplies the current sequence, the state and the listener; any of them may
            // be missing.
            Integer cookSequence = box.get(Integer.class);
            State state = box.get(State.class);
            listener = box.get(NotificationListener.class);

            // The time label is hidden on every row.
            time.setVisibility(View.GONE);
            title.setText(cookActionData.title);

            int actionNumber = cookActionData.CookActionNumber;
            // Without a sequence number, every row falls through to the empty grey circle.
            if (cookSequence != null) {
                // A missing State is treated as REMOTE_ENABLE_OVEN.
                int currentState = state == null ? REMOTE_ENABLE_OVEN : state.state;

                // Earlier steps are checked, and every step once the oven is off.
                if (currentState == QUIT || currentState == FINISHED_COOKING || actionNumber < cookSequence) {
                    status.setVisibility(View.VISIBLE);
                    status.setImageDrawable(getDrawable(R.drawable.cook_action_check));
                    title.setTextColor(getColor(R.color.dark_gray));
                    return;
                }

                // The row whose number equals the sequence is the active one. Only the states that
                // wait for a tap report its title to the listener, which may play the step sound.
                if (actionNumber == cookSequence) {
                    status.setVisibility(View.VISIBLE);
                    switch (currentState) {
                        case REMOTE_ENABLE_OVEN:
                        case NEXT_SEQUENCE:
                        case SEQUENCE_FINISHED:
                            status.setImageDrawable(getDrawable(R.drawable.green_circle));
                            title.setTextColor(getColor(R.color.app_green));
                            if (listener != null) {
                                listener.currentCookTitle(cookActionData.title);
                            }
                            break;
                        case PREHEAT:
                            status.setImageDrawable(getDrawable(R.drawable.dark_green_circle));
                            title.setTextColor(getColor(R.color.dark_green));
                            break;
                        case COOK_EXTENTION:
                        case COOKING:
                            status.setImageDrawable(getDrawable(R.drawable.orange_circle));
                            title.setTextColor(getColor(R.color.orange));
                            break;
                        default:
                            break;
                    }
                    return;
                }
            }


            status.setVisibility(View.VISIBLE);
            status.setImageDrawable(getDrawable(R.drawable.empty_grey_circle));
            title.setTextColor(getColor(R.color.medium_gray));
        }
    }

    /**
     * Reports the tap, then advances by state. Each branch sets a state that the later tests do
     * not match, so one tap moves at most one step. When offline, only the network dialog appears.
     */
    @OnClick(R.id.appliance_drawer_check)
    public void check() {

        if (!activity.isConnectedToInternet()) {
            activity.displayNetworkErrDlgIfNecessary(view -> {});
            return;
        }
        prefs.dontShowDrawerTip(false);
        listener.onResponse("check_click");
        AnalyticsUtil.trackEvent("inAppNotification", "action", "iconTap",
                "category", "cookAction", "title", status.getText());

        NotificationSound.play(activity, "oven_check_tap");

        // From REMOTE_ENABLE_OVEN it waits for the oven. From COOKING, SEQUENCE_FINISHED or
        // PREHEAT it drops the stored cloud notification and asks for the next sequence. In
        // COOK_EXTENTION it turns further offers off and opens the extra-time dialog.
        if (state == REMOTE_ENABLE_OVEN) {
            setState(WAITING_TO_CONNECT);
            listener.onResponse("remote_enable");
        }

        if (state == COOKING || state == SEQUENCE_FINISHED || state == PREHEAT) {
            prefs.deleteActiveCloudCookNotification();
            setState(NEXT_SEQUENCE);
            listener.onResponse("next_sequence");
        }

        if (state == COOK_EXTENTION) {
            prefs.setShowTimeExtension(false);
            DialogUtil.ovenExtraTime(activity, extraTimeSeconds -> addExtraTime(extraTimeSeconds));
        }

        // Position 0 stays put, so a tap from the first title keeps it in view; later taps step
        // one row ahead, for example from 3 to 4.
        if (cookingPosition > 0) {
            cookingPosition += 1;
        }

        scrollStep(cookingPosition, 1000);
    }

    public int getHeaderHeight() {
        return drawer.getHeight();
    }

    public HashMap<String, Boolean> getNotificationMap() {
        return notificationMap;
    }


    /**
     * Success shows the image area and ends the run. Failure shares the retry counter, limit and 5
     * s delay with the fetch runnable.
     */
    public void loadOvenImage(String imageUrl) {
        Picasso.get()
                .load(imageUrl)
                .into(ovenImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        imageRetrievalInProgress = false;
                        imageLayout.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e("OvenImage", "Failed to retrieve oven image via url: " + e);
                        ovenImageRetryCount += 1;
                        if (ovenImageRetryCount < IMAGE_RETRIEVAL_MAX && !isDrawerClosed) {
                            getOvenImageHandler.postDelayed(ApplianceDrawer.this.getOvenImage, 5000);
                        } else {
                            imageRetrievalInProgress = false;
                        }

                    }

                });
    }

    /**
     * On tablets this is the NO button, with the same effect as x.
     */
    @OnClick(R.id.appliance_drawer_negative_button)
    public void negative() {
        x();
    }

    /**
     * Clears the flag set by remoteNotEnabled, so setStatus stores new sequence IDs again.
     */
    public void nextSequenceSuccess() {
        remoteNotEnabled = false;
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Unless the stored ID is the oven-off marker, the step just run is shown as finished with the
     * oven drawn off, and the position is recomputed from the stored ID. With the marker, the
     * drawer goes to FINISHED_COOKING.
     */
    public void onCookingEnd() {
        if (prefs.getActiveCookSequenceID() != OVEN_OFF_SEQUENCE_ID) {
            isCookingEnded = true;
            setState(SEQUENCE_FINISHED);
            setActiveSequenceID(prefs.getActiveCookSequenceID());
        } else {
            setState(FINISHED_COOKING);
        }

        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.appliance_drawer_positive_button)
    public void positive() {
        check();
    }

    /**
     * While true, setStatus keeps the stored sequence ID even when a reading reports another.
     */
    private boolean remoteNotEnabled;

    public void remoteNotEnabled() {
        remoteNotEnabled = true;
    }

    /**
     * Posting to the list first queues the delayed scroll behind work already waiting on it.
     */
    public void scrollStep(int position, int delay) {
        recyclerView.post(() -> scrollToPositionDelayed(position, delay));
    }

    /**
     * Maps a sequence ID to a row number. It finds the action whose notification sequence number
     * is activeSequenceID - 1, takes its list position (0 when none matches) and doubles it to get
     * that action's title row. Ended states add 2 for the next title and running states add 1 for
     * the status row. Example: ID 2 matching the action at position 1 gives 2, then 3 in COOKING
     * or 4 in SEQUENCE_FINISHED.
     */
    public void setActiveSequenceID(int activeSequenceID) {
        int index = 0;

        for (CookAction cookAction : cookProgram.getCookActions()) {
            if (cookAction.getCookActionNotification() != null && cookAction.getCookActionNotification().getSequenceNumber() == activeSequenceID - 1) {
                index = cookProgram.getCookActions().indexOf(cookAction);
                break;
            }
        }

        index *= 2;

        boolean shouldJump = state == QUIT || state == FINISHED_COOKING || state == STOPPING || state == SEQUENCE_FINISHED;
        if (shouldJump) {
            index += 2;
        } else if (state == COOKING || state == PREHEAT || state == COOK_EXTENTION) {
            index += 1;
        }

        cookingPosition = index;

        // Publishing the number and refreshing the list makes earlier rows checked and the
        // matching row coloured.
        adapter.getGlobalData().replace(index);
        adapter.notifyDataSetChanged();

        String action = "";
        boolean found = false;

        // Row numbers are unique, so at most one row matches; that row sets the header text.
        for (Object item : adapter.getList()) {
            CookActionData cookActionData = (CookActionData) item;
            if (index == cookActionData.CookActionNumber) {
                status.setText(cookActionData.title);
                action = cookActionData.title;
                found = true;
                // Searches the first index actions for a title equal to the row text and shows
                // that action's in-app body. Each mismatch before it hides the body. With index 0
                // the loop does not run and the body keeps its visibility.
                for (int i = 0; i < index; i++) {
                    CookAction cookAction = null;
                    if (i < cookProgram.getCookActions().size()) {
                        cookAction = cookProgram.getCookActions().get(i);
                    }
                    String newAction = "";
                    if (cookAction != null) {
                        newAction = cookAction.getCookActionNotification().title;
                    }
                    if (action.equals(newAction)) {
                        inAppBody.setVisibility(VISIBLE);
                        inAppBody.setText(cookProgram.getCookActions().get(i).getCookActionNotification().in_app_body);
                        break;
                    } else {
                        inAppBody.setVisibility(GONE);
                    }
                }

                // Scrolling and the title report happen only while the check icon is shown. The
                // scroll is also skipped in COOK_EXTENTION, and after the first scroll until
                // shouldScroll is re-armed.
                if (check.getVisibility() == VISIBLE) {
                    if (state != COOK_EXTENTION) {
                        if (shouldScroll && isOpened()) {
                            recyclerView.post(() -> scrollToAction(item));
                            shouldScroll = false;
                        }
                    }

                    // Reports the active title after 500 ms through notifyCookTitle, which may
                    // play the step sound.
                    new Handler().postDelayed(() -> notifyCookTitle(item), 500);
                }
            }
        }

        // No row matches when the text at that number was empty or the number lies past the list;
        // the header then shows the generic cooking text.
        if (!found) {
            status.setText(getResources().getString(R.string.cooking));
            inAppBody.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the rows for a new program using init's numbering. The notification map, state and
     * position are left unchanged, and a null program only replaces the field.
     */
    public void setCookProgram(CookProgram cookProgram) {
        this.cookProgram = cookProgram;
        if (cookProgram != null) {
            // Rebuild the rows with the same numbering as init.
            this.adapter.getList().clear();
            int index = -1;
            for (CookAction action : cookProgram.getCookActions()) {
                index += 1;
                if (!action.getCookActionNotification().title.isEmpty()) {
                    this.adapter.add(new CookActionData(action.getCookActionNotification().title, index));
                }
                index += 1;
                if (!action.getCookActionNotification().status.isEmpty()) {
                    this.adapter.add(new CookActionData(action.getCookActionNotification().status, index));
                }
            }
            this.adapter.add(new CookActionData(getResources().getString(R.string.oven_off_title), ++index));
            this.adapter.notifyDataSetChanged();
        }
    }

    private CookAction currentCookAction;

    public void setCurrentAction(CookAction cookAction) {
        this.currentCookAction = cookAction;
    }

    /**
     * Reads the first action, so the program must have at least one. Its in-app body shows unless
     * the drawer is in FINISHED_COOKING or the body is null.
     */
    public void setInitialInstruction() {
        CookAction cookAction = null;
        cookAction = cookProgram.getCookActions().get(0);
        if (cookAction != null && cookAction.getCookActionNotification() != null && cookAction.getCookActionNotification().in_app_body != null && state != FINISHED_COOKING) {
            inAppBody.setVisibility(View.VISIBLE);
            inAppBody.setText(cookAction.getCookActionNotification().getInAppBody());
        } else {
            inAppBody.setVisibility(View.GONE);
        }
    }

    public void setInnitApi(InnitApi innitApi) {
        this.innitApi = innitApi;
    }

    public void setListener(AnyResponse<String> listener) {
        this.listener = listener;
    }

    public void setNotificationMap(HashMap<String, Boolean> map) {
        notificationMap = map;
    }

    /**
     * The value is taken as Celsius. US-country locales get it converted to Fahrenheit and
     * rounded; others show it as is.
     */
    @SuppressLint("SetTextI18n")
    public void setPreheatTemperatureOnHeader(Integer temperature) {
        if (Locale.getDefault().getCountry().equalsIgnoreCase("us")) {
            preheatTemperature.setText(Math.round(TextUtil.toFahrenheit(temperature.intValue())) + getResources().getString(R.string.fahrenheit));
        } else {
            preheatTemperature.setText(temperature + getResources().getString(R.string.celsius));
        }
    }

    /**
     * The old state is read before the assignment, so only the step from WAITING_TO_CONNECT to
     * COOKING restarts image retrieval. Every call, even one repeating the same state, republishes
     * the State to the rows and redraws the header.
     */
    public void setState(int state) {
        if (this.state == WAITING_TO_CONNECT && state == COOKING) {
            // Cooking has just started: request the oven image.
            cancelImageRetrieval(false);
            triggerOvenSnapshot();
        }
        this.state = state;
        adapter.getGlobalData().replace(new State(state));
        updateUI();
    }

    /**
     * Applies one oven reading in this order: store a changed sequence ID, update temperatures,
     * stop early in some states, move the active row, then set the timers and choose the next
     * state.
     */
    public void setStatus(CookProgramStatus status) {
        //get the sequenceID from status or details.

        Integer sequenceID = status.getActiveCookSequenceID();
        // A reading without an ID falls back to the stored one, so the comparison below finds no
        // change.
        if (sequenceID == null) {
            sequenceID = prefs.getCookingState().getActiveCookSequenceID();
        }

        // A changed ID is stored unless remoteNotEnabled is set. The completed-sequence event is
        // logged for the previous ID when that ID was above 0.
        if (prefs.getCookingState().getActiveCookSequenceID() != sequenceID.intValue() && !remoteNotEnabled) {
            if (prefs.getActiveCookSequenceID() > 0) {
                AnalyticsUtil.trackEvent("sequenceComplete",
                        "completedCookSequenceID", prefs.getActiveCookSequenceID(),
                        "cookSessionID", prefs.getActiveCloudCookSessionId());
            }

            prefs.saveCookingState(prefs.getCookingState().setActiveCookSequenceID(sequenceID));
        }

        // Readings of -1 or less, or no reading at all, leave the dial alone.
        if (status.getCavityTemp() != null && status.getCavityTemp().doubleValue() > -1) {
            Double targetCavityTemp;
            if (status.getTargetCavityTemp() == null) {
                targetCavityTemp = defaultTargetCavityTemp;
            } else {
                targetCavityTemp = status.getTargetCavityTemp();
                // Only a change in whole degrees replaces the stored default: 180.0 to 180.4 keeps
                // it, while 180 to 200 replaces it.
                if (targetCavityTemp.intValue() != defaultTargetCavityTemp.intValue()) {
                    defaultTargetCavityTemp = targetCavityTemp;
                    prefs.setCurrentTargetTemp(targetCavityTemp);
                }
            }

            // Once the header shows oven-off, only the target is reset to 0 and the live reading
            // is not drawn.
            if (!this.status.getText().equals(getResources().getString(R.string.oven_off_title))) {
                temperatureView.setTargetTemp((int) Math.round(targetCavityTemp.doubleValue()));
                temperatureView.updateTemp((int) Math.round(status.getCavityTemp().doubleValue()), true);
                setPreheatTemperatureOnHeader((int) Math.round(status.getCavityTemp().doubleValue()));
            } else {
                temperatureView.setTargetTemp(0);
            }
        }

        // In these states a reading updates only the stored ID and the temperatures; the active
        // row and the state are left alone.
        if (state == NEXT_SEQUENCE || state == FINISHED_COOKING || state == QUIT) {
            return;
        }

        setActiveSequenceID(sequenceID);

        if (status.getCavityTemp() != null) {
            if (status.getSequenceTimeRemaining() != null && status.getSequenceTimeRemaining().intValue() > 0) {
                // Times are in milliseconds. The value named totalTime is the elapsed part: total
                // minus remaining.
                int remainingMillis = status.getSequenceTimeRemaining();
                int totalTime = status.getSequenceTimeTotal() - remainingMillis;

                String staticTinmeFormat = "hh:mm:ss";
                String format;
                String passedTimeFormat;

                // Each label picks its own format, and one hour (3600000 ms) or more uses
                // hh:mm:ss. Example: a total of 4000000 with 3700000 left shows remaining in
                // hh:mm:ss and the elapsed 300000 in mm:ss.
                if (remainingMillis >= 3600000) {
                    format = staticTinmeFormat;
                } else {
                    format = "mm:ss";
                }

                if ((totalTime) < 3600000) {
                    passedTimeFormat = "mm:ss";
                } else {
                    passedTimeFormat = staticTinmeFormat;
                }

                // Takes getProgress of elapsed and total and scales it by 100 for the 0 to 100
                // bar.
                float progress = NumberUtil.getProgress(status.getSequenceTimeTotal() - remainingMillis, status.getSequenceTimeTotal());

                remainingProgress.setProgress((int) (progress * 100));

                remainingTime.setText(TextUtil.readableTime(remainingMillis, format));
                remaining.setText(TextUtil.readableTime(remainingMillis, format));
                passedTime.setText(TextUtil.readableTime(status.getSequenceTimeTotal() - remainingMillis, passedTimeFormat));
                // An offered extension moves to COOK_EXTENTION unless offers were turned off or
                // the step already finished. Otherwise, while time remains, the waiting,
                // finished-step and preheat states become COOKING.
                if (status.offerCookExtension && prefs.getShowTimeExtensionl() && (state != SEQUENCE_FINISHED)) {
                    setState(COOK_EXTENTION);
                } else if (state == WAITING_TO_CONNECT || state == SEQUENCE_FINISHED || state == PREHEAT) {
                    setState(COOKING);
                }
            } else {
                remainingTime.setText("00:00");
                passedTime.setText("00:00");

                // With no remaining time, the drawer goes to PREHEAT when there is no sequence
                // total (null or -1), no stretch total and an active or stretch sequence, unless
                // it is already COOKING.
                if (((status.sequenceTimeTotal == null || status.sequenceTimeTotal.intValue() == -1) && status.stretchTimeTotal == null) && status.cookSequenceState != null && (status.cookSequenceState.equals("active") || status.cookSequenceState.equals("stretch")) && (this.state != COOKING)) {
                    setState(PREHEAT);
                } else {
                    // Otherwise the program counts as finished only when the stored cloud
                    // notification says cookProgramEnded and the ID equals the number of actions.
                    // Any other case is a finished step.
                    if (prefs.getActiveCloudCookNotification() != null && prefs.getActiveCloudCookNotification().event.equals("cookProgramEnded") && sequenceID.intValue() == cookProgram.getCookActions().size()) {
                        setState(FINISHED_COOKING);
                    } else {
                        setState(SEQUENCE_FINISHED);
                    }
                }
            }
        }
    }

    /**
     * Grabs the image view's drawing cache and hands it to shareBitmap 200 ms later.
     */
    public void shareImage() {
        ovenImageView.buildDrawingCache();
        Bitmap bitmap = ovenImageView.getDrawingCache();

        new Handler().postDelayed(() ->
                shareBitmap(bitmap), 200);
    }

    @OnClick(R.id.oven_image_share_button)
    public void shareImageClick() {
        // Shares only when checkPermission reports that the storage permissions are held;
        // otherwise nothing happens here.
        if (PermissionCheckerUtil.checkPermission(454, activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            shareImage();
        }
    }

    /**
     * When offline, only the network dialog shows. Otherwise a confirmation dialog runs
     * stopCooking on confirm.
     */
    @OnClick(R.id.appliance_drawer_stop)
    public void stop() {

        if (!activity.isConnectedToInternet()) {
            activity.displayNetworkErrDlgIfNecessary(view -> {});
            return;
        }

        DialogUtil.continueStop(activity, getResources().getString(R.string.stop_oven_title),
                getResources().getString(R.string.stop_oven_body_1),
                getResources().getString(R.string.stop_oven_body_2),
                () -> stopCooking(), R.drawable.icon_stop);


    }

    /**
     * Starts one snapshot run. It is skipped for other appliance vendors and while a run is in
     * progress. Otherwise it marks the run, resets the retry counter and asks the server to take a
     * snapshot of the selected device.
     */
    public void triggerOvenSnapshot() {
        Log.d("OvenImage", "triggerOvenSnapshot");
        if (!"ELUX".equalsIgnoreCase(prefs.getSelectedApplianceVendor())) {
            Log.d("OvenImage", "We only support snapshot images for vendor ELUX currently");
            return;
        }

        String applianceUuid = prefs.getSelectedDevice().id;
        if (imageRetrievalInProgress) {
            Log.d("OvenImage", "Oven image request in progress, skipping call");
            return;
        }

        imageRetrievalInProgress = true;

        ovenImageRetryCount = 0;
        innitApi.requestOvenImage(prefs.getAuthToken(), new OvenImageRequest(applianceUuid))
                .subscribe(this::onOvenImageRequested, this::onSnapshotFailed);
    }

    private void onOvenImageRequested(Void unused) {
        // Start fetching the generated oven image.
        getOvenImageHandler.post(getOvenImage);
    }

    private void onSnapshotFailed(Throwable t) {
        imageRetrievalInProgress = false;
        Log.e("OvenImage", "Failed to trigger oven snapshot: " + t);
    }

    /**
     * Fetches the latest image list for the selected device and loads the first entry's URL.
     * Failures retry every 5 s while the drawer stays open, up to the shared limit.
     */
    private Runnable getOvenImage = new Runnable() {
        @Override
        public void run() {
            Log.d("OvenImage", "Getting oven image");

            String applianceUuid = prefs.getSelectedDevice().id;
            innitApi.getOvenImage(prefs.getAuthToken(), applianceUuid)
                    .subscribe(this::onOvenImageReceived, this::onOvenImageFailed);
        }

        private void onOvenImageReceived(OvenImageResponse ovenImageResponse) {
            String imageUrl = ovenImageResponse.getOvenImages().get(0).getImageURL();
            loadOvenImage(imageUrl);
        }

        private void onOvenImageFailed(Throwable t) {
            // The attempt number is logged before it is counted, so the first failure logs 0.
            Log.e("OvenImage", String.format("Failed to get latest oven image %d : ", ovenImageRetryCount) + t);
            ovenImageRetryCount += 1;
            if (ovenImageRetryCount < IMAGE_RETRIEVAL_MAX && !isDrawerClosed) {
                getOvenImageHandler.postDelayed(this, 5000);
            } else {
                imageRetrievalInProgress = false;
            }
        }
    };

    private void playStatusChangedSound(){
        NotificationSound.play(activity, "oven_status_changed");
    }

    /**
     * Every control starts hidden and passed time starts orange, so each case shows only what its
     * state needs. It runs on each setState, including repeats of the same state.
     */
    public void updateUI() {
        positive.setVisibility(View.GONE);
        negative.setVisibility(View.GONE);
        check.setVisibility(View.GONE);
        preheatTemperature.setVisibility(View.GONE);
        x.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        passedTime.setVisibility(View.GONE);
        remainingTime.setVisibility(View.GONE);
        stop.setVisibility(View.GONE);
        doneBy.setVisibility(View.GONE);
        remaining.setVisibility(View.GONE);
        passedTime.setTextColor(getResources().getColor(R.color.orange));

        boolean isPlayed;
        long startDelay;

        switch (state) {
            case REMOTE_ENABLE_OVEN:
                if (isTablet()) {
                    positive.setVisibility(View.VISIBLE);
                    positive.setText(getResources().getString(R.string.START));
                    positive.setTextColor(getResources().getColor(R.color.app_green));
                } else {
                    check.setVisibility(View.VISIBLE);
                }
                status.setText(cookProgram.getCookActions().get(0).getCookActionNotification().getTitle());
                temperatureView.setCircleColor(getResources().getColor(R.color.medium_gray));
                remainingProgress.setProgress(0);
                temperatureView.setTargetTemp(null);
                temperatureView.updateTemp(0, false);
                temperatureView.hideTarget();

                // Entering this state resets a stored positive ID to 0. setActiveSequenceID(0)
                // then puts the active row on the first title when no action has sequence number
                // -1, since this state adds no offset.
                if (prefs.getCookingState().getActiveCookSequenceID() >= 1) {
                    prefs.saveCookingState(prefs.getCookingState().setActiveCookSequenceID(0));
                }
                setCookingTime();
                toggleTemperatureView(false);
                setActiveSequenceID(0);
                remainingProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dark_gray), PorterDuff.Mode.SRC_IN);
                drawer.setBackground(getResources().getDrawable(R.drawable.light_green_top_round));
                inAppBody.setVisibility(View.VISIBLE);

                break;

            case WAITING_TO_CONNECT:
                status.setText(cookProgram.getCookActions().get(0).getCookActionNotification().getTitle());
                progress.setVisibility(View.VISIBLE);
                temperatureView.setCircleColor(getResources().getColor(R.color.medium_gray));
                temperatureView.hideTarget();
                remainingProgress.setProgress(0);
                toggleTemperatureView(false);
                remainingProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dark_gray), PorterDuff.Mode.SRC_IN);
                drawer.setBackground(getResources().getDrawable(R.drawable.light_green_top_round));

                scrollStep(cookingPosition, 1000);

                break;

            case COOKING:


                temperatureView.setCircleColor(getResources().getColor(R.color.orange));
                temperatureView.hideTarget();
                // The timers stay hidden while an extra-time request is pending.
                if (!addingTime) {
                    remaining.setVisibility(View.VISIBLE);
                    passedTime.setVisibility(View.VISIBLE);
                    remainingTime.setVisibility(View.VISIBLE);
                }

                stop.setVisibility(View.VISIBLE);
                toggleTemperatureView(true);
                remainingProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
                drawer.setBackground(getResources().getDrawable(R.drawable.orange_top_round));
                // Re-arms the one automatic scroll for the next setActiveSequenceID.
                shouldScroll = true;

                break;

            case NEXT_SEQUENCE:

                toggleTemperatureView(true);
                temperatureView.hideTarget();

                // Before the last step, the header keeps the cooking look with the spinner and
                // stop button. From the last step on, the timers and spinner are hidden.
                if (cookingPosition < adapter.getItemCount() - 2) {
                    temperatureView.setCircleColor(getResources().getColor(R.color.orange));
                    remainingProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
                    drawer.setBackground(getResources().getDrawable(R.drawable.orange_top_round));
                    progress.setVisibility(View.VISIBLE);
                    passedTime.setVisibility(View.VISIBLE);
                    remainingTime.setVisibility(View.VISIBLE);
                    stop.setVisibility(View.VISIBLE);
                } else {
                    progress.setVisibility(View.GONE);
                    passedTime.setVisibility(View.GONE);
                    remainingTime.setVisibility(View.GONE);

                }

                inAppBody.setVisibility(View.GONE);
                shouldScroll = true;
                scrollStep(cookingPosition, 1000);

                break;

            case STOPPING:

                temperatureView.hideTarget();
                progress.setVisibility(View.VISIBLE);
                passedTime.setVisibility(View.VISIBLE);
                remainingTime.setVisibility(View.VISIBLE);
                stop.setVisibility(View.VISIBLE);
                toggleTemperatureView(false);
                remainingProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
                drawer.setBackground(getResources().getDrawable(R.drawable.orange_top_round));
                // Scrolls to the item count, the end of the list.
                scrollStep(adapter.getItemCount(), 1000);
                break;

            case FINISHED_COOKING:

                temperatureView.hideTarget();

                // The cook-done sound plays once: a false entry plays it and marks it played, and
                // a missing entry counts as played. Unlike step sounds it ignores the 30 s gap,
                // but it still resets that gap.
                if (!(notificationMap.get(getResources().getString(R.string.oven_off_title)) != null
                        ? notificationMap.get(getResources().getString(R.string.oven_off_title)).booleanValue()
                        : true)) {
                    lastNotificationDuration = System.currentTimeMillis();
                    startDelay = 0;
                    if (isInitializing) {
                        startDelay = 1000;
                    }

                    drawer.postDelayed(() -> playCookDoneSound(), startDelay);

                    notificationMap.put(getResources().getString(R.string.oven_off_title), true);
                }
                // FINISHED_COOKING then continues into QUIT for the shared oven-off look.
                inAppBody.setVisibility(View.GONE);
                // fall through

            case QUIT:
                temperatureView.hideTarget();
                remainingProgress.setProgress(0);
                remainingProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dark_gray), PorterDuff.Mode.SRC_IN);
                drawer.setBackground(getResources().getDrawable(R.drawable.gray_top_round));
                status.setText(getResources().getString(R.string.oven_off_title));
                toggleTemperatureView(false);

                recyclerView.post(() -> scrollToLastAction());

                // Every redraw in these states stores the oven-off marker OVEN_OFF_SEQUENCE_ID as
                // the sequence ID.
                prefs.saveCookingState(prefs.getCookingState().setActiveCookSequenceID(OVEN_OFF_SEQUENCE_ID));
                inAppBody.setVisibility(View.GONE);

                // For the snapshot vendor, the pending fetch is cancelled and the image is hidden.
                if ("ELUX".equalsIgnoreCase(prefs.getSelectedApplianceVendor())) {
                    cancelImageRetrieval(true);
                }

                break;
            case SEQUENCE_FINISHED:


                check.setVisibility(VISIBLE);

                // After onCookingEnd, the finished step looks like an oven that is off. Otherwise
                // the stop button and the live dial stay.
                if (isCookingEnded) {
                    stop.setVisibility(View.GONE);
                    toggleTemperatureView(false);
                    temperatureView.setCircleColor(getResources().getColor(R.color.gray_light_text));
                    progress.setVisibility(GONE);
                    passedTime.setVisibility(GONE);
                    remainingTime.setVisibility(GONE);
                } else {
                    stop.setVisibility(View.VISIBLE);
                    toggleTemperatureView(true);
                    temperatureView.setCircleColor(getResources().getColor(R.color.app_green));
                }

                temperatureView.hideTarget();
                remainingProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dark_gray), PorterDuff.Mode.SRC_IN);
                drawer.setBackground(getResources().getDrawable(R.drawable.light_green_top_round));
                break;

            case PREHEAT:
                preheatTemperature.setVisibility(View.VISIBLE);
                temperatureView.setCircleColor(getResources().getColor(R.color.dark_green));
                temperatureView.showTarget();
                remainingProgress.setProgress(0);
                remainingProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.dark_green), PorterDuff.Mode.SRC_IN);
                toggleTemperatureView(true);
                drawer.setBackground(getResources().getDrawable(R.drawable.green_top_round));
                stop.setVisibility(View.VISIBLE);

                break;
            case COOK_EXTENTION:

                // Tablets answer the offer with YES and NO buttons and phones with the check and x
                // icons; both routes reach check and x.
                if (isTablet()) {
                    positive.setVisibility(View.VISIBLE);
                    negative.setVisibility(View.VISIBLE);
                    positive.setText(getResources().getString(R.string.YES));
                    negative.setText(getResources().getString(R.string.NO));
                    positive.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    check.setVisibility(View.VISIBLE);
                    x.setVisibility(View.VISIBLE);
                }

                temperatureView.setCircleColor(getResources().getColor(R.color.orange));
                temperatureView.hideTarget();
                stop.setVisibility(View.VISIBLE);
                toggleTemperatureView(true);
                remainingProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
                drawer.setBackground(getResources().getDrawable(R.drawable.orange_top_round));
                status.setText(getResources().getString(R.string.Add_extra_time));
                isPlayed = true;

                // The extra-time sound plays once per map entry and, unlike step sounds, ignores
                // the 30 s gap. It also updates the gap time.
                if (notificationMap.get(getResources().getString(R.string.Add_Extra_Time)) != null) {
                    isPlayed = notificationMap.get(getResources().getString(R.string.Add_Extra_Time)).booleanValue();
                }

                if (!isPlayed) {
                    lastNotificationDuration = System.currentTimeMillis();
                    startDelay = 0;
                    if (isInitializing) {
                        startDelay = 1000;
                    }

                    drawer.postDelayed(() -> playStatusChangedSound(), startDelay);
                    notificationMap.put(getResources().getString(R.string.Add_Extra_Time), true);
                }

                passedTime.setVisibility(View.VISIBLE);
                remainingTime.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Declining an offer turns further offers off and returns to COOKING; in other states the tap
     * does nothing.
     */
    @OnClick(R.id.appliance_drawer_x)
    public void x() {
        if (state == COOK_EXTENTION) {
            prefs.setShowTimeExtension(false);
            setState(COOKING);
        }
    }

    /**
     * Implemented by the drawer's notificationListener, which the rows reach through the adapter
     * data.
     */
    public interface NotificationListener {
        void currentCookTitle(String title);
    }

    /**
     * Wraps the state so that rows can read it from their box by class, next to the Integer
     * sequence.
     */
    public class State {
        public State(int state) {
            this.state = state;
        }

        public int state;
    }

    /**
     * One row: its text and its number in the title-then-status numbering.
     */
    public class CookActionData {
        CookActionData(String title, int action) {
            this.title = title;
            this.CookActionNumber = action;
        }

        public String title;
        public int CookActionNumber;
    }

}
