/*
 * Collects an email address and asks the Auth0 authentication API to send a password-reset message
 * for the database connection named in a string resource. As the user types, a text watcher hides
 * the error text and marks the field with a tick or a red cross. The send button and the
 * keyboard's Enter or Done action both call send(), which debounces, checks connectivity and email
 * format, and then starts the request. The Espresso idling counter goes up before the request and
 * down in each callback, so UI tests wait for the reply. Keyboard show and hide calls are posted
 * with a short delay from focus and pause events.
 */
package com.tellebex.android.ui.onboarding.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.BaseCallback;
import com.tellebex.android.R;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.views.FontEditText;
import com.tellebex.android.ui.common.views.FontTextView;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.TextUtil;
import com.tellebex.android.utils.ViewUtil;

import org.slf4j.Logger;

public class ResetPassEmailActivity extends BaseActivity {

    @BindView(R.id.reset_pass_enter_email)
    FontEditText email;
    @BindView(R.id.progress_bar)
    View progressBar;
    @BindView(R.id.forgot_password_error_text)
    FontTextView forgotPasswordErrorText;

    Context context;
    Logger logger;
    InnitApi innitApi;
    /**
     * Keeps a reference to the activity so the anonymous callback in send() can pass it to the
     * dialog; inside that class, this would mean the callback.
     */
    Activity activity = this;
    /**
     * Elapsed-realtime time of the last send() that passed the debounce check; starting at 0 lets
     * the first tap through.
     */
    private long mLastClickTime = 0L;


    /**
     * Also reached after the success dialog is confirmed, so the keyboard is hidden before the
     * screen finishes.
     */
    @OnClick(R.id.reset_pass_email_back_button)
    public void back() {
        ViewUtil.hideKeyboard(this);
        finish();
    }

    @Override
    protected String getScreenName() {
        return "Forgot Password";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reset_pass_email);

        // Must run after setContentView because it looks the views up in the inflated layout; the
        // listeners below depend on the bound email field.
        ButterKnife.bind(this);

