/*
 * Shows the account screen's subscription state and a premium promotion card, and reloads both
 * from the server each time the fragment resumes. updateUI requests the subscription status. Its
 * handler maps the status string to a SUBSCRIPTION_TYPE value, formats the expiration date and
 * then requests the appliance list. That second handler sets hasPremiumAppliance and calls
 * setupUI, which picks labels, button visibility and the card background from those two fields.
 * The free trial, restore and status update buttons each call the server and finish by calling
 * updateUI again, so every redraw goes through the same chain.
 */
package com.tellebex.android.ui.navigation.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.tellebex.android.R;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.InnitApiUnlogged;
import com.tellebex.android.network.requestbody.FreeTrialSubscriptionRequest;
import com.tellebex.android.network.requestbody.GoogleSubscriptionActivationRequest;
import com.tellebex.android.network.responsedata.ApplianceHomeResponse;
import com.tellebex.android.network.responsedata.UserAppliance;
import com.tellebex.android.network.responsedata.UserSubscriptionStatus;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.ui.common.views.FontTextView;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.premium.PremiumAppliancesFragment;
import com.tellebex.android.ui.premium.PremiumDialogActivity;
import com.tellebex.android.ui.premium.WebSubscriptionActivity;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.FragmentUtil;
import com.tellebex.android.utils.ImageUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.TextUtil;

import dagger.android.AndroidInjection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.slf4j.Logger;

/**
 * Registered as the BillingClient purchase listener in connectBilling; the injected fields are set
 * by AccountFragment_MembersInjector and the bound views by ButterKnife in onCreateView.
 */
public class AccountFragment extends BaseFragment implements PurchasesUpdatedListener {

    /**
     * Authenticated API; each call here passes prefs.getAuthToken() and subscribes with a success
     * lambda and an error lambda.
     */
    InnitApi innitApi;
    InnitApiUnlogged innitApiUnlogged;
    /**
     * Holds the auth token and the last saved subscription status, which
     * onSubscriptionStatusLoaded compares with the fresh status from the server.
     */
    InnitPreferences prefs;
    /**
     * Public so injectLogger can assign it directly.
     */
    public Logger logger;

    @BindView(R.id.account_header)
    BackHeader header;

    /**
     * Bound as a plain View but cast to FontTextView wherever its text is set, as are
     * expirationDate, premiumTitle, premiumSubtitle and learnMoreBtn, so the layout must use
     * FontTextView for those ids.
     */
    @BindView(R.id.subscription_type)
    View subscriptionType;
    @BindView(R.id.expiration_date)
    View expirationDate;

    @BindView(R.id.update_status_button)
    View resetBtn;
    @BindView(R.id.restore_button)
    View restoreBtn;

    @BindView(R.id.manage_subscription_button)
    View manageBtn;


    @BindView(R.id.start_free_trial_button)
    View startFreeTrialBtn;
    @BindView(R.id.purchase_button)
    View purchaseBtn;

    /**
     * Promotion card; setupUI makes it a square and casts its layout params to
     * LinearLayout.LayoutParams, so its parent must be a LinearLayout.
     */
    @BindView(R.id.get_premium_layout)
    View premiumLayout;

    @BindView(R.id.premium_layout_background)
    ImageView background;
    @BindView(R.id.premium_title_text)
    View premiumTitle;
    @BindView(R.id.premium_subtext)
    View premiumSubtitle;
    @BindView(R.id.learn_more_button)
    View learnMoreBtn;

    @BindView(R.id.subscription_layout)
    View subscriptionLayout;

    /**
     * A new client is built on each restore tap and closed inside onBillingSetupFinished;
     * linkPremiumSubscription runs before endConnection, so the client is still connected when
     * purchases are queried.
     */
    private BillingClient billingClient;

    /**
     * One of the SUBSCRIPTION_TYPE values, set by onSubscriptionStatusLoaded; it selects the
     * setupUI case and the page that learnMore opens.
     */
    private int subscriptionStatus;
    /**
     * Expiration date formatted for display, or null when the server sends none or it fails to
     * parse.
     */
    private String date;

    /**
     * getSubscriptionStatus maps server status strings to these values; any unrecognized string
     * maps to NEVER_ACTIVATED.
     */
    private static final int SUBSCRIPTION_TYPE_NEVER_ACTIVATED = 0;
    private static final int SUBSCRIPTION_TYPE_FREE_TRIAL_ACTIVE = 1;
    private static final int SUBSCRIPTION_TYPE_FREE_TRIAL_EXPIRED = 2;
    private static final int SUBSCRIPTION_TYPE_PREMIUM_ACTIVE = 3;
    private static final int SUBSCRIPTION_TYPE_PREMIUM_EXPIRED = 4;
    private static final int SUBSCRIPTION_TYPE_PREMIUM_DEACTIVATED = 5;

