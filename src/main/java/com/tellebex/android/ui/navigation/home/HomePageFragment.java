/*
 * Builds and drives the home screen: it fetches the profile, favourites, shopping list and app
 * config, then the home data, and lays out a vertical stack of sections in the order that the
 * saved config lists. Control runs from onCreateView through onAppConfigLoaded and getHome to
 * onHomeLoaded, which calls fillViews only while the shared shouldFillViews flag is set; a
 * non-expired cached home can be drawn first, in which case the network response is only saved.
 * Broadcasts, base-activity messages, pull-to-refresh and lifecycle callbacks set that flag and
 * call getHome again. The same callbacks, together with onHomeScrolled, pause and resume the
 * hero-card video according to the navigation page, view transitions and how far the screen is
 * scrolled. fillViews and the row builders keep a section counter and the premium row's index,
 * which getPremiumMealScrollPosition uses to estimate a scroll offset.
 */
package com.tellebex.android.ui.navigation.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.tellebex.android.R;
import com.tellebex.android.data.DisplayNotificationData;
import com.tellebex.android.data.MealInterface;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.InnitApiUnlogged;
import com.tellebex.android.network.responsedata.AppConfig;
import com.tellebex.android.network.responsedata.Category;
import com.tellebex.android.network.responsedata.EventsList;
import com.tellebex.android.network.responsedata.EventsResponse;
import com.tellebex.android.network.responsedata.GetProfileResponse;
import com.tellebex.android.network.responsedata.HeroCard;
import com.tellebex.android.network.responsedata.HomeResponse;
import com.tellebex.android.network.responsedata.Meal;
import com.tellebex.android.network.responsedata.MealGroup;
import com.tellebex.android.network.responsedata.MealSubgroup;
import com.tellebex.android.network.responsedata.MealWrapper;
import com.tellebex.android.network.responsedata.ShoppingResponse;
import com.tellebex.android.network.responsedata.UserSubscriptionStatus;
import com.tellebex.android.ui.common.activities.WebViewActivity;
import com.tellebex.android.ui.common.adapters.BaseAdapter;
import com.tellebex.android.ui.common.adapters.BindAdapter;
import com.tellebex.android.ui.common.adapters.MealGroupAdapter;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.common.headers.NavigationHeaderView;
import com.tellebex.android.ui.common.viewholders.CommonViewHolders;
import com.tellebex.android.ui.mealbuilder.MealBuilderActivity;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.navigation.OfflineHomeActivity;
import com.tellebex.android.ui.navigation.home.mealslists.MealsListFragment;
import com.tellebex.android.ui.navigation.profile.ProfileSettingsFragment;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.DateUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.FragmentUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.ViewUtil;
import com.rd.PageIndicatorView;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONObject;
import org.slf4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment behind the home tab. The broadcast receiver is registered in onAttach and unregistered
 * in onDetach. The sections inside listView are thrown away and rebuilt on each fillViews, and
 * ButterKnife is bound again afterwards so the bound fields point at the newly inflated section
 * views.
 */
public class HomePageFragment extends BaseFragment {

    /**
     * Inflated layout kept so fillViews can run ButterKnife.bind against it again after adding
     * sections, and so onDestroy can reach its ViewTreeObserver.
     */
    View root;
    public final String TAG = HomePageFragment.class.getSimpleName();
    /**
     * The bound views below are refreshed by the second ButterKnife.bind near the end of
     * fillViews, after each rebuild of the section list.
     */
    @BindView(R.id.header)
    NavigationHeaderView header;
    @BindView(R.id.recommended_empty)
    View recommendedEmpty;
    @BindView(R.id.recommended_view)
    View recommendedView;
    @BindView(R.id.suggested_pa)
    ViewPager suggestedPager;
    @BindView(R.id.suggested_in)
    PageIndicatorView suggestedIndicator;
    @BindView(R.id.planned_meals_list)
    RecyclerView plannedMealsList;
    @BindView(R.id.favorites_meals_list)
    RecyclerView favoritesRecyclerView;
    @BindView(R.id.recent)
    RecyclerView recentlyCookedRecyclerView;
    @BindView(R.id.refresh)
    CustomSwipeToRefresh refresh;
    @BindView(R.id.home_screen_scroll_view)
    HomeScrollView scrollView;
    @BindView(R.id.hero_cards_vp)
    ViewPager heroCardsViewPager;
    /**
     * Root views of the planned, favourites, recently cooked and hero-card sections, assigned in
     * fillViews when the display order names them; the configuration blocks later in fillViews
     * check them for null.
     */
    View planned;
    View favorite;
    View cooked;
    View heroCards;
    @BindView(R.id.list)
    LinearLayout listView;
    @Inject
    InnitPreferences prefs;
    @Inject
    Logger logger;
    @Inject
    InnitApi innitApi;
    @Inject
    InnitApiUnlogged innitApiUnlogged;

    /**
     * Gates rebuilding: onHomeLoaded calls fillViews only while this is true and then clears it.
     * Refresh, the "reload" message, some broadcasts and expiry checks set it; it is cleared after
     * drawing from cache so the later network home is only saved, not redrawn.
     */
    boolean shouldFillViews = true;
    /**
     * Set by the "explore premium" message and cleared by pull-to-refresh and onPause; read by the
     * delayed scroll that addGroup posts, which then scrolls toward the premium row instead of the
     * top.
     */
    boolean shouldScrollToPremiumMeals = false;
    /**
     * Number of sections counted into listView during the current fillViews; reset there to 0 and
     * used as the divisor in getPremiumMealScrollPosition.
     */
    int totalDidplayMealOnScreen = 0;
    /**
     * Zero-based index, among counted sections, of the row whose uri mentions premium, recorded
     * just before the counter is incremented for that row.
     */
    int premiumCoockMealPosition = 0;
    /**
     * Recreated on each fillViews. They hold the groups and subgroups already placed, so addGroup
     * does not attach a group twice and does not repeat a subgroup already drawn from the display
     * order.
     */
    List<MealGroup> dontShowGroupList;
    List<MealSubgroup> dontShowSubgroupList;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Page size for subgroup rows: a row with at least this many meals gets a trailing "view_more"
     * cell, e.g. 10 meals become 11 adapter items with the cell at position 10.
     */
    public static final int SUBGROUP_LIMIT = 10;
    /**
     * Used in two ways: adapters pass it as the position when a meal's favourite state is toggled,
     * and SubgroupOffsetList stores it to mark a subgroup that has no further items.
     */
    private static final int NO_MORE_ITEMS = -1;

    /**
     * True once the hero pager has been scrolled above the visible area; onHomeScrolled resumes
     * the video only on the way back, then clears it.
     */
    private boolean didVideoLayoutScrolledOut = false;
    /**
     * Navigation page index taken from the "page_selected" broadcast; 0 is the home page and -1
     * means the extra was missing. Video is resumed only while it is 0.
     */
    private int currentNavigationPage = 0;
    /**
     * Set by the "view_transitioning" broadcast and cleared in onPause; while true, neither the
     * receiver nor resumeHeroVideoIfVisible resumes hero video.
     */
    private boolean mIsViewTransitioning = false;

    /**
     * Set by updateHome when it starts a reload. onCreateView reads it to jump the hero pager back
     * to its first page, and onCreateView and onPause clear it.
     */
    private boolean isHomeScreenUpdated = false;

    public static final String SCROLL_TO_PREMIUM = "scroll_to_premium";
    private int mCurrentHeroCardPageIndex = -1;

    /**
     * Offset last requested for each subgroup, keyed by the subgroup object that addSubgroup
     * received; a missing entry means nothing was requested yet and NO_MORE_ITEMS means the
     * subgroup ran out.
     */
    HashMap<MealSubgroup, Integer> SubgroupOffsetList = new HashMap<>();

