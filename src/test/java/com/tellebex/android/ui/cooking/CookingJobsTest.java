/*
 * Drives cooking through the real screens. A signed-in user opens a meal by deep link into the
 * meal builder, taps Cook now and lands on the cooking pager. Its step fragments, videos, timers
 * and oven drawer are checked against what the server records, read back through call(). The
 * helpers share state: openMeal leaves the meal builder's controller in builder for cook and for
 * tests that resume it, and startOven leaves the running status service in the static status
 * field. The @After method destroys that service once its socket has both opened and closed.
 */
package com.tellebex.android.ui.cooking;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tellebex.android.AppTest;
import com.tellebex.android.R;
import com.tellebex.android.fcm.InnitFirebaseMessagingService;
import com.tellebex.android.service.StatusWebSocketService;
import com.tellebex.android.ui.cooking.timer.FloatingButton;
import com.tellebex.android.ui.cooking.timer.TimerView;
import com.tellebex.android.ui.mealbuilder.MealBuilderActivity;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.utils.CacheManager;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cooking step by step, timers, and cooking on a connected oven. */
public class CookingJobsTest extends AppTest {

    /**
     * The two storage permissions the oven picture share asks for. They are granted together
     * before the permission result is delivered.
     */
    private static final String WRITE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String READ = android.Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * Set by openMeal. cook pauses it, and a test can resume it to come back to the meal builder.
     */
    private ActivityController<MealBuilderActivity> builder;
    /** The status service startOven runs, as the system runs it. */
    private static ServiceController<StatusWebSocketService> status;

    /** The process's end takes the status socket with it: none of its frames reaches the next test. */
    @After
    public void endStatusService() throws ReflectiveOperationException {
        // Only tests that ran startOven leave a service here.
        if (status != null) {
            Field client = StatusWebSocketService.class.getDeclaredField("client");
            client.setAccessible(true);
            // The socket is read before destroy, so the wait afterwards still has hold of it.
            WebSocketClient socket = (WebSocketClient) client.get(status.get());
            // A connecting socket opens first, so the close below ends a whole connection.
            waitFor("the status socket connected",
                    () -> socket.getReadyState() != WebSocket.READYSTATE.NOT_YET_CONNECTED);
            // Clearing the field keeps a later test without an oven from destroying the service a
            // second time.
            status.destroy();
            status = null;
            // Java-WebSocket 1.3.4 can leave isClosed() false when both ends close at once; the
            // close latch is counted down at the end of every connection, after onClose.
            Field latch = WebSocketClient.class.getDeclaredField("closeLatch");
            latch.setAccessible(true);
            CountDownLatch closed = (CountDownLatch) latch.get(socket);
            // Waiting for the latch to reach zero means onClose has run, so no frame from this
            // socket lands in the next test.
            waitFor("the status socket closed", () -> closed.getCount() == 0);
        }
    }

    @Test
    public void cookAMealStepByStep() {
        Account account = createAccount("Ada");
        NewCooking cooking = cook(account, "mushroom-risotto");
        // containsAll ignores order and extra texts: the step title, its instruction and an
        // ingredient line must all be on the first page.
        List<String> first = texts(step(cooking, 0));
        assertTrue(first.toString(), first.containsAll(Arrays.asList("Soften",
                "Fry the onion, garlic and mushrooms in the butter for 8 minutes.", "500 g Chestnut mushrooms, sliced")));
        // Starting to cook must record a MEAL_COOK_START event for this meal on the account.
        assertTrue(events(account, "MEAL_COOK_START").contains("mushroom-risotto"));
        // Its video plays through the player, read from the video cache.
        StepFragment video = (StepFragment) ((CookingPagerAdapter) cooking.viewPager.getAdapter()).getRegisteredFragmentAt(0);
        // The player is polled until it reports STATE_READY, because loading the video takes a
        // while.
        waitFor("the step video", () -> video.playerControl.getPlaybackState() == Player.STATE_READY);
        assertEquals(View.VISIBLE, video.player.getVisibility());
        // The duration is in milliseconds, so the step video must be two seconds long.
        assertEquals(2000, video.playerControl.getDuration());
        File[] cache = CacheManager.getVideoCacheDir(app()).listFiles();
        // Exactly one cached file, with the same byte length as the served step.mp4, shows that
        // the whole video went through the cache directory.
        assertEquals(1, cache.length);
        assertEquals(new File("stubs/server/step.mp4").length(), cache[0].length());

        nextStep(cooking);
        nextStep(cooking);
        assertTrue(texts(step(cooking, 2)).contains("Finish"));
        // Ready to eat on the last page must finish the screen. The MEAL_COOKED event can arrive
        // later, so it is polled.
        tap(step(cooking, 2).findViewById(R.id.ready_to_eat));
        assertTrue(cooking.isFinishing());
        waitFor("the cooked meal", () -> events(account, "MEAL_COOKED").contains("mushroom-risotto"));
    }

