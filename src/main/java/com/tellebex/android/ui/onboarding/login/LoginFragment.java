/*
 * Drives email sign-in, email account creation and Facebook or Google web login through Auth0,
 * then loads the backend account, preferences, app config and profile and stores them in
 * InnitPreferences. The type argument (SIGN_IN or CREATE_ACCOUNT) read in onCreateView sets the
 * screen texts and picks whether the main button and the keyboard Done key run signIn or signUp.
 * It also decides how loginDone ends: sign-in finishes the host with RESULT_OK, while account
 * creation first sends the onboarding preference IDs with the stored profile. Backend calls run on
 * the io scheduler and report on the main thread, while Auth0 callbacks reach the UI through
 * runOnUiThread. Field validity lives in the two SelectableEditText valid flags, and
 * updateCreateAccountButton restyles the main button after focus, text and checkbox changes.
 */
package com.tellebex.android.ui.onboarding.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.AndroidInjection;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.authentication.request.SignUpRequest;
import com.auth0.android.callback.BaseCallback;
import com.auth0.android.provider.AuthCallback;
import com.auth0.android.provider.WebAuthProvider;
import com.auth0.android.result.Credentials;
import com.auth0.android.result.UserProfile;
import com.tellebex.android.LocalProfile;
import com.tellebex.android.R;
import com.tellebex.android.data.LoginProvider;
import com.tellebex.android.data.ProfileInfo;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.InnitApiUnlogged;
import com.tellebex.android.network.responsedata.AccountItem;
import com.tellebex.android.network.responsedata.AllPreferencesResponse;
import com.tellebex.android.network.responsedata.AppConfig;
import com.tellebex.android.network.responsedata.BaseResponse;
import com.tellebex.android.network.responsedata.GetAccountResponse;
import com.tellebex.android.network.responsedata.GetProfileResponse;
import com.tellebex.android.network.responsedata.ProfileId;
import com.tellebex.android.network.responsedata.ProfileResponse;
import com.tellebex.android.ui.common.CustomTypefaceSpan;
import com.tellebex.android.ui.common.activities.WebViewActivity;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivity;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.AuthenticationUtil;
import com.tellebex.android.utils.BuildConfigUtil;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.LocaleUtil;
import com.tellebex.android.utils.SimpleTextWatcher;
import com.tellebex.android.utils.TextUtil;
import com.tellebex.android.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fragment for email, Facebook and Google sign in and account creation
 */
public class LoginFragment extends BaseFragment {

    /**
     * Root of the inflated sign_in_layout. It is handed to setupProgress, and in SIGN_IN mode
     * onCreateView gives it 20 pixels of top padding.
     */
    @BindView(R.id.sign_in_root_view)
    RelativeLayout root;
    /**
     * Heading whose text, and in CREATE_ACCOUNT mode whose padding, onCreateView picks from type.
     */
    @BindView(R.id.sign_in_title)
    TextView title;
    /**
     * Email input. The code treats a null isValid() as not yet validated. In this fragment
     * setValid is called on it only from validateEmail, so the text watcher and focus listeners
     * start judging the field only after validateEmail has run once.
     */
    @BindView(R.id.sign_in_email_input)
    SelectableEditText emailEditText;
    /**
     * Error line under the email field; validateEmail writes the message on failure and an empty
     * string on success.
     */
    @BindView(R.id.sign_in_email_error)
    TextView emailError;

    /**
     * Password input. As with the email field, setValid is called on it only from
     * validatePassword, so a null isValid() means the password has never been checked.
     */
    @BindView(R.id.sign_in_password_input)
    SelectableEditText passwordEditText;
    /**
     * Error line under the password field, written and cleared by validatePassword.
     */
    @BindView(R.id.sign_in_password_error)
    TextView passwordError;

    /**
     * Label above the email field; the focus listeners and onResume switch it between black while
     * focused and light gray otherwise.
     */
    @BindView(R.id.sign_in_email_title)
    TextView signInEmailTitle;
    /**
     * Label above the password field, recolored the same way as the email label but by the
     * password focus state.
     */
    @BindView(R.id.sign_in_password_title)
    TextView passwordTitle;
    /**
     * Create-account footer that setupTermsText fills with terms and privacy links; onCreateView
     * hides it in SIGN_IN mode.
     */
    @BindView(R.id.terms_and_privacy_text)
    TextView termsAndPrivacyText;

    /**
     * Main action button, handled by login(). updateCreateAccountButton swaps its background
     * between a full and a light green shape; the light shape does not block clicks, because
     * signIn and signUp run their own checks.
     */
    @BindView(R.id.sign_in_action_button)
    TextView signIn;

    /**
     * Visible only in SIGN_IN mode, where setupForgotPasswordSpannable makes its trailing word
     * open the password reset screen.
     */
    @BindView(R.id.sign_in_forgot_password)
    TextView forgotPassword;
    /**
     * Eye icon; its click listener toggles masking of the password and flips showPass.
     */
    @BindView(R.id.sign_in_eye)
    ImageView viewPassword;
    /**
     * Footer line shared by both modes: in CREATE_ACCOUNT it links back to sign in, in SIGN_IN it
     * links to get started.
     */
    @BindView(R.id.sign_in_dont_have_acc)
    TextView dontHaveAcc;
    /**
     * Password rules hint, shown only when creating an account.
     */
    @BindView(R.id.sign_in_password_should_be)
    View passwordShouldBe;
    /**
     * Inline error that onSignError fills and shows; signUp hides it at the start, signIn hides it
     * once both fields pass validation.
     */
    @BindView(R.id.sign_in_error)
    TextView signInError;

    /**
     * Container for the two agreement checkboxes; visible only in CREATE_ACCOUNT mode when
     * LocaleUtil.isGdprCompliantTermsRequired() is true.
     */
    @BindView(R.id.sign_in_terms_policy_layout)
    View privacyTermsLayout;
    /**
     * Terms checkbox image; termsClick swaps its drawable to mirror agreeToTerms.
     */
    @BindView(R.id.agree_terms_checkbox)
    ImageView termsCheckbox;
    /**
     * Privacy checkbox image; privacyClick swaps its drawable to mirror agreeToPrivacy.
     */
    @BindView(R.id.agree_privacy_checkbox)
    ImageView privacyCheckbox;
    /**
     * Terms agreement text; setupGDPRCompliantTermsViews turns one substring of it into a link.
     */
    @BindView(R.id.agree_terms_text)
    TextView termsText;
    /**
     * Privacy agreement text; setupGDPRCompliantTermsViews turns one substring of it into a link.
     */
    @BindView(R.id.agree_privacy_text)
    TextView privacyText;

    /**
     * Starts false, meaning the password is shown masked; the eye listener reads it to choose the
     * new state and then flips it.
     */
    boolean showPass = false;

    /**
     * Argument key whose value, SIGN_IN or CREATE_ACCOUNT, onCreateView stores in type.
     */
    public static final String TYPE = "type";
    /**
     * Action of the result intent sent with RESULT_CANCELED when the get started link is tapped on
     * the sign-in screen, so the caller can tell which link closed it.
     */
    public static final String OPEN_GET_STARTED = "open_get_started";
    /**
     * Action of the result intent sent with RESULT_CANCELED when the sign-in link is tapped on the
     * create-account screen.
     */
    public static final String OPEN_SIGN_IN = "open_sign_in";
    /**
     * Mode value for account creation; selects signUp in login() and the onboarding branch in
     * loginDone.
     */
    public static final String CREATE_ACCOUNT = "create_account";
    /**
     * Mode value for sign-in; selects signIn in login() and the finish-with-result branch in
     * loginDone.
     */
    public static final String SIGN_IN = "sign_in";
    /**
     * Mode read from the arguments; login(), loginDone and agreeTermsPrivacyBool call equals on
     * it, so it must be set before any of them runs.
     */
    String type;
    private String lineBreak = "\n";
    private String indent = " ";
    private String bullet = "\u2022 ";
    /**
     * Onboarding preference IDs from the userItems argument; submitOnboardingProfile writes them
     * into the stored profile before sending it.
     */
    private List<Integer> userItems;
    public static final String LOGIN_SUCCESS = "login_success";
    /**
     * onCreateView calls AndroidInjection.inject(this) before any of these public fields is read.
     */
    public Context context;
    public Logger logger;
    /**
     * One flag per onboarding step from the completedSteps argument. mixpanelEvents walks it by
     * index, and the same index keys selectedPreferences and names the screen through screenType.
     */
    private boolean[] completedSteps;
    public InnitPreferences prefs;
    public InnitApi innitApi;
    public InnitApiUnlogged innitApiUnlogged;
    /**
     * Set when a Facebook web login starts so repeat taps are ignored; cleared in both failure
     * callbacks and after the profile request succeeds or fails. While true, focus loss does not
     * validate either field.
     */
    private boolean facebookLoginLoading;
    /**
     * Set when a Google web login starts so repeat taps are ignored; cleared in the two Google
     * failure callbacks. While true, focus loss does not validate either field.
     */
    private boolean googleLoginLoading;
    /**
     * Flipped by privacyClick; agreeTermsPrivacyBool requires it, together with agreeToTerms, only
     * where GDPR terms apply during account creation.
     */
    private boolean agreeToPrivacy = false;
    /**
     * Flipped by termsClick and read with agreeToPrivacy by agreeTermsPrivacyBool.
     */
    private boolean agreeToTerms = false;
    /**
     * Written with the channel name at the start of email, Facebook and Google sign-in.
     */
    private String loginSource = "email";

    /**
     * True until the Runnable posted in onCreateView runs. While true, losing focus on the email
     * field leaves it unvalidated, so the screen does not open with an email error.
     */
    private boolean justOpened = true;
    /**
     * This page's index from the fragmentPosition argument, -1 if absent; onMessage compares it
     * with the Integer in incoming messages.
     */
    private int fragmentPosition = -1;
    /**
     * Made false by onMessage when another page is current; both focus listeners then return
     * before changing colors or validity.
     */
    private boolean canValidateFields = true;

