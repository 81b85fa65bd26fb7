/*
 * Shows a web page or supplied HTML under a closable header and, when asked, a footer that starts
 * a free trial or a premium subscription. A free trial goes straight to the server through
 * innitApi. Premium connects a BillingClient and launches the purchase flow; on a matching
 * purchase it sends the token to the server, then reloads the subscription status after a delay.
 * Every exit goes through closeWebView, which sets the activity result and finishes, but does
 * nothing while pendingInnitCall marks a server call in flight.
 */
package com.tellebex.android.ui.premium;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.tellebex.android.R;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.requestbody.FreeTrialSubscriptionRequest;
import com.tellebex.android.network.requestbody.GoogleSubscriptionActivationRequest;
import com.tellebex.android.network.responsedata.UserSubscriptionStatus;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.headers.XWebHeaderView;
import com.tellebex.android.ui.common.views.FontTextView;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.InnitPreferences;

import java.util.List;

import org.slf4j.Logger;

public class WebSubscriptionActivity extends BaseActivity implements PurchasesUpdatedListener {
    /**
     * Intent extra keys read in onCreate; a missing URL, header or subtitle falls back to a
     * default, and a missing HTML extra means the URL is loaded.
     */
    public static final String URL_EXTRA = "url";
    public static final String HEADER = "header";
    public static final String SUBTITLE = "subtitle";
    public static final String HTML_EXTRA = "html";
    public static final String DISPLAY_PREMIUM_LAYOUT = "display_premium_layout";
    /**
     * Values of the DISPLAY_PREMIUM_LAYOUT extra; any other value, including the -1 default, hides
     * the purchase footer.
     */
    public static final int FREE_TRIAL = 0;
    public static final int PREMIUM = 1;
    public static final int REQUEST_CODE = 657;
    public static final int ACTIVATE_FREE_TRIAL_REQUEST_CODE = 6;
    /**
     * Equal to Android's RESULT_OK and RESULT_CANCELED, so callers can test the result the usual
     * way.
     */
    public static final int RET_SUCCESS = -1;
    public static final int RET_USER_CANCELLED = 0;
    /**
     * Billing setup failures close with BILLING_BASE plus the billing result, and other failures
     * with INNIT_BASE plus an offset; for example a setup result of 3 closes with 105, which stays
     * below INNIT_BASE while the billing code is under 98.
     */
    public static final int BILLING_BASE = 102;
    public static final int INNIT_BASE = 200;
    public static final int RET_ERROR = INNIT_BASE;
    public static final int RET_DISCONNECTED = INNIT_BASE + 1;
    public static final int RET_FAILED_TO_ACTIVATE = INNIT_BASE + 2;
    public static final int RET_NOT_SUPPORTED = INNIT_BASE + 3;
    public static final int BROWSER_ONLY = 2;
    public static final String HEADER_TEXT = "Savorly";
    public static final String SUBTITLE_TEXT = "https://www.savorly.example/premium/";
    public static final int ACCOUNT_FRAGMENT_LEARN_MORE = 600;
    public static final String SCREEN_NAME = "Account - Learn More";
    public static final String PRODUCT_ID = "premium_upgrade";
    InnitPreferences prefs;
    InnitApi innitApi;
    public Logger logger;
    @BindView(R.id.webview_container)
    FrameLayout webViewContainer;
    @BindView(R.id.webview_close_header)
    XWebHeaderView header;
    @BindView(R.id.premium_divider)
    View premiumDivider;
    @BindView(R.id.premium_title_text)
    View premiumTitle;
    @BindView(R.id.get_premium_layout)
    View startPremiumFooter;
    @BindView(R.id.premium_button)
    View startPremiumBtn;
    @BindView(R.id.premium_sub_text)
    View premiumSubText;
    WebView webView;
    /**
     * True from the start of a server activation call until its closing callback; while true,
     * closeWebView ignores every close request, including back and the header's close button.
     */
    boolean pendingInnitCall;
    /**
     * Copied from the DISPLAY_PREMIUM_LAYOUT extra; it decides whether the footer button calls
     * activateFreeTrial or connectBilling.
     */
    private int premiumType;
    private String screenViewName;
    /**
     * Null until connectBilling builds one on a premium button press; onDestroy ends its
     * connection.
     */
    private BillingClient billingClient;