    @Test
    public void theStepsOverviewReturnsToTheChosenStep() {
        NewCooking cooking = cook(createAccount("Ada"), "mushroom-risotto");
        tap(cooking.findViewById(R.id.steps_button));
        // The request intent is kept so that the overview's result can be handed back with
        // receiveResult below.
        Intent request = shadowOf(cooking).peekNextStartedActivityForResult().intent;
        Activity steps = next(cooking);
        RecyclerView list = steps.findViewById(R.id.steps_and_timers_recycler_view);
        assertTrue(texts(list).containsAll(Arrays.asList("Soften", "Stir in the stock", "Finish")));

        // Tapping the third row (index 2) finishes the overview. Delivering its result code and
        // intent must move the pager to page 2.
        tap(list.getChildAt(2));
        assertTrue(steps.isFinishing());
        shadowOf(cooking).receiveResult(request, shadowOf(steps).getResultCode(), shadowOf(steps).getResultIntent());
        assertEquals(2, cooking.viewPager.getCurrentItem());
    }

    @Test
    public void aStepTimerRingsAndReopensItsStep() {
        NewCooking cooking = cook(createAccount("Ada"), "mushroom-risotto");
        nextStep(cooking);
        // The second step's timer shows 20:00 before it starts. touch starts it, and a banner
        // names the step.
        TimerView timer = find(step(cooking, 1), TimerView.class);
        assertTrue(texts(timer).contains("20:00"));
        touch(timer);
        waitFor("the banner", () -> texts(cooking.getRootView()).contains("Timer started for Stir in the stock"));

        // The harmless mistake: a second timer on a step whose timer runs is asked about first.
        timerPhrase(step(cooking, 1), "20 minutes").onClick(null);
        idle(200);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).containsAll(Arrays.asList(
                cooking.getString(R.string.start_new_timer_title), cooking.getString(R.string.start_new_timer_body))));
        // The negative answer keeps the running timer.
        tap(ask.findViewById(R.id.yes_no_custom_dialog_negative));

        nextStep(cooking);
        // Sliding down on the last step must close cooking while the timer still runs.
        tap(step(cooking, 2).findViewById(R.id.step_slide_down));
        assertTrue(cooking.isFinishing());
        // Resuming the builder that cook paused brings back the screen where the floating timer
        // shows.
        builder.resume();
        idle(1500);
        FloatingButton floating = find(builder.get().getRootView(), FloatingButton.class);
        // The timer started at 20:00, so after the idling it must read 19:xx; the pattern accepts
        // 19:00 to 19:59.
        assertTrue(texts(floating).toString(), texts(floating).stream().anyMatch(t -> t.matches("19:[0-5]\\d")));

        // The user leaves the app; the alarm goes off.
        ActivityManager.RunningAppProcessInfo away = new ActivityManager.RunningAppProcessInfo(app().getPackageName(), 1, null);
        // The app's only listed process is marked cached, so the app reads as away when the alarm
        // fires; in that case a notification must be posted.
        away.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(away));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        // Fires the next scheduled alarm, which here is the one the step timer set.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle(300);
        List<Notification> posted = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification rang = posted.get(0);
        // The notification must be on the "timer" channel and name the step.
        assertEquals("timer", rang.getChannelId());
        assertEquals("Timer done for Stir in the stock", shadowOf(rang).getContentText().toString());

        // Opening the notification's saved intent starts the navigation screen, which must start
        // cooking again.
        Activity nav = start(shadowOf(rang.contentIntent).getSavedIntent());
        waitFor("cooking", () -> shadowOf(nav).peekNextStartedActivity() != null);
        NewCooking reopened = (NewCooking) next(nav);
        // After 1200 ms of idling, the reopened pager must sit on the timer's step, page index 1.
        idle(1200);
        assertEquals(1, reopened.viewPager.getCurrentItem());
    }

    @Test
    public void cookOnAConnectedOvenStartContinueStop() {
        Account account = createAccount("Ada");
        // Keeps the device id the server gave the oven, to compare with the session's deviceId.
        String oven = addOven(account);
        NewCooking cooking = cook(account, "tortilla-chips");
        nextStep(cooking);
        ApplianceDrawer drawer = startOven(cooking);
        // A started session has no endTime yet. It records the chosen oven and the meal as its
        // cook program.
        JsonObject session = session(account);
        assertTrue(session.get("endTime").isJsonNull());
        assertEquals(oven, session.get("deviceId").getAsString());
        assertEquals("tortilla-chips", session.get("cookProgramId").getAsString());

        continueWithTheNextSequence(drawer);
        tap(drawer.stop);
        // Stop asks first. Tapping the dialog's stop view confirms, and the drawer then reads the
        // oven off title.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.stop_view));
        waitFor("the oven off", () -> drawer.status.getText().toString().equals(cooking.getString(R.string.oven_off_title)));
        session = session(account);
        // Stopping must leave the session in the stopped state with a positive end time.
        assertEquals("stopped", session.get("lastProgramState").getAsString());
        assertTrue(session.get("endTime").getAsLong() > 0);
    }

    /** With two ovens for the meal, Done without a tap cooks on the default oven, shown selected. */
    @Test
    public void theDefaultOvenIsCookedOnWhenNoOtherIsChosen() {
        Account account = createAccount("Ada");
        addOven(account);
        // A second oven of another model. The default pick must still be the model addOven posted.
        call("POST", "/v1/device", account.bearer(),
                "{\"type\":\"appliance\",\"vendor\":\"AEG\",\"applianceType\":\"oven\",\"model\":\"BSK999330M\"}");
        openMeal(account, "tortilla-chips");
        tap(builder.get().findViewById(R.id.custom_meal_cook_now));
        View done = builder.get().findViewById(R.id.meal_builder_appliance_dialog_next);
        // The oven choice shows only after some delay, so Done is polled until it is shown.
        waitFor("the oven choice", done::isShown);
        tap(done);
        waitFor("the cooking screen", () -> shadowOf(builder.get()).peekNextStartedActivity() != null);
        // The chosen oven reaches the cooking screen as the selected_device_model extra.
        assertEquals("EOC9P31WX", shadowOf(builder.get()).getNextStartedActivity().getStringExtra("selected_device_model"));
    }

    @Test
    public void theDrawerShowsTheLiveOvenStatus() {
        Account account = createAccount("Ada");
        addOven(account);
        NewCooking cooking = cook(account, "chicken-traybake");
        nextStep(cooking);
        ApplianceDrawer drawer = startOven(cooking);
        // Once status arrives, the drawer's state turns COOKING. The temperature must then be
        // digits only, and the remaining time must read 24:xx or 25:xx.
        waitFor("the oven status", () -> drawer.state == ApplianceDrawer.COOKING);
        assertTrue(drawer.temperatureView.temperature.getText().toString().matches("\\d+"));
        assertTrue(drawer.remainingTime.getText().toString(), drawer.remainingTime.getText().toString().matches("2[45]:\\d\\d"));
    }

    @Test
    public void aCookingPushReachesTheCookingScreen() {
        Account account = createAccount("Ada");
        addOven(account);
        NewCooking cooking = cook(account, "chicken-traybake");
        nextStep(cooking);
        startOven(cooking);
        // The push must name the live session by its id.
        int id = session(account).get("id").getAsInt();

        // A manualIntervention event with error code 1 for this session and meal. The service is
        // created directly and handed the message as if it came from the messaging service.
        String payload = "{\"cook_session_id\":" + id + ",\"event\":\"manualIntervention\",\"cook_error_code\":1,"
                + "\"meal_uri\":\"https://localhost/meal#chicken-traybake\"}";
        Robolectric.buildService(InnitFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("innit@fcm.googleapis.com").addData("data", payload).build());
        idle(300);
        // The raw payload is stored unchanged under active_cloud_cook_recent_notification.
        assertEquals(payload, prefs().getString("active_cloud_cook_recent_notification", null));
        // For this event and error code, a dialog with the water tank error title must show over
        // the cooking screen.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(cooking.getString(R.string.water_tank_error_title)));
    }

    @Test
    public void extraCookTimeIsAdded() {
        Account account = createAccount("Ada");
        addOven(account);
        NewCooking cooking = cook(account, "tortilla-chips");
        nextStep(cooking);
        ApplianceDrawer drawer = startOven(cooking);
        continueWithTheNextSequence(drawer);
        // After the sequences, the drawer offers extra time: its state is COOK_EXTENTION and its
        // status reads Add extra time.
        waitFor("the offer of more time", () -> drawer.state == ApplianceDrawer.COOK_EXTENTION);
        assertEquals(cooking.getString(R.string.Add_extra_time), drawer.status.getText().toString());

        tap(drawer.check);
        Dialog more = ShadowDialog.getLatestDialog();
        ((NumberPicker) more.findViewById(R.id.dialog_min_picker)).setValue(5);
        tap(more.findViewById(R.id.start_timer_button));
        waitFor("five more minutes", () -> drawer.remainingTime.getVisibility() == View.VISIBLE
                && drawer.remainingTime.getText().toString().matches("05:[0-4]\\d"));
    }

    @Test
    public void anOvenSnapshotIsShared() {
        Account account = createAccount("Ada");
        String oven = addOven(account);
        NewCooking cooking = cook(account, "chicken-traybake");
        nextStep(cooking);
        ApplianceDrawer drawer = startOven(cooking);
        // The oven picture layout becomes visible, and the server lists an image path for this
        // oven.
        waitFor("the oven picture", () -> drawer.imageLayout.getVisibility() == View.VISIBLE);
        assertTrue(call("GET", "/v1/cook/oven-image?deviceId=" + oven, account.bearer(), null).contains("/img/oven/"));

        tap(drawer.ovenImageShareBtn);
        // Sharing asks for storage permissions first, with the activity's share request code. The
        // grant and the result are delivered by hand.
        assertEquals(NewCooking.PERMISSIONS_SHARE_OVEN_IMAGE, shadowOf(cooking).getLastRequestedPermission().requestCode);
        shadowOf(app()).grantPermissions(WRITE, READ);
        // 0 is PackageManager.PERMISSION_GRANTED for both permissions.
        cooking.onRequestPermissionsResult(NewCooking.PERMISSIONS_SHARE_OVEN_IMAGE, new String[]{WRITE, READ}, new int[]{0, 0});
        idle(500);
        // The started activity is a chooser that carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(cooking).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture is shared through the app's content provider, and the written oven.jpg must
        // not be empty.
        assertEquals("content://com.tellebex.android.provider/external/oven.jpg", stream.toString());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "oven.jpg").length() > 0);
    }

    // ---------------------------------------------------------------------------------------

    /** Signed in (token and profile, as sign-in leaves them), the user opens the meal's link and taps Cook now. */
    private NewCooking cook(Account account, String meal) {
        // Pausing the builder before taking the activity it started matches a builder that has
        // gone to the background. It stays paused for later resume calls.
        openMeal(account, meal);
        tap(builder.get().findViewById(R.id.custom_meal_cook_now));
        waitFor("the cooking screen", () -> shadowOf(builder.get()).peekNextStartedActivity() != null);
        builder.pause();
        return (NewCooking) next(builder.get());
    }

    private void openMeal(Account account, String meal) {
        storeSignIn(account);
        // The profile is fetched from the server. Its first result is wrapped as profileInfo, and
        // commit() writes it at once, before any screen reads it.
        prefs().edit().putString("local_profile", "{\"profileInfo\":" + json(call("GET", "/v1/profile/" + account.profileId,
                account.bearer(), null)).getAsJsonArray("results").get(0) + "}").commit();
        // These extras make the navigation screen open the meal builder for the meal named after
        // the "#".
        Activity nav = start(new Intent(app(), NavigationActivity.class)
                .putExtra("deepLinkScreen", NavigationActivity.DEEP_LINK_SCREEN_MEAL_CUSTOMIZE)
                .putExtra("deepLinkData", "https://localhost/meal#" + meal));
        waitFor("the meal", () -> shadowOf(nav).peekNextStartedActivity() != null);
        // The builder is built from the intent the navigation screen started, and set up through
        // resume.
        builder = Robolectric.buildActivity(MealBuilderActivity.class, shadowOf(nav).getNextStartedActivity()).setup();
        idle(300);
    }

    /** A connected oven on the account, as adding the appliance leaves it. */
    private static String addOven(Account account) {
        // Returns the id of the first result of the device post.
        return json(call("POST", "/v1/device", account.bearer(),
                "{\"type\":\"appliance\",\"vendor\":\"ELUX\",\"applianceType\":\"oven\",\"model\":\"EOC9P31WX\"}"))
                .getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsString();
    }

    /**
     * The raw response for the account's last ten events of one type. Tests only search its text
     * for a meal id.
     */
    private static String events(Account account, String type) {
        return call("GET", "/v1/meal/event?type=" + type + "&limit=10", account.bearer(), null);
    }

    /**
     * The first cook session in the account's list.
     */
    private static JsonObject session(Account account) {
        return JsonParser.parseString(call("GET", "/v1/cook/cook-session", account.bearer(), null))
                .getAsJsonArray().get(0).getAsJsonObject();
    }

    private static View step(NewCooking cooking, int page) {
        // A page the pager has not created has no registered fragment, so tests move to a page
        // before reading it.
        return ((CookingPagerAdapter) cooking.viewPager.getAdapter()).getRegisteredFragmentAt(page).getView();
    }

    private static void nextStep(NewCooking cooking) {
        int page = cooking.viewPager.getCurrentItem();
        // The next button inside the current page must move the pager on by exactly one page.
        tap(step(cooking, page).findViewById(R.id.exo_player_next));
        assertEquals(page + 1, cooking.viewPager.getCurrentItem());
    }

    /** Taps the drawer's check to start the cloud cook, then runs the status service the app starts, as the system does. */
    private static ApplianceDrawer startOven(NewCooking cooking) {
        waitFor("the oven drawer", () -> cooking.applianceDrawer.getVisibility() == View.VISIBLE);
        ApplianceDrawer drawer = cooking.applianceDrawer;
        assertEquals(View.VISIBLE, drawer.check.getVisibility());
        tap(drawer.check);
        Intent service = null;
        // Every 50 ms of idling, takes the next started service and skips any other than the
        // status service. It fails after ten seconds of wall time.
        for (long end = System.currentTimeMillis() + 10_000; service == null; idle(50)) {
            Intent started = shadowOf(app()).getNextStartedService();
            if (started != null && started.getComponent() != null
                    && started.getComponent().getClassName().equals(StatusWebSocketService.class.getName())) {
                service = started;
            }
            assertTrue("no status service", System.currentTimeMillis() < end);
        }
        // Runs create and then startCommand with flags 0 and start id 1, as the system would. The
        // controller is kept for the teardown.
        status = Robolectric.buildService(StatusWebSocketService.class, service).create().startCommand(0, 1);
        return drawer;
    }

    /** When the first sequence has run, the check continues with the next one. */
    private static void continueWithTheNextSequence(ApplianceDrawer drawer) {
        // The check continues only after the drawer reaches SEQUENCE_FINISHED.
        waitFor("the first sequence done", () -> drawer.state == ApplianceDrawer.SEQUENCE_FINISHED);
        assertEquals(View.VISIBLE, drawer.check.getVisibility());
        tap(drawer.check);
        // The next sequence is short: its remaining time must read 00:10 to 00:49.
        waitFor("the next sequence", () -> drawer.remainingTime.getText().toString().matches("00:[1-4]\\d"));
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Idles 1100 ms first so that a one-second tap window has passed. It then sends a down and
        // an up 50 ms apart at point (5, 5).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(200);
    }

    private static ClickableSpan timerPhrase(View step, String phrase) {
        for (TextView text : findAll(step, TextView.class)) {
            // Takes the first TextView whose spanned text contains the phrase, and returns the
            // first clickable span over the phrase's range.
            if (text.getText() instanceof Spanned && text.getText().toString().contains(phrase)) {
                Spanned spanned = (Spanned) text.getText();
                int at = spanned.toString().indexOf(phrase);
                return spanned.getSpans(at, at + phrase.length(), ClickableSpan.class)[0];
            }
        }
        throw new AssertionError("no " + phrase);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        List<T> all = findAll(root, type);
        assertTrue("no " + type.getSimpleName(), !all.isEmpty());
        return all.get(0);
    }

    /**
     * Depth-first, with the root before its children, so find returns the first match in that
     * order.
     */
    private static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }
}