    /**
     * Select the drawable and the crop band that setupBackground uses.
     */
    private static final int BACKGROUND_DEFAULT = 0;
    private static final int BACKGROUND_FREE_TRIAL_EXPIRED = 1;
    private static final int BACKGROUND_ADD_APPLIANCE = 2;

    /**
     * Set to true when the appliance list holds a premium appliance; in the trial and premium
     * cases it hides the add-appliance card.
     */
    private boolean hasPremiumAppliance = false;
    /**
     * Holds the result code from the web subscription page (request 600). When it is -1 and the
     * next status load shows an active trial, the add-now dialog opens and the value is reset to
     * 0.
     */
    private int restSuccess = 0;

    /**
     * Sends a free trial request; on success refreshSubscriptionStatus fetches, saves and redraws
     * the new status, and on failure the progress is hidden and the error logged.
     */
    @OnClick(R.id.start_free_trial_button)
    public void startFreeTrial() {

        showProgress();
        String uuid = FreeTrialSubscriptionRequest.getFreeTrialRequest();

        innitApi.activateFreeSubscription(prefs.getAuthToken(), new FreeTrialSubscriptionRequest(uuid))
                .subscribe((data) -> refreshSubscriptionStatus(data)
                        , error -> onFreeTrialActivationFailed(error));
    }

    @OnClick(R.id.purchase_button)
    public void purchase() {
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
    }

    /**
     * Relinks an existing store subscription to the account through connectBilling;
     * restrictDoubleTap drops repeated taps.
     */
    @OnClick(R.id.restore_button)
    public void restore() {
        if (restrictDoubleTap()) return;
        connectBilling();
    }

    /**
     * Asks the server to update the status. Success shows a dialog after 5 seconds, and dismissing
     * it reloads the screen; failure shows an error dialog at once.
     */
    @OnClick(R.id.update_status_button)
    public void reset() {
        showProgress();
        innitApi.updateStatus(prefs.getAuthToken()).subscribe((data) -> onUpdateStatusSuccess(data)
                , error -> onUpdateStatusFailed(error));
    }

    private void onUpdateStatusSuccess(ResponseBody s) {
        logger.info("updateStatus success");
        // new Handler() uses the looper of the thread this callback runs on. After 5000 ms the
        // task hands off to showUpdateStatusSuccessOnUiThread, which posts to the UI thread.
        new Handler().postDelayed(() -> {
            showUpdateStatusSuccessOnUiThread();
        }, 5000);
    }

    private void onUpdateStatusFailed(Throwable s) {
        hideProgress();
        logger.info("updateStatus failed");
        // Skips the dialog when the fragment has been detached while the request ran.
        if (getActivity() != null)
            DialogUtil.okDialog(getActivity(), getActivity().getString(R.string.error), "Failed to update Status", view -> {});
    }

    /**
     * Success path of startFreeTrial: the activation returns no body, so the status is fetched
     * again and passed to onSubscriptionStatusUpdated.
     */
    private void refreshSubscriptionStatus(Void d) {
        innitApi.getUserSubscriptionStatus(prefs.getAuthToken()).subscribe((data) -> onSubscriptionStatusUpdated(data)
                , error -> onStatusRefreshFailed(error));
    }

    private void onFreeTrialActivationFailed(Throwable error) {
        hideProgress();
        logger.error("Failed to activate free trial: " + error.getMessage());
    }

    @Override
    protected String getScreenName() {
        return "Profile - Account";
    }

    public boolean allowBackPress() {
        return true;
    }