    @Override
    protected String getScreenName() {
        // Taken from the "screenViewName" extra, so it is null when the caller sets none.
        return screenViewName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_subscription_view);
        // Binding must follow setContentView, since it looks up the annotated views in the layout
        // just set.
        ButterKnife.bind(this);
        setupProgress();
        pendingInnitCall = false;

        // The WebView is built in code with the application context and added to the container, so
        // onDestroy must remove and destroy it.
        this.webView = new WebView(getApplicationContext());
        webViewContainer.addView(webView);

        String url = getIntent().getStringExtra(URL_EXTRA);
        if (url == null) {
            url = getString(R.string.web_premium_url);
        }
        String headerText = getIntent().getStringExtra(HEADER);
        if (headerText == null) {
            headerText = HEADER_TEXT;
        }

        String subtitle = getIntent().getStringExtra(SUBTITLE);
        if (subtitle == null) {
            subtitle = SUBTITLE_TEXT;
        }
        screenViewName = getIntent().getStringExtra("screenViewName");
        header.setup(this::onHeaderCloseClicked);
        header.setText(headerText);
        header.setSubText(subtitle);
        premiumType = getIntent().getIntExtra(DISPLAY_PREMIUM_LAYOUT, -1);
        // With no extra, premiumType is -1, so this is false and the footer is hidden.
        boolean showPremiumLayout = premiumType == FREE_TRIAL || premiumType == PREMIUM;

        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
        if (showPremiumLayout) {
            premiumDivider.setVisibility(View.VISIBLE);
            startPremiumFooter.setVisibility(View.VISIBLE);
            // The casts assume the layout declares these two views as FontTextView.
            if (premiumType == FREE_TRIAL) {
                ((FontTextView) premiumTitle).setText(getString(R.string.try_premium_free));
                ((FontTextView) startPremiumBtn).setText(getString(R.string.start_free_trial));
                premiumSubText.setVisibility(View.VISIBLE);
            } else if (premiumType == PREMIUM) {
                ((FontTextView) premiumTitle).setText(getString(R.string.upgrade_to_premium_for_label));
                ((FontTextView) startPremiumBtn).setText(getString(R.string.get_premium));
                // INVISIBLE hides the sub-text but keeps its space in the layout.
                premiumSubText.setVisibility(View.INVISIBLE);
            }
        } else {
            startPremiumFooter.setVisibility(View.GONE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        String html = getIntent().getStringExtra(HTML_EXTRA);
        // Supplied HTML wins over the URL. It is loaded with a base of https plus the active
        // environment's host, so relative links in it resolve against that host, and it uses an
        // empty history URL.
        if (html != null) {
            webView.loadDataWithBaseURL("https://" + prefs.getActiveEnvironmentHostname(),
                    html,
                    "text/html",
                    "UTF-8", "");
        } else {
            webView.loadUrl(url);
        }
        AnalyticsUtil.trackEvent("premiumWebView");

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // endConnection is wrapped so that a failure while releasing billing cannot stop the
            // WebView cleanup below; the client is nulled so it is not ended twice.
            if (billingClient != null) {
                billingClient.endConnection();
                billingClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The view is detached from its container before destroy is called on it.
        this.webViewContainer.removeAllViews();
        this.webView.destroy();
    }

    private void onHeaderCloseClicked(View v) {
        closeWebView(RET_USER_CANCELLED);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back becomes a user-cancel close and is reported as handled, so the default back
        // behaviour never runs; while a server call is pending the key press is swallowed and the
        // screen stays open.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            onHeaderCloseClicked(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> list) {
        // 0 is the billing OK response
        if (responseCode == 0 && list != null) {
            // Each purchase whose SKU equals PRODUCT_ID starts its own activation request with its
            // token; if none matches, the screen closes with INNIT_BASE, which equals RET_ERROR.
            boolean skuFound = false;
            for (Purchase p : list) {
                if (p.getSku().equals(PRODUCT_ID)) {
                    skuFound = true;
                    String token = p.getPurchaseToken();
                    showProgress();
                    // Set before the request so that no close can finish the activity until the
                    // server answers.
                    pendingInnitCall = true;
                    innitApi.activatePremiumSubscription(prefs.getAuthToken(), new GoogleSubscriptionActivationRequest(token, PRODUCT_ID))
                            .subscribe(
                                    this::onPremiumActivatedDelayed,
                                    this::onPremiumActivationFailed);
                }
            }
            if (!skuFound) {
                logger.error("onPurchaseUpdated:  cannot find sku");
                closeWebView(INNIT_BASE);
            }
        } else if (responseCode == 1) { // billing user-cancelled response
            logger.debug("onPurchaseUpdated - USER_CANCELED");
            // Re-enabling the button lets the user start the purchase again after a cancel; the
            // same is done for any other non-OK code below.
            startPremiumBtn.setClickable(true);
        } else {
            logger.debug(String.format("OnPurchaseUpdated - %d", responseCode));
            startPremiumBtn.setClickable(true);
        }
    }

    private void onPremiumActivatedDelayed(Void v) {
        // Waits 1500 ms before reading the subscription status; new Handler() uses the looper of
        // the thread this callback runs on.
        new Handler().postDelayed(this::refreshSubscriptionStatus, 1500);
    }

    private void onPremiumActivationFailed(Throwable throwable) {
        hideProgress();
        // The flag is cleared first, because closeWebView would otherwise ignore the
        // RET_FAILED_TO_ACTIVATE close.
        pendingInnitCall = false;
        logger.info("activate failed:  " + throwable.getMessage());
        closeWebView(RET_FAILED_TO_ACTIVATE);
    }

    @OnClick(R.id.premium_button)
    public void startPremiumBtnClicked() {
        // restrictDoubleTap, from the base class, ends the handler early when it returns true.
        if (restrictDoubleTap()) {
            return;
        }
        // The button stays disabled until a purchase update re-enables it or the screen closes.
        startPremiumBtn.setClickable(false);
        if (!isConnectedToInternet()) {
            // When offline nothing is sent, and confirming the dialog closes with
            // RET_DISCONNECTED.
            DialogUtil.okDialog(this, getString(R.string.error), getString(R.string.App_doesnt_work_offline), this::onOfflineDialogOkClicked);
        } else {
            if (premiumType == FREE_TRIAL) {
                AnalyticsUtil.trackEvent("premiumTrialSubscribe");
                activateFreeTrial();
            } else if (premiumType == PREMIUM) {
                AnalyticsUtil.trackEvent("premiumSubscribe");
                connectBilling();
            }
        }
    }

    private void onOfflineDialogOkClicked(View v) {
        closeWebView(RET_DISCONNECTED);
    }

    private void activateFreeTrial() {
        showProgress();
        // The idling-resource count stays raised until onFreeTrialActivationFailed or
        // onSubscriptionStatusLoaded lowers it, so Espresso tests wait for the whole chain.
        EspressoIdlingResource.increment();
        pendingInnitCall = true;
        String freeTrialPackage = FreeTrialSubscriptionRequest.getFreeTrialRequest();
        innitApi.activateFreeSubscription(prefs.getAuthToken(), new FreeTrialSubscriptionRequest(freeTrialPackage)).subscribe(this::onFreeTrialActivated, this::onFreeTrialActivationFailed);
    }

    private void onFreeTrialActivationFailed(Throwable throwable) {
        hideProgress();
        EspressoIdlingResource.decrement();
        pendingInnitCall = false;
        logger.error("Failed to activate free trial: " + throwable.getMessage());
        closeWebView(RET_FAILED_TO_ACTIVATE);
    }

    /**
     * A successful trial activation is followed at once by a status request; its result goes to
     * onSubscriptionStatusLoaded.
     */
    private void onFreeTrialActivated(Void response) {
        innitApi.getUserSubscriptionStatus(prefs.getAuthToken())
                .subscribe(this::onSubscriptionStatusLoaded,
                        this::onSubscriptionStatusError);
    }

    private void connectBilling() {
        // The activity is the purchases listener, so onPurchasesUpdated receives the outcome of
        // the flow that buyPremium launches.
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(this);
        billingClient = builder.build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int resultCode) {
                // 0 is the billing OK response
                if (resultCode == 0) {
                    // Purchasing starts only after setup reports 0.
                    buyPremium();
                } else {
                    logger.error(String.format("Failed to connect to Billing service %d", resultCode));
                    closeWebView(BILLING_BASE + resultCode); // Billing codes are kept apart by offsetting them from BILLING_BASE.
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                logger.error("Billing service disconnected");
                // A dropped billing connection closes with RET_DISCONNECTED, unless a server call
                // is pending.
                closeWebView(RET_DISCONNECTED);
            }
        });

    }

