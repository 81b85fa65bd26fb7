/*
 * Drives a screen that pages through the meals of one category, with a sliding details panel, a
 * customization panel that swaps meal components, and a flow that starts cooking. Meals arrive in
 * the "category" intent extra and pass through loadCategory into the pager adapter, the details
 * list and currentDetails, a cache of detail responses kept parallel to currentMeals by pager
 * index. Online, details, customizations and cook programs come from InnitApi; offline, the same
 * data is read from OfflineData. Broadcast intents carry state both ways between this activity and
 * the pager's pages, and many steps are chained with Handler delays that wait for slider or view
 * animations to end. Flags such as cookNowClicked, buildingCustomMeal and networkRequestPending,
 * together with the open sliders, decide in allowBackPress whether back is consumed.
 */
package com.tellebex.android.ui.mealbuilder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.R;
import com.tellebex.android.data.AcpWeight;
import com.tellebex.android.data.DisplayNotificationData;
import com.tellebex.android.data.MealInterface;
import com.tellebex.android.data.OfflineData;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.requestbody.CloudCookChangeRequest;
import com.tellebex.android.network.requestbody.CustomizationElements;
import com.tellebex.android.network.requestbody.CustomizationRequest;
import com.tellebex.android.network.requestbody.EventsListRequest;
import com.tellebex.android.network.requestbody.InnitEventRequest;
import com.tellebex.android.network.responsedata.Category;
import com.tellebex.android.network.responsedata.ComponentOption;
import com.tellebex.android.network.responsedata.CookProgramResponse;
import com.tellebex.android.network.responsedata.CustomizationComponent;
import com.tellebex.android.network.responsedata.CustomizationResponse;
import com.tellebex.android.network.responsedata.DetailResponse;
import com.tellebex.android.network.responsedata.EventsList;
import com.tellebex.android.network.responsedata.Meal;
import com.tellebex.android.network.responsedata.RequiredInput;
import com.tellebex.android.network.responsedata.UserAppliance;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.ui.common.headers.NavigationHeaderInterface;
import com.tellebex.android.ui.common.headers.NavigationHeaderView;
import com.tellebex.android.ui.common.listeners.SliderListener;
import com.tellebex.android.ui.common.views.FontTextView;
import com.tellebex.android.ui.common.views.TabView;
import com.tellebex.android.ui.cooking.NewCooking;
import com.tellebex.android.ui.cooking.NotificationView;
import com.tellebex.android.ui.mealbuilder.customize.CustomComponentsAdapter;
import com.tellebex.android.ui.mealbuilder.details.DetailsAdapter;
import com.tellebex.android.ui.mealbuilder.details.DetailsSlidingLayer;
import com.tellebex.android.ui.mealbuilder.details.InputPicker;
import com.tellebex.android.ui.mealbuilder.details.SnappingLinearLayoutManager;
import com.tellebex.android.ui.mealbuilder.overview.AlphaPageTransformer;
import com.tellebex.android.ui.mealbuilder.overview.CustomViewPager;
import com.tellebex.android.ui.mealbuilder.overview.MealPagerAdapter;
import com.tellebex.android.ui.mealbuilder.overview.OverviewFragmentInterface;
import com.tellebex.android.ui.premium.PremiumDialog;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.AnimationUtil;
import com.tellebex.android.utils.AnyResponse;
import com.tellebex.android.utils.CacheManager;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.TextUtil;
import com.rd.PageIndicatorView;
import com.squareup.picasso.Picasso;

import com.wunderlist.slidinglayer.SlidingLayer;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements OverviewFragmentInterface so the overview pages can report reload needs, pending
 * requests and image loading back to this activity, and can ask whether offline mode is on.
 */
public class MealBuilderActivity extends BaseActivity implements OverviewFragmentInterface {
    /**
     * Broadcast action handled in clickReceiver; its "type" extra is one of the notification
     * constants below and its "meal" extra is pushed to the notification view.
     */
    public static final String SHOW_NOTIFICATION = "show_notification";

    /**
     * Backend client for detail, customization, cook program, event and cloud-cook calls; offline
     * branches read OfflineData instead of calling it.
     */
    InnitApi innitApi;

    @BindView(R.id.meal_builder_header)
    NavigationHeaderView header;
    @BindView(R.id.meal_builder_back_navigation)
    BackHeader backHeader;

    @BindView(R.id.meal_builder_customize)
    View customize;
    @BindView(R.id.meal_builder_overview_view_pager)
    CustomViewPager overviewViewPager;
    @BindView(R.id.customization_tabs)
    TabView customizationTab;

    @BindView(R.id.meal_builder_details_slider)
    DetailsSlidingLayer detailsSlider;
    @BindView(R.id.meal_builder_details_header)
    CloseHeaderView detailsHeader;
    @BindView(R.id.meal_builder_tab)
    TabView detailsTab;
    @BindView(R.id.meal_builder_details_recyclerview)
    RecyclerView detailsRecyclerView;

    @BindView(R.id.view_pager_and_sliding_container)
    View animationContainer;

    @BindView(R.id.custom_meal_cook_now)
    View cookNowButton;
    @BindView(R.id.cook_now_customize_layout)
    View cookCustomizeLayout;
    @BindView(R.id.meal_builder_3p_image)
    ImageView image3p;
    @BindView(R.id.cook_now_video_icon)
    ImageView videoIcon;
    @BindView(R.id.meal_builder_customization_slider)
    Slider customizationSlider;
    @BindView(R.id.meal_builder_customization_components_view_pager)
    ViewPager componentsViewPager;
    /**
     * Category being browsed; loadCategory reuses it with currentCategoryMealNum to rebuild the
     * pager after one of its meals is replaced by a customized one.
     */
    private Category currentCategory;
    /**
     * Pager index of the selected meal, updated on every page change and passed back into
     * loadCategory so a rebuild lands on the same meal.
     */
    private int currentCategoryMealNum;
    @BindView(R.id.meal_builder_select_button)
    View select;

    @BindView(R.id.meal_builder_select_appliance_recyclerview)
    RecyclerView selectApplianceRecycler;

    @BindView(R.id.acp_input_picker)
    InputPicker acpInputPicker;
    @BindView(R.id.meal_builder_acp_layout)
    View acpLayout;
    @BindView(R.id.meal_builder_appliance_dialog_next)
    View applianceNext;
    @BindView(R.id.excluded_text_customization)
    public TextView excludedItems;
    @BindView(R.id.excluded_layout_customization)
    View excludedLayout;
    @BindView(R.id.customization_meal_subtitle)
    TextView customizationMealSubtitle;
    @BindView(R.id.customization_meal_name)
    TextView customizationMealName;
    @BindView(R.id.acp_input_picker_dialog)
    View acpInputPickerDlg;

    @BindView(R.id.meal_builder_layout)
    RelativeLayout parentLayout;
    @BindView(R.id.meal_builder_pager_dots)
    PageIndicatorView dots;
    @BindView(R.id.subscribe_premium_dialog)
    PremiumDialog premiumDialog;
    @BindView(R.id.meal_builder_block_view)
    View blockView;
    @BindView(R.id.view_pager_animation_container)
    View viewPagerContainer;
    @BindView(R.id.meal_builder_select_appliance_layout)
    View selectAppliance;

    /**
     * Header whose text loadCategory sets; onCreate points it at the back header.
     */
    NavigationHeaderInterface currentHeader;
    private Meal currentMeal;
    /**
     * Taken from currentCategory.getMeals() in loadCategory; its indexes match the pager positions
     * and the entries of currentDetails.
     */
    private List<Meal> currentMeals;
    private MealPagerAdapter adapter;
    private DetailsAdapter detailsAdapter;

    private int requests;
    /**
     * Index of the details tab (0 to 2) to show when the details panel opens; fillViews resets it
     * to 0 for each new meal and updateLastSelectedDetailTab derives it from the list's scroll
     * position.
     */
    private int lastSelectedDetail;

    Logger logger;

    /**
     * Returned to the caller by setResultIntent under the "shouldReloadData" extra; the overview
     * pages set it through the interface method below.
     */
    public boolean shouldReloadData;
    @BindView(R.id.meal_builder_details_header_overlay)
    View detailsHeaderOverlay;
    @BindView(R.id.appliance_selection_slider)
    ApplianceSelectionSlider applianceSelectionSlider;
    /**
     * True from the start of showCustomization until showCustomizationName runs 400 ms later;
     * hideCustomization retries every 100 ms while it is set so the up and down slides don't
     * overlap.
     */
    private boolean isAnimationInProgress;
    private float dpScreenHeight;
    /**
     * showCustomization polls this every 100 ms and proceeds only once it is true; it is set by
     * onOverviewImageLoaded or directly when the meal uses the default plate-up image.
     */
    private boolean isOverviewImageLoaded;
    /**
     * A REQUEST_PREVIEW result carrying RESULT_START_COOKING makes onActivityResult start cooking;
     * REQUEST_CODE results come back from the cooking screen.
     */
    public static final int REQUEST_PREVIEW = 4834;
    public static final int REQUEST_CODE = 1;
    Typeface boldFont;
    /**
     * Tab requested before the details adapter existed; the scrollToTab method stores it here
     * instead of scrolling.
     */
    private int scrollToTab;
    public final String TAG = "MealBuilderFragment";
    private SnappingLinearLayoutManager detailsLayoutManager;

    /**
     * Set while a cook start is in flight; allowBackPress swallows back while it is set, onResume
     * leaves the buttons disabled, and cookNowInternal builds no intent. It is cleared on errors,
     * when the appliance slider closes, and in onActivityResult.
     */
    private boolean cookNowClicked = false;
    private boolean acpInputDisplayed = false;
    /**
     * Component selections being edited; null until components load, so selectCustomMeal does
     * nothing before then and updateCustomizationComponents shows the error dialog instead of
     * posting.
     */
    private CustomizationResponse customization;
    private boolean setHeaderMenu = false;
    private OfflineData offlineData;
    /**
     * True during the 3 second wait after a new custom meal is produced; allowBackPress refuses
     * back while it is set.
     */
    private boolean buildingCustomMeal = false;
    public boolean networkRequestPending = false;
    /**
     * Detail responses cached by pager index, parallel to currentMeals. Online it starts as all
     * nulls and fills as getDetail responses and "tracks_loaded" broadcasts arrive; offline it
     * comes whole from OfflineData.
     */
    private List<DetailResponse> currentDetails;
    /**
     * Notification types passed through notificationView and the SHOW_NOTIFICATION broadcast;
     * notificationClick turns the favorite and plan types into page extras for the caller.
     */
    public static final int ADD_FAVORITE = 0;
    public static final int REMOVE_FAVORITE = 1;
    public static final int ADD_PLAN = 2;
    public static final int REMOVE_PLAN = 3;
    public static final int PHOTO_NOT_AVAILABLE = 4;

    private long mLastClickTime = 0;
    /**
     * Gate so one mealDetailsView event is sent per details visit; sending clears it, and closing
     * the panel or choosing a different tab sets it again.
     */
    private boolean allowMealDetailsMixPanelEvent = true;
    /**
     * Set when Cook Now opens the details of an external-provider meal so fillDetailsAdapter jumps
     * to tab 1; cleared once details arrive in the panel's onOpen callback.
     */
    private boolean scrollToInstructions;
    private boolean showPlanned = false;
    /**
     * Set by a successful cooking result or a shown notification; leaving the screen then finishes
     * it and broadcasts "update_data" 200 ms later instead of returning a result.
     */
    private boolean updateData = false;
    public static final int RESULT_START_COOKING = 1342;
    private boolean isViewMeal = false;
    private Pair<Meal, Integer> currentNotificationData;
    private NotificationView notificationView;


