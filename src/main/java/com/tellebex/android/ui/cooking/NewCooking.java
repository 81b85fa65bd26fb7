/*
 * Drives the cook-along screen for one meal. A ViewPager holds task pages built from the meal's
 * track containers. In portrait, when the meal has a cook program, a slide-out appliance drawer
 * starts, advances and stops a cloud cook on the selected oven. Meal details and weight come from
 * the launching intent or from the cooking state persisted in prefs, and the active cloud cook
 * session id in prefs decides whether the status WebSocket service runs and whether server calls
 * are made. Drawer actions call startCook, nextSequence or stopProgram, whose callbacks move the
 * drawer between numeric states, while status updates and push notifications arrive through
 * broadcast receivers registered in onResume and unregistered in onPause.
 */
package com.tellebex.android.ui.cooking;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellebex.android.R;
import com.tellebex.android.data.AcpWeight;
import com.tellebex.android.data.CookingState;
import com.tellebex.android.data.DisplayNotificationData;
import com.tellebex.android.data.TimerData;
import com.tellebex.android.fcm.CookingNotificationData;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.media.NotificationSound;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.requestbody.ClientStateList;
import com.tellebex.android.network.requestbody.CloudCookChangeRequest;
import com.tellebex.android.network.requestbody.CloudCookRequest;
import com.tellebex.android.network.requestbody.EventsListRequest;
import com.tellebex.android.network.requestbody.InnitEventRequest;
import com.tellebex.android.network.responsedata.CookAction;
import com.tellebex.android.network.responsedata.CookProgram;
import com.tellebex.android.network.responsedata.CookSession;
import com.tellebex.android.network.responsedata.CookingErrorResponse;
import com.tellebex.android.network.responsedata.DetailResponse;
import com.tellebex.android.network.responsedata.Device;
import com.tellebex.android.network.responsedata.DeviceListResponse;
import com.tellebex.android.network.responsedata.EventsList;
import com.tellebex.android.network.responsedata.EventsResponse;
import com.tellebex.android.network.responsedata.Meal;
import com.tellebex.android.network.responsedata.StartCookingResponse;
import com.tellebex.android.network.responsedata.TrackContainer;
import com.tellebex.android.service.CookErrorEvent;
import com.tellebex.android.service.CookProgramStatus;
import com.tellebex.android.service.StatusWebSocketService;
import com.tellebex.android.service.WebSocketConnectionInfo;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.headers.XHeaderView;
import com.tellebex.android.ui.cooking.timer.StepsAndTimers;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.CacheManager;
import com.tellebex.android.utils.ConnectedDeviceUtil;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.TextUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;
import org.slf4j.Logger;

import retrofit2.adapter.rxjava.HttpException;

public class NewCooking extends BaseActivity {

