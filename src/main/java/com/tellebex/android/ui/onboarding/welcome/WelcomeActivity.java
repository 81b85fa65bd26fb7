/*
 * Entry screen that either forwards the user into NavigationActivity or shows the logged-out
 * welcome pager with sign-in and get-started actions. onCreate collects a deep-link target from
 * intent extras, the intent's data URI or notification extras into the deepLink* fields. onStart
 * then lets the Branch SDK overwrite those fields from its referring parameters, and both paths
 * end in followDeepLink. followDeepLink forwards at once with a valid token, or calls
 * refreshAuthentication, which renews the Auth0 token and loads account, preferences and profile
 * before opening NavigationActivity. The isRefreshingAuth flag keeps a second followDeepLink from
 * starting another refresh while one runs, and the sign-in and onboarding screens are started for
 * a result and can hand off to each other.
 */
package com.tellebex.android.ui.onboarding.welcome;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.R;
import com.tellebex.android.data.ProfileInfo;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.InnitApiUnlogged;
import com.tellebex.android.network.responsedata.AccountItem;
import com.tellebex.android.network.responsedata.AllPreferencesResponse;
import com.tellebex.android.network.responsedata.BaseResponse;
import com.tellebex.android.network.responsedata.GetAccountResponse;
import com.tellebex.android.ui.common.CustomTypefaceSpan;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.navigation.OfflineHomeActivity;
import com.tellebex.android.ui.onboarding.login.NewSignInActivity;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivity;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.AuthenticationUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.EventTrackingUtil;
import com.tellebex.android.utils.LocaleUtil;
import com.rd.PageIndicatorView;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.BaseCallback;
import com.auth0.android.request.ParameterizableRequest;
import com.auth0.android.result.Credentials;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.Locale;