    /**
     * Meals without an external provider go straight to the cooking flow. For provider meals the
     * button opens the details panel and marks it to land on tab 1, or, when the panel is already
     * open and the button is green, scrolls there.
     */
    @OnClick(R.id.custom_meal_cook_now)
    public void cookNow() {
        if (restrictDoubleTap()) {
            return;
        }
        if (currentMeal != null && currentMeal.getExternalProvider() == null) {
            showProgress();
            cookNowInternal();
        } else {
            if (detailsSlider.isClosed()) {
                detailsSlider.openLayer(true);
                scrollToInstructions = true;
            } else {
                if (cookNowShown) {
                    scrollToTab(1);
                }
            }
        }
    }

    /**
     * Offline, the cached details at the current pager index go to the cooking screen with the
     * "offline" flag. Online and not already starting, it records a cooked meal, then resumes the
     * cooking screen when the saved cooking state is for this same meal URI, asks through the
     * already-cooking dialog before replacing a different session, or calls openCooking when
     * nothing is cooking. With cookNowClicked set, no intent is built.
     */
    private void cookNowInternal() {
        Intent intent = null;
        if (isOffline()) {
            intent = new Intent(this, NewCooking.class).putExtra("offline", true)
            .putExtra("details", currentDetails.get(overviewViewPager.getCurrentItem()));

        } else {
            if (currentMeal != null) {
                if (!cookNowClicked) {
                    prefs.getAppRatingInfo().mealCooked(prefs);
                    if(prefs.getCookingState().getDetails() != null) {
                        if (prefs.getCookingState().getDetails().getUri().equals(currentMeal.getUri())) {
                            showProgress();
                            intent = new Intent(this, NewCooking.class);
                        } else {
                            DialogUtil.alreadyCooking(this, () -> {
                                openCooking();
                            }, this::hideProgress);
                            return;
                        }
                    }else{
                        openCooking();
                        return;
                    }
                }
            }
        }
        if(intent != null) {
            startActivity(intent);
        }
    }

    /**
     * When the details panel is showing it is closed first and customization opens 700 ms later,
     * after the close animation.
     */
    @OnClick(R.id.meal_builder_customize)
    public void previewMeal() {
        if (restrictDoubleTap()) {
            return;
        }
        if (currentMeal != null) {
            if (detailsSlider.isShown()) {
                detailsSlider.closeLayer(true);
                new Handler().postDelayed(this::showCustomization, 700);
            } else {
                showCustomization();
            }
        }

    }

    /**
     * Tapping the dimmed area around the weight picker cancels the cook start and re-enables
     * Customize.
     */
    @OnClick(R.id.acp_input_picker_dialog)
    public void fake() {
        cookNowClicked = false;
        customize.setEnabled(true);
        if(acpInputDisplayed) {
            hideAcpInputDialog();
        }
    }

    /**
     * A view with a click listener is clickable and consumes the touch, so this empty handler
     * stops taps on the details slider's inner view from reaching views under it.
     */
    @OnClick(R.id.view_inside_details_slider)
    public void click() {

    }

    /**
     * Same touch-swallowing role for the block view, which is shown over the screen while a custom
     * meal is saved or built.
     */
    @OnClick(R.id.meal_builder_block_view)
    public void block() {

    }

    @Override
    protected String getScreenName() {
        return "Made for Me";
    }