    /**
     * Injection comes first so innitApi, prefs and logger are set before onResume calls updateUI.
     * The cast requires the root of fragment_account to be a RelativeLayout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AndroidInjection.inject(this);
        // Inflated without a parent, so the root gets no layout params from the container.
        View rootView = inflater.inflate(R.layout.fragment_account, null);
        ButterKnife.bind(this, rootView);
        setupProgress((RelativeLayout) rootView);
        header.setup(this, getString(R.string.account));
        return rootView;
    }

    /**
     * The button's current text decides the action. ADD_NOW, which setupUI sets only for an active
     * trial or premium with no premium appliance, opens the premium appliances screen. Otherwise
     * the web subscription page opens with display_premium_layout 0 for never activated or 1 for
     * an expired trial or premium, and other states do nothing. Example: TRIAL_ELAPSED maps to 2,
     * so num is 1.
     */
    @OnClick(R.id.learn_more_button)
    public void learnMore() {
        if (restrictDoubleTap()) return;

        if (((FontTextView) learnMoreBtn).getText().equals(getString(R.string.ADD_NOW))) {
            openPremiumAppliancesFromAccount();
        } else {
            int num;
            if (subscriptionStatus == SUBSCRIPTION_TYPE_NEVER_ACTIVATED) {
                num = 0;
            } else if (subscriptionStatus == SUBSCRIPTION_TYPE_FREE_TRIAL_EXPIRED || subscriptionStatus == SUBSCRIPTION_TYPE_PREMIUM_EXPIRED) {
                num = 1;
            } else return;
            Intent intent = new Intent(getActivity(), WebSubscriptionActivity.class);
            intent.putExtra("display_premium_layout", num);

            try {
                // Request code 600 routes the result to onActivityResult, which stores it in
                // restSuccess.
                startActivityForResult(intent, 600);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reloading on every resume refreshes the screen after returning from the web subscription
     * page, the dialog or the store page.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    /**
     * First of two chained requests. The idling-resource counter is incremented once per request
     * and decremented in each success or failure handler, so Espresso waits for both requests.
     */
    void updateUI() {
        showProgress();
        EspressoIdlingResource.increment();
        innitApi.getUserSubscriptionStatus(prefs.getAuthToken()).subscribe((data) -> onSubscriptionStatusLoaded(data)
                , error -> onSubscriptionStatusFailed(error));
    }

    private void onSubscriptionStatusLoaded(UserSubscriptionStatus status) {
        hideProgress();
        EspressoIdlingResource.decrement();
        subscriptionStatus = getSubscriptionStatus(status.getStatus());

        // 1 is SUBSCRIPTION_TYPE_FREE_TRIAL_ACTIVE. After a RESULT_OK from the web subscription
        // page, an active trial opens the add-now dialog once, with request code 42.
        if (subscriptionStatus == 1 && restSuccess == -1) {
            restSuccess = 0;
            startActivityForResult(new Intent(getActivity(), PremiumDialogActivity.class).putExtra("dialog_type", "active_add_now"), 42);
        }
        if (status.getExpirationDate() != null && !status.getExpirationDate().isEmpty()) {
            TimeZone timeZone = TimeZone.getTimeZone("UTC");
            // Parses a UTC timestamp with a literal Z in the form yyyy-MM-ddTHH:mm:ssZ, then
            // reformats it with the localized month_day_year_format pattern. A parse failure
            // leaves date null, and setupUI then shows no expiration line.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
            simpleDateFormat.setTimeZone(timeZone);
            try {
                Date currentDate = simpleDateFormat.parse(status.getExpirationDate());
                simpleDateFormat = new SimpleDateFormat(getActivity().getString(R.string.month_day_year_format), Locale.getDefault());
                date = simpleDateFormat.format(currentDate);
            } catch (ParseException e) {
                date = null;
                e.printStackTrace();
            }
        } else {
            date = null;
        }
        // If the saved status differs from the fresh one, the navigation activity is told to
        // reload; this needs a saved status that is not null and a host that is a
        // NavigationActivity.
        UserSubscriptionStatus status1 = prefs.getSubscriptionStatus();
        if (!status1.getStatus().equalsIgnoreCase(status.getStatus())) {
            NavigationActivity navigationActivity = (NavigationActivity) getActivity();
            navigationActivity.sendMessage("reload");
        }
        // Second request; this increment is balanced by the decrement in onApplianceHomeLoaded or
        // onApplianceHomeFailed.
        EspressoIdlingResource.increment();
        innitApi.getApplianceHome(prefs.getAuthToken(), true).subscribe((data) -> onApplianceHomeLoaded(data)
                , error -> onApplianceHomeFailed(error)
        );
    }

    private void onSubscriptionStatusFailed(Throwable error) {
        hideProgress();
        EspressoIdlingResource.decrement();
        displayNwErrorIfNecessary();
    }

    /**
     * This handler only ever writes true, and the loop stops at the first premium appliance.
     * setupUI runs only after both requests succeed; a failure in either shows a network error
     * instead.
     */
    private void onApplianceHomeLoaded(ApplianceHomeResponse applianceHomeResponse) {
        EspressoIdlingResource.decrement();
        if (applianceHomeResponse.user_appliances != null && applianceHomeResponse.user_appliances.size() > 0) {
            for (UserAppliance ua : applianceHomeResponse.user_appliances) {
                if (ua.isPremium()) {
                    hasPremiumAppliance = true;
                    break;
                }
            }
        }
        setupUI();
    }

    private void onApplianceHomeFailed(Throwable error) {
        hideProgress();
        EspressoIdlingResource.decrement();
        displayNwErrorIfNecessary();
    }

    private void onStatusRefreshFailed(Throwable error) {
        hideProgress();
    }

    /**
     * Saves the fresh status before updateUI runs, so the comparison in onSubscriptionStatusLoaded
     * usually sees no change and the reload message is sent from here.
     */
    private void onSubscriptionStatusUpdated(UserSubscriptionStatus status) {
        prefs.saveSubscriptionStatus(status);
        updateUI();
        hideProgress();
        NavigationActivity navigationActivity = (NavigationActivity) getActivity();
        navigationActivity.sendMessage("reload");
    }

    /**
     * FREE and any unrecognized string give NEVER_ACTIVATED; for example PREMIUM_ELAPSED gives 4.
     * A null status would throw, because switching on a null String does.
     */
    int getSubscriptionStatus(String status) {
        switch (status) {
            case "FREE":
            default:
                return SUBSCRIPTION_TYPE_NEVER_ACTIVATED;
            case "TRIAL":
                return SUBSCRIPTION_TYPE_FREE_TRIAL_ACTIVE;
            case "TRIAL_ELAPSED":
                return SUBSCRIPTION_TYPE_FREE_TRIAL_EXPIRED;
            case "PREMIUM":
                return SUBSCRIPTION_TYPE_PREMIUM_ACTIVE;
            case "PREMIUM_ELAPSED":
                return SUBSCRIPTION_TYPE_PREMIUM_EXPIRED;
            case "DEACTIVATED":
                return SUBSCRIPTION_TYPE_PREMIUM_DEACTIVATED;
        }
    }

    /**
     * The connection is closed inside onBillingSetupFinished whatever the response code; a
     * disconnect is not handled.
     */
    private void connectBilling() {
        BillingClient.Builder builder = BillingClient.newBuilder(getActivity());
        builder.setListener(this);
        billingClient = builder.build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(int responseCode) {
                // A response code of 0 counts as success; any other code is only logged, and no
                // dialog is shown.
                if (responseCode == 0) {
                    linkPremiumSubscription();
                } else {
                    logger.error(String.format("Failed to connect billing service %d", responseCode));
                }
                billingClient.endConnection();
            }
        });
    }

    // Relinks the first owned "premium_upgrade" subscription to the account
    private void linkPremiumSubscription() {
        // Queries the "subs" purchase type; the matching purchase token becomes the uuid of the
        // activation request.
        List<Purchase> purchaseList = billingClient.queryPurchases("subs").getPurchasesList();
        boolean foundSubscription = false;
        for (Purchase purchase : purchaseList) {
            if (purchase.getSku().equals("premium_upgrade")) {
                foundSubscription = true;
                String uuid = purchase.getPurchaseToken();

                showProgress();
                innitApi.relinkPremiumSubscription(prefs.getAuthToken(), new GoogleSubscriptionActivationRequest(uuid, "premium_upgrade")).subscribe(
                        (d) -> onLinkSubscriptionSuccess(d),
                        (e) -> onLinkSubscriptionFailed(e));
                break;
            }
        }
        // With no matching purchase, an error dialog is shown and no request is sent.
        if (!foundSubscription) {
            logger.error("Could not find subscription to link");
            DialogUtil.okDialog(getActivity(), getString(R.string.error),
                    getString(R.string.could_not_link_subscription), view -> {});
        }
    }

    /**
     * Success and failure both reload through updateUI, so the screen shows whatever status the
     * server now holds.
     */
    private void onLinkSubscriptionSuccess(Void aVoid) {
        hideProgress();
        logger.info("linkPremiumSubscription success");
        updateUI();
    }

    private void onLinkSubscriptionFailed(Throwable throwable) {
        hideProgress();
        logger.info("linkPremiumSubscription failed");
        updateUI();
    }


    /**
     * Hides both purchase buttons, then sets texts and visibility from subscriptionStatus and
     * hasPremiumAppliance. Restore is visible in every state and manage only for active premium. A
     * value outside the six constants leaves the views as they were.
     */
    void setupUI() {
        startFreeTrialBtn.setVisibility(View.GONE);
        purchaseBtn.setVisibility(View.GONE);
        switch (subscriptionStatus) {
            case SUBSCRIPTION_TYPE_NEVER_ACTIVATED:
                ((FontTextView) subscriptionType).setText(getString(R.string.UNSUBSCRIBED));
                expirationDate.setVisibility(View.GONE);
                restoreBtn.setVisibility(View.VISIBLE);
                manageBtn.setVisibility(View.GONE);
                premiumLayout.setVisibility(View.VISIBLE);

                setupBackground(BACKGROUND_DEFAULT);
                ((FontTextView) premiumTitle).setText(getString(R.string.Cook_it_Perfectly));
                ((FontTextView) premiumSubtitle).setText(getString(R.string.cook_smarter));
                ((FontTextView) learnMoreBtn).setText(getString(R.string.LEARN_MORE));
                break;

            case SUBSCRIPTION_TYPE_FREE_TRIAL_ACTIVE:
                ((FontTextView) subscriptionType).setText(getString(R.string.FREE_PREMIUM_TRIAL));
                // Only the active trial shows an expiration line: the expires label followed by
                // the date.
                if (date == null) {
                    expirationDate.setVisibility(View.GONE);
                } else {
                    ((FontTextView) expirationDate).setText(String.format("%s %s", getString(R.string.expires), date));
                    expirationDate.setVisibility(View.VISIBLE);
                }
                restoreBtn.setVisibility(View.VISIBLE);
                manageBtn.setVisibility(View.GONE);
                if (hasPremiumAppliance) {
                    premiumLayout.setVisibility(View.GONE);
                } else {
                    setupBackground(BACKGROUND_ADD_APPLIANCE);
                    premiumLayout.setVisibility(View.VISIBLE);
                    ((FontTextView) premiumTitle).setText(TextUtil.wordCapitalized(getString(R.string.You_wont_believe)));
                    ((FontTextView) premiumSubtitle).setText(getString(R.string.Get_started_by_adding_2_lines));
                    ((FontTextView) learnMoreBtn).setText(getString(R.string.ADD_NOW));
                }
                break;

            case SUBSCRIPTION_TYPE_FREE_TRIAL_EXPIRED:
                ((FontTextView) subscriptionType).setText(getString(R.string.UNSUBSCRIBED));
                expirationDate.setVisibility(View.GONE);
                restoreBtn.setVisibility(View.VISIBLE);
                manageBtn.setVisibility(View.GONE);
                setupBackground(BACKGROUND_FREE_TRIAL_EXPIRED);
                premiumLayout.setVisibility(View.VISIBLE);
                ((FontTextView) premiumTitle).setText(getString(R.string.premium_quality));
                ((FontTextView) premiumSubtitle).setText(getString(R.string.upgrade_to_premium_for_with_new_line_label));
                ((FontTextView) learnMoreBtn).setText(getString(R.string.LEARN_MORE));
                break;

            case SUBSCRIPTION_TYPE_PREMIUM_ACTIVE:
                ((FontTextView) subscriptionType).setText(getString(R.string.PREMIUM));
                expirationDate.setVisibility(View.GONE);
                restoreBtn.setVisibility(View.VISIBLE);
                manageBtn.setVisibility(View.VISIBLE);
                if (hasPremiumAppliance) {
                    premiumLayout.setVisibility(View.GONE);
                } else {
                    setupBackground(BACKGROUND_ADD_APPLIANCE);
                    premiumLayout.setVisibility(View.VISIBLE);
                    ((FontTextView) premiumTitle).setText(TextUtil.wordCapitalized(getString(R.string.You_wont_believe)));
                    ((FontTextView) premiumSubtitle).setText(getString(R.string.Get_started_by_adding_2_lines));
                    ((FontTextView) learnMoreBtn).setText(getString(R.string.ADD_NOW));
                }
                break;

            case SUBSCRIPTION_TYPE_PREMIUM_EXPIRED:
                ((FontTextView) subscriptionType).setText(getString(R.string.UNSUBSCRIBED));
                expirationDate.setVisibility(View.GONE);
                restoreBtn.setVisibility(View.VISIBLE);
                manageBtn.setVisibility(View.GONE);
                setupBackground(BACKGROUND_DEFAULT);
                premiumLayout.setVisibility(View.VISIBLE);
                ((FontTextView) premiumTitle).setText(getString(R.string.see_whats_new_to_premium));
                ((FontTextView) premiumSubtitle).setText(getString(R.string.upgrade_to_premium_for_with_new_line_label));
                ((FontTextView) learnMoreBtn).setText(getString(R.string.LEARN_MORE));
                break;

            case SUBSCRIPTION_TYPE_PREMIUM_DEACTIVATED:
                ((FontTextView) subscriptionType).setText(getString(R.string.UNSUBSCRIBED));
                expirationDate.setVisibility(View.GONE);
                restoreBtn.setVisibility(View.VISIBLE);
                manageBtn.setVisibility(View.GONE);

                // A deactivated account gets no promotion card.
                premiumLayout.setVisibility(View.GONE);
                break;

        }

        // Makes the card a square whose side is the screen width minus DisplayUtil.dp(32); for
        // example, if dp(32) gives 96 on a 1080px screen, both width and height are 984.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        width = width - DisplayUtil.dp(32);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) premiumLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        premiumLayout.setLayoutParams(layoutParams);

        hideProgress();

    }

    /**
     * Replaces the current fragment with PremiumAppliancesFragment under the tag
     * premium_appliance_fragment.
     */
    public void openPremiumAppliancesFromAccount() {
        FragmentUtil.replaceFragment(getFragmentManager(), PremiumAppliancesFragment.class, "premium_appliance_fragment");
    }

    /**
     * Opens the store's subscription management page for sku premium_upgrade and this app's
     * package; startActivity throws ActivityNotFoundException if no app handles the view intent.
     */
    @OnClick(R.id.manage_subscription_button)
    public void manageSubscription() {
        if (restrictDoubleTap()) return;
        String url = "https://play.google.com/store/account/subscriptions?sku=%s&package=%s";
        url = String.format(url, "premium_upgrade", getActivity().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }


    /**
     * Decodes the drawable for the type and crops a horizontal band. Default keeps the top 68%,
     * free-trial-expired starts at 22% and keeps 55%, and add-appliance starts at 20% and keeps
     * 70%. Example: a 1000px-tall add-appliance image keeps rows 200 to 899. An unknown type
     * leaves the background unchanged.
     */
    private void setupBackground(int type) {
        Bitmap bitmap = null;
        switch (type) {
            case BACKGROUND_DEFAULT:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pink_countertop_84);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), (int) (bitmap.getHeight() * 0.68));

                break;
            case BACKGROUND_FREE_TRIAL_EXPIRED:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.subscribe_premium_dialog_background);
                bitmap = Bitmap.createBitmap(bitmap, 0, (int) (bitmap.getHeight() * 0.22), bitmap.getWidth(), (int) (bitmap.getHeight() * 0.55));
                break;
            case BACKGROUND_ADD_APPLIANCE:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.add_appliance_premium_dialog_background);
                bitmap = Bitmap.createBitmap(bitmap, 0, (int) (bitmap.getHeight() * 0.20), bitmap.getWidth(), (int) (bitmap.getHeight() * 0.7));
                break;
        }
        if (bitmap != null) {
            bitmap = ImageUtil.getRoundedCornerBitmap(bitmap, (int) (DisplayUtil.dp() * 6));
            background.setBackground(new BitmapDrawable(getResources(), bitmap));
        }
    }

    /**
     * -1 is Activity.RESULT_OK. Request 600 stores the web subscription result for the next status
     * load and asks for a reload on success; request 42, the add-now dialog, opens the premium
     * appliances screen on success.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 600) {
            restSuccess = resultCode;
            if (resultCode == -1) {
                NavigationActivity navigationActivity = (NavigationActivity) getActivity();
                navigationActivity.sendMessage("reload");
            }
        } else if (requestCode == 42) {
            if (resultCode == -1) {
                openPremiumAppliancesFromAccount();
            }
        }
    }

    /**
     * Dismissing the success dialog redraws the screen and tells the navigation activity to
     * reload.
     */
    private void onUpdateStatusDialogDismissed(View view) {
        hideProgress();
        updateUI();
        NavigationActivity navigationActivity = (NavigationActivity) getActivity();
        navigationActivity.sendMessage("reload");
    }

    private void showUpdateStatusSuccessDialog() {
        DialogUtil.okDialog(getActivity(), getString(R.string.error), "Update Status Success", (v) -> onUpdateStatusDialogDismissed(v));
    }

    /**
     * Skips when the fragment is detached; otherwise posts the dialog to the UI thread.
     */
    private void showUpdateStatusSuccessOnUiThread() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> showUpdateStatusSuccessDialog());
        }
    }
}
