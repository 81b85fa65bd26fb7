/*
 * Hosts the main tabbed screen: a ViewPager of host fragments driven by a bottom tab bar, where
 * taps, back presses and page changes update the tab icons, restart the per-tab analytics timer
 * and send broadcasts that the pages listen for. onCreate checks the stored token and profile,
 * starts background requests that fill prefs (preferences, pantry, subscription status) or feed
 * analytics, and runs any deep link from the launch intent after a short delay. onResume re-checks
 * auth expiry, refreshes cached devices at most hourly and registers this device for push with the
 * server. Premium upsell screens are chained through startActivityForResult, with onActivityResult
 * turning one request code's OK result into the next screen. A rating-plate photo from camera or
 * gallery is uploaded, its model looked up, and appliance registration opened; shared state lives
 * in prefs and in fields such as deepLinkScreen, currentPage, isDialogVisible and
 * permissionsForeverDenied.
 */
package com.tellebex.android.ui.navigation;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.iid.FirebaseInstanceId;
import com.tellebex.android.InnitApplication;
import com.tellebex.android.R;
import com.tellebex.android.data.AcpWeight;
import com.tellebex.android.data.ApplicationInfo;
import com.tellebex.android.data.CookingState;
import com.tellebex.android.data.MealInterface;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.VendorApi;
import com.tellebex.android.network.requestbody.ApplicationData;
import com.tellebex.android.network.requestbody.EventsListRequest;
import com.tellebex.android.network.requestbody.FreeTrialSubscriptionRequest;
import com.tellebex.android.network.requestbody.InnitEventRequest;
import com.tellebex.android.network.requestbody.UriServingsRequestBody;
import com.tellebex.android.network.responsedata.AllPreferencesResponse;
import com.tellebex.android.network.responsedata.ApplianceHomeResponse;
import com.tellebex.android.network.responsedata.ApplianceRegisterDetailResponse;
import com.tellebex.android.network.responsedata.ApplianceType;
import com.tellebex.android.network.responsedata.ApplicationId;
import com.tellebex.android.network.responsedata.BaseResponse;
import com.tellebex.android.network.responsedata.Brand;
import com.tellebex.android.network.responsedata.Category;
import com.tellebex.android.network.responsedata.CookSession;
import com.tellebex.android.network.responsedata.DetailResponse;
import com.tellebex.android.network.responsedata.Device;
import com.tellebex.android.network.responsedata.DeviceList;
import com.tellebex.android.network.responsedata.DeviceListResponse;
import com.tellebex.android.network.responsedata.EventsList;
import com.tellebex.android.network.responsedata.Ingredient;
import com.tellebex.android.network.responsedata.InnitEvent;
import com.tellebex.android.network.responsedata.Meal;
import com.tellebex.android.network.responsedata.MealSubgroup;
import com.tellebex.android.network.responsedata.MealWrapper;
import com.tellebex.android.network.responsedata.Nutrient;
import com.tellebex.android.network.responsedata.PantryResponse;
import com.tellebex.android.network.responsedata.RatingPlateResponse;
import com.tellebex.android.network.responsedata.ShoppedMeal;
import com.tellebex.android.network.responsedata.ShoppingResponse;
import com.tellebex.android.network.responsedata.UserAppliance;
import com.tellebex.android.network.responsedata.UserSubscriptionStatus;
import com.tellebex.android.ui.common.activities.AppRatingActivity;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.activities.WebViewActivity;
import com.tellebex.android.ui.cooking.NewCooking;
import com.tellebex.android.ui.cooking.NotificationView;
import com.tellebex.android.ui.mealbuilder.MealBuilderActivity;
import com.tellebex.android.ui.navigation.appliance.brand.BrandDetailFragment;
import com.tellebex.android.ui.navigation.appliance.brand.registration.ApplianceRegistrationActivity;
import com.tellebex.android.ui.navigation.home.mealslists.FavoritesFragment;
import com.tellebex.android.ui.navigation.home.mealslists.MealsListFragment;
import com.tellebex.android.ui.navigation.home.mealslists.OnMealAddedListener;
import com.tellebex.android.ui.navigation.plan.IngredientFragmentListener;
import com.tellebex.android.ui.navigation.plan.PartnerModalActivity;
import com.tellebex.android.ui.navigation.plan.calendar.CalendarFragmentListener;
import com.tellebex.android.ui.navigation.profile.ConfirmPhotoFragment;
import com.tellebex.android.ui.onboarding.welcome.WelcomeActivity;
import com.tellebex.android.ui.premium.PremiumAppliancesFragment;
import com.tellebex.android.ui.premium.PremiumDialog;
import com.tellebex.android.ui.premium.PremiumDialogActivity;
import com.tellebex.android.ui.premium.WebSubscriptionActivity;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.AuthenticationUtil;
import com.tellebex.android.utils.BrandUtil;
import com.tellebex.android.utils.CacheManager;
import com.tellebex.android.utils.ConnectedDeviceUtil;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.FileUtils;
import com.tellebex.android.utils.FragmentUtil;
import com.tellebex.android.utils.ImageUtil;
import com.tellebex.android.utils.ViewUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.slf4j.Logger;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Besides the tab screen, the activity is a callback target: onMealAdded switches tabs after a
 * meal is added, onVisibilityChange marks that the search and home pages need an appliance-status
 * broadcast, and updateScreen relays a profile refresh as a broadcast.
 */
public class NavigationActivity extends BaseActivity implements OnMealAddedListener, OnApplianceVisibilityChanged, MealsListFragment.UpdateSearchScreenInterface {

    /**
     * Also reached by openMealBuilderFromDetail, which starts the meal builder with the literal
     * request code 1, so an OK result from that builder is handled by viewPatentActivity.
     */
    public static final int APPLIANCE_CONNECT_REQUEST_CODE = 1;
    /**
     * Used when starting ApplianceRegistrationActivity; onActivityResult has no case for 33, so
     * its result reaches only the default branch.
     */
    public static final int REGISTER_AEG_APPLIANCE_REQUEST_CODE = 33;

    /**
     * Message keys passed to sendMessage: RELOAD follows subscription changes, UPDATE_UI is sent
     * by scheduleRefresh, and HIDE_NOTIFICATION on every page change.
     */
    public static final String RELOAD = "reload";
    public static final String UPDATE_UI = "refresh";
    public static final String MY_PLAN_FRAGMENT_TAG = "my_plan_fragment";
    public static final String MY_PLAN_NAVIGATION_FRAGMENT_TAG = "my_plan_navigation_fragment";
    public static final String HIDE_NOTIFICATION = "hide_notification";

    //Deep Link Screen values
    public static final String DEEP_LINK_SCREEN_HOME = "home";
    /**
     * For a search deep link the deep-link data is the query text passed straight to openSearch.
     */
    public static final String DEEP_LINK_SCREEN_SEARCH = "search";
    public static final String DEEP_LINK_SCREEN_COOKING = "cooking";
    public static final String DEEP_LINK_SCREEN_APPLIANCES = "myAppliances";
    public static final String DEEP_LINK_SCREEN_PLAN = "planner";
    public static final String DEEP_LINK_SCREEN_PROFILE = "profile";
    public static final String DEEP_LINK_SCREEN_MEAL_CUSTOMIZE = "mealDetails";
    public static final String DEEP_LINK_SCREEN_SUBGROUP = "mealCategory";
    /**
     * No case in handleDeepLinkScreen matches this value (nor "home"), so such a deep link only
     * resets deepLinkScreen to an empty string.
     */
    public static final String DEEP_LINK_SCREEN_SHOP = "shop";
    public static final String DEEP_LINK_HERO_LINK = "heroLinks";
    public static final String DEEP_LINK_SCREEN_HOW_TOS = "howTos";

    /**
     * Handled by openPremiumPopUpFromDeepLink, which shows the learn-more pop-up only for FREE
     * users with no premium appliance.
     */
    public static final String DEEP_LINK_SCREEN_PREMIUM_POP_UP = "premiumDialog";

    public static final String FAVORITES_CHANGE = "favorites_change";
    public static final String OFFLINE_MODE = "offline_mode";
    public static final String HOMEPAGE_FRAGMENT = "HOMEPAGE";
    public static final String GROCERY_LIST_TAG = "grocery";
    public static final String SEARCH_FRAGMENT_TAG = "search_fragment";
    public static final String MEALS_LIST_FRAGMENT_TAG = "meals_list";
    public static final String ACCOUNT_FRAGMENT_TAG = "account";
    public static final String FAVORITES_FRAGMENT_TAG = "favorites";
    public static final String RECENT_FRAGMENT_TAG = "recent_fragment";
    public static final String REPORT_PROBLEM_FRAGMENT = "report_problem";
    public static final String COMMENTS_AND_FEEDBACK_FRAGMENT = "comments";
    /**
     * Of these three request codes, onRequestPermissionsResult checks only 321 and 322 when
     * choosing which settings dialog to show.
     */
    public static final int PERMISSIONS_WRITE_STORAGE_PROFILE = 320;
    public static final int PERMISSIONS_WRITE_STORAGE_PROFILE_FROM_GALLERY = 321;
    public static final int PERMISSIONS_WRITE_STORAGE_PROFILE_TAKE_PHOTO = 322;
    public static final String CONFIRM_FRAGMENT = "CONFIRM";
    public static final String HEIGHT_TAG = "HEIGHT";
    public static final String WEIGHT_TAG = "WEIGHT";
    public static final String AGE_TAG = "AGE";

    public static final String RESET_PASSWORD_FRAGMENT_TAG = "RESET_PASSWORD";
    public static final String VOICE_SETTINGS_TAG = "voice_settings";
    public static final String ADDITIONAL_SETTINGS_FRAGMENT = "additioanl";
    public static final String BILLING_INFO_FRAGMENT = "CREDIT_CARD";
    public static final String PROFILE_SETTINGS_FRAGMENT = "PROFILE_SETTINGS";
    public static final String APPLIANCE_DETAILS_FRAGMENT = "APPLIANCE_DETAILS";
    public static final String APPLIANCE_DETAILS_MANUAL_FRAGMENT = "APPLIANCE_DETAILS_MANUAL";
    public static final String APPLIANCE_TUTORIAL_FRAGMENT = "APPLIANCE_TUTORIAL";
    public static final String CONNECT_APPLIANCES_FRAGMENT = "CONNECT_APPLIANCES";
    public static final String BRAND_DETAIL_FRAGMENT = "brand_detail_fragment";
    public static final String SHOPPING_LIST_FRAGMENT = "SHOPPING_LIST";
    public static final String PLACE_ORDER_FRAGMENT = "place_order";
    public static final String MEAL_BUILDER_FRAGMENT_CATEGORIES = "MEAL_BUILDER";
    public static final String MEAL_BUILDER_BACK_NAVIGATION = "meal_builder_back_navigation";
    public static final String CHANGE_NAME_FRAGMENT_TAG = "CHANGE_NAME";
    public static final String CHANGE_EMAIL_FRAGMENT_TAG = "CHANGE_EMAIL";

    public static final String MY_INFO_TAG = "my_info";
    public static final String APP_INFO_TAG = "app_info";
    public static final String TRY_PROFILE_IMAGE = "try_profile_image";
    public static final String PROFILE_IMAGE = "profile_image.png";
    private static final String AEG_PRODUCT_NUMBER_PHOTO = "rating_plate.jpg";

    public static final String SELECT_GENDER_TAG = "SELECT_GENDER";
    public static final String SELECT_DIETS_TAG = "SELECT_DIETS";
    public static final String SELECT_ALLERGIES_TAG = "SELECT_ALLERGIES";
    public static final String SELECT_DISLIKES_TAG = "SELECT_DISLIKES";
    /**
     * Request code matched in capturedBitmap to route a captured bitmap into the profile photo
     * confirmation flow.
     */
    public static final int NEW_PROFILE_PICTURE = 12;
    /**
     * One timed-event key shared by all tabs: trackTimeEvent reads its elapsed time for the tab
     * being left, then restarts it for the next tab.
     */
    private final String CURRENT_SCREEN_TAG = NavigationActivity.class.getSimpleName();