    // Members
    private Handler mHandler;
    /**
     * Kept as one field so onPause can pass removeCallbacks the same instance that onResume
     * posted; a fresh method reference would not match and the pending resume would still run.
     */
    private final Runnable resumeHeroVideoRunnable = this::resumeHeroVideoIfVisible;
    private ViewTreeObserver.OnScrollChangedListener homeScrollListener;
    /**
     * Receives broadcasts for the actions registered in onAttach and maps each to a reload, a
     * scroll or a change in video state.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "num" extra is the navigation page that became current. Home (0) reloads only if
            // the cached data has expired, hides the keyboard and resumes the current card unless
            // a transition is running; any other page pauses the video.
            if (intent.getAction().equals("page_selected")) {
                currentNavigationPage = intent.getIntExtra("num", -1);

                if (currentNavigationPage == 0) {
                    updateHome();

                    ViewUtil.hideKeyboard(getActivity());
                    if (heroCardsAdapter != null && heroCardsViewPager != null && getView() != null && !mIsViewTransitioning) {
                        heroCardsAdapter.resume(heroCardsViewPager.getCurrentItem());
                    }
                } else {
                    if (heroCardsAdapter != null) {
                        heroCardsAdapter.pauseVideo();
                    }
                }
            } else if (intent.getAction().equals("update_home")) {
                updateHome();
            } else if (intent.getAction().equals("profile_updated")) {
                setClickableNavigationTabView(true);
            } else if (intent.getAction().equals("appliance_status_changed") || intent.getAction().equals("recently_cooked")) {
                shouldFillViews = true;
                showProgress();
                getHome();

                ViewUtil.hideKeyboard(getActivity());
            } else if (intent.getAction().equals("home_scroll_top")) {
                // Both the scroll view and the swipe-refresh container are reset, because either
                // can hold an offset.
                scrollView.scrollTo(0, 0);
                refresh.scrollTo(0, 0);
            } else if (intent.getAction().equals("view_transitioning")) {
                mIsViewTransitioning = true;
            }

        }
    };
    private HeroCardsAdapter heroCardsAdapter;
    private int clicks;

    @Override
    protected String getScreenName() {
        // The empty string is what the base class gets as this screen's name.
        return "";
    }

    // Helpers
    private void addGroup(MealGroup group, boolean isHideSubgroup) {
        // Splits the subgroups three ways: detail-view ones that may get their own row, non-icon
        // ones that are dropped from the group when hiding, and a flag for whether any icon
        // subgroup exists.
        List<MealSubgroup> hiddenSubgroups = new ArrayList<>();
        List<MealSubgroup> viewSubgroups = new ArrayList<>();
        boolean isSubgroupAdded = false;
        boolean isIconSubgrupExist = false;

        for (MealSubgroup subgroup : group.getSubgroups()) {
            if (subgroup.isDetailView()) {
                hiddenSubgroups.add(subgroup);
            }

            if (!subgroup.isIconView()) {
                viewSubgroups.add(subgroup);
            }

            if (subgroup.isIconView()) {
                isIconSubgrupExist = true;
            }
        }

        //stay only icon view subgroups in list
        for (MealSubgroup subgroup : viewSubgroups) {
            // Removes the non-icon subgroups from the group's own list while looping over the
            // separate viewSubgroups list, so the list being changed is not the one being
            // iterated. The group object itself is changed, so MealGroupAdapter and the impression
            // logging below see only what remains.
            if (isHideSubgroup)
                group.getSubgroups().remove(subgroup);
        }

        // Inflated whatever happens, so the setup below always has views to work on; it joins
        // listView only if the condition that follows holds.
        final View v = LayoutInflater.from(getActivity()).inflate(R.layout.groups_layout, null);

        // Attached only when the group has an icon subgroup, has not been placed already and still
        // has subgroups. Example: icon subgroup A plus non-icon detail subgroup B with hiding on
        // leaves [A], so this row is added and B is then added as a row of its own.
        if (isIconSubgrupExist && !dontShowGroupList.contains(group) && group.getSubgroups().size() > 0) {
            listView.addView(v);
            dontShowGroupList.add(group);
            totalDidplayMealOnScreen++;
        }

        TextView name = (TextView) v.findViewById(R.id.groups_name);
        RecyclerView subgroupsList = (RecyclerView) v.findViewById(R.id.groups_recycler_view);
        subgroupsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        MealGroupAdapter subgroupsAdapter = new MealGroupAdapter(group, prefs);

        subgroupsAdapter.setListener((item, viewID) -> onGroupSubgroupClicked(group, item, viewID));
        subgroupsList.setAdapter(subgroupsAdapter);

        subgroupsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Positions seen fully since the last time scrolling settled; the set removes repeats,
            // so each card is logged once per settle.
            Set<Integer> viewedCategories = new HashSet<Integer>();
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!viewedCategories.isEmpty()) {
                        for (Integer position : viewedCategories) {
                            // Positions index the group's subgroup list after any removal above,
                            // the same list the adapter was built from.
                            AnalyticsUtil.trackEvent("viewImpression",
                                    "category", group.getName(),
                                    "name", group.getSubgroups().get(position).getName(),
                                    "uri", group.getSubgroups().get(position).getUri(),
                                    "source", "Home");
                        }
                        viewedCategories.clear();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) subgroupsList.getLayoutManager();

                // Both methods return RecyclerView.NO_POSITION (-1) when no item is fully visible;
                // the range check skips such values and any position past the subgroup list.
                int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int countCount = group.getSubgroups().size();

                for (int i = firstPosition; i <= lastPosition; i++) {
                    if (i < 0 || i >= countCount) {
                        continue;
                    }
                    viewedCategories.add(i);
                }
            }
        });
        name.setText(group.getName());


        // With hiding on, every detail subgroup not already drawn from the display order gets its
        // own row right after the group row; if none was added, the group row is taken out of
        // listView again.
        if (isHideSubgroup) {
            for (final MealSubgroup subgroup : hiddenSubgroups) {
                if (!dontShowSubgroupList.contains(subgroup)) {
                    addSubgroup(subgroup);
                    isSubgroupAdded = true;
                }
            }

            if (!isSubgroupAdded) listView.removeView(v);
        }

        // Posted 25 ms later instead of run at once, because getPremiumMealScrollPosition reads
        // the scroll content height, which includes the rows just added only after they are laid
        // out. Each addGroup call posts its own scroll, so the last one posted runs last.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shouldScrollToPremiumMeals) {
                    scrollView.smoothScrollTo(0, getPremiumMealScrollPosition());
                } else {
                    refresh.scrollTo(0, 0);
                    scrollView.scrollTo(0, 0);
                }
            }
        }, 25);
    }

    /**
     * Adds one horizontal row of meal cards for a subgroup, counts it as a section and wires
     * impression logging, item clicks and the optional "view_more" cell.
     */
    private void addSubgroup(final MealSubgroup subgroup) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.subgroups_layout, null);

        TextView name = (TextView) v.findViewById(R.id.groups_name);
        RecyclerView subgroupsList = (RecyclerView) v.findViewById(R.id.groups_recycler_view);

        // add premium meal group with different layout
        // A row built here from a name and meals (Recommended) has no uri.
        String uri = subgroup.getUri() == null ? "" : subgroup.getUri();
        // Rows whose uri contains "premium" use a separate layout, whose list and title have their
        // own view ids, so both lookups are made again on the new view.
        if (uri.contains("premium")) {
            v = LayoutInflater.from(getActivity()).inflate(R.layout.premium_meals_layout, null);

            subgroupsList = (RecyclerView) v.findViewById(R.id.premium_meals_recycler_view);
            name = (TextView) v.findViewById(R.id.premium_meal_group_name);
        }

        listView.addView(v);

        // The premium index is taken before the counter goes up. Example: hero cards counted (1),
        // a favourites section counted (2), then this premium row records index 2 and the counter
        // becomes 3.
        if (uri.toLowerCase().contains("premium")) {
            premiumCoockMealPosition = totalDidplayMealOnScreen;
        }

        totalDidplayMealOnScreen++;

        subgroupsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // The binders map each item class to a view holder and layout: Meal items become vertical
        // cards and the String "view_more" becomes the view-more cell.
        BindAdapter subgroupsAdapter = new BindAdapter(prefs, innitApi) {
            @Override
            public ArrayList<Binder> map(ArrayList<Binder> binders) {
                binders.add(new Binder(Meal.class, CommonViewHolders.VerticalMealViewHolder.class, R.layout.adapter_meal_card_date_tag_peek));
                binders.add(new Binder(String.class, CommonViewHolders.ViewMoreHolder.class, R.layout.adapter_view_more));
                return binders;
            }
        };

        subgroupsAdapter.setList(subgroup.getMealOverviews());
        // Example: 10 meals, which reaches SUBGROUP_LIMIT, gets the extra cell; 9 meals do not.
        if (subgroup.getMealOverviews().size() >= SUBGROUP_LIMIT)
            subgroupsAdapter.add("view_more");

        subgroupsAdapter.setListener((item, position) -> onSubgroupItemClicked(subgroup, subgroupsAdapter, item, position));
        subgroupsList.setAdapter(subgroupsAdapter);

        subgroupsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            Set<Integer> viewedSubgroup = new HashSet<Integer>();
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!viewedSubgroup.isEmpty()) {
                        for (Integer position : viewedSubgroup) {
                            // Positions are capped at the meal count in onScrolled, so the
                            // view-more cell is never logged. The name is the meal name, followed
                            // by a space and the subtitle when a subtitle exists.
                            String isNullSubtitle = subgroup.getMealOverviews().get(position).getSubtitle() == null
                                    ? subgroup.getMealOverviews().get(position).getName()
                                    : subgroup.getMealOverviews().get(position).getName() + " " + subgroup.getMealOverviews().get(position).getSubtitle();

                            AnalyticsUtil.trackEvent("viewImpression",
                                    "category", subgroup.getName(),
                                    "name", isNullSubtitle,
                                    "uri", subgroup.getMealOverviews().get(position).getUri(),
                                    "source", "Home");
                        }
                        viewedSubgroup.clear();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Follows the same visible-range pattern as the group rows in addGroup.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int countCount = subgroup.getMealOverviews().size();

                for (int i = firstPosition; i <= lastPosition; i++) {
                    if (i < 0 || i >= countCount) {
                        continue;
                    }
                    viewedSubgroup.add(i);
                }
            }
        });
        name.setText(subgroup.getName());
    }

    /**
     * Wraps plain meal wrappers into a subgroup that has a name and meals but no uri; fillViews
     * uses it for the Recommended row when hero cards are present.
     */
    private void addSubgroup(String name, List<MealWrapper> list) {
        List<Meal> subgroupMeals = MealWrapper.convertToMeal(list);
        addSubgroup(new MealSubgroup(name, subgroupMeals));
    }

    private void scrollHeroCardsToStart() {
        // Jumps to page 0 without the smooth-scroll animation and moves the indicator to match.
        heroCardsViewPager.setCurrentItem(0, false);
        suggestedIndicator.setSelected(0);
    }

    private void onNotificationDataClicked(DisplayNotificationData data) {
        // Takes the Integer stored under Integer.class in the notification data and passes it to
        // notificationClick, where 0 opens favourites.
        notificationClick(data.getData().get(Integer.class));
    }

    private void resumeHeroCardsFirstPage() {
        // Posted onto the hero pager before fillViews sets its adapter, but it runs later on the
        // main looper, by which time heroCardsAdapter has been assigned.
        heroCardsAdapter.resume(0);
    }

    private void onRecommendedClicked(List<MealWrapper> recommendedMeals, Integer newMealPosition) {
    	// Stops a second quick tap from opening the meal builder twice.
    	if (restrictDoubleTap()) {
    	    return;
        }
        String name = recommendedMeals.get(newMealPosition).getName();
        String subtitle = recommendedMeals.get(newMealPosition).getSubtitle();
        // With no subtitle the logged name ends in a space, e.g. name "Soup" and subtitle null log
        // "Soup ".
        AnalyticsUtil.trackEvent("mealsRecommendationCollection",
                "action", "selection",
                "name", name + " " + (subtitle == null ? "" : subtitle),
                "uri", recommendedMeals.get(newMealPosition).getUri());
        mealBuilder(recommendedMeals, newMealPosition, getString(R.string.Recommended));
    }

    /**
     * Opens MealBuilderActivity with the meals wrapped in a Category under headerTitle, the index
     * to start at and a "fromHome" marker, then hides the progress shown by paths such as the hero
     * MEAL card.
     */
    private void mealBuilder(List<? extends MealInterface> mealToList, Integer mealPosition, String headerTitle) {
        Intent i = new Intent(getActivity(), MealBuilderActivity.class);
        i.putExtra("category", new Category(headerTitle, mealToList));
        i.putExtra("num", mealPosition);
        i.putExtra("fromHome", true);
        // Started through the host activity with request code 1, the code this fragment's
        // onActivityResult checks for.
        getActivity().startActivityForResult(i, 1);
        hideProgress();
    }

    /**
     * Logs the card, then acts on its type: WEBLINK opens a web view, MEAL fetches the meal before
     * opening the builder, CATEGORY opens a meals list by uri. Any other type is logged only.
     */
    private void onHeroCardClicked(HomeResponse home, Integer pos) {
        HeroCard card = home.getHeroCards().get(pos);
        AnalyticsUtil.trackEvent("marketingCard", "title", card.getTitle(), "subtitle", card.getSubtitle(), "cardType", card.getCardType());

        switch (card.getCardType()) {
            case "WEBLINK":
                if (getActivity() != null) {
                    Intent webIntent = new Intent(getActivity(), WebViewActivity.class);
                    webIntent.putExtra("url", card.getUrl());
                    webIntent.putExtra("name", card.getTitle());
                    webIntent.putExtra("image", card.getImage());
                    webIntent.putExtra("display_meal_footer", "FOOTER_TYPE_MARKETING_CARD");
                    startActivity(webIntent);
                }

                break;
            case "MEAL":
                showProgress();
                // Progress stays visible until onHeroMealLoaded reaches mealBuilder, which hides
                // it, or onHeroMealError hides it.
                innitApi.getMeal(prefs.getAuthToken(), card.getUri(), prefs.getMealServingSize(card.getUri()))
                        .subscribe(this::onHeroMealLoaded, this::onHeroMealError);
                break;
            case "CATEGORY":
                Bundle bundle = new Bundle();
                // The meals list starts empty; the category is passed with its title and uri.
                bundle.putSerializable("meals_list", new Category(card.getTitle(), card.getUri(), new ArrayList<>()));
                bundle.putString("meals_list_type", "group_list");
                FragmentUtil.replaceFragment(getFragmentManager(), MealsListFragment.class, "meals_list", bundle);
                break;
        }
    }

    @Override
    protected void onMessage(String message, Object data) {
        if (data.toString().equals("reload")) {
            shouldFillViews = true;
            getHome();
        }

        if (data.toString().equals("favorites_change")) {
            updateHome();
        }

        if (data.toString().equals("explore premium")) {
            shouldScrollToPremiumMeals = true;
        }

        if (data.toString().equals("hide_notification")) removeNotification();
    }

    private void onPlannedMealClicked(HomeResponse home, Object item, int viewId) {
        // viewId can mean two things: NO_MORE_ITEMS with a meal item is a favourite toggle, and
        // otherwise it is an index into the shopping-list meals. Items that are neither fall
        // through to "view more".
        if (item instanceof MealInterface && viewId == NO_MORE_ITEMS) {
            notifyFavouriteChange((MealInterface) item);
            getBaseActivity().sendMessage("favorites_change");
        } else if (item instanceof MealWrapper) {

            // The meal is read again by index from the same list that PlannedHomeAdapter was
            // given, not taken from the clicked item.
            MealWrapper meal = home.getShoppingListMeals().get(viewId);

            // Premium meals open the premium dialog unless the user is premium.
            if (meal.isPremium() && !prefs.isPremium()) {
                ((NavigationActivity) getActivity()).showPremiumDialog(meal, "Locked Meal", false);
            } else {
                String name = meal.getSubtitle() != null
                        ? meal.getName().concat(" ").concat(meal.getSubtitle())
                        : meal.getName();

                AnalyticsUtil.trackEvent("mealsPlannedCollection",
                        "action", "selection",
                        "name", name,
                        "uri", meal.getUri());
                // A one-element list, so the builder opens on index 0 showing only this meal.
                mealBuilder(new ArrayList<MealWrapper>() {
                    {
                        add(meal);
                    }
                }, 0, getString(R.string.My_Planned_Meals));
            }
        } else {
            AnalyticsUtil.trackEvent("mealsPlannedCollection", "action", "viewMore");
            ((NavigationActivity) getActivity()).viewPlanned();
        }
    }

    private void onFavoriteMealClicked(HomeResponse home, Object item, int viewId) {
        // Only a MealWrapper with NO_MORE_ITEMS counts as a favourite toggle; any other item that
        // is not a MealWrapper is the "view_more" cell and opens the favourites screen.
        if (viewId == NO_MORE_ITEMS && item instanceof MealWrapper) {
            notifyFavouriteChange((MealInterface) item);
            getBaseActivity().sendMessage("favorites_change");
        } else {
            if (item instanceof MealWrapper) {
                MealWrapper meal = home.getFavoriteMeals().get(viewId);

                if (meal.isPremium() && !prefs.isPremium()) {
                    ((NavigationActivity) getActivity()).showPremiumDialog(meal, "Locked Meal", false);
                } else {
                    String name = meal.getSubtitle() != null
                            ? meal.getName().concat(" ").concat(meal.getSubtitle())
                            : meal.getName();

                    AnalyticsUtil.trackEvent("mealsFavoritesCollection",
                            "action", "selection",
                            "name", name,
                            "uri", meal.getUri());
                    mealBuilder(new ArrayList<MealWrapper>() {
                        {
                            add(meal);
                        }
                    }, 0, getString(R.string.favorites_header));
                }
            } else {
                ((NavigationActivity) getActivity()).favorites();
            }
        }
    }

    private void onCookedMealClicked(MealRecentlyCookedAdapter adapter, HomeResponse home, Object item, int viewId) {
        // A favourite toggle returns early, so the index logic below never sees NO_MORE_ITEMS.
        if (item instanceof MealInterface && viewId == NO_MORE_ITEMS) {
            notifyFavouriteChange((MealInterface) item);
            getBaseActivity().sendMessage("favorites_change");
            return;
        }

        int itemCount = adapter.getItemCount();
        // From 11 items on, the last adapter item is treated as the view-more cell. Example: 11
        // items give listSize 10, so viewId 10 opens the list; 7 items keep all 7 as meals.
        int listSize = itemCount >= 11 ? itemCount - 1 : itemCount;
        if (viewId < listSize) {
            MealWrapper meal =  home.getCookedMeals().get(viewId);

            if (meal.isPremium() && !prefs.isPremium()) {
                ((NavigationActivity) getActivity()).showPremiumDialog(meal, "Locked Meal", false);
            } else {
                String name = meal.getSubtitle() != null
                        ? meal.getName().concat(" ").concat(meal.getSubtitle())
                        : meal.getName();

                AnalyticsUtil.trackEvent("mealsCookedCollection",
                        "action", "selection",
                        "name", name,
                        "uri", meal.getUri());
                mealBuilder(new ArrayList<MealWrapper>() {
                    {
                        add(meal);
                    }
                }, 0, getString(R.string.Recently_cooked_));
            }
        } else {
            AnalyticsUtil.trackEvent("mealsCookedCollection", "action", "viewMore");
            Bundle b = new Bundle();
            b.putString("meals_list_type", "recently_cooked");
            // Opens the full recently-cooked list in place of this fragment.
            FragmentUtil.replaceFragment(getFragmentManager(), MealsListFragment.class, "recent_fragment", b);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection comes first because prefs and the API clients are used further down.
        AndroidInjection.inject(this);

        final RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment_home_page, null);
        // First binding of the views; fillViews binds again once it has rebuilt the sections.
        ButterKnife.bind(this, view);

        setupProgress(view);

        Bundle args = getArguments();

        header.setType("home_screen");
        header.setup(this);

        // six quick taps on the header image open the offline home screen
        header.headerImage.setOnClickListener(new View.OnClickListener() {
            long clickTime;

            @Override
            public void onClick(View view) {
                // A tap counts when it is the first one or comes less than 600 ms after the
                // previous tap. The sixth counted tap opens the offline home screen and resets the
                // count; a slower tap starts again at 1. Example: taps at 0, 300, 500, 900, 1200
                // and 1500 ms open it.
                if (clicks == 0 || System.currentTimeMillis() - clickTime < 600) {
                    clicks++;

                    if (clicks == 6) {
                        startActivity(new Intent(getActivity(), OfflineHomeActivity.class).putExtra("offline_mode", true));
                        clicks = 0;
                    }
                } else {
                    clicks = 1;
                }

                clickTime = System.currentTimeMillis();
            }
        });

        // The spinner stays up and the navigation tabs stay disabled until fillViews, a load error
        // or a "profile_updated" broadcast turns the tabs back on.
        showProgress();
        setClickableNavigationTabView(false);

        root = view;
        mHandler = new Handler();

        final HomeResponse homeCached;
        // All loading and scroll setup happens only when a profile is saved; otherwise the view is
        // returned as it is.
        if (prefs.getProfile() != null) {

            // These three requests run on their own; their results are only saved to prefs or used
            // for analytics, and failures go to the network-error handler.
            innitApiUnlogged.getProfile(prefs.getAuthToken(), prefs.getProfile()
                    .getProfileID()).subscribe(this::onProfileLoaded, this::onProfileError);
            innitApi.getFavorites(prefs.getAuthToken()).subscribe(this::onFavoritesLoaded, this::onFavoritesError);
            innitApi.getShopping(prefs.getAuthToken()).subscribe(this::onShoppingLoaded, this::onShoppingError);

            HomeResponse cachedHome = prefs.getHome();
            // When prefs.updated() is true the cached home is ignored and the screen waits for the
            // network.
            homeCached = prefs.updated() ? null : cachedHome;

            // Draws at once from a non-expired cache when the config has a display order, then
            // clears shouldFillViews, so the home that getHome fetches later is saved without a
            // rebuild.
            if (homeCached != null && !homeCached.expired() && prefs.getAppConfig().getHomeScreenDisplayOrder() != null) {
                fillViews(homeCached);

                // A reload started by updateHome before this view was created sends the hero pager
                // back to its first page.
                if (isHomeScreenUpdated && heroCardsViewPager != null) {
                    mHandler.postDelayed(this::scrollHeroCardsToStart, 0);
                }

                shouldFillViews = false;
            }

            // The config is observed on the main thread, and its success handler calls getHome, so
            // the home request starts only after the config has been saved.
            innitApi.getAppConfig(prefs.getAuthToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onAppConfigLoaded, this::onAppConfigError);


            refresh.setColorSchemeColors(getResources().getColor(R.color.app_green));

            // Pull-to-refresh forces a full rebuild and drops any pending scroll to the premium
            // row.
            refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    shouldFillViews = true;
                    shouldScrollToPremiumMeals = false;
                    getHome();
                }
            });

            // The listener is kept in a field so onDestroyView can remove the same instance from
            // the observer.
            refresh.setHomeScrollView(scrollView);
            homeScrollListener = this::onHomeScrolled;
            scrollView.getViewTreeObserver().addOnScrollChangedListener(homeScrollListener);

            isHomeScreenUpdated = false;
        }

        return view;
    }

    /**
     * Clears the old screen and builds a new one. Steps in order: release the previous hero
     * adapter, reset the tracking lists and the counter, add hero cards, add the sections named by
     * the display order, bind again, fill each fixed section, append the remaining meal groups,
     * then hide progress.
     */
    private void fillViews(HomeResponse home) {
        if (heroCardsAdapter != null) {
            heroCardsAdapter.destroy();
            heroCardsAdapter = null;
        }
        dontShowSubgroupList = new ArrayList<>();
        dontShowGroupList = new ArrayList<>();
        listView.removeAllViews();
        totalDidplayMealOnScreen = 0;
        List<String> displayList = prefs.getAppConfig().getHomeScreenDisplayOrder();
        if (home.getHeroCards() != null && home.getHeroCards().size() > 0) {
            heroCards = LayoutInflater.from(getActivity()).inflate(R.layout.hero_cards_layout, null);
            listView.addView(heroCards);
            totalDidplayMealOnScreen++;

            // Hero height is the screen width divided by 1.5, e.g. 1080 px wide gives 720 px; the
            // same value goes to scrollView.setHideView.
            int cardsVpCalculatedHeight = (int) (DisplayUtil.getScreenWidth() / 1.5f);
            scrollView.setHideView(heroCards, cardsVpCalculatedHeight);
            heroCards.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, cardsVpCalculatedHeight));
        }

        for (String category : displayList) {
            int groupPosition;
            // Turns configured names into internal switch codes; for example "favorite_meals"
            // becomes 0, which inflates the favourites layout below.
            switch (category) {
                case "recommended_meals":
                    groupPosition = 3;
                    break;
                case "planned_meals":
                    groupPosition = 2;
                    break;
                case "favorite_meals":
                    groupPosition = 0;
                    break;
                case "cooked_meals":
                    groupPosition = 1;
                    break;
                default:
                    groupPosition = -1;
                    break;
            }

            switch (groupPosition) {
                case 0:
                    favorite = LayoutInflater.from(getActivity()).inflate(R.layout.my_favorites_layout, null);
                    listView.addView(favorite);
                    break;
                case 1:
                    cooked = LayoutInflater.from(getActivity()).inflate(R.layout.recently_cooked_layout, null);
                    listView.addView(cooked);
                    break;
                case 2:
                    planned = LayoutInflater.from(getActivity()).inflate(R.layout.planned_meals_layout, null);
                    listView.addView(planned);
                    break;
                case 3:
                    // Without hero cards, Recommended uses its own pager layout; with hero cards
                    // it becomes an ordinary subgroup row built from the recommended meals.
                    if (home.getHeroCards() == null || home.getHeroCards().size() == 0) {
                        View v = LayoutInflater.from(getActivity()).inflate(R.layout.recommended_layout, null);
                        listView.addView(v);
                    } else {
                        addSubgroup(getString(R.string.Recommended), home.getRecommendedMeals());
                    }
                    break;
                default:
                    // Entries that contain "http" are uris: those mentioning mealsubgroup add a
                    // subgroup row and those mentioning mealgroup add a group row. Other unknown
                    // names add nothing.
                    if (category.contains("http")) {
                        if (category.toLowerCase().contains("mealsubgroup")) {
                            MealSubgroup subgroup = home.getSubgroup(category);
                            if (subgroup != null && subgroup.getMealOverviews() != null && subgroup.getMealOverviews().size() > 0) {
                                // Recorded before the row is added, so the meal-group loop at the
                                // end of fillViews does not repeat this subgroup.
                                dontShowSubgroupList.add(subgroup);

                                if (category.toLowerCase().contains("premium")) {
                                    premiumCoockMealPosition = totalDidplayMealOnScreen;
                                }
                                addSubgroup(subgroup);
                            }
                        }

                        if (category.toLowerCase().contains("mealgroup")) {
                            MealGroup group = home.getGroup(category);
                            if (group != null && group.getSubgroups() != null && group.getSubgroups().size() > 0) {
                                addGroup(group, false);
                            }
                        }
                    }
                    // Skips the shared counter step below, because addSubgroup and addGroup count
                    // the rows they add themselves.
                    continue;
            }

            totalDidplayMealOnScreen++;
        }

        //bind dynamic views
        ButterKnife.bind(this, root);


        // The recommended pager is set up only when its placeholder view was found by the last
        // binding.
        if (recommendedEmpty != null) {


            // With no recommendations only the placeholder is shown; no pager adapter is set.
            if (home.getRecommendedMeals().size() == 0) {
                recommendedEmpty.setVisibility(View.VISIBLE);
            } else {
                // Without hero cards, the recommended view takes the hero height and becomes the
                // view handed to setHideView.
                if (heroCards == null) {
                    int cardsVpCalculatedHeight = (int) (DisplayUtil.getScreenWidth() / 1.5f);
                    scrollView.setHideView(recommendedView, cardsVpCalculatedHeight);
                    recommendedView.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, cardsVpCalculatedHeight));
                }

                List<MealWrapper> recommendedMeals = home.getRecommendedMeals();
                getActivity().sendBroadcast(new Intent("recommendation_updated"));

                // The first meal is logged and marked seen here because the pager does not call
                // onPageSelected for the page it starts on.
                MealWrapper showMeal = recommendedMeals.get(0);

                AnalyticsUtil.trackEvent("viewImpression",
                        "category", "Recommended",
                        "name", showMeal.getSubtitle() == null
                                ? showMeal.getName()
                                : showMeal.getName() + " " + showMeal.getSubtitle(),
                        "uri", showMeal.getUri(),
                        "source","Home");

                suggestedPager.setAdapter(new SuggestedPagerAdapter(recommendedMeals).setListener(pos -> onRecommendedClicked(recommendedMeals, pos)));
                suggestedPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        if (recommendedMeals.size() > 0) {
                            // Seen meals gather in prefs until getHome posts them as events.
                            prefs.addSeenMeal(recommendedMeals.get(position).getUri());

                            String isNullSubtitle = recommendedMeals.get(position).getSubtitle() == null
                                    ? recommendedMeals.get(position).getName()
                                    : recommendedMeals.get(position).getName() + " " + recommendedMeals.get(position).getSubtitle();

                            AnalyticsUtil.trackEvent("viewImpression",
                                    "category", "Recommended",
                                    "name", isNullSubtitle,
                                    "uri", recommendedMeals.get(position).getUri(),
                                    "source","Home");
                        }
                    }
                });
                prefs.addSeenMeal(recommendedMeals.get(0).getUri());
            }
            // A single page leaves the indicator invisible but still taking up its space.
            suggestedIndicator.setViewPager(suggestedPager);

            if (home.getRecommendedMeals().size() == 1) {
                suggestedIndicator.setVisibility(View.INVISIBLE);
            }
        }

        if (heroCardsViewPager != null && home.getHeroCards() != null) {
            // The offscreen limit equals the card count, so every card page stays created; e.g. 4
            // cards give a limit of 4.
            heroCardsViewPager.setOffscreenPageLimit(home.getHeroCards().size());
            heroCardsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int newHeroCardPageIndex) {
                    // Switching pages resumes the video of the newly selected card.
                    heroCardsAdapter.resume(newHeroCardPageIndex);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            heroCardsViewPager.post(this::resumeHeroCardsFirstPage);

            // The field is assigned inside the setAdapter call; the click listener passes the page
            // index to onHeroCardClicked.
            heroCardsViewPager.setAdapter(heroCardsAdapter = new HeroCardsAdapter(getActivity(), home.getHeroCards()).setListener(pos -> onHeroCardClicked(home, pos)));

            // When hero cards are present the shared indicator is attached to the hero pager
            // instead of the recommended pager, since this call comes later.
            suggestedIndicator.setViewPager(heroCardsViewPager);

            if (home.getHeroCards().size() == 1) {
                suggestedIndicator.setVisibility(View.INVISIBLE);
            }
        }

        if (planned == null) {
            // Planned meals are not in the configured display order.
        } else if (home.getShoppingListMeals().size() == 0) {
            // An empty planned list hides the section with GONE, so it takes up no space.
            planned.setVisibility(View.GONE);
        } else {
            planned.setVisibility(View.VISIBLE);
            plannedMealsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            // Same impression pattern as the subgroup rows: collect fully visible positions while
            // scrolling, log them once scrolling settles, then clear.
            plannedMealsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                Set<Integer> viewPlannedMeals = new HashSet<Integer>();
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!viewPlannedMeals.isEmpty()) {
                            for (Integer position : viewPlannedMeals) {
                                String isNullSubtitle = home.getShoppingListMeals().get(position).getSubtitle() == null
                                        ? home.getShoppingListMeals().get(position).getName()
                                        : home.getShoppingListMeals().get(position).getName() + " " + home.getShoppingListMeals().get(position).getSubtitle();

                                AnalyticsUtil.trackEvent("viewImpression",
                                        "category", "My Planned Meals",
                                        "name", isNullSubtitle,
                                        "uri", home.getShoppingListMeals().get(position).getUri(),
                                        "source", "Home");
                            }
                            viewPlannedMeals.clear();
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int countCount = home.getShoppingListMeals().size();

                    for (int i = firstPosition; i <= lastPosition; i++) {
                        if (i < 0 || i >= countCount) {
                            continue;
                        }
                        viewPlannedMeals.add(i);
                    }
                }
            });
            // The adapter gets both the shopping-list meals and the planned meals, plus the
            // localized month/day format string.
            plannedMealsList.setAdapter(
                    new PlannedHomeAdapter(home.getShoppingListMeals(), home.getPlannedMeals(), innitApi, prefs, getActivity().getString(R.string.month_day_format))
                            .setListener((item, position) -> onPlannedMealClicked(home, item, position))
            );
        }


        if (favorite == null) {
            // Favourite meals are not in the configured display order.
        } else if (home.getFavoriteMeals().size() == 0) {
            favorite.setVisibility(View.GONE);
        } else {
            favorite.setVisibility(View.VISIBLE);
            favoritesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            BaseAdapter favoritesMealsAdapter = new BindAdapter(prefs, innitApi) {
                @Override
                public ArrayList<Binder> map(ArrayList<Binder> binders) {
                    binders.add(new Binder(MealWrapper.class, CommonViewHolders.VerticalMealViewHolder.class, R.layout.adapter_meal_card_date_tag_peek));
                    binders.add(new Binder(String.class, CommonViewHolders.ViewMoreHolder.class, R.layout.adapter_view_more));
                    return binders;
                }
            };

            favoritesMealsAdapter.setList(home.getFavoriteMeals());
            // The favourites row always ends with a view-more cell, unlike subgroup rows, which
            // need SUBGROUP_LIMIT meals first.
            favoritesMealsAdapter.add("view_more");
            favoritesMealsAdapter.setListener((item, position) -> onFavoriteMealClicked(home, item, position));
            favoritesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                Set<Integer> viewedFavorites = new HashSet<Integer>();
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!viewedFavorites.isEmpty()) {
                            for (Integer position : viewedFavorites) {
                                String isNullSubtitle = home.getFavoriteMeals().get(position).getSubtitle() == null
                                        ? home.getFavoriteMeals().get(position).getName()
                                        : home.getFavoriteMeals().get(position).getName() + " " + home.getFavoriteMeals().get(position).getSubtitle();

                                AnalyticsUtil.trackEvent("viewImpression",
                                        "category", "My Favorites",
                                        "name", isNullSubtitle,
                                        "uri", home.getFavoriteMeals().get(position).getUri(),
                                        "source", "Home");
                            }
                            viewedFavorites.clear();
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int countCount = home.getFavoriteMeals().size();

                    for (int i = firstPosition; i <= lastPosition; i++) {
                        if (i < 0 || i >= countCount) {
                            continue;
                        }
                        viewedFavorites.add(i);
                    }
                }
            });
            favoritesRecyclerView.setAdapter(favoritesMealsAdapter);
        }


        if (cooked == null) {
            // Cooked meals are not in the configured display order.
        } else if (home.getCookedMeals().size() == 0) {
            cooked.setVisibility(View.GONE);
        } else {
            cooked.setVisibility(View.VISIBLE);
            recentlyCookedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            MealRecentlyCookedAdapter recentMealsAdapter = new MealRecentlyCookedAdapter(home.getCookedMeals(), prefs, innitApi);
            // The listener is handed the adapter so onCookedMealClicked can work out, from its
            // item count, whether the last cell is view-more.
            recentMealsAdapter.setListener((item, position) -> onCookedMealClicked(recentMealsAdapter, home, item, position));
            recentlyCookedRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                Set<Integer> viewedRecentlyCooked = new HashSet<Integer>();
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!viewedRecentlyCooked.isEmpty()) {
                            for (Integer position : viewedRecentlyCooked) {
                                String isNullSubtitle = home.getCookedMeals().get(position).getSubtitle() == null
                                        ? home.getCookedMeals().get(position).getName()
                                        : home.getCookedMeals().get(position).getName() + " " + home.getCookedMeals().get(position).getSubtitle();

                                AnalyticsUtil.trackEvent("viewImpression",
                                        "category", "Recently Cooked",
                                        "name", isNullSubtitle,
                                        "uri", home.getCookedMeals().get(position).getUri(),
                                        "source", "Home");
                            }
                            viewedRecentlyCooked.clear();
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int countCount = home.getCookedMeals().size();

                    for (int i = firstPosition; i <= lastPosition; i++) {
                        if (i < 0 || i >= countCount) {
                            continue;
                        }
                        viewedRecentlyCooked.add(i);
                    }
                }
            });
            recentlyCookedRecyclerView.setAdapter(recentMealsAdapter);
        }


        // Every meal group with subgroups is offered to addGroup, which skips groups already
        // placed. Whether a group's subgroups are hidden follows the detail-view flag of its first
        // subgroup.
        for (MealGroup group : home.getMealGroups()) {
            if (group.getSubgroups() != null && group.getSubgroups().size() > 0) {
                addGroup(group, group.getSubgroups().get(0).isDetailView());
            }
        }

        hideProgress();
        // Turns the navigation tabs back on after onCreateView disabled them.
        setClickableNavigationTabView(true);


    }



    /**
     * Saves the config first, because getHome only requests home data when a config is saved. The
     * spinner is shown only if a rebuild is pending.
     */
    private void onAppConfigLoaded(AppConfig appConfig) {
        prefs.saveAppConfig(appConfig);
        if (shouldFillViews) {
            showProgress();
        }
        getHome();
    }

    private void onAppConfigError(Throwable throwable) {
        displayNwErrorIfNecessary(false);
    }

    private void getHome() {
        // Subscription status is requested on each call; its errors are dropped on purpose by the
        // empty handler.
        innitApi.getUserSubscriptionStatus(prefs.getAuthToken())
                .subscribe(this::onSubscriptionStatusLoaded, e -> {
                });

        // Seen recommended meals are posted only if there are any; onEventsAdded clears them after
        // success.
        if (prefs.getSeenRecommendedMeals().getEvents().size() > 0) {
            innitApi.addEvent(prefs.getAuthToken(), prefs.getSeenRecommendedMeals()).subscribe(this::onEventsAdded, this::logRecommendedMealSeenError);
        }

        if (prefs.getAppConfig() != null) {
            // This increment is paired with a decrement in both onHomeLoaded and onHomeLoadError,
            // so the idling counter returns to its previous value however the request ends.
            EspressoIdlingResource.increment();
            innitApi.getHome(prefs.getAuthToken(), 5, 15, 11, 50, 20, 10,
                    DateUtil.getPlanStartDate(), DateUtil.getPlanEndDate())
                    .subscribe(this::onHomeLoaded, this::onHomeLoadError);
        }
    }

    private void onProfileLoaded(GetProfileResponse r) {
        // Only the first result is used. First and last names are stored only when present, so a
        // missing name leaves the saved one as it was.
        prefs.saveProfile(r.results.get(0));
        if (r.results.get(0).getFirstName() != null) {
            prefs.setFirstName(r.results.get(0).getFirstName());
        }
        if (r.results.get(0).getLastName() != null) {
            prefs.setLastName(r.results.get(0).getLastName());
        }

        // Each analytics profile property is sent in its own identify call; any exception is
        // caught and printed so the profile stays saved.
        try {
            Map<AnalyticsUtil.Option, String> options = AnalyticsUtil.getAnalyticsUserProfilePeopleProperties(r.results.get(0), prefs);
            for (Map.Entry<AnalyticsUtil.Option, String> entry : options.entrySet()) {
                AnalyticsUtil.identify(prefs.getAccountId(),
                        new AnalyticsUtil.Option[]{entry.getKey()}, entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onProfileError(Throwable throwable) {
        displayNwErrorIfNecessary(false);
    }

    private void onFavoritesLoaded(EventsList favourites) {
        prefs.saveFavorites(favourites);
    }

    private void onFavoritesError(Throwable throwable) {
        displayNwErrorIfNecessary(false);
    }

    private void onShoppingLoaded(ShoppingResponse shopping) {
        prefs.save(shopping);
    }

    private void onShoppingError(Throwable throwable) {
        displayNwErrorIfNecessary(false);
    }

    private void onHomeLoaded(HomeResponse home) {
        refresh.setRefreshing(false);
        // The response is always cached, but the screen is rebuilt only when a rebuild was
        // requested.
        prefs.saveHome(home);

        if (shouldFillViews) {
            fillViews(home);
            shouldFillViews = false;
        }

        EspressoIdlingResource.decrement();

        hideProgress();
    }

    private void onHomeLoadError(Throwable throwable) {
        refresh.setRefreshing(false);
        EspressoIdlingResource.decrement();

        hideProgress();
        // Tabs are re-enabled here because fillViews, which normally does it, did not run.
        setClickableNavigationTabView(true);
        displayNwErrorIfNecessary(false);
        throwable.printStackTrace();
    }

    private void onHeroMealLoaded(Meal meal) {
        List<Meal> l = new ArrayList<>();
        l.add(meal);

        // A hero MEAL card opens the builder on a one-meal list titled with the meal's name.
        mealBuilder(l, 0, meal.getName());
    }

    private void onHeroMealError(Throwable throwable) {
        displayNwErrorIfNecessary(false);
        hideProgress();
    }

    private void logRecommendedMealSeenError(Throwable e){
        logger.error("failed to post RECOMMENDED_MEAL_SEEN: " + e.getMessage());
    }

    private void onEventsAdded(EventsResponse e) {
        // Clearing after a successful post stops the same seen events being sent again.
        prefs.clearMealsSeen();
    }

    private void onSubscriptionStatusLoaded(UserSubscriptionStatus r) {
        prefs.saveSubscriptionStatus(r);

        // The "refresh" message is sent only while the fragment is still attached.
        if (getActivity() != null)
            getBaseActivity().sendMessage("refresh");
    }

    private void onGroupSubgroupClicked(MealGroup mealGroup, Object item, int position) {
        // Icon-group items are subgroups. The analytics JSON is built in a try because
        // JSONObject.put can throw; the subgroup is opened with its name whether or not logging
        // succeeded.
        MealSubgroup meal = (MealSubgroup) item;

        try {
            JSONObject params = new JSONObject();
            params.put("action", "selection");
            params.put("uri", meal.getUri());
            params.put("category", mealGroup.getName());
            params.put("subcategory", meal.getName());
            params.put("source", "Home");

            AnalyticsUtil.trackEvent("iconMealCategoryCollection", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mealsList(meal, meal.getName());
    }

    private void onSubgroupItemClicked(MealSubgroup subgroup, BindAdapter subgroupsAdapter, Object item, int position) {
        // A favourite toggle arrives as a meal with NO_MORE_ITEMS and returns early, before any
        // navigation.
        if (item instanceof MealInterface && position == NO_MORE_ITEMS) {
            notifyFavouriteChange((MealInterface) item);
            getBaseActivity().sendMessage("favorites_change");
            return;
        }

        if (item instanceof Meal) {

            Meal meal = (Meal) item;

            if (meal != null) {
                if (meal.isPremium() && !prefs.isPremium()) {
                    ((NavigationActivity) getActivity()).showPremiumDialog(meal, "Locked Meal", false);
                } else {
                    List<MealInterface> meals = new ArrayList<>();
                    meals.add(meal);

                    // The Recommended row logs the recommendation event with title and subtitle;
                    // other rows log the category event with the subgroup uri.
                    if (subgroup.getName().equals("Recommended")) {

                        String subtitle = meal.getSubtitle();

                        AnalyticsUtil.trackEvent("mealsRecommendationCollection",
                                "action", "selection",
                                "name", meal.getTitle() + " " + (subtitle == null ? "" : subtitle),
                                "uri", meal.getUri());
                    } else {
                        try {
                            JSONObject params = new JSONObject();
                            params.put("action", "selection");
                            params.put("uri", subgroup.getUri());
                            params.put("category", subgroup.getName());
                            params.put("name", meal.getName());
                            params.put("source", "Home");

                            AnalyticsUtil.trackEvent("iconMealCategoryCollection", params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    mealBuilder(meals, 0, subgroup.getName());
                }
            } else {
                //load more meals
                if (SubgroupOffsetList.get(subgroup) == null || (SubgroupOffsetList.get(subgroup) < position) && SubgroupOffsetList.get(subgroup) != NO_MORE_ITEMS) {
                    SubgroupOffsetList.put(subgroup, position);
                    innitApi.getSubgroupItems(prefs.getAuthToken(), subgroup.getUri(), position, SUBGROUP_LIMIT)
                            .subscribe(newMeals -> onSubgroupItemsLoaded(subgroup, subgroupsAdapter, newMeals), this::onSubgroupItemsError);
                }
            }
        } else if (item instanceof String) {
            // The view-more cell opens the full list, passing the meals this row already holds.
            AnalyticsUtil.trackEvent("iconMealCategoryCollection",
                    "action", "viewMore",
                    "source", "Home",
                    "uri", subgroup.getUri(),
                    "category", subgroup.getName());
            Bundle b = new Bundle();
            b.putSerializable("meals_list", new Category(subgroup.getName(), subgroup.getUri(), subgroup.getMealOverviews()));
            b.putString("meals_list_type", "group_list");
            FragmentUtil.replaceFragment(getFragmentManager(), MealsListFragment.class, "meals_list", b);
        }
    }

    private void onSubgroupItemsLoaded(MealSubgroup originalSubgroup, BindAdapter subgroupsAdapter, MealSubgroup newSubgroup) {
        if (newSubgroup.getMealOverviews().size() == 0) {
            SubgroupOffsetList.put(originalSubgroup, NO_MORE_ITEMS);

        } else {
            originalSubgroup.getMealOverviews().addAll(newSubgroup.getMealOverviews());
            subgroupsAdapter.setList(originalSubgroup.getMealOverviews());
            subgroupsAdapter.notifyDataSetChanged();
        }
    }

    private void onSubgroupItemsError(Throwable throwable) {
        displayNwErrorIfNecessary(false);
    }

    /**
     * Pauses the video once the scroll passes the bottom of the hero pager and resumes it on the
     * way back, but only if it had gone out and home is the current page. Example: top 0 and
     * height 720 pause at scrollY 721.
     */
    private void onHomeScrolled() {
        if (heroCardsViewPager != null) {
            boolean didVideoLayoutMovedOutOfScreen;
            if (scrollView.getScrollY() > heroCardsViewPager.getTop() + heroCardsViewPager.getHeight()) {
                heroCardsAdapter.pauseVideo();
                didVideoLayoutMovedOutOfScreen = true;
            } else {
                // Going back without having gone out, or while another page is current, returns
                // without changing the flag, so a later scroll on the home page can still resume.
                if (didVideoLayoutScrolledOut && currentNavigationPage == 0) {
                    heroCardsAdapter.resume(heroCardsViewPager.getCurrentItem());
                    didVideoLayoutMovedOutOfScreen = false;
                } else {
                    return;
                }
            }

            didVideoLayoutScrolledOut = didVideoLayoutMovedOutOfScreen;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The actions must match the ones the receiver checks.
        IntentFilter filter = new IntentFilter();
        filter.addAction("page_selected");
        filter.addAction("update_home");
        filter.addAction("profile_updated");
        filter.addAction("appliance_status_changed");
        filter.addAction("home_scroll_top");
        filter.addAction("recently_cooked");
        filter.addAction("view_transitioning");

        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, filter);

        }
        // Sets up the base class's notification view for this fragment.
        setUpNotification();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Takes down the notification that onAttach set up.
        removeNotification();

        try {
            if (getActivity() != null && receiver != null) {
                getActivity().unregisterReceiver(receiver);
                // Nulled after unregistering so a later detach skips unregistering; exceptions
                // thrown while unregistering are caught and printed.
                receiver = null;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notificationClick(int position) {
        super.notificationClick(position);
        // Position 0 opens favourites, on top of what the base class already did.
        if(position == 0)
            ((NavigationActivity)getActivity()).favorites();
    }

    private void resumeHeroVideoIfVisible() {
        // Resumes only if the adapter and pager exist, no transition is running, home is the
        // current page, no app-rating prompt is due, and the view still exists.
        if (heroCardsAdapter != null
                && heroCardsViewPager != null
                && !mIsViewTransitioning
                && currentNavigationPage == 0
                && !prefs.getAppRatingInfo().showAppRating()
                && getView() != null) {
            heroCardsAdapter.resume(heroCardsViewPager.getCurrentItem());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ((NavigationActivity) getActivity()).showNavigationTabView();
        // Video resumes after a one-second delay; onPause cancels it if the fragment leaves first.
        mHandler.postDelayed(resumeHeroVideoRunnable, 1000);

        // Reloads on resume only when the cached home has expired and no rebuild is already
        // pending.
        if (prefs.getHome() != null && prefs.getHome().expired() && !shouldFillViews) {
            shouldFillViews = true;

            showProgress();

            getHome();
        }

        ViewUtil.hideKeyboard(getActivity());

        if (heroCardsAdapter != null) {
            // Also resets the hero-card click debounce and the header tap counter, so taps made
            // before leaving do not carry over.
            heroCardsAdapter.resetLastClickTime();
        }
        clicks = 0;
    }

    private void updateHome() {
        // Same expiry check as onResume; it also sets isHomeScreenUpdated so the next onCreateView
        // starts the hero pager at page 0.
        if (prefs.getHome() != null && prefs.getHome().expired() && !shouldFillViews) {
            shouldFillViews = true;

            showProgress();

            getHome();
            isHomeScreenUpdated = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancels a pending delayed resume, clears the transition and premium-scroll flags, and
        // stops the video with its controls hidden.
        mHandler.removeCallbacks(resumeHeroVideoRunnable);
        mIsViewTransitioning = false;
        shouldScrollToPremiumMeals = false;

        if (heroCardsAdapter != null) {
            heroCardsAdapter.pauseVideo();
            heroCardsAdapter.hideVideoControl();
        }

        isHomeScreenUpdated = false;
    }

    @Override
    public void onDestroyView() {
        // Removes the same listener instance that onCreateView added, before the view tree goes
        // away.
        if (homeScrollListener != null && scrollView != null) {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(homeScrollListener);
            homeScrollListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (heroCardsAdapter != null) {
            // Releases the hero adapter, the same way fillViews does before a rebuild.
            heroCardsAdapter.destroy();
        }
        root.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the meal builder; an OK result that names the appliances screen, in
        // either of two spellings, opens it.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String action = data.getStringExtra("screen_to_open");

            if (action != null && (action.equals("MyAppliancesViewController") || action.equals("appliances"))) {
                ((NavigationActivity) getActivity()).myAppliances();
            }
        }
    }

    /**
     * Estimates where the premium row sits by assuming every counted section has the same height.
     * Example: content 5000 px, 10 sections, index 4 give (500 + 100) × 4 = 2400; content 8000 px
     * gives 800 × 4 = 3200. Indexes below 2 give 0.
     */
    public int getPremiumMealScrollPosition() {
        int totalScrollSize = scrollView.getChildAt(0).getHeight(); //total size of the scrollView
        int endlessValue = 100;
        int moveScrollValue = 0;

        if (premiumCoockMealPosition < 2) return 0;

        // Below 6500 px of content, 100 px is added to each section's share; above that the plain
        // share is used.
        if (totalScrollSize < 6500) {
            endlessValue = 100;
            moveScrollValue = (totalScrollSize / totalDidplayMealOnScreen) + endlessValue;

        } else {
            moveScrollValue = totalScrollSize / totalDidplayMealOnScreen;
        }

        return moveScrollValue * (premiumCoockMealPosition);
    }

    @OnClick(R.id.open_profile)
    public void profile() {
        // Opens profile settings in place of this fragment.
        FragmentUtil.replaceFragment(getFragmentManager(), ProfileSettingsFragment.class, "PROFILE_SETTINGS");
    }

    @OnClick(R.id.recommended_empty)
    @Optional
    void recommendedEmpty() {
    }

    @Override
    protected void showNotification(MealInterface meal, int viewId) {
        // The base class handles the notification first. It is then shown here only while home is
        // the current navigation page, with its meal stored and taps sent to
        // onNotificationDataClicked.
        super.showNotification(meal, viewId);
        setUpNotification();

        if (((NavigationActivity) getActivity()).currentPage == 0) {
            notificationMeal = meal.getMeal();
            notificationView.subscribe(this::onNotificationDataClicked);
            notificationView.push(meal.getMeal(), viewId);
        }
    }
}