import org.json.JSONObject;
import org.slf4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WelcomeActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell a returning sign-in screen from a returning
     * onboarding screen; the two values only need to differ.
     */
    private static final int SIGN_IN_REQ_CODE = 2232;
    private static final int ON_BOARDING_REQ_CODE = 3423;

    @BindView(R.id.pager_indicator) PageIndicatorView indicatorView;
    @BindView(R.id.welcome_viewpager) ViewPager viewPager;
    @BindView(R.id.sign_in_text_view) TextView signIn;
    @BindView(R.id.get_started_button) TextView getStartedButton;
    @BindView(R.id.innit_logo) ImageView innitLogo;

    /**
     * These public fields are never assigned in this class, yet the refresh callbacks and toasts
     * dereference them, so they must be set before refreshAuthentication runs.
     */
    public Logger logger;
    public InnitApi innitApi;
    public InnitApiUnlogged innitApiUnlogged;
    public Context context;

    /**
     * URIs that the notification's uri extra is compared against, ignoring case, in
     * isBrazeRichNotification to choose the deep-link screen.
     */
    private final String NOTIFICATION_ACTION_PLAN = "innitmealbuilder://plan";
    private final String NOTIFICATION_ACTION_SHOP = "innitmealbuilder://shop";
    private final String NOTIFICATION_ACTION_VIEW = "innitmealbuilder://view";
    /**
     * Deep-link target filled from intent extras, the data URI, notification extras or Branch
     * parameters and passed on to NavigationActivity as extras; null means nothing was supplied.
     */
    private String deepLinkScreen = null;
    private String deepLinkData = null;
    private String deepLinkTitle = null;
    private String deepLinkImageURL = null;

    /**
     * Side length in pixels of the centred square in which taps count toward the offline-mode
     * gesture in onTouchEvent.
     */
    private int SQUARE_WIDTH = DisplayUtil.dp(160.0F);



    /**
     * Time of the last ACTION_DOWN seen by onTouchEvent; the logo listener keeps its own separate
     * clickTime.
     */
    long clickTime;
    /**
     * Set only when innitLogo is null, meaning the welcome layout was never inflated, so the
     * whole-screen tap gesture in onTouchEvent replaces the logo listener.
     */
    private boolean allowOffline;
    /**
     * True from the start of refreshAuthentication until a failure handler clears it; while set,
     * followDeepLink returns without doing anything.
     */
    private boolean isRefreshingAuth;
    /**
     * Tap counter shared by the logo listener and onTouchEvent; reaching 6 opens offline mode, and
     * onResume resets it to 0.
     */
    int clicks;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // First-launch work runs once, because the flag is cleared right after the install event
        // is tracked and the build's environment is copied.
        if(prefs.isAppFirstLaunch()) {
            AnalyticsUtil.trackEvent("appInstall");
            prefs.setEnvFromBuildConfigIfExists(this);
            prefs.setAppFirstLaunch(false);
        }
        // An app-open event is tracked only when the launch was neither marked internal nor just
        // brought to the front; see isLaunchedByUser.
        if(isLaunchedByUser(getIntent())) {
            AnalyticsUtil.trackEvent("appOpen");
        }
        EventTrackingUtil.initSession(prefs);

        // Extras give the starting deep-link values, which a data URI or notification extras below
        // may overwrite.
        deepLinkScreen = getIntent().getStringExtra("deepLinkScreen");
        deepLinkData = getIntent().getStringExtra("deepLinkData");
        deepLinkTitle = getIntent().getStringExtra("deepLinkTitle");
        deepLinkImageURL = getIntent().getStringExtra("deepLinkImageURL");

        Uri data = null;
        if(getIntent() != null && getIntent().getData() != null) {
            data = getIntent().getData();
        }

        // A data URI with a page parameter forces the myAppliances screen, and its vendor
        // parameter becomes the data. The link is followed only when both fields end up non-null,
        // so a URI with page but no vendor still needs a deepLinkData extra.
        if(data != null) {
            if(data.getQueryParameter("page") != null) {
                deepLinkScreen = "myAppliances";
            }
            if(data.getQueryParameter("vendor") != null) {
                deepLinkData = data.getQueryParameter("vendor");
            }
            if(deepLinkData != null && deepLinkScreen != null) {
                //Followed a deep link into the app
                followDeepLink();
            }
        } else if (isBrazeRichNotification() && deepLinkData != null && deepLinkScreen != null) {
            // The else-if condition calls isBrazeRichNotification before its null checks, and that
            // call fills deepLinkScreen and deepLinkData, so the checks see the notification's
            // values.
            followDeepLink();
        }

        // Only a missing auth token builds the welcome UI. With a token no layout is set here, and
        // the screen moves on through followDeepLink, which handleBranchLinkData calls on every
        // Branch callback.
        boolean isLoggedIn = (prefs.getAuthToken() != null);
        if(!isLoggedIn) {
            // If the user is logged out, display welcome screen
            setContentView(R.layout.activity_welcome);
            ButterKnife.bind(this);
            setupProgress();

            //FTUE Onboarding Screens
            WelcomePagerAdapter adapter = new WelcomePagerAdapter(getFragmentManagerInstance());
            viewPager.setAdapter(adapter);
            indicatorView.setViewPager(viewPager);
            // Keeps 3 pages alive off-screen when GDPR-compliant terms are required, otherwise 4.
            viewPager.setOffscreenPageLimit(
                    LocaleUtil.isGdprCompliantTermsRequired() ? 3 : 4);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override public void onPageScrollStateChanged(int state) {

                }

                @Override public void onPageScrolled(int position, float positionOffset,
                                                     int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(final int position) {
                    // Reports the selected page index through sendMessage; onPause sends -1 and
                    // onResume resends the current page.
                    sendMessage(position);
                }
            });
            // Posted to the pager's queue so it runs after this onCreate pass; page 0 is reported
            // by hand because no selection change has happened yet.
            viewPager.post(() -> sendInitialPage());

            Typeface typeface = Typeface.createFromAsset(getAssets(),
                    getString(R.string.font_bold_averta));
            Typeface typefaceRegular = Typeface.createFromAsset(getAssets(),
                    getString(R.string.font_regular_averta));

            // The sign-in line uses a regular typeface up to SIGN_IN and a green bold style for
            // the last SIGN_IN-length characters. Example: in a 32-character text whose
            // 7-character SIGN_IN starts at index 25, the regular span covers 0 to 24, exclusive,
            // which leaves out the space before it, and the colour and bold spans cover 25 to 32.
            SpannableString ss = new SpannableString(getString(R.string.already_have_an_account));
            int gray1Index = ss.toString().indexOf(getResources().getString(
                    R.string.SIGN_IN));

            // The end is gray1Index - 1, so the character just before SIGN_IN gets no
            // regular-typeface span.
            ss.setSpan(new CustomTypefaceSpan("", typefaceRegular), 0,
                    gray1Index - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // The colour and bold ranges are measured back from the end of the text, so they line
            // up with SIGN_IN only when it ends the string.
            ss.setSpan(new ForegroundColorSpan(getResources()
                            .getColor(
                                    R.color.app_green)),
                    ss.length() - getResources().getString(R.string.SIGN_IN).length(),
                    ss.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new CustomTypefaceSpan("", typeface), ss.length() - getResources()
                            .getString(
                                    R.string.SIGN_IN).length(),
                    ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // Tapping the SIGN_IN part opens the sign-in screen for a result; updateDrawState
            // removes the default link underline.
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override public void onClick(View textView) {
                    AnalyticsUtil.trackEvent("welcomeView","action", "signIn");
                    Intent intent = new Intent(WelcomeActivity.this, NewSignInActivity.class);
                    startActivityForResult(intent, SIGN_IN_REQ_CODE);
                }

                @Override public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            // The clickable range starts at the first occurrence of SIGN_IN and runs to the end of
            // the text.
            ss.setSpan(clickableSpan2, getString(R.string.already_have_an_account)
                    .indexOf(getResources()
                            .getString(R.string.SIGN_IN)), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            signIn.setText(ss);
            // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the text
            // does not react.
            signIn.setMovementMethod(LinkMovementMethod.getInstance());

            // A stored refresh token and profile start a silent re-login, but only for a plain
            // launch, not when a data URI or a notification supplied the deep link.
            // isBrazeRichNotification here also refills the deep-link fields.
            if ((prefs.getRefreshToken() != null && prefs.getProfile() != null && data == null) && ! isBrazeRichNotification()) {
                showProgress(2);
                refreshAuthentication();
            }
            // A Swedish default locale country swaps in a different logo drawable.
            if (Locale.getDefault().getCountry().equalsIgnoreCase("SE")) innitLogo.setImageResource(R.drawable.innit_med_ica_white);
            innitLogo.setClickable(true);
        }
        // innitLogo is bound only when the welcome layout was inflated; otherwise allowOffline
        // moves the offline gesture to onTouchEvent.
        if (innitLogo != null) {
            innitLogo.setOnClickListener(new View.OnClickListener() {
                long clickTime;

                private void checkClicks() {
                }

                @Override
                public void onClick(View view) {
                    // A tap counts if it is the first or comes within 600 ms of the previous one,
                    // and a slower tap restarts the count at 1. Example: six taps each 500 ms
                    // apart reach clicks == 6 and open OfflineHomeActivity. The count is not reset
                    // here; onResume sets it back to 0 when the user returns.
                    if ((clicks == 0 || System.currentTimeMillis() - clickTime < 600)) {
                        clicks++;
                        if (clicks == 1) {
                            new Handler().postDelayed(() -> checkClicks(), 1200);
                        }
                        if (clicks == 6) {
                            startActivity(new Intent(WelcomeActivity.this, OfflineHomeActivity.class).putExtra("offline_mode", true));
                        }
                    } else {
                        clicks = 1;
                    }
                    clickTime = System.currentTimeMillis();
                }
            });
        } else allowOffline = true;

    }

    /**
     * Routes once the deep-link fields are settled. A valid token and expiry go straight to
     * NavigationActivity, and a refresh token plus a profile with an ID start a refresh. Otherwise
     * progress is hidden and the welcome screen stays. It returns at once during a refresh, so
     * onCreate and the Branch callback cannot start two.
     */
    private void followDeepLink() {
        if (isRefreshingAuth) return;
        if (AuthenticationUtil.isAuthValid(prefs.getAuthExpirationTimeUTC())
                && prefs.getAuthToken() != null) {
            loginWithExistingAuthentication(false);
        } else if (prefs.getRefreshToken() != null && prefs.getProfile() != null && prefs.getProfile().getProfileID() != null) {
            refreshAuthentication();
        } else {
            hideProgress();
        }
    }

    /**
     * When the source extra contains Appboy and the uri extra matches one of the three action
     * URIs, this sets deepLinkScreen to mealDetails, planner or shop, sets deepLinkData to the
     * payload and returns true. In every other case it changes no field and returns false.
     */
    private boolean isBrazeRichNotification() {
        if(getIntent() != null && getIntent().getExtras() != null) {
            String notificationSource = getIntent().getExtras().getString("source");
            String notificationAction = getIntent().getExtras().getString("uri");
            // The payload key is localised: language de with country AT gives value_de_at, any
            // Swedish country is forced to value_sv_se, and the plain value extra is the fallback.
            String localeKey = "value_" + Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
            localeKey = localeKey.toLowerCase();
            if (Locale.getDefault().getCountry().equalsIgnoreCase("SE")) localeKey = "value_sv_se";
            String data;
            if (getIntent().getExtras().getString(localeKey) != null) {
                data = getIntent().getExtras().getString(localeKey);
            } else {
                data = getIntent().getExtras().getString("value");
            }
            if (notificationAction != null && notificationSource != null && notificationSource.contains("Appboy") && data != null) {
                if (notificationAction.equalsIgnoreCase(NOTIFICATION_ACTION_VIEW)) {
                    deepLinkScreen = "mealDetails";
                    deepLinkData = data;
                    return true;
                } else if (notificationAction.equalsIgnoreCase(NOTIFICATION_ACTION_PLAN)) {
                    deepLinkScreen = "planner";
                    deepLinkData = data;
                    return true;
                } else if (notificationAction.equalsIgnoreCase(NOTIFICATION_ACTION_SHOP)) {
                    deepLinkScreen = "shop";
                    deepLinkData = data;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A launch counts as user-initiated unless the app marked it with didOpenByAppInternally or
     * the activity was only brought to the front of an existing task.
     */
    private boolean isLaunchedByUser(Intent intent) {
        boolean didOpenByAppInternally = intent.getBooleanExtra("didOpenByAppInternally", false);
        boolean isTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
        return !didOpenByAppInternally && !isTask;
    }


    /**
     * Same test as the first branch of followDeepLink: a stored token whose expiry time is still
     * valid.
     */
    private boolean isSignedIn() {
        return AuthenticationUtil.isAuthValid(prefs.getAuthExpirationTimeUTC())
                && prefs.getAuthToken() != null;
    }

    /**
     * Passes every deep-link field to NavigationActivity and finishes this screen; CLEAR_TOP
     * removes activities above an existing NavigationActivity in the task. Every call in this
     * class passes false.
     */
    private void loginWithExistingAuthentication(boolean didUserLaunch) {
        Intent intent = new Intent(WelcomeActivity.this, NavigationActivity.class);
        intent.putExtra("deepLinkScreen", deepLinkScreen);
        intent.putExtra("deepLinkData", deepLinkData);
        intent.putExtra("deepLinkTitle", deepLinkTitle);
        intent.putExtra("deepLinkImageURL", deepLinkImageURL);
        intent.putExtra("didAppLaunchByUser", didUserLaunch);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Onboarding runs for a result so that onActivityResult can log in on success or switch to
     * sign-in.
     */
    @OnClick(R.id.get_started_button)
    public void getStarted() {
        AnalyticsUtil.trackEvent("welcomeView","action", "getStarted");
        Intent intent = new Intent(WelcomeActivity.this, OnboardingActivity.class);
        startActivityForResult(intent, ON_BOARDING_REQ_CODE);
    }

    private void sendInitialPage() {
        sendMessage(0);
    }

    /**
     * Sign-in and onboarding can hand off to each other. A non-OK result whose action is
     * open_sign_in or open_get_started starts the other screen with its own request code, and
     * RESULT_OK from either logs in with the stored token. Because the codes differ, at most one
     * block runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ON_BOARDING_REQ_CODE) {
            if (resultCode == RESULT_OK) {
                loginWithExistingAuthentication(false);
            } else {
                if (data != null && "open_sign_in".equals(data.getAction())) {
                    Intent intent = new Intent(WelcomeActivity.this, NewSignInActivity.class);
                    startActivityForResult(intent, SIGN_IN_REQ_CODE);
                }
            }
        }

        if (requestCode == SIGN_IN_REQ_CODE) {
            if (resultCode == RESULT_OK) {
                loginWithExistingAuthentication(false);
            } else {
                if (data != null && "open_get_started".equals(data.getAction())) {
                    AnalyticsUtil.trackEvent("welcomeView","action","getStarted");
                    Intent intent = new Intent(WelcomeActivity.this, OnboardingActivity.class);
                    startActivityForResult(intent, ON_BOARDING_REQ_CODE);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only replaces the stored intent, since onCreate does not rerun; later getIntent calls,
        // such as the Branch init in onStart, see the new one.
        setIntent(intent);
    }

    @Override protected void onPause() {
        super.onPause();
        // Sends -1 when the screen leaves the foreground, as opposed to the page indices sent
        // while it is visible.
        sendMessage(-1);
    }

    @Override protected void onResume() {
        super.onResume();
        // The pager exists only on the logged-out layout, so the page is resent only when no token
        // is stored. The tap counter is cleared so a partial gesture does not carry over.
        if (prefs.getAuthToken() == null) {
            sendMessage(viewPager.getCurrentItem());
        }
        clicks = 0;
    }

    @OnClick(R.id.skip)
    public void skip() {
        AnalyticsUtil.trackEvent("welcomeView","action", "skip");
        this.finish();
    }

    @Override public void onStart() {
        super.onStart();
        // Starts a Branch session with the current intent's data URI. The callback always ends in
        // followDeepLink: at once on an error, or after copying link parameters on success.
        Branch.sessionBuilder(this)
                .withCallback((referringParams, error) ->
                        handleBranchLinkData(referringParams, error)).withData(getIntent().getData()).init();
    }

    /**
     * Overwrites deep-link fields from Branch parameters: default_page sets the screen,
     * $og_image_url and $og_title set image and title, and the locale key, built as in
     * isBrazeRichNotification, or else value sets the data. Absent keys leave values taken earlier
     * from the intent.
     */
    private void handleBranchLinkData(JSONObject referringParams, BranchError error) {
        if (error == null) {
            logger.info("BRANCH SDK", referringParams.toString());
        } else {
            logger.debug("BRANCH SDK", error.getErrorCode());
            followDeepLink();
            return;
        }
        String defaultPage = referringParams.optString("default_page", null);
        if (defaultPage != null) {
            deepLinkScreen = referringParams.optString("default_page");
            // Progress is shown only for logged-in users, since followDeepLink will then forward
            // them or start a refresh.
            if (prefs.getAuthToken() != null) {
                showProgress();
            }
            logger.debug("branch deep link screen is " + deepLinkScreen);
        }

        String localeKey = "value_" + Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
        localeKey = localeKey.toLowerCase();
        if (Locale.getDefault().getCountry().equalsIgnoreCase("SE")) localeKey = "value_sv_se";

        String image_url = referringParams.optString("$og_image_url", null);
        if (image_url != null) deepLinkImageURL = referringParams.optString("$og_image_url", null);

        String titleKey = referringParams.optString("$og_title", null);
        if (titleKey != null) deepLinkTitle = referringParams.optString("$og_title", null);

        String localedDefaultData = referringParams.optString(localeKey, null);
        if(localedDefaultData != null) {
            deepLinkData = referringParams.optString(localeKey);
            logger.debug("localized branch deep link data is " + deepLinkData);
        }else {
            String defaultDefaultData = referringParams.optString("value", null);
            if(defaultDefaultData != null) {
                deepLinkData = referringParams.optString("value");
                logger.debug("branch deep link data is " + deepLinkData);
            }
        }

        followDeepLink();
    }

    /**
     * Renews the Auth0 ID token from the stored refresh token, then requests the account. When an
     * account comes back it also requests available preferences and the profile, and only the
     * profile result opens NavigationActivity. OIDC conformance follows the stored deprecated-flow
     * setting.
     */
    private void refreshAuthentication() {
        showProgress(2);
        isRefreshingAuth = true;
        Auth0 auth0 = new Auth0(prefs.getAuth0ClientId(), prefs.getAuth0Domain());
        auth0.setOIDCConformant(!prefs.getUseDeprecatedAuthFlow());
        ParameterizableRequest<Credentials, AuthenticationException> request = new AuthenticationAPIClient(auth0).renewAuth(prefs.getRefreshToken());
        request.addParameter("scope", getResources().getString(R.string.auth_scope));
        request.start(new BaseCallback<Credentials, AuthenticationException>() {
            @Override public void onFailure(AuthenticationException error) {
                logger.debug("error refreshing auth " + error.getDescription());
                // Posted to the UI thread because the handler shows a toast and changes the
                // progress views.
                runOnUiThread(this::showNoNetworkError);
            }

            @Override public void onSuccess(Credentials refreshCredentials) {
                String JWT = refreshCredentials.getIdToken();
                // Stored with a Bearer prefix; later API calls receive this stored string
                // unchanged, starting with getAccount below.
                prefs.setAuthToken("Bearer " + JWT);
                try {
                    // A missing expiry is only logged and the new token stays saved, so
                    // isAuthValid then checks whatever expiry was stored before.
                    prefs.setAuthExpirationTimeUTC(AuthenticationUtil.getExpireTimeFromJWT(refreshCredentials.getIdToken()));
                } catch (NullPointerException e) {
                    logger.error("Error saving auth expiration time - null in auth0 payload");
                }
                logger.debug("Refresh success!");
                // Runs on the IO scheduler and delivers on the main thread, so the account
                // handlers can touch views directly.
                innitApiUnlogged
                        .getAccount(prefs.getAuthToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onAccountLoaded, this::postAccountError);
            }

            private void showNoNetworkError() {
                Toast.makeText(context, R.string.No_Network, Toast.LENGTH_SHORT).show();
                isRefreshingAuth = false;
                hideProgress();
            }

            private void postAccountError(Throwable error) {
                runOnUiThread(() -> onAccountError(error));
            }

            private void onAccountLoaded(GetAccountResponse response) {

                logger.debug("Get account success! {}", response.status);
                // The first result stands for the account; a null entry ends the refresh and
                // leaves the user on the welcome screen.
                AccountItem accountItem = response.results.get(0);

                if (accountItem != null) {
                    AnalyticsUtil.alias(accountItem.accountID);
                    AnalyticsUtil.identify(accountItem.accountID, "accountID",
                            accountItem.accountID);

                    //Get available preferences
                    innitApi.getAvailablePreferences(prefs.getAuthToken()).subscribeOn(
                            Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::saveAvailablePreferences, this::onPreferencesError);

                    // Preferences and profile load in parallel, and navigation waits only on the
                    // profile, so preferences may still be saving when NavigationActivity opens.
                    innitApi.getProfile(prefs.getAuthToken()).subscribeOn(
                            Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onProfileLoaded,
                                    this::onProfileError);
                } else {
                    isRefreshingAuth = false;
                    hideProgress();
                }
            }

            private void saveAvailablePreferences(AllPreferencesResponse allPreferencesResponse) {
                prefs.savePreferencesItems(allPreferencesResponse);
            }

            // Only hides progress; the profile request runs independently and can still navigate.
            private void onPreferencesError(Throwable throwable) {
                logger
                        .debug("Error getting preferences for JWT {}",
                                throwable.getMessage());
                Toast.makeText(context, "Fail! Did you forget to register?",
                        Toast.LENGTH_SHORT).show();
                hideProgress();
            }

            // Saves the first profile result and opens NavigationActivity with screen and data
            // only; unlike loginWithExistingAuthentication, it passes no title, image or launch
            // flag and sets no CLEAR_TOP.
            private void onProfileLoaded(BaseResponse<String> response) {
                prefs.saveProfile(new ProfileInfo(response.results.get(0)));
                Intent intent = new Intent(WelcomeActivity.this, NavigationActivity.class);
                intent.putExtra("deepLinkScreen", deepLinkScreen);
                intent.putExtra("deepLinkData", deepLinkData);
                startActivity(intent);
                finish();
            }

            private void onProfileError(Throwable error) {
                logger
                        .debug("Error getting account for JWT {}",
                                error.getMessage());
                Toast.makeText(context, "Fail! Did you forget to register?",
                        Toast.LENGTH_SHORT).show();
                isRefreshingAuth = false;
                hideProgress();
            }

            // Clears isRefreshingAuth so that a later followDeepLink can try again.
            private void onAccountError(Throwable error) {
                logger
                        .debug("Error getting account for JWT {}",
                                error.getMessage());
                Toast.makeText(context, "Fail! Did you forget to register?",
                        Toast.LENGTH_SHORT).show();
                isRefreshingAuth = false;
                hideProgress();
            }
        });
    }

    /**
     * Writes both codes to prefs; the environment dialog passes null for both except when
     * EU-west-1 is chosen.
     */
    private void setCachedLocale(String country, String language) {
        prefs.setCountryCode(country);
        prefs.setLanguageCode(language);
    }

    /**
     * Offline gesture for the path where no logo was bound. A tap counts when down and up are
     * under 600 ms apart and the up lands inside the centred square. Example on a 1080×1920 screen
     * with a 480-pixel square: x must lie between 300 and 780 and y between 720 and 1200. Six such
     * taps in a row open offline mode, and any other tap resets the count.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (allowOffline) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    clickTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    if (System.currentTimeMillis() - clickTime < 600 &&
                            event.getX() > (DisplayUtil.getScreenWidth() - SQUARE_WIDTH) / 2.0F &&
                            event.getX() < (DisplayUtil.getScreenWidth() + SQUARE_WIDTH) / 2.0F &&
                            event.getY() > (DisplayUtil.getScreenHeight() - SQUARE_WIDTH) / 2.0F &&
                            event.getY() < (DisplayUtil.getScreenHeight() + SQUARE_WIDTH) / 2.0F) {
                        clicks++;
                        if (clicks == 6) {
                            startActivity(new Intent(this, OfflineHomeActivity.class).putExtra("offline_mode", true));
                            clicks = 0;
                        }
                    } else {
                        clicks = 0;
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The chosen index maps to prod, pre-prod, integration or EU-west-1. The first three clear the
     * cached locale, while EU-west-1 caches the locale that getLocaleForCaching leaves in builders
     * seeded with GB and en.
     */
    private void showEnvironmentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.environment_picker);
        String[] choices = {getString(R.string.environment_prod_label), getString(R.string.environment_pre_label), getString(R.string.environment_int_label), getString(R.string.environment_euwest1_label)};
        builder.setItems(choices, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        prefs.setProdEnvironment();
                        break;
                    case 1:
                        prefs.setPreProdEnvironment();
                        break;
                    case 2:
                        prefs.setIntegrationEnvironment();
                        break;
                    case 3:
                        prefs.setEuwest1Environment();
                        StringBuilder isoCountry = new StringBuilder("GB");
                        StringBuilder isoLanguage = new StringBuilder("en");
                        // The builders are passed so their contents can be read back after the
                        // call and cached.
                        LocaleUtil.getLocaleForCaching(isoCountry, isoLanguage);
                        setCachedLocale(isoCountry.toString(), isoLanguage.toString());
                        return;
                    default:
                        return;
                }
                setCachedLocale(null, null);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