    public static final String PREMIUM_APPLIANCE_FRAGMENT = "premium_appliance_fragment";
    /**
     * Pager positions of the tab pages; select() and trackTimeEvent switch on the same values, so
     * a new tab needs a case in both.
     */
    public static final int HOME_PAGE = 0;
    public static final int SEARCH_PAGE = 1;
    public static final int PLANNED_PAGE = 2;
    public static final int APPLIANCES_PAGE = 3;
    /**
     * The last tab in the bottom bar; its icon view is profileImage and analytics report it under
     * the name "Profile".
     */
    public static final int FAVORITE_PAGE = 4;
    /**
     * Not a tab in select(); it serves as the offscreen page limit and as a marker value that
     * onMealAdded and viewPatentActivity treat as the favorites screen.
     */
    public static final int FAVORITES_PAGE = 5;

    /**
     * Deep-link screen and data from the launch intent; handleDeepLinkScreen resets the screen to
     * "" rather than null, and onTimerEvent uses TextUtils.isEmpty so both count as no pending
     * link.
     */
    private String deepLinkScreen;
    private String deepLinkData;
    /**
     * Guards the network error dialogs so that only one is open at a time; it is cleared only when
     * the dialog's OK handler runs.
     */
    public Boolean isDialogVisible = false;
    private CalendarFragmentListener calendarListener;
    private IngredientFragmentListener ingredientListener;
    private NavigationAdapter navigationAdapter;
    /**
     * Set on the first denial that has no rationale to show; the first such result returns
     * silently and only a later result with this flag set can open the settings dialog.
     */
    private boolean permissionsForeverDenied = false;

    /**
     * Set by viewPlanned; nothing in this class resets it, so it stays true afterwards.
     */
    public Boolean fromViewPlanned = false;
    /**
     * Written 500 ms after onPause and read in onResume to decide whether to request the
     * app-rating check.
     */
    private Boolean wasInBackground = false;
    /**
     * Set by onVisibilityChange and consumed when the pager next lands on the home or search page,
     * which then sends one appliance_status_changed broadcast.
     */
    private boolean sendBroadcastToSearchScreen = false;

    /**
     * Read by both rating-plate error handlers for analytics and the failure dialog, so
     * setUserAppliance must run before an upload can fail.
     */
    public UserAppliance appliance;

    public Context context;
    /**
     * Last page recorded by trackTimeEvent during onPageSelected; getCurrentPage instead asks the
     * pager directly, so the two can differ while a switch is pending.
     */
    public int currentPage;