    private void buyPremium() {
        // isFeatureSupported returns a billing response code, and 0 means subscriptions can be
        // bought.
        boolean isSubscriptionSupported = billingClient.isFeatureSupported("subscriptions") == 0;
        if (!isSubscriptionSupported) {
            logger.error("Subscriptions are not supported on this device");
            closeWebView(RET_NOT_SUPPORTED);
        } else {
            String sku = PRODUCT_ID;
            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
            flowParamsBuilder.setSku(sku);
            // "subs" makes the flow buy PRODUCT_ID as a subscription rather than as a one-time
            // product.
            flowParamsBuilder.setType("subs");
            BillingFlowParams flowParams = flowParamsBuilder.build();
            billingClient.launchBillingFlow(this, flowParams);

        }
    }

    /**
     * Despite its name, ok carries any result code; callers that close after a server call must
     * clear pendingInnitCall first, or nothing happens.
     */
    private void closeWebView(int ok) {
        if (!pendingInnitCall) {
            setResult(ok);
            finish();
            // Called after finish so that the exit uses the slide-down animation.
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
        }
    }

    /**
     * Only the progress indicator is hidden here; pendingInnitCall stays true.
     */
    private void onSubscriptionStatusError(Throwable throwable) {
        hideProgress();
    }

    private void onSubscriptionStatusLoaded(UserSubscriptionStatus userSubscriptionStatus) {
        // Saves the status to prefs, releases the idling count and clears the flag before closing
        // with RET_SUCCESS, since closeWebView would otherwise do nothing.
        prefs.saveSubscriptionStatus(userSubscriptionStatus);
        hideProgress();
        EspressoIdlingResource.decrement();
        pendingInnitCall = false;
        closeWebView(RET_SUCCESS);
    }

    private void refreshSubscriptionStatus() {
        // Runs after the 1500 ms delay on the premium path; success goes to onDelayedStatusLoaded.
        innitApi.getUserSubscriptionStatus(prefs.getAuthToken()).subscribe(this::onDelayedStatusLoaded, this::onDelayedStatusError);
    }

    private void onDelayedStatusLoaded(UserSubscriptionStatus userSubscriptionStatus) {
        hideProgress();
        // Clearing the flag lets the following RET_SUCCESS close take effect.
        pendingInnitCall = false;
        logger.info("activate success");
        closeWebView(RET_SUCCESS);
    }

    private void onDelayedStatusError(Throwable throwable) {
        hideProgress();
    }
}