    /**
     * Sizes the customization slider to two rows of component plates plus an offset, then
     * broadcasts the overview background height as 57 % of the pager height, so a 1000 px pager
     * gives 570 px.
     */
    private void adjustOverviewLayout() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) ((double) overviewViewPager.getHeight() * .57));
        layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.header_height), 0, 0);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) customizationSlider.getLayoutParams();

        int customizedMealsOffset = DisplayUtil.dp(50);

        if(BaseFragment.isTablet()) {
            customizedMealsOffset = DisplayUtil.dp(100);
        }

        // One row is plate image size plus twice the item text size; two rows plus the offset.
        // With 80 px plates and 14 px text: 2 × (80 + 28) = 216 px, plus 50 dp, or 100 dp on
        // tablets.
        int heightOfOneCustomizationRow = (int) (2.0f * (getResources().getDimension(R.dimen.component_plate_image_size) + (2 * getResources().getDimension(R.dimen.component_item_text_size)))) + customizedMealsOffset;
        lp.height = heightOfOneCustomizationRow;
        customizationSlider.setLayoutParams(lp);
        Intent intent = new Intent("update_background_height");
        intent.putExtra("background_height", (int) (overviewViewPager.getHeight() * .57));
        sendBroadcast(intent);
    }

    public void onOverviewImageLoaded() {
        isOverviewImageLoaded = true;
    }

    public void setHeader(String label) {
        header.setText(label);
    }

    @Override
    public void shouldReloadData(boolean shouldReloadData) {
        this.shouldReloadData = shouldReloadData;
    }

    @Override
    public void isNetworkRequestPending(boolean isPending) {
        this.networkRequestPending = isPending;
    }

    @Override
    public boolean isOfflineMode() {
        return isOffline();
    }

    /**
     * Result code 12 carries shouldReloadData to the caller; it is set only on the normal back
     * path of onBackPressed.
     */
    protected void setResultIntent() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("shouldReloadData", shouldReloadData);
        setResult(12, resultIntent);
    }

    /**
     * Customize is re-enabled before the check. With updateData set, the activity finishes and
     * sends "update_data" 200 ms later so listeners refresh; otherwise the result intent is set
     * before the default back handling finishes the screen.
     */
    @Override
    public void onBackPressed() {
        customize.setEnabled(true);
        if (allowBackPress()) {
            if (updateData) {
                finish();
                new Handler().postDelayed(this::sendUpdateDataBroadcast, 200);
            } else {
                setResultIntent();
                super.onBackPressed();
            }
        }
    }

    /**
     * Checked in priority order; each branch closes at most one overlay and consumes back: weight
     * picker, details panel, customization panel, then appliance slider. A custom meal build, a
     * pending cook start or a pending network request also consume back without closing anything.
     * Back proceeds only when none applies.
     */
    public boolean allowBackPress() {
        if (acpInputPickerDlg.getVisibility() == View.VISIBLE && acpInputDisplayed) {
            cookNowClicked = false;
            hideAcpInputDialog();
            return false;
        } else if (detailsSlider.isOpened()) {
            detailsSlider.closeLayer(true);
            nwErrorDlgDisplayed = false;
            return false;
        } else if (customizationSlider.isOpened()) {
            customizationSlider.closeLayer(true);
            nwErrorDlgDisplayed = false;
            return false;
        } else if (buildingCustomMeal)
            return false;
        else if(applianceSelectionSlider.isOpened()) {
            hideSelectAppliance();
            return false;
        } else if (cookNowClicked) {
            return false;
        } else if (networkRequestPending) {
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_meal_builder);
        addTimer();
        // One-element array used as a mutable holder that both lambdas capture: the timer stores
        // the finished track's URI in it and the notification callback hands that URI to
        // notificationClick.
        String[] notificationType = new String[]{""};
        timer.setListner(s -> onTimerEvent(notificationType, s));
        notificationView = NotificationView.setup(this);
        notificationView.subscribe(data -> onNotificationData(notificationType, data));
        ButterKnife.bind(this);
        float currentDpScreenHeight = DisplayUtil.getCurrentScreenDpHeight(this);
        // The details panel's top margin is 13 % of the screen height plus 20 dp, or 16 % on
        // screens taller than 800 dp; on a 2000 px screen that is 260 px or 320 px before the 20
        // dp. animateContainerSlideIn lifts the meal image by the same fraction.
        int quarterScreenHeight = (int) (DisplayUtil.getScreenHeight() * 0.13);
        if (currentDpScreenHeight > 800) {
            quarterScreenHeight = (int) (DisplayUtil.getScreenHeight() * 0.16);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.setMargins(0, quarterScreenHeight + (int) (20 * DisplayUtil.dp()), 0, 0);
        detailsSlider.setLayoutParams(layoutParams);

        // Keeps the tab bar in step with the first visible detail row. For external-provider
        // meals, Cook Now turns grey while tab 1 is in view and the panel is not closed, and green
        // again on any other tab.
        detailsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
                if (detailsAdapter != null && detailsLayoutManager != null) {
                    int selectTabByFirstAdapterItem = detailsAdapter.getTabNumByPosition(detailsLayoutManager.findFirstVisibleItemPosition());
                    detailsTab.select(selectTabByFirstAdapterItem);
                    if (currentMeal.getExternalProvider() != null) {
                        if (selectTabByFirstAdapterItem == 1) {
                            if(!detailsSlider.isClosed()) {
                                hideCookNow();
                            }
                        } else {
                            showCookNow();
                        }
                    }
                }
            }
        });
        boldFont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_bold_averta));
        setupProgress(parentLayout);
        header.setVisibility(View.GONE);
        backHeader.setVisibility(View.VISIBLE);
        backHeader.bringToFront();
        backHeader.setup(v -> onBackHeaderPress(v));
        currentHeader = backHeader;
        overviewViewPager.enableTouch();
        overviewViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // Any page change away from the first meal dismisses the tutorial overlay.
                if (pos != 0) {
                    sendBroadcast(new Intent("dismiss_tutorial"));
                }
                // The index is stored so loadCategory can rebuild on the same meal, and fillViews
                // rebinds the details, tab bar and slider listeners for the new meal.
                currentCategoryMealNum = pos;
                sendBroadcast(new Intent("meal_selected").putExtra("meal_uri", currentMeals.get(pos).getUri()));
                fillViews(currentMeals.get(pos));

                // Meals paged to in the Recommended category are saved as seen; the category name
                // is compared case-insensitively with the localized string.
                if(currentCategory.getName().equalsIgnoreCase(getString(R.string.Recommended))) {
                    prefs.addSeenMeal(currentMeals.get(pos).getUri());
                }
                try {
                    JSONObject props = new JSONObject();
                    props.put("name", currentMeals.get(pos).getName() + " " + (currentMeals.get(pos).getSubtitle() == null ? "" : currentMeals.get(pos).getSubtitle()));
                    props.put("uri", currentMeals.get(pos).getUri());
                    AnalyticsUtil.trackEvent("mealSelectionView", props);
                } catch (Exception exception) {
                    logger.warn("error persisting mixpanel/braze event " + exception.getMessage());
                }
            }

            // Fades meal names with a cubic curve of the swipe offset: the outgoing page gets (1 −
            // offset)³ and the incoming one offset³. At offset 0.2 that is 0.512 and 0.008; at 0.5
            // both are 0.125. When the pager rests at offset 0 the current name is hidden.
            @Override
            public void onPageScrolled(int pos, float posOffset, int posOffsetPix) {
                if (posOffset > 0) {
                    float diff = (1 - posOffset);
                    float alpha = diff * diff * diff;
                    sendBroadcast(new Intent("show_meal_name").putExtra("meal_uri", currentMeals.get(pos).getUri()).putExtra("alpha", alpha));
                    // The incoming page exists only when pos + 1 is still inside the list.
                    if (pos + 1 < currentMeals.size()) {
                        alpha = (posOffset) * (posOffset) * (posOffset);
                        sendBroadcast(new Intent("show_meal_name").putExtra("meal_uri", currentMeals.get(pos + 1).getUri()).putExtra("alpha", alpha));
                    }
                } else {
                    sendBroadcast(new Intent("hide_meal_name").putExtra("meal_uri", currentMeals.get(pos).getUri()));
                }
            }
        });

        // Tabs start with one empty label; the component names replace it once customization
        // loads.
        customizationTab.setTabs("");
        customizationTab.setTextSize(getResources().getDimension(R.dimen.customization_tab_text_size));
        customizationTab.setTextColor(getResources().getColor(R.color.dark_gray));
        customizationSlider.setSlidingTouch(0, getResources().getDimension(R.dimen.customization_tab_height));
        detailsTab.addListener(selectedTab -> onDetailTabSelected(selectedTab));
        videoIcon.setColorFilter(getResources().getColor(R.color.white));
        // The snapping layout manager is kept in a field because the scroll listener, scrollToTab
        // and updateLastSelectedDetailTab all read positions from it.
        detailsRecyclerView.setLayoutManager(detailsLayoutManager = new SnappingLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        detailsHeader.getXView().setOnClickListener(this::closeDetailsLayer);
        showProgress();
        // Nothing loads without a "category" extra. Offline data is read before loadCategory
        // because loadCategory takes currentDetails from it in offline mode.
        if (getIntent() != null && getIntent().getSerializableExtra("category") != null) {
            Category category = (Category) getIntent().getSerializableExtra("category");
            if(isOffline()) {
                offlineData = (OfflineData) getIntent().getSerializableExtra("offline_data");
            }
            int numberInCategory = getIntent().getIntExtra("num", 0);
            currentCategoryMealNum = numberInCategory;
            // With "viewMeal" set, loadCategory titles the header with the first meal's name
            // instead of the category name.
            isViewMeal = getIntent().getBooleanExtra("viewMeal", false);

            // The selection event for the starting meal is sent from here only when it is the
            // first meal.
            if(numberInCategory == 0) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("name", category.getMeals().get(numberInCategory).getName() + " " + (category.getMeals().get(numberInCategory).getSubtitle() == null ? "" : category.getMeals().get(numberInCategory).getSubtitle()));
                    properties.put("uri", category.getMeals().get(numberInCategory).getUri());
                    AnalyticsUtil.trackEvent("mealSelectionView", properties);
                } catch (Exception exception) {
                    logger.warn("error persisting mixpanel/braze event " + exception.getMessage());
                }
            }

            loadCategory(category, numberInCategory);
            customCategory = true;
        }

        dpScreenHeight = DisplayUtil.getCurrentScreenDpHeight(this);
        float density = DisplayUtil.getCurrentScreenDensity(this);
        logger.debug("Height " + dpScreenHeight + " density " + density);
        // Posted so the sizes are computed after the pager has been laid out, since both values
        // derive from its getHeight().
        overviewViewPager.post(this::adjustOverviewLayout);
        prefs.getAppRatingInfo().mealSeen(prefs);
        backHeader.setupShare(isOffline(),v -> onShareClick(v));
        // Choosing to add a premium appliance broadcasts "open_premium_appliance" and closes this
        // screen.
        premiumDialog.setListener(new PremiumDialog.PremiumDialogListener() {
            @Override
            public void addNow() {
                sendBroadcast(new Intent("open_premium_appliance"));
                finish();
            }

            @Override
            public void learnMoreClick(String from) {

            }
        });
    }

    /**
     * The notification's type is stored in its data map under the Integer class key; the URI saved
     * by the last timer event goes along so a cooking tap can find its step.
     */
    private void onNotificationData(String[] notificationType, DisplayNotificationData data) {
        Integer type = (Integer) data.getData().get(Integer.class);
        notificationClick(type, notificationType[0]);

    }

    /**
     * A tapped timer shows progress and calls restrictDoubleTap(), whose return value is ignored
     * here. When a timer finishes during an active cooking session with a timer, its track image
     * and title are shown and its URI is saved in notificationType for a later tap.
     */
    private void onTimerEvent(String[] notificationType, String event) {
        switch (event) {
            case "timer_clicked":
                showProgress();
                restrictDoubleTap();
                break;
            case "timer_done":
                if (prefs.getCookingState().getDetails() != null) {
                    if (prefs.getCookingState().getTimer() != null) {
                        notificationView.timerDone(prefs.getCookingState().getTimer().getTrack().getImage(),
                                prefs.getCookingState().getTimer().getTrack().getTitle());
                        notificationType[0] = prefs.getCookingState().getTimer().getTrackUri();
                    }
                }
                break;
        }
    }

    /**
     * Favorite and plan taps log an event and return a "page" extra (5 for favorites, 2 for plans)
     * with RESULT_OK, then finish so the caller can switch pages. Type 5 with an active cooking
     * state opens the cooking screen at the step matching the given URI. The remove and photo
     * types reach neither branch and do nothing.
     */
    public void notificationClick(int type, String url) {
        String mealName = currentMeal.getName();
        if (currentMeal.getSubtitle() != null) {
            mealName = mealName + " " + currentMeal.getSubtitle();
        }
        Intent intent = null;
        if (type == ADD_FAVORITE) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("action", "tapped");
                properties.put("name", mealName);
                properties.put("uri", currentMeal.getUri());
            } catch (Exception exception) {
                logger.warn("error persisting mixpanel/braze event " + exception.getMessage());
            }
            AnalyticsUtil.trackEvent("inAppMealFavoriteNotification", properties);
            intent = new Intent().putExtra("page", 5);
        } else if (type == ADD_PLAN) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("action", "tapped");
                properties.put("name", mealName);
                properties.put("uri", currentMeal.getUri());
                AnalyticsUtil.trackEvent("inAppMealPlanNotification", properties);
            } catch (Exception exception) {
                logger.warn("error persisting mixpanel/braze event " + exception.getMessage());
            }
            intent = new Intent().putExtra("page", 2);
        } else if (type == 5) {
            if (prefs.getCookingState().getDetails() != null) {
                showProgress();
                Intent data = new Intent(this, NewCooking.class);
                data.putExtra("step_num", prefs.getCookingState().getStepFor(url));
                data.putExtra("offline", isOffline());
                startActivity(data);
            }
        }
        if (intent != null) {
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * While the panel is dragged with no tab highlighted, the last detail tab is highlighted
     * again.
     */
    private void onDetailsScroll(int percentOpen) {
        if (!detailsTab.isTabSelected) {
            detailsTab.select(lastSelectedDetail);
        }
    }

    /**
     * A throttled tap clears the highlight and is dropped. Choosing a different tab re-arms the
     * details view event. A closed details panel is opened: if customization is open it closes
     * first and the details open 450 ms later, otherwise the meal slides up and the panel opens 10
     * ms later. The list scrolls to the tab in every non-throttled case.
     */
    private void onDetailTabSelected(int selectedTab) {
        if(restrictDoubleTap()) {
            detailsTab.unselectAll();
            return;
        }
        if (selectedTab != lastSelectedDetail) {
            allowMealDetailsMixPanelEvent = true;
        }
        lastSelectedDetail = selectedTab;
        if (detailsSlider.isClosed()) {
            if (customizationSlider.isOpened()) {
                customizationSlider.closeLayer(true);
                // open the details once the customization slider has closed
                new Handler().postDelayed(this::slideMealUpAndOpenDetails, 450);
            } else {
                slideMealUpForDetails();
                new Handler().postDelayed(this::openDetailsLayer, 10);
            }

        }
        scrollToTab(selectedTab);
    }

    private void slideMealUpAndOpenDetails() {
        slideMealUpForDetails();
        detailsSlider.openLayer(true);
    }

    private void openDetailsLayer() {
        detailsSlider.openLayer(true);
    }

    /**
     * Scrolls the details list to the first row of the tab; with no adapter yet the request is
     * kept in the scrollToTab field.
     */
    private void scrollToTab(int selectedTab) {
        if (detailsAdapter != null) {
            detailsLayoutManager.smoothScrollToPosition(detailsRecyclerView, null, detailsAdapter.getPositionByTab(selectedTab));
        } else {
            scrollToTab = selectedTab;
        }
    }

    /**
     * Undoes showCustomization: hides Select, unlocks pager swipes, closes the customization
     * panel, returns the pager container to zero margins with a 400 ms slide down, and tells the
     * pages to run "down_animation". The details tab and back header return 400 ms later, after
     * the panel has closed. The scrollToTop argument does not change what happens.
     */
    private void hideCustomization(boolean scrollToTop) {
        // Called during the show animation, it retries every 100 ms until showCustomizationName
        // clears the flag.
        if (isAnimationInProgress) {
            new Handler().postDelayed(() -> hideCustomizationDelayed(scrollToTop), 100);
            return;
        }
        // Select's visibility is the guard, so calls after the first one that hid it do nothing.
        if (select.getVisibility() != View.GONE) {
            select.setVisibility(View.GONE);
            select.setEnabled(false);
            overviewViewPager.enableTouch();
            customizationSlider.closeLayer(true);
            new Handler().postDelayed(this::enableDetailsTab, 400);
            customizationMealSubtitle.setVisibility(View.GONE);
            customizationMealName.setVisibility(View.GONE);
            excludedLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPagerContainer.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            viewPagerContainer.setLayoutParams(lp);
            // The slide starts one header height above, where the container sat with its negative
            // margin, so the drop is visible rather than a jump.
            TranslateAnimation animate = new TranslateAnimation(0, 0, -(int) getResources().getDimension(R.dimen.header_height), 0);
            animate.setDuration(400);
            viewPagerContainer.startAnimation(animate);
            sendMessage("down_animation", overviewViewPager.getCurrentItem());
        }
    }

    private void hideCustomizationDelayed(boolean scrollToTop) {
        hideCustomization(scrollToTop);
    }

    private void enableDetailsTab() {
        backHeader.setVisibility(View.VISIBLE);
        detailsSlider.setSlidingEnabled(true);
        detailsTab.enable();
    }

    /**
     * Waits, polling every 100 ms, until the overview image is loaded. It then lifts the pager
     * container by one header height plus 4 dp, with a matching bottom margin so its height is
     * kept, and animates up from the old position over 400 ms. Pager swipes and the details panel
     * are locked, the customization panel opens, and components are requested. The idling counter
     * raised here is lowered in showCustomizationName.
     */
    private void showCustomization() {
        showProgress();
        if (!isOverviewImageLoaded) {
            new Handler().postDelayed(this::showCustomization, 100);
            return;
        }

        isAnimationInProgress = true;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPagerContainer.getLayoutParams();
        lp.setMargins(0, (int) -getResources().getDimension(R.dimen.header_height) - DisplayUtil.dp(4), 0, (int) getResources().getDimension(R.dimen.header_height) + DisplayUtil.dp(4));
        viewPagerContainer.setLayoutParams(lp);
        TranslateAnimation animate = new TranslateAnimation(0, 0, (int) getResources().getDimension(R.dimen.header_height), 0);
        animate.setDuration(400);
        viewPagerContainer.startAnimation(animate);
        sendMessage("up_animation", overviewViewPager.getCurrentItem());
        EspressoIdlingResource.increment();
        new Handler().postDelayed(this::showCustomizationName, 400);
        backHeader.setVisibility(View.INVISIBLE);
        // Cleared so Select does nothing until fresh components arrive.
        customization = null;
        overviewViewPager.disableTouch();
        customizationSlider.openLayer(true);
        detailsTab.setTextColor(getResources().getColor(R.color.dark_gray));
        detailsSlider.setSlidingEnabled(false);
        detailsTab.disable();
        // Dragging the panel down to 10 % open or less ends customization and restores the orange
        // details tab colour.
        customizationSlider.setOnScrollListener(new SlidingLayer.OnScrollListener() {
            @Override
            public void onScroll(int percentOpen) {
                if (percentOpen <= 10) {
                    customizationSlider.setSlidingEnabled(false);
                    detailsTab.setTextColor(getResources().getColor(R.color.orange));
                    hideCustomization(true);
                }
            }
        });
        customizationSlider.setOnInteractListener(new SliderListener() {
            @Override
            public void onOpened() {
                super.onOpened();
            }

            @Override
            public void onOpen() {
                customizationSlider.setSlidingEnabled(true);
                customMealSelected = false;
            }

            // Restores the tab bar numbers for currentMeal, which updateCustomizationComponents
            // may have replaced with the customized meal's numbers.
            @Override
            public void onClose() {
                updateTabBarData(currentMeal);
            }

            // A fully closed panel counts as leaving customization, whether or not a meal was
            // selected.
            @Override
            public void onClosed() {
                abortCustomization();
            }
        });
        select.setVisibility(View.VISIBLE);
        // Old component pages are removed before the new adapter is set.
        componentsViewPager.removeAllViews();
        getCustomizationComponents();
    }

    private void closeDetailsLayer(View view) {
        detailsSlider.closeLayer(true);
    }

    private void closeActivityOnClick(View view) {
        finish();
    }

    /**
     * Any result ends the cook-start state. From the cooking screen, RESULT_OK marks data for
     * refresh on exit, and a "screen_to_open" extra is passed straight back to the caller with
     * RESULT_OK, closing this screen. A preview result asking to start cooking re-enters
     * cookNowInternal.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        cookNowClicked = false;
        if (requestCode == REQUEST_CODE) {

            if (resultCode == RESULT_OK) {
                updateData = true;
            }

            if (data != null) {
                String screenToNavigate = data.getStringExtra("screen_to_open");
                if (screenToNavigate != null) {
                    Intent intent = new Intent();
                    intent.putExtra("screen_to_open", screenToNavigate);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
        if (requestCode == REQUEST_PREVIEW) {
            if (resultCode == RESULT_START_COOKING) {
                cookNowInternal();
            }
        }
    }

    /**
     * Runs 400 ms into showCustomization, when the slide has ended. Shows the meal name, subtitle
     * and, when non-empty, the excluded-items list, then clears the animation flag and balances
     * the idling counter raised in showCustomization.
     */
    private void showCustomizationName() {
        customizationMealName.setPadding(0, (int) this.getResources().getDimension(R.dimen.customized_meal_padding_top), 0, 0);
        customizationMealName.setVisibility(View.VISIBLE);
        customizationMealSubtitle.setVisibility(View.VISIBLE);
        customizationMealName.setText(currentMeal.getName());
        customizationMealSubtitle.setText(currentMeal.getSubtitle());
        String excludedList = TextUtil.getExcludedList(prefs, currentMeal);
        if (!excludedList.isEmpty()) {
            excludedLayout.setVisibility(View.VISIBLE);
            excludedItems.setText(excludedList);
        } else {
            excludedLayout.setVisibility(View.GONE);
        }
        EspressoIdlingResource.decrement();
        isAnimationInProgress = false;
    }

    /**
     * Offline, the customization is a copy of the cached one for the current meal and the tabs are
     * built at once. Online, the request carries only the meal URI and no selections; the reply
     * arrives on the main thread in onCustomizationLoaded or onCustomizationLoadError, each of
     * which lowers the idling counter raised here.
     */
    private void getCustomizationComponents() {
        EspressoIdlingResource.increment();
        if (isOffline()) {
            customization = offlineData.getCustomization(currentDetails.get(overviewViewPager.getCurrentItem())).copy();
            startingCustomization = new CustomizationResponse();
            // startingCustomization keeps the component list as first loaded; onCustomizationSaved
            // compares the saved components against it to report which ones changed.
            startingCustomization.setComponents(new ArrayList<>(customization.getComponents()));
            List<String> options = new ArrayList<>();
            for (CustomizationComponent component : customization.getComponents()) {
                options.add(component.getComponent_name().toUpperCase());
            }
            // Tab labels are the component names in upper case, one per component page, in
            // component order.
            customizationTab.setTabs(options.toArray(new String[options.size()]));
            componentsViewPager.setAdapter(new CustomComponentsAdapter(customization.getComponents()));
            customizationTab.setupPager(componentsViewPager);
            EspressoIdlingResource.decrement();

            hideProgress();
        } else {
            innitApi.customizationV3(prefs.getAuthToken(),
                    new CustomizationRequest(null, currentMeal.getUri())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(this::onCustomizationLoaded,this::onCustomizationLoadError);
        }
    }

    private CustomizationResponse startingCustomization;

    private void onCustomizationLoaded(CustomizationResponse customizationResponse) {
        customization = customizationResponse;
        List<CustomizationComponent> components = customizationResponse.getComponents();
        startingCustomization = new CustomizationResponse();
        startingCustomization.setComponents(new ArrayList<>(components));
        List<String> options = new ArrayList<>();
        for (CustomizationComponent component : customization.getComponents()) {
            options.add(component.getComponent_name().toUpperCase());
            // Marks each component's default option as selected; only the first option whose URI
            // matches is marked.
            for (ComponentOption option : component.getComponent_options()) {
                if (option.getUri().equals(component.getDefault_component_option_uri())) {
                    option.setSelected(true);
                    break;
                }
            }
        }
        customizationTab.setTabs(options.toArray(new String[options.size()]));
        componentsViewPager.setAdapter(new CustomComponentsAdapter(customization.getComponents()));
        customizationTab.setupPager(componentsViewPager);
        EspressoIdlingResource.decrement();
        hideProgress();
    }

    private void onCustomizationLoadError(Throwable throwable) {
        EspressoIdlingResource.decrement();
        hideProgress();
        displayNetworkErrDlgIfNecessary();
    }

    /**
     * Only taps in the first details tab are handled, and they open the serving-size picker.
     */
    private void onDetailsItemClick(DetailResponse details, Object item, int tab) {
        if (tab == 0) {
            handleServingSizeUpdate(details);
        }
    }

    /**
     * Builds string labels from the meal's available sizes and preselects the one saved in prefs,
     * or index 0 when none matches. For sizes [2, 4, 6] and a saved 4, the labels are "2", "4",
     * "6" and index 1 starts selected. Details without sizes show no picker.
     */
    private void handleServingSizeUpdate(DetailResponse details) {
        if (details != null && details.getAvailableServingSizes() != null) {
            List<Integer> availableSizes = details.getAvailableServingSizes();
            String[] sizes = new String[availableSizes.size()];
            int selectedIndex = 0;
            for (int i = 0; i < availableSizes.size(); i++) {
                sizes[i] = "" + availableSizes.get(i);
                if (prefs.getMealServingSize(details.getUri()) == availableSizes.get(i).intValue()) {
                    selectedIndex = i;
                }
            }
            DialogUtil.pickerDialog(this, getResources().getString(R.string.Serving_Size), sizes, selectedIndex,
                    index -> onServingSizePicked(sizes, details, index));
        }
    }

    /**
     * Saves the chosen size for the meal, refreshes the overview pages and reloads details at that
     * size; onDetailsLoaded forces the list to rebuild because the meal URI has not changed.
     */
    private void onServingSizePicked(String[] sizes, DetailResponse details, Integer index) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("servings", sizes[index.intValue()]);
            properties.put("uri", details.getUri());
            AnalyticsUtil.trackEvent("mealServingsChange", properties);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        prefs.setMealServingSize(details.getUri(), Integer.parseInt(sizes[index.intValue()]));
        adapter.notifyDataSetChanged();
        showProgress();
        EspressoIdlingResource.increment();
        getDetail(overviewViewPager.getCurrentItem(), detailResponse -> onDetailsLoaded(detailResponse));
    }

    private void fillDetailsAdapter(DetailResponse detailResponse) {
        fillDetailsAdapter(detailResponse, false);
    }

    /**
     * Does nothing while the tab bar is hidden. A new adapter is built only for a different meal
     * URI or when forced, so reopening the panel for the same meal keeps the list as it was.
     * Offline details are cut to one serving size first. A pending instructions jump wins over the
     * last tab, and detailsSetUp tells the panel's onOpened callback that no fetch is needed.
     */
    private void fillDetailsAdapter(DetailResponse detailResponse, boolean forceUpdate) {
        if(!detailsTab.isShown()) {
            return;
        }
        detailsRecyclerView.setVisibility(View.VISIBLE);
        // This local holds the details currently shown by the adapter, not the cached list field
        // of the same name.
        DetailResponse currentDetails = detailsAdapter != null ? detailsAdapter.getData(DetailResponse.class) : null;
        if( currentDetails == null || !currentDetails.getUri().equals(detailResponse.getUri()) || forceUpdate ) {
            if(isOffline())
                detailResponse.leaveOneServingSize();

            detailsRecyclerView.setAdapter(detailsAdapter = new DetailsAdapter(this, prefs, detailResponse));
            if (!scrollToInstructions)
                scrollToTab(lastSelectedDetail);
            detailsAdapter.setListener((item, tab) -> onDetailsItemClick(detailResponse, item, tab));
        }
        if (scrollToInstructions)
            scrollToTab(1);
        detailsSetUp = true;
    }

    boolean detailsSetUp = false;
    private boolean cookNowShown = true; // if the cooknow button is grey or green

    /**
     * Greys the button only on the change from shown to hidden, so repeated scroll callbacks don't
     * set the colour each time.
     */
    private void hideCookNow() {
        if (cookNowShown) {
            cookNowButton.setBackgroundColor(getResources().getColor(R.color.a_bit_dark_gray));
        }
        cookNowShown = false;
    }

    private void showCookNow() {
        if (!cookNowShown) {
            cookNowButton.setBackgroundColor(getResources().getColor(R.color.app_green));
        }
        cookNowShown = true;
    }

    /**
     * Hides the back header, puts the meal name in the details header overlay, and starts the
     * image slide-up 300 ms later.
     */
    private void slideMealUpForDetails() {
        backHeader.setVisibility(View.INVISIBLE);
        detailsHeader.setText(currentMeal.getName());
        detailsHeaderOverlay.setVisibility(View.VISIBLE);
        new Handler().postDelayed(this::animateContainerSlideIn, 300);
    }

    /**
     * A negative top margin of 13 % of the screen height (16 % above 800 dp) lifts the container,
     * and the 500 ms animation starts that same distance below, so the move appears as a slide up.
     * On a 2000 px screen the container ends 260 px higher.
     */
    private void animateContainerSlideIn() {
        int quarterScreenHeight = (int) (DisplayUtil.getScreenHeight() * 0.13);
        if (DisplayUtil.getCurrentScreenDpHeight(this) > 800) {
            quarterScreenHeight = (int) (DisplayUtil.getScreenHeight() * 0.16);
        }

        TranslateAnimation animate = new TranslateAnimation(0, 0, quarterScreenHeight, 0);
        animate.setDuration(500);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) animationContainer.getLayoutParams();
        lp.setMargins(0, quarterScreenHeight * -1, 0, 0);
        animationContainer.setLayoutParams(lp);
        animationContainer.startAnimation(animate);
    }

    /**
     * Reverses animateContainerSlideIn in 100 ms: the margin returns to zero and the animation
     * starts the same distance above. The header overlay fades over 400 ms and is set GONE only
     * when the fade ends, so it stays on screen while fading.
     */
    private void slideMealDownForDetails() {
        float currentDpScreenHeight = DisplayUtil.getCurrentScreenDpHeight(this);
        int quarterScreenHeight = (int) (DisplayUtil.getScreenHeight() * 0.13);
        if (currentDpScreenHeight > 800) {
            quarterScreenHeight = (int) (DisplayUtil.getScreenHeight() * 0.16);
        }
        AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
        alphaAnim.setDuration(400);
        detailsHeaderOverlay.startAnimation(alphaAnim);
        alphaAnim.setAnimationListener(new AnimationUtil.SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                detailsHeaderOverlay.setVisibility(View.GONE);
            }
        });
        TranslateAnimation animate = new TranslateAnimation(0, 0, -quarterScreenHeight, 0);
        animate.setDuration(100);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) animationContainer.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        animationContainer.setLayoutParams(lp);
        animationContainer.startAnimation(animate);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationContainer.invalidate();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        backHeader.setVisibility(View.VISIBLE);
        backHeader.bringToFront();
    }

    /**
     * Shows cached details for the current page when they exist; otherwise the list is hidden
     * until getDetail supplies them.
     */
    private void setDetailsAdapter() {

        if (overviewViewPager.getCurrentItem() < currentDetails.size() && currentDetails.get(overviewViewPager.getCurrentItem()) != null) {
            fillDetailsAdapter(currentDetails.get(overviewViewPager.getCurrentItem()));
        }
        else {
            detailsRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Binds everything that depends on the selected meal. currentDetails must already hold one
     * entry per meal because setDetailsAdapter indexes it by pager position. The details slider
     * listeners are replaced on each call.
     */
    private void fillViews(Meal meal) {
        currentMeal = meal;
        lastSelectedDetail = 0;
        updateTabBarData(currentMeal);
        detailsSetUp = false;
        setDetailsAdapter();
        // A default plate-up image has nothing to wait for, so customization may open right away.
        if (currentMeal.isDefaultPlateUpImage()) {
            isOverviewImageLoaded = true;
        }
        detailsSlider.setOnScrollListener(percentOpen -> onDetailsScroll(percentOpen));

        detailsSlider.setOnInteractListener(new SliderListener() {
            @Override
            public void onOpened() {
                detailsTab.select(lastSelectedDetail);
                if (customizationSlider.isOpened())
                    hideCustomization(true);
                // Details not yet shown for this meal are fetched once the panel has finished
                // opening.
                if (!detailsSetUp) {
                    showProgress();
                    EspressoIdlingResource.increment();
                    getDetail(overviewViewPager.getCurrentItem(), detailResponse1 -> {
                        hideProgress();
                        EspressoIdlingResource.decrement();
                        fillDetailsAdapter(detailResponse1);
                    });
                }
            }

            @Override
            public void onOpen() {
                // Fires as the panel starts opening; the isOpened check skips it if the panel is
                // already open. The meal slides up, the orchestration view event goes out for tab
                // 0, and details are fetched and shown, which also ends any pending instructions
                // jump.
                if (!detailsSlider.isOpened()) {
                    sendBroadcast(new Intent("dismiss_tutorial"));

                    slideMealUpForDetails();
                    if (!detailsSetUp) {
                        showProgress();
                    }

                    detailsTab.select(lastSelectedDetail);
                    if (lastSelectedDetail == 0)
                        sendMealDetailsViewEvent(lastSelectedDetail);
                    getDetail(overviewViewPager.getCurrentItem(), detailResponse -> {
                        detailsTab.select(lastSelectedDetail);
                        hideProgress();
                        fillDetailsAdapter(detailResponse);
                        scrollToInstructions = false;
                    });
                }

            }

            @Override
            public void onClose() {
                // The meal slides back down, 100 ms into closing, only when a tab is highlighted.
                if (!detailsSlider.isClosed()) {
                    if (detailsTab.isTabSelected) {
                        new Handler().postDelayed(() -> slideMealDownForDetails() , 100);
                    }
                }
                hideProgress();
                allowMealDetailsMixPanelEvent = true;
            }

            // Provider meals get their green Cook Now back. The tab to restore next time is read
            // from the scroll position, and the highlight is cleared 100 ms later.
            @Override
            public void onClosed() {
                if (currentMeal.getExternalProvider() != null) {
                    showCookNow();
                }
                updateLastSelectedDetailTab();
                new Handler().postDelayed(() -> detailsTab.unselectAll(), 100);
            }
        });
        // Page dots are hidden for fewer than two meals; a null list leaves them visible.
        if (currentMeals != null && currentMeals.size() < 2) {
            dots.setVisibility(View.INVISIBLE);
        } else {
            dots.setVisibility(View.VISIBLE);
        }
        // Customize is offered only for meals that are customizable and not ACP meals.
        if (!currentMeal.isCustomizable() || currentMeal.isAcp())
            customize.setVisibility(View.GONE);
        else
            customize.setVisibility(View.VISIBLE);

    }

    /**
     * Three value and caption pairs: ingredient count, estimated time in minutes, and calories.
     */
    private void updateTabBarData(Meal currentMeal) {
        List<Pair<String, String>> tabTexts = new ArrayList<>();
        tabTexts.add(new Pair<>(currentMeal.getNumIngredients() + "", getString(R.string.ingredients)));
        tabTexts.add(new Pair<>(getTime(currentMeal.getTotalTime()), getString(R.string.est_time)));
        tabTexts.add(new Pair<>(currentMeal.getCalories() + "", getString(R.string.calories)));
        detailsTab.setTabs(tabTexts);
    }

    /**
     * Integer division drops leftover seconds: 5430 s gives 90 minutes and 59 s gives 0.
     */
    private String getTime(String totalTime) {
        int totalSeconds = TextUtil.getTotalTimeSeconds(totalTime);
        int minutes = totalSeconds / 60;
        return getResources().getString(R.string.m, minutes);
    }

    private void sendMealDetailsViewEvent(int selectedDeatil) {
        //deatil contains ingredeints, orchestrations and nutrations values
        boolean allowMixPanelEvent = allowMealDetailsMixPanelEvent || lastSelectedDetail != selectedDeatil;
        String screenName = "";
        switch (selectedDeatil) {
            case 0:
                screenName = "MealOrchestration";
                break;
            case 1:
                screenName = "MealIngredients";
                break;
            case 2:
                screenName = "MealNutrition";
                break;
        }
        if (allowMixPanelEvent) {
            if ((selectedDeatil >= 0 && selectedDeatil < 3) && currentMeal != null) {
                allowMealDetailsMixPanelEvent = false;
                String name = currentMeal.getSubtitle() == null ?
                        currentMeal.getName() : currentMeal.getName() + " " + currentMeal.getSubtitle();
                AnalyticsUtil.trackEvent("mealDetailsView", "name", name,
                        "screenName", screenName, "uri", currentMeal.getUri());
            }
        }
    }

    private void onDetailsLoaded(DetailResponse details) {
        detailsTab.select(lastSelectedDetail);
        hideProgress();
        EspressoIdlingResource.decrement();
        fillDetailsAdapter(details, true);
    }

    /**
     * Offline, the cached entry answers at once, even when it is null. Online, the meal at pos is
     * fetched at its normalised serving size; the response is stored in currentDetails before the
     * callback runs, and a failure goes to onGetDetailError instead of the callback.
     */
    private void getDetail(int pos, AnyResponse<DetailResponse> response) {
        int servingSize = getServingSize(pos);

        if(isOffline()) {
            response.onResponse(currentDetails.get(pos));
        } else {
            innitApi.getDetail(prefs.getAuthToken(),
                    currentMeals.get(pos).getUri(), servingSize)
                    .subscribe(
                            detailsResponse -> cacheAndRespondDetail(pos, response, detailsResponse)
                            , throwable -> onGetDetailError(throwable));
        }
    }

    /**
     * Uses the saved size when the meal lists it among its available sizes, otherwise falls back
     * to the meal's default and saves that. A saved 6 with sizes [2, 4] becomes the default. A
     * meal with no size list uses the saved value unchecked.
     */
    private int getServingSize(int pos) {
        String mealUri = currentMeals.get(pos).getUri();
        int servingSize = prefs.getMealServingSize(mealUri);
        List<Integer> availableSizes = currentMeals.get(pos).getAvailableServingSizes();
        if(availableSizes != null) {
            if (!availableSizes.contains(servingSize)) {
                servingSize = currentMeals.get(pos).getDefaultServingSize();
                prefs.setMealServingSize(mealUri, servingSize);
            }
        }
        return servingSize;
    }

    /**
     * Caches before calling back, so the callback can already read the response from
     * currentDetails at pos.
     */
    private void cacheAndRespondDetail(int pos, AnyResponse<DetailResponse> response, DetailResponse detailsResponse) {
        currentDetails.set(pos, detailsResponse);
        response.onResponse(detailsResponse);
    }

    /**
     * Ends the cook start, slides the meal back down, and shows the network error dialog, whose
     * action closes the screen.
     */
    private void onGetDetailError(Throwable throwable) {
        cookNowClicked = false;
        hideProgress();
        slideMealDownForDetails();
        displayNetworkErrDlgIfNecessary(v -> closeActivityOnClick(v));
    }

    /**
     * A returned meal URI different from the current one means the server produced a new custom
     * meal. A confirm event is sent, then a change event for each component whose default option
     * differs from the starting one, matched by component type.
     */
    private void onCustomizationSaved(CustomizationResponse customizationResponse) {
        EspressoIdlingResource.decrement();
        blockView.setVisibility(View.GONE);
        if (currentCategory != null) {
            if (!currentMeal.getUri().equalsIgnoreCase(customizationResponse.getMealOverview().getUri())) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("action", "confirm");
                    properties.put("uri", customizationResponse.getMealOverview().getUri());
                    AnalyticsUtil.trackEvent("mealCustomization", properties);
                } catch (Exception exception) {
                    logger.warn("error persisting braze event " + exception.getMessage());
                }
                // track each component that differs from the starting customization
                for (CustomizationComponent customized : customizationResponse.getComponents()) {
                    for (CustomizationComponent base : startingCustomization.getComponents()) {
                        if (base.getComponent_type().equalsIgnoreCase(customized.getComponent_type())) {
                            if (!base.getDefault_component_option_uri().equalsIgnoreCase(customized.getDefault_component_option_uri())) {
                                try {
                                    JSONObject properties = new JSONObject();
                                    properties.put("action", "change");
                                    properties.put("uri", currentMeal.getUri());
                                    properties.put("component", base.getComponent_name());
                                    properties.put("value", customized.getDefault_component_option_uri());
                                    AnalyticsUtil.trackEvent("mealCustomization", properties);
                                } catch (Exception exception) {
                                    logger.warn("error persisting braze event " + exception.getMessage());
                                }
                            }
                        }
                    }
                }

                // The new meal shows at once without its image while its page shows progress; the
                // block view and buildingCustomMeal hold the screen for 3 seconds, after which
                // finishCustomMealUpload restores the image and reloads.
                buildingCustomMeal = true;
                Meal meal = customizationResponse.getMealOverview();
                String image = meal.getImage();
                // The image is kept aside and blanked so the rebuilt page first appears without
                // it.
                meal.setImage("");
                currentCategory.getMeals().set(overviewViewPager.getCurrentItem(), customizationResponse.getMealOverview());
                loadCategory(currentCategory, currentCategoryMealNum);
                sendBroadcast(new Intent("show_progress").putExtra("position", overviewViewPager.getCurrentItem()));
                blockView.setVisibility(View.VISIBLE);
                EspressoIdlingResource.increment();
                new Handler().postDelayed(() -> finishCustomMealUpload(meal, image, customizationResponse), 3000);
            } else {
                // Same URI: the returned overview replaces the meal with no waiting step.
                currentCategory.getMeals().set(overviewViewPager.getCurrentItem(), customizationResponse.getMealOverview());
                loadCategory(currentCategory, currentCategoryMealNum);
            }
        }
        // Runs for every outcome, including when no category is loaded.
        hideCustomization(false);
    }

    private void sendUpdateDataBroadcast() {
        sendBroadcast(new Intent("update_data"));
    }

    /**
     * A message containing HTTP 422 puts the meal overview held in the current customization back
     * on the page and closes the panel; any other failure clears the block view and shows the
     * network dialog, leaving customization open.
     */
    private void onCustomizationSaveError(Throwable throwable) {
        EspressoIdlingResource.decrement();
        if (!throwable.getMessage().contains("HTTP 422 Unprocessable Entity")) {
            blockView.setVisibility(View.GONE);
            displayNetworkErrDlgIfNecessary();
        } else {
            if (currentCategory != null) {
                currentCategory.getMeals().set(overviewViewPager.getCurrentItem(), customization.getMealOverview());
                loadCategory(currentCategory, currentCategoryMealNum);
            }
            hideCustomization(true);
            blockView.setVisibility(View.GONE);
        }
    }

    /**
     * Ends the 3 second wait: hides page progress, puts the image back, reloads the category and
     * unblocks. A meal that uses the default plate-up image gets the photo-not-available
     * notification and counts as loaded.
     */
    private void finishCustomMealUpload(Meal meal, String image, CustomizationResponse customizationResponse) {
        sendBroadcast(new Intent("hide_progress").putExtra("position", overviewViewPager.getCurrentItem()));
        EspressoIdlingResource.decrement();
        meal.setImage(image);
        currentCategory.getMeals().set(overviewViewPager.getCurrentItem(), customizationResponse.getMealOverview());
        loadCategory(currentCategory, currentCategoryMealNum);
        buildingCustomMeal = false;
        blockView.setVisibility(View.GONE);

        if (meal.isDefaultPlateUpImage()) {
            notificationView.push(meal, PHOTO_NOT_AVAILABLE);
            isOverviewImageLoaded = true;
        }
    }

    /**
     * Marks the meal as selected so no abort event is sent when the panel closes. Offline, the
     * meal is built from the selections and shown with the same blanked image and 3 second restore
     * as a new online custom meal. Online, the selections are posted and the reply goes to
     * onCustomizationSaved or onCustomizationSaveError.
     */
    @OnClick(R.id.meal_builder_select_button)
    public void selectCustomMeal() {
        customMealSelected = true;
        if (customization != null) {
            blockView.setVisibility(View.VISIBLE);
            showProgress();
            EspressoIdlingResource.increment();
            customizationSlider.openLayer(true);
            if (isOffline()) {
                buildingCustomMeal = true;
                DetailResponse detailResponse = offlineData.getMeal(customization);
                String image = detailResponse.getImage();
                detailResponse.setImage("");
                currentCategory.getMeals().set(overviewViewPager.getCurrentItem(), detailResponse);
                loadCategory(currentCategory, currentCategoryMealNum);
                sendBroadcast(new Intent("show_progress").putExtra("position", overviewViewPager.getCurrentItem()));
                EspressoIdlingResource.increment();
                hideCustomization(false);
                new Handler().postDelayed(() -> finishOfflineCustomMeal(detailResponse, image), 3000);
            } else {
                innitApi.customizationV3(prefs.getAuthToken(),
                        new CustomizationRequest(new CustomizationElements(customization), currentMeal.getUri())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onCustomizationSaved,this::onCustomizationSaveError);
            }
        }
    }

    /**
     * Offline counterpart of finishCustomMealUpload, without the photo-not-available notification.
     */
    private void finishOfflineCustomMeal(DetailResponse detailResponse, String image) {
        sendBroadcast(new Intent("hide_progress").putExtra("position", overviewViewPager.getCurrentItem()));
        EspressoIdlingResource.decrement();
        detailResponse.setImage(image);
        currentCategory.getMeals().set(overviewViewPager.getCurrentItem(), detailResponse);
        loadCategory(currentCategory, currentCategoryMealNum);
        buildingCustomMeal = false;
        blockView.setVisibility(View.GONE);
    }

    /**
     * Runs when the customization panel has fully closed or on an "overview_swipe_bottom"
     * broadcast. Re-enables Select, restores the orange details tab, and sends an abort event
     * unless Select was pressed.
     */
    private void abortCustomization() {

        select.setEnabled(true);
        detailsTab.setTextColor(getResources().getColor(R.color.orange));
        detailsTab.unselectAll();
        hideCustomization(true);
        hideProgress();

        if (!customMealSelected) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("action", "abort");
                properties.put("uri", currentMeal.getUri());
                AnalyticsUtil.trackEvent("mealCustomization", properties);
            } catch (Exception exception) {
                logger.warn("error persisting mixpanel/braze event " + exception.getMessage());
            }
        }
    }

    /**
     * Runs on the "update_components" broadcast after an option is picked. The current selections
     * go to the server, or to OfflineData offline, and the reply replaces the customization, meal
     * name, subtitle and tabs while staying on the same component page. The tab bar shows the
     * customized meal's numbers only while the panel is open.
     */
    private void updateCustomizationComponents() {
        if (customization == null) {
            displayNetworkErrDlgIfNecessary(v -> closeActivityOnClick(v));
            return;
        }

        EspressoIdlingResource.increment();
        showProgress();
        blockView.setVisibility(View.VISIBLE);
        // Saved so the rebuilt component pager returns to the page the user was on.
        int currentComponent = componentsViewPager.getCurrentItem();
        if(isOffline()) {
            DetailResponse selectedMeal = offlineData.getMeal(customization);
            // Offline, the meal matching the selections is found first and its own customization
            // becomes the one being edited.
            customization = offlineData.getCustomization(selectedMeal).copy();

            String name = selectedMeal.getName();
            String subTitle = selectedMeal.getSubtitle();
            String title = name + " " + (subTitle == null ? "" : subTitle);
            customizationMealName.setText(name);
            customizationMealSubtitle.setText(subTitle);
            try {
                JSONObject properties = new JSONObject();
                properties.put("name", title);
                properties.put("uri", selectedMeal.getUri());
                AnalyticsUtil.trackEvent("mealSelectionView", properties);
            } catch (Exception exception) {
                logger.warn("error persisting mixpanel/braze event " + exception.getMessage());
            }
            if (customizationSlider.isOpened()) {
                updateTabBarData(selectedMeal);
            }

            List<String> options = new ArrayList<>();
            for (CustomizationComponent component : customization.getComponents()) {
                options.add(component.getComponent_name().toUpperCase());
            }
            try {
                JSONObject properties = new JSONObject();
                properties.put("action", "browse");
                properties.put("component", options.get(currentComponent));
                properties.put("uri", currentMeal.getUri());
                AnalyticsUtil.trackEvent("mealCustomization", properties);
            } catch (Exception exception) {
                logger.warn("error persisting mixpanel/braze event " + exception.getMessage());
            }
            customizationTab.setTabs(options.toArray(new String[options.size()]));
            componentsViewPager.setAdapter(new CustomComponentsAdapter(customization.getComponents()));
            customizationTab.setupPager(componentsViewPager);
            componentsViewPager.setCurrentItem(currentComponent);
            if (customizationSlider.isOpened()) {
                detailsTab.setTextColor(getResources().getColor(R.color.dark_gray));
            }
            EspressoIdlingResource.decrement();
            hideProgress();
            blockView.setVisibility(View.GONE );

        }else {
            innitApi.customizationV3(prefs.getAuthToken(), new CustomizationRequest(new CustomizationElements(customization), currentMeal.getUri())).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                            customizationResponse -> onCustomizationComponentsLoaded(currentComponent, customizationResponse),
                            throwable -> onCustomizationUpdateError(throwable));
        }
    }

    /**
     * Online counterpart of the offline branch above: adopts the server's customization, updates
     * the excluded list, name and subtitle, logs selection and browse events, marks default
     * options and rebuilds the tabs on the same component page.
     */
    private void onCustomizationComponentsLoaded(int currentComponent, CustomizationResponse customizationResponse) {
        customization = customizationResponse;
        String excludedList = TextUtil.getExcludedList(prefs, customizationResponse.getMealOverview());
        if (!excludedList.isEmpty()) {
            excludedLayout.setVisibility(View.VISIBLE);
            excludedItems.setText(excludedList);
        } else {
            excludedLayout.setVisibility(View.GONE);
        }
        String name = customizationResponse.getMealOverview().getName();
        String subTitle = customizationResponse.getMealOverview().getSubtitle();
        String title = name + " " + (subTitle == null ? "" : subTitle);
        customizationMealName.setText(name);
        customizationMealSubtitle.setText(subTitle);
        try {
            JSONObject properties = new JSONObject();
            properties.put("name", title);
            properties.put("uri", customizationResponse.getMealOverview().getUri());
            AnalyticsUtil.trackEvent("mealSelectionView", properties);
        } catch (Exception exception) {
            logger.warn("error persisting mixpanel/braze event " + exception.getMessage());
        }
        if (customizationSlider.isOpened()) {
            updateTabBarData(customizationResponse.getMealOverview());
        }

        List<String> options = new ArrayList<>();
        for (CustomizationComponent component : customizationResponse.getComponents()) {
            options.add(component.getComponent_name().toUpperCase());
            for (ComponentOption option : component.getComponent_options()) {
                if (option.getUri().equals(component.getDefault_component_option_uri())) {
                    option.setSelected(true);
                    break;
                }
            }
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("action", "browse");
            properties.put("component", options.get(currentComponent));
            properties.put("uri", currentMeal.getUri());
            AnalyticsUtil.trackEvent("mealCustomization", properties);
        } catch (Exception exception) {
            logger.warn("error persisting mixpanel/braze event " + exception.getMessage());
        }
        customizationTab.setTabs(options.toArray(new String[options.size()]));
        componentsViewPager.setAdapter(new CustomComponentsAdapter(customizationResponse.getComponents()));
        customizationTab.setupPager(componentsViewPager);
        componentsViewPager.setCurrentItem(currentComponent);
        if (customizationSlider.isOpened()) {
            detailsTab.setTextColor(getResources().getColor(R.color.dark_gray));
        }
        EspressoIdlingResource.decrement();
        hideProgress();
        blockView.setVisibility(View.GONE);

    }

    private void onCustomizationUpdateError(Throwable throwable) {
        EspressoIdlingResource.decrement();
        hideProgress();
        blockView.setVisibility(View.GONE);
        displayNetworkErrDlgIfNecessary();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideProgress();
    }

    private boolean customCategory;
    private boolean customMealSelected;

    /**
     * Unregisters the receiver that onResume registers, keeping the two calls paired across the
     * lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();

        unregisterReceiver(clickReceiver);
        setHeaderMenu = isHeaderMenuShown();
    }


    private boolean isHeaderMenuShown() {
        return header.isShown();
    }

    /**
     * Handles broadcasts from the pager pages and other screens while this activity is resumed.
     */
    BroadcastReceiver clickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("update_components")) {
                updateCustomizationComponents();
                detailsTab.setTextColor(getResources().getColor(R.color.dark_gray));
            } else if (intent.getAction().equals("tracks_loaded")) {
                // Cached details with the same URI are replaced by the version carried in the
                // broadcast.
                DetailResponse response = (DetailResponse) intent.getSerializableExtra("details");
                for (int i = 0; i < currentDetails.size(); i++) {
                    if (currentDetails.get(i) != null)
                        if (currentDetails.get(i).getUri().equals(response.getUri())) {
                            currentDetails.set(i, response);
                        }
                }
            } else if (intent.getAction().equals("hide_dots")) {
                dots.setVisibility(View.INVISIBLE);
            } else if (intent.getAction().equals("overview_swipe_bottom")) {
                abortCustomization();
            }else if (intent.getAction().equals(SHOW_NOTIFICATION)) {
                int type = intent.getIntExtra("type", -1);
                if (type == ADD_FAVORITE || type == REMOVE_FAVORITE) {
                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("action", "shown");
                        AnalyticsUtil.trackEvent("inAppMealFavoriteNotification", properties);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (type == ADD_PLAN || type == REMOVE_PLAN) {
                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("action", "shown");
                        AnalyticsUtil.trackEvent("inAppMealPlanNotification", properties);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Any shown notification marks data for refresh when the screen is left.
                updateData = true;
                notificationView.push((Meal) intent.getSerializableExtra("meal"), intent.getIntExtra("type", -1));
            }
        }
    };

    /**
     * Buttons are re-enabled unless a cook start is in progress, and the back header gets the
     * handler that refreshes data on exit. The receiver is registered as not exported, so
     * broadcasts from other apps don't reach it. The selected meal, or the first one when none is
     * selected yet, is announced 60 ms later.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!cookNowClicked) {
            customize.setEnabled(true);
            cookNowButton.setEnabled(true);
        }
        backHeader.setup(v -> onBackHeaderClick(v));
        IntentFilter filter = new IntentFilter();
        filter.addAction("click");
        filter.addAction("swipe_bottom");
        filter.addAction("swipe_top");
        filter.addAction("tracks_loaded");
        filter.addAction("hide_dots");
        filter.addAction("update_components");
        filter.addAction("serving_size");
        filter.addAction("overview_swipe_bottom");
        filter.addAction(SHOW_NOTIFICATION);
        ContextCompat.registerReceiver(this, clickReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        if (currentMeal != null) {
            new Handler().postDelayed(this::sendMealSelectedBroadcast, 60);
        } else if (currentMeals != null && currentMeals.size() > 0) {
            new Handler().postDelayed(this::sendFirstMealSelectedBroadcast, 60);
        }
        if (detailsHeader != null && lastSelectedDetail != 2) {
            detailsHeader.setTextVisibility(View.VISIBLE);
        }
    }

    private void sendFirstMealSelectedBroadcast() {
        sendBroadcast(new Intent("meal_selected").putExtra("meal_uri", currentMeals.get(0).getUri()));
    }

    private void sendMealSelectedBroadcast() {
        sendBroadcast(new Intent("meal_selected").putExtra("meal_uri", currentMeal.getUri()));
    }

    /**
     * Index errors and other failures are logged instead of thrown.
     */
    private void sendMealSelectedBroadcastAt(int position) {
        try {

            sendBroadcast(new Intent("meal_selected").putExtra("meal_uri", currentMeals.get(position).getUri()));
        }catch(Exception exception) {
            logger.error(exception.getMessage());
        }
    }

    /**
     * Opens cooking with the chosen appliance model; the result comes back to onActivityResult
     * under REQUEST_CODE.
     */
    private void startCookingWithModel(DetailResponse details, String selectedDeviceModel) {
        showProgress();
        startActivityForResult(new Intent(this, NewCooking.class).putExtra("details", details)
                .putExtra("first_open", true).putExtra("selected_device_model", selectedDeviceModel), REQUEST_CODE);
        cookNowClicked = false;
    }

    /**
     * Passes the picked weight along with the details; the picker is hidden after the cooking
     * screen is requested.
     */
    private void startCookingWithAcpWeight(DetailResponse details, AcpWeight acpWeight) {
        acpInputDisplayed = false;
        startActivityForResult(new Intent(this, NewCooking.class).putExtra("details", details)
                .putExtra("acpWeight", acpWeight).putExtra("first_open", true).putExtra("selected_device_id", selectedDeviceModel), REQUEST_CODE);
        acpInputPickerDlg.setVisibility(View.GONE);
    }

    /**
     * Opens cooking with the details only, without an appliance model or weight.
     */
    public void startNonCoonectedMeal(DetailResponse details) {
        startActivityForResult(new Intent(this, NewCooking.class).putExtra("details", details)
                .putExtra("first_open", true), REQUEST_CODE);
    }

    /**
     * Marks a cook start in progress, then loads the current meal's details and hands them to
     * startCooking, whose paths lower the idling counter raised here.
     */
    private void openCooking() {
        EspressoIdlingResource.increment();
        cookNowClicked = true;
        getDetail(overviewViewPager.getCurrentItem(), details -> startCooking(details));
    }

    /**
     * A premium meal with no supported appliances for a premium user stops here with the premium
     * dialog. Otherwise the start event and cookModeView analytics go out, then: with a cook
     * program and a chosen appliance model other than "none", the program is fetched for that
     * appliance; without them, any cloud cook session is told to stop and the meal opens
     * non-connected whether that call succeeds or fails. Null details only reset the cook-start
     * state.
     */
    private void startCooking(DetailResponse details) {
        if (details != null) {
            if(details.isPremium()) {
                if (prefs.isPremium() && details.getSupportedUserAppliances().isEmpty()) {
                    hideProgress();
                    EspressoIdlingResource.decrement();
                    cookNowClicked = false;
                    showPremiumDialog(details, "My Appliances", true);
                    return;
                }
            }

            // Fetches up to 1000 past start events only to count them; errors are ignored.
            innitApi.getEvents(prefs.getAuthToken(),"MEAL_COOK_START", 1000).subscribe(eventsList -> trackCookStartEvent(details, eventsList), throwable->{});

            try {
                JSONObject properties = new JSONObject();
                String subtitle = details.getSubtitle();
                String name = details.getName();
                if(subtitle != null)
                    name = name.concat(" ").concat(subtitle);
                properties.put("uri",details.getUri());
                properties.put("name", name);
                AnalyticsUtil.trackEvent("cookModeView", properties);
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }

            if(details.getCook_program() != null && prefs.getSelectedApplianceModel() != null && !prefs.getSelectedApplianceModel().equals("none")){
                String cookProgramId = details.getCook_program().getCook_program_id();
                int cookProgramVersion = details.getCook_program().getCook_program_version();
                innitApi.getCookProgram(prefs.getAuthToken(), cookProgramId, cookProgramVersion, prefs.getSelectedApplianceVendor(), prefs.getSelectedApplianceModel()).subscribe(cookProgramResponse -> onCookProgramLoaded(details, cookProgramResponse), throwable1 -> onCookProgramError(throwable1));
            }
            else{
                int cloudCookSessionId = prefs.getActiveCloudCookSessionId();
                clearPreviousCookingDetails();
                innitApi.cloudCookChange(prefs.getAuthToken(), cloudCookSessionId + "", new CloudCookChangeRequest("stopProgram")).subscribe(response -> onCloudCookChanged(details, response), throwable -> onCloudCookChangeError(details, throwable));
            }
        } else {
            EspressoIdlingResource.decrement();
            hideProgress();
            cookNowClicked = false;
            customize.setEnabled(true);
        }
    }

    /**
     * Either outcome of the stop request opens the meal without a connected appliance.
     */
    private void onCloudCookChangeError(DetailResponse details, Throwable throwable) {
        EspressoIdlingResource.decrement();
        startNonCoonectedMeal(details);
    }

    private void onCloudCookChanged(DetailResponse details, Void response) {
        EspressoIdlingResource.decrement();
        startNonCoonectedMeal(details);
    }

    /**
     * Wipes the saved cooking session and its cache, refreshes the timer, and locks Customize and
     * the back header for the new start. The serving size is saved again through getServingSize,
     * which swaps an unavailable saved size for the default.
     */
    public void clearPreviousCookingDetails() {
        prefs.clearCookingState();
        CacheManager.getInstance(prefs).stopCachingAndCleanCacheDirectory(this);
        timer.updateTimer();
        prefs.setPlayWhenReady(true);
        customize.setEnabled(false);
        backHeader.disableClickOfBack();
        // Called for its effect of closing the top overlay; the result is ignored.
        allowBackPress();
        sendBroadcast(new Intent("cook_now_progress_visible"));
        prefs.setMealServingSize(currentMeals.get(overviewViewPager.getCurrentItem()).getUri(), getServingSize(overviewViewPager.getCurrentItem()));
    }

    /**
     * Records a new start event and sets the user's mealsStarted value to the earlier count plus
     * one: 3 earlier events give 4, and a null list gives 1.
     */
    private void trackCookStartEvent(DetailResponse details, EventsList eventsList) {
         int mealsStarted = eventsList != null && eventsList.getEvents() != null ? eventsList.getEvents().size() : 0;
         innitApi.addEvent(prefs.getAuthToken(), new EventsListRequest(
                        new InnitEventRequest(details.getUri(), "MEAL_COOK_START"
                ))
        ).subscribe(eventsResponse->{

        }, throwable->{

        });
        AnalyticsUtil.identify(prefs.getAccountId(), "mealsStarted", (mealsStarted + 1));
    }

    private void onCookProgramLoaded(DetailResponse details, CookProgramResponse cookProgramResponse) {
        EspressoIdlingResource.decrement();
        showCookDialog(cookProgramResponse, details);
    }

    /**
     * The error dialog's action does nothing, leaving the user on this screen.
     */
    private void onCookProgramError(Throwable throwable) {
        cookNowClicked = false;
        customize.setEnabled(true);
        hideProgress();
        EspressoIdlingResource.decrement();
        displayNetworkErrDlgIfNecessary(v -> {});
    }

    /**
     * ACP input is needed when the program has at least one required input. More than one
     * supported appliance opens the appliance slider, after closing details and waiting 500 ms if
     * they are open; otherwise the flow continues with whatever model selectedDeviceModel already
     * holds.
     */
    private void showCookDialog(CookProgramResponse cookProgramResponse, DetailResponse details) {
        hideProgress();
        List<RequiredInput> requiredInputs = cookProgramResponse.data.requiredInputs;
        showAcp = requiredInputs != null && requiredInputs.size() > 0;
        if (details.getSupportedUserAppliances().size() > 1) {
            if (detailsSlider.isOpened()) {
                detailsSlider.closeLayer(true);
                new Handler().postDelayed(() -> showApplianceSelectionDelayed(cookProgramResponse, details), 500);
            } else {
                showApplianceSelectionDialog(cookProgramResponse, details);
            }
        } else {
            applianceNext(cookProgramResponse, details, selectedDeviceModel);
        }
    }

    private void showApplianceSelectionDelayed(CookProgramResponse cookProgramResponse, DetailResponse details) {
        showApplianceSelectionDialog(cookProgramResponse, details);
    }

    /**
     * Model chosen in the appliance slider; preset from the user's default appliance when that
     * model is supported.
     */
    private String selectedDeviceModel = null;

    /**
     * The default user appliance starts out selected when its model is among the meal's supported
     * appliances. The button reads Next when a weight input follows and Done otherwise.
     */
    private void showApplianceSelectionDialog(CookProgramResponse cookProgramResponse, DetailResponse details) {
        applianceSelectionSlider.setRecyclerView(selectApplianceRecycler);
        Animation animation = new AnimationUtil.Builder().fromY(Animation.RELATIVE_TO_SELF, 1).build();
        applianceSelectionSlider.openLayer(true);
        applianceSelectionSlider.setAnimation(animation);
        applianceSelectionSlider.setOnInteractListener(new SliderListener() {
            @Override
            public void onClose() {
                super.onClose();
                // Closing the slider cancels the cook start.
                cookNowClicked = false;
            }

            @Override
            public void onOpen() {
                super.onOpen();
                applianceSelectionSlider.setSlidingEnabled(true);
            }
        });
        selectApplianceRecycler.setLayoutManager(new LinearLayoutManager(this));
        AppliancesAdapter adapter = new AppliancesAdapter(prefs.getAppConfig());
        adapter.setShouldInflateFromParent(true);
        final List<UserAppliance> userAppliances = prefs.getApplianceHome().user_appliances;
        for (UserAppliance userAppliance : userAppliances) {
            for (UserAppliance applianceSup : details.getSupportedUserAppliances()) {
                if (userAppliance.is_default) {
                    if (applianceSup.model.equals(userAppliance.model)) {
                        applianceSup.selected = true;
                        selectedDeviceModel = applianceSup.model;
                        break;
                    }
                }
            }
        }
        adapter.setList(details.getSupportedUserAppliances());
        adapter.setListener((item, position) -> onApplianceSelected(adapter, item, position));
        selectApplianceRecycler.setAdapter(adapter);
        if (showAcp) {
            acpLayout.setVisibility(View.VISIBLE);
            ((FontTextView) applianceNext).setText(R.string.NEXT);
        } else {
            acpLayout.setVisibility(View.GONE);
            ((FontTextView) applianceNext).setText(R.string.DONE);
        }

        applianceNext.setOnClickListener(v -> onApplianceNextClicked(cookProgramResponse, details, v));
    }

    private void onApplianceNextClicked(CookProgramResponse cookProgramResponse, DetailResponse details, View v) {
        applianceNext(cookProgramResponse, details, selectedDeviceModel);
    }

    /**
     * Single selection: only the tapped appliance stays selected, and its model becomes
     * selectedDeviceModel.
     */
    private void onApplianceSelected(AppliancesAdapter adapter, Object item, int position) {
        for (Object appliance : adapter.getList()) {
            if (appliance instanceof UserAppliance) {
                UserAppliance userAppliance = (UserAppliance) appliance;
                userAppliance.selected = item.equals(appliance);
                if (userAppliance.selected) {
                    selectedDeviceModel = userAppliance.model;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * With ACP input, the weight picker opens with the first required input's bounds and default,
     * in grams. Without it, the previous session is cleared, the slider closes, and cooking opens
     * 170 ms later with the chosen model. The idling counter is lowered only when it is not
     * already idle.
     */
    public void applianceNext(CookProgramResponse cookProgramResponse, DetailResponse details, String selectedDeviceModel) {
        if (showAcp) {
            hideProgress();
            List<RequiredInput> requiredInputs = cookProgramResponse.data.requiredInputs;
            if (!EspressoIdlingResource.getIdlingResource().isIdleNow())
                EspressoIdlingResource.decrement();
            showAcpInputDialog(details, requiredInputs.get(0).lowerConstraint, requiredInputs.get(0).upperConstraint,
                    requiredInputs.get(0).defaultInput, "grams", requiredInputs.get(0).inputType, requiredInputs.get(0).uom);
        } else {
            clearPreviousCookingDetails();
            if(!EspressoIdlingResource.getIdlingResource().isIdleNow())
                EspressoIdlingResource.decrement();
            hideSelectAppliance();
            new Handler().postDelayed(() -> startCookingWithModel(details, selectedDeviceModel), 170);
        }
    }

    private void hideSelectAppliance() {
        if (applianceSelectionSlider.isOpened()) {
            applianceSelectionSlider.closeLayer(true);
            cookNowClicked = false;
        }
    }

    /**
     * Slides the picker down by its own height over 300 ms and sets it GONE when done; the back
     * header then finishes the screen only when allowBackPress agrees.
     */
    private void hideAcpInputDialog() {
        acpInputDisplayed = false;
        cookNowButton.setEnabled(true);
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, acpInputPickerDlg.getHeight());
        animate.setDuration(300);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                acpInputPickerDlg.setVisibility(View.GONE);
                backHeader.setup(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (allowBackPress()) {
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        acpInputPickerDlg.startAnimation(animate);
    }

    private boolean showAcp;

    /**
     * Sets up the picker with the range and default, wires its check button, and slides the dialog
     * up from a full screen height below over 300 ms, making it VISIBLE when the slide ends.
     */
    private void showAcpInputDialog(DetailResponse details, double min, double max, double def, String units,
                                    String input, String uom) {
        acpInputDisplayed = true;
        acpInputPickerDlg.setVisibility(View.INVISIBLE);
        acpInputPicker.setupUI(Locale.getDefault(), min, max, def, units);
        acpInputPicker.getCheckButton().setOnClickListener(v -> onAcpInputConfirmed(input, uom, details, min, max, units, v));
        TranslateAnimation animate = new TranslateAnimation(0, 0, DisplayUtil.getScreenHeight(), 0);
        animate.setDuration(300);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                acpInputPickerDlg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        acpInputPickerDlg.startAnimation(animate);
    }

    /**
     * Throttled taps are ignored. The picked weight is logged with its input type and unit,
     * wrapped with the range and units in an AcpWeight, and cooking opens 250 ms after the
     * appliance slider is asked to close.
     */
    private void onAcpInputConfirmed(String inputType, String uom, DetailResponse details, double min, double max,
                                     String units, View v) {
        if (restrictDoubleTap()) {
            return;
        }

        showProgress();
        try {
            JSONObject properties = new JSONObject();
            properties.put("inputType", inputType);
            properties.put("value", acpInputPicker.getWeight());
            properties.put("uom", uom);
            properties.put("uri", details.getUri());
            AnalyticsUtil.trackEvent("ACPInput", properties);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        final AcpWeight acpWeight = new AcpWeight(acpInputPicker.getWeight(), min, max, units);
        hideSelectAppliance();
        new Handler().postDelayed(() -> startCookingWithAcpWeight(details, acpWeight), 250);
    }


    /**
     * The flag is captured before finishing; when set, "update_data" is broadcast 200 ms after the
     * screen closes.
     */
    private void onBackHeaderClick(View v) {
        if (allowBackPress()) {
            boolean updateData = this.updateData;
            finish();
            if(updateData) {
                new Handler().postDelayed(() -> requestDataUpdate(), 200);
            }
        }
    }

    private void requestDataUpdate() {
        sendBroadcast(new Intent("update_data"));
    }

    /**
     * Builds a short deep link for the current meal and shares its URL through a plain-text
     * ACTION_SEND intent. The locale key is "value_" plus language and country in lower case, so
     * en_US gives "value_en_us", while any locale with country SE uses "value_sv_se".
     */
    private void onShareClick(View v) {
        if(currentMeal == null || currentMeal.getUri() == null) {
            return;
        }
        AnalyticsUtil.trackEvent("share", "screenName", "meal");
        String locale = Locale.getDefault().getLanguage()+"_"+Locale.getDefault().getCountry();
        String deeplinkKey = "value_"+locale.toLowerCase();
        if(Locale.getDefault().getCountry().equalsIgnoreCase("SE")) {
            deeplinkKey = "value_sv_se";
        }
        // The share title falls back to the meal name when the meal has no title.
        String tittle = currentMeal.getTitle();
        if(currentMeal.getTitle() == null) {
            tittle = currentMeal.getName();
        }
        BranchUniversalObject data = new BranchUniversalObject();
        data.setTitle(tittle);
        data.setContentDescription(getString(R.string.checkout_this_awesome_recipe));
        data.setContentImageUrl(currentMeal.getImage());
        LinkProperties link = new LinkProperties();
        link.addControlParameter("value", currentMeal.getUri());
        link.addControlParameter(deeplinkKey, currentMeal.getUri());
        link.addControlParameter("default_page", "mealDetails");
        data.generateShortUrl(this,link, (url,error) -> {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT,url);
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
        });
    }

    /**
     * Back header handler set in onCreate; onResume replaces it with onBackHeaderClick.
     */
    private void onBackHeaderPress(View v) {
        if (allowBackPress()) {
            finish();
        }
    }

    /**
     * Logs the locked meal with its subtitle appended when non-empty, then shows the premium
     * dialog.
     */
    public void showPremiumDialog(MealInterface meal, String source, boolean fromCooking) {
        if (meal != null) {
            String name = meal.getName();
            AnalyticsUtil.trackEvent("lockedPremiumMealSelection", "name",
                    meal.getSubtitle() != null && !meal.getSubtitle().isEmpty() ? name + " " + meal.getSubtitle() : name,
                    "uri", meal.getUri());
        }
        premiumDialog.show(prefs, source, fromCooking);
    }

    public void updateLastSelectedDetailTab() {
        // Stops any fling first so the first visible row, and the tab derived from it, is stable.
        detailsRecyclerView.stopScroll();
        if (detailsAdapter != null && detailsLayoutManager != null) {
            lastSelectedDetail = detailsAdapter.getTabNumByPosition(detailsLayoutManager.findFirstVisibleItemPosition());
        }
    }

    /**
     * Rebuilds the screen for a category and starting index; it is also how a customized meal that
     * replaced an entry is shown. A new pager adapter gets the meal list and the background
     * height, the pager moves to the index, keeps five pages on each side alive and fades pages.
     * The getDetail call with an empty callback only fills the cache.
     */
    private void loadCategory(Category category, int numberInCategory) {
        currentCategoryMealNum = numberInCategory;
        hideProgress();
        requests = 0;
        currentMeal = null;
        currentCategory = category;
        currentMeals =  category.getMeals();
        // Anonymous ArrayList subclass whose initializer adds one null per meal, so
        // cacheAndRespondDetail's set(pos, …) always has a slot; this must happen before
        // fillViews, which reads the list.
        currentDetails = isOffline() ? offlineData.getMeals(currentMeals) : new ArrayList<DetailResponse>() {
            {
                for(Meal meal: currentMeals)
                    add(null);
            }
        };
        fillViews(currentMeals.get(numberInCategory));

        if(!isDestroyed())
            overviewViewPager.setAdapter(adapter = new MealPagerAdapter(getFragmentManagerInstance(), currentMeals, this, isOffline(), (int) ((double) overviewViewPager.getHeight() * .57)));
        overviewViewPager.setCurrentItem(numberInCategory);
        overviewViewPager.setOffscreenPageLimit(5);
        overviewViewPager.setPageTransformer(false, new AlphaPageTransformer());
        if(currentCategory.getName().equalsIgnoreCase(getString(R.string.Recommended))) {
            prefs.addSeenMeal(currentMeals.get(numberInCategory).getUri());
        }
        getDetail(overviewViewPager.getCurrentItem(), detailResponse -> {

        });
        // The selection broadcast is delayed 60 ms, as in onResume; failures are logged by
        // sendMealSelectedBroadcastAt.
        new Handler().postDelayed(() -> sendMealSelectedBroadcastAt(numberInCategory), 60);
        dots.setViewPager(overviewViewPager);
        dots.setSelection(numberInCategory);

        // Meals from an external provider show the provider's image at 200 × 50 dp instead of the
        // video icon and header text; other meals show the first meal's name when viewing a single
        // meal, otherwise the category name.
        if(currentMeal.getExternalProvider() != null){
            videoIcon.setVisibility(View.GONE);
            currentHeader.setText("");
            image3p.setVisibility(View.VISIBLE);
            Picasso.get().load(TextUtil.
                    transformSizeImageUrl(currentMeal.getExternalProvider().image, DisplayUtil.dp(200),
                            DisplayUtil.dp(50), prefs.getAppConfig()))
                    .into(image3p);
        }else {
            image3p.setVisibility(View.GONE);
            videoIcon.setVisibility(View.VISIBLE);
            currentHeader.setText(isViewMeal?category.getMeals().get(0).getName() : category.getName());
        }
    }
}
