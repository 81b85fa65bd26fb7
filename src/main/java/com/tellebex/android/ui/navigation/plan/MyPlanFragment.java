/*
 * Shows the user's meal plan as a horizontal strip of planned meals ("plates") above a two-tab
 * pager that holds an ingredients shopping list and a calendar. Data comes in through
 * getFromNetwork, which zips the shopping list, the plans between startDate and endDate, and the
 * purchased items. combineFetchedData merges them and passes the result to the meal adapter and to
 * both pager fragments. User actions arrive through the listener interfaces (marking ingredients,
 * assigning dates, removing or selecting meals); each one calls the API and then updates the
 * adapter or fetches again. Before each load the progress view and the EspressoIdlingResource
 * counter are raised, and they are lowered when it ends; a broadcast receiver, live only between
 * onResume and onPause, reacts to navigation events.
 */
package com.tellebex.android.ui.navigation.plan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.tellebex.android.R;
import com.tellebex.android.data.plan.PlannedMeal;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.VendorApi;
import com.tellebex.android.network.requestbody.PurchaseRequest;
import com.tellebex.android.network.requestbody.SetMealPlanRequest;
import com.tellebex.android.network.responsedata.AddPurchasedItemResponse;
import com.tellebex.android.network.responsedata.Category;
import com.tellebex.android.network.responsedata.DeleteShopResponse;
import com.tellebex.android.network.responsedata.InnitItem;
import com.tellebex.android.network.responsedata.MealPlan;
import com.tellebex.android.network.responsedata.MealPlanResponse;
import com.tellebex.android.network.responsedata.MealWrapper;
import com.tellebex.android.network.responsedata.PurchasedItem;
import com.tellebex.android.network.responsedata.PurchasedItemsResponse;
import com.tellebex.android.network.responsedata.SetPlanResponse;
import com.tellebex.android.network.responsedata.ShoppedMeal;
import com.tellebex.android.network.responsedata.ShoppingResponse;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.ui.common.headers.NavigationHeaderInterface;
import com.tellebex.android.ui.common.headers.NavigationHeaderView;
import com.tellebex.android.ui.common.views.FontTextView;
import com.tellebex.android.ui.mealbuilder.MealBuilderActivity;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.navigation.plan.calendar.CalendarFragmentListener;
import com.tellebex.android.ui.navigation.plan.calendar.PlanCalendarFragment;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.CacheManager;
import com.tellebex.android.utils.DateUtil;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.ShopUtil;
import com.tellebex.android.utils.ViewUtil;

import dagger.android.AndroidInjection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;
import jp.wasabeef.recyclerview.animators.ScaleInAnimator;

import org.json.JSONObject;
import org.slf4j.Logger;

import rx.Observable;

public class MyPlanFragment extends BaseFragment implements IngredientFragmentListener, PlannedMealClickListener, CalendarFragmentListener {
    public final String TAG = "MyPlanFragment";
    @Inject InnitApi innitApi;
    @Inject InnitPreferences prefs;
    @Inject Logger logger;
    @Inject VendorApi vendorApi;

    @BindView(R.id.plan_layout) RelativeLayout planLayout;
    @BindView(R.id.plate_recycler_view) RecyclerView plateRecyclerView;
    @BindView(R.id.plan_navigation_header) NavigationHeaderView navigationHeader;
    @BindView(R.id.plan_header) BackHeader backHeader;
    @BindView(R.id.empty_pager_header) CustomTabLayout emptyTabStrip;
    @BindView(R.id.pager_header) CustomTabLayout tabStrip;
    @BindView(R.id.bottom_viewpager) NonSwipeableViewPager viewPager;
    @BindView(R.id.my_plan_empty) View empty;
    @BindView(R.id.empty_text) FontTextView emptyText;