    @BindView(R.id.home_image)
    ImageView homeImage;
    @BindView(R.id.appliances_image)
    ImageView appliancesImage;
    @BindView(R.id.planner_image)
    ImageView plannerImage;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    @BindView(R.id.search_image)
    ImageView searchImage;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.navigation_tab_container)
    LinearLayout tabs;

    @BindView(R.id.premium_dialog)
    PremiumDialog premiumDialog;

    @BindView(R.id.launch_screen)
    RelativeLayout launchScreenView;

    @BindView(R.id.root)
    RelativeLayout root;

    public InnitApi innitApi;

    VendorApi vendorApi;

    public Logger logger;

    public static final String EXPLORE_PREMIUM = "explore premium";

    /**
     * True only when launched without a deep link; onResume uses it once to request the rating
     * check and then clears it, while deep-link handlers call showAppRating themselves.
     */
    private boolean shouldShowAppRatingPopupWhenActivityIsInitializing;
    private String deepLinkTitle;
    private String deepLinkImageURL;
    private NotificationView notificationView;

    /**
     * These codes form chains in onActivityResult: 44 leads to the free-trial web view (46) and
     * then the trial pop-up (45); 43 leads to the premium web view (47) and a reload; 40 leads to
     * 41 and then 42, which opens premium appliances; 45 sends EXPLORE_PREMIUM.
     */
    public static final int POPUP_PREMIUM_GET_FREE_ACTIVITY_REQUEST_CODE = 44;
    public static final int DEEP_LINK_PREMIUM_DLG_REQUEST_CODE = 40;
    public static final int DEEP_LINK_PREMIUM_LEARN_MORE_REQUEST_CODE = 41;
    public static final int DEEP_LINK_PREMIUM_ADD_NOW_REQUEST_CODE = 42;
    public static final int POPUP_PREMIUM_GET_PREMIUM_ACTIVITY_REQUEST_CODE = 43;
    public static final int POPUP_EXPLORE_ACTIVITY_REQUEST_CODE = 45;
    public static final int WEB_VIEW_FREE_TRIAL_REQUEST_CODE = 46;
    public static final int WEB_VIEW_PREMIUM_REQUEST_CODE = 47;

    @Override
    protected String getScreenName() {
        return "";
    }

    /**
     * Registered in onResume for the "open_premium_appliance" action; the zero-delay post runs
     * openPremiumAppliances on the main looper after onReceive returns rather than inside it.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals("open_premium_appliance")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openPremiumAppliances(true);
                    }
                }, 0);
            }
        }
    };


    /**
     * Listening fragments refresh their profile data when they receive this broadcast.
     */
    @Override
    public void updateScreen() {
        sendBroadcast(new Intent("profile_updated"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        addTimer();
        // The timer is expected to exist after addTimer; its events are routed to onTimerEvent,
        // which only reacts to "timer_done".
        timer.setListner(this::onTimerEvent);
        notificationView = NotificationView.setup(this);
        setupProgress();
        // Binding must come before any use of the @BindView fields: bringToFront below and
        // select(0) later read them.
        ButterKnife.bind(this);
        // Raises the premium dialog above its siblings so it draws over the pager when shown.
        premiumDialog.bringToFront();

        currentPage = 0;
        AnalyticsUtil.timeEvent(CURRENT_SCREEN_TAG);
        // A limit of 5 keeps every tab page alive while others are shown, so host fragments keep
        // their state between tab switches.
        viewPager.setOffscreenPageLimit(FAVORITES_PAGE);
        navigationAdapter = new NavigationAdapter(getFragmentManagerInstance());
        viewPager.setAdapter(navigationAdapter);

        //Quickly go to login screen if we don't have authentication.  User can log back in to get app working.
        if (TextUtils.isEmpty(prefs.getAuthToken())) {
            // With no token the user is sent to welcome; finish() does not end onCreate, so the
            // steps below still run.
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.putExtra("didOpenByAppInternally", true);
            startActivity(intent);
            finish();
        }

        // Builds a language-region tag for analytics, e.g. stored language "fr" and region "CA"
        // give "fr-CA"; if either stored code is null both come from the device default locale
        // instead.
        if(prefs.getAccountId() != null) {
            String accountId = prefs.getAccountId();
            String regionCode = prefs.getCountryCode();
            String languageCode = prefs.getLanguageCode();

            String locale;
            if (regionCode == null || languageCode == null) {
                locale = String.format("%s-%s", Locale.getDefault().getLanguage(), Locale.getDefault().getCountry());
            } else {
                locale = String.format("%s-%s", languageCode, regionCode);
            }
            AnalyticsUtil.identify(accountId, "locale", locale);
        }

        //Get deep link screen if it was passed
        deepLinkData = getIntent().getStringExtra("deepLinkData");
        // Deep-link extras are copied into fields so the handlers, which run later on a delayed
        // post, and getDeepLinkScreen can read them.
        deepLinkScreen = getIntent().getStringExtra("deepLinkScreen");

        deepLinkTitle = getIntent().getStringExtra("deepLinkTitle");
        deepLinkImageURL = getIntent().getStringExtra("deepLinkImageURL");
        boolean didAppLaunchByUser = getIntent().getBooleanExtra("didAppLaunchByUser", false);
        // Equivalent to deepLinkScreen == null.
        shouldShowAppRatingPopupWhenActivityIsInitializing = deepLinkScreen == null ? true : false;

        boolean fromOutOfAppNotification = getIntent().getBooleanExtra("fromOutOfAppNotification",false);
        // Reports that an out-of-app notification was opened, forwarding its title, body, category
        // and source extras.
        if(fromOutOfAppNotification){
            AnalyticsUtil.trackEvent("outOfAppNotification","title",getIntent().getStringExtra("title"),"body",getIntent().getStringExtra("body"),"category",getIntent().getStringExtra("category"),"action","opened","source",getIntent().getStringExtra("source"));
        }

        boolean openChatbot = getIntent().getBooleanExtra("showChatbot", false);

        // Check if we launched with a deep link screen
        logger.info("Deep Link Screen is " + deepLinkScreen);
        logger.info("Deep Link Data is " + deepLinkData);

        // Without a cached profile the only action is a network dialog whose button logs out; when
        // offline, the early return skips everything below, including the page listener and the
        // premium dialog listener.
        if (prefs.getProfile() == null) {
            displayNetworkErrDlgIfNecessary(this::logoutOnClick);
        } else {
            if (!isConnectedToInternet()) {
                return;
            }

            setTitle("Home");
            // Highlights the home icon at start; setting currentPage to 0 earlier keeps the first
            // trackTimeEvent consistent with it.
            select(0);
            // Load preferences
            innitApi.getAvailablePreferences(prefs.getAuthToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::savePreferences, this::showPreferencesError);

            // Deep links run only in this branch, after a profile is present and the device is
            // online.
            if(deepLinkScreen != null){
                handleDeepLink(deepLinkScreen, deepLinkData);
            }
        }

        // Repeats the limit set earlier in onCreate.
        viewPager.setOffscreenPageLimit(FAVORITES_PAGE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Must run before the switch: it logs the page being left using the old
                // currentPage and then stores the new position.
                trackTimeEvent(currentPage, position);
                sendMessage(HIDE_NOTIFICATION);

                switch (position) {
                    case HOME_PAGE:
                        select(0);
                        // The flag is reset before broadcasting, so one visibility change yields
                        // one broadcast on whichever of home or search is shown next.
                        if (sendBroadcastToSearchScreen) {
                            sendBroadcastToSearchScreen = false;
                            sendBroadcast(new Intent("appliance_status_changed"));
                        }
                        break;
                    case SEARCH_PAGE:
                        select(1);
                        if (sendBroadcastToSearchScreen) {
                            sendBroadcastToSearchScreen = false;
                            sendBroadcast(new Intent("appliance_status_changed"));
                        }
                        break;
                    case PLANNED_PAGE:
                        select(2);
                        break;

                    case APPLIANCES_PAGE:
                        select(3);
                        // Sent each time the appliances tab is shown so it can reload
                        // subscription-dependent content.
                        sendBroadcast(new Intent("subscription_status_changed"));
                        break;

                    case FAVORITE_PAGE:
                        select(4);
                }

                // Sent for every position, including ones with no case above, so pages can tell
                // when they become visible.
                sendBroadcast(new Intent("page_selected").putExtra("num", position));
            }
        });

        // The cached pantry is later used to count non-pantry ingredients in
        // openMealBuilderFromDetail and openRecommendedCooking; errors are ignored.
        innitApi.getPantry(prefs.getAuthToken())
                .subscribe(this::savePantry, pantryError -> {
                });

        // Counts for analytics come from the size of the returned event list (0 when list or
        // response is null), in identifyMealsCompleted and identifyMealsStarted.
        innitApi.getEvents(prefs.getAuthToken(), "MEAL_COOKED", 1000)
                .subscribe(this::identifyMealsCompleted, error -> {
                });

        innitApi.getEvents(prefs.getAuthToken(), "MEAL_COOK_START", 1000)
                .subscribe(this::identifyMealsStarted, error -> {
                });

        // persist device advertising id to prefs and analytics
        persistAdvertisingIdToPrefs();

        // A user-started launch goes to the profile intro while prefs asks for it; otherwise it
        // requests the app-rating check.
        if (didAppLaunchByUser) {
            if(prefs.shouldShowProfileIntro()){
                Intent intent = new Intent(this, WelcomeActivity.class);
                intent.putExtra("didOpenByAppInternally", true);
                startActivity(intent);
                finish();
            }
            else{
                showAppRating();
            }
        }

        // Lets a cooking session left open on the server be picked up locally; see
        // resumeUnfinishedCooking.
        innitApi.getCookSession(prefs.getAuthToken()).subscribe(this::resumeUnfinishedCooking, error -> {
        });

        // The saved status drives analytics and the first-run premium pop-up logic in
        // openPremiumPopUpIfNecessary.
        innitApi.getUserSubscriptionStatus(prefs.getAuthToken())
                .subscribe(this::saveSubscriptionStatusAndPrompt, error -> {
                });

        // learnMoreClick maps the stored status to a web subscription layout: null or FREE gives
        // layout 0, TRIAL_ELAPSED or PREMIUM_ELAPSED gives layout 1, and TRIAL, PREMIUM or
        // DEACTIVATED open nothing. Its result returns under request code 657.
        premiumDialog.setListener(new PremiumDialog.PremiumDialogListener() {
            @Override
            public void learnMoreClick(String theme) {
                if (theme != null)
                    AnalyticsUtil.trackEvent("premiumLearnMore", "source", theme);

                int layout = 0;
                boolean showDialog = false;
                if (prefs.getSubscriptionStatus() == null || prefs.getSubscriptionStatus().getStatus().equals("FREE")) {
                    showDialog = true;
                    layout = 0;
                } else if (prefs.getSubscriptionStatus().getStatus().equals("TRIAL_ELAPSED")) {
                    showDialog = true;
                    layout = 1;
                } else if (prefs.getSubscriptionStatus().getStatus().equals("PREMIUM_ELAPSED")) {
                    showDialog = true;
                    layout = 1;
                }
                if (showDialog) {
                    Intent intent = new Intent(NavigationActivity.this, WebSubscriptionActivity.class);
                    intent.putExtra("display_premium_layout", layout);
                    try {
                        startActivityForResult(intent, 657);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void addNow() {
                // Jumps to the premium appliances list inside the appliances tab.
                NavigationActivity.this.openPremiumAppliances(true);
            }
        });

    }

    /**
     * A finished cooking timer shows the in-app notification only when no deep link is pending;
     * once handleDeepLinkScreen has reset deepLinkScreen to "", notifications show again.
     */
    private void onTimerEvent(String event) {
        switch (event) {
            case "timer_done":
                if (TextUtils.isEmpty(deepLinkScreen)) {
                    notificationView.currentTimerDone(this, true);
                }
                break;
        }
    }

    /**
     * 3,600,000 ms; onResume refreshes cached devices when the last refresh is older than this.
     */
    private static final long HOUR_MILLIS = 1000 * 60 * 60;

    /**
     * Posted from onResume via viewPager.post, so the UPDATE_UI message goes out 200 ms after the
     * pager's queued work when the cached home has expired.
     */
    private void scheduleRefresh() {
        Handler handler = new Handler();
        handler.postDelayed(this::sendRefreshMessage, 200);
    }

    private void sendRefreshMessage() {
        sendMessage(UPDATE_UI);
    }

    /**
     * Only the first returned session is considered. It is resumed when it has no end time and at
     * least one notification, and the meal is fetched only if the local cooking state is empty or
     * holds a different meal URI than that first notification.
     */
    private void resumeUnfinishedCooking(List<CookSession> cookSessions) {
        CookSession session = cookSessions.get(0);
        if (session.getEndTime() == null && session.getClientState() != null && session.getClientState().notifications != null && session.getClientState().notifications.size() > 0) {
            CookingState cookingState = prefs.getCookingState();
            Meal cooking = cookingState.getDetails();
            if (cooking == null || !cooking.getUri().equals(session.getClientState().notifications.get(0).meal_uri))
                innitApi.getDetail(prefs.getAuthToken(), session.getClientState().notifications.get(0).meal_uri, prefs.getMealServingSize(session.getClientState().notifications.get(0).meal_uri))
                        .subscribe(details -> resumeCookingSession(session, details), error -> {
                        });
        }

    }

    /**
     * Replaces any saved cooking state with a fresh one holding the fetched details, an empty
     * AcpWeight and the server session id, then asks the timer to pick up the new state.
     */
    private void resumeCookingSession(CookSession cookSession, DetailResponse detailResponse) {
        CookingState cookingState = new CookingState();
        cookingState.setDetails(detailResponse);
        cookingState.setAcpWeight(new AcpWeight());
        cookingState.setConnectedCookingSessionId((int) cookSession.getId());
        prefs.saveCookingState(cookingState);
        timer.updateTimer();
    }


    /**
     * Logs the time spent on the page being left, then restarts the shared timer. Example: leaving
     * search (1) for planner (2) logs "Search" with its duration and sets currentPage to 2. A
     * fromPage with no case logs nothing but still restarts the timer.
     */
    private void trackTimeEvent(int fromPage, int toPage) {
        switch (fromPage) {
            case HOME_PAGE:
                AnalyticsUtil.trackEvent("screenView", "name", "Home", "duration", String.valueOf(AnalyticsUtil.eventElapsedTime(CURRENT_SCREEN_TAG)));
                break;
            case SEARCH_PAGE:
                AnalyticsUtil.trackEvent("screenView", "name", "Search", "duration", String.valueOf(AnalyticsUtil.eventElapsedTime(CURRENT_SCREEN_TAG)));
                break;
            case PLANNED_PAGE:
                AnalyticsUtil.trackEvent("screenView", "name", "My Plan", "duration", String.valueOf(AnalyticsUtil.eventElapsedTime(CURRENT_SCREEN_TAG)));
                break;
            case APPLIANCES_PAGE:
                AnalyticsUtil.trackEvent("screenView", "name", "Appliance", "duration", String.valueOf(AnalyticsUtil.eventElapsedTime(CURRENT_SCREEN_TAG)));
                break;
            case FAVORITE_PAGE:
                AnalyticsUtil.trackEvent("screenView", "name", "Profile", "duration", String.valueOf(AnalyticsUtil.eventElapsedTime(CURRENT_SCREEN_TAG)));
                break;

        }
        AnalyticsUtil.timeEvent(CURRENT_SCREEN_TAG);
        currentPage = toPage;
    }

    private void logoutOnClick(View v) {
        logout();
    }

    /**
     * Tapping home while already on it pops its back stacks; it also broadcasts home_scroll_top so
     * the home page returns to its top.
     */
    @OnClick(R.id.navigation_home_layout)
    public void home() {
        if (currentPage == HOME_PAGE)
            clearBackstack();
        select(0);
        viewPager.setCurrentItem(HOME_PAGE);
        sendBroadcast(new Intent("home_scroll_top"));
        ViewUtil.hideKeyboard(this);
    }

    /**
     * First tap passes a null query, so openSearch only switches tabs; a repeat tap clears the
     * back stacks and broadcasts an empty query at once.
     */
    @OnClick(R.id.navigation_search_layout)
    public void search() {
        String query = null;
        if (currentPage == SEARCH_PAGE) {
            clearBackstack();
            query = "";
        }
        openSearch(query);
    }

    @OnClick(R.id.navigation_appliances_layout)
    public void myAppliances() {
        if (currentPage == APPLIANCES_PAGE) {
            clearBackstack();
        }
        ViewUtil.hideKeyboard(this);
        // true is passed as smoothScroll for the pager switch.
        openMyAppliances(true);
    }

    @OnClick(R.id.navigation_planner_layout)
    public void myPlan() {
        if (currentPage == PLANNED_PAGE) {
            clearBackstack();
        }
        ViewUtil.hideKeyboard(this);
        select(2);
        viewPager.setCurrentItem(PLANNED_PAGE);

        // The partner modal opens only on a French device locale and while prefs reports a first
        // planner open; the language check uses the device default, not the stored language code.
        boolean isFrench = Locale.getDefault().getLanguage().equalsIgnoreCase("fr");
        if(prefs.planFirstOpen() && isFrench) {
            Intent intent = new Intent(this, PartnerModalActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.navigation_favorite_layout)
    public void favorites() {
        openFavorites(true);
    }

    /**
     * When offline nothing changes except an error dialog whose OK runs onBackPressed; a repeat
     * tap on the favorites tab pops its back stacks first.
     */
    public void openFavorites(boolean shouldSmoothScroll) {
        if (isConnectedToInternet()) {
            if (currentPage == FAVORITE_PAGE)
                clearBackstack();
            viewPager.setCurrentItem(FAVORITE_PAGE, shouldSmoothScroll);
            ViewUtil.hideKeyboard(this);
            select(4);
        } else {
            DialogUtil.okDialog(this, getString(R.string.error), getString(R.string.App_doesnt_work_offline), this::navigateBackOnClick);
        }
    }

    /**
     * Reads the pager itself, unlike the currentPage field, which updates only in onPageSelected.
     */
    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    /**
     * Looks up the host fragment through the adapter for the pager's current position;
     * clearBackstack, onBackPressed and the photo flow all go through it.
     */
    private Fragment getCurrentHostFragment() {
        return navigationAdapter.getItem(viewPager.getCurrentItem());
    }

    private Fragment getHostFragment(int page) {
        return navigationAdapter.getItem(page);
    }

    /**
     * True only when the top entry of the host back stack, or of the child stack when the host
     * stack is empty, is named with FAVORITES_FRAGMENT_TAG; false with no manager or with both
     * stacks empty.
     */
    private boolean checkIfFavoriteFragmentExist() {
        FragmentManager fragmentManager = getCurrentHostFragment().getFragmentManager();
        if (fragmentManager == null) {
            return false;
        }
        // fall back to the child back stack when the host back stack is empty
        if (fragmentManager.getBackStackEntryCount() == 0) {
            fragmentManager = getCurrentHostFragment().getChildFragmentManager();
        }
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        return backStackEntryCount > 0 && fragmentManager.getBackStackEntryAt(backStackEntryCount - 1).getName().equals(FAVORITES_FRAGMENT_TAG);
    }

    /**
     * Resets every icon and then activates one; an index with no case, such as 5, leaves all icons
     * inactive.
     */
    private void select(int index) {
        clearAll();
        int iconRes;
        switch (index) {

            case HOME_PAGE:
                iconRes = R.drawable.navigation_home_active;
                homeImage.setImageDrawable(getResources().getDrawable(iconRes));
                break;

            case SEARCH_PAGE:
                iconRes = R.drawable.navigation_search_active;
                searchImage.setImageDrawable(getResources().getDrawable(iconRes));
                break;

            case PLANNED_PAGE:
                iconRes = R.drawable.navigation_planner_active;
                plannerImage.setImageDrawable(getResources().getDrawable(iconRes));
                break;

            case APPLIANCES_PAGE:
                iconRes = R.drawable.navigation_appliances_active;
                appliancesImage.setImageDrawable(getResources().getDrawable(iconRes));
                break;

            case FAVORITE_PAGE:
                iconRes = R.drawable.navigation_favorite_active;
                profileImage.setImageDrawable(getResources().getDrawable(iconRes));
        }
    }

    private void clearAll() {
        int iconRes = R.drawable.navigation_home;
        homeImage.setImageDrawable(getResources().getDrawable(iconRes));

        iconRes = R.drawable.navigation_appliances;
        appliancesImage.setImageDrawable(getResources().getDrawable(iconRes));

        iconRes = R.drawable.navigation_planner;
        plannerImage.setImageDrawable(getResources().getDrawable(iconRes));

        iconRes = R.drawable.ic_favorite;
        profileImage.setImageDrawable(getResources().getDrawable(iconRes));

        iconRes = R.drawable.navigation_search;
        searchImage.setImageDrawable(getResources().getDrawable(iconRes));
    }

    /**
     * popBackStack is asynchronous, so each count is read once and one pop is queued per entry:
     * child entries of the current host first, then the host manager's entries. Any exception,
     * such as from a host with no manager, is printed and ignored.
     */
    private void clearBackstack() {
        try {
            Fragment fragment = navigationAdapter.getItem(viewPager.getCurrentItem());
            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            int backStackEntryCount = fragmentManager.getBackStackEntryCount();
            for (int i = 0; i < backStackEntryCount; i++) {
                fragmentManager.popBackStack();
            }
            fragmentManager = getCurrentHostFragment().getFragmentManager();
            backStackEntryCount = fragmentManager.getBackStackEntryCount();
            for (int i = 0; i < backStackEntryCount; i++) {
                fragmentManager.popBackStack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back handling goes in order: close the premium dialog, pop the host manager's stack, pop the
     * host's child stack, return to home, and only on home fall back to the default back action.
     * The tab bar is shown again in every case.
     */
    @Override
    public void onBackPressed() {
        if (premiumDialog.getVisibility() == View.VISIBLE) {
            hidePremiumDialog();
        } else {

            Fragment fragment = getCurrentHostFragment();
            FragmentManager fragmentManager = null;
            if (fragment.getFragmentManager() != null && fragment.getFragmentManager().getBackStackEntryCount() > 0) {
                fragmentManager = fragment.getFragmentManager();
                fragmentManager.popBackStack();
            } else if (fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                fragmentManager = fragment.getChildFragmentManager();
                fragmentManager.popBackStack();
            } else {

                if (viewPager.getCurrentItem() != HOME_PAGE) {
                    viewPager.setCurrentItem(HOME_PAGE);
                } else {
                    super.onBackPressed();
                }
            }
        }
        showNavigationTabView();
    }

    /**
     * Marks the planner as opened from a view-planned action before switching to it.
     */
    public void viewPlanned() {
        fromViewPlanned = true;
        myPlan();
    }

    /**
     * A null query only switches to the search tab; an empty query is broadcast at once and any
     * other after 250 ms, with the post running on the main looper.
     */
    public void openSearch(String query) {

        if (isConnectedToInternet()) {

            select(1);
            viewPager.setCurrentItem(SEARCH_PAGE);

            if (query != null) {
                // an empty query is sent at once, any other after a short delay
                long delay = query.isEmpty() ? 0 : 250;
                new Handler().postDelayed(() -> broadcastSearchQuery(query), delay);
            }
        } else {
            DialogUtil.okDialog(this, getString(R.string.error), getString(R.string.App_doesnt_work_offline), this::navigateBackOnClick);
        }
    }

    private void navigateBackOnClick(View v) {
        onBackPressed();
    }

    private void broadcastSearchQuery(String query) {
        Intent intent = new Intent("new_search_query");
        intent.putExtra("query", query);
        sendBroadcast(intent);
    }

    /**
     * The server is told to disable push for this device with enabled false; that request runs
     * asynchronously while caches are cleared, the session is logged out and welcome is opened.
     */
    public void logout() {
        root.setVisibility(View.GONE);
        launchScreenView.setVisibility(View.VISIBLE);

        ApplicationInfo applicationInfo = prefs.getPushDevice();
        if (applicationInfo != null) {
            innitApi.updateApplication(prefs.getAuthToken(), applicationInfo.getId(), new ApplicationData(applicationInfo.getType(), applicationInfo.getName(), "android", applicationInfo.getDeviceToken(), FileUtils.getHardwareId(context), false))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> logPushNotificationsDisabled(response),
                            e -> logDisableNotificationsFailure(e));
        }

        //Clean up previous state
        prefs.clearCaches();

        prefs.logout();
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.putExtra("didOpenByAppInternally", true);
        startActivity(intent);
        finish();
    }

    private void logDisableNotificationsFailure(Throwable e) {
        logger.error("disabling push device notifications fail " + e.getMessage());
    }

    private void logPushNotificationsDisabled(BaseResponse response) {
        logger.debug("disabling push device notifications");
    }

    /**
     * Only RESULT_OK results are routed; a cancelled screen ends its chain.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case APPLIANCE_CONNECT_REQUEST_CODE:
                    viewPatentActivity(data);
                    break;
                case POPUP_PREMIUM_GET_FREE_ACTIVITY_REQUEST_CODE:
                    start_web_view_activity(0, WEB_VIEW_FREE_TRIAL_REQUEST_CODE);
                    break;
                case POPUP_PREMIUM_GET_PREMIUM_ACTIVITY_REQUEST_CODE:
                    start_web_view_activity(1, WEB_VIEW_PREMIUM_REQUEST_CODE);
                    break;
                case WEB_VIEW_FREE_TRIAL_REQUEST_CODE:
                    if (supportsPremium())
                        show_try_free_popup();
                    break;
                case WEB_VIEW_PREMIUM_REQUEST_CODE:
                    sendMessage(RELOAD);
                    break;
                case DEEP_LINK_PREMIUM_DLG_REQUEST_CODE:
                    start_web_view_activity(0, DEEP_LINK_PREMIUM_LEARN_MORE_REQUEST_CODE);
                    break;
                case DEEP_LINK_PREMIUM_LEARN_MORE_REQUEST_CODE:
                    if (supportsPremium())
                        startActivityForResult(new Intent(NavigationActivity.this, PremiumDialogActivity.class).putExtra("dialog_type", "active_add_now"), DEEP_LINK_PREMIUM_ADD_NOW_REQUEST_CODE);
                    break;
                case DEEP_LINK_PREMIUM_ADD_NOW_REQUEST_CODE:
                    openPremiumAppliances(true);
                    break;

                // Code 657 is the web subscription screen opened by learnMoreClick. A TRIAL user
                // with a premium appliance sees the trial congratulations; without one, the
                // add-now dialog (42, then premium appliances). A PREMIUM user sees the premium
                // congratulations (45, then explore). Every path sends RELOAD.
                case 657:
                    if (prefs.getSubscriptionStatus().getStatus().equals("TRIAL")) {
                        boolean hasPremiumAppliance = false;
                        ApplianceHomeResponse applianceHome = prefs.getApplianceHome();
                        if (applianceHome != null) {
                            List<UserAppliance> user_appliances = applianceHome.user_appliances;
                            if (user_appliances != null) {
                                for (UserAppliance uA : user_appliances) {
                                    if (uA.is_premium)
                                        hasPremiumAppliance = true;
                                }
                            }
                        }

                        if (hasPremiumAppliance)
                            startActivity(new Intent(NavigationActivity.this, PremiumDialogActivity.class).putExtra("dialog_type", "congratulations_trial"));
                        else
                            startActivityForResult(new Intent(NavigationActivity.this, PremiumDialogActivity.class).putExtra("dialog_type", "active_add_now"), DEEP_LINK_PREMIUM_ADD_NOW_REQUEST_CODE);
                    } else if (prefs.getSubscriptionStatus().getStatus().equals("PREMIUM"))
                        startActivityForResult(new Intent(NavigationActivity.this, PremiumDialogActivity.class).putExtra("dialog_type", "congratulations_premium"), POPUP_EXPLORE_ACTIVITY_REQUEST_CODE);
                    sendMessage(RELOAD);
                    break;
                case POPUP_EXPLORE_ACTIVITY_REQUEST_CODE:
                    sendMessage(EXPLORE_PREMIUM);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Request 45 makes the OK result send EXPLORE_PREMIUM.
     */
    private void show_try_free_popup() {
        startActivityForResult(new Intent(NavigationActivity.this, PremiumDialogActivity.class).putExtra("dialog_type", "congratulations_trial"), POPUP_EXPLORE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * type is the display_premium_layout extra, the same key learnMoreClick sets: 0 for the
     * free-trial layout, 1 for the premium one.
     */
    private void start_web_view_activity(int type, int request_code) {
        startActivityForResult(new Intent(NavigationActivity.this, WebSubscriptionActivity.class).putExtra("display_premium_layout", type), request_code);
    }

    public void setUserAppliance(UserAppliance userAppliance) {
        this.appliance = userAppliance;
    }

    /**
     * Page 0 to 4 switches the pager directly; 5 opens the favorites tab without smooth scroll and
     * broadcasts favorite_updated; -1 (missing extra) or any other value only sends the
     * view_transitioning broadcast.
     */
    private void viewPatentActivity(Intent data) {
        int pageNum = data.getIntExtra("page", -1);
        sendBroadcast(new Intent("view_transitioning"));
        if (pageNum >= 0 && pageNum < 5) {
            viewPager.setCurrentItem(pageNum);
        } else if (pageNum == 5) {
            // To account for the actual view pager position of FavoritesFragment (position of 5)
            openFavorites(false);
            sendBroadcast(new Intent("favorite_updated"));
        }
    }

    /**
     * Only the first grant result is examined, and the rationale check always uses
     * READ_EXTERNAL_STORAGE whatever was requested. A first denial with no rationale sets the flag
     * and returns; later, with the flag set, request 322 or 321 opens a settings dialog for camera
     * or album.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted request delivers empty results
        if (grantResults.length == 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_DENIED
                && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                && !permissionsForeverDenied) {
            permissionsForeverDenied = true;
            return;
        }

        if (permissionsForeverDenied && requestCode == PERMISSIONS_WRITE_STORAGE_PROFILE_TAKE_PHOTO) {
            DialogUtil.okCancelDialog(this,
                    getString(R.string.permission_required),
                    getString(R.string.settings_to_approve_camera_permissions),
                    this::openAppSettingsForCamera,
                    view -> {
                    }
            );
        } else if (permissionsForeverDenied && requestCode == PERMISSIONS_WRITE_STORAGE_PROFILE_FROM_GALLERY) {
            DialogUtil.okCancelDialog(this,
                    getString(R.string.permission_required),
                    getString(R.string.settings_to_approve_album_permissions),
                    this::openAppSettingsForAlbum,
                    view -> {
                    }
            );
        }
    }

    /**
     * Opens this app's system details screen, where permissions can be changed;
     * openAppSettingsForCamera builds the same intent.
     */
    private void openAppSettingsForAlbum(View v) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void openAppSettingsForCamera(View v) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    // show a network error exactly once
    public void displayNetworkErr() {
        if (!isDialogVisible) {
            DialogUtil.okDialog(this,
                    getString(R.string.error),
                    getString(R.string.No_Network),
                    this::dismissNetworkDialog);
            isDialogVisible = true;
        }
    }

    private void dismissNetworkDialog(View v) {
        isDialogVisible = false;
    }

    /**
     * Defaults to pressing back after the dialog is dismissed.
     */
    public void displayNetworkErrDlg(View.OnClickListener clickListener) {
        displayNetworkErrDlg(clickListener, true);
    }

    // show a network error exactly once
    public void displayNetworkErrDlg(View.OnClickListener clickListener, boolean backPress) {
        if (!isDialogVisible) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isDialogVisible = false;
                    if (backPress) {
                        onBackPressed();
                    }
                    clickListener.onClick(view);
                }
            };
            DialogUtil.okDialog(this,
                    getString(R.string.error),
                    getString(R.string.No_Network),
                    listener);
            isDialogVisible = true;
        }
    }

    /**
     * A vendor URI opens BrandDetailFragment in the activity's own fragment manager; any other
     * value is stored on the BrandUtil singleton and the appliances tab is shown without smooth
     * scroll.
     */
    private void navigateToBrand(String brandIdentifierToLinkInto, boolean is_vendor_uri) {
        if (!isConnectedToInternet()) {
            displayNetworkErr();
            return;
        }
        logger.debug("opening brand fragment");
        Bundle bundle = new Bundle();
        if (is_vendor_uri) {
            bundle.putString("vendorUri", brandIdentifierToLinkInto);
            FragmentUtil.replaceFragment(getFragmentManager(), BrandDetailFragment.class, BRAND_DETAIL_FRAGMENT, bundle);
        } else {
            BrandUtil.getInstance().brandIdentifierToLinkInto = brandIdentifierToLinkInto;
            openMyAppliances(false);
        }
    }

    /**
     * Files from request 3233 (camera) or 3232 (gallery) are uploaded; both pass true, so a failed
     * upload's retry always uses the camera.
     */
    @Override
    public void capturedImageFile(File file, int requestCode) {
        boolean isImageFromCameraOrGallery = requestCode == 3233 || requestCode == 3232;
        if (isImageFromCameraOrGallery) {
            uploadImage(file, true);
        }
    }

    /**
     * A profile picture is handled on the next pager post. A 3232 bitmap is saved and uploaded 200
     * ms later with is_take_photo false, so its retry uses the gallery.
     */
    @Override
    public void capturedBitmap(Bitmap bitmap, int requestCode) {
        if (requestCode == NEW_PROFILE_PICTURE) {
            viewPager.post(() -> onProfilePhotoCaptured(bitmap));
        }
        if (requestCode == 3232) {
            Handler handler = new Handler();
            handler.postDelayed(() -> onRatingPlateCaptured(bitmap), 200);
        }
    }

    /**
     * Saves the bitmap at quality 100, then reads back the file of the same name at the external
     * storage root and uploads it.
     */
    private void onRatingPlateCaptured(Bitmap bitmap) {
        ImageUtil.saveBitmap(bitmap, AEG_PRODUCT_NUMBER_PHOTO, 100);
        String pathToSavedImage = Environment.getExternalStorageDirectory() + "/" + AEG_PRODUCT_NUMBER_PHOTO;
        File rating_plate_image = FileUtils.getFile(pathToSavedImage);
        uploadImage(rating_plate_image, false);
    }

    /**
     * The bitmap is saved under TRY_PROFILE_IMAGE, and ConfirmPhotoFragment opens in the current
     * host's child manager. If the host is not added, an error dialog is shown and its OK finishes
     * the activity.
     */
    private void onProfilePhotoCaptured(final Bitmap bitmap) {
        ImageUtil.saveBitmap(bitmap, TRY_PROFILE_IMAGE, 100);
        if (!getCurrentHostFragment().isAdded()) {
            DialogUtil.okDialog(this, getString(R.string.error), getString(R.string.App_doesnt_work_offline), (v) -> {
                finishOnClick(v);
            });
        } else {
            FragmentUtil.replaceFragment(getCurrentHostFragment().getChildFragmentManager(), ConfirmPhotoFragment.class, NavigationActivity.CONFIRM_FRAGMENT);
        }
    }

    private void finishOnClick(View v) {
        finish();
    }

    /**
     * Camera uses request 3233 and gallery 3232, the codes capturedImageFile and capturedBitmap
     * route back into uploadImage.
     */
    private void retryRatingPlateCapture(boolean use_camera, View view) {
        if (use_camera) {
            takeAPhoto(3233);
        } else {
            takeFromGallery(3232);
        }
    }

    /**
     * Sends the file as a JPEG multipart part named "image" plus a fixed text part. The brand
     * identifier is captured before the call so both result handlers report the brand chosen at
     * upload time; the progress shown here is hidden by openApplianceRegistration or either error
     * handler.
     */
    private void uploadImage(File rating_plate_image, final boolean is_take_photo) {

        final String selectedBrandIdentifier = BrandUtil.getInstance().getVendorNameFromDeviceToAdd();
        showProgress();

        RequestBody fbody = RequestBody.create(MediaType.parse("image/jpeg"), rating_plate_image);
        MultipartBody.Part processDetailsRequest =
                MultipartBody.Part.createFormData("image", rating_plate_image.getName(), fbody);

        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), "AEG");

        innitApi.processRatingPlate(prefs.getAuthToken(), body, processDetailsRequest)
                .subscribe(processRatingPlateResponse -> fetchApplianceDetails(selectedBrandIdentifier, is_take_photo, processRatingPlateResponse),
                        error -> showRatingPlateError(selectedBrandIdentifier, is_take_photo, error));
    }

    /**
     * Only an HTTP 404 gets the localized transcription-failure text; otherwise analytics get the
     * raw exception message and the dialog gets a null error. Both paths read the appliance field.
     */
    private void showRatingPlateError(String selectedBrandIdentifier, boolean is_take_photo, Throwable throwable) {
        throwable.printStackTrace();
        String error = null;
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 404) {
            error = getResources().getString(R.string.oven_add_transcription_failure);
        }
        hideProgress();
        logger.error("Error processing rating plate image " + throwable.getMessage());
        AnalyticsUtil.trackEvent("applianceAddError",
                "manufacturer", selectedBrandIdentifier,
                "name", appliance.getName(),
                "is_wifi_enabled", appliance.is_wifi_enabled,
                "error", error == null ? throwable.getMessage() : error);
        DialogUtil.applianceFailure(this, selectedBrandIdentifier, appliance, error, (v) -> {
            retryRatingPlateCapture(is_take_photo, v);
        }, v -> {
        });
    }


    /**
     * The vendor name is read again from BrandUtil here, not from the captured identifier, and is
     * sent with the model number from the rating plate and a country code derived from prefs.
     */
    private void fetchApplianceDetails(String selectedBrandIdentifier, boolean is_take_photo, RatingPlateResponse processRatingPlateResponse) {
        innitApi.getApplianceDetail(prefs.getAuthToken(), BrandUtil.getInstance().getVendorNameFromDeviceToAdd(), processRatingPlateResponse.getModel(), BrandUtil.getCountryCodeForApplianceLookup(prefs))
                .subscribe(applianceRegisterDetailResponse -> openApplianceRegistration(processRatingPlateResponse, applianceRegisterDetailResponse),
                        detailsError -> showApplianceRegistrationError(selectedBrandIdentifier, is_take_photo, detailsError));
    }

    /**
     * Passes image, marketing model, vendor and model number to the registration screen; its
     * result comes back under REGISTER_AEG_APPLIANCE_REQUEST_CODE.
     */
    private void openApplianceRegistration(RatingPlateResponse processRatingPlateResponse, ApplianceRegisterDetailResponse applianceRegisterDetailResponse) {
        logger.debug(processRatingPlateResponse.toString());
        hideProgress();
        Intent intent = new Intent(this, ApplianceRegistrationActivity.class);
        intent.putExtra("image_url", applianceRegisterDetailResponse.getImage());
        intent.putExtra("marketing_model", applianceRegisterDetailResponse.getMarketingModel());
        intent.putExtra("vendor", BrandUtil.getInstance().getVendorNameFromDeviceToAdd());
        intent.putExtra("pnc", applianceRegisterDetailResponse.getModel());
        startActivityForResult(intent, REGISTER_AEG_APPLIANCE_REQUEST_CODE);
    }

    /**
     * Same failure dialog as showRatingPlateError but always with a null error text; the retry
     * repeats the original capture source.
     */
    private void showApplianceRegistrationError(String selectedBrandIdentifier, boolean is_take_photo, Throwable detailsError) {
        hideProgress();
        logger.error("Error getting appliance registration details " + detailsError.getMessage());
        AnalyticsUtil.trackEvent("applianceAddError",
                "manufacturer", selectedBrandIdentifier,
                "name", appliance.getName(),
                "is_wifi_enabled", appliance.is_wifi_enabled,
                "error", detailsError.getMessage());
        DialogUtil.applianceFailure(this, selectedBrandIdentifier, appliance, null, (v) -> {
            retryRatingPlateCapture(is_take_photo, v);
        }, v -> {
        });
    }

    public void showNavigationTabView() {
        tabs.setVisibility(View.VISIBLE);
    }

    public String getDeepLinkScreen() {
        return this.deepLinkScreen;
    }

    public String getDeepLinkData() {
        return this.deepLinkData;
    }

    /**
     * Clears both fields to null, unlike handleDeepLinkScreen, which resets only the screen and to
     * "".
     */
    public void clearDeepLinks() {
        this.deepLinkData = null;
        this.deepLinkScreen = null;
    }

    /**
     * Runs the link 100 ms later so the pager and tabs set up in onCreate are in place; an
     * appliances link that carries a value runs with zero delay, still after onCreate returns.
     */
    private void handleDeepLink(final String deepLinkType, final String deepLinkValue) {
        int delay = 100;
        if (deepLinkType.equals(DEEP_LINK_SCREEN_APPLIANCES) && deepLinkValue != null && deepLinkValue.length() > 0) {
            delay = 0;
        }
        new Handler().postDelayed(() -> handleDeepLinkScreen(deepLinkType, deepLinkValue), delay);
    }

    /**
     * Unmatched types, such as home or shop, do nothing. After any type, deepLinkScreen becomes ""
     * while deepLinkData is kept.
     */
    private void handleDeepLinkScreen(String deepLinkType, String deepLinkValue) {

        switch (deepLinkType) {

            case DEEP_LINK_SCREEN_SEARCH:
                openSearch(deepLinkValue);
                break;
            case DEEP_LINK_SCREEN_PREMIUM_POP_UP:
                openPremiumPopUpFromDeepLink();
                break;
            case DEEP_LINK_SCREEN_MEAL_CUSTOMIZE:
                showAppRating();
                openMealBuilder(deepLinkValue);
                break;

            case DEEP_LINK_SCREEN_APPLIANCES:
                // A value containing "http" is treated as a vendor URI for the brand detail
                // screen; any other non-empty value is a brand identifier.
                if (deepLinkValue != null && deepLinkValue.length() > 0) {
                    navigateToBrand(deepLinkValue, deepLinkValue.contains("http"));
                } else {
                    openMyAppliances(false);
                }
                break;
            case DEEP_LINK_HERO_LINK:
                showAppRating();
                openHeroLink(deepLinkValue);
                break;
            case DEEP_LINK_SCREEN_PLAN:
                // Without data the planner tab opens; with data the value is taken as a meal URI
                // and added to the plan.
                if (deepLinkValue == null) {
                    myPlan();
                } else {
                    addToPlan(deepLinkValue);
                }
                break;
            case DEEP_LINK_SCREEN_PROFILE:
                favorites();
                break;
            case DEEP_LINK_SCREEN_SUBGROUP:
                openSubgroup(deepLinkValue);
                break;

            case DEEP_LINK_SCREEN_COOKING:
                showAppRating();
                openCooking();
                break;
            case DEEP_LINK_SCREEN_HOW_TOS:
                showAppRating();
                openHowTos(deepLinkValue);
                break;
        }
        deepLinkScreen = "";
    }

    /**
     * Fetches the latest status; only a FREE status goes on to load the appliance home and
     * possibly open the learn-more pop-up. Errors are ignored.
     */
    private void openPremiumPopUpFromDeepLink() {
        innitApi.getUserSubscriptionStatus(prefs.getAuthToken())
                .subscribe(this::onFreeSubscriptionStatus, throwable -> {
                });

    }

    /**
     * Progress is hidden on both success and failure.
     */
    private void openHowTos(String uri) {
        showProgress();
        innitApi.howToHtml(prefs.getAuthToken(), uri)
                .subscribe(html -> showHowToWebView(uri, html),
                        throwable -> hideProgressOnHowToError(throwable));
    }

    private void hideProgressOnHowToError(Throwable throwable) {
        hideProgress();
    }

    /**
     * html.string() reads the whole body; if that throws, the error is printed and no screen
     * opens. Title and image come from the launch intent's deep-link extras.
     */
    private void showHowToWebView(String uri, ResponseBody html) {
        hideProgress();
        AnalyticsUtil.trackEvent("howTosWebView", "URI", uri);
        try {
            startActivity(new Intent(this, WebViewActivity.class)
                    .putExtra("html", html.string())
                    .putExtra("display_meal_footer", "FOOTER_TYPE_HOW_TO")
                    .putExtra("url", uri)
                    .putExtra("name", deepLinkTitle)
                    .putExtra("image", deepLinkImageURL)
                    .putExtra("CONVERT_TO_HTML", "true")
                    .putExtra("screenViewName", "HowTos Web View"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the URI directly in a web view with the marketing-card footer, without fetching
     * anything first.
     */
    private void openHeroLink(String uri) {
        startActivity(new Intent(this, WebViewActivity.class)
                .putExtra("url", uri)
                .putExtra("display_meal_footer", "FOOTER_TYPE_MARKETING_CARD")
                .putExtra("name", deepLinkTitle)
                .putExtra("image", deepLinkImageURL)
                .putExtra("screenViewName", "HowTos Web View"));
    }

    /**
     * Any APP_RATING_SEEN event on the server marks the rating as seen; with none, it is marked
     * unseen and AppRatingInfo decides whether AppRatingActivity opens. Called from onResume,
     * launch and several deep links, so it may run more than once per session.
     */
    private void showAppRating() {
        innitApi.getEvents(prefs.getAuthToken(), "APP_RATING_SEEN", 100)
                .subscribe(this::handleAppRatingEvents,
                        throwable -> {
                        });
    }

    private void handleAppRatingEvents(EventsList innitEvents) {
        if (innitEvents != null && innitEvents.getEvents() != null && innitEvents.getEvents().size() > 0) {
            prefs.getAppRatingInfo().setAppRatingSeen(true, prefs);
        } else {
            prefs.getAppRatingInfo().setAppRatingSeen(false, prefs);
            if (prefs.getAppRatingInfo().showAppRating()) {
                startActivity(new Intent(this, AppRatingActivity.class));
            }
        }
    }

    /**
     * The idling resource is incremented before the request and decremented in both callbacks, so
     * UI tests wait for the detail load.
     */
    public void openMealBuilder(String uri) {
        showProgress();
        if (uri != null) {
            List meals = new ArrayList<>();

            EspressoIdlingResource.increment();
            innitApi.getDetail(prefs.getAuthToken(), uri, prefs.getMealServingSize(uri))
                    .subscribe(details -> openMealBuilderFromDetail(meals, details),
                            error -> onMealDetailFailure(error));
        }
    }

    private void onMealDetailFailure(Throwable error) {
        hideProgress();
        EspressoIdlingResource.decrement();
        setClickableNavigationTabView(true);
    }

    /**
     * Calories come from the first nutrient whose URI contains "kcal". Pantry items are left out
     * of the count: 8 ingredients with 3 in the pantry gives "5". A premium meal for a non-premium
     * user shows a toast and broadcasts an error instead of opening the builder, started with
     * request code 1.
     */
    private void openMealBuilderFromDetail(List meals, DetailResponse detailResponse) {
        hideProgress();
        EspressoIdlingResource.decrement();
        Meal meal = new Meal();
        for (Nutrient nutrient : detailResponse.getNutrients()) {
            if (nutrient.getUri().contains("kcal")) {
                meal.setCalories(nutrient.getAmount().getDisplayQuantity());
                break;
            }
        }
        meal.setImage(detailResponse.getImage());
        meal.setName(detailResponse.getName());
        int numIngredients = 0;
        for (Ingredient ingredient : detailResponse.getIngredients()) {
            if (!Ingredient.isPantry(ingredient, prefs.getPantry().getItems()))
                numIngredients++;
        }
        meal.setNumIngredients(numIngredients + "");
        meal.setSubtitle(detailResponse.getSubtitle());
        meal.setTotalTime(detailResponse.getTotalTime());
        meal.setUri(detailResponse.getUri());
        meal.setAllergies(detailResponse.getAllergies());
        meal.setDiets(detailResponse.getDiets());
        meal.setDislikes(detailResponse.getDislikes());
        meal.setCustomizable(detailResponse.getCustomizable());
        meal.setIsPremium(detailResponse.isPremium());
        meal.setAvailableServingSizes(detailResponse.getAvailableServingSizes());
        meal.setDefaultServingSize(detailResponse.getDefaultServingSize());
        meal.setIsDefaultPlateUpImage(detailResponse.isDefaultPlateUpImage());
        meal.setExternalProvider(detailResponse.getExternalProvider());
        meal.setRectangleImage(detailResponse.getRectangleImage());
        meals.add(new MealWrapper(meal));
        if (meal.isPremium() && !prefs.isPremium()) {
            Toast.makeText(this, getResources().getString(R.string.get_premium), Toast.LENGTH_SHORT).show();
            sendBroadcast(new Intent("error_opening_meal_builder_activity"));
        } else {
            Intent builderIntent = new Intent(this, MealBuilderActivity.class);
            builderIntent.putExtra("category", new Category(meal.getName(), meals));
            builderIntent.putExtra("num", 0);
            builderIntent.putExtra("startCooking", false);
            builderIntent.putExtra("viewMeal", true);
            startActivityForResult(builderIntent, 1);
        }
        setClickableNavigationTabView(true);
    }

    /**
     * The plan screens register and read these listeners through the activity; this class only
     * stores them.
     */
    public CalendarFragmentListener getPlanCalendarInterface() {
        return calendarListener;
    }

    public void setPlanCalendarInterface(CalendarFragmentListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    public IngredientFragmentListener getPlanIngredientInterface() {
        return ingredientListener;
    }

    public void setPlanIngredientInterface(IngredientFragmentListener ingredientListener) {
        this.ingredientListener = ingredientListener;
    }

    public NavigationAdapter getNavigationAdapter() {
        return navigationAdapter;
    }

    /**
     * Errors are ignored; an empty or missing subgroup opens nothing.
     */
    private void openSubgroup(String uri) {
        innitApi.getSubgroupItems(prefs.getAuthToken(), uri, 0, 50)
                .subscribe(subgroupResponse -> openSubgroupMeals(subgroupResponse),
                        throwable -> {
                        });
    }

    private void openSubgroupMeals(MealSubgroup subgroup) {
        if (subgroup != null && subgroup.getMealOverviews() != null && subgroup.getMealOverviews().size() > 0) {
            AnalyticsUtil.trackEvent("iconMealCategoryCollection", "source", "Deeplink");
            mealsList(subgroup.getMealOverviews(), subgroup.getName());
        }
    }

    /**
     * The meals are wrapped in a Category under MEALS_LIST_FRAGMENT_TAG and shown as a group list
     * in the activity's own fragment manager.
     */
    private void mealsList(List<? extends MealInterface> meals, String name) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(MEALS_LIST_FRAGMENT_TAG, new Category(name, meals));
        bundle.putString("meals_list_type", "group_list");
        FragmentUtil.replaceFragment(getFragmentManager(), MealsListFragment.class, MEALS_LIST_FRAGMENT_TAG, bundle);
    }

    /**
     * FAVORITES_PAGE (5) is not a pager tab here: the pager goes to home and FavoritesFragment is
     * pushed on the activity's fragment manager; any other value is used as the pager position.
     */
    @Override
    public void onMealAdded(int currentPage) {
        if (currentPage == FAVORITES_PAGE) {
            viewPager.setCurrentItem(HOME_PAGE);
            FragmentUtil.replaceFragment(getFragmentManager(), FavoritesFragment.class, FAVORITES_FRAGMENT_TAG);
        } else {
            viewPager.setCurrentItem(currentPage);
        }
    }

    /**
     * Toggles clickability of every direct child of the tab container; the meal-detail callbacks
     * turn it back on.
     */
    public void setClickableNavigationTabView(boolean setClickable) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View child = tabs.getChildAt(i);
            child.setClickable(setClickable);
        }
    }

    /**
     * For a locked meal the analytics name joins name and subtitle, e.g. "Soup" and "with bread"
     * give "Soup with bread"; a null meal skips analytics but still shows the dialog.
     */
    public void showPremiumDialog(MealInterface meal, String deepLinkType, boolean is_premium_appliance) {
        if (meal != null) {
            String name = meal.getName();
            if (meal.getSubtitle() != null && !meal.getSubtitle().isEmpty()) {
                name += " " + meal.getSubtitle();
            }

            AnalyticsUtil.trackEvent("lockedPremiumMealSelection", "name", name, "uri", meal.getUri());
        }

        premiumDialog.show(prefs, deepLinkType, is_premium_appliance);
    }

    /**
     * The value is read in the next onResume; if the activity resumes within 500 ms, onResume
     * still sees the earlier value.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // check the background state after half a second
        new Handler().postDelayed(this::recordBackgroundState, 500);
    }

    private void recordBackgroundState() {
        wasInBackground = InnitApplication.wasAppInBackground();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the rating check after a return from background or on the first resume of a
        // launch without a deep link.
        if (wasInBackground || shouldShowAppRatingPopupWhenActivityIsInitializing) {
            showAppRating();
        }
        shouldShowAppRatingPopupWhenActivityIsInitializing = false;
        // An expired token sends the user to welcome; finish() does not end onResume, so the steps
        // below still run.
        if (!AuthenticationUtil.isAuthValid(prefs.getAuthExpirationTimeUTC())) {
            //send user to welcome/login screen
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.putExtra("didOpenByAppInternally", true);
            startActivity(intent);
            finish();
        }
        // The timestamp is stored before the request, so a failed refresh waits another hour.
        if (prefs.getApplianceLastRefreshedDate() < System.currentTimeMillis() - HOUR_MILLIS) {
            prefs.setAppliancesRefreshedDate(System.currentTimeMillis());
            updateCachedDevices();
        }
        if (prefs.getHome() != null && prefs.getHome().expired()) {
            viewPager.post(this::scheduleRefresh);
        }

        // Runs on every resume so a changed push token reaches the server.
        reportToken();
        IntentFilter filter = new IntentFilter();
        filter.addAction("open_premium_appliance");
        // Registered on each resume; onDestroy unregisters it.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // receiver is not registered when the activity finished before onResume
        }
    }

    public void updateCachedDevices() {
        innitApi.getDevices(prefs.getAuthToken())
                .subscribe(this::cacheDevices, error -> logDevicesCacheError(error));
    }

    private void logDevicesCacheError(Throwable e) {
        logger.error("Error updating devices cache " + e.getMessage());
    }

    /**
     * Devices are cached, reported to analytics as profile properties, and used to pick the
     * selected appliance when the device list is present.
     */
    private void cacheDevices(DeviceListResponse deviceListResponse) {
        DeviceList deviceList = deviceListResponse.results;
        prefs.saveDevices(deviceList);

        JSONObject props = AnalyticsUtil.getAnalyticsAppliancesPeopleProperties(deviceList);
        AnalyticsUtil.identify(prefs.getAccountId(), props);

        List<Device> deviceResultsList = deviceList.devices;
        if (deviceResultsList != null) {
            ConnectedDeviceUtil.setSelectedApplianceFromDevicesResponse(deviceResultsList, prefs);
        }
    }

    /**
     * The advertising ID lookup blocks, so it runs on the io scheduler and the result is handled
     * on the main thread.
     */
    private void persistAdvertisingIdToPrefs() {
        Observable.fromCallable(() -> {
            return fetchAdvertisingId();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(advertisingId -> saveAdvertisingId(advertisingId), (error) -> logAdvertisingIdError(error));
    }

    private void logAdvertisingIdError(Throwable e) {
        e.printStackTrace();
        logger.error("error getting android advertising ID " + e.getMessage());
    }

    /**
     * The ID is saved even when null, but sent to analytics only when non-null.
     */
    private void saveAdvertisingId(String advertisingId) {
        prefs.setAdvertisingId(advertisingId);
        logger.debug("advertising id found as " + advertisingId);
        if (advertisingId != null) {
            AnalyticsUtil.identify(prefs.getAccountId(), "googleAdId", advertisingId);
            logger.debug("advertising id persisted to mixpanel");
        }
    }

    private String fetchAdvertisingId() throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException, IOException {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }

    private void savePreferences(AllPreferencesResponse response) {
        prefs.savePreferencesItems(response);
    }

    /**
     * Shows the network dialog when needed, with a button that does nothing beyond closing it.
     */
    private void showPreferencesError(Throwable throwable) {
        logger.error("Error getting preferences " + throwable.getMessage());
        displayNetworkErrDlgIfNecessary(v -> {
        });
    }

    private void savePantry(PantryResponse pantry) {
        prefs.savePantry(pantry);
    }

    private void identifyMealsStarted(EventsList innitEvents) {
        int mealsStarted = 0;
        if (innitEvents != null && innitEvents.getEvents() != null) {
            mealsStarted = innitEvents.getEvents().size();
        }
        AnalyticsUtil.identify(prefs.getAccountId(), "mealsStarted", mealsStarted);
    }

    private void identifyMealsCompleted(EventsList innitEvents) {
        int mealsCompleted = 0;
        if (innitEvents != null && innitEvents.getEvents() != null) {
            mealsCompleted = innitEvents.getEvents().size();
        }
        AnalyticsUtil.identify(prefs.getAccountId(), "mealsCompleted", mealsCompleted);
    }

    /**
     * Only sets the flag; the broadcast itself waits for onPageSelected on the home or search
     * page.
     */
    @Override
    public void onVisibilityChange() {
        sendBroadcastToSearchScreen = true;
    }

    private void openMyAppliances(boolean goToBrandTab) {
        // The flag is passed as the pager's smoothScroll argument.
        viewPager.setCurrentItem(APPLIANCES_PAGE, goToBrandTab);
        select(3);
    }

    /**
     * Posting defers the work to the pager's queue, so it runs after any layout in progress; the
     * try covers only the post itself.
     */
    public void openPremiumAppliances(boolean select_premium_tab) {
        try {
            viewPager.post(() -> showPremiumAppliancesTab(select_premium_tab));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pops the appliances host's child stack one entry per counted item, replaces its content with
     * PremiumAppliancesFragment using an empty bundle, then shows the appliances tab.
     */
    private void showPremiumAppliancesTab(boolean select_premium_tab) {
        Bundle bundle = new Bundle();
        Fragment currentPage = this.navigationAdapter.getItem(APPLIANCES_PAGE);
        FragmentManager manager = currentPage.getChildFragmentManager();
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            manager.popBackStack();
        }

        FragmentUtil.replaceFragment(manager, PremiumAppliancesFragment.class, PREMIUM_APPLIANCE_FRAGMENT, bundle);

        viewPager.setCurrentItem(APPLIANCES_PAGE, select_premium_tab);
        select(APPLIANCES_PAGE);
    }

    private void logPushDevicesFailure(Throwable e) {
        logger.error("Failed to get push devices: " + e.getMessage());
    }

    private void logCreateApplicationFailure(Throwable e) {
        logger.error("createApplication fail " + e.getMessage());
    }

    private void logUpdateApplicationFailure(Throwable e) {
        logger.error("update application fail " + e.getMessage());
    }

    /**
     * Takes the first result as the new application id and saves it as this device's push record
     * with notifications enabled and the current hardware id.
     */
    private void onApplicationCreated(String deviceToken, BaseResponse baseResponse) {

        String hardwareId = FileUtils.getHardwareId(context);
        ApplicationId applicationId = (ApplicationId) baseResponse.results.get(0);
        ApplicationInfo appInfo = new ApplicationInfo(applicationId.getId(), applicationId.getType(), "android", "android", deviceToken, hardwareId, true);
        prefs.savePushDevice(appInfo);
    }

    /**
     * With a stored record whose token is null, any token counts as different; otherwise only a
     * stored token unequal to the new one does, e.g. stored "a" and new "b" give true. With no
     * stored record it returns false.
     */
    private boolean differentToken(String deviceToken) {
        ApplicationInfo appInfo = prefs.getPushDevice();
        if (appInfo != null && appInfo.getDeviceToken() == null) {
            //If the push token is null, this is a different token that needs to be persisted
            return true;
        }
        String existingDeviceToken = appInfo == null ? null : appInfo.getDeviceToken();
        return appInfo != null && !(existingDeviceToken.equals(deviceToken));
    }

    /**
     * No stored device leads to a server lookup and possible create; a missing hardware id or a
     * changed non-null token leads to an update; a disabled record is re-enabled; otherwise
     * nothing is sent. A null token skips the change check.
     */
    private void reportToken() {
        String deviceToken = FirebaseInstanceId.getInstance().getToken();
        if (prefs.getPushDevice() == null) {
            getOrCreateApplication(deviceToken);
        } else if (prefs.getPushDevice().getHardwareId() == null || prefs.getPushDevice().getHardwareId().isEmpty() || (deviceToken != null && differentToken(deviceToken))) {
            updateApplication(deviceToken);
        } else if (!prefs.getPushDevice().getEnabled()) {
            //update the device to enable notifications
            enableNotifications(true);
        }
    }

    /**
     * Sends the stored id, type and name with the new token and current hardware id, enabled true,
     * and saves the server's copy on success.
     */
    private void updateApplication(String deviceToken) {
        final ApplicationInfo appInfo = prefs.getPushDevice();
        innitApi.updateApplication(prefs.getAuthToken(),
                appInfo.getId(),
                new ApplicationData(appInfo.getType(), appInfo.getName(), "android", deviceToken, FileUtils.getHardwareId(context), true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onPushDeviceUpdated(deviceToken, response),
                        error -> logUpdateApplicationError(error));
    }

    private void onPushDeviceUpdated(String deviceToken, BaseResponse response) {
        // just save over old preferences with updated info.
        logger.debug("updating push device: " + deviceToken);
        ApplicationInfo update = (ApplicationInfo) response.results.get(0);
        prefs.savePushDevice(update);
    }

    private void logUpdateApplicationError(Throwable e) {
        logger.error("updateApplication fail " + e.getMessage());
    }

    /**
     * Lists the account's devices so an existing record for this hardware can be reused before
     * creating one.
     */
    private void getOrCreateApplication(String deviceToken) {
        innitApi.getDevices(prefs.getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> registerPushDeviceFromList(deviceToken, result), e -> logPushDevicesFailure(e));
    }

    /**
     * A null device list or no match creates a new application record with the current token and
     * hardware id.
     */
    private void registerPushDeviceFromList(String deviceToken, DeviceListResponse deviceListResponse) {
        boolean deviceFound = deviceListResponse.results.devices != null && deviceFoundInDeviceList(deviceToken, deviceListResponse.results.devices);
        if (!deviceFound) {
            final ApplicationData applicationData = new ApplicationData("application", "android", "android", deviceToken, FileUtils.getHardwareId(context), true);
            innitApi.createApplication(prefs.getAuthToken(), applicationData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onApplicationCreated(deviceToken, response),
                            e -> logCreateApplicationFailure(e));
        }
    }

    /**
     * Devices are checked in list order and the first match wins. A matching hardware id saves
     * that record and re-enables it if disabled; otherwise an android device with the same token
     * and no hardware id is adopted, saved with this hardware id and updated on the server.
     */
    private boolean deviceFoundInDeviceList(String deviceToken, List<Device> devicesList) {
        for (Device device : devicesList) {
            if (device.hardwareId != null && device.hardwareId.equals(FileUtils.getHardwareId(context))) {
                ApplicationInfo applicationInfo = new ApplicationInfo(device.id, "application", "android", "android", deviceToken, device.hardwareId, device.enabled);
                logger.debug("found existing device.  using this one ... " + device.id);
                logger.debug("push token " + deviceToken);
                prefs.savePushDevice(applicationInfo);
                if (device.enabled) {
                    //do nothing, this is the happy path
                } else {
                    enableNotifications(true);
                }
                return true;
            } else if (device.platform != null && device.platform.equals("android") && device.deviceToken != null && device.deviceToken.equals(deviceToken) && device.hardwareId == null) {
                //We found a device w/ matching token but no hardware id, so this is an upgrade
                ApplicationInfo applicationInfo = new ApplicationInfo(device.id, "application", "android", "android", deviceToken, FileUtils.getHardwareId(context), true);
                logger.debug("upgrading existing device.  using this one ... " + device.id);
                prefs.savePushDevice(applicationInfo);
                updateApplication(deviceToken);
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing without a stored push device; otherwise resends its stored token and the
     * current hardware id with the given flag.
     */
    private void enableNotifications(boolean isEnabled) {
        final ApplicationInfo appInfo = prefs.getPushDevice();
        if (appInfo == null) return;
        innitApi.updateApplication(prefs.getAuthToken(),
                appInfo.getId(),
                new ApplicationData(appInfo.getType(), appInfo.getName(), "android", appInfo.getDeviceToken(), FileUtils.getHardwareId(context), isEnabled))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> logPushNotificationsUpdated(isEnabled, response),
                        e -> logUpdateApplicationFailure(e));
    }

    private void logPushNotificationsUpdated(boolean isEnabled, BaseResponse response) {
        logger.debug("updating push device notifications: " + (isEnabled ? "enabled" : "disabled"));
        ApplicationInfo update = (ApplicationInfo) response.results.get(0);
        prefs.savePushDevice(update);
    }

    public void hideNavigationTabView() {
        tabs.setVisibility(View.GONE);
    }

    /**
     * Counts the user's premium appliances; with none and premium supported, the learn-more pop-up
     * opens 500 ms later under request 44, whose OK leads to the free-trial web view.
     */
    private void showPremiumPopUpIfNeeded(ApplianceHomeResponse applianceHomeResponse) {
        int count = 0;
        if (applianceHomeResponse.user_appliances != null && applianceHomeResponse.user_appliances.size() > 0) {
            for (UserAppliance uA : applianceHomeResponse.user_appliances) {
                if (uA.isPremium())
                    count = count + 1;
            }
        }
        if (count == 0 && supportsPremium()) {
            new Handler().postDelayed(() -> openPremiumLearnMore(), 500);
        }
    }

    private void openPremiumLearnMore() {
        startActivityForResult(new Intent(this, PremiumDialogActivity.class).putExtra("dialog_type", "get_learn_more"), 44);
    }

    /**
     * The planner tab is opened first, and 50 ms later a broadcast with num 1 asks it to select
     * its second view.
     */
    private void onShoppingLoaded(ShoppingResponse response) {
        prefs.save(response);
        myPlan();
        Handler handler = new Handler();
        handler.postDelayed(() -> broadcastSelectListOrPlan(), 50);
    }

    private void broadcastSelectListOrPlan() {
        sendBroadcast(new Intent("select_list_or_plan").putExtra("num", 1));
    }

    private void logShoppingFailure(Throwable e) {
        logger.error("Error getShopping handling braze notification " + e.getMessage());
    }

    /**
     * Nothing is sent when the cached shopping list already holds this URI; offline, only an error
     * dialog appears.
     */
    private void addToPlan(String uri) {
        ShoppingResponse shopping = prefs.get(ShoppingResponse.class);
        if (shopping != null) {
            for (ShoppedMeal shoppedMeal : shopping.getMeals()) {
                if (shoppedMeal.getUri().equals(uri)) {
                    //no need to add, already in plan
                    return;
                }
            }
        }


        if (isConnectedToInternet()) {
            innitApi.addShopping(prefs.getAuthToken(), new UriServingsRequestBody(uri, prefs.getMealServingSize(uri))).subscribe(response -> onShoppingAdded(uri, response),
                    e -> logAddShoppingFailure(e));
        } else {
            DialogUtil.okDialog(this, getString(R.string.error), getString(R.string.App_doesnt_work_offline), (v) -> {
            });
        }
    }

    /**
     * Clears the cached home, marks planned meals stale, then reloads the shopping list, which
     * opens the planner.
     */
    private void onShoppingAdded(String uri, Object response) {
        prefs.clearHome();
        CacheManager.getInstance(prefs).setPlannedMealsNeedUpdate(true);
        AnalyticsUtil.trackEvent("addToShoppingList", "uri", uri);
        innitApi.getShopping(prefs.getAuthToken()).subscribe(shopping -> onShoppingLoaded(shopping),
                error -> logShoppingFailure(error));
    }

    private void logAddShoppingFailure(Throwable e) {
        logger.error("Error addShopping handling braze notification " + e.getMessage());
    }

    private void openCooking(String uri) {
        openCooking(uri, null);
    }

    private void openCooking(String uri, String category) {
        showProgress();
        List meals = new ArrayList<>();
        innitApi.getDetail(prefs.getAuthToken(), uri, prefs.getMealServingSize(uri))
                .subscribe(details -> openRecommendedCooking(meals, category, details),
                        error -> {
                        });
    }

    /**
     * With no meal_uri extra, or one equal to the meal being cooked, the current session resumes
     * at the intent's step_num (-1 if absent); a different URI fetches that meal and starts it
     * fresh.
     */
    private void openCooking() {
        String currentIntentUri = getIntent().getStringExtra("meal_uri");
        String currentCookingUri = prefs.getCookingState().getDetails() != null ? prefs.getCookingState().getDetails().getUri() : null;

        if (currentIntentUri == null || (currentIntentUri != null && currentIntentUri.equals(currentCookingUri))) {
            startActivity(new Intent(NavigationActivity.this, NewCooking.class)
                    .putExtra("step_num", getIntent().getIntExtra("step_num", -1))
                    .putExtra("category", getIntent().getStringExtra("category")));
        } else {
            openCooking(currentIntentUri, getIntent().getStringExtra("category"));
        }
    }

    /**
     * Starts the meal builder and then the cooking screen; the later start is placed above the
     * builder, which stays underneath. Detail errors in openCooking are ignored, so the progress
     * shown there is hidden only on success.
     */
    private void openRecommendedCooking(List meals, String category, DetailResponse detailResponse) {
        hideProgress();

        Meal meal = new Meal();
        for (Nutrient nutrient : detailResponse.getNutrients()) {
            if (nutrient.getUri().contains("kcal")) {
                meal.setCalories(nutrient.getAmount().getDisplayQuantity());
                break;
            }
        }
        meal.setImage(detailResponse.getImage());
        meal.setName(detailResponse.getName());
        meal.setTitle(detailResponse.getName());
        int numIngredients = 0;
        for (Ingredient ingredient : detailResponse.getIngredients()) {
            if (!Ingredient.isPantry(ingredient, prefs.getPantry().getItems()))
                numIngredients++;
        }
        meal.setNumIngredients(numIngredients + "");
        meal.setSubtitle(detailResponse.getSubtitle());
        meal.setTotalTime(detailResponse.getTotalTime());
        meal.setUri(detailResponse.getUri());
        meal.setCustomizable(detailResponse.getCustomizable());
        meals.add(new MealWrapper(meal));

        Intent builderIntent = new Intent(this, MealBuilderActivity.class);
        builderIntent.putExtra("category", new Category("Recommended", meals));
        builderIntent.putExtra("num", 0);
        builderIntent.putExtra("startCooking", true);
        startActivity(builderIntent);

        Intent intent = new Intent(this, NewCooking.class);
        intent.putExtra("details", detailResponse);
        intent.putExtra("acpWeight", prefs.getAcpWeight());
        if (category != null) {
            intent.putExtra("category", category);
        }
        startActivity(intent);
    }

    /**
     * A null status counts as FREE. Each known status is sent as a readable value, e.g.
     * TRIAL_ELAPSED as "TrialElapsed"; an unknown status sends nothing.
     */
    private void setMixPanelSubscriptionStatus() {
        String status;
        if (prefs.getSubscriptionStatus() == null) {
            status = "FREE";
        } else {
            status = prefs.getSubscriptionStatus().getStatus();
        }
        switch (status) {
            case "FREE":
                AnalyticsUtil.identify(prefs.getAccountId(), "premiumStatus", "Free");
                break;

            case "TRIAL":
                AnalyticsUtil.identify(prefs.getAccountId(), "premiumStatus", "Trial");
                break;

            case "TRIAL_ELAPSED":
                AnalyticsUtil.identify(prefs.getAccountId(), "premiumStatus", "TrialElapsed");
                break;

            case "PREMIUM":
                AnalyticsUtil.identify(prefs.getAccountId(), "premiumStatus", "Premium");
                break;

            case "PREMIUM_ELAPSED":
                AnalyticsUtil.identify(prefs.getAccountId(), "premiumStatus", "PremiumElapsed");
                break;

            case "DEACTIVATED":
                AnalyticsUtil.identify(prefs.getAccountId(), "premiumStatus", "Deactivated");
                break;
        }
    }


    //Premium Section


    private void saveSubscriptionStatusAndPrompt(UserSubscriptionStatus userSubscriptionStatus) {
        // The status is saved before the analytics update and the pop-up check, since both read it
        // back from prefs.
        prefs.saveSubscriptionStatus(userSubscriptionStatus);
        setMixPanelSubscriptionStatus();
        openPremiumPopUpIfNecessary();
    }

    /**
     * FREE chooses the free pop-up and TRIAL_ELAPSED the premium pop-up; any other status shows
     * none. A pending vendor appliance on BrandUtil is recorded for later use.
     */
    private void openPremiumPopUpIfNecessary() {
        boolean isVendorAppliance = (BrandUtil.getInstance().applianceToAdd != null);
        String whichPopUp = "";
        String applianceStatus = "";
        if (prefs.getSubscriptionStatus() == null) {
            applianceStatus = "FREE";
        } else {
            applianceStatus = prefs.getSubscriptionStatus().getStatus();
        }

        if (applianceStatus.equals("FREE") || applianceStatus.equals("TRIAL_ELAPSED")) {
            if (applianceStatus.equals("FREE")) {
                whichPopUp = "FREE_POP_UP";
            } else {
                whichPopUp = "PREMIUM_POP_UP";
            }
        }
        if (!whichPopUp.isEmpty()) {
            final String final_popUpType = whichPopUp;
            final boolean final_isVendorAppliance = isVendorAppliance;
            final String final_appFree_status = applianceStatus;
            innitApi.getEvents(prefs.getAuthToken(), "POPUP_SEEN", 100)
                    .subscribe(innitEvents -> showPremiumPopUpIfNotSeen(final_popUpType, final_isVendorAppliance, final_appFree_status, innitEvents),
                            error -> logEventsFailure(error));
        }
    }

    /**
     * Any POPUP_SEEN event whose popup id equals this type counts as seen and stops the flow;
     * otherwise the appliance home is loaded to decide.
     */
    private void showPremiumPopUpIfNotSeen(String popUpType, boolean isVendorAppliance, String appFree_Status, EventsList innitEvents) {
        boolean popUpSeen = false;
        if (innitEvents != null && innitEvents.getEvents() != null) {
            for (InnitEvent innitEvent : innitEvents.getEvents()) {
                if (innitEvent.getParameters().getPopupId().equals(popUpType)) {
                    popUpSeen = true;
                    break;
                }
            }
        }
        if (!popUpSeen) {
            // popup not seen yet, load the appliance home
            innitApi.getApplianceHome(prefs.getAuthToken(), true)
                    .subscribe(response -> processPremiumApplianceResponse(isVendorAppliance, appFree_Status, popUpType, response),
                            throwable -> logApplianceHomeFailure(throwable));
        }
    }

    private void logApplianceHomeFailure(Throwable throwable) {
        logger.debug("failed to get appliance home");
    }

    /**
     * True when any supported appliance type of any brand in the cached appliance home is premium;
     * false with no cached home or no brands.
     */
    private boolean supportsPremium() {
        ApplianceHomeResponse response = prefs.getApplianceHome();
        if (response == null)
            return false;

        List<Brand> brands = response.brands;
        if (brands == null)
            return false;

        boolean hasPremiumAppliances = false;
        for (Brand brand : brands) {
            List<ApplianceType> applianceTypes = brand.getSupportedApplianceTypes();
            if (applianceTypes != null) {
                for (ApplianceType applianceType : applianceTypes) {
                    if (applianceType.isPremium())
                        hasPremiumAppliances = true;
                }
            }
        }
        return hasPremiumAppliances;
    }

    /**
     * The pop-up decision runs 500 ms later on the main looper, with whether the user owns a
     * premium appliance.
     */
    private void processPremiumApplianceResponse(final boolean isVendorAppliance, final String appFree_Status, final String popUpType, ApplianceHomeResponse response) {
        List<UserAppliance> userAppliances = response.user_appliances;
        boolean hasPremiumAppliance = (userAppliances != null && userAppliances.size() > 0) && response.user_appliances.stream().anyMatch(UserAppliance::isPremium);
        final boolean userHasPremiumAppliances = hasPremiumAppliance || false;
        new Handler().postDelayed((Runnable) () -> activatePremiumPopUp(userHasPremiumAppliances, isVendorAppliance, appFree_Status, popUpType), 500);

    }

    /**
     * Current status is read fresh from prefs, while appFree_Status is the status at decision
     * time. Non-FREE now and TRIAL_ELAPSED then opens learn-more (43); FREE with a premium
     * appliance and no pending vendor appliance activates a free trial. Either path records
     * POPUP_SEEN with the type so the pop-up is not shown again.
     */
    private void activatePremiumPopUp(boolean userHasPremiumAppliances, boolean isVendorAppliance, String appFree_Status, String popUpType) {
        String status = prefs.getSubscriptionStatus().getStatus();


        boolean canOpenPopUp = false;
        if (supportsPremium()) {
            if (!status.equals("FREE")) {
                if (appFree_Status.equals("TRIAL_ELAPSED")) {
                    canOpenPopUp = true;
                    startActivityForResult(new Intent(this, PremiumDialogActivity.class).putExtra("dialog_type", "get_learn_more"), POPUP_PREMIUM_GET_PREMIUM_ACTIVITY_REQUEST_CODE);
                }
            } else {
                if (userHasPremiumAppliances && !isVendorAppliance) {
                    canOpenPopUp = true;
                    String requestBody = FreeTrialSubscriptionRequest.getFreeTrialRequest();
                    innitApi.activateFreeSubscription(prefs.getAuthToken(), new FreeTrialSubscriptionRequest(requestBody))
                            .subscribe(response -> onFreeTrialActivated(response),
                                    e -> logFreeTrialFailure(e));

                }
            }
        }

        if (canOpenPopUp) {
            final EventsListRequest evObject = new EventsListRequest(new InnitEventRequest(null, 0, "POPUP_SEEN"));
            EventsListRequest eventsList = new EventsListRequest(new InnitEventRequest(null, 0, "POPUP_SEEN", popUpType));
            innitApi.addEvent(prefs.getAuthToken(), eventsList)
                    .subscribe(response -> {
                    }, throwable -> logPremiumPopupSeenFailure(throwable));

        }

    }

    private void logFreeTrialFailure(Throwable e) {
        hideProgress();
        logger.error("Failed to activate free trial: " + e.getMessage());
    }

    private void logPremiumPopupSeenFailure(Throwable throwable) {
        logger.debug("failed to send premium popup seen");
    }

    private void logEventsFailure(Throwable e) {
        logger.debug("failed to get events");
    }

    /**
     * The empty response is ignored; the status is fetched again to learn the new trial state.
     */
    private void onFreeTrialActivated(Void response) {
        innitApi.getUserSubscriptionStatus(prefs.getAuthToken())
                .subscribe(userSubscriptionStatus -> onTrialActivated(userSubscriptionStatus),
                        error -> hideProgressOnError(error));
    }

    /**
     * Saves the trial status, reloads pages, then shows the trial congratulations, whose OK sends
     * EXPLORE_PREMIUM.
     */
    private void onTrialActivated(UserSubscriptionStatus userSubscriptionStatus) {
        hideProgress();
        prefs.saveSubscriptionStatus(userSubscriptionStatus);
        sendMessage(RELOAD);
        startActivityForResult(new Intent(this, PremiumDialogActivity.class).putExtra("dialog_type", "congratulations_trial"), POPUP_EXPLORE_ACTIVITY_REQUEST_CODE);
    }

    private void hideProgressOnError(Throwable error) {
        hideProgress();
    }

    /**
     * Only a FREE status continues to the appliance home check; errors are ignored.
     */
    private void onFreeSubscriptionStatus(UserSubscriptionStatus userSubscriptionStatus) {
        if (userSubscriptionStatus.getStatus().equals("FREE")) {
            innitApi.getApplianceHome(prefs.getAuthToken(), true)
                    .subscribe(response -> showPremiumPopUpIfNeeded(response),
                            throwable -> {
                            });
        }
    }

    /**
     * Called first by onBackPressed when the dialog is visible.
     */
    public void hidePremiumDialog() {
        premiumDialog.hide();
    }
}