    /**
     * Task-list button icon; timerStateChanged swaps its drawable between a running-timer image
     * and the plain tasks image.
     */
    @BindView(R.id.steps)
    ImageView steps;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.header)
    XHeaderView header;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.toolTip)
    BubbleView toolTip;
    /**
     * Created in onCreate only when shouldShowAppliance() holds, so it stays null in landscape or
     * when the meal has no cook program; drawer code checks it for null in many places.
     */
    ApplianceDrawer applianceDrawer;
    public static final String RICH_NOTIFICATION_TAG = "RICH_NOTIFICATION_TAG";

    /**
     * Internal codes for the oven error dialogs; showCookingErrorDialog(String) maps exception
     * names from the server to these, and showCookingErrorDialog(int) picks the dialog and its
     * shown-once flag from them.
     */
    private static final int OVEN_OFF_ERROR = 5;
    private static final int MODE_CHANGE_ERROR = 4;
    private static final int TIME_CHANGE_ERROR = 3;
    private static final int TEMPERATURE_CHANGE_ERROR = 2;
    private static final int WATER_TANK_ERROR = 1;

    /**
     * Same value that steps() passes as a literal to startActivityForResult; onActivityResult does
     * not compare the request code.
     */
    private static final int REQUEST_CODE = 3324;

    public static final String COOK_NOTIFICATION_TAG = "COOK_NOTIFICATION_TAG";
    public static final String TIMER_NOTIFICATION_TAG = "timer_notification";
    public static final String CONNECTED_COOK = "CONNECTED_COOK";

    public static final String STEP_NUM = "step_num";

    /**
     * COOK_NOTIFICATION_TAG with this id is the pair cancelled in onResume on platforms before
     * Android M, where active notifications cannot be listed.
     */
    public static final int COOK_NOTIFICATION_ID = 1000;
    public static final int TIMER_NOTIFICATION_ID = 1001;

    public static final int PERMISSIONS_SHARE_OVEN_IMAGE = 454;
    /**
     * Per-kind guards so each oven error dialog opens at most once for this activity instance;
     * they are not written to the saved instance state, so a recreated activity can show them
     * again.
     */
    public boolean waterTankErrorShown = false;
    public boolean tempChangeErrorShown = false;
    public boolean modeChangeErrorShown = false;
    public boolean ovenOffErrorShown = false;
    public boolean timeChangeErrorShown = false;

    private int requests;
    /**
     * Configuration orientation read once in onCreate; every portrait/landscape branch below tests
     * this stored value rather than querying the current configuration again.
     */
    private int orientation;

    private List<TrackContainer> tracks;

    private DetailResponse details;
    private DeviceListResponse devices;
    private CookingPagerAdapter cookingAdapter;
    public boolean isFullScreen;
    /**
     * Intent flag that, like the connected-cook category or a drawer state of 0, lets
     * onDevicesLoaded open the drawer's layer when the drawer first appears.
     */
    private boolean firstOpen;
    /**
     * Whether the drawer should be treated as open; restored from "drawer_state" and required
     * before status updates or device loading open the drawer layer.
     */
    private boolean isDrawerOpened = true;

    @Inject
    InnitApi innitApi;
    @Inject
    Logger logger;
    @Inject
    Gson gson;

    private long startTime;
    /**
     * Exit-confirmation dialog; while it is non-null showDialog will not build another, and
     * onDlgDismissed and onBackPressed reset it to null so the next request creates a fresh one.
     */
    private Dialog cancelCookDlg = null;
    /**
     * Set by canShowCookNotification to the first cook action carrying a notification when no
     * cloud cook session is active.
     */
    private CookAction currentTaskCookAction;
    /**
     * Set once the drawer layer has been opened automatically from a status update or a device
     * load, so later status updates do not open it again.
     */
    private boolean drawerMinimised = false;
    /**
     * True once the drawer has been introduced; saved as "drawer_displayed" so rotation or
     * recreation does not replay the intro animation and sound.
     */
    private boolean drawerAlreadyDisplayed = false;
    /**
     * Drawer notification flags restored from saved state or pushed in through
     * updateNotificationMap; onSaveInstanceState prefers this map over the drawer's own.
     */
    private HashMap<String, Boolean> notificationMap = null;
    /**
     * Set only after the server confirms a session for this meal (started, resumed, or next
     * sequence accepted); cookingReceiver ignores every broadcast until then.
     */
    private boolean applianceReady = false;
    private NotificationView notificationView;
    /**
     * When true, leaving full screen runs the drawer intro animation; each path that marks the
     * drawer displayed sets it back to false.
     */
    private boolean needToAnimateDrawer = false;
    private AcpWeight acpWeight;
    /**
     * Ensures the unsupported-mode dialog, raised by both shouldShowAppliance and canShowDrawer,
     * is shown at most once; saved as "unsupported_mode_displayed" across recreation.
     */
    private boolean modeNotSupportedAlreadyDisplayed = false;
    /**
     * True between onResume and onPause; together with isShowingStepAndTimers it gates the delayed
     * drawer sound so it plays only while this screen, or the steps screen launched from it, is in
     * front.
     */
    private boolean isActive = false;
    private boolean isShowingStepAndTimers = false;

    /**
     * Appliance model name from the intent; onDevicesLoaded selects the first device with this
     * model before falling back to ConnectedDeviceUtil.
     */
    private String selectedDevice;

    /**
     * Releases a forced orientation once the device is held near upright; enabled at the end of
     * onCreate and disabled in onDestroy.
     */
    OrientationEventListener listener;
    /**
     * Remote-enable failure dialog, kept so onResume can dismiss it when the user returns to this
     * screen.
     */
    private Dialog dialog = null;
    /**
     * SystemClock.elapsedRealtime of the last accepted back press, used to ignore presses within
     * one second of it.
     */
    private long mLastClickTime;
    public boolean isApplianceDrawerOpen = false;
    /**
     * Called without a null check each time the drawer becomes visible, so setListener must have
     * been called before the drawer can appear.
     */
    private ApplianceDrawerVisibilityListener applianceDrawerVisibilityListener;

    /**
     * Notified through readyToEatAction whenever the drawer is shown collapsed or finishes its
     * intro.
     */
    public interface ApplianceDrawerVisibilityListener {
        void readyToEatAction();
    }

    /**
     * Resolves the meal, builds the pages and the drawer, and fires the cook-session lookup; if no
     * meal details can be found in the intent or in prefs, the activity finishes without building
     * any page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);

        // Incoming extras are optional: a relaunch without "details" falls back entirely to the
        // cooking state persisted in prefs.
        details = (DetailResponse) getIntent().getSerializableExtra("details");
        acpWeight = (AcpWeight) getIntent().getSerializableExtra("acpWeight");
        isFullScreen = getIntent().getBooleanExtra("full_screen", false);
        firstOpen = getIntent().getBooleanExtra("first_open", false);
        selectedDevice = getIntent().getStringExtra("selected_device_model");
        orientation = getResources().getConfiguration().orientation;

        setContentView(R.layout.activity_new_cooking);

        setupProgress();
        notificationView = NotificationView.setup(this);

        ButterKnife.bind(this);

        if (details != null) {
            Meal _details = prefs.getCookingState().getDetails();
            // A different meal URI, or no stored meal, replaces the whole persisted state with
            // this meal and its weight; the same URI keeps the weight already stored and ignores
            // the intent's weight.
            if (_details == null || !_details.getUri().equals(details.getUri())) {
                // A missing weight becomes a default AcpWeight, so the saved state carries a
                // weight object.
                if (acpWeight == null) {
                    acpWeight = new AcpWeight();
                }
                prefs.saveCookingState(new CookingState().setDetails(details).setAcpWeight(acpWeight));
            } else {
                acpWeight = prefs.getCookingState().getAcpWeight();
            }
        } else {
            details = prefs.getCookingState().getDetails();
            acpWeight = prefs.getCookingState().getAcpWeight();
        }

        // Also null when the intent lacked details and prefs held no meal; finish() then skips all
        // page setup, though the orientation listener below is still created.
        if (details == null) {
            finish();
        } else {
            int step_num = -1;

            // After recreation the page comes from the saved active task index; on a fresh launch
            // it comes from the STEP_NUM extra, where -1 means no explicit page.
            if (savedInstanceState != null) {
                drawerAlreadyDisplayed = savedInstanceState.getBoolean("drawer_displayed", false);
                notificationMap = (HashMap<String, Boolean>) savedInstanceState.getSerializable("notification_map");
                isDrawerOpened = savedInstanceState.getBoolean("drawer_state");
                modeNotSupportedAlreadyDisplayed = savedInstanceState.getBoolean("unsupported_mode_displayed");
                step_num = prefs.getActiveMealTaskIndex();
            } else {
                step_num = getIntent().getIntExtra(STEP_NUM, -1);
            }

            if (shouldShowAppliance()) {
                // The third argument tells the drawer whether it is being rebuilt from saved
                // state.
                applianceDrawer = new ApplianceDrawer(this, details.getCook_program(), savedInstanceState != null);
                root.addView(applianceDrawer);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) applianceDrawer.getLayoutParams();
                params.setMargins(0, DisplayUtil.dp(80), 0, 0);

                // Added hidden and offset 80dp from the top; it only becomes visible later through
                // onDevicesLoaded, toggleFullScreen or showDrawerWithAnimation once a device is
                // selected.
                applianceDrawer.setVisibility(View.GONE);
                applianceDrawer.setInnitApi(innitApi);

                // A map restored from saved state is handed to the new drawer so its notification
                // flags survive recreation.
                if (notificationMap != null) {
                    applianceDrawer.setNotificationMap(notificationMap);
                }
            }

            requests = 0;

            tracks = details.getTrackContainers();

            startTime = System.currentTimeMillis();

            try {
                cacheMealTrackVideos();
            } catch (Exception e) {
                e.printStackTrace();
                logger.error("Error populating video cache: " + e.getMessage());
            }

            // In landscape no drawer view exists, so when the drawer may show and has not been
            // introduced yet, only the status sound is played after one second and the drawer is
            // marked displayed.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                header.setVisibility(View.GONE);
                if (canShowDrawer() && !drawerAlreadyDisplayed) {

                    new Handler().postDelayed(() -> playOvenStatusSound(), 1000);

                    drawerAlreadyDisplayed = true;
                    needToAnimateDrawer = false;

                }
            }

            // The adapter is kept in cookingAdapter because drawer code later loops over its
            // registered fragments.
            viewPager.setAdapter(cookingAdapter = new CookingPagerAdapter(getFragmentManagerInstance(), details));
            // An offscreen limit equal to the track count keeps neighbouring task pages alive, so
            // loops over getRegisteredFragmentAt can reach pages that are not on screen.
            viewPager.setOffscreenPageLimit(tracks.size());
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {

                    // The final page is excluded: with 6 pages, positions 0 to 4 update the active
                    // and highest-viewed task indices, but position 5 leaves them unchanged,
                    // matching getTotalStepCount's count minus one.
                    if (position < viewPager.getAdapter().getCount() - 1) {
                        prefs.setActiveMealTaskIndex(position);

                        if (prefs.getHighestViewedTask() < position) {
                            prefs.setHighestViewedTask(position);
                        }
                    }

                    // Every page change, including one to the final page, is passed on through
                    // sendMessage with the current index.
                    sendMessage(viewPager.getCurrentItem());

                    // In portrait outside full screen the drawer can be introduced with animation;
                    // otherwise only the first-time sound is played and the drawer is marked
                    // displayed, so the animation is not replayed later.
                    if (!isFullScreen && orientation == Configuration.ORIENTATION_PORTRAIT) {
                        showDrawerIfNeed(false);
                    } else if (canShowDrawer() && !drawerAlreadyDisplayed) {

                        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            new Handler().postDelayed(() -> playOvenStatusSound(), 1000);
                        } else {
                            playDrawerVisibleNotificationSound();
                        }

                        drawerAlreadyDisplayed = true;
                        needToAnimateDrawer = false;
                    }
                }
            });

            // Copied into an effectively final local so the lambda can capture it; the jump
            // happens one second later, and goToPage ignores -1.
            int finalStep_num = step_num;
            viewPager.postDelayed(() -> goToPage(finalStep_num), 1000);

            try {
                // Resuming a meal task restores that page at once and logs a view for it. With no
                // stored index (-1), or one beyond the page count, the mealExit and mealComplete
                // timings are started and the first task is logged. Any exception here, such as
                // tracks.get(0) on an empty track list, is only logged.
                if (prefs.getActiveMealTaskIndex() > -1 && viewPager.getAdapter().getCount() > prefs.getActiveMealTaskIndex()) {
                    int mealTaskIndex = prefs.getActiveMealTaskIndex();
                    viewPager.setCurrentItem(mealTaskIndex, true);
                    viewPager.post(() -> sendPageMessage(mealTaskIndex));
                    AnalyticsUtil.trackEvent("mealTaskView", "subtitle", tracks.get(mealTaskIndex).getSubtitle(), "task", tracks.get(mealTaskIndex).getUri(), "uri", details.getUri());
                } else {
                    AnalyticsUtil.timeEvent("mealExit");
                    AnalyticsUtil.timeEvent("mealComplete");

                    AnalyticsUtil.trackEvent("mealTaskView", "subtitle", tracks.get(0).getSubtitle(), "task", tracks.get(0).getUri(), "uri", details.getUri());
                }

            } catch (Exception e) {
                logger.error("Error resuming current meal task: " + e.getMessage());
                e.printStackTrace();
            }


            // Tapping the header's close control opens the same exit confirmation as the back
            // button.
            header.x.setOnClickListener(this::onHeaderClick);

            header.setText(details.getName());

            // Checks the user's cook sessions to resume or stop a cloud cook left running; errors
            // are ignored.
            innitApi.getCookSession(prefs.getAuthToken())
                    .subscribe(cookSessions -> this.onCookSessionLoaded(cookSessions), er -> {
                    });
        }

        listener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {

                // Angles are in degrees, with 0 at natural upright. Readings above 340 or below
                // 30, for example 350 or 10, release any forced orientation so the sensor decides
                // again, while 90 or 270 leave it in place. OrientationEventListener also reports
                // -1 when the device lies flat, which passes the below-30 test too.
                if ((orientation > 340) || (orientation < 30)) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        };
        listener.enable();
    }

    /**
     * Negative positions, such as the -1 default for a missing STEP_NUM, leave the pager where it
     * is.
     */
    private void goToPage(int position) {
        if (position >= 0) {
            viewPager.setCurrentItem(position);
        }
    }

    private void sendPageMessage(Integer pageNum) {
        sendMessage(pageNum);
    }

    private void onHeaderClick(View x) {
        showDialog();
    }

    /**
     * Only the first session in the list is examined; one without an end time that still carries
     * notifications is treated as live. If its first notification belongs to this meal, the drawer
     * resumes monitoring in state 1; otherwise the other meal's program is stopped, and the drawer
     * moves to state 0 once the stop succeeds.
     */
    private void onCookSessionLoaded(List<CookSession> cookSessions) {
        CookSession cookSession = cookSessions.get(0);

        if (cookSession.getEndTime() == null && cookSession.getClientState() != null && cookSession.getClientState().notifications != null && cookSession.getClientState().notifications.size() > 0 && applianceDrawer != null) {
            // Stored before branching so that stopProgram below has a session id to send the stop
            // request for.
            prefs.setActiveCloudCookSessionId((int) cookSession.getId());

            if (cookSession.getClientState().notifications.get(0).meal_uri.equals(details.getUri())) {
                applianceReady = true;
                applianceDrawer.setState(1);
                connectToMonitor();
            } else {
                stopProgram(0);
            }
        }
    }

    /**
     * Result from StepsAndTimers: a "page" extra of 0 or more jumps there without animation and
     * asks the pages to scroll to the top; the request code is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            int page = data.getIntExtra("page", -1);

            if (page >= 0) {
                viewPager.setCurrentItem(page, false);
                sendMessage("scroll_to_top");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Presses less than a second apart are dropped: a press at 5000 ms after one at 4400 ms is
        // ignored and does not update the timestamp.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // In portrait, back leaves full screen first and otherwise asks whether to quit; in
        // landscape, back forces portrait, which the orientation listener later releases.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isFullScreen) {
                toggleFullScreen(false);
            } else {
                // Cleared so that showDialog builds a new dialog rather than skipping because an
                // old one is still referenced.
                cancelCookDlg = null;
                showDialog();
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (listener != null) {
            listener.disable();
        }
    }

    /**
     * Marks the steps screen as showing, so the delayed drawer sound may still play while this
     * activity is paused behind it.
     */
    @OnClick(R.id.steps_button)
    public void steps() {
        isShowingStepAndTimers = true;

        startActivityForResult(new Intent(NewCooking.this, StepsAndTimers.class)
                .putExtra("details", details), 3324);
    }

    /**
     * Rebuilds what onPause tears down and refreshes state that may have changed while paused: the
     * session check, timer icon, drawer listener, device list, monitoring connection, receivers
     * and cook notifications.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //
        // If there is a stale cloud cook session clean it
        //
        if (prefs.getActiveCloudCookSessionId() > 0) {
            // Looks up the stored session; if the server reports it ended, the drawer is told
            // cooking is over.
            innitApi.getCookSession(prefs.getAuthToken(), prefs.getActiveCloudCookSessionId())
                    .subscribe(cookSession -> this.onCookSessionEnded(cookSession), er -> this.onCookSessionError(er));
        }

        //
        // Close the remote enable error dialog if showing
        //
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Timers may have changed while the activity was paused, so the icon is refreshed.
        timerStateChanged();

        if (applianceDrawer != null) {
            // Drawer actions route through handleDrawerAction; the listener is set again on each
            // resume.
            applianceDrawer.setListener(this::handleDrawerAction);
        }

        // Loading devices is what first reveals the drawer, through onDevicesLoaded.
        getDevices();

        //
        // Attempt to connect to cloud cook status if we have a valid session id
        //
        if (prefs.getActiveCloudCookSessionId() > 0) {
            // connectToMonitor does nothing if the status service is already running, so repeated
            // resumes do not start it again.
            connectToMonitor();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(R.string.intent_action_cooking_status_update));
        intentFilter.addAction(getString(R.string.intent_action_cooking_notification));

        // Registered here and unregistered in onPause; the two must stay paired, because
        // unregisterReceiver throws for a receiver that is not registered.
        registerReceiver(cookingReceiver, intentFilter);

        IntentFilter networkFilter = new IntentFilter();
        // Connectivity changes start or stop the status service through networkReceiver.
        networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        registerReceiver(networkReceiver, networkFilter);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Clear the notification when resuming cooking activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarNotification[] activeNotifications = mNotificationManager.getActiveNotifications();

            for (StatusBarNotification notification : activeNotifications) {

                // Only notifications posted with COOK_NOTIFICATION_TAG are removed; timer
                // notifications under TIMER_NOTIFICATION_TAG stay.
                if (notification.getTag() != null && notification.getTag().equals(NewCooking.COOK_NOTIFICATION_TAG)) {
                    mNotificationManager.cancel(notification.getTag(), notification.getId());
                }
            }

        } else {
            mNotificationManager.cancel(COOK_NOTIFICATION_TAG, COOK_NOTIFICATION_ID);
        }

        // Marks the screen as in front and clears the steps-screen flag that steps() set.
        isActive = true;
        isShowingStepAndTimers = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Matches the registrations in onResume; while paused, status updates and connectivity
        // changes are not received here.
        unregisterReceiver(cookingReceiver);
        unregisterReceiver(networkReceiver);

        isActive = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("drawer_displayed", drawerAlreadyDisplayed);
        outState.putBoolean("unsupported_mode_displayed", modeNotSupportedAlreadyDisplayed);
        // In portrait with a drawer, the drawer's live open state is saved; otherwise the last
        // stored flag is kept.
        outState.putBoolean("drawer_state", applianceDrawer != null && orientation == Configuration.ORIENTATION_PORTRAIT ? applianceDrawer.isOpened() : isDrawerOpened);

        // A map received through updateNotificationMap wins; otherwise the drawer's current map is
        // saved, and nothing is saved when neither exists.
        if (notificationMap != null) {
            outState.putSerializable("notification_map", notificationMap);
        } else if (applianceDrawer != null) {
            outState.putSerializable("notification_map", applianceDrawer.getNotificationMap());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the oven-image share request is handled, and the image is shared only when the
        // first permission was granted.
        if (requestCode == PERMISSIONS_SHARE_OVEN_IMAGE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                applianceDrawer.shareImage();
            }
        }
    }

    public void updateNotificationMap(HashMap<String, Boolean> notificationMap) {
        this.notificationMap = notificationMap;
    }

    /**
     * Shows the running-timer icon when any saved timer has time left: timers with 0 and 120
     * remaining give the running icon, while an empty list or all zeros give the tasks icon. Null
     * entries are skipped.
     */
    public void timerStateChanged() {

        boolean expired = true;

        for (TimerData timerData : prefs.getCookingState().getTimers()) {
            if (timerData != null && timerData.remainingTime() > 0) {
                expired = false;
                break;
            }
        }

        if (!expired) {
            steps.setImageDrawable(getResources().getDrawable(R.drawable.timer_running));
        } else {
            steps.setImageDrawable(getResources().getDrawable(R.drawable.ic_cooking_tasks));
        }
    }

    /**
     * Shows an in-app banner for the started timer; the empty click listener makes taps on it do
     * nothing.
     */
    public void timerStarted(TrackContainer trackContainer) {
        notificationView.timerStarted(trackContainer.getThumbnail_image(), trackContainer.getTitle());
        notificationView.notification.setOnClickListener(view -> {
        });
    }

    /**
     * Tapping the done banner jumps the pager to the timer's task page, taskNum.
     */
    public void timerDone(TrackContainer trackContainer, int taskNum) {
        notificationView.timerDone(trackContainer.getThumbnail_image(), trackContainer.getTitle());
        notificationView.subscribe(notification -> {
            onTimerNotificationSelected(taskNum, notification);
        });
    }

    public void timerStopped(TrackContainer trackContainer) {
        notificationView.timerStopped(trackContainer.getThumbnail_image(), trackContainer.getTitle());
        notificationView.notification.setOnClickListener(view -> {
        });
    }

    private void onTimerNotificationSelected(int taskNum, DisplayNotificationData notification) {
        viewPager.setCurrentItem(taskNum, true);
    }

    /**
     * Only portrait supports full screen; in landscape the call forces portrait instead, changing
     * nothing else apart from isFullScreen.
     */
    public void toggleFullScreen(boolean fs) {
        isFullScreen = fs;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            // Entering full screen hides the header, drawer and tooltip. A drawer that would now
            // appear for the first time only gets its sound and is marked displayed, so on exit it
            // simply reappears collapsed.
            if (fs) {
                header.setVisibility(View.GONE);

                if (applianceDrawer != null) {
                    applianceDrawer.setVisibility(View.GONE);
                }

                toolTip.setVisibility(View.GONE);

                if (canShowDrawer() && !drawerAlreadyDisplayed) {
                    drawerAlreadyDisplayed = true;
                    needToAnimateDrawer = false;

                    playDrawerVisibleNotificationSound();
                }

            } else {
                header.setVisibility(View.VISIBLE);

                // Leaving full screen either runs the pending intro animation or, if the drawer
                // was already introduced, shows it collapsed without animation and may show the
                // tip after one second.
                if (needToAnimateDrawer) {
                    showDrawerWithAnimation();
                    needToAnimateDrawer = false;
                } else if (shouldShowAppliance() && prefs.getSelectedDevice() != null && drawerAlreadyDisplayed) {
                    isApplianceDrawerOpen = true;
                    applianceDrawer.setVisibility(View.VISIBLE);
                    applianceDrawer.closeLayer(false);

                    if (prefs.shouldShowDrawerTip()) {
                        new Handler().postDelayed(() -> {
                            showToolTip();
                        }, 1000);
                    }
                    applianceDrawerVisibilityListener.readyToEatAction();
                }

            }
            // Pages learn of the change and of the current index.
            sendMessage("toggle_full_screen");
            sendMessage(viewPager.getCurrentItem());
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Moves one page forward with animation; on the last page nothing happens.
     */
    public void nextVideo() {
        if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    public void previousVideo() {
        if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        }
    }

    /**
     * Posts a MEAL_COOKED event for this meal, records completion analytics, stops any cloud cook
     * with drawer state 9 as its target, clears the persisted cooking state and closes with
     * RESULT_OK. The activity finishes before the server replies; the success callback then
     * refreshes the meals-completed count and sends the "recently_cooked" broadcast.
     */
    public void readyToEat() {
        innitApi.addEvent(prefs.getAuthToken(), new EventsListRequest(new InnitEventRequest(details.getUri(), "MEAL_COOKED")))
                .subscribe(result -> this.onReadyToEatSuccess(result), error -> this.onReadyToEatFailure(error));

        trackMealComplete();
        stopProgram();

        prefs.clearCookingState();
        prefs.setShowTimeExtension(true);

        setResult(RESULT_OK);
        finish();
    }

    /**
     * Sets the slide-down exit animation, then finishes with the given result code.
     */
    public void finishWithResult(int code) {
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);

        setResult(code);
        finish();
    }

    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    /**
     * The pager's last page is not counted as a step, so 6 pages give 5.
     */
    public int getTotalStepCount() {
        return viewPager.getAdapter().getCount() - 1;
    }

    /**
     * Gives "Name Subtitle" joined by a single space, or the name alone when there is no subtitle.
     */
    public String getMealName() {
        if (details.getSubtitle() != null) {
            return details.getName().concat(" ").concat(details.getSubtitle());
        } else {
            return details.getName();
        }
    }

    /**
     * Logs a mealExit event: "resume", where the user stayed, sends only timing, while "quit" adds
     * task progress and a time bucket. Other action strings log nothing.
     */
    private void trackMealExit(String action) {

        if (action.equalsIgnoreCase("resume")) {
            double elapsedTime = AnalyticsUtil.eventElapsedTime("mealExit");
            int totalTime = TextUtil.getTotalTimeSeconds(details.getTotalTime());

            try {
                JSONObject numbers = new JSONObject();
                numbers.put("action", action);
                numbers.put("uri", details.getUri());
                numbers.put("elapsedTime", elapsedTime);
                numbers.put("totalTime", totalTime);

                AnalyticsUtil.trackEvent("mealExit", numbers);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (action.equalsIgnoreCase("quit")) {

            // -1 means no task page was recorded yet, so it is counted as the first task.
            int currentTask = prefs.getActiveMealTaskIndex();

            if (currentTask < 0) {
                currentTask = 0;
            }

            double elapsedTime = AnalyticsUtil.eventElapsedTime("mealExit");
            int totalTime = TextUtil.getTotalTimeSeconds(details.getTotalTime());

            // Ratio of elapsedTime to the meal's total time in seconds, as a percent: 900 against
            // 1800 gives 50. With a total of 0 the result is infinite or NaN, which JSONObject.put
            // rejects, so the catch below drops the event.
            double percentageSpentInCookMode = elapsedTime / totalTime * 100;

            // Share of tasks reached, from the highest viewed index: highest 2 with 6 tracks gives
            // (3 / 6) * 100 = 50.
            double percentageOfTasksViewed = ((double) (prefs.getHighestViewedTask() + 1) / (double) tracks.size()) * 100;

            try {
                String percentSpentString;

                // Buckets: 45 gives "Between 30% and 60%", 80 gives "Greater than 60%" and 120
                // gives "Over 100%"; exactly 100 falls into "Greater than 60%".
                if (percentageSpentInCookMode < 30) {
                    percentSpentString = "Less than 30%";
                } else if (percentageSpentInCookMode < 60 && percentageSpentInCookMode >= 30) {
                    percentSpentString = "Between 30% and 60%";
                } else if (percentageSpentInCookMode > 100) {
                    percentSpentString = "Over 100%";
                } else {
                    percentSpentString = "Greater than 60%";
                }

                JSONObject numbers = new JSONObject();
                numbers.put("action", action);
                numbers.put("percentageOfTasksViewed", percentageOfTasksViewed);
                numbers.put("taskNumber", currentTask + 1);
                numbers.put("highestTaskViewed", prefs.getHighestViewedTask() + 1);
                numbers.put("percentageSpentInCookMode", percentageSpentInCookMode);
                numbers.put("taskUri", tracks.get(currentTask).getUri());
                numbers.put("name", percentSpentString);
                numbers.put("taskName", tracks.get(currentTask).getSubtitle());
                numbers.put("uri", details.getUri());
                numbers.put("elapsedTime", elapsedTime);
                numbers.put("totalTime", totalTime);

                AnalyticsUtil.trackEvent("mealExit", numbers);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void trackMealComplete() {

        // Same name format as getMealName.
        String name = details.getSubtitle() == null ? details.getName() : details.getName() + " " + details.getSubtitle();

        double elapsedTime = AnalyticsUtil.eventElapsedTime("mealComplete");
        int totalTime = TextUtil.getTotalTimeSeconds(details.getTotalTime());

        // Same percentage as in trackMealExit, but measured from the mealComplete timing.
        double percentageSpentInCookMode = elapsedTime / totalTime * 100;

        try {
            JSONObject numbers = new JSONObject();
            numbers.put("name", name);
            numbers.put("percentageSpentInCookMode", percentageSpentInCookMode);
            numbers.put("uri", details.getUri());
            numbers.put("elapsedTime", elapsedTime);
            numbers.put("totalTime", totalTime);
            AnalyticsUtil.trackEvent("mealComplete", numbers);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the status socket target for one session: id 42 gives path
     * "/v1/cook/cloud-cook/42/status" on the active environment host, with the auth token sent as
     * the Authorization header.
     */
    public WebSocketConnectionInfo getCloudCookWebSocketConnectionInfo(int cloudCookSessionId) {
        Map<String, String> headerInfo = new HashMap<>();
        headerInfo.put("Authorization", prefs.getAuthToken());
        return new WebSocketConnectionInfo(prefs.getActiveEnvironmentHostname(), String.format("/v1/cook/cloud-cook/%d/status", cloudCookSessionId), headerInfo);
    }

    /**
     * Acts only when the session has an end time and a cook sequence is recorded as active; the
     * drawer's onCookingEnd is then called.
     */
    private void onCookSessionEnded(CookSession response) {
        if (response.getEndTime() != null && prefs.getActiveCookSequenceID() > 0) {
            if (applianceDrawer != null) {
                applianceDrawer.onCookingEnd();
            }
        }
    }

    private void onCookSessionError(Throwable throwable) {
        logger.error("Error getting cloud cook session record from API onResume");
    }

    /**
     * Starts StatusWebSocketService for the stored session unless it is already running; without a
     * positive session id it only logs a warning.
     */
    public void connectToMonitor() {
        if (!isStatusServiceRunning()) {
            if (prefs.getActiveCloudCookSessionId() > 0) {
                logger.info("Cook session id exists, initializing monitor");

                Intent intent = StatusWebSocketService.getLaunchIntent(getApplicationContext(), getCloudCookWebSocketConnectionInfo(prefs.getActiveCloudCookSessionId()));
                startService(intent);
            } else {
                logger.warn("Warning: Unknown cloud cook session id, not connecting to status");
            }
        }
    }

    /**
     * Stops the status service if it is running; connectToMonitor can start it again on the next
     * resume or connectivity change.
     */
    public void disconnectFromMonitor() {
        if (isStatusServiceRunning()) {
            Intent mIntent = new Intent(getApplicationContext(), StatusWebSocketService.class);
            stopService(mIntent);
        }
    }

    /**
     * On each connectivity broadcast, reconnects the status service when online and stops it when
     * offline.
     */
    BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (isConnectedToInternet()) {
                NewCooking.this.connectToMonitor();
            } else {
                NewCooking.this.disconnectFromMonitor();
            }
        }
    };

    /**
     * Handles status updates and cooking notifications sent as broadcasts; nothing is processed
     * until a drawer exists and the server has confirmed a session for this meal.
     */
    BroadcastReceiver cookingReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (applianceDrawer == null || !applianceReady) {
                return;
            }

            // The "message" extra is first read as a CookProgramStatus; any exception, whether
            // from parsing or from the drawer applying it, makes the same message be read as a
            // CookErrorEvent instead.
            if (intent.getAction() != null && intent.getAction().equals(getString(R.string.intent_action_cooking_status_update))) {
                try {
                    String statusUpdate = intent.getExtras().getString("message");
                    Type type = new TypeToken<CookProgramStatus>() {
                    }.getType();
                    CookProgramStatus status = gson.fromJson(statusUpdate, type);

                    applianceDrawer.setStatus(status);

                    // The drawer layer is opened without animation at most once, and only when the
                    // user left the drawer open and its state is 6, 0 or 5.
                    if (!drawerMinimised && isDrawerOpened && (applianceDrawer.state == 6 ||
                            applianceDrawer.state == 0 ||
                            applianceDrawer.state == 5)) {
                        applianceDrawer.openLayer(false);
                        drawerMinimised = true;
                    }
                } catch (Exception e) {
                    try {
                        String statusUpdate = intent.getExtras().getString("message");
                        Type type = new TypeToken<CookErrorEvent>() {
                        }.getType();
                        CookErrorEvent cookErrorEvent = gson.fromJson(statusUpdate, type);

                        if (cookErrorEvent != null && cookErrorEvent.exception != null) {
                            showCookingErrorDialog(cookErrorEvent.exception);
                        }
                    } catch (Exception ex) {
                        // The log line reports the first parse failure's message, while the stack
                        // trace printed is that of the second attempt.
                        logger.error("Error parsing cooking websocket status " + e.getMessage());
                        ex.printStackTrace();
                    }
                }
            } else if (intent.getAction() != null && intent.getAction().equals(getString(R.string.intent_action_cooking_notification))) {
                // The notification itself is read from prefs by handleCookingPushNotification;
                // afterwards the drawer refreshes and opens its layer with animation.
                handleCookingPushNotification();
                if (applianceDrawer != null) {
                    applianceDrawer.updateUI();
                    applianceDrawer.openLayer(true);
                }
            }
        }
    };

    /**
     * Acts only when the stored notification belongs to the active session: cookProgramEnded stops
     * the status service and manualIntervention shows the oven error dialog for its error code,
     * while other events are ignored. A missing stored notification throws inside the try and is
     * only logged.
     */
    private void handleCookingPushNotification() {

        try {

            CookingNotificationData cookingNotificationData = prefs.getActiveCloudCookNotification();

            if (cookingNotificationData.cook_session_id == prefs.getActiveCloudCookSessionId()) {
                logger.debug("Received cooking notification with cook session id= " + cookingNotificationData.cook_session_id + ", displaying in-app notification");

                switch (cookingNotificationData.event) {
                    case "cookProgramEnded":
                        disconnectFromMonitor();
                        break;

                    case "manualIntervention":
                        showCookingErrorDialog(cookingNotificationData.cook_error_code);
                        break;

                    default:
                        break;
                }

            } else {
                logger.error("Received cooking notification with cook session id= " + cookingNotificationData.cook_session_id + ", but was expecting id= " + prefs.getActiveCloudCookSessionId());
            }

        } catch (Exception e) {
            logger.error("Error parsing cooking notification message " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Scans every running service for StatusWebSocketService by class name; the loop does not stop
     * early, but the result is the same.
     */
    private boolean isStatusServiceRunning() {
        boolean serviceRunning = false;

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo runningServiceInfo : am.getRunningServices(Integer.MAX_VALUE)) {
            if (StatusWebSocketService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                serviceRunning = true;
            }
        }
        return serviceRunning;
    }

    /**
     * Returns 0 when no drawer exists, as in landscape or for meals without a cook program.
     */
    public int getApplianceDrawerHeight() {
        if (applianceDrawer != null) {
            return applianceDrawer.getHeaderHeight();
        }

        return 0;
    }

    private void playOvenStatusSound() {
        NotificationSound.play(getApplicationContext(), "oven_status_changed");
    }

    /**
     * The analytics event is sent at once; the sound is deferred one second and rechecked then.
     */
    private void playDrawerVisibleNotificationSound() {
        applianceDrawer.postDelayed(() -> playDrawerSoundIfActive(), 1000);
        AnalyticsUtil.trackEvent("inAppNotification", "action", "shown");
    }

    /**
     * Plays only if the drawer is still in state 0 and this screen or the steps screen is in
     * front; a drawer that changed state, or a screen that went to the background within that
     * second, stays silent.
     */
    private void playDrawerSoundIfActive() {
        if (applianceDrawer.state == 0 && (isActive || isShowingStepAndTimers)) {
            NotificationSound.play(this, "oven_status_changed");
        }
    }

    private void showToolTip() {
        toolTip.setText(getResources().getString(R.string.Tap_to_continue));
        toolTip.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the tip only once prefs say it need not be shown any more, so a tip still due stays
     * visible.
     */
    private void hideToolTipIfSeen() {
        if (!prefs.shouldShowDrawerTip()) {
            toolTip.setVisibility(View.GONE);
        }
    }

    /**
     * Skipped entirely when offline; the idling-resource increment here is paired with the
     * decrement in onDevicesLoaded so UI tests wait for the response.
     */
    private void getDevices() {
        if (!isOffline()) {
            EspressoIdlingResource.increment();

            innitApi.getDevices(prefs.getAuthToken()).subscribe(response -> this.onDevicesLoaded(response),
                    er -> this.onDevicesLoadFailure(er));
        }
    }

    /**
     * Dismissing the failure dialog closes the activity with RESULT_CANCELED.
     */
    private void onDevicesLoadFailure(Throwable throwable) {

        displayNetworkErrDlgIfNecessary(view -> {
            this.onNetworkErrorDismissed(view);
        });
    }

    /**
     * Saves the device list and selects a device. When a device is selected and a portrait drawer
     * exists but is hidden outside full screen, it then reveals the drawer.
     */
    private void onDevicesLoaded(DeviceListResponse response) {
        EspressoIdlingResource.decrement();

        devices = response;
        prefs.saveDevices(response.results);

        boolean result = false;

        // A model from the intent picks the first device of that model; otherwise, or when no
        // device matches, ConnectedDeviceUtil picks one from the list.
        if (selectedDevice != null) {
            for (Device device : devices.results.devices) {
                if (device.model.equals(selectedDevice)) {
                    prefs.setSelectedDevice(device);
                    result = true;
                    break;
                }
            }
        }

        if (!result && devices != null && devices.results != null && devices.results.devices != null) {
            ConnectedDeviceUtil.setSelectedApplianceFromDevicesResponse(devices.results.devices, prefs);
        }

        if (prefs.getSelectedDevice() != null && applianceDrawer != null && applianceDrawer.getVisibility() == View.GONE && !isFullScreen) {
            // The layer opens without animation, and only once, for a connected-cook launch, a
            // first open or a drawer in state 0, provided the user left the drawer open and the
            // tip is no longer due.
            if ((CONNECTED_COOK.equals(getIntent().getStringExtra("category")) || firstOpen || applianceDrawer.state == 0) && isDrawerOpened && !prefs.shouldShowDrawerTip()) {
                applianceDrawer.openLayer(false);
                drawerMinimised = true;
            }

            // An already-introduced drawer reappears collapsed without replaying the intro; page
            // fragments are told its header height only after layout, hence the post.
            if (drawerAlreadyDisplayed) {
                isApplianceDrawerOpen = true;
                applianceDrawer.setVisibility(View.VISIBLE);

                // While an intro animation is still pending, the layer is not closed here.
                if (!needToAnimateDrawer) {
                    applianceDrawer.closeLayer(false);
                }

                applianceDrawer.post(() -> updateStepFragmentsForDrawer());
                applianceDrawerVisibilityListener.readyToEatAction();
            } else {
                // On first appearance, the intro runs after two seconds if showDrawerIfNeed finds
                // the drawer may show.
                showDrawerIfNeed(true);
            }
        }
    }

    public void setListener(ApplianceDrawerVisibilityListener applianceDrawerVisibilityListener) {
        this.applianceDrawerVisibilityListener = applianceDrawerVisibilityListener;
    }

    /**
     * Tells each page how tall the drawer header is; every registered fragment must be a
     * StepFragment and present for the cast and call to succeed.
     */
    private void updateStepFragmentsForDrawer() {
        for (int i = 0; i < cookingAdapter.getCount(); i++) {
            ((StepFragment) cookingAdapter.getRegisteredFragmentAt(i)).onDrawerVisible(applianceDrawer.getHeaderHeight());
        }
    }

    private void cacheMealTrackVideos() {
    }

    /**
     * A meal without a cook program counts as supported, so the unsupported-mode dialog is not
     * shown for it.
     */
    private boolean modeIsSupported() {
        return details.isCompatibleWithUserDefaultAppliance() || details.getCook_program() == null;
    }

    /**
     * Sends the cook program id and version, the selected device id and the meal's cook actions to
     * start a cloud cook; it needs a cook program, a selected device and a push device in prefs.
     */
    private void startCook() {
        ClientStateList clientStateList = new ClientStateList(details.getUri(), details.getCook_program().getCookActions());
        CloudCookRequest request = new CloudCookRequest(details.getCook_program().getCook_program_id(),
                details.getCook_program().getCook_program_version(),
                prefs.getSelectedDevice().id,
                clientStateList);

        // -1 marks an unset weight; a weight of 500 is sent as cook input "weight" = 500.
        if (acpWeight != null && acpWeight.getWeight() != -1) {
            logger.info(String.format("Setting acp weight: %d", acpWeight.getWeight()));
            request.addCookInput("weight", acpWeight.getWeight());
        }

        // Balanced by the decrement in onStartCookSuccess or onStartCookFailure.
        EspressoIdlingResource.increment();
        innitApi.startCloudCook(prefs.getAuthToken(), prefs.getPushDevice().getId(), request).subscribe(response -> this.onStartCookSuccess(response),
                er -> this.onStartCookFailure(er));
    }

    /**
     * Default stop, which leaves the drawer in state 9 once the server confirms.
     */
    private void stopProgram() {
        stopProgram(9);
    }

    /**
     * The server stop is requested only with a positive session id, but the local session id,
     * stored notification and target temperature are reset at once in every case, before any
     * reply. nextState travels through the callbacks: it is applied on success, and also on
     * failure when the server reports CANNOT_MODIFY_COMPLETED_CLOUD_COOK_SESSION.
     */
    private void stopProgram(int nextState) {
        if (prefs.getActiveCloudCookSessionId() > 0) {
            innitApi.cloudCookChange(prefs.getAuthToken(), "" + prefs.getActiveCloudCookSessionId(),
                    new CloudCookChangeRequest("stopProgram")).subscribe(result -> this.onStopProgramSuccess(nextState, result),
                    er -> this.onStopProgramFailure(nextState, er));
        }

        prefs.setActiveCloudCookSessionId(-1);
        prefs.setActiveCloudCookNotification(null);
        prefs.setCurrentTargetTemp(287.77801513671875);

        // Passes "cancel_alarm" to the pages through sendMessage.
        sendMessage("cancel_alarm");
    }

    /**
     * Asks the server to start the next sequence of the cook program for the given session, or
     * stops the program with drawer state 5 when no sequence remains and none is pending.
     */
    private void nextSequence(int cloudCookSessionId) {
        int nextSequence = prefs.getCookingState().nextSequence();

        // sequenceBeforeCallingNext holds the sequence of a request that has not yet succeeded,
        // and a retry resends it. If nextSequence() returns 3 and the call fails, the field stays
        // 3, and the next attempt sends 3 whatever nextSequence() returns then. It is cleared in
        // onNextSequenceSuccess.
        if (nextSequence != -1 || sequenceBeforeCallingNext != null) {
            AnalyticsUtil.trackEvent("notificationScreenAction", "action", "continue", "category", "cookAction", "title", "");

            if (sequenceBeforeCallingNext != null) {
                nextSequence = sequenceBeforeCallingNext;
            } else {
                sequenceBeforeCallingNext = nextSequence;
            }

            CloudCookChangeRequest request = new CloudCookChangeRequest("startSequence", nextSequence);

            innitApi.cloudCookChange(prefs.getAuthToken(), cloudCookSessionId + "", request).subscribe(result -> this.onNextSequenceSuccess(result),
                    er -> this.onNextSequenceFailure(er));
        } else {
            stopProgram(5);
        }
    }

    /**
     * STATE CHANGE HANDLERS
     */

    private void onStartCookSuccess(StartCookingResponse response) {
        // Stores the new session id, marks the appliance ready so cookingReceiver processes
        // broadcasts, and starts the status service; a null response only releases the idling
        // resource.
        EspressoIdlingResource.decrement();

        if (response != null) {
            applianceReady = true;

            logger.info("Start cook success! Cloud cook session id is " + response.session.id);
            prefs.setActiveCloudCookSessionId(response.session.id);

            connectToMonitor();
        }
    }

    /**
     * Resets the drawer to state 0 and its first instruction, and keeps the error dialog in dialog
     * so onResume can close it. Without a drawer nothing happens.
     */
    private void onStartCookFailure(Throwable throwable) {
        if (applianceDrawer != null) {
            EspressoIdlingResource.decrement();

            applianceDrawer.setState(0);

            dialog = DialogUtil.remoteEnabledUnsuccessful(this);
            applianceDrawer.setInitialInstruction();
        }
    }

    /**
     * Clears the pending sequence so the next call asks the cooking state for a fresh one, moves
     * the drawer to state 2 and removes the stored cloud cook notification.
     */
    private void onNextSequenceSuccess(Void result) {
        sequenceBeforeCallingNext = null;
        applianceDrawer.nextSequenceSuccess();
        applianceReady = true;
        applianceDrawer.setState(2);

        logger.info("Continue cook success! Cloud cook session id is " + prefs.getActiveCloudCookSessionId());

        prefs.deleteActiveCloudCookNotification();
    }

    /**
     * Reads the server's JSON error body. REMOTE_NOT_ENABLED keeps the drawer in state 2 and flags
     * remote control as off; any other code shows a generic dialog and sets state 6. A throwable
     * that is not an HttpException, or an unreadable body, lands in the catch and also sets state
     * 6.
     */
    private void onNextSequenceFailure(Throwable throwable) {
        String errorCode = null;
        String errorMessage = null;

        try {
            String responseBody = ((HttpException) throwable).response().errorBody().string();

            if (responseBody != null) {
                CookingErrorResponse response = gson.fromJson(responseBody, CookingErrorResponse.class);

                if (response != null) {
                    errorCode = response.errorCode;
                    errorMessage = response.message;

                    if (errorCode.equals("REMOTE_NOT_ENABLED")) {
                        DialogUtil.remoteEnabledUnsuccessful(this);
                        applianceDrawer.setState(2);
                        applianceDrawer.remoteNotEnabled();
                    } else {
                        logger.error("Error modifying cloud cook: " + errorMessage);
                        DialogUtil.okDialog(this, getResources().getString(R.string.error), getString(R.string.cook_mode_change_description), null);
                        applianceDrawer.setState(6);
                    }
                }
            }
        } catch (Exception e) {
            applianceDrawer.setState(6);
            logger.error("Exception parsing error response " + e.getMessage());
            DialogUtil.cookingError(this);
        }
    }

    /**
     * Applies the state chosen by the caller of stopProgram and refreshes the drawer.
     */
    private void onStopProgramSuccess(int nextState, Void response) {
        logger.debug("stop cooking result is success");

        if (applianceDrawer != null) {
            applianceDrawer.setState(nextState);
            applianceDrawer.notifyDataSetChanged();
        }
    }

    /**
     * Refreshes the meals-completed count, then broadcasts "recently_cooked" half a second later.
     */
    private void onReadyToEatSuccess(EventsResponse response) {
        logger.debug("on cook complete result is success");
        updateMealsCompletedPeopleProperty();

        new Handler().postDelayed(() -> sendRecentlyCookedBroadcast(), 500);
    }

    private void onReadyToEatFailure(Throwable throwable) {
        logger.debug("on cook complete result is fail");
    }

    /**
     * Counts the MEAL_COOKED events returned, asking for up to 1000, and stores the count as the
     * user's mealsCompleted analytics property; a missing list counts as 0.
     */
    private void identifyMealsCompleted(EventsList eventsList) {
        int count = 0;

        if (eventsList != null && eventsList.getEvents() != null) {
            count = eventsList.getEvents().size();
        }

        AnalyticsUtil.identify(prefs.getAccountId(), "mealsCompleted", count);
    }

    /**
     * CANNOT_MODIFY_COMPLETED_CLOUD_COOK_SESSION is handled like success and applies nextState;
     * any other or unreadable error puts the drawer in state 2. Without a drawer, the failure is
     * only logged.
     */
    private void onStopProgramFailure(int nextState, Throwable throwable) {
        String errorCode = null;

        if (applianceDrawer != null) {
            try {
                String responseBody = ((HttpException) throwable).response().errorBody().string();

                if (responseBody != null) {
                    CookingErrorResponse response = gson.fromJson(responseBody, CookingErrorResponse.class);

                    if (response != null) {
                        errorCode = response.errorCode;
                        String errorMessage = response.message;
                    }
                }
            } catch (Exception ignore) {
            }

            if (errorCode != null && errorCode.equals("CANNOT_MODIFY_COMPLETED_CLOUD_COOK_SESSION")) {
                applianceDrawer.setState(nextState);
                applianceDrawer.notifyDataSetChanged();
            } else {
                applianceDrawer.setState(2);
            }
        }

        logger.debug("stop cooking result is fail " + throwable.getMessage());
    }

    /**
     * Errors are ignored, so without a response the analytics property is not updated.
     */
    private void updateMealsCompletedPeopleProperty() {
        innitApi.getEvents(prefs.getAuthToken(), "MEAL_COOKED", 1000).subscribe(response -> this.identifyMealsCompleted(response), error -> {
        });
    }

    private void sendRecentlyCookedBroadcast() {
        Intent intent = new Intent("recently_cooked");
        sendBroadcast(intent);
    }

    private void onNetworkErrorDismissed(View view) {
        finishWithResult(RESULT_CANCELED);
    }

    /**
     * true means the user confirmed quitting: play the quit sound, cancel the cook and clear the
     * cache directory; false resumes cooking.
     */
    private void onExitDialogResult(Boolean result) {
        if (result) {
            NotificationSound.play(this, "cook_quit");
            onCookCanceled();
            CacheManager.getInstance(prefs).stopCachingAndCleanCacheDirectory(this);
        } else {
            onDlgDismissed();
        }
    }

    private void onExitDialogCancelled(DialogInterface dialog) {
        onDlgDismissed();
    }

    /**
     * Logs analytics first, then stops the cloud cook (drawer state 9), clears the persisted
     * cooking state and closes with RESULT_CANCELED. trackMealExit reads the stored task indices,
     * so it runs before any state is reset.
     */
    private void onCookCanceled() {
        trackMealExit("quit");
        stopProgram();

        prefs.clearCookingState();
        prefs.setShowTimeExtension(true);

        finishWithResult(RESULT_CANCELED);
    }

    /**
     * The user chose to keep cooking: log a resume exit, restart the mealExit timing, and let
     * showDialog build a fresh dialog next time.
     */
    private void onDlgDismissed() {

        trackMealExit("resume");

        AnalyticsUtil.timeEvent("mealExit");

        cancelCookDlg = null;
    }

    /**
     * Maps drawer action strings to flows: "remote_enable" starts a cloud cook, "next_sequence"
     * advances the active session, "stop" stops the program and "check_click" hides the tooltip;
     * unknown strings do nothing.
     */
    private void handleDrawerAction(String constant) {
        switch (constant) {
            case "stop":
                stopProgram();
            case "check_click":
                toolTip.setVisibility(View.GONE);
                break;
            case "remote_enable":
                startCook();
                break;
            case "next_sequence":
                nextSequence(prefs.getActiveCloudCookSessionId());
                break;
        }
    }

    /**
     * With an active session, returns true only when the stored notification belongs to that
     * session. Without one, it returns true when the cook program has an id and any cook action
     * carries a notification, recording that action in currentTaskCookAction.
     */
    private boolean canShowCookNotification() {

        if (prefs.getActiveCloudCookSessionId() > 0) {
            return prefs.getActiveCloudCookNotification() != null && prefs.getActiveCloudCookNotification().cook_session_id == prefs.getActiveCloudCookSessionId();
        } else {
            CookProgram cookProgram = details.getCook_program();

            if (cookProgram != null && cookProgram.getCook_program_id() != null) {
                for (CookAction action : cookProgram.getCookActions()) {
                    if (action.getCookActionNotification() != null) {
                        currentTaskCookAction = action;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True only for supported meals with a cook program in portrait; an unsupported meal shows the
     * mode-not-supported dialog once and returns false.
     */
    private boolean shouldShowAppliance() {

        if (!modeIsSupported()) {
            if (!modeNotSupportedAlreadyDisplayed) {
                modeNotSupportedAlreadyDisplayed = true;
                DialogUtil.applianceModeNotSupported(this);
            }
            return false;
        } else {
            return details.getCook_program() != null
                    && (orientation == Configuration.ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Decides whether the drawer may appear now. In portrait the drawer must exist and be hidden;
     * in landscape, where no drawer view exists, only the orientation is checked; both need a
     * selected device. An active session is enough; otherwise a cook action must belong to a task
     * at or before the current page.
     */
    private boolean canShowDrawer() {
        if (!modeIsSupported()) {
            if (!modeNotSupportedAlreadyDisplayed) {
                modeNotSupportedAlreadyDisplayed = true;
                DialogUtil.applianceModeNotSupported(this);
            }
            return false;
        } else if (applianceDrawer != null && applianceDrawer.getVisibility() == View.GONE && prefs.getSelectedDevice() != null) {

            if (prefs.getActiveCloudCookSessionId() > 0) {
                return true;
            } else {
                if (viewPager == null || details == null) {
                    return false;
                }

                int currentTask = viewPager.getCurrentItem();

                // For example, on page 2 a cook action whose meal task equals the URI of track 1
                // makes the drawer eligible, while an action tied to track 3 does not yet.
                if (canShowCookNotification()) {

                    List<CookAction> actions = details.getCook_program().getCookActions();

                    for (CookAction action : actions) {

                        for (int i = 0; i <= currentTask; i++) {
                            // A current page index equal to or beyond the number of tracks never
                            // matches, so tracks.get is not reached for such pages.
                            if (currentTask < details.getTrackContainers().size()
                                    && tracks.get(i).getUri().equals(action.getMealTask())) {
                                return true;
                            }
                        }
                    }
                }
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE && prefs.getSelectedDevice() != null) {

            if (prefs.getActiveCloudCookSessionId() > 0) {
                return true;
            } else {
                if (viewPager == null || details == null) {
                    return false;
                }

                int currentTask = viewPager.getCurrentItem();

                if (canShowCookNotification()) {

                    List<CookAction> actions = details.getCook_program().getCookActions();

                    for (CookAction action : actions) {

                        for (int i = 0; i <= currentTask; i++) {
                            if (currentTask < details.getTrackContainers().size()
                                    && tracks.get(i).getUri().equals(action.getMealTask())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * When toolTip is true the intro is delayed two seconds and dropped if full screen was entered
     * meanwhile; when false it animates at once.
     */
    private void showDrawerIfNeed(boolean toolTip) {
        if (canShowDrawer()) {
            if (toolTip) {
                new Handler().postDelayed(() -> showDrawerDelayed(), 2000);
            } else {
                showDrawerWithAnimation();
            }
        }
    }

    private void showDrawerDelayed() {
        if (!isFullScreen) {
            showDrawerWithAnimation();
        }
    }

    /**
     * Blocks a second intro from starting while one is still in its 1.6-second sequence.
     */
    private boolean isDrawerAnimationRunning = false;

    /**
     * Intro sequence: show the drawer collapsed now, open a 72dp preview after 800 ms, close it
     * after another 800 ms in finishDrawerIntro, and check the tooltip at 6 seconds.
     */
    private void showDrawerWithAnimation() {
        if (isDrawerAnimationRunning) {
            return;
        }

        isApplianceDrawerOpen = true;

        playDrawerVisibleNotificationSound();

        isDrawerAnimationRunning = true;
        drawerAlreadyDisplayed = true;

        applianceDrawer.setVisibility(View.VISIBLE);
        applianceDrawer.setOffsetDistance(1);
        applianceDrawer.setPreviewOffsetDistance(DisplayUtil.dp(200));
        applianceDrawer.closeLayer(false);

        new Handler().postDelayed(() -> openDrawerPreview(), 800);
        toolTip.postDelayed(() -> {
            hideToolTipIfSeen();
        }, 6000);
    }

    private void openDrawerPreview() {
        applianceDrawer.setOffsetDistance(DisplayUtil.dp(72));
        applianceDrawer.openPreview(true);
        new Handler().postDelayed(() -> finishDrawerIntro(), 800);
    }

    /**
     * Ends the intro: removes the preview offset, closes the layer with animation, shows the tap
     * tip if due outside full screen, tells each page the drawer header height, releases the
     * animation guard and notifies the listener.
     */
    private void finishDrawerIntro() {
        applianceDrawer.setPreviewOffsetDistance(-1);
        applianceDrawer.closeLayer(true);

        if (prefs.shouldShowDrawerTip()) {
            toolTip.setText(getResources().getString(R.string.Tap_to_continue));

            if (!isFullScreen) {
                prefs.dontShowDrawerTip(false);
                toolTip.setVisibility(View.VISIBLE);
            }
        }

        for (int i = 0; i < cookingAdapter.getCount(); i++) {
            ((StepFragment) cookingAdapter.getRegisteredFragmentAt(i)).onDrawerVisible(applianceDrawer.getHeaderHeight());
        }

        isDrawerAnimationRunning = false;
        applianceDrawerVisibilityListener.readyToEatAction();
    }

    /**
     * Maps exception names from the server to dialog codes; names not listed show nothing.
     */
    private void showCookingErrorDialog(String event) {

        switch (event) {
            case "OvenTurnedOffException":
                showCookingErrorDialog(OVEN_OFF_ERROR);
                break;

            case "TemperatureChangeDetectedException":
                showCookingErrorDialog(TEMPERATURE_CHANGE_ERROR);
                break;

            case "TimeChangeDetectedException":
                showCookingErrorDialog(TIME_CHANGE_ERROR);
                break;

            case "OvenWaterTankEmptyException":
                showCookingErrorDialog(WATER_TANK_ERROR);
                break;

            case "CookModeChangeDetectedException":
                showCookingErrorDialog(MODE_CHANGE_ERROR);
                break;
        }
    }

    /**
     * Each kind shows its dialog only the first time; the water tank uses its own dialog style and
     * the others the generic oven error dialog. Unknown codes are ignored.
     */
    private void showCookingErrorDialog(int errorEvent) {

        switch (errorEvent) {

            case WATER_TANK_ERROR:
                if (!waterTankErrorShown) {
                    waterTankErrorShown = true;
                    DialogUtil.waterTankError(this, getString(R.string.water_tank_error_title), getString(R.string.water_tank_error_description));
                }
                break;

            case TEMPERATURE_CHANGE_ERROR:
                if (!tempChangeErrorShown) {
                    tempChangeErrorShown = true;
                    DialogUtil.ovenErrorDialog(this, getString(R.string.temp_change_title), getString(R.string.temp_change_description));
                }
                break;

            case TIME_CHANGE_ERROR:
                if (!timeChangeErrorShown) {
                    timeChangeErrorShown = true;
                    DialogUtil.ovenErrorDialog(this, getString(R.string.time_change_title), getString(R.string.time_change_description));
                }
                break;

            case MODE_CHANGE_ERROR:
                if (!modeChangeErrorShown) {
                    modeChangeErrorShown = true;
                    DialogUtil.ovenErrorDialog(this, getString(R.string.cook_mode_change_title), getString(R.string.cook_mode_change_description));
                }
                break;

            case OVEN_OFF_ERROR:
                if (!ovenOffErrorShown) {
                    ovenOffErrorShown = true;
                    DialogUtil.ovenErrorDialog(this, getString(R.string.oven_off_title), getString(R.string.oven_off_description));
                }
                break;
        }
    }

    /**
     * Sequence sent by a nextSequence request that has not yet succeeded; null when none is
     * pending.
     */
    Integer sequenceBeforeCallingNext = null;

    /**
     * Builds the exit dialog only when none exists. Confirming or declining goes to
     * onExitDialogResult; cancelling goes to onExitDialogCancelled, which resumes the same way as
     * declining.
     */
    private void showDialog() {
        if (cancelCookDlg == null) {
            cancelCookDlg = DialogUtil.exitCooking(this, details, prefs.getAppConfig(), result -> this.onExitDialogResult(result));
            cancelCookDlg.setOnCancelListener(dialog -> {
                this.onExitDialogCancelled(dialog);
            });
        }
    }
}