    /**
     * Pager index of the calendar tab. POSITION_INGREDIENTS is 0, so the two constants match the
     * order in which the tabs are added from pagerAdapter's titles.
     */
    public static final int POSITION_CALENDAR = 1;
    private final int POSITION_INGREDIENTS = 0;
    /**
     * Created and registered in onResume, then unregistered and nulled in onPause, so broadcasts
     * are handled only while the fragment is resumed.
     */
    private BroadcastReceiver receiver;
    /**
     * Wall-clock time in ms when a plate slide last started. animatePlatesLayout ignores requests
     * that come within 600 ms of it.
     */
    private long lastUpdatedTopMargin = 0;
    NavigationHeaderInterface currentHeader;
    private IngredientCalendarPagerAdapter pagerAdapter;
    private PlannedMealAdapter mealAdapter;
    private LinearLayoutManager plannedMealLinearLayoutManager;
    private RecyclerView.SmoothScroller smoothScroller;
    private String startDate, endDate;
    /**
     * Height in px of the plate strip, read from a dimension resource. Each plate animation shifts
     * planLayout's top margin by exactly this amount.
     */
    private int platesHeight;
    private int ingredientRecyclerViewPositionY = 0;
    /**
     * isLongClicked is set once a meal is opened from the view-meal dialog. It tells onResume and
     * the "page_selected" broadcast to hide progress and re-enable the plates.
     */
    private boolean isLongClicked, isGetNewRecommendationMealsInProgress = false;
    /**
     * Plates may slide only while this is true. combineFetchedData sets it from whether the
     * shopping list has items, and selectMeal clears it until the next fetch.
     */
    private boolean canAnimatePlates = false;
    private List<MealWrapper> recommendedMeals;
    private int RECOMMENDED_LIMIT = 5;
    private int FAVORITES_LIMIT = 15;
    private int COOKED_LIMIT = 11;
    private int SHOPPING_LIMIT = 50;
    private int GROUP_LIMIT = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to run before ButterKnife binding and before any use of innitApi, prefs or
        // logger below.
        AndroidInjection.inject(this);
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment_my_plan, null);
        ButterKnife.bind(this, view);
        backHeader.setVisibility(View.GONE);
        navigationHeader.setVisibility(View.VISIBLE);
        navigationHeader.setType("plan_header");
        navigationHeader.setup(this);
        navigationHeader.setText(getResources().getString(R.string.my_plan_title));
        currentHeader = navigationHeader;

        // The progress and idling count raised here are lowered when the initial
        // getFromNetwork(null) call finishes in combineFetchedData or displayLoadedPlan.
        setupProgress(view);
        showProgress();
        EspressoIdlingResource.increment();

        // These dates are fixed at view creation and bound every getPlans request made by
        // getFromNetwork.
        startDate = DateUtil.getPlanStartDate();
        endDate = DateUtil.getPlanEndDate();

        mealAdapter = new PlannedMealAdapter(this);
        plannedMealLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // The strip stays invisible until displayLoadedPlan shows it with loaded meals.
        plateRecyclerView.setVisibility(View.INVISIBLE);
        plateRecyclerView.setLayoutManager(plannedMealLinearLayoutManager);
        plateRecyclerView.setAdapter(mealAdapter);
        plateRecyclerView.setNestedScrollingEnabled(false);

        // onPlanSet reuses this scroller to bring the meal whose date changed into view, snapping
        // to the start of the target.
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        setupRecyclerAnimator();

        pagerAdapter = new IngredientCalendarPagerAdapter(getFragmentManagerInstance(), this, this, getActivity());

        // The filled tab strip is hidden until fillMeals finds at least one meal; emptyTabStrip
        // serves the empty state.
        tabStrip.setVisibility(View.INVISIBLE);
        viewPager.setAdapter(pagerAdapter);
        // Switching tabs updates the header's left button and adapter mode, and reports how long
        // the user stayed on the tab being left.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            long listStartTime = 0;
            long calendarStartTime = 0;

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Adapter changes during a tab switch are not animated; ScaleInAnimator is
                // restored 250 ms later at the end of this method.
                plateRecyclerView.setItemAnimator(null);
                // With no planned meals, the only effect of a tab switch is the animator reset.
                if (!mealAdapter.getPlannedMeals().isEmpty()) {
                    if (i == POSITION_INGREDIENTS) {
                        currentHeader.getLeftTextButton().setClickable(true);
                        mealAdapter.setIngredientFragmentInView(true);
                        currentHeader.getLeftTextButton().setText(getString(R.string.edit));
                        currentHeader.getLeftTextButton().setTextColor(ContextCompat.getColor(getActivity(), R.color.orange));
                        currentHeader.setShowLeftTextButton(true);
                        currentHeader.setLeftTextButtonBackground(null);
                        // If getting or casting the calendar fragment throws, the exception is
                        // printed and ignored, so the ingredients tab still takes over the header.
                        try {
                            ((PlanCalendarFragment) pagerAdapter.getFragment(POSITION_CALENDAR)).disableSelection();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        listStartTime = new Date().getTime();

                        // Calendar time is reported only if the calendar was entered earlier. For
                        // example, entering at 10000 ms and leaving at 13500 ms sends a duration
                        // of "3500", and the start time is then reset to 0.
                        if (calendarStartTime > 0) {
                            Log.v("plan", "calendarStartTime" + calendarStartTime);
                            final long diff = new Date().getTime() - calendarStartTime;
                            Log.v("plan", "calendar duration " + diff);
                            AnalyticsUtil.trackEvent("screenView", "name", "Calendar", "duration", String.valueOf(diff));
                            calendarStartTime = 0;
                        }

                    } else if (i == POSITION_CALENDAR) {
                        // The calendar tab needs the plates fully visible, so a strip slid up by
                        // the ingredients list is brought back down.
                        animatePlatesDown();
                        currentHeader.getLeftTextButton().setClickable(false);
                        mealAdapter.setIngredientFragmentInView(false);
                        currentHeader.setShowLeftTextButton(false);

                        // shouldAssignFirstMeal returns -1 when no meal has to be assigned;
                        // otherwise the strip scrolls to that meal's index.
                        int assignFirstIndex = mealAdapter.shouldAssignFirstMeal();
                        if (assignFirstIndex != -1) {
                            plateRecyclerView.smoothScrollToPosition(assignFirstIndex);
                        }

                        calendarStartTime = new Date().getTime();
                        if (listStartTime > 0) {
                            Log.v("plan", "listStartTime" + listStartTime);
                            final long diff1 = new Date().getTime() - listStartTime;
                            Log.v("plan", "list duration " + diff1);
                            AnalyticsUtil.trackEvent("screenView", "name", "Shopping List", "duration", String.valueOf(diff1));
                            listStartTime = 0;
                        }
                    }
                }
                // The animator was set to null at the top of this method, so it has to be restored
                // after the switch settles.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setupRecyclerAnimator();
                    }
                }, 250);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Both tab strips are bound to the same viewPager. The empty-state strip draws selected
        // and unselected tabs in the same gray with a white indicator.
        emptyTabStrip.setTabTextColors(ContextCompat.getColor(getActivity(), R.color.dark_gray), ContextCompat.getColor(getActivity(), R.color.dark_gray));
        emptyTabStrip.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        emptyTabStrip.addTab(emptyTabStrip.newTab().setText(pagerAdapter.getPageTitle(0)));
        emptyTabStrip.addTab(emptyTabStrip.newTab().setText(pagerAdapter.getPageTitle(1)));
        emptyTabStrip.setTabMode(TabLayout.MODE_FIXED);
        emptyTabStrip.setupWithViewPager(viewPager);

        tabStrip.setTabTextColors(ContextCompat.getColor(getActivity(), R.color.dark_gray), ContextCompat.getColor(getActivity(), R.color.app_green));
        tabStrip.addTab(tabStrip.newTab().setText(pagerAdapter.getPageTitle(0)));
        tabStrip.addTab(tabStrip.newTab().setText(pagerAdapter.getPageTitle(1)));
        tabStrip.setTabMode(TabLayout.MODE_FIXED);
        tabStrip.setupWithViewPager(viewPager);

        platesHeight = (int) getResources().getDimension(R.dimen.plan_plate_recycler_height);

        // The left header button toggles edit mode. onPageSelected and combineFetchedData change
        // its text, color and clickability.
        currentHeader.getLeftTextButton().setOnClickListener(this::onEditButtonClick);
        // A null list asks for the whole shopping list instead of one limited to selected meals.
        getFromNetwork(null);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Time on the visible tab is reported only while the navigation activity shows the planned
        // page. The elapsed time runs from the AnalyticsUtil.timeEvent call in onResume.
        if (((NavigationActivity) getActivity()).getCurrentPage() == NavigationActivity.PLANNED_PAGE) {
            if (viewPager.getCurrentItem() == POSITION_INGREDIENTS) {
                AnalyticsUtil.trackEvent("screenView", "name", "Shopping List", "duration", AnalyticsUtil.eventElapsedTime("MyPlanFragment"));
            } else if (viewPager.getCurrentItem() == POSITION_CALENDAR) {
                AnalyticsUtil.trackEvent("screenView", "name", "calendar", "duration", AnalyticsUtil.eventElapsedTime("MyPlanFragment"));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.timeEvent("MyPlanFragment");

        ((NavigationActivity) getActivity()).setPlanCalendarInterface(this);
        ((NavigationActivity) getActivity()).setPlanIngredientInterface(this);

        // After returning from a meal opened through the view-meal dialog, the progress view is
        // hidden and the plates, disabled in onMealLongClick, are enabled again.
        if (isLongClicked) {
            hideProgress();
            isLongClicked = false;
            plateRecyclerView.setEnabled(true);
        }

        // On the calendar tab the left header button is blanked and made unclickable, since
        // editing applies only to the ingredients tab.
        int position = tabStrip.getSelectedTabPosition();
        if (position == POSITION_CALENDAR) {
            currentHeader.getLeftTextButton().setText("");
            currentHeader.getLeftTextButton().setClickable(false);
        }

        ViewUtil.hideKeyboard(getActivity());
        // A reload is forced only when the cache marks planned meals as stale and a network
        // exists. The flag is cleared before the request, so a later trigger does not fetch again.
        if (CacheManager.getInstance(prefs).getDoPlannedMealsNeedUpdate() && isConnectedToInternet()) {
            showProgress();
            EspressoIdlingResource.increment();
            CacheManager.getInstance(prefs).setPlannedMealsNeedUpdate(false);
            getFromNetwork(null, true);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("page_selected");
        intentFilter.addAction("recommendation_updated");
        intentFilter.addAction("select_list_or_plan");
        intentFilter.addAction("error_opening_meal_builder_activity");
        if (getActivity() != null) {
            receiver = (new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("page_selected")) {

                        // When navigation switches to the planned page without a lifecycle change,
                        // the same steps as onResume are repeated. This path has no connectivity
                        // check before the reload.
                        if (intent.getIntExtra("num", -1) == NavigationActivity.PLANNED_PAGE) {
                            if (isLongClicked) {
                                hideProgress();
                                isLongClicked = false;
                                plateRecyclerView.setEnabled(true);
                            }

                            int position = tabStrip.getSelectedTabPosition();
                            if (position == POSITION_CALENDAR) {
                                currentHeader.getLeftTextButton().setText("");
                                currentHeader.getLeftTextButton().setClickable(false);
                            }

                            ViewUtil.hideKeyboard(getActivity());
                            if (CacheManager.getInstance(prefs).getDoPlannedMealsNeedUpdate()) {
                                showProgress();
                                EspressoIdlingResource.increment();
                                CacheManager.getInstance(prefs).setPlannedMealsNeedUpdate(false);
                                getFromNetwork(null, true);
                            }
                        }
                    } else if (intent.getAction().equals("recommendation_updated")) {

                        // Acts only while isGetNewRecommendationMealsInProgress is set. It clears
                        // the flag, re-enables the navigation tabs, and opens the meal builder
                        // with the recommended meals stored in prefs.
                        if (isGetNewRecommendationMealsInProgress) {
                            setClickableNavigationTabView(true);
                            isGetNewRecommendationMealsInProgress = false;
                            hideProgress();
                            recommendedMeals = prefs.getHome().getRecommendedMeals();
                            navigateToMealBuilderScreen(recommendedMeals);
                        }

                    } else if (intent.getAction().equals("select_list_or_plan")) {
                        // The "num" extra is a pager index; when it is missing the default 0
                        // selects the ingredients tab.
                        int selection = intent.getIntExtra("num", 0);
                        viewPager.setCurrentItem(selection);
                    } else if (intent.getAction().equals("error_opening_meal_builder_activity")) {
                        // The meal builder failed to open, so the dialog's disabled state is
                        // undone without any progress handling.
                        isLongClicked = false;
                        plateRecyclerView.setEnabled(true);
                    }
                }
            });
            getActivity().registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    protected String getScreenName() {
        // An empty string is returned as this screen's name.
        return "";
    }

    @Override
    public void onPause() {
        super.onPause();
        // This matches the registration in onResume, which is why the receiver is created again on
        // every resume.
        getActivity().unregisterReceiver(receiver);
        receiver = null;
    }

    /**
     * Wraps the meals in a "Recommended" category and starts the builder from the host activity
     * with request code 1. The result is therefore delivered to the activity's onActivityResult,
     * not to this fragment.
     */
    private void navigateToMealBuilderScreen(List<MealWrapper> meals) {
        Intent intent = new Intent(getActivity(), MealBuilderActivity.class);
        Category category = new Category(getString(R.string.Recommended), meals);
        intent.putExtra("category", category);
        intent.putExtra("num", 0);
        getActivity().startActivityForResult(intent, 1);
    }

    /**
     * Returns 0 before the ingredients fragment exists. Otherwise it returns the total item count
     * when ShopUtil.isNorthFork() is true, and the unpurchased count when it is not.
     */
    private int getIngredientsCount() {
        if ((PlanIngredientsFragment) pagerAdapter.getFragment(POSITION_INGREDIENTS) == null) {
            return 0;
        } else {
            return ShopUtil.isNorthFork() ? ((PlanIngredientsFragment) pagerAdapter.getFragment(POSITION_INGREDIENTS)).getTotalItemsCount()
                                          : ((PlanIngredientsFragment) pagerAdapter.getFragment(POSITION_INGREDIENTS)).getUnpurchasedItemsCount();
        }
    }

    /**
     * getFragment must return a created ingredients fragment here; calling on a null result would
     * throw NullPointerException. The same holds for the delegations below.
     */
    @Override
    public void captureLinearLayoutScrollPosition() {
        ((PlanIngredientsFragment) pagerAdapter.getFragment(POSITION_INGREDIENTS)).captureScrollPosition();
    }

    @Override
    public void updateStickyHeader() {
        ((PlanIngredientsFragment) pagerAdapter.getFragment(POSITION_INGREDIENTS)).updateStickyHeader();
    }

    /**
     * Requests are debounced against the last slide start. If a slide started at t=1000, a call at
     * t=1400 is ignored because 1000 < 800 is false, while a call at t=1700 passes because 1000 <
     * 1100.
     */
    @Override
    public void animatePlatesLayout(boolean animate) {
        if (!animate && lastUpdatedTopMargin < System.currentTimeMillis() - 600) {
            animatePlatesDown();
        } else if (animate && lastUpdatedTopMargin < System.currentTimeMillis() - 600) {
            animatePlatesUp();
        }
    }

    /**
     * Slides the plates out of view so the ingredients list gets more room.
     */
    private void animatePlatesUp() {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) planLayout.getLayoutParams();
        // Sliding up starts only from the fully shown position (margin 0), which prevents a second
        // shift beyond platesHeight.
        if (params.topMargin == 0 && canAnimatePlates) {
            lastUpdatedTopMargin = System.currentTimeMillis();
            ((PlanIngredientsFragment) pagerAdapter.getFragment(POSITION_INGREDIENTS)).setDisallowScroll(true);
            TranslateAnimation animate = new TranslateAnimation(0, 0, 0, -platesHeight);
            animate.setDuration(100);
            animate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The visual shift is made permanent in the layout. With platesHeight 120,
                    // topMargin goes from 0 to -120.
                    params.topMargin += -platesHeight;
                    planLayout.setLayoutParams(params);
                    // A 1 ms zero-offset animation replaces the finished translation on
                    // planLayout, so the view is drawn only at its new margin.
                    Animation change = new TranslateAnimation(0, 0, 0, 0);
                    change.setDuration(1);
                    planLayout.startAnimation(change);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((PlanIngredientsFragment) pagerAdapter.getFragment(POSITION_INGREDIENTS)).setDisallowScroll(false);
                        }
                    }, 101);
                }
            });
            planLayout.startAnimation(animate);
        }
    }

    private void animatePlatesDown() {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) planLayout.getLayoutParams();
        // Sliding down happens only when the strip is hidden (non-zero margin), for example moving
        // topMargin from -120 back to 0.
        if (params.topMargin != 0 && canAnimatePlates) {
            ((PlanIngredientsFragment) pagerAdapter.getFragment(POSITION_INGREDIENTS)).setDisallowScroll(true);
            lastUpdatedTopMargin = System.currentTimeMillis();
            TranslateAnimation animate = new TranslateAnimation(0, 0, 0, platesHeight);
            // The downward slide takes 150 ms, while the upward one takes 100 ms.
            animate.setDuration(150);
            animate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    params.topMargin += platesHeight;
                    planLayout.setLayoutParams(params);
                    Animation change = new TranslateAnimation(0, 0, 0, 0);
                    change.setDuration(1);
                    planLayout.startAnimation(change);
                    // After the slide, the ingredients list is scrolled to the top before
                    // scrolling is allowed again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((PlanIngredientsFragment) pagerAdapter.getFragment(POSITION_INGREDIENTS)).scrollToTop();
                            ((PlanIngredientsFragment) pagerAdapter.getFragment(POSITION_INGREDIENTS)).setDisallowScroll(false);
                        }
                    }, 101);
                }
            });
            planLayout.startAnimation(animate);
        }
    }

    @OnClick(R.id.add_meals_button)
    public void addMealsOnClick() {
        // When restrictDoubleTap returns true, this tap is dropped before any analytics or
        // navigation.
        if (restrictDoubleTap()) {
            return;
        }

        AnalyticsUtil.trackEvent("addMealsFromEmptyList");
        ((NavigationActivity) getActivity()).search();
    }

    /**
     * An empty list shows the empty state and hides the plates and tabs. A non-empty list shows
     * them, adds the meals to the adapter with edit mode off, and passes the list to the calendar
     * if it exists.
     */
    private void fillMeals(List<PlannedMeal> plannedMeals) {
        if (plannedMeals.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            currentHeader.setShowLeftTextButton(false);
            emptyText.setText(getString(R.string.Lets_find_meals));
            // On tablets the empty-state text is shown on one line, because its newlines are
            // replaced with spaces.
            if (BaseFragment.isTablet()) {
                String text = emptyText.getText().toString().replace("\n", " ");
                emptyText.setText(text);
            }
            planLayout.setVisibility(View.GONE);
            tabStrip.setVisibility(View.INVISIBLE);
        } else {
            empty.setVisibility(View.GONE);
            planLayout.setVisibility(View.VISIBLE);
            currentHeader.setShowLeftTextButton(true);
            tabStrip.setVisibility(View.VISIBLE);
            // displayLoadedPlan clears the adapter before calling this method, so the strip shows
            // only the list passed in.
            mealAdapter.addMeals(plannedMeals);
            mealAdapter.setEditMode(false);

            if (pagerAdapter != null && pagerAdapter.getFragment(POSITION_CALENDAR) != null) {
                ((PlanCalendarFragment) pagerAdapter.getFragment(POSITION_CALENDAR)).setPlannedMeals(plannedMeals);
            }
        }
    }

    /**
     * Marks each shopping item that has a purchased entry with the same URI and stores that
     * purchase id. onIngredientClick later passes the id to removePurchasedItem. Only the first
     * matching purchase is used, for example item u with purchases [u#7, u#9] gets id 7.
     */
    private void fillIngredients(ShoppingResponse shopping, PurchasedItemsResponse purchases) {
        for (InnitItem item : shopping.getItems()) {
            for (PurchasedItem purchase : purchases.getPurchasedItemList()) {
                if (purchase.getUri().equals(item.getUri())) {
                    item.setSelected(true);
                    item.setPurchasedId(purchase.getId());
                    break;
                }
            }
        }

        // If the ingredients fragment has not been created yet, the merged items are not shown.
        if (pagerAdapter != null && pagerAdapter.getFragment(POSITION_INGREDIENTS) != null) {
            ((PlanIngredientsFragment) pagerAdapter.getFragment(POSITION_INGREDIENTS)).setIngredients(shopping.getItems());
        }
    }

    @Override
    public void onIngredientClick(InnitItem item) {
        // The item's selected state already reflects the tap. Marking adds a purchase and stores
        // the returned id through onPurchaseAdded; API errors are ignored, so the list keeps the
        // new state either way.
        if (item.isSelected()) {
            ((PlanIngredientsFragment) pagerAdapter.getFragment(POSITION_INGREDIENTS)).scrollToLastPosition();
            AnalyticsUtil.trackEvent("shoppingListFoodItemChange", "action", "mark", "uri", item.getUri());
            innitApi.addPurchasedItem(prefs.getAuthToken(), new PurchaseRequest(item.getUri()))
                    .subscribe((response) -> {
                        onPurchaseAdded(item, response);
                    }, (error) -> {
                        // Nothing to do here.
                    });
        } else {
            AnalyticsUtil.trackEvent("shoppingListFoodItemChange", "action", "unmark", "uri", item.getUri());
            // Unmarking sends the purchase id set earlier by fillIngredients or onPurchaseAdded.
            innitApi.removePurchasedItem(prefs.getAuthToken(), item.getPurchaseId())
                    .subscribe((response) -> {
                        // Nothing to do here.
                    }, (error) -> {
                        // Nothing to do here.
                    });
        }
    }

    @Override
    public void shouldAssignDate(PlannedMeal meal) {
        ((PlanCalendarFragment) pagerAdapter.getFragment(POSITION_CALENDAR)).setShouldAssignMeal(meal);
    }

    @Override
    public void shouldStopAssignDate() {
        // Ending assignment is not animated; ScaleInAnimator returns after 250 ms.
        plateRecyclerView.setItemAnimator(null);
        ((PlanCalendarFragment) pagerAdapter.getFragment(POSITION_CALENDAR)).setShouldStopAssignMeal();
        new Handler().postDelayed(() -> { setupRecyclerAnimator(); }, 250);
    }

    @Override
    public void assignDateToMeal(PlannedMeal plannedMeal, Date date) {
        // When offline, the assignment ends and an error is shown, and the meal is left unchanged.
        if (!isConnectedToInternet()) {
            mealAdapter.stopAssignDate();
            displayNwError();
            return;
        }

        // Date.getDate() returns the day of the month, so when the existing and chosen dates have
        // the same day number the assignment ends and nothing is sent.
        if (plannedMeal.getPlannedDate() != null && plannedMeal.getPlannedDate().getDate() == date.getDate()) {
            mealAdapter.stopAssignDate();
            return;
        }

        logger.info("Assigning date to meal with date = " + date.toString());

        // The date is stored on the model before the request. setPlan and onPlanSet reset it to
        // null, and the plan id to 0, if the request fails.
        plannedMeal.setPlannedDate(date);
        // This string is formatted in the device's time zone, and only its first 10 characters
        // (yyyy-MM-dd) go to analytics.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.getDefault());
        String test = sdf1.format(date);

        // The request date is formatted in UTC with a literal 'Z'. For example, a local 01:00 in a
        // UTC+3 zone is sent as 22:00Z on the previous day.
        TimeZone tz = TimeZone.getTimeZone("UTC");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.getDefault());
        sdf.setTimeZone(tz);
        String nowAsISO = sdf.format(date);

        SetMealPlanRequest request = new SetMealPlanRequest();
        request.setDate_planned(nowAsISO);
        request.setNum_servings(plannedMeal.getMeal().getNumServings());
        request.setMeal_uri(plannedMeal.getMeal().getUri());

        // The progress and idling count are lowered in onPlanSet, onSetPlanError or
        // onDeletePlanBeforeSetError.
        showProgress();
        EspressoIdlingResource.increment();
        // A meal that already has a plan has that plan deleted first, and the new one is set only
        // after the delete succeeds. A meal without a plan is set directly.
        if (plannedMeal.getPlanId() > 0) {
            try {
                JSONObject params = new JSONObject();
                params.put("action", "change");
                params.put("date", test.substring(0, 10));
                params.put("uri", plannedMeal.getMeal().getUri());
                AnalyticsUtil.trackEvent("planningMealItemEdit", params);
            } catch (Exception e) {
                logger.warn("error persisting mixpanel/braze event " + e.getMessage());
            }
            innitApi.deletePlan(prefs.getAuthToken(), plannedMeal.getPlanId())
                    .subscribe((deleteMealPlanResponse) -> {
                        setPlanAfterDelete(plannedMeal, request, deleteMealPlanResponse);
                    }, (error) -> {
                        onDeletePlanBeforeSetError(plannedMeal, error);
                    });
        } else {
            try {
                JSONObject params = new JSONObject();
                params.put("action", "add");
                params.put("date", test.substring(0, 10));
                params.put("uri", plannedMeal.getMeal().getUri());
                AnalyticsUtil.trackEvent("planningMealItemEdit", params);
            } catch (Exception e) {
                logger.warn("error persisting mixpanel/braze event " + e.getMessage());
            }
            setPlan(plannedMeal, request);
        }
    }

    private void getFromNetwork(List<Long> plannedMeals) {
        getFromNetwork(plannedMeals, false);
    }

    /**
     * Handles three cases. A null list fetches the full shopping list. A non-empty list fetches
     * shopping for those meal ids only. An empty list clears the ingredients and ends the load
     * without any request.
     */
    private void getFromNetwork(List<Long> plannedMeals, boolean shouldForceDisplay) {
        Observable<ShoppingResponse> shopping;
        if (plannedMeals != null && plannedMeals.size() > 0) {
            shopping = innitApi.getShoppingByMeal(prefs.getAuthToken(), plannedMeals);
        } else if (plannedMeals != null) {
            hideProgress();
            EspressoIdlingResource.decrement();
            ((PlanIngredientsFragment) pagerAdapter.getFragment(POSITION_INGREDIENTS)).setIngredients(new ArrayList<>());
            return;
        } else {
            shopping = innitApi.getShopping(prefs.getAuthToken());
        }

        // Plans and purchases are always fetched in full, whichever shopping request was chosen.
        Observable<MealPlanResponse> plans = innitApi.getPlans(prefs.getAuthToken(), startDate, endDate);
        Observable<PurchasedItemsResponse> purchased = innitApi.getPurchasedItems(prefs.getAuthToken());

        // Each source turns its error into a null item after showing a network error, so zip still
        // emits exactly once. combineFetchedData treats any null as a failed load, and the empty
        // subscribe only starts the requests.
        Observable.zip(shopping.onErrorReturn(error -> onShoppingFetchError(error)),
                plans.onErrorReturn(error -> onPlansFetchError(error)),
                purchased.onErrorReturn(error -> onPurchasedItemsFetchError(error)),
                (s, p, pu) -> combineFetchedData(shouldForceDisplay, s, p, pu))
                .subscribe();
    }

    /**
     * Builds one PlannedMeal per shopped meal and attaches plans to them. It then either redraws
     * everything or refreshes only the ingredients. The Void return exists only because zip needs
     * a combiner result.
     */
    private Void combineFetchedData(boolean shouldForceDisplay, ShoppingResponse s, MealPlanResponse p, PurchasedItemsResponse pu){
        if (s != null && p != null && pu != null) {
            List<PlannedMeal> plannedMeals = new ArrayList<>();
            //Parse the shopping data
            for (ShoppedMeal shoppedMeal : s.getMeals()) {
                PlannedMeal plannedMeal = new PlannedMeal(shoppedMeal);
                plannedMeal.setShoppingListId(shoppedMeal.getId());
                plannedMeals.add(plannedMeal);
            }

            //Parse the plan data
            //Find associated meal in plannedMeals if it exists and set the plan ID
            for (MealPlan mealPlan : p.meal_plans) {
                for (PlannedMeal meal : plannedMeals) {
                    //if the meal URI is the same AND the meal plan hasn't already been added
                    if (mealPlan.meal_uri.equalsIgnoreCase(meal.getMeal().getUri()) && meal.getPlannedDate() == null) {
                        meal.setPlanId(mealPlan.id);
                        meal.setPlannedDate(mealPlan.date_planned);
                        break;
                    }
                }
            }

            // The full redraw runs on the first load (empty adapter) or when forced; otherwise
            // only the ingredients are refreshed and the current plates are kept.
            if (mealAdapter.getItemCount() == 0 || shouldForceDisplay) {
                if (getActivity() != null) {
                    // A forced reload while the ingredients tab is showing resets the header
                    // button to "Edit" and empties the adapter.
                    if (shouldForceDisplay && viewPager.getCurrentItem() == POSITION_INGREDIENTS) {
                        currentHeader.getLeftTextButton().setText(getString(R.string.edit));
                        currentHeader.getLeftTextButton().setTextColor(ContextCompat.getColor(getActivity(), R.color.orange));
                        currentHeader.setLeftTextButtonBackground(null);
                        mealAdapter.clearMeals();
                    }

                    if (getActivity() != null) {
                        // Display moves to the main thread and then to a post on the plate view,
                        // so it runs on the UI thread after the view's pending work.
                        getActivity().runOnUiThread(() -> {
                            postDisplayLoadedPlan(plannedMeals, s, pu);
                        });
                    }
                }
            } else {
                fillIngredients(s, pu);
                hideProgress();
                EspressoIdlingResource.decrement();
            }

            // Plates may slide only when the loaded shopping list has items; a selectMeal call
            // cleared this flag before the fetch.
            canAnimatePlates = s.getItems().size() != 0;
        } else {
            // At least one fetch failed and its error handler has already shown an error, so the
            // load just ends.
            hideProgress();
            EspressoIdlingResource.decrement();
        }
        return null;
    }

    private void postDisplayLoadedPlan(List<PlannedMeal> plannedMeals, ShoppingResponse s, PurchasedItemsResponse pu){
        plateRecyclerView.post(() -> {
            displayLoadedPlan(plannedMeals, s,pu);
        });
    }

    /**
     * Clears and refills the plates and ends any pending date assignment. It then applies
     * ingredients with their purchase marks, ends the load, and reveals the strip and pager.
     */
    private void displayLoadedPlan(List<PlannedMeal> plannedMeals, ShoppingResponse s, PurchasedItemsResponse pu){
        plateRecyclerView.setVisibility(View.VISIBLE);
        mealAdapter.clearMeals();

        fillMeals(plannedMeals);
        mealAdapter.stopAssignDate();

        fillIngredients(s, pu);

        hideProgress();
        EspressoIdlingResource.decrement();
        viewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void shouldRemoveMeal(PlannedMeal plannedMeal, List<PlannedMeal> plannedMeals) {
        // A shopping list id of 0 means there is no server record to delete, so the error is
        // logged and no dialog is shown.
        if (plannedMeal.getShoppingListId() == 0) {
            logger.error("Error removing meal, shopping list id null");
            return;
        }

        // The dialog names the meal as "Name Subtitle" when a subtitle exists.
        ShoppedMeal meal = plannedMeal.getMeal();
        String name = meal.getName();
        String title = meal.getSubtitle();
        if (title != null) {
            name = name.concat(" ").concat(title);
        }

        DialogUtil.removeMealDialog(getActivity(), name,
                (v) -> removeMealConfirmed(plannedMeal, meal, plannedMeals, v), (v) -> { });
    }

    private void removeMealConfirmed(PlannedMeal plannedMeal, ShoppedMeal meal, List<PlannedMeal> plannedMeals, View v) {
        // A fade animator is used for the removal; handleDeleteShoppingError and
        // onShoppingMealDeleted restore ScaleInAnimator afterwards.
        showProgress(true);
        EspressoIdlingResource.increment();
        setupDeleteMealRecyclerAdapter();

        // The plan delete does not wait for a result, and its failure is only logged. The shopping
        // delete below runs either way.
        if (plannedMeal.getPlanId() > 0) {
            innitApi.deletePlan(prefs.getAuthToken(), plannedMeal.getPlanId())
                    .subscribe((planResponse) -> {
                    }, (error) -> {
                        logDeletePlanError(plannedMeal, error);
                    });
        }

        // Unlike the dialog name, the analytics name skips empty subtitles as well as null ones.
        String name = meal.getName();
        if (meal.getSubtitle() != null && !meal.getSubtitle().isEmpty()) {
            name += " " + meal.getSubtitle();
        }

        AnalyticsUtil.trackEvent("shoppingListRemoveMeal", "uri", meal.getUri(), "name", name);

        innitApi.deleteShopping(prefs.getAuthToken(), plannedMeal.getShoppingListId())
                .subscribe((deleteResponse) -> {
                    onShoppingMealDeleted(plannedMeal, plannedMeals, deleteResponse);
                }, (error) -> {
                    handleDeleteShoppingError(error);
                });
    }

    private void onShoppingMealDeleted(PlannedMeal plannedMeal, List<PlannedMeal> plannedMeals, DeleteShopResponse deleteResponse){
        // The meal is removed from the plates and the calendar, and cached home data is cleared
        // because it depends on the plan.
        mealAdapter.removeMeal(plannedMeal);
        ((PlanCalendarFragment) pagerAdapter.getFragment(POSITION_CALENDAR)).removePlannedMeal(plannedMeal);
        prefs.clearHome();

        // The ids of meals still marked selected in the caller's list decide which ingredients are
        // fetched again.
        List<Long> meals = new ArrayList<>();
        for (PlannedMeal mealToGet : plannedMeals) {
            if (mealToGet.isSelected()) {
                meals.add((long) mealToGet.getMeal().getId());
            }
        }

        //Update ingredients
        if (plannedMeals.size() > 0) {
            // Fetches ingredients for the selected ids. An empty id list makes getFromNetwork
            // clear the ingredients and end the load without a request.
            getFromNetwork(meals);
        } else {
            // The caller's list was empty, so the empty state is shown directly and the load ends
            // here.
            hideProgress();
            EspressoIdlingResource.decrement();
            fillMeals(new ArrayList<>());
            mealAdapter.setEditMode(false);
            clearIngredients();
        }

        // ScaleInAnimator returns after 1 s, once the 300 ms fade removal has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupRecyclerAnimator();
            }
        }, 1000);

        // The full shopping list is also fetched and saved to prefs; a failure only shows a
        // network error.
        innitApi.getShopping(prefs.getAuthToken())
                .subscribe((s) -> {
                    saveShopping(s);
                }, (error) -> {
                    onShoppingRefreshError(error);
                });
    }

    private void clearIngredients() {
        ((PlanIngredientsFragment) pagerAdapter.getFragment(POSITION_INGREDIENTS)).clearIngredients();
    }

    @Override
    public void selectMeal(List<PlannedMeal> plannedMealList, String imageUrl) {
        // Plates stay fixed until the fetch below completes and combineFetchedData sets the flag
        // again.
        canAnimatePlates = false;
        AnalyticsUtil.trackEvent("shoppingListSelectMeal", "uri", imageUrl);

        // Ingredients are fetched only for meals marked selected. Selecting none clears the list
        // without a request.
        List<Long> meals = new ArrayList<>();
        for (PlannedMeal meal : plannedMealList) {
            if (meal.isSelected()) {
                meals.add((long) meal.getMeal().getId());
            }
        }

        showProgress(true);
        EspressoIdlingResource.increment();
        getFromNetwork(meals);
    }

    @Override
    protected void onNetworkConnected() {
        super.onNetworkConnected();
        // A stale plan cache left over from the offline period triggers a forced reload once a
        // connection returns.
        if (CacheManager.getInstance(prefs).getDoPlannedMealsNeedUpdate()) {
            showProgress();
            EspressoIdlingResource.increment();
            CacheManager.getInstance(prefs).setPlannedMealsNeedUpdate(false);
            getFromNetwork(null, true);
        }
    }

    @Override
    protected void onNetworkDisconnected() {
        // Any open progress view is hidden and the long-click state is cleared, so the plates can
        // be used again.
        super.onNetworkDisconnected();
        hideProgress();
        isLongClicked = false;
        displayNwError();
    }

    @Override
    public boolean isConnectedToInternet() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null;
    }

    @Override
    public void onMealLongClick(PlannedMeal plannedMeal) {
        // When offline, an error dialog is shown instead of the view-meal dialog.
        if (!isConnectedToInternet()) {
            DialogUtil.okDialog(getActivity(), getString(R.string.error), getString(R.string.App_doesnt_work_offline), (v) -> { });
            return;
        }

        if (!isLongClicked) {
            // The plates stay disabled while the dialog is open. They are re-enabled on cancel,
            // on return to this screen, or by the "error_opening_meal_builder_activity" broadcast.
            plateRecyclerView.setEnabled(false);
            DialogUtil.viewMealDialog(getActivity(), (v) -> onViewMealConfirmed(plannedMeal, v), (v) -> onViewMealCancelled(plannedMeal, v));
        }
    }

    /**
     * Toggles the adapter's edit mode. The button reads "Cancel" while editing and "Edit" in
     * orange otherwise, and the plates are brought fully into view first.
     */
    private void onEditButtonClick(View v) {
        plateRecyclerView.setItemAnimator(null);
        final boolean isEditing = mealAdapter.getEditMode();
        animatePlatesDown();
        if (!isEditing) {
            currentHeader.getLeftTextButton().setText(getResources().getString(R.string.Cancel));
        } else {
            currentHeader.getLeftTextButton().setText(getString(R.string.edit));
            currentHeader.getLeftTextButton().setTextColor(ContextCompat.getColor(getActivity(), R.color.orange));
            currentHeader.setLeftTextButtonBackground(null);
        }
        mealAdapter.toggleEditMode();
        new Handler().postDelayed(() -> { setupRecyclerAnimator();}, 250);
    }

    /**
     * Connectivity is checked again when the user confirms in the dialog.
     */
    private void onViewMealConfirmed(PlannedMeal plannedMeal, View v) {
        if (!isConnectedToInternet()) {
            DialogUtil.okDialog(getActivity(), getString(R.string.error), getString(R.string.App_doesnt_work_offline), (v1) -> { });
            return;
        }
        ((NavigationActivity) getActivity()).setClickableNavigationTabView(false);
        AnalyticsUtil.trackEvent("planningSelectMeal", "action", "view", "uri", plannedMeal.getMeal().getUri());
        isLongClicked = true;
        ((NavigationActivity) getActivity()).openMealBuilder(plannedMeal.getMeal().getUri());
    }

    private void onViewMealCancelled(PlannedMeal plannedMeal, View v) {
        // Cancelling undoes the disabled state at once, since no screen change will do it.
        plateRecyclerView.setEnabled(true);
        ((NavigationActivity) getActivity()).setClickableNavigationTabView(true);
        AnalyticsUtil.trackEvent("planningSelectMeal", "action", "cancel", "uri", plannedMeal.getMeal().getUri());
    }

    /**
     * Fade animation for meal removal, with a 300 ms remove duration.
     */
    private void setupDeleteMealRecyclerAdapter() {
        plateRecyclerView.setItemAnimator(new FadeInAnimator());
        plateRecyclerView.getItemAnimator().setRemoveDuration(300);
    }

    /**
     * The default plate animator. Several paths set it to null and restore it through this method
     * after a delay.
     */
    private void setupRecyclerAnimator(){
        plateRecyclerView.setItemAnimator(new ScaleInAnimator());
        plateRecyclerView.getItemAnimator().setRemoveDuration(300);
    }

    /**
     * Returning null tells combineFetchedData that the shopping fetch failed; the plan and
     * purchase handlers below do the same.
     */
    private ShoppingResponse onShoppingFetchError(Throwable error) {
        displayNwErrorIfNecessary(false);
        return null;
    }

    private MealPlanResponse onPlansFetchError(Throwable error) {
        displayNwErrorIfNecessary(false);
        return null;
    }

    private PurchasedItemsResponse onPurchasedItemsFetchError(Throwable error) {
        displayNwErrorIfNecessary(false);
        return null;
    }

    /**
     * The new purchase id is stored only on a successful response, so a failed add leaves the item
     * without an id.
     */
    private void onPurchaseAdded(InnitItem item, AddPurchasedItemResponse response) {
        if (response != null && response.success) {
            int purchaseId = response.id;
            ((PlanIngredientsFragment) pagerAdapter.getFragment(POSITION_INGREDIENTS)).setIngredientShoppedId(item.getUri(), purchaseId);
        }
    }

    /**
     * The delete response is not read; reaching this point means the delete succeeded.
     */
    private void setPlanAfterDelete(PlannedMeal plannedMeal, SetMealPlanRequest request, Object deleteMealPlanResponse){
        setPlan(plannedMeal, request);
    }

    /**
     * On error the model's date and plan id are reset. In the change path the old plan has already
     * been deleted by then.
     */
    private void setPlan(PlannedMeal plannedMeal, SetMealPlanRequest request) {
        innitApi.setPlan(prefs.getAuthToken(), request).subscribe((response) -> {
            onPlanSet(plannedMeal, response);
        }, (error) -> {
            plannedMeal.setPlannedDate(null);
            plannedMeal.setPlanId(0);
            onSetPlanError(error);
        });
    }
    /**
     * On success, cached home data is cleared and the new plan id is stored. The adapter moves the
     * meal for its date, and the strip scrolls to the index it returns.
     */
    private void onPlanSet(PlannedMeal plannedMeal, SetPlanResponse response) {
        if (response.success) {
            prefs.clearHome();
            plateRecyclerView.setItemAnimator(null);
            plannedMeal.setPlanId(response.id);
            int index = mealAdapter.updatePlannedMealForDate(plannedMeal);

            smoothScroller.setTargetPosition(index);
            plannedMealLinearLayoutManager.startSmoothScroll(smoothScroller);

            new Handler().postDelayed(() -> { setupRecyclerAnimator();}, 250);
        } else {
            // An unsuccessful response is handled like a request error: the model returns to
            // unplanned.
            plannedMeal.setPlannedDate(null);
            plannedMeal.setPlanId(0);
            displayNwErrorIfNecessary();
        }

        // The load raised in assignDateToMeal ends here on both branches.
        hideProgress();
        EspressoIdlingResource.decrement();
    }

    private void onSetPlanError(Throwable error) {
        hideProgress();
        EspressoIdlingResource.decrement();
        displayNwErrorIfNecessary();
    }

    /**
     * The delete failed, so the new plan is never set and the load ends.
     */
    private void onDeletePlanBeforeSetError(PlannedMeal plannedMeal, Throwable error){
        logger.error("Error deleting plan with plan id = " + plannedMeal.getPlanId());
        hideProgress();
        EspressoIdlingResource.decrement();
        displayNwErrorIfNecessary();
    }

    private void logDeletePlanError(PlannedMeal plannedMeal, Throwable error){
        logger.error("Error deleting plan with plan id = " + plannedMeal.getPlanId());
    }

    private void saveShopping(ShoppingResponse shopping){
        prefs.save(shopping);
    }

    private void onShoppingRefreshError(Throwable error){
        displayNwErrorIfNecessary();
    }

    /**
     * The removal did not happen, so the fade animator is replaced and the load ends.
     */
    private void handleDeleteShoppingError(Throwable error){
        hideProgress();
        EspressoIdlingResource.decrement();
        setupRecyclerAnimator();
        displayNwErrorIfNecessary();
    }
}
