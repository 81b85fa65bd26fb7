/*
 * Robolectric tests cover push-token registration, incoming push messages, deep links, the offline
 * home screen and the session counter. main stores a sign-in and launches the app. It then builds
 * a NavigationActivity from the intent the welcome screen started and returns that controller, so
 * tests can pause and resume the screen. Checks read server state back over the test API or from
 * the app's preferences. Push messages are fed straight into the messaging service as
 * RemoteMessages built by push, whose notification and data entries are JSON strings.
 */
package com.tellebex.android.ui.navigation;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.tellebex.android.AppTest;
import com.tellebex.android.R;
import com.tellebex.android.fcm.InnitFirebaseMessagingService;
import com.tellebex.android.network.responsedata.MealWrapper;
import com.tellebex.android.ui.cooking.NewCooking;
import com.tellebex.android.ui.mealbuilder.MealBuilderActivity;
import com.tellebex.android.ui.onboarding.welcome.WelcomeActivity;
import com.tellebex.android.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push registration and display, deep links, the offline home and analytics sessions. */
public class PushOfflineSessionJobsTest extends AppTest {

    /**
     * URI of the one meal used in push payloads and deep links.
     */
    private static final String MEAL = "https://localhost/meal#chicken-traybake";



    private static ActivityController<NavigationActivity> main(Account account) {
        storeSignIn(account);
        Activity welcome = launch();
        waitFor("the main screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        // The welcome screen's queued intent is rebuilt with buildActivity, so the test holds a
        // controller that can drive pause, resume and stop. setup runs the lifecycle through
        // resume.
        ActivityController<NavigationActivity> main = Robolectric.buildActivity(NavigationActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup();
        idle(300);
        return main;
    }

    @Test
    public void thePushTokenIsRegisteredAsThisDevicesApplicationAndFollowsItsChanges() {
        Account account = createAccount("Ada");
        // The token set before launch is the one the app is expected to register.
        AppTest.FcmToken.token = "token-one";
        ActivityController<NavigationActivity> main = main(account);
        // The server should list this device as an application with the token and with the
        // hardware id FileUtils gives for this app context.
        waitFor("the application entry", () -> devices(account).contains("\"deviceToken\":\"token-one\""));
        assertTrue(devices(account).contains("\"type\":\"application\""));
        assertTrue(devices(account).contains("\"hardwareId\":\"" + FileUtils.getHardwareId(app()) + "\""));

        // Waiting until the push device is held in prefs means the first registration is finished
        // before the token changes.
        waitFor("the push device held", () -> appPrefs().getPushDevice() != null);
        AppTest.FcmToken.token = "token-two";
        // The pause and resume make the app read the token again. numEntries of 1 shows that the
        // existing entry was updated and no second one was added.
        main.pause().resume();
        waitFor("the new token", () -> devices(account).contains("\"deviceToken\":\"token-two\""));
        assertTrue(devices(account).contains("\"numEntries\":1"));
    }

    private static String devices(Account account) {
        return call("GET", "/v1/device", account.bearer(), null);
    }

    @Test
    public void pushMessagesShowOnTheirChannelsAndOpenTheirScreens() {
        // The service is created directly and its callback is called by hand.
        InnitFirebaseMessagingService service = Robolectric.buildService(InnitFirebaseMessagingService.class).create().get();
        NotificationManager manager = app().getSystemService(NotificationManager.class);
        String cooking = "{\"cook_session_id\":7,\"meal_uri\":\"" + MEAL + "\"}";
        // Cooking updates and plain messages show only while the app is in the background.
        service.onMessageReceived(push("COOKING", cooking));
        // This cooking push arrives before any background state is set and must post nothing.
        assertEquals(0, shadowOf(manager).size());
        // A single cached-importance process entry for this package makes ActivityManager report
        // the app as in the background.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), 1, null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app().getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(background));
        // Each case holds the category, the data JSON, the expected channel id and the expected
        // deepLinkScreen. The last case has neither category nor data: it falls back to the
        // default channel yet still opens cooking.
        String[][] cases = {{"MEAL_PLAN_ALERT", "{\"meal_uri\":\"" + MEAL + "\",\"meal_title\":\"Chicken traybake\"}",
                "plan", "mealDetails"}, {"COOKING", cooking, "cooking", "cooking"},
                {null, null, app().getString(R.string.default_notification_channel_id), "cooking"}};
        for (String[] c : cases) {
            // Cancelling before each case keeps the new notification at index 0.
            manager.cancelAll();
            service.onMessageReceived(push(c[0], c[1]));
            Notification shown = shadowOf(manager).getAllNotifications().get(0);
            // The saved intent of the content PendingIntent shows the activity and extras a tap on
            // the notification would open.
            Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
            assertEquals(c[2], shown.getChannelId());
            assertEquals(NavigationActivity.class.getName(), opens.getComponent().getClassName());
            assertEquals(c[3], opens.getStringExtra("deepLinkScreen"));
            // Only the plan alert carries the meal in deepLinkData and a big view. apply inflates
            // that RemoteViews so its texts can be read.
            if (c[2].equals("plan")) {
                assertEquals(MEAL, opens.getStringExtra("deepLinkData"));
                View planned = shown.bigContentView.apply(app(), null);
                assertTrue(texts(planned).toString(), texts(planned).contains("Chicken traybake"));
            } else if (c[1] != null) {
                assertEquals(MEAL, opens.getStringExtra("meal_uri"));
            }
        }
    }

    private static RemoteMessage push(String category, String data) {
        // Example: push("COOKING", d) gives a notification entry of {"title":"Dinner","body":"Time
        // to cook","category":"COOKING"}. A null category leaves category out, and a null data
        // leaves the data entry out.
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("notification", "{\"title\":\"Dinner\",\"body\":\"Time to cook\""
                        + (category == null ? "" : ",\"category\":\"" + category + "\"") + "}");
        return (data == null ? message : message.addData("data", data)).build();
    }

    @Test
    public void deepLinksOpenTheScreenTheyName() {
        storeSignIn(createAccount("Ada"));
        // An innitmealbuilder:// link reaches the Welcome screen, which hands it on.
        Activity welcome = start(new Intent(Intent.ACTION_VIEW, Uri.parse("innitmealbuilder://open?page=brands&vendor=AEG"))
                .setClass(app(), WelcomeActivity.class));
        // The welcome screen hands the link on to NavigationActivity.
        NavigationActivity main = (NavigationActivity) next(welcome);
        // The link's vendor parameter must both switch to the appliances page and show that
        // vendor's recommendations.
        waitFor("the brand it names", () -> main.getCurrentPage() == NavigationActivity.APPLIANCES_PAGE
                && texts(main.getWindow().getDecorView()).contains("Recommended for your AEG"));

        // Notification and alarm extras name the screen directly.
        NavigationActivity plan = (NavigationActivity) start(new Intent(app(), NavigationActivity.class)
                .putExtra("deepLinkScreen", "planner"));
        // The planner value selects the plan page without going through the welcome screen.
        waitFor("the plan tab", () -> plan.getCurrentPage() == NavigationActivity.PLANNED_PAGE);

        // mealDetails with deepLinkData starts the meal builder for that URI on top of the
        // navigation screen.
        Activity meal = start(new Intent(app(), NavigationActivity.class)
                .putExtra("deepLinkScreen", "mealDetails").putExtra("deepLinkData", MEAL));
        waitFor("the meal", () -> shadowOf(meal).peekNextStartedActivity() != null);
        Activity builder = next(meal);
        assertTrue(builder instanceof MealBuilderActivity);
        idle(1000);
        assertTrue(texts(builder.getWindow().getDecorView()).toString(),
                texts(builder.getWindow().getDecorView()).contains("Chicken traybake"));
    }

    @Test
    public void sixQuickTapsOnTheHomeHeaderOpenTheOfflineMealsForOfflineCooking() {
        NavigationActivity main = main(createAccount("Ada")).get();
        // Waits until the home data is stored in prefs, because the offline list is checked
        // against it below.
        waitFor("the home meals", () -> main.prefs.getHome() != null);
        View header = main.findViewById(R.id.navigation_header_image);
        // Six clicks on the header open the offline home. performClick runs them back to back, so
        // they count as quick.
        for (int i = 0; i < 6; i++) {
            header.performClick();
        }
        Activity offline = next(main);
        assertTrue(offline instanceof OfflineHomeActivity);
        RecyclerView meals = offline.findViewById(R.id.offline_home_recylcer_view);
        waitFor("the offline meals", () -> meals.getChildCount() > 0);
        // The first offline row must show the first recommended meal from the stored home data,
        // once converted to meals.
        String first = MealWrapper.convertToMeal(main.prefs.getHome().getRecommendedMeals()).get(0).getName();
        assertTrue(texts(meals.getChildAt(0)).contains(first));
        tap(meals.getChildAt(0));
        Activity builder = next(offline);
        // The offline flag travels on the intent from the offline home to the builder and then on
        // to cooking.
        assertTrue(builder.getIntent().getBooleanExtra("offline", false));
        idle(1000);
        assertTrue(texts(builder.getWindow().getDecorView()).contains(first));
        tap(builder.findViewById(R.id.custom_meal_cook_now));
        Activity cooking = next(builder);
        assertTrue(cooking instanceof NewCooking);
        assertTrue(cooking.getIntent().getBooleanExtra("offline", false));
        idle(1000);
        // The cooking screen must show the meal's name and a first step while offline.
        List<String> steps = texts(cooking.getWindow().getDecorView());
        assertTrue(steps.toString(), steps.contains(first) && steps.contains("Step 1"));
    }

    @Test
    public void theOfflineHomeSaysItNeedsOneOnlineVisitFirst() {
        // The app has no stored home data yet, so the screen is expected to show the offline
        // message.
        Activity offline = start(new Intent(app(), OfflineHomeActivity.class).putExtra("offline_mode", true));
        assertTrue(texts(offline.getWindow().getDecorView()).contains(app().getString(R.string.App_doesnt_work_offline)));
    }

    @Test
    public void aReturnFromTheBackgroundCountsANewSession() {
        // Launches through the package's launcher intent.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup();
        idle(300);
        // The first start counts one session.
        assertEquals(1, sessions());
        // A pause and resume without a stop stays within the same session.
        welcome.pause().resume();
        idle(1000);
        assertEquals(1, sessions());
        // Stopping and then restarting counts a second session.
        welcome.pause().stop();
        idle(1000);
        welcome.restart().resume();
        idle(300);
        assertEquals(2, sessions());
    }

    private static int sessions() {
        return appPrefs().getSessionsCount();
    }
}