        //Listen to enter button clicks
        email.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));

        email.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                //If the user is entering their email, hide any error messages
                hideErrorMessage();

                // Validity is judged on the trimmed text, but the empty branch tests the raw
                // length, so only a truly empty field loses its end drawable.
                if (TextUtil.isValidEmail(email.getText().toString().trim()))
                    email.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_selected, 0);
                else if (s.toString().length() > 0)
                    email.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_cross_red, 0);
                else
                    email.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        });

        email.setOnTouchListener((v, event) -> handleEmailTouch(v, event));
    }


    /**
     * Hide keyboard onPause
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Posted to the main looper 30 ms later and dispatched again through runOnUiThread.
        new Handler().postDelayed(() -> hideKeyboardOnUiThread(), 30);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Stops the window from opening the keyboard by itself; the keyboard is instead opened
        // from onWindowFocusChanged.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    /**
     * Open the keyboard for the email field once the window gains focus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // Acts only when focus is gained, so losing focus does not reopen the keyboard.
            new Handler().postDelayed(() -> showKeyboardOnUiThread(), 30);
        }
    }


    @OnClick(R.id.reset_pass_email_send)
    public void send() {
        // Taps within 1000 ms of the last accepted tap are dropped: with a last tap at 5000 ms, a
        // tap at 5600 gives 600 and returns, while one at 6100 goes on. The time is recorded
        // before validation, so rejected taps also restart the window.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }

        mLastClickTime = SystemClock.elapsedRealtime();

        // When offline, confirming the dialog runs onBackPressed and leaves the screen.
        if (!isConnectedToInternet()) {
            DialogUtil.okDialog(
                    this,
                    getString(R.string.error),
                    getString(R.string.App_doesnt_work_offline),
                    (view) -> navigateBack(view)
            );
            return;
        }

        // Empty and badly formed input show the same message; the empty test uses untrimmed text,
        // so input of only spaces falls to the second branch.
        if (email.getText().toString().equals("")) {
            showErrorMessage(getString(R.string.Please_enter_a_valid_email));
            return;
        } else if (!TextUtil.isValidEmail(email.getText().toString().trim())) {
            showErrorMessage(getString(R.string.Please_enter_a_valid_email));
            return;
        } else {
            hideErrorMessage();
        }

        // Paired with the decrement in onSuccess and in showResetFailure, so each request releases
        // the counter once.
        EspressoIdlingResource.increment();
        progressBar.setVisibility(View.VISIBLE);

        // A new client is built on every send from the client id and domain stored in prefs, with
        // OIDC conformance turned off.
        Auth0 authenticationAPIClient = new Auth0(prefs.getAuth0ClientId(), prefs.getAuth0Domain());
        authenticationAPIClient.setOIDCConformant(false);

        AuthenticationAPIClient dbConnection = new AuthenticationAPIClient(authenticationAPIClient);

        // The callback may arrive off the main thread, which is why both branches move their UI
        // work onto it with runOnUiThread.
        dbConnection
                .resetPassword(email.getText().toString().trim(), getString(R.string.auth_database_name))
                .start(new BaseCallback<Void, AuthenticationException>() {
                    @Override
                    public void onSuccess(Void payload) {
                        // The progress bar stays visible until the user confirms the dialog.
                        EspressoIdlingResource.decrement();

                        // Show a dialog here to let user know to check his email
                        runOnUiThread(() -> DialogUtil.okDialog(
                                activity,
                                getString(R.string.password_reset),
                                getString(R.string.check_your_email_for),
                                view -> onResetDialogConfirmed(view)
                        ));

                        logger.debug("Success initiating password reset request");
                    }

                    @Override
                    public void onFailure(final AuthenticationException error) {
                        runOnUiThread(() -> showResetFailure());
                    }

                    // Hides the progress bar so the user can try again.
                    private void showResetFailure() {
                        showErrorMessage(getString(R.string.failed_to_reset_password));
                        EspressoIdlingResource.decrement();
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                    // Clears the field, then back() hides the keyboard and finishes the activity.
                    private void onResetDialogConfirmed(View v) {
                        progressBar.setVisibility(View.INVISIBLE);
                        email.setText("");
                        back();
                    }
                });
    }


    private void navigateBack(View v) {
        onBackPressed();
    }


    private void hideErrorMessage() {
        forgotPasswordErrorText.setVisibility(View.GONE);
    }


    private void showEmailKeyboard() {
        ViewUtil.showKeyboard(email);
    }


    private void hideEmailKeyboard() {
        ViewUtil.hideKeyboard(email);
    }


    /**
     * The Enter test does not check the key action, so both key-down and key-up events match; the
     * second call is absorbed by send()'s 1-second debounce. Returning false leaves the default
     * editor handling in place.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
            send();
        }

        return false;
    }


    /**
     * Null text, or text equal to the generic message ignoring case, is replaced by the resource
     * string; any other text is shown as given.
     */
    private void showErrorMessage(String errorText) {
        String genericErrorText = getString(R.string.Please_enter_a_valid_email);

        if (errorText == null || genericErrorText.equalsIgnoreCase(errorText)) {
            errorText = genericErrorText;
        }

        forgotPasswordErrorText.setVisibility(View.VISIBLE);
        forgotPasswordErrorText.setText(errorText);
    }


    /**
     * Treats a strip at the right edge, as wide as the end drawable, as a clear button. For
     * example, with getRight() at 1000 and a 48-wide drawable, a touch at raw x 960 clears an
     * invalid entry and consumes the event. Any other touch opens the keyboard and returns false
     * so the edit text still handles it.
     */
    private boolean handleEmailTouch(View v, MotionEvent event) {
        // A touch on the right-hand drawable clears an invalid email
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (email.getText().toString().trim().length() > 0) {
                if (event.getRawX() >= email.getRight() - email.getCompoundDrawables()[2].getBounds().width()) {
                    if (!TextUtil.isValidEmail(email.getText().toString().trim())) {
                        email.setText(null);
                        ViewUtil.showKeyboard(email);

                        return true;
                    }
                }
            }
        }

        ViewUtil.showKeyboard(email);

        return false;
    }


    /**
     * Dispatches through runOnUiThread, since it is reached from a posted Handler callback.
     */
    private void hideKeyboardOnUiThread() {
        runOnUiThread(this::hideEmailKeyboard);
    }


    private void showKeyboardOnUiThread() {
        runOnUiThread(this::showEmailKeyboard);
    }
}
