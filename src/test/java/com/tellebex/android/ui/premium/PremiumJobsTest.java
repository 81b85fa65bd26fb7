/*
 * These tests drive the account, offer, overlay, deep-link and rating screens from a signed-in
 * start, and check both the screens and the server's state through call(). storeSignIn puts the
 * account in prefs, mainScreen waits for welcome to start the main screen and takes it, and
 * started waits for the next started intent and checks it without consuming it, so next() can
 * still open that activity. dialogWith picks a showing dialog by its exact message. The rating
 * tests seed the stored rating record before launch to decide whether the prompt opens.
 */
package com.tellebex.android.ui.premium;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.tellebex.android.AppTest;
import com.tellebex.android.R;
import com.tellebex.android.ui.common.activities.AppRatingActivity;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account and subscription, premium trial and purchase, the premium pop-ups and the app rating
 * prompt. The purchase and trial checks stay in force: billing answers unpaid and the server
 * refuses activation, so the user stays FREE.
 */
public class PremiumJobsTest extends AppTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String premiumStatus(Account account) {
        // Reads subscription_status from this account's premium status on the server; the tests
        // here expect "FREE".
        return json(call("GET", "/v1/premium/status", account.bearer(), null))
                .get("subscription_status").getAsString();
    }

    private static Intent started(Activity from, Class<?> cls) {
        // peek leaves the intent queued, so a following next() still opens the same activity; the
        // assertion fails if some other class was started first.
        waitFor(cls.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Activity mainScreen(Activity welcome) {
        waitFor("the main screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        return next(welcome);
    }

    /** Home → profile → Account, as the user goes, once the plan label is filled in. */
    private static Activity accountScreen(Account account) {
        // The subscription label is filled only after the screen opens, so its text being
        // non-empty marks the screen as ready.
        storeSignIn(account);
        Activity nav = mainScreen(launch());
        tap(nav.findViewById(R.id.open_profile));
        tap(nav.findViewById(R.id.profile_account));
        waitFor("the plan label", () -> text(nav, R.id.subscription_type).length() > 0);
        return nav;
    }

    /** The item of a list that shows {@code text}. */
    private static View item(RecyclerView list, String text) {
        // Only the rows attached now are checked, so a row outside the laid-out part of the list
        // gives null until it is scrolled in.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String dialogText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.custom_dialog_text)).getText().toString();
    }

    private static Dialog dialogWith(String message) {
        // Every dialog shown so far is checked, but only one still showing with exactly this
        // message is returned, or null; each dialog must contain the custom text view.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialogText(dialog).equals(message)) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void theAccountShowsTheFreePlanAndItsTrialIsRefused() {
        Account account = createAccount("Ada");
        Activity nav = accountScreen(account);
        // A free account shows the unsubscribed label, hides the manage-subscription button and
        // offers learn more.
        assertEquals(nav.getString(R.string.UNSUBSCRIBED), text(nav, R.id.subscription_type));
        assertEquals(View.GONE, nav.findViewById(R.id.manage_subscription_button).getVisibility());
        assertEquals(nav.getString(R.string.LEARN_MORE), text(nav, R.id.learn_more_button));

        tap(nav.findViewById(R.id.learn_more_button));
        // The -1 default makes a missing layout extra fail the comparison instead of matching.
        assertEquals(WebSubscriptionActivity.FREE_TRIAL, started(nav, WebSubscriptionActivity.class)
                .getIntExtra(WebSubscriptionActivity.DISPLAY_PREMIUM_LAYOUT, -1));
        Activity web = next(nav);
        assertEquals(web.getString(R.string.start_free_trial), text(web, R.id.premium_button));
        tap(web.findViewById(R.id.premium_button));
        waitFor("the offer to close", web::isFinishing);
        // The server refuses the trial, so the offer finishes with RET_FAILED_TO_ACTIVATE and the
        // server status stays FREE.
        assertEquals(WebSubscriptionActivity.RET_FAILED_TO_ACTIVATE, shadowOf(web).getResultCode());
        assertEquals("FREE", premiumStatus(account));
    }

    @Test
    public void restoringWithNothingBoughtSaysSo() {
        Activity nav = accountScreen(createAccount("Bo"));
        tap(nav.findViewById(R.id.restore_button));
        assertTrue(dialogWith(nav.getString(R.string.could_not_link_subscription)) != null);
    }

    @Test
    public void resetReReadsTheStatus() {
        Activity nav = accountScreen(createAccount("Cy"));
        tap(nav.findViewById(R.id.update_status_button));
        // The success dialog appears only after the status has been read again, and its message is
        // matched as a literal string rather than a resource.
        waitFor("the reset to end", () -> dialogWith("Update Status Success") != null);
        Dialog dialog = dialogWith("Update Status Success");
        tap(dialog.findViewById(R.id.custom_dialog_ok));
        // OK closes the dialog, and the label still reads unsubscribed after the status is read
        // again.
        assertFalse(dialog.isShowing());
        assertEquals(nav.getString(R.string.UNSUBSCRIBED), text(nav, R.id.subscription_type));
    }

    @Test
    public void aPaidPurchaseGoesToTheServerWhichDecides() throws JSONException {
        Account account = createAccount("Di");
        storeSignIn(account);
        // The offer screen is opened directly with the PREMIUM layout, which labels its button get
        // premium.
        Activity web = start(new Intent(app(), WebSubscriptionActivity.class)
                .putExtra(WebSubscriptionActivity.DISPLAY_PREMIUM_LAYOUT, WebSubscriptionActivity.PREMIUM));
        assertEquals(web.getString(R.string.get_premium), text(web, R.id.premium_button));
        View buy = web.findViewById(R.id.premium_button);
        tap(buy);
        // Billing: nobody has paid, so the flow ends cancelled and the button is offered again.
        assertFalse(web.isFinishing());
        assertTrue(buy.isClickable());

        // Billing set to paid by the test alone: the purchase reaches the app's listener.
        ((WebSubscriptionActivity) web).onPurchasesUpdated(0, Collections.singletonList(new Purchase(
                "{\"productId\":\"premium_upgrade\",\"purchaseToken\":\"token-1\"}", "signature")));
        waitFor("the server's answer", web::isFinishing);
        assertEquals(WebSubscriptionActivity.RET_FAILED_TO_ACTIVATE, shadowOf(web).getResultCode());
        assertEquals("FREE", premiumStatus(account));
    }

    @Test
    public void aLockedPremiumMealShowsTheOverlay() {
        storeSignIn(createAccount("Ed"));
        Activity nav = mainScreen(launch());
        tap(nav.findViewById(R.id.navigation_search_layout));
        // The Oven favourites entry of the search list opens a list of meals.
        tap(item(nav.findViewById(R.id.search_list), "Oven favourites"));
        RecyclerView meals = nav.findViewById(R.id.fragment_items_list_recyclerview);
        waitFor("the meals", () -> meals.getChildCount() > 0);
        // Scrolling to position 2 brings the premium meal among the attached rows that item()
        // searches.
        meals.scrollToPosition(2);
        waitFor("the premium meal", () -> item(meals, "Baked salmon") != null);
        tap(item(meals, "Baked salmon"));
        // Tapping a locked meal shows the overlay in place; learn more then hides it and starts
        // the offer in the FREE_TRIAL layout.
        PremiumDialog overlay = nav.findViewById(R.id.subscribe_premium_dialog);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(nav.getString(R.string.unlock_premium_3_month), text(nav, R.id.premium_dialog_description));
        tap(nav.findViewById(R.id.subscribe_premium_dialog_learn_more));
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(WebSubscriptionActivity.FREE_TRIAL, started(nav, WebSubscriptionActivity.class)
                .getIntExtra(WebSubscriptionActivity.DISPLAY_PREMIUM_LAYOUT, -1));
    }

    @Test
    public void thePremiumLinkOpensTheLearnMorePopUp() {
        storeSignIn(createAccount("Flo"));
        // The app's own launch intent, with deepLinkScreen set to premiumDialog, stands in for the
        // premium link.
        Intent link = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())
                .putExtra("deepLinkScreen", "premiumDialog");
        Activity nav = mainScreen(start(link));
        Intent popUp = started(nav, PremiumDialogActivity.class);
        assertEquals(PremiumDialogActivity.TYPE_GET_LEARN_MORE, popUp.getStringExtra(PremiumDialogActivity.DIALOG_TYPE));
        Activity dialog = next(nav);
        assertEquals(dialog.getString(R.string.LEARN_MORE), text(dialog, R.id.premium_dialog_button));
        tap(dialog.findViewById(R.id.premium_dialog_button));
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // Robolectric does not route the pop-up's RESULT_OK back to the main screen, so it is
        // delivered by hand under the pop-up's intent; the main screen then opens the offer.
        shadowOf(nav).receiveResult(popUp, Activity.RESULT_OK, null);
        assertEquals(WebSubscriptionActivity.FREE_TRIAL, started(nav, WebSubscriptionActivity.class)
                .getIntExtra(WebSubscriptionActivity.DISPLAY_PREMIUM_LAYOUT, -1));
    }

    @Test
    public void theAppliancesTabOffersPremium() {
        storeSignIn(createAccount("Gus"));
        Activity nav = mainScreen(launch());
        tap(nav.findViewById(R.id.navigation_appliances_layout));
        // The banner appears only after the appliances tab has loaded, so the test waits for it.
        waitFor("the premium banner", () -> nav.findViewById(R.id.appliance_brand_premium_learn_more_layout)
                .getVisibility() == View.VISIBLE);
        assertEquals(nav.getString(R.string.try_premium_free), text(nav, R.id.appliance_brand_premium_text));
        tap(nav.findViewById(R.id.appliance_brand_premium_learn_more_button));
        assertEquals(WebSubscriptionActivity.FREE_TRIAL, started(nav, WebSubscriptionActivity.class)
                .getIntExtra(WebSubscriptionActivity.DISPLAY_PREMIUM_LAYOUT, -1));
    }

    /** The user's rating record (AppRatingInfo) as earlier meals viewed or cooked left it. */
    private static void seedRating(String json) {
        // commit writes synchronously, so the record is in place before launch reads it.
        prefs().edit().putString("app_rating_info", json).commit();
    }

    /** A signed-in start with this rating record, on to the rating prompt it opens. */
    private static Activity ratingPrompt(Account account, String record) {
        // Both the sign-in and the rating record are stored before launch, and started fails
        // unless the rating screen is the next activity after the main screen.
        storeSignIn(account);
        seedRating(record);
        Activity nav = mainScreen(launch());
        started(nav, AppRatingActivity.class);
        return next(nav);
    }

    private static int ratingEvents(Account account) {
        // Counts the APP_RATING_SEEN events the server holds for this account, up to the 100 the
        // query asks for.
        return json(call("GET", "/v1/meal/event?type=APP_RATING_SEEN&limit=100", account.bearer(), null))
                .getAsJsonArray("events").size();
    }

    @Test
    public void rateOpensTheStoreAndTellsTheServer() {
        Account account = createAccount("Hal");
        // Five meal views with showAfterMealsSeen set make the start open the prompt.
        Activity rating = ratingPrompt(account, "{\"mealViewCount\":5,\"showAfterMealsSeen\":true}");
        tap(rating.findViewById(R.id.app_rating_button));
        waitFor("the rating to close", rating::isFinishing);
        Intent store = shadowOf(rating).getNextStartedActivity();
        // Rate opens the store page for this app's package and records exactly one seen event.
        assertEquals("market://details?id=" + app().getPackageName(), store.getDataString());
        assertEquals(1, ratingEvents(account));
    }

    @Test
    public void theFourthMaybeLaterEndsThePrompts() {
        Account account = createAccount("Ida");
        // The record already counts three prompts, so this maybe later is the fourth; it starts no
        // activity and still records one seen event.
        Activity rating = ratingPrompt(account, "{\"mealCookedCount\":10,\"promptCount\":3,\"showAfterMealsSeen\":false,\"showAfterMealsCooked\":true}");
        tap(rating.findViewById(R.id.app_rating_maybe_later));
        waitFor("the prompt to close", rating::isFinishing);
        assertNull(shadowOf(rating).getNextStartedActivity());
        assertEquals(1, ratingEvents(account));
    }

    @Test
    public void aRatingSeenOnTheServerKeepsThePromptAway() {
        Account account = createAccount("Jo");
        // The seen event is posted to the server before sign-in, while the local record seeded
        // below would on its own open the prompt.
        call("POST", "/v1/meal/event", account.bearer(),
                "{\"events\":[{\"event_type\":\"APP_RATING_SEEN\",\"rating\":5}]}");
        storeSignIn(account);
        seedRating("{\"mealViewCount\":5,\"showAfterMealsSeen\":true}");
        Activity nav = mainScreen(launch());
        // The local record is marked seen once the server's event has been read; only then is the
        // queue of started activities checked.
        waitFor("the rating marked seen", () -> prefs().getString("app_rating_info", "").contains("\"appRatingSeen\":true"));
        // getNextStartedActivity removes each intent it returns, so the loop checks every started
        // activity once, and none may be the rating screen.
        for (Intent next; (next = shadowOf(nav).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent().getClassName().equals(AppRatingActivity.class.getName()));
        }
    }
}