    /**
     * Chooses the drawable for the new state from the old value, so the flip of agreeToTerms has
     * to come after it. The button is refreshed last so it sees the new flag.
     */
    @OnClick(R.id.agree_terms_checkbox)
    public void termsClick() {
        if (agreeToTerms) {
            termsCheckbox.setImageDrawable(getResources().getDrawable(R.drawable.gray_round_stroke));
        } else {
            termsCheckbox.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_selected));
        }
        agreeToTerms = !agreeToTerms;
        updateCreateAccountButton();
    }

    /**
     * Same toggle as termsClick for the privacy box: drawable from the old value, then the flip,
     * then the button refresh.
     */
    @OnClick(R.id.agree_privacy_checkbox)
    public void privacyClick() {
        if (agreeToPrivacy) {
            privacyCheckbox.setImageDrawable(getResources().getDrawable(R.drawable.gray_round_stroke));
        } else {
            privacyCheckbox.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_selected));
        }
        agreeToPrivacy = !agreeToPrivacy;
        updateCreateAccountButton();
    }

    // Shows a generic error on the UI thread
    private void error(final String errorMessage) {
        // The activity is read once. If the fragment is detached the message is dropped; otherwise
        // showCreateAccountError runs on the UI thread, so error can be called from any thread.
        final Activity activity = getActivity();
        if (activity == null) return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showCreateAccountError(errorMessage);
            }
        });

    }

    /**
     * The message goes only to the debug log; the user sees the generic sorry_error toast whatever
     * the cause.
     */
    private void showCreateAccountError(String errorMessage) {
        hideProgress();
        logger.debug("Create account fail! {}", errorMessage);
        Toast.makeText(context, R.string.sorry_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called after Auth0 login
     */
    private void getOrCreateAccount(final AuthenticationAPIClient authenticationAPIClient,
                                    final Credentials credentials, final LoginProvider source) {
        // Reads the auth token that handleLoginWithCredentials stored just before. A found account
        // goes to onGetAccountSuccess; any error, not only a missing account, is taken as no
        // account yet, and registerAfterGetAccountError tries to create one.
        innitApiUnlogged.getAccount(prefs.getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onGetAccountSuccess(source, authenticationAPIClient, credentials, response),
                        throwable -> registerAfterGetAccountError(authenticationAPIClient, credentials, source, throwable)
                );
    }

    private void registerAfterGetAccountError(
            final AuthenticationAPIClient authenticationAPIClient,
            final Credentials credentials,
            final LoginProvider source,
            Throwable throwable) {
        // Creates the backend account with the same token. On success registerNewSocialUser builds
        // the first profile from Auth0 user info; a failure ends in the generic error toast.
        logger.debug("Error logging into account for JWT {}, attempting to register new account", throwable.getMessage());
        innitApiUnlogged.createAccount(prefs.getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> registerNewSocialUser(authenticationAPIClient, credentials, source, response),
                        fallbackError -> handleCreateAccountError(fallbackError)
                );
    }

    private void onGetAccountSuccess(
            LoginProvider source,
            AuthenticationAPIClient authenticationAPIClient,
            Credentials credentials,
            GetAccountResponse response) {
        // Only the first result is used, and the rest of the method runs only when that item is
        // non-null.
        logger.debug("Get account success! {}", response.status);
        final AccountItem accountItem = response.results.get(0);
        if (accountItem != null) {
            // Any provider other than FACEBOOK is reported with the source google.
            AnalyticsUtil.trackEvent("login", "source", source == LoginProvider.FACEBOOK ? "facebook" : "google");
            // Reset tracking to avoid making duplicate connections
            AnalyticsUtil.alias(accountItem.accountID);
            // The account ID goes to analytics and then to prefs before the requests below,
            // because the profile branch later calls AnalyticsUtil.identify with
            // prefs.getAccountId().
            final String accountId = accountItem.accountID;
            AnalyticsUtil.identify(accountId, "accountID", accountId);
            if (accountItem.email != null) {
                // Save email for analytics
                prefs.setEmail(accountItem.email);
            }
            prefs.setAccountId(accountItem.accountID);
            // The three requests start together and finish independently. Preferences and app
            // config are only saved; only the profile request carries the login on, so loginDone
            // can run before the other two have returned.
            innitApi.getAvailablePreferences(prefs.getAuthToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            preferencesResponse -> onPreferencesLoaded(preferencesResponse),
                            throwable -> handlePreferencesError(throwable)
                    );
            innitApi.getAppConfig(prefs.getAuthToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            appConfig -> onAppConfigLoaded(appConfig),
                            throwable -> handleAppConfigError(throwable)
                    );
            // The profile result, with the account item and the Auth0 client, goes to
            // onProfilesFetched, which either completes an existing profile or creates a first
            // one.
            innitApi.getProfile(prefs.getAuthToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            profilesResponse -> onProfilesFetched(
                                    authenticationAPIClient,
                                    credentials,
                                    source,
                                    accountItem,
                                    profilesResponse
                            ),
                            throwable -> handleAccountFetchError(throwable)
                    );
        }
    }

    /**
     * Returns true if Google Sign In is allowed in the current environment
     *
     * @return true if Google Sign In is allowed
     */
    private boolean isEligibleForGoogleSignIn() {

        // The environment name decides: INTEGRATION and PREPROD leave the flag false, while
        // EUWEST1, PROD and any other name reach the default branch and set it true.
        boolean eligibleForGoogle = false;

        String currentEnvironment = prefs.getEnvironmentName();

        switch (currentEnvironment) {
            case "INTEGRATION":
                break;
            case "PREPROD":
                BuildConfigUtil.getBuildConfigValue(getActivity(), "BUILD_MACHINE");
                break;
            case "EUWEST1":
            case "PROD":
            default:
                eligibleForGoogle = true;
                break;
        }

        // When the answer is false, googleSignIn returns without showing anything, so this log
        // line is the only trace of the refusal.
        if (!eligibleForGoogle) {
            logger.error("Must use Production Innit environment for Google Sign In");
        }
        return eligibleForGoogle;
    }

    private void registerNewSocialUser(final AuthenticationAPIClient authenticationAPIClient, final Credentials credentials, final LoginProvider source, Response response) {
        // Fetches the Auth0 user info with the access token so the new backend profile can be
        // seeded with email, first and last name and gender.
        authenticationAPIClient.userInfo(credentials.getAccessToken()).start(new BaseCallback<UserProfile, AuthenticationException>() {
            @Override
            public void onSuccess(UserProfile user) {
                // Records signup with facebook for FACEBOOK and google for any other provider, the
                // same mapping as the login event.
                AnalyticsUtil.trackEvent("signup", "source", source == LoginProvider.FACEBOOK ? "facebook" : "google");
                final String email = user.getEmail();
                final String givenName = user.getGivenName();
                final String familyName = user.getFamilyName();

                final ProfileInfo profileInfo = new ProfileInfo();

                // The switch is exact and case-sensitive: male gives M and female gives F, while
                // any other value, for example Male, leaves the gender unset.
                if (user.getExtraInfo() != null && user.getExtraInfo().get("gender") != null) {
                    String gender = user.getExtraInfo().get("gender").toString();
                    switch (gender) {
                        case "male":
                            profileInfo.setGender("M");
                            break;
                        case "female":
                            profileInfo.setGender("F");
                            break;
                    }
                }

                profileInfo.setEmail(email);

                profileInfo.setFirstName(givenName);
                profileInfo.setLastName(familyName);

                // Preferences and app config are fetched next to the profile creation; their
                // failures show the error toast but do not stop profile creation.
                innitApi.getAvailablePreferences(prefs.getAuthToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                preferencesResponse -> savePreferences(preferencesResponse),
                                throwable -> showPreferencesError(throwable)
                        );

                innitApi.getAppConfig(prefs.getAuthToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                appConfig -> saveAppConfig(appConfig),
                                throwable -> showAppConfigError(throwable)
                        );

                // Creates the profile with the seeded info; the response is handled by
                // onProfileCreated, which needs the new ID before saving.
                innitApiUnlogged.createProfile(prefs.getAuthToken(), profileInfo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                profileResponse -> onProfileCreated(profileInfo, source, profileResponse),
                                throwable -> showProfileError(throwable)
                        );
            }

            private void savePreferences(AllPreferencesResponse preferencesResponse) {
                prefs.savePreferencesItems(preferencesResponse);
            }

            private void showPreferencesError(Throwable throwable) {
                error(throwable.getMessage());
            }

            private void saveAppConfig(AppConfig appConfig) {
                prefs.saveAppConfig(appConfig);
            }

            private void showAppConfigError(Throwable throwable) {
                error(throwable.getMessage());
            }

            /**
             * Saves the newly created social profile and finishes the login
             */
            private void onProfileCreated(final ProfileInfo profileInfo, final LoginProvider source, final BaseResponse profileResponse) {
                // Continues only when the first result is present. It is cast to ProfileId to copy
                // the new ID into profileInfo, which is then wrapped with the provider in
                // LocalProfile, so the saved profile carries both.
                if (profileResponse.results != null && profileResponse.results.get(0) != null) {
                    profileInfo.setProfileID(((ProfileId) profileResponse.results.get(0)).profileID);
                    LocalProfile localProfile = new LocalProfile(profileInfo, source);
                    prefs.saveProfile(localProfile);
                    // Identify user with profile properties
                    for (Map.Entry<AnalyticsUtil.Option, String> combo : AnalyticsUtil.getAnalyticsUserProfilePeopleProperties(profileInfo, prefs).entrySet()) {
                        // Each property becomes a separate identify call with a one-element option
                        // array, keyed by the account ID stored in onGetAccountSuccess.
                        AnalyticsUtil.identify(prefs.getAccountId(), new AnalyticsUtil.Option[]{combo.getKey()}, combo.getValue());
                    }
                    // Profile is saved before loginDone, which in CREATE_ACCOUNT mode reads it
                    // back from prefs.
                    loginDone();
                }
            }

            private void showProfileError(Throwable throwable) {
                error(throwable.getMessage());
            }

            @Override
            public void onFailure(AuthenticationException error) {
                // The progress is hidden on the UI thread; no message is shown and the loading
                // flag is left as it is.
                logger.error("Failure getting userinfo for new facebook user");
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        hideProgress();
                    }
                });
            }
        });
    }

    private void handleAccountFetchError(Throwable throwable) {
        // Reached when the profile request fails; the user gets a fixed English toast and the
        // progress goes away.
        logger.debug("Error getting account for JWT {}", throwable.getMessage());
        Toast.makeText(context, "Fail! Did you forget to register?", Toast.LENGTH_SHORT).show();
        hideProgress();
    }

    private void handleCreateAccountError(Throwable throwable) {
        // Routes through error, so the toast is shown on the UI thread and the detail goes only to
        // the log.
        error(throwable.getMessage());
    }

    /**
     * Does nothing once detached. Both branches hide progress, ask the host to hide its view,
     * raise the idling counter and wait 1000 ms; the matching decrement is in finishWithResultOk
     * for sign-in and in submitOnboardingProfile for account creation.
     */
    private void loginDone() {
        if (getActivity() == null) return;
        // The host is cast to NewSignInActivity here and to OnboardingActivity below, so each mode
        // requires that host type.
        if (type.equals(SIGN_IN)) {
            hideProgress();
            ((NewSignInActivity) getActivity()).hideLoginView();
            EspressoIdlingResource.increment();
            // new Handler() binds to the calling thread's looper; the callers reach loginDone from
            // Rx callbacks observed on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishWithResultOk();
                }
            }, 1000);

        } else if (type.equals(CREATE_ACCOUNT)) {
            hideProgress();
            ((OnboardingActivity) getActivity()).hideOnboardingView();
            EspressoIdlingResource.increment();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    submitOnboardingProfile();
                }
            }, 1000);

        }
    }

    private void handleProfileEditError(Throwable throwable) {
        // Together with the decrement in submitOnboardingProfile, this one balances the increments
        // from signUp and loginDone on the email sign-up path.
        displayNwErrorIfNecessary();
        hideProgress();
        EspressoIdlingResource.decrement();
    }

    /**
     * Choices per onboarding step from the selectedPreferences argument, keyed by the same index
     * as completedSteps.
     */
    private HashMap<Integer, ArrayList<String>> selectedPreferences;

    private void mixpanelEvents() {

        // For each step index a completed step sends onboardingStepCompleted with the screen name
        // and the choice list as text, and a skipped step sends onboardingStepSkipped. Example:
        // completedSteps {true, false} reports allergies as completed and diets as skipped.
        for (int i = 0; i < completedSteps.length; i++) {
            if (completedSteps[i]) {
                JSONObject stepCompleted = new JSONObject();
                try {
                    stepCompleted.put("screen", screenType(i));
                    stepCompleted.put("selectedChoices", selectedPreferences.get(i).toString());

                } catch (JSONException e) {
                    // A JSONException only prints a stack trace; the event is still sent with
                    // whatever fields were put before it.
                    e.printStackTrace();

                }
                AnalyticsUtil.trackEvent("onboardingStepCompleted", stepCompleted);
            } else {
                AnalyticsUtil.trackEvent("onboardingStepSkipped",
                        "screen", screenType(i));
            }
        }


    }

    /**
     * Index 0 maps to allergies, 1 to diets and any other index to an empty string, so a third
     * step would be reported with an empty screen name.
     */
    private String screenType(int i) {
        if (i != 0) {
            if (i != 1) {
                return "";
            }
            return "diets";
        }
        return "allergies";
    }

    /**
     * The decrement runs even when detached, so it still balances the increment made in loginDone.
     */
    private void finishWithResultOk() {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        EspressoIdlingResource.decrement();
    }

    private void onProfileEdited(ProfileResponse response) {
        // clearHome runs before the first returned profile, if any, is saved. The host is finished
        // with RESULT_OK even when the result list is empty.
        prefs.clearHome();
        if (response.results != null && response.results.size() > 0) {
            prefs.saveProfile(response.results.get(0));
        }
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
        EspressoIdlingResource.decrement();
    }

    private void onSignError(String errorMessage) {
        // Maps known English server descriptions to localized strings. The two equality checks
        // ignore case, while the blocked and re-login checks are case-sensitive substring matches.
        // Example: WRONG EMAIL OR PASSWORD. maps to wrong_email_or_password, and so does a null or
        // empty description. Unmatched text is shown as received.
        if (errorMessage == null || errorMessage.isEmpty()) {
            errorMessage = getString(R.string.wrong_email_or_password);
        } else if ("This is an existing account.".equalsIgnoreCase(errorMessage)) {
            errorMessage = getString(R.string.this_is_existing_account_error);
        } else if ("Wrong email or password.".equalsIgnoreCase(errorMessage)) {
            errorMessage = getString(R.string.wrong_email_or_password);
        } else if (errorMessage.contains("Your account has been blocked after")) {
            errorMessage = getString(R.string.your_account_has_blocked_after_multiple_attempts_error);
        } else if (errorMessage.contains("re-login")) {
            errorMessage = getString(R.string.please_relogin);
        }

        signInError.setVisibility(View.VISIBLE);
        signInError.setText(errorMessage);
    }

    private void submitOnboardingProfile() {
        // Reached 1000 ms after loginDone in CREATE_ACCOUNT mode. Analytics and the decrement come
        // first; then the stored profile gets userItems as its preferences and is sent back under
        // its stored ID with the stored auth token.
        mixpanelEvents();
        EspressoIdlingResource.decrement();
        // prefs must already hold a profile here; the paths in this fragment that call loginDone
        // save one first.
        LocalProfile localProfile = prefs.getProfile();
        localProfile.getProfileInfo().setPreferences(userItems);
        innitApiUnlogged.editProfile(prefs.getAuthToken(), prefs.getProfile().getProfileID(), localProfile.getProfileInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onProfileEdited(response),
                        throwable -> handleProfileEditError(throwable)
                );
    }

    private void persistAuth(final Credentials credentials) {
        // The same token handling as sign-in: credentials.getIdToken() is stored with a "Bearer " prefix
        // and credentials.getRefreshToken() as the refresh token. The access token is not stored here; the
        // sign-up callbacks set it themselves.
        prefs.setAuthToken("Bearer " + credentials.getIdToken());
        // The refresh token is stored together with the auth token so the two always describe the
        // same login.
        prefs.setRefreshToken(credentials.getRefreshToken());

        try {
            // A NullPointerException while reading the expiry from the token is logged and
            // swallowed, so the tokens stay stored without an expiry time.
            prefs.setAuthExpirationTimeUTC(AuthenticationUtil.getExpireTimeFromJWT(credentials.getIdToken()));
        } catch (NullPointerException e) {
            logger.error("failed saving expire time during sign in - null");
        }
    }



    private void onPreferencesLoaded(AllPreferencesResponse response) {
        // Stores the preference catalog; nothing in the social login flow waits for it.
        prefs.savePreferencesItems(response);
    }

    private void handlePreferencesError(Throwable throwable) {
        // Shows the same fixed toast as the profile and app config failures and hides the
        // progress, whether or not the profile request is still running.
        logger.debug("Error getting preferences for JWT {}", throwable.getMessage());
        Toast.makeText(context, "Fail! Did you forget to register?", Toast.LENGTH_SHORT).show();
        hideProgress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to come first because the setup below reads context, prefs and logger. The
        // layout is inflated without a parent view.
        AndroidInjection.inject(this);
        View view = inflater.inflate(R.layout.sign_in_layout, null);
        ButterKnife.bind(this, view);
        setupProgress(root);
        // Arguments are required: the mode and the onboarding data come from them, and a null
        // bundle is not checked for.
        Bundle bundle = getArguments();

        type = bundle.getString(TYPE);
        userItems = bundle.getIntegerArrayList("userItems");
        completedSteps = bundle.getBooleanArray("completedSteps");
        fragmentPosition = bundle.getInt("fragmentPosition", -1);
        // Unchecked cast: the selectedPreferences argument must be a HashMap of Integer to
        // ArrayList of String, or absent.
        selectedPreferences = (HashMap<Integer, ArrayList<String>>) bundle.getSerializable("selectedPreferences");
        // Link texts are built per mode; the GDPR checkbox texts only where LocaleUtil requires
        // them.
        if (CREATE_ACCOUNT.equals(type)) {
            if (LocaleUtil.isGdprCompliantTermsRequired()) {
                setupGDPRCompliantTermsViews();
            }
            setupTermsText();
            setAlreadyHaveAccountText();
        } else if (SIGN_IN.equals(type)) {
            setupForgotPasswordSpannable();
        }
        // Email takes focus on open and is drawn as selected, without being validated yet.
        emailEditText.requestFocus();
        emailEditText.selected();

        // We need this flag set after the state of the fragment is restored so that
        // we don't invalidate the fields until the user requests it
        emailEditText.post(new Runnable() {
            @Override
            public void run() {
                markNotJustOpened();
            }
        });

        // Keeps the labels and both fields' looks in step with focus. All changes are skipped
        // while this page is not current.
        emailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!canValidateFields) {
                    return;
                }
                if (hasFocus) {
                    signInEmailTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
                    passwordTitle.setTextColor(ContextCompat.getColor(context, R.color.gray_light_text));
                    // On gaining focus the email field shows its last known verdict; a field never
                    // validated is drawn as selected.
                    if (emailEditText.isValid() != null && !emailEditText.isValid()) {
                        emailEditText.rejected();
                    } else {
                        emailEditText.selected();
                    }
                    // Reads as (known invalid, or not empty) and fails validatePassword. The &&
                    // short-circuits, so an empty, never-checked password skips validatePassword
                    // and is drawn unselected. Example: abc in the password field fails the check
                    // and is rejected when focus moves to email.
                    if ((passwordEditText.isValid() != null && !passwordEditText.isValid() ||
                            !passwordEditText.getTextString().isEmpty()) && !validatePassword()) {
                        passwordEditText.rejected();
                    } else {
                        passwordEditText.unselected();
                    }
                } else {

                    // On losing focus the email is validated, unless the screen has just opened or
                    // a social login is in progress.
                    signInEmailTitle.setTextColor(ContextCompat.getColor(context, R.color.gray_light_text));
                    if (justOpened || facebookLoginLoading || googleLoginLoading) {
                        // Skip validation right after opening or while a social login is in progress
                    } else if (!validateEmail()) {
                        emailEditText.rejected();
                    } else {
                        emailEditText.unselected();
                    }
                }
                // Refreshed after every focus change, since validation above may have changed a
                // valid flag.
                updateCreateAccountButton();
            }
        });
        emailEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing validates only after the field has been judged once, so a fresh field
                // shows no error while the first characters are entered.
                if (emailEditText.isValid() != null) {
                    if (!validateEmail()) {
                        emailEditText.rejected();
                    } else {
                        emailEditText.selected();

                    }
                }
                updateCreateAccountButton();
            }

        });
        // Mirror of the email focus listener, with the password as the focused field and the email
        // as the other one.
        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!canValidateFields) {
                    return;
                }
                if (hasFocus) {
                    passwordTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
                    signInEmailTitle.setTextColor(ContextCompat.getColor(context, R.color.gray_light_text));
                    if (passwordEditText.isValid() != null && !passwordEditText.isValid()) {
                        passwordEditText.rejected();
                    } else {
                        passwordEditText.selected();
                    }
                    // Same grouping as the email listener: (known invalid, or not empty) and fails
                    // validateEmail, with validateEmail skipped for an empty, never-checked email.
                    if ((emailEditText.isValid() != null && !emailEditText.isValid() ||
                            !emailEditText.getTextString().isEmpty()) && !validateEmail()) {
                        emailEditText.rejected();
                    } else {
                        emailEditText.unselected();
                    }
                } else {
                    // Unlike the email field, there is no justOpened check; only a running social
                    // login skips validation on focus loss.
                    passwordTitle.setTextColor(ContextCompat.getColor(context, R.color.gray_light_text));
                    if (facebookLoginLoading || googleLoginLoading) {
                        // Skip validation while a social login is in progress
                    } else if (!validatePassword()) {
                        passwordEditText.rejected();
                    } else {
                        passwordEditText.unselected();

                    }
                }

                updateCreateAccountButton();
            }
        });
        passwordEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Validation starts once the field has a verdict or the text reaches 6 characters.
                // Example: typing abcde on a fresh field shows nothing, the sixth character
                // triggers validatePassword and it passes, and deleting back to five characters
                // then rejects it.
                if (passwordEditText.isValid() != null || charSequence.toString().length() >= 6) {
                    if (!validatePassword()) {
                        passwordEditText.rejected();
                    } else {
                        passwordEditText.selected();
                    }
                }
                updateCreateAccountButton();
            }
        });
        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done validates the password first and the email only if the password passes,
                // then submits by mode. Done is consumed whether or not a submission happens;
                // other actions only refresh the button and return false.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!validatePassword()) {
                        passwordEditText.rejected();
                    } else {
                        passwordEditText.selected();
                        if (!validateEmail()) {
                            emailEditText.rejected();
                        } else {
                            emailEditText.unselected();
                            if (type.equals(SIGN_IN)) {
                                signIn();
                            } else if (type.equals(CREATE_ACCOUNT)) {
                                signUp();
                            }
                        }
                    }
                    return true;
                }
                updateCreateAccountButton();
                return false;
            }
        });
        viewPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null transformation method shows the plain text. setSelection puts the cursor
                // back at the end after the transformation change, and showPass is flipped last
                // because the branch reads its old value.
                if (showPass) {
                    viewPassword.setImageDrawable(getResources().getDrawable(R.drawable.eye_hidden));
                    passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
                } else {
                    viewPassword.setImageDrawable(getResources().getDrawable(R.drawable.eye_show));
                    passwordEditText.setTransformationMethod(null);
                }
                passwordEditText.setSelection(passwordEditText.getText().length());
                showPass = !showPass;
            }
        });
        // Sets the initial button look before the mode-specific texts are applied.
        updateCreateAccountButton();
        // Only SIGN_IN and CREATE_ACCOUNT configure the views; any other type leaves the layout
        // defaults.
        switch (type) {
            case CREATE_ACCOUNT:
                signIn.setText(getString(R.string.CREATE_ACCOUNT));
                // Padding values are raw pixels.
                title.setPadding(10, 0, 10, 20);
                title.setText(getString(R.string.Lastly_save_your_preferences));
                forgotPassword.setVisibility(View.GONE);
                passwordShouldBe.setVisibility(View.VISIBLE);
                if (LocaleUtil.isGdprCompliantTermsRequired()) {
                    privacyTermsLayout.setVisibility(View.VISIBLE);
                } else {
                    privacyTermsLayout.setVisibility(View.GONE);
                }
                termsAndPrivacyText.setVisibility(View.VISIBLE);
                dontHaveAcc.setVisibility(View.VISIBLE);
                break;
            case SIGN_IN:
                signIn.setText(getString(R.string.SIGN_IN));
                title.setText(getString(R.string.Hello_Welcome_back));
                forgotPassword.setVisibility(View.VISIBLE);
                passwordShouldBe.setVisibility(View.GONE);
                privacyTermsLayout.setVisibility(View.GONE);
                dontHaveAcc.setVisibility(View.VISIBLE);
                termsAndPrivacyText.setVisibility(View.GONE);
                root.setPadding(0, 20, 0, 0);
                break;
        }
        return view;
    }

    @Override
    protected void onMessage(String msg, Object data) {
        super.onMessage(msg, data);
        // A message carrying an Integer is taken as the index of the current page. Example:
        // fragmentPosition 2 and data 1 set canValidateFields false, and data 2 sets it back to
        // true. Any other data type leaves the flag unchanged.
        if (data instanceof Integer) {
            canValidateFields = fragmentPosition == ((Integer) data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the label colors for whichever field still has focus after returning; with
        // neither focused the colors stay as they are.
        if (emailEditText.isFocused()) {
            signInEmailTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
            passwordTitle.setTextColor(ContextCompat.getColor(context, R.color.gray_light_text));
        } else if (passwordEditText.isFocused()) {
            passwordTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
            signInEmailTitle.setTextColor(ContextCompat.getColor(context, R.color.gray_light_text));
        }
    }

    /**
     * Enables email validation on focus loss once the view has been set up
     */
    private void markNotJustOpened() {
        justOpened = false;
    }

    private void setAlreadyHaveAccountText() {
        //for spannable text
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_bold_averta));
        Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_regular_averta));
        SpannableString msp = new SpannableString(getString(R.string.already_have_an_account_text));
        int startPosition = msp.toString().indexOf(getResources().getString(R.string.SIGN_IN));
        msp.setSpan(new CustomTypefaceSpan("", font1), 0, startPosition - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_green)), startPosition, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new CustomTypefaceSpan("", font), startPosition, msp.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan loginClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // Returns RESULT_CANCELED with the OPEN_SIGN_IN action and finishes; unlike the
                // other links, this one has no restrictDoubleTap check.
                Intent intent = new Intent(OPEN_SIGN_IN);
                getActivity().setResult(Activity.RESULT_CANCELED, intent);
                getActivity().finish();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the link color from the spans but removes the default underline.
                ds.setUnderlineText(false);
            }
        };
        msp.setSpan(loginClickableSpan, startPosition, msp.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what lets the ClickableSpan receive taps inside the TextView.
        dontHaveAcc.setMovementMethod(LinkMovementMethod.getInstance());
        dontHaveAcc.setText(msp);
    }

    /**
     * Forgot your Password? RESET
     * Dont have an account? get started
     */
    private void setupForgotPasswordSpannable() {
        //for spannable text
        SpannableString msp = new SpannableString(getResources().getString(R.string.Forgot_your_password) + " " + getResources().getString(R.string.RESET));

        // The string is built here as the first text, one space and RESET, so RESET is found in a
        // known place. Example: a 21-character first text gives startPosition 22 and end 27, with
        // the regular font over 0 to 21, which leaves out the joining space.
        int startPosition = msp.toString().indexOf(getResources().getString(R.string.RESET));
        int endPositon = msp.length();

        Typeface font = Typeface.createFromAsset(getResources().getAssets(), getResources().getString(R.string.font_bold_averta));

        Typeface font1 = Typeface.createFromAsset(getResources().getAssets(), getResources().getString(R.string.font_regular_averta));

        msp.setSpan(new CustomTypefaceSpan("", font1), 0, startPosition - 1, 0);
        msp.setSpan(new CustomTypefaceSpan("", font), startPosition, endPositon, 0);

        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_green)), startPosition, endPositon, 0);
        ClickableSpan loginClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // restrictDoubleTap() returning true makes a quick repeat tap do nothing, so only
                // one reset screen is opened.
                if (restrictDoubleTap()) return;
                startActivity(new Intent(getActivity(), ResetPassEmailActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        msp.setSpan(loginClickableSpan, startPosition, endPositon,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        forgotPassword.setMovementMethod(LinkMovementMethod.getInstance());
        forgotPassword.setText(msp);

        /** get started setup */
        msp = new SpannableString(getResources().getString(R.string.Dont_have_an_account));

        // Dont_have_an_account must contain GET_STARTED. From that index to the end the text is
        // bold, green and tappable; no regular-font span is set on this line.
        startPosition = msp.toString().indexOf(getResources().getString(R.string.GET_STARTED));
        endPositon = msp.length();

        msp.setSpan(new CustomTypefaceSpan("", font), startPosition, endPositon, 0);
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_green)), startPosition, endPositon, 0);

        loginClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (restrictDoubleTap()) return;
                // Returns RESULT_CANCELED with the OPEN_GET_STARTED action and finishes the host.
                Intent intent = new Intent(OPEN_GET_STARTED);
                getActivity().setResult(Activity.RESULT_CANCELED, intent);
                getActivity().finish();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        msp.setSpan(loginClickableSpan, startPosition, endPositon,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        dontHaveAcc.setMovementMethod(LinkMovementMethod.getInstance());
        dontHaveAcc.setText(msp);
    }

    private void setupGDPRCompliantTermsViews() {
        // Each agreement text gets one link, found by indexOf of its substring resource. There is
        // no not-found check here, so the terms and privacy substrings must occur in their texts.
        // The links open WebViewActivity with screen name, header and URL extras and keep the
        // default link styling.
        ClickableSpan termsClickable = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (restrictDoubleTap()) return;
                Intent i = new Intent(getActivity(), WebViewActivity.class);
                i.putExtra("screenViewName", "Terms Of Service");
                i.putExtra("header", getString(R.string.terms_and_conditions));
                i.putExtra("url", context.getResources().getString(R.string.terms_url));
                startActivity(i);
            }

        };
        SpannableString termsString = new SpannableString(getString(R.string.agree_to_terms));
        String terms = getResources().getString(R.string.terms_of_service_substring);
        int termsStartIndex = termsString.toString().indexOf(terms);
        int termsEndIndex = termsStartIndex + terms.length();
        termsString.setSpan(termsClickable, termsStartIndex, termsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setText(termsString);

        ClickableSpan privacyClickable = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (restrictDoubleTap()) return;

                Intent i = new Intent(getActivity(), WebViewActivity.class);
                i.putExtra("screenViewName", "Privacy Policy");
                i.putExtra("header", getString(R.string.privacy_policy));
                i.putExtra("url", context.getResources().getString(R.string.policy_url));
                startActivity(i);
            }
        };
        SpannableString privacyString = new SpannableString(getString(R.string.agree_to_privacy));
        String privacy = getResources().getString(R.string.privacy_substring);
        int privacyStartIndex = privacyString.toString().indexOf(privacy);
        int privacyEndIndex = privacyStartIndex + privacy.length();
        privacyString.setSpan(privacyClickable, privacyStartIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setText(privacyString);
    }

    private void setupTermsText() {
        // Each link is added only when its substring is found, so a translation missing one of the
        // phrases still renders, just without that link.
        int signalColor = getResources().getColor(R.color.label_green);
        ForegroundColorSpan signalColorSpan = new ForegroundColorSpan(signalColor);

        ClickableSpan termsClickable = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (restrictDoubleTap()) return;

                Intent i = new Intent(getActivity(), WebViewActivity.class);
                i.putExtra("screenViewName", "Terms Of Service");
                i.putExtra("header", getString(R.string.terms_and_conditions));
                i.putExtra("url", context.getResources().getString(R.string.terms_url));
                startActivity(i);
            }
        };
        ClickableSpan privacyClickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (restrictDoubleTap()) return;

                Intent i = new Intent(getActivity(), WebViewActivity.class);
                i.putExtra("screenViewName", "Privacy Policy");
                // The header for the privacy page comes from create_account_privacy_policy, the
                // same string that is searched for below.
                i.putExtra("header", getString(R.string.create_account_privacy_policy));
                i.putExtra("url", context.getResources().getString(R.string.policy_url));
                startActivity(i);
            }
        };
        SpannableString termsString = new SpannableString(getResources().getString(R.string.accept_terms_and_privacy_text));
        String terms = getResources().getString(R.string.create_account_terms_of_service);
        String privacy = getResources().getString(R.string.create_account_privacy_policy);
        int termsStartIndex = termsString.toString().indexOf(terms);
        int termsEndIndex = termsStartIndex + terms.length();
        int privacyStartIndex = termsString.toString().indexOf(privacy);
        int privacyEndIndex = privacyStartIndex + privacy.length();

        if (termsStartIndex > -1) {
            termsString.setSpan(signalColorSpan, termsStartIndex, termsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            termsString.setSpan(termsClickable, termsStartIndex, termsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (privacyStartIndex > -1) {
            termsString.setSpan(signalColorSpan, privacyStartIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            termsString.setSpan(privacyClickable, privacyStartIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        termsAndPrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
        termsAndPrivacyText.setText(termsString);
    }

    private void signIn() {
        // Proceeds only when both checks pass. The && short-circuits, so with a bad email the
        // password is not re-validated and keeps its previous error state.
        if (validateEmail() && validatePassword()) {
            loginSource = "email";
            signInError.setVisibility(View.GONE);

            ViewUtil.hideKeyboard(getActivity());
            // Offline, a dialog is shown whose OK button finishes the activity; neither the
            // progress nor the idling counter has been touched yet.
            if (!isConnectedToInternet()) {
                DialogUtil.okDialog(getActivity(), getString(R.string.sign_in_error), getString(R.string.App_doesnt_work_offline), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishActivity(v);
                    }
                });
                return;
            }

            // The email is trimmed but the password is sent exactly as typed.
            final String userName = emailEditText.getText().toString().trim();
            final String password = passwordEditText.getText().toString();
            showProgress();
            // Every exit from the callbacks below should hide the progress and lower this counter
            // once.
            EspressoIdlingResource.increment();
            // A fresh Auth0 client is built for each attempt from the prefs values,
            // OIDC-conformant unless the deprecated flow flag is set.
            final Auth0 account = new Auth0(prefs.getAuth0ClientId(), prefs.getAuth0Domain());
            account.setOIDCConformant(!prefs.getUseDeprecatedAuthFlow());
            final AuthenticationAPIClient authclient = new AuthenticationAPIClient(account);

            // Logs in against the database connection named in resources, with the configured
            // scope and the device ANDROID_ID as device.
            authclient
                    .login(userName, password, getString(R.string.auth_database_name))
                    .setScope(getString(R.string.auth_scope))
                    .setDevice(Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID))
                    .start(new BaseCallback<Credentials, AuthenticationException>() {
                        @Override
                        public void onSuccess(Credentials credentials) {
                            logger.debug("Auth 0 success!");
                            // The ID token is stored with a Bearer prefix as the auth token, next
                            // to the refresh and access tokens; the requests below read the auth
                            // token back from prefs.
                            prefs.setAuthToken("Bearer " + credentials.getIdToken());
                            prefs.setRefreshToken(credentials.getRefreshToken());
                            prefs.setAccessToken(credentials.getAccessToken());

                            try {
                                prefs.setAuthExpirationTimeUTC(AuthenticationUtil.getExpireTimeFromJWT(credentials.getIdToken()));
                            } catch (NullPointerException e) {

                                logger.error("failed saving expire time during sign in - null");

                            }

                            innitApiUnlogged.getAccount(prefs.getAuthToken())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            response -> onAccountFetched(userName, response),
                                            throwable -> handleAccountFailure(throwable)
                                    );
                        }

                        private void onAccountFetched(String userName, GetAccountResponse response) {
                            logger.debug("Get account success! {}", response.status);

                            // Only the first account item is read, and the flow continues only
                            // when it is non-null.
                            AccountItem accountItem = response.results.get(0);

                            if (accountItem != null) {
                                // Two fixed addresses, compared without case, switch on
                                // setIsLgUser or setIsKBISUser; other accounts leave both flags as
                                // they were.
                                if ("demo-user-one@company.example".equalsIgnoreCase(accountItem.email)) {
                                    prefs.setIsLgUser(true);
                                }

                                if ("demo-user-two@company.example".equalsIgnoreCase(accountItem.email)) {
                                    prefs.setIsKBISUser(true);
                                }

                                // The account ID is stored before analytics and before the profile
                                // step, which identifies by prefs.getAccountId().
                                prefs.setAccountId(accountItem.accountID);
                                if (accountItem.email != null) {
                                    // Save email for analytics
                                    prefs.setEmail(accountItem.email);
                                }
                                // Reset tracking to avoid making duplicate connections
                                AnalyticsUtil.alias(accountItem.accountID);
                                AnalyticsUtil.identify(accountItem.accountID, "accountID", accountItem.accountID);
                                AnalyticsUtil.trackEvent("login", "source", "email");

                                // Three requests run in parallel; only the profile request
                                // continues the sign-in, while preference and app config failures
                                // hide the progress and lower the counter.
                                innitApi.getAvailablePreferences(prefs.getAuthToken())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                                preferencesResponse -> savePreferences(preferencesResponse),
                                                throwable -> handlePreferencesFailure(throwable)
                                        );

                                innitApi.getAppConfig(prefs.getAuthToken())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                                appConfig -> saveAppConfig(appConfig),
                                                throwable -> handleAppConfigFailure(throwable)
                                        );

                                innitApi.getProfile(prefs.getAuthToken())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                                response2 -> onProfileFetched(userName, response2),
                                                throwable -> handleAccountFetchFailure(throwable)
                                        );
                            }
                        }

                        private void onProfileFetched(String userName, BaseResponse response) {
                            // With a profile, it is parsed from the first result, saved, and its
                            // non-null names copied to prefs. Without one, a profile holding only
                            // the email is created.
                            if (response.results.size() > 0) {
                                ProfileInfo profileInfo = new ProfileInfo((String) response.results.get(0));
                                prefs.saveProfile(profileInfo);

                                if (profileInfo.getFirstName() != null) {
                                    prefs.setFirstName(profileInfo.getFirstName());
                                }

                                if (profileInfo.getLastName() != null) {
                                    prefs.setLastName(profileInfo.getLastName());
                                }

                                // Identify user with profile properties
                                for (Map.Entry<AnalyticsUtil.Option, String> combo : AnalyticsUtil.getAnalyticsUserProfilePeopleProperties(profileInfo, prefs).entrySet()) {
                                    AnalyticsUtil.identify(prefs.getAccountId(), new AnalyticsUtil.Option[]{combo.getKey()}, combo.getValue());
                                }

                                loginDone();
                                // This decrement balances signIn's increment; the one raised in
                                // loginDone is balanced by finishWithResultOk.
                                EspressoIdlingResource.decrement();

                            } else {

                                // No profile exists for this account yet, so one is created with
                                // just the typed, trimmed email.
                                final ProfileInfo profileInfo = new ProfileInfo();
                                profileInfo.setEmail(userName);

                                innitApiUnlogged.createProfile(prefs.getAuthToken(),profileInfo)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                                profileResponse -> onProfileResolved(profileInfo, profileResponse),
                                                throwable -> handleProfileFailure(throwable)
                                        );
                            }
                        }

                        private void handleAccountFailure(Throwable throwable) {
                            // No message is shown to the user; the progress is hidden and the
                            // counter lowered.
                            logger.debug("Error getting account for JWT {}", throwable.getMessage());
                            hideProgress();
                            EspressoIdlingResource.decrement();

                        }

                        private void handleAccountFetchFailure(Throwable throwable) {
                            logger.debug("Error getting account for JWT {}", throwable.getMessage());
                            hideProgress();
                            EspressoIdlingResource.decrement();
                        }

                        private void handleProfileFailure(Throwable throwable) {
                            // Profile creation failed; the progress is hidden and the counter
                            // lowered without a message.
                            hideProgress();
                            EspressoIdlingResource.decrement();
                        }

                        private void onProfileResolved(final ProfileInfo profileInfo, final BaseResponse response) {
                            // Here the decrement comes before loginDone, the reverse of
                            // onProfileFetched, with the same net effect on the counter.
                            if (response.results != null && response.results.get(0) != null) {
                                hideProgress();
                                EspressoIdlingResource.decrement();

                                profileInfo.setProfileID(((ProfileId) response.results.get(0)).profileID);
                                prefs.saveProfile(profileInfo);
                                // Identify user with profile properties
                                for (Map.Entry<AnalyticsUtil.Option, String> combo : AnalyticsUtil.getAnalyticsUserProfilePeopleProperties(profileInfo, prefs).entrySet()) {
                                    AnalyticsUtil.identify(prefs.getAccountId(), new AnalyticsUtil.Option[]{combo.getKey()}, combo.getValue());
                                }
                                // These two dialog flags are set true only for a profile created
                                // during sign-in.
                                prefs.setAegCameraDialog(true);
                                prefs.setAegGalleryDialog(true);

                                loginDone();
                            }
                        }

                        private void handlePreferencesFailure(Throwable throwable) {
                            logger.debug("Error getting preferences for JWT {}", throwable.getMessage());
                            hideProgress();
                            EspressoIdlingResource.decrement();

                        }

                        private void savePreferences(AllPreferencesResponse preferencesResponse) {
                            prefs.savePreferencesItems(preferencesResponse);
                        }

                        private void handleAppConfigFailure(Throwable throwable) {
                            logger.debug("Error getting app config for JWT {}", throwable.getMessage());
                            hideProgress();
                            EspressoIdlingResource.decrement();

                        }

                        private void saveAppConfig(AppConfig appConfig) {
                            prefs.saveAppConfig(appConfig);
                        }

                        private void handleNetworkFailure() {
                            // Used when the Auth0 description contains unknown; the base fragment
                            // decides whether to show a network error.
                            hideProgress();
                            EspressoIdlingResource.decrement();
                            displayNwErrorIfNecessary();
                        }

                        private void handleSignInFailure(AuthenticationException error) {
                            // When detached it returns before the decrement, so the counter is not
                            // lowered.
                            if (getActivity() == null) return;

                            EspressoIdlingResource.decrement();
                            onSignError(error.getDescription());
                            hideProgress();
                        }

                        @Override
                        public void onFailure(AuthenticationException error) {
                            // A description containing unknown is treated as a network failure;
                            // any other text goes through onSignError's mapping. Both run on the
                            // UI thread.
                            final Activity activity = getActivity();
                            if (activity == null) return;

                            logger.debug("Fail! " + error.getDescription());
                            if (error.getDescription().contains("unknown")) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        handleNetworkFailure();
                                    }
                                });
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        handleSignInFailure(error);
                                    }
                                });
                            }
                        }
                    });
        }
    }

    private void finishActivity(View v) {
        // OK action of the offline dialog; it finishes the host activity.
        getActivity().finish();
    }

    private void signUp() {
        // The error line is hidden before validation, unlike signIn. The terms check comes last,
        // so its dialog appears only when email and password are both valid.
        signInError.setVisibility(View.GONE);
        if (validateEmail() && validatePassword() && agreeToTermsPrivacy()) {
            ViewUtil.hideKeyboard(getActivity());
            showProgress();
            EspressoIdlingResource.increment();

            // The email is trimmed and the password is kept as typed, the same as in signIn.
            final String email = emailEditText.getText().toString().trim();
            final String password = passwordEditText.getText().toString();
            final Auth0 account = new Auth0(prefs.getAuth0ClientId(), prefs.getAuth0Domain());
            account.setOIDCConformant(!prefs.getUseDeprecatedAuthFlow());
            final AuthenticationAPIClient authclient = new AuthenticationAPIClient(account);

            // Sign-up against the same database connection and scope as email sign-in, with
            // ANDROID_ID as the device.
            SignUpRequest authRequest = authclient.signUp(email, password, getString(R.string.auth_database_name));
            authRequest.setScope(getString(R.string.auth_scope));

            authRequest.setDevice(Settings.Secure.getString(getActivity().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
            authRequest.start(new BaseCallback<Credentials, AuthenticationException>() {
                @Override
                public void onFailure(AuthenticationException error) {
                    logger.debug("Failure authenticating with Auth0 " + error.getDescription());
                    // Failure branches are tested in this order. A description containing
                    // "unknown" is a network failure, and one containing "re-login" is shown as a
                    // message. After that the error code selects the user_exists retry, and any
                    // other code is shown as a message. The description is checked before the code, so an
                    // "unknown" description wins over any code.
                    if (error.getDescription().contains("unknown")) {
                        final Activity activity = getActivity();
                        if (activity == null) return;

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handleNetworkFailureWithMessage();
                            }
                        });
                    } else if (error.getDescription().contains("re-login")) {
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handleAuthFailureWithMessage(error);
                            }
                        });
                    } else if (error.getCode().equals("user_exists")) {
                        // User exists error...
                        if (getActivity() == null) {
                            return;
                        }

                        // When the user already exists, the same email and password are tried as a
                        // login. A matching password continues into the account and profile
                        // lookup; a wrong one ends in handleExistingSignUpError.
                        authclient.login(email, password, getString(R.string.auth_database_name))

                                .setScope(getString(R.string.auth_scope))

                                .setDevice(Settings.Secure.getString(getActivity().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID))

                                .start(new BaseCallback<Credentials, AuthenticationException>() {

                                    private void onExistingAccountFetched(Credentials credentials, String email, GetAccountResponse response) {
                                        // Continues only with a non-empty result list and a
                                        // non-null first item.
                                        logger.debug("Get account success! {}", response.status);

                                        if (response != null && response.results.size() > 0) {

                                            final AccountItem accountItem = response.results.get(0);
                                            if (accountItem != null) {
                                                // Tokens are not in prefs yet on this path, so each
                                                // request builds its header from credentials.getIdToken()
                                                // directly. persistAuth runs only once no profile
                                                // turns up. An account that already has a profile
                                                // therefore never gets its auth and refresh tokens
                                                // stored here.
                                                innitApi.getAvailablePreferences("Bearer " + credentials.getIdToken())
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(
                                                                preferencesResponse -> saveExistingPreferences(preferencesResponse),
                                                                throwable -> handleExistingPreferencesError(throwable)
                                                        );

                                                // App config is saved when it arrives; a failure
                                                // shows the fixed toast, hides the progress and
                                                // lowers the counter.
                                                innitApi.getAppConfig("Bearer " + credentials.getIdToken())
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(
                                                                appConfig -> saveExistingAppConfig(appConfig),
                                                                throwable -> handleAppConfigToastError(throwable)
                                                        );

                                                innitApi.getProfile("Bearer " + credentials.getIdToken())
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(
                                                                response2 -> onProfileLookedUp(email, credentials, accountItem, response2),
                                                                throwable -> handleAccountFetchToastError(throwable)
                                                        );
                                            }
                                        }
                                    }

                                    private void onProfileLookedUp(String email, Credentials credentials, AccountItem accountItem, BaseResponse response2) {
                                        // An account with a profile is not logged in: the tokens
                                        // are never stored, and the user gets the existing-account
                                        // message.
                                        if (response2.results.size() > 0) {
                                            // An existing profile means this account is already registered
                                            final Activity activity = getActivity();

                                            if (activity == null) {
                                                return;
                                            }

                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showExistingAccountError();
                                                }
                                            });
                                        } else {

                                            // Save the credentials before creating the profile
                                            persistAuth(credentials);

                                            // Creates the first profile with only the email, now
                                            // using the auth token that persistAuth just stored.
                                            final ProfileInfo profileInfo = new ProfileInfo();
                                            profileInfo.setEmail(email);

                                            innitApiUnlogged.createProfile(prefs.getAuthToken(),profileInfo)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(
                                                            response -> onExistingProfileCreated(profileInfo, accountItem, response),
                                                            throwable -> handleCreateProfileToastError(throwable)
                                                    );
                                        }
                                    }

                                    private void showExistingAccountError() {
                                        // When detached nothing is undone; otherwise the progress
                                        // is hidden, the counter lowered and the existing-account
                                        // message shown inline.
                                        if (getActivity() == null) return;

                                        hideProgress();
                                        EspressoIdlingResource.decrement();
                                        onSignError(getString(R.string.this_is_existing_account_error));
                                    }

                                    private void handleCreateProfileToastError(Throwable throwable) {
                                        // Fixed English toast for a failed profile creation,
                                        // followed by the usual progress and counter cleanup.
                                        if (getActivity() == null) return;

                                        Toast.makeText(getActivity(), "Fail! Did you forget to register?", Toast.LENGTH_SHORT).show();
                                        hideProgress();
                                        EspressoIdlingResource.decrement();
                                    }

                                    private void onExistingProfileCreated(
                                            final ProfileInfo profileInfo, final AccountItem accountItem, final BaseResponse response) {
                                        // No decrement here: the increment from signUp is balanced
                                        // later by onProfileEdited or handleProfileEditError,
                                        // after loginDone's onboarding step.
                                        if (response.results != null && response.results.get(0) != null) {
                                            hideProgress();

                                            // The new ID from the first result is cast to
                                            // ProfileId and stored in profileInfo before saving.
                                            profileInfo.setProfileID(((ProfileId) response.results.get(0)).profileID);
                                            prefs.saveProfile(profileInfo);
                                            // Identify user with profile properties
                                            for (Map.Entry<AnalyticsUtil.Option, String> combo : AnalyticsUtil.getAnalyticsUserProfilePeopleProperties(profileInfo, prefs).entrySet()) {
                                                AnalyticsUtil.identify(prefs.getAccountId(), new AnalyticsUtil.Option[]{combo.getKey()}, combo.getValue());
                                            }
                                            // Reset tracking to avoid making duplicate connections
                                            AnalyticsUtil.alias(accountItem.accountID);
                                            AnalyticsUtil.identify(accountItem.accountID, "accountID", accountItem.accountID);
                                            AnalyticsUtil.trackEvent("login", "source", "email");
                                            loginDone();
                                        }
                                    }

                                    private void handleAccountFetchToastError(Throwable throwable) {
                                        // The log line is written even when detached, but the
                                        // toast and cleanup only happen while attached.
                                        logger.debug("Error getting account for JWT {}", throwable.getMessage());
                                        if (getActivity() == null) return;

                                        Toast.makeText(getActivity(), "Fail! Did you forget to register?", Toast.LENGTH_SHORT).show();
                                        hideProgress();
                                        EspressoIdlingResource.decrement();
                                    }

                                    private void saveExistingAppConfig(AppConfig appConfig) {
                                        prefs.saveAppConfig(appConfig);
                                    }

                                    private void handleAppConfigToastError(Throwable throwable) {
                                        // Same guard and fixed toast as the other lookups on this
                                        // path.
                                        logger.debug("Error getting app config for JWT {}", throwable.getMessage());
                                        if (getActivity() == null) return;

                                        Toast.makeText(getActivity(), "Fail! Did you forget to register?", Toast.LENGTH_SHORT).show();
                                        hideProgress();
                                        EspressoIdlingResource.decrement();
                                    }

                                    private void saveExistingPreferences(AllPreferencesResponse preferencesResponse) {
                                        prefs.savePreferencesItems(preferencesResponse);
                                    }

                                    private void handleExistingPreferencesError(Throwable throwable) {
                                        // Same guard and fixed toast as the other lookups on this
                                        // path.
                                        logger.debug("Error getting preferences for JWT {}", throwable.getMessage());
                                        if (getActivity() == null) return;

                                        Toast.makeText(getActivity(), "Fail! Did you forget to register?", Toast.LENGTH_SHORT).show();
                                        hideProgress();
                                        EspressoIdlingResource.decrement();
                                    }

                                    private void createAccountAfterFailure(Credentials credentials, String email, Throwable throwable) {
                                        // Reached when the account lookup after login fails; the
                                        // account is created with the ID token from these
                                        // credentials.
                                        innitApiUnlogged.createAccount("Bearer " + credentials.getIdToken())
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(
                                                        response -> onUserCreated(credentials, email, response),
                                                        fallbackError -> handleExistingLoginError(fallbackError)
                                                );
                                    }

                                    private void handleExistingLoginError(Throwable fallbackError) {
                                        // Progress is hidden before the message is posted to the
                                        // UI thread.
                                        hideProgress();
                                        error(fallbackError.getMessage());
                                    }

                                    private void onUserCreated(Credentials credentials, String userName, Response response) {
                                        // The account ID request is started without waiting; its
                                        // errors, and any exception thrown while subscribing, are
                                        // ignored. The profile request below runs in parallel with
                                        // it.
                                        logger.debug("Created account with message {}", response.body());

                                        try {
                                            innitApiUnlogged.getAccount("Bearer " + credentials.getIdToken())
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(
                                                            accountResponse -> saveExistingAccountId(accountResponse),
                                                            fallbackError -> { }
                                                    );
                                        } catch (Exception e) {
                                            // do nothing
                                        }

                                        final ProfileInfo profileInfo = new ProfileInfo();
                                        profileInfo.setEmail(userName);

                                        // Preferences and app config are loaded with the same ID
                                        // token; their failures show the generic toast and hide
                                        // the progress.
                                        innitApi.getAvailablePreferences("Bearer " + credentials.getIdToken())
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(
                                                        preferencesResponse -> saveNewPreferences(preferencesResponse),
                                                        fallbackError -> handleNewPreferencesError(fallbackError)
                                                );

                                        innitApi.getAppConfig("Bearer " + credentials.getIdToken())
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(
                                                        appConfig -> saveNewAppConfig(appConfig),
                                                        fallbackError -> handleNewAppConfigError(fallbackError)
                                                );

                                        // Creates the first profile with only the email; the
                                        // result goes to onProfileCreatedForNewUser.
                                        innitApiUnlogged.createProfile("Bearer " + credentials.getIdToken(), profileInfo)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(
                                                        profileResponse -> onProfileCreatedForNewUser(credentials, profileInfo, profileResponse),
                                                        fallbackError -> handleProfileCreateError(fallbackError)
                                                );
                                    }

                                    private void saveExistingAccountId(GetAccountResponse accountResponse) {
                                        // Reads the first result; the analytics alias, identify
                                        // and signup event run only when the stored ID is
                                        // non-null.
                                        prefs.setAccountId(accountResponse.results.get(0).accountID);
                                        if (prefs.getAccountId() != null) {
                                            // Reset tracking to avoid making duplicate connections
                                            AnalyticsUtil.alias(prefs.getAccountId());
                                            AnalyticsUtil.identify(prefs.getAccountId(), "accountID", prefs.getAccountId());
                                            AnalyticsUtil.trackEvent("signup", "source", "email");
                                        }
                                    }

                                    private void handleProfileCreateError(Throwable fallbackError) {
                                        // The message goes to the log and a generic toast; the
                                        // progress is hidden.
                                        error(fallbackError.getMessage());
                                        hideProgress();
                                    }

                                    private void onProfileCreatedForNewUser(final Credentials credentials, final ProfileInfo profileInfo, BaseResponse response2) {
                                        // The tokens are stored before the result is checked, so
                                        // they are saved even when creation returned no ID.
                                        persistAuth(credentials);

                                        if (response2.results != null && response2.results.get(0) != null) {
                                            hideProgress();

                                            // Cast of the first result to ProfileId gives the new
                                            // profile ID.
                                            profileInfo.setProfileID(((ProfileId) response2.results.get(0)).profileID);
                                            prefs.saveProfile(profileInfo);
                                            // Identify user with profile properties
                                            for (Map.Entry<AnalyticsUtil.Option, String> combo : AnalyticsUtil.getAnalyticsUserProfilePeopleProperties(profileInfo, prefs).entrySet()) {
                                                AnalyticsUtil.identify(prefs.getAccountId(), new AnalyticsUtil.Option[]{combo.getKey()}, combo.getValue());
                                            }

                                            // loginDone runs after the profile is saved, because
                                            // submitOnboardingProfile reads it back from prefs.
                                            loginDone();

                                        } else {

                                            // on create profile error
                                            innitApi.getProfile(prefs.getAuthToken())
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(
                                                            response -> onNewProfileFound(credentials, response),
                                                            fallbackError -> handleProfileCreateError(fallbackError)
                                                    );
                                        }
                                    }

                                    private void onNewProfileFound(Credentials credentials, BaseResponse response) {
                                        // Only a non-empty result continues; the first result is
                                        // parsed as a profile string and saved.
                                        if (response.results.size() > 0) {

                                            persistAuth(credentials);
                                            ProfileInfo profileInfo = new ProfileInfo((String) response.results.get(0));
                                            prefs.saveProfile(profileInfo);
                                            // Identify user with profile properties
                                            for (Map.Entry<AnalyticsUtil.Option, String> combo : AnalyticsUtil.getAnalyticsUserProfilePeopleProperties(profileInfo, prefs).entrySet()) {
                                                AnalyticsUtil.identify(prefs.getAccountId(), new AnalyticsUtil.Option[]{combo.getKey()}, combo.getValue());
                                            }

                                            loginDone();
                                        }
                                    }

                                    private void handleNewPreferencesError(Throwable fallbackError) {
                                        error(fallbackError.getMessage());
                                        hideProgress();

                                    }

                                    private void saveNewPreferences(AllPreferencesResponse preferencesResponse) {
                                        prefs.savePreferencesItems(preferencesResponse);
                                    }

                                    @Override
                                    public void onFailure(AuthenticationException error) {
                                        // A description containing unknown is handled as a network
                                        // error, anything else through handleExistingSignUpError;
                                        // both on the UI thread.
                                        logger.debug("Fail! " + error.getDescription());
                                        if (error.getDescription().contains("unknown")) {
                                            final Activity activity = getActivity();
                                            if (activity == null) return;

                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    handleNetworkErrorRetry();
                                                }
                                            });
                                        } else {
                                            final Activity activity = getActivity();
                                            if (activity == null) return;

                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    handleExistingSignUpError(error);
                                                }
                                            });
                                        }
                                    }

                                    private void handleNewAppConfigError(Throwable fallbackError) {
                                        // Same handling as the other parallel-request failures on
                                        // this path.
                                        error(fallbackError.getMessage());
                                        hideProgress();
                                    }

                                    private void saveNewAppConfig(AppConfig appConfig) {
                                        prefs.saveAppConfig(appConfig);
                                    }

                                    private void handleExistingSignUpError(AuthenticationException error) {
                                        // A blocked-account description is shown as the
                                        // existing-account message; other descriptions go through
                                        // onSignError's mapping.
                                        if (getActivity() != null) {
                                            hideProgress();
                                            EspressoIdlingResource.decrement();

                                            if (error.getDescription().contains("Your account has been blocked after")) {
                                                onSignError(getString(R.string.this_is_existing_account_error));
                                            } else {
                                                onSignError(error.getDescription());
                                            }
                                        }
                                    }

                                    private void handleNetworkErrorRetry() {
                                        // Progress hidden, then the base fragment decides whether
                                        // to show a network error.
                                        hideProgress();
                                        displayNwErrorIfNecessary();
                                    }

                                    @Override
                                    public void onSuccess(Credentials credentials) {
                                        // Only the access token is stored here; the auth and
                                        // refresh tokens wait for persistAuth once it is clear no
                                        // profile exists.
                                        logger.debug("Auth 0 success!");
                                        prefs.setAccessToken(credentials.getAccessToken());
                                        // A failed account lookup is treated as no account yet and
                                        // goes to createAccountAfterFailure.
                                        innitApiUnlogged.getAccount("Bearer " + credentials.getIdToken())
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(
                                                        response -> onExistingAccountFetched(credentials, email, response),
                                                        throwable -> createAccountAfterFailure(credentials, email, throwable)
                                                );
                                    }
                                });
                    } else {
                        final Activity activity = getActivity();
                        if (activity == null) return;

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handleAuthFailureWithMessage(error);
                            }
                        });
                    }
                }

                private void handleAuthFailureWithMessage(AuthenticationException error) {
                    // The decrement balances signUp's increment; the message is mapped by
                    // onSignError only while attached.
                    hideProgress();
                    EspressoIdlingResource.decrement();

                    if (getActivity() != null) {
                        onSignError(error.getDescription());
                    }
                }

                private void handleNetworkFailureWithMessage() {
                    // Network failure during sign-up: counter and progress are reset before the
                    // base fragment decides on a network error.
                    EspressoIdlingResource.decrement();
                    hideProgress();
                    displayNwErrorIfNecessary();
                }

                private void saveAccountId(GetAccountResponse response) {
                    // Reads the first result; analytics alias, identify and the signup event run
                    // only when the stored ID is non-null.
                    prefs.setAccountId(response.results.get(0).accountID);
                    if (prefs.getAccountId() != null) {
                        // Reset tracking to avoid making duplicate connections
                        AnalyticsUtil.alias(prefs.getAccountId());
                        AnalyticsUtil.identify(prefs.getAccountId(), "accountID", prefs.getAccountId());
                        AnalyticsUtil.trackEvent("signup", "source", "email");
                    }
                }

                private void savePreferences(AllPreferencesResponse preferencesResponse) {
                    prefs.savePreferencesItems(preferencesResponse);
                }

                private void handlePreferencesError(Throwable throwable) {
                    // Message to the log and a toast on the UI thread; the progress is hidden.
                    error(throwable.getMessage());
                    hideProgress();
                }

                private void saveAppConfig(AppConfig appConfig) {
                    prefs.saveAppConfig(appConfig);
                }

                private void handleAppConfigError(Throwable throwable) {
                    error(throwable.getMessage());
                    hideProgress();
                }

                @Override
                public void onSuccess(Credentials credentials) {
                    // The account is created with the returned credentials. prefs hold no tokens
                    // for this user yet, so the header is built from credentials.getIdToken().
                    innitApiUnlogged.createAccount("Bearer " + credentials.getIdToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    response -> onUserCreated(credentials, email, response),
                                    throwable -> handleAccountCreateFailure(throwable)
                            );
                }

                private void onUserCreated(Credentials credentials, String userName, Response response) {
                    logger.debug("Created account with message {}", response.body());
                    // Only the access token is stored at this point; persistAuth stores the rest
                    // once the profile exists.
                    prefs.setAccessToken(credentials.getAccessToken());

                    try {
                        // Fire-and-forget account ID lookup; errors are ignored and nothing below
                        // waits for it.
                        innitApiUnlogged.getAccount("Bearer " + credentials.getIdToken())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        accountResponse -> saveAccountId(accountResponse),
                                        fallbackError -> { }
                                );
                    } catch (Exception e) {
                        // do nothing
                    }

                    final ProfileInfo profileInfo = new ProfileInfo();
                    profileInfo.setEmail(userName);

                    // Preferences and app config are loaded with the ID token and only saved;
                    // their failures show the toast.
                    innitApi.getAvailablePreferences("Bearer " + credentials.getIdToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    preferencesResponse -> savePreferences(preferencesResponse),
                                    fallbackError -> handlePreferencesError(fallbackError)
                            );

                    innitApi.getAppConfig("Bearer " + credentials.getIdToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    appConfig -> saveAppConfig(appConfig),
                                    fallbackError -> handleAppConfigError(fallbackError)
                            );

                    // Profile creation carries the sign-up on; the typed email is passed along for
                    // the saved profile.
                    innitApiUnlogged.createProfile("Bearer " + credentials.getIdToken(), profileInfo)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    profileResponse -> onProfileCreated(userName, credentials, profileResponse),
                                    fallbackError -> handleProfileCreateError(fallbackError)
                            );
                }

                /**
                 * Saves the profile of a user created with email sign up
                 */
                private void onProfileCreated(String userName, final Credentials credentials, final BaseResponse profileResponse) {
                    // A fresh ProfileInfo with the email and the returned ID is saved. persistAuth
                    // runs before loginDone so that submitOnboardingProfile finds the auth token
                    // in prefs. Without a returned ID, the profile is looked up instead.
                    if (profileResponse.results != null && profileResponse.results.get(0) != null) {
                        ProfileInfo profileInfo = new ProfileInfo();
                        profileInfo.setEmail(userName);
                        profileInfo.setProfileID(((ProfileId) profileResponse.results.get(0)).profileID);
                        prefs.saveProfile(profileInfo);
                        // Identify user with profile properties
                        for (Map.Entry<AnalyticsUtil.Option, String> combo : AnalyticsUtil.getAnalyticsUserProfilePeopleProperties(profileInfo, prefs).entrySet()) {
                            AnalyticsUtil.identify(prefs.getAccountId(), new AnalyticsUtil.Option[]{combo.getKey()}, combo.getValue());
                        }
                        persistAuth(credentials);
                        loginDone();
                    } else {
                        innitApi.getProfile("Bearer " + credentials.getIdToken())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        response -> onNewProfileFound(credentials, response),
                                        fallbackError -> handleProfileLookupError(fallbackError)
                                );
                    }
                }

                private void handleProfileCreateError(Throwable fallbackError) {
                    error(fallbackError.getMessage());
                    hideProgress();
                }

                private void onNewProfileFound(Credentials credentials, BaseResponse response) {
                    // An existing profile found after creation is parsed from the first result,
                    // saved, and the tokens stored before analytics and loginDone.
                    if (response.results.size() > 0) {
                        ProfileInfo profileInfo = new ProfileInfo((String) response.results.get(0));
                        prefs.saveProfile(profileInfo);
                        persistAuth(credentials);
                        // Identify user with profile properties
                        for (Map.Entry<AnalyticsUtil.Option, String> combo : AnalyticsUtil.getAnalyticsUserProfilePeopleProperties(profileInfo, prefs).entrySet()) {
                            AnalyticsUtil.identify(prefs.getAccountId(), new AnalyticsUtil.Option[]{combo.getKey()}, combo.getValue());
                        }

                        loginDone();
                    }
                }

                private void handleProfileLookupError(Throwable fallbackError) {
                    // Message to the log and a toast; the progress is hidden.
                    error(fallbackError.getMessage());
                    hideProgress();
                }

                private void handleAccountCreateFailure(Throwable throwable) {
                    // Progress is hidden before the toast is posted.
                    hideProgress();
                    error(throwable.getMessage());
                }
            });
        }
    }

    public void removeFocusFromInputFields() {
        // Called while a web login runs so neither field can take focus and trigger validation;
        // resetFocusFromInputFields undoes it on the failure paths.
        passwordEditText.setFocusableInTouchMode(false);
        passwordEditText.setFocusable(false);
        emailEditText.setFocusableInTouchMode(false);
        emailEditText.setFocusable(false);
    }

    public void resetFocusFromInputFields() {
        // Restores touch and key focus on both fields.
        passwordEditText.setFocusableInTouchMode(true);
        passwordEditText.setFocusable(true);
        emailEditText.setFocusableInTouchMode(true);
        emailEditText.setFocusable(true);
    }

    @OnClick(R.id.sign_in_action_button)
    public void login() {
        // Dispatches by mode; any other type does nothing.
        if (type.equals(SIGN_IN)) {
            signIn();
        } else if (type.equals(CREATE_ACCOUNT)) {
            signUp();
        }
    }

    @OnClick(R.id.sign_in_facebook)
    public void loginWithFacebook() {
        // Terms check first, which can show a dialog; then the loading flag blocks a repeat tap
        // while a login is running.
        if (!agreeToTermsPrivacy()) {
            return;
        }

        if (!facebookLoginLoading) {
            final Activity activity = getActivity();
            if (activity == null) return;

            loginSource = "facebook";
            facebookLoginLoading = true;
            removeFocusFromInputFields();
            ViewUtil.hideKeyboard(getActivity());
            showProgress();
            // The Auth0 client is built before OIDC conformance is set on the account object
            // below.
            final Auth0 account = new Auth0(prefs.getAuth0ClientId(), prefs.getAuth0Domain());
            final AuthenticationAPIClient authclient = new AuthenticationAPIClient(account);
            account.setOIDCConformant(!prefs.getUseDeprecatedAuthFlow());
            final Map<String, Object> parameters = new HashMap<>();
            // ANDROID_ID is passed as the device parameter, as in the email flows.
            parameters.put("device", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));

            WebAuthProvider.Builder webAuthBuilder = WebAuthProvider.login(account);

            // Web login with the facebook connection, the app scheme for the redirect and the
            // Auth0 userinfo URL for this domain as audience.
            webAuthBuilder.withConnection("facebook");
            webAuthBuilder.withScope(getString(R.string.auth_scope));
            webAuthBuilder.withScheme("com.tellebex.android");
            webAuthBuilder.withAudience("https://" + prefs.getAuth0Domain() + "/userinfo");
            webAuthBuilder.withParameters(parameters);

            webAuthBuilder
                    .start(getActivity(), new AuthCallback() {
                        @Override
                        public void onSuccess(Credentials credentials) {
                            // Progress is re-shown on the UI thread, while token storage and the
                            // account lookup start from the callback's own thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showProgress();
                                }
                            });

                            handleLoginWithCredentials(authclient, credentials, LoginProvider.FACEBOOK);
                        }

                        private void handleFacebookFailure(AuthenticationException error) {
                            // access_denied shows its own message, a0.authentication_canceled
                            // shows nothing, and any other code shows sorry_error. The dialog is
                            // posted 200 ms later; the fields are unlocked straight away.
                            hideProgress();

                            String message = getString(R.string.sorry_error);
                            if ("access_denied".equals(error.getCode())) {
                                message = getString(R.string.facebook_account_access_denied);
                            } else if ("a0.authentication_canceled".equals(error.getCode())) {
                                // if facebook dialog closes, these cancel messages do not need to be displayed
                                message = "";
                            }

                            if (!message.isEmpty()) {
                                final String errorToDisplay = message;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showErrorDialog(errorToDisplay);
                                    }
                                }, 200);
                            }

                            resetFocusFromInputFields();
                        }

                        @Override
                        public void onFailure(final AuthenticationException error) {
                            // The flag is cleared on the callback thread before the UI work is
                            // posted, so a new tap is accepted at once.
                            facebookLoginLoading = false;
                            logger.debug("Fail! " + error.getMessage());
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    handleFacebookFailure(error);
                                }
                            });
                        }

                        private void resetFocusOnDismiss() {
                            hideProgress();
                            resetFocusFromInputFields();
                        }

                        private void showErrorDialog(String message) {
                            DialogUtil.okDialog(getActivity(), getString(R.string.error), message, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }

                        public void onFailure(Dialog dialog) {
                            // Clears the loading flag and, on the UI thread, hides the progress
                            // and unlocks the fields.
                            facebookLoginLoading = false;
                            logger.debug("Fail dialog!");
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    resetFocusOnDismiss();
                                }
                            });
                        }
                    });
        }
    }

    public void loginWithGoogle() {

        // No terms check here; googleSignIn makes both checks before calling this. The loading
        // flag blocks repeat taps.
        if (!googleLoginLoading) {
            loginSource = "google";
            googleLoginLoading = true;
            removeFocusFromInputFields();
            ViewUtil.hideKeyboard(getActivity());
            showProgress();
            final Auth0 account = new Auth0(prefs.getAuth0ClientId(), prefs.getAuth0Domain());
            // OIDC conformance is forced on here whatever the deprecated flow flag says.
            account.setOIDCConformant(true);
            final AuthenticationAPIClient authenticationAPIClient = new AuthenticationAPIClient(account);
            final Map<String, Object> parameters = new HashMap<>();
            parameters.put("device", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));

            WebAuthProvider.Builder webAuthBuilder = WebAuthProvider.login(account);

            // Web login with the google-oauth2 connection, same scheme, audience and device
            // parameter as Facebook.
            webAuthBuilder.withConnection("google-oauth2");
            webAuthBuilder.withScope(getString(R.string.auth_scope));
            webAuthBuilder.withScheme("com.tellebex.android");
            webAuthBuilder.withAudience("https://" + prefs.getAuth0Domain() + "/userinfo");
            webAuthBuilder.withParameters(parameters);
            webAuthBuilder
                    .start(getActivity(), new AuthCallback() {
                        @Override
                        public void onSuccess(Credentials credentials) {
                            // Detached fragments stop here; otherwise progress is re-shown and the
                            // credentials are handled as GOOGLE.
                            final Activity activity = getActivity();
                            if (activity == null) return;

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showProgress();
                                }
                            });

                            handleLoginWithCredentials(authenticationAPIClient, credentials, LoginProvider.GOOGLE);
                        }

                        private void resetAndHideOnFailure() {
                            resetFocusFromInputFields();
                            hideProgress();
                        }

                        @Override
                        public void onFailure(final AuthenticationException error) {
                            // Unlike Facebook, every failure code is handled the same way: fields
                            // unlocked, progress hidden, no dialog.
                            googleLoginLoading = false;
                            logger.debug("Fail! " + error.getMessage());
                            final Activity activity = getActivity();
                            if (activity == null) return;

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    resetAndHideOnFailure();
                                }
                            });
                        }

                        private void resetAndHideOnDismiss() {
                            resetFocusFromInputFields();
                            hideProgress();
                        }

                        public void onFailure(Dialog dialog) {
                            // Clears the flag, then unlocks the fields and hides the progress on
                            // the UI thread.
                            googleLoginLoading = false;
                            logger.debug("Fail dialog!!!!");
                            final Activity activity = getActivity();
                            if (activity == null) return;

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    resetAndHideOnDismiss();
                                }
                            });
                        }
                    });

        }
    }

    private void updateCreateAccountButton() {

        // Full green only when both fields report valid and agreeTermsPrivacyBool passes;
        // otherwise the light shape is shown.
        if (emailEditText.isValidBool() && passwordEditText.isValidBool() && agreeTermsPrivacyBool()) {
            signIn.setBackground(getResources().getDrawable(R.drawable.green_round_rectangle_30));
        } else {
            signIn.setBackground(getResources().getDrawable(R.drawable.light_green_round_rectangle_30));

        }
    }


    @OnClick(R.id.sign_in_google)
    public void googleSignIn() {
        // Environment first, then terms; either failure returns before any login starts.
        if (!isEligibleForGoogleSignIn()) {
            return;
        }
        if (!agreeToTermsPrivacy()) {
            return;
        }
        loginWithGoogle();
    }

    /**
     * Returns true if user checked boxes for terms and privacy
     * if user is signing in, returns true
     * However, terms and privacy boxes must be checked for account creation
     * where GDPR compliant terms are required
     */
    private boolean agreeTermsPrivacyBool() {
        // Example: CREATE_ACCOUNT where GDPR terms are required and only the terms box is ticked
        // gives false; the same ticks where they are not required give true.
        return type.equals(SIGN_IN) || (agreeToTerms && agreeToPrivacy) || !LocaleUtil.isGdprCompliantTermsRequired();
    }

    /**
     * Same as agreeTermsPrivacyBool, and shows an error dialog when the terms were not accepted
     */
    private boolean agreeToTermsPrivacy() {
        // The same answer as agreeTermsPrivacyBool, with a dialog whose OK does nothing when it is
        // false.
        boolean agreeToPrivacyAndTerms = agreeTermsPrivacyBool();
        if (!agreeToPrivacyAndTerms) {
            DialogUtil.okDialog(getActivity(), getString(R.string.sign_up_error), getString(R.string.terms_validation_error), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        return agreeToPrivacyAndTerms;
    }


    private boolean validateEmail() {
        // Validate the email address
        if (!TextUtil.isValidEmail(emailEditText.getText().toString().trim())) {
            emailEditText.setValid(false);
            emailEditText.rejected();
            emailError.setText(getString(R.string.Please_enter_a_valid_email));

            return false;
        }
        emailError.setText("");
        emailEditText.setValid(true);
        emailEditText.selected();
        return true;
    }

    private boolean validatePassword() {
        // Passwords need at least 6 characters
        if (passwordEditText.getText().toString().length() < 6) {
            passwordEditText.setValid(false);
            passwordEditText.rejected();
            passwordError.setText(getString(R.string.Please_enter_a_valid_password));

            return false;
        }
        passwordError.setText("");
        passwordEditText.setValid(true);
        passwordEditText.selected();
        return true;
    }

    private void handleLoginWithCredentials(final AuthenticationAPIClient client, final Credentials credentials, final LoginProvider source) {
        // Stores the tokens the same way as email sign-in; getOrCreateAccount then reads the auth
        // token back from prefs, so this order has to stay.
        logger.debug("Auth 0 success!");
        prefs.setAuthToken("Bearer " + credentials.getIdToken());
        prefs.setRefreshToken(credentials.getRefreshToken());
        prefs.setAccessToken(credentials.getAccessToken());

        try {
            // A NullPointerException while reading the expiry is logged and the login continues.
            prefs.setAuthExpirationTimeUTC(AuthenticationUtil.getExpireTimeFromJWT(credentials.getIdToken()));
        } catch (NullPointerException e) {
            logger.error("failed saving expires time during facebook sign in");
        }

        getOrCreateAccount(client, credentials, source);
    }

    private void onAppConfigLoaded(AppConfig appConfig) {
        // Stores the app config; nothing in the social login flow waits for it.
        prefs.saveAppConfig(appConfig);
    }

    private void onProfilesFetched(final AuthenticationAPIClient authenticationAPIClient, final Credentials credentials, final LoginProvider source, final AccountItem accountItem, final BaseResponse<String> response) {

        // The profile count chooses the callback before userInfo starts: with a profile, it is
        // completed from Auth0 data; with none, a new one is created.
        int profileSize = response.results.size();

        authenticationAPIClient.userInfo(credentials.getAccessToken()).start(profileSize > 0 ? new BaseCallback<UserProfile, AuthenticationException>() {
            @Override
            public void onSuccess(UserProfile response2) {
                // The first result string is parsed into the profile that gets completed below.
                ProfileInfo profileInfo = new ProfileInfo(response.results.get(0));

                // Save auth0 name fields if missing
                LocalProfile localProfile = new LocalProfile(profileInfo, source);
                // Auth0 names fill only missing fields, and the resulting names are copied to
                // prefs when present.
                if (localProfile.getFirstName() == null) {
                    localProfile.setFirstName(response2.getGivenName());
                }
                if (localProfile.getLastName() == null) {
                    localProfile.setLastName(response2.getFamilyName());
                }
                // ensure setting prefs of first and last name:
                if (localProfile.getFirstName() != null) {
                    prefs.setFirstName(localProfile.getFirstName());
                }
                if (localProfile.getLastName() != null) {
                    prefs.setLastName(localProfile.getLastName());
                }

                // Gender is taken from Auth0 only when the profile has none, with the same exact
                // male and female mapping.
                if (localProfile.getGender() == null || localProfile.getGender().equals("")) {
                    if (response2.getExtraInfo() != null && response2.getExtraInfo().get("gender") != null) {
                        String gender = response2.getExtraInfo().get("gender").toString();
                        switch (gender) {
                            case "male":
                                localProfile.setGender("M");
                                break;
                            case "female":
                                localProfile.setGender("F");
                                break;
                        }
                    }
                }

                Observable<GetProfileResponse> observable;
                Action1 onNext;
                Action1 onError;

                // Facebook saves the completed local profile first and then fetches it again by
                // its stored ID; Google fetches by the first result string directly.
                if (source == LoginProvider.FACEBOOK) {
                    prefs.saveProfile(localProfile);

                    observable = innitApiUnlogged.getProfile(prefs.getAuthToken(), prefs.getProfile().getProfileID());

                    onNext = (Action1<GetProfileResponse>) profileResponse -> {
                        // The fetched first result replaces the saved local profile, and the
                        // loading flag is cleared before loginDone.
                        prefs.saveProfile(profileResponse.results.get(0));
                        facebookLoginLoading = false;
                        loginDone();
                    };

                    onError = (Action1<Throwable>) throwable -> {
                        final Activity activity = getActivity();
                        if (activity == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                facebookLoginLoading = false;
                                resetFocusFromInputFields();
                                hideProgress();
                            }
                        });
                    };

                } else {

                    // google sign in: fetch the complete profile by the profile found for the account
                    observable = innitApiUnlogged.getProfile(prefs.getAuthToken(), response.results.get(0));

                    // The fetched profile is saved, then marked as Google sign-in through
                    // prefs.getProfile().
                    onNext = (Action1<GetProfileResponse>) profileResponse -> {
                        prefs.saveProfile(new LocalProfile(profileResponse.results.get(0)));
                        // Mark the local profile as signed in with Google
                        prefs.getProfile().setGoogleSignedIn(true);
                        loginDone();
                    };

                    onError = (Action1<Throwable>) throwable -> {
                        // On failure only the progress is hidden; the fields stay locked and the
                        // Google flag stays set.
                        final Activity activity = getActivity();
                        if (activity == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                            }
                        });
                    };
                }

                // Make WS calls
                observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onNext, onError);
            }

            @Override
            public void onFailure(AuthenticationException error) {
                // Userinfo failure hides the progress only; no message is shown.
                logger.error("Failure getting userinfo for new user");
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        hideProgress();
                    }
                });
            }
        } : new BaseCallback<UserProfile, AuthenticationException>() {
            @Override
            public void onSuccess(UserProfile user) {
                // A profile is built from Auth0 names and gender, and its email comes from the
                // backend account item rather than from Auth0.
                ProfileInfo profileInfo = new ProfileInfo();

                // Add Auth0 details to newly created profile
                profileInfo.setFirstName(user.getGivenName());
                profileInfo.setLastName(user.getFamilyName());

                if (user.getExtraInfo() != null && user.getExtraInfo().get("gender") != null) {
                    String gender = user.getExtraInfo().get("gender").toString();
                    switch (gender) {
                        case "male":
                            profileInfo.setGender("M");
                            break;
                        case "female":
                            profileInfo.setGender("F");
                            break;
                    }
                }

                // Create profile
                profileInfo.setEmail(accountItem.email);
                // The created profile is handled by onProfileCreated, which needs the returned ID
                // before saving.
                innitApiUnlogged.createProfile(prefs.getAuthToken(), profileInfo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                profileResponse -> onProfileCreated(profileInfo, source, profileResponse),
                                throwable -> handleProfileCreateError(throwable)
                        );
            }

            /**
             * Saves the profile created for a social account that had none and finishes the login
             */
            private void onProfileCreated(final ProfileInfo profileInfo, final LoginProvider source, final BaseResponse profileResponse) {
                // Continues only when the first result is present; its ProfileId gives the ID
                // stored with the provider in LocalProfile.
                if (profileResponse.results != null && profileResponse.results.get(0) != null) {
                    profileInfo.setProfileID(((ProfileId) profileResponse.results.get(0)).profileID);
                    LocalProfile localProfile = new LocalProfile(profileInfo, source);
                    prefs.saveProfile(localProfile);
                    // Identify user with profile properties
                    for (Map.Entry<AnalyticsUtil.Option, String> combo : AnalyticsUtil.getAnalyticsUserProfilePeopleProperties(profileInfo, prefs).entrySet()) {
                        AnalyticsUtil.identify(prefs.getAccountId(), new AnalyticsUtil.Option[]{combo.getKey()}, combo.getValue());
                    }
                    loginDone();
                }
            }

            private void handleProfileCreateError(Throwable throwable) {
                // Routes through error, so the progress is hidden and the generic toast shown on
                // the UI thread.
                error(throwable.getMessage());
            }

            @Override
            public void onFailure(AuthenticationException error) {
                // Userinfo failure routes through error, hiding the progress and showing the
                // generic toast.
                error(error.getMessage());
            }
        });
    }

    private void handleAppConfigError(Throwable throwable) {
        // Same fixed toast as the other social login lookup failures; the progress is hidden.
        logger.debug("Error getting app config for JWT {}", throwable.getMessage());
        Toast.makeText(context, "Fail! Did you forget to register?", Toast.LENGTH_SHORT).show();
        hideProgress();
    }


    @Override
    public void showProgress() {
        // Delegates to the base activity with the argument 2; does nothing once detached.
        if (getBaseActivity() != null) {
            getBaseActivity().showProgress(2);
        }
    }

    @Override
    public void hideProgress() {
        // Delegates to the base activity; does nothing once detached, so it is safe to call from
        // late callbacks.
        if (getBaseActivity() != null) {
            getBaseActivity().hideProgress();
        }
    }
}
