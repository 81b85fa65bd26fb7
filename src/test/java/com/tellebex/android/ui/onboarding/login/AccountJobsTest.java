/*
 * Robolectric end-to-end tests of sign-up, sign-in, password reset, token renewal, the legal links
 * and sign-out. Each drives real screens from the welcome screen and checks the outcome in the
 * app's shared preferences and on the server through call(). A test starts with launch(), reaches
 * each following screen through next(), fills in and taps views, and uses waitFor wherever the app
 * finishes its work later. The private helpers at the end build these paths: signedIn and
 * signInScreen reach a starting screen, while find, shown, pick and tapLink locate and press
 * views.
 */
package com.tellebex.android.ui.onboarding.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.auth0.android.provider.WebAuthProvider;
import com.google.gson.JsonObject;
import com.tellebex.android.AppTest;
import com.tellebex.android.R;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.onboarding.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.HttpsURLConnection;

import rx.plugins.RxJavaHooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTest {


    @Test
    @Config(qualifiers = "en-rGB")
    public void createAnAccountWithDietsAndAllergies() {
        Activity welcome = launch();
        Activity onboarding = onboarding(welcome);
        // pick taps the tile around each label; these two picks and the later one on page 1 all
        // end up in the preferences list checked at the end.
        pick(onboarding, "Vegetarian");
        pick(onboarding, "Low carb");
        ((ViewPager) onboarding.findViewById(R.id.onboarding_view_pager)).setCurrentItem(1);
        // The pager is moved with setCurrentItem rather than a swipe, and the idle lets the page
        // change settle before pick or type search the views on the new page.
        idle(300);
        pick(onboarding, "Nuts");
        ((ViewPager) onboarding.findViewById(R.id.onboarding_view_pager)).setCurrentItem(2);
        idle(300);
        String email = uniqueEmail();
        type(onboarding, email, PASSWORD);
        // GB asks for both GDPR boxes first
        tap(onboarding.findViewById(R.id.sign_in_action_button));
        // The first tap, made with both boxes unticked, must raise the terms validation dialog
        // instead of creating the account; the dialog is dismissed before the boxes are ticked.
        assertTrue(dialogTexts().contains(onboarding.getString(R.string.terms_validation_error)));
        ShadowDialog.getLatestDialog().dismiss();
        tap(onboarding.findViewById(R.id.agree_terms_checkbox));
        tap(onboarding.findViewById(R.id.agree_privacy_checkbox));
        tap(onboarding.findViewById(R.id.sign_in_action_button));
        // The onboarding screen finishes once the server has created the account.
        waitFor("the account", onboarding::isFinishing);
        // Robolectric does not pass a finished activity's result back to its caller, so
        // onboarding's result code is handed to welcome by hand, under the intent welcome started
        // it with; welcome then moves on to the main screen.
        shadowOf(welcome).receiveResult(shadowOf(welcome).getNextStartedActivityForResult().intent,
                shadowOf(onboarding).getResultCode(), null);
        assertTrue(next(welcome) instanceof NavigationActivity);
        JsonObject profile = profileOnServer();
        assertEquals(email, profile.get("email").getAsString());
        // The server keeps the three picks as a list of preference ids, and the serialized list is
        // compared as a whole, so both order and format matter.
        assertEquals("[1,4,13]", profile.get("preferences").toString());
    }

    @Test
    public void signInWithEmailAndPassword() {
        Account account = createAccount("Ada");
        Activity signIn = signInScreen();
        type(signIn, account.email, PASSWORD);
        tap(signIn.findViewById(R.id.sign_in_action_button));
        waitFor("sign-in to finish", signIn::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        // The stored "jwt" value is sent as the bearer, and the account endpoint answering with
        // this email ties the token to the account just signed into.
        assertTrue(call("GET", "/v1/account", prefs().getString("jwt", null), null).contains(account.email));
    }

    @Test
    public void aWrongPasswordShowsTheError() {
        Account account = createAccount("Bo");
        Activity signIn = signInScreen();
        type(signIn, account.email, "wrong-pass-9");
        tap(signIn.findViewById(R.id.sign_in_action_button));
        TextView error = signIn.findViewById(R.id.sign_in_error);
        // The error view becomes visible only after the server has refused, so the test waits for
        // it; the sign-in screen must still be open afterwards.
        waitFor("the error", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(signIn.getString(R.string.wrong_email_or_password), error.getText().toString());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void signUpWithFacebookThroughTheWebSignIn() throws Exception {
        // A ResolveInfo registered for a web VIEW intent makes the shadow package manager report a
        // browser, so the auth SDK can find one to open its authorize page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser);
        Activity signIn = signInScreen();
        tap(signIn.findViewById(R.id.sign_in_facebook));
        // The SDK starts its own activity carrying the authorize URI; its connection query
        // parameter shows which provider the button asked for.
        Uri authorize = shadowOf(signIn).getNextStartedActivity()
                .getParcelableExtra("com.auth0.android.EXTRA_AUTHORIZE_URI");
        assertEquals("facebook", authorize.getQueryParameter("connection"));
        // the browser's part: open the page and hand its redirect back to the SDK
        HttpsURLConnection page = (HttpsURLConnection) new URL(authorize.toString()).openConnection();
        // With redirects off, the connection stops at the 302, and its Location is the callback
        // address that resume must accept, which it signals by returning true.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        assertTrue(WebAuthProvider.resume(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location")))));
        waitFor("the web sign-in to finish", signIn::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        // The profile read with the newly stored token must carry the first name "Facebook", which
        // ties that token to the provider sign-in.
        assertEquals("Facebook", profileOnServer().get("firstName").getAsString());
    }

    @Test
    public void resetThePasswordFromSignIn() {
        Activity signIn = signInScreen();
        // The forgot-password text holds a link span; tapping the first one opens the reset
        // screen, and a fresh address from uniqueEmail must still get the check-your-email dialog.
        tapLink(signIn.findViewById(R.id.sign_in_forgot_password), 0);
        Activity reset = next(signIn);
        ((TextView) reset.findViewById(R.id.reset_pass_enter_email)).setText(uniqueEmail());
        tap(reset.findViewById(R.id.reset_pass_email_send));
        waitFor("the mail dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogTexts().contains(reset.getString(R.string.check_your_email_for)));
    }

    @Test
    public void changeThePasswordFromTheProfile() {
        Activity main = signedIn(createAccount("Di"));
        // shown is used because the main screen can hold several views with the same id, and only
        // the visible one may be tapped.
        tap(shown(main, R.id.open_profile));
        tap(shown(main, R.id.profile_reset_password));
        waitFor("the mail dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogTexts().contains(main.getString(R.string.check_your_email_for)));
    }

    @Test
    public void anExpiredTokenIsRenewedWithTheRefreshTokenAtStart() {
        Account account = createAccount("Cy");
        storeSignIn(account);
        // The stored sign-in is overwritten with an unusable token whose expiry is 60 seconds in
        // the past, in epoch seconds like the check below, so start-up has to renew it.
        prefs().edit().putString("jwt", "Bearer expired-token")
                .putLong("expire_date_utc", System.currentTimeMillis() / 1000 - 60).commit();
        Activity welcome = launch();
        // Once welcome starts its next activity, both stored values must have been replaced: the
        // expiry moved into the future and the new bearer accepted by the server.
        waitFor("the main screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertTrue(next(welcome) instanceof NavigationActivity);
        String bearer = prefs().getString("jwt", null);
        assertNotEquals("Bearer expired-token", bearer);
        assertTrue(prefs().getLong("expire_date_utc", 0) > System.currentTimeMillis() / 1000);
        assertTrue(call("GET", "/v1/account", bearer, null).contains(account.email));
    }

    @Test
    public void readTheTermsAndThePrivacyPolicyFromTheSignUpText() {
        // Page 2 holds the sign-up text with two link spans: index 0 opens the terms page and
        // index 1 the privacy page, and each page's WebView must load the URL held in resources.
        Activity onboarding = onboarding(launch());
        ((ViewPager) onboarding.findViewById(R.id.onboarding_view_pager)).setCurrentItem(2);
        idle(300);
        TextView text = onboarding.findViewById(R.id.terms_and_privacy_text);
        tapLink(text, 0);
        assertEquals(onboarding.getString(R.string.terms_url), loadedUrl(next(onboarding)));
        tapLink(text, 1);
        Activity privacy = next(onboarding);
        assertEquals(onboarding.getString(R.string.policy_url), loadedUrl(privacy));
        // The privacy screen must also show its own privacy-policy text beside the web page.
        assertTrue(texts(privacy.getWindow().getDecorView()).contains(privacy.getString(R.string.create_account_privacy_policy)));
    }

    @Test
    public void signOutBackToTheWelcomeScreenWithThePushDeviceDisabled() {
        Account account = createAccount("Ed");
        Activity main = signedIn(account);
        // Signing in registers a push device on the server, and the app keeps it too; both must
        // exist before sign-out so there is a device for sign-out to disable.
        waitFor("the push device", () -> call("GET", "/v1/device", account.bearer(), null).contains("fcm-token-1"));
        waitFor("the push device held", () -> appPrefs().getPushDevice() != null);
        tap(shown(main, R.id.open_profile));
        tap(shown(main, R.id.profile_header).findViewById(R.id.navigation_header_home));
        // logout() has the host at prod for a moment; on a busy machine the io thread could send
        // the PUT inside it. As on a quiet one, the work the tap schedules starts after it returns.
        CountDownLatch signedOut = new CountDownLatch(1);
        // Every action scheduled through RxJava is wrapped so it blocks on the latch first, so
        // none of the work starts until the tap has returned; an interrupt is restored and the
        // action still runs.
        RxJavaHooks.setOnScheduleAction(action -> () -> {
            try {
                signedOut.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            action.call();
        });
        try {
            tap(shown(main, R.id.profile_sign_out));
        } finally {
            // The finally releases the waiting actions and removes the hook even if the tap
            // throws, so later scheduling runs unwrapped.
            signedOut.countDown();
            RxJavaHooks.setOnScheduleAction(null);
        }
        Activity welcome = next(main);
        // Sign-out finishes the main screen and opens welcome; the device is disabled on the
        // server afterwards, so the test polls until "enabled":false appears.
        assertTrue(main.isFinishing() && welcome instanceof WelcomeActivity);
        assertTrue(texts(welcome.getWindow().getDecorView()).contains(welcome.getString(R.string.Lets_find_meals)));
        waitFor("the push device disabled",
                () -> call("GET", "/v1/device", account.bearer(), null).contains("\"enabled\":false"));
    }

    // ------------------------------------------------------------------------------------------

    /** A signed-in start as sign-in leaves it (token and profile), on the main screen. */
    private static Activity signedIn(Account account) {
        // The PUT both sets the account's email and returns the profile; its first result is
        // wrapped in a profileInfo object and stored under local_profile before launch.
        storeSignIn(account);
        JsonObject email = new JsonObject();
        email.addProperty("email", account.email);
        String info = json(call("PUT", "/v1/profile/" + account.profileId, account.bearer(), email.toString()))
                .getAsJsonArray("results").get(0).toString();
        prefs().edit().putString("local_profile", "{\"profileInfo\":" + info + "}").commit();
        Activity welcome = launch();
        // The main screen is started after launch returns, so the helper waits for welcome's next
        // started activity before taking it.
        waitFor("the main screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        return next(welcome);
    }

    private static Activity signInScreen() {
        Activity welcome = launch();
        // The sign-in screen is reached through the first link span of welcome's sign-in text, not
        // through a button.
        tapLink(welcome.findViewById(R.id.sign_in_text_view), 0);
        return next(welcome);
    }

    private static Activity onboarding(Activity welcome) {
        tap(welcome.findViewById(R.id.get_started_button));
        Activity onboarding = next(welcome);
        // The helper returns only once the pager is visible and has idled, because pick and the
        // page switches search for views inside it.
        waitFor("the preference pages",
                () -> onboarding.findViewById(R.id.onboarding_view_pager).getVisibility() == View.VISIBLE);
        idle(300);
        return onboarding;
    }

    private static void type(Activity activity, String email, String password) {
        ((TextView) activity.findViewById(R.id.sign_in_email_input)).setText(email);
        ((TextView) activity.findViewById(R.id.sign_in_password_input)).setText(password);
    }

    /** The signed-in user's profile as the server holds it. */
    private static JsonObject profileOnServer() {
        // This takes two calls: the profile list gives the profile id as its first result, and
        // that id is then fetched for the full object.
        String bearer = prefs().getString("jwt", null);
        String id = json(call("GET", "/v1/profile", bearer, null)).getAsJsonArray("results").get(0).getAsString();
        return json(call("GET", "/v1/profile/" + id, bearer, null)).getAsJsonArray("results").get(0).getAsJsonObject();
    }

    /** Taps the link span of a text the way a tap on its words does. */
    private static void tapLink(TextView text, int index) {
        idle(1100);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[index].onClick(text);
        idle(200);
    }

    /** Taps the onboarding choice that shows {@code name}. */
    private static void pick(Activity activity, String name) {
        // The label must exist on screen; from it the loop climbs to the enclosing
        // icon_view_layout, the tappable tile, so each label must sit inside such a tile.
        View view = find(activity.getWindow().getDecorView(),
                v -> v instanceof TextView && name.contentEquals(((TextView) v).getText()));
        while (view.getId() != R.id.icon_view_layout) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The shown view with this id (the last one where several are). */
    private static View shown(Activity activity, int id) {
        // A view counts only if it and all of its ancestors are visible, so hidden copies with the
        // same id are skipped.
        return find(activity.getWindow().getDecorView(), v -> v.getId() == id && v.isShown());
    }

    private static View find(View root, java.util.function.Predicate<View> test) {
        // The search is depth-first, and a match found among the children replaces an earlier one,
        // so the last match in tree order is returned; if both a header and a later row match, the
        // row wins. Groups that are not VISIBLE are not searched, but the root itself is always
        // tested.
        View found = test.test(root) ? root : null;
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View inner = find(((ViewGroup) root).getChildAt(i), test);
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    private static java.util.List<String> dialogTexts() {
        // Only the newest dialog is read, so this throws when no dialog has been shown.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String loadedUrl(Activity web) {
        // The container's first child must be the WebView, and its shadow reports the last URL
        // loaded into it.
        return shadowOf((WebView) ((ViewGroup) web.findViewById(R.id.webview_container)).getChildAt(0)).getLastLoadedUrl();
    }
}
