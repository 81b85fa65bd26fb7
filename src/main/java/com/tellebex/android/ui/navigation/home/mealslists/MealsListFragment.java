/*
 * Shows a scrolling list of meals in one of three modes, chosen by the MEALS_LIST_TYPE argument: a
 * paged subgroup of a category, the user's favorites, or recently cooked meals. onCreateView reads
 * the arguments, builds a DetailedViewAdapter whose last item is a placeholder footer, and picks a
 * two-column grid on tablets or a single column otherwise. When the adapter reports the footer,
 * onListItemClick calls request, which fetches data through InnitApi and hands it to a callback
 * that either appends before the footer or replaces the list. Broadcasts from the activity,
 * registered in onAttach and unregistered in onDetach, and messages in onMessage trigger reloads
 * or redraws. Scroll events collect fully visible positions and send one viewImpression analytics
 * event per meal once scrolling stops.
 */
package com.tellebex.android.ui.navigation.home.mealslists;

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
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.data.DisplayNotificationData;
import com.tellebex.android.data.MealDisplayConfig;
import com.tellebex.android.data.MealInterface;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.responsedata.Brand;
import com.tellebex.android.network.responsedata.Category;
import com.tellebex.android.network.responsedata.EventsList;
import com.tellebex.android.network.responsedata.HomeResponse;
import com.tellebex.android.network.responsedata.InnitEvent;
import com.tellebex.android.network.responsedata.Meal;
import com.tellebex.android.network.responsedata.MealSubgroup;
import com.tellebex.android.network.responsedata.MealWrapper;
import com.tellebex.android.ui.common.adapters.DetailedViewAdapter;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.ui.mealbuilder.MealBuilderActivity;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.AnyResponse;
import com.tellebex.android.utils.DateUtil;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.TextUtil;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.slf4j.Logger;

/**
 * The hosting activity must implement both OnMealAddedListener and UpdateSearchScreenInterface,
 * and showNotification casts it to NavigationActivity.
 */
public class MealsListFragment extends BaseFragment {

    @BindView(R.id.fragment_items_list_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_items_list_header)
    BackHeader backHeader;
    @BindView(R.id.no_favorites_layout)
    RelativeLayout noFavorite;
    /**
     * Category passed in the arguments; its name becomes the header, its meals seed the first
     * page, and its uri is the key for subgroup paging.
     */
    private Category meals;
    private boolean mealsLocked;
    /**
     * Highest page requested so far; -1 means none. A page is only fetched when the adapter asks
     * for a larger one, so the same page is never requested twice.
     */
    private int currentPage = -1;

    private String type;
    /**
     * Set once the server has nothing more to give, which stops further page requests.
     */
    private boolean noMoreItems;
    private DetailedViewAdapter adapter;
    private OnMealAddedListener mCallback;
    private String title;
    private String vendorName;
    private String vendorUri;
    private Brand brandFullInfo;
    private boolean hasUserAppliance;
    private boolean isFromProfile;

    private UpdateSearchScreenInterface mUpdateSearchScreenInterface;
    private String mealBuilderCategoryName;

    private List<MealWrapper> mealsList;
    private List<InnitEvent> innitEvents;
    /**
     * Used as the header, the screen name, the analytics source and the name of the Category
     * handed to the meal builder. It stays null when there is no category and the type is neither
     * favorites nor recently cooked.
     */
    String headerText;

    /**
     * Registered in onAttach and unregistered in onDetach, so it only reacts while the fragment is
     * attached to its activity.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {

            if (null != intent.getAction()) {
                if (intent.getAction().equals("profile_updated")) {
                    // The user visible hint is false while the meal builder is open (openMeal
                    // clears it) and true again in onResume, so only a visible group list pops
                    // itself off the back stack.
                    if (getUserVisibleHint() && getFragmentManager() != null
                        && type.equals(GROUP_LIST)) {
                        getFragmentManager().popBackStack();
                        if (mUpdateSearchScreenInterface != null) {
                            // The 30 ms delay lets the back stack pop finish before the search
                            // screen refreshes.
                            new Handler().postDelayed(() -> updateSearchScreen(),
                                30L);
                        }
                    }
                }
                if (intent.getAction().equals("appliance_status_changed")) {
                    if (getUserVisibleHint() && getFragmentManager() != null) {
                        getFragmentManager().popBackStack();
                    }
                    // Unlike the profile case this runs for every list type and checks the
                    // interface for null only when the delayed task runs.
                    new Handler().postDelayed(() -> updateSearchScreenIfAttached(),
                        30L);

                }
                if ((intent.getAction().equals("favorite_updated") && type.equals(FAVORITES_LIST))
                    || (intent.getAction().equals("update_data") && type
                    .equals(RECENTLY_COOKED_LIST))) {
                    // A list that has not loaded a page yet starts from page 0. Favorites and
                    // recently cooked ignore the page number and reload everything.
                    if (currentPage == -1) {
                        currentPage = 0;
                    }
                    request(currentPage, list -> replaceAdapterList(list));
                }
                if (intent.getAction().equals("subscription_status_changed")) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        private void updateSearchScreen() {

            mUpdateSearchScreenInterface.updateScreen();
        }

        private void updateSearchScreenIfAttached() {

            if (null != mUpdateSearchScreenInterface) {
                mUpdateSearchScreenInterface.updateScreen();
            }
        }

        // Swaps the whole adapter content, which also drops the placeholder footer added in
        // setAdapter.
        private void replaceAdapterList(List list) {

            adapter.getList().clear();
            adapter.getList().addAll(list);
            adapter.notifyDataSetChanged();
        }
    };
    @Inject
    Logger logger;
    @Inject
    InnitApi innitApi;
    @Inject
    InnitPreferences prefs;

    @Override
    public android.view.View onCreateView(LayoutInflater inflater,
        ViewGroup container, Bundle savedInstanceState) {
        // Must run before setAdapter, which passes prefs and innitApi to the adapter.
        AndroidInjection.inject(this);
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater
            .from(getActivity()).inflate(R.layout.fragment_items_list,
                null);
        ButterKnife.bind(this, relativeLayout);
        meals = (Category) getArguments().getSerializable("meals_list");
        mealsLocked = getArguments().getBoolean("locked", false);
        vendorName = getArguments().getString("vendor", "");
        vendorUri = getArguments().getString("vendorUri", "");
        brandFullInfo = (Brand) getArguments().getSerializable("vendor_full_info");
        title = getArguments().getString("title");
        isFromProfile = getArguments().getBoolean("isFromProfile", false);
        hasUserAppliance = getArguments().getBoolean("has_user_appliance", true);
        type = getArguments().getString(MEALS_LIST_TYPE);
        // The header comes from the category name when there is one, otherwise from a string
        // resource for favorites (with the back arrow hidden) or for recently cooked.
        if (meals != null) {
            headerText = meals.getName();
        } else if (!type.equals(RECENTLY_COOKED_LIST)) {
            if (type.equals(FAVORITES_LIST)) {
                headerText = getResources().getString(R.string.favorites_header);
                backHeader.back.setVisibility(View.GONE);
            }
        } else {
            headerText = getResources().getString(R.string.Recently_cooked_);
        }
        backHeader.setup(MealsListFragment.this, headerText);
        setupProgress(relativeLayout);

        if (BaseFragment.isTablet()) {
            GridLayoutManager gridLayoutManager =
                new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    // Meals take one column, anything else (e.g. the loading footer) spans the full row
                    if (position < adapter.getItemCount() &&
                        adapter.getList().get(position) instanceof MealInterface) {
                        return 1;
                    }
                    return 2;
                }
            });
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        // The adapter outlives the view when the fragment comes back from the back stack. Reusing
        // it keeps the loaded pages and the current page number; a new one is seeded with the
        // category's meals.
        if (adapter == null) {
            currentPage = -1;
            noMoreItems = false;
            setAdapter(meals != null && meals.getMeals() != null ? meals.getMeals() : new ArrayList<>());
        } else {
            recyclerView.setAdapter(adapter);
        }
        // The set removes duplicates within one scroll. Example: fully visible positions 3 to 6
        // and then 4 to 7 give the set {3, 4, 5, 6, 7}, so at most five events are sent when
        // scrolling stops and the set is cleared.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            Set<Integer> viewedMeals = new HashSet<>();

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !viewedMeals.isEmpty()) {
                    int listSize = adapter.getList().size();
                    for (Integer mealPosition: viewedMeals) {
                        // Guards against positions recorded before the list was replaced with a
                        // shorter one.
                        if (mealPosition < listSize ) {
                            if (adapter.getList().get(mealPosition) instanceof MealInterface) {
                                MealInterface meal = (MealInterface) adapter.getList().get(mealPosition);
                                String mealTitle = meal.getSubtitle() != null
                                        ? meal.getName().concat(" ").concat(meal.getSubtitle())
                                        : meal.getName();
                                AnalyticsUtil.trackEvent("viewImpression",
                                        "name", mealTitle,
                                        "uri", meal.getUri(),
                                        "source", headerText);
                            }
                        }
                    }
                    viewedMeals.clear();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                // The cast holds on tablets too, because GridLayoutManager extends
                // LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int listSize = adapter.getList().size();
                // The find methods return -1 when no item is fully visible; the range check skips
                // that and any stale position.
                for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition ; i++) {
                    if (i >= 0 && i < listSize) {
                        viewedMeals.add(i);
                    }
                }
            }
        });
        return relativeLayout;
    }

    @Override
    protected void onMessage(String channel, Object data) {

        // "refresh" only redraws; "favorites_change" refetches favorites or recently cooked from
        // page 0 and first passes "refresh" on through the base activity.
        if (data.toString().equals("refresh") && adapter != null) {
            if (type.equals(FAVORITES_LIST) || type.equals(RECENTLY_COOKED_LIST)) {
                adapter.notifyDataSetChanged();
            }
        } else if ((type.equals(FAVORITES_LIST) || type.equals(RECENTLY_COOKED_LIST))
            && data.toString().equals("favorites_change")) {
            if (getBaseActivity() != null) {
                getBaseActivity().sendMessage("refresh");
            }
            currentPage = 0;
            // A fresh adapter holding only the footer clears the old rows while the request runs;
            // replaceMealsList then swaps in the result.
            setAdapter(new ArrayList<>());
            request(currentPage, list -> replaceMealsList(list));
        } else if (data.toString().equals("hide_notification")) {
            removeNotification();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the one passed to startActivityForResult in openMeal.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                mCallback.onMealAdded(2);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("appliance_status_changed");
        intentFilter.addAction("profile_updated");
        intentFilter.addAction("favorite_updated");
        intentFilter.addAction("subscription_status_changed");
        intentFilter.addAction("update_data");
        getActivity().registerReceiver(receiver, intentFilter);
        try {
            // Both casts must succeed, otherwise attaching fails with a ClassCastException naming
            // the activity.
            mCallback = (OnMealAddedListener) activity;
            mUpdateSearchScreenInterface = (UpdateSearchScreenInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement interfaces");
        }
        setUpNotification();
    }

    @Override
    protected void showNotification(MealInterface meal, int position) {

        super.showNotification(meal, position);
        setUpNotification();

        // && binds tighter than ||, so this holds in three cases: activity page 1 with any type
        // except favorites, activity page 0 or 3 with a group list, or activity page 0 with
        // recently cooked.
        if (((NavigationActivity) getActivity()).currentPage == 1 &&
            (!type.equalsIgnoreCase(FAVORITES_LIST))
            || (((NavigationActivity) getActivity()).currentPage == 0 ||
            ((NavigationActivity) getActivity()).currentPage == 3) &&
            (type.equalsIgnoreCase(GROUP_LIST))
            || (((NavigationActivity) getActivity()).currentPage == 0) &&
            (type.equalsIgnoreCase(RECENTLY_COOKED_LIST))
        ) {
            displayNotification(meal, position);
        }
    }

    private void displayNotification(MealInterface meal, int position) {

        notificationMeal = meal.getMeal();
        notificationView.subscribe(MealsListFragment.this::onNotificationData);
        notificationView.push(meal.getMeal(), position);
    }

    /**
     * The notification data carries the clicked position as an Integer.
     */
    private void onNotificationData(DisplayNotificationData data) {

        notificationClick(data.getData().get(Integer.class));
    }

    @Override
    public void notificationClick(int position) {

        super.notificationClick(position);
        // Position 0 opens the favorites screen unless this list already shows favorites.
        if (position == 0) {
            if (!type.equals(FAVORITES_LIST)) {
                ((NavigationActivity) getActivity()).favorites();
            }
        }
    }

    @Override
    protected String getScreenName() {
        // Example: a "Recently cooked" header opened from the profile gives "Profile - Recently
        // cooked".
        return isFromProfile ? "Profile - ".concat(headerText) : headerText;
    }

    @Override
    public void onResume() {

        super.onResume();
        setUserVisibleHint(true);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onDetach() {

        super.onDetach();
        if (null != getActivity() && receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        removeNotification();
    }

    /**
     * Always creates a new adapter and appends one placeholder footer. The footer must stay last,
     * because appendMealsList inserts new pages just before it.
     */
    private void setAdapter(List<Meal> meals) {

        hideProgress();
        recyclerView
            .setAdapter(adapter = new DetailedViewAdapter(Boolean.FALSE, prefs, innitApi,
                new MealDisplayConfig(mealsLocked, false, !hasUserAppliance)));
        if (meals.size() > 0) {
            adapter.setList(meals);
        }
        // Trailing placeholder item used as the loading footer
        adapter.getList().add(new Object());
        adapter.setListener(this::onListItemClick);
    }

    /**
     * The adapter calls this with member -1 for a favorite toggle on a meal, a meal for a plain
     * tap, and a null item for the footer, where member is used as the page to load.
     */
    private void onListItemClick(Object object, int member) {
        if (object instanceof MealInterface && member == -1) {
            notifyFavouriteChange((MealInterface) object);
            getBaseActivity().sendMessage("favorites_change");
        } else if (object != null) {
            if (object instanceof MealInterface) {
                if (restrictDoubleTap()) {
                    return;
                }
                MealInterface mealInterface = (MealInterface) object;

                mealClick(mealInterface);
            }
        } else {
            // A category without a uri cannot be paged, so the list is marked complete and the
            // footer is told after 200 ms.
            if (meals != null && meals.getUri() == null) {
                noMoreItems = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        adapter.noMoreItems();
                    }
                }, 200);
            }
            if (currentPage < member && !noMoreItems) {
                currentPage = member;
                if (!noMoreItems) {
                    request(member, list -> appendMealsList(list));
                }
            }
        }
    }

    /**
     * Groups page through 10 items at a time; favorites and recently cooked each fetch one batch
     * and ignore the page. The response callback decides whether results replace or append to the
     * list.
     */
    private void request(int page, AnyResponse<List<? extends MealInterface>> response) {

        switch (type) {
            case GROUP_LIST:
                EspressoIdlingResource.increment();
                innitApi.getSubgroupItems(prefs.getAuthToken(), meals.getUri(), page, 10)
                    .subscribe(mealSubgroup -> handleSubgroupResponse(response, mealSubgroup),
                        throwable -> handleSubgroupError(throwable));
                break;
            case FAVORITES_LIST:
                EspressoIdlingResource.increment();
                innitApi.getHome(prefs.getAuthToken(), 0, 100, 0, 0, 0, 0, DateUtil
                    .getPlanStartDate(), DateUtil.getPlanEndDate())
                    .subscribe(homeResponse -> handleFavoritesResponse(response, homeResponse),
                        throwable -> handleFavoritesError(throwable));

                break;
            case RECENTLY_COOKED_LIST:
                // Events and cooked meals are merged once both responses have arrived
                mealsList = null;
                innitEvents = null;
                innitApi.getEvents(prefs.getAuthToken(), "MEAL_COOKED", 100)
                    .subscribe(eventsList -> handleEventsResponse(response, eventsList),
                        throwable -> handleEventsError(throwable));

                innitApi.getHome(prefs.getAuthToken(), 0, 0, 100, 0, 0, 0, DateUtil
                    .getPlanStartDate(), DateUtil.getPlanEndDate())
                    .subscribe(homeResponse -> handleCookedMealsResponse(response, homeResponse),
                        throwable -> handleCookedMealsError(throwable));
                break;
        }
    }

    /**
     * Stores the events and responds only if the cooked meals are already there; otherwise
     * handleCookedMealsResponse merges once they arrive.
     */
    private void handleEventsResponse(AnyResponse response, EventsList list) {
        innitEvents = list.getEvents();
        if (mealsList != null) {
            noMoreItems = true;
            adapter.noMoreItems();
            response.onResponse(mergeList(mealsList, innitEvents));
        }
    }

    private void handleEventsError(Throwable throwable) {
        displayNwErrorIfNecessary();
        hideProgress();
    }

    /**
     * Attaches to each meal every event whose meal uri matches, so the last match in the event
     * list wins, then sorts the meals by event time in place.
     */
    private List<MealWrapper> mergeList(List<MealWrapper> mealsList, List<InnitEvent> innitEvents) {
        for (MealWrapper wrapper:
                mealsList) {
            for (InnitEvent event:
                    innitEvents) {
                if (wrapper.getUri().equals(event.getParameters().getMealUri())) {
                    wrapper.setEvent(event);
                }
            }
        }
        // Most recently cooked first
        Collections.sort(mealsList, (mealWrapper, otherMealWrapper) -> {

            long firstDate = 0L;
            long secondDate = 0L;
            if (mealWrapper.getEvent() != null) {
                firstDate = TextUtil.getTime(mealWrapper.getEvent().getEventTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'");
            }
            if (otherMealWrapper.getEvent() != null) {
                secondDate = TextUtil.getTime(otherMealWrapper.getEvent().getEventTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'");
            }
            if (firstDate > secondDate) {
                return -1;
            } else if (secondDate > firstDate) {
                return 1;
            }
            return 0;
        });
        return mealsList;
    }

    private void replaceMealsList(List list) {
        adapter.getList().clear();
        adapter.getList().addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void appendMealsList(List list) {
        // Inserts at size minus 1 so the footer stays last. Example: 10 meals plus the footer is
        // size 11, so the new page goes in at index 10.
        adapter.getList().addAll(adapter.getList().size() - 1, list);
        adapter.notifyDataSetChanged();
    }

    /**
     * A premium meal for a user without premium shows the premium dialog with false; a premium
     * meal in a locked list shows it with true; an unlocked list opens the meal; a locked list
     * with a non-premium meal shows the highlights dialog, whose callback returns to the brand
     * screen.
     */
    private void mealClick(MealInterface mealInterface) {
        boolean unlocked = !mealsLocked;
        if (mealInterface.isPremium()
            && !prefs.isPremium()) {
            ((NavigationActivity) getActivity())
                .showPremiumDialog(mealInterface, "My Appliances", false);
        } else if (mealInterface.isPremium() && !unlocked) {
            ((NavigationActivity) getActivity())
                .showPremiumDialog(mealInterface, "My Appliances", true);
        } else if (unlocked) {
            openMeal(mealInterface);
        } else {
            DialogUtil.highlights(getActivity(), view -> returnToBrandTop(view),
                title);
        }
    }

    /**
     * Wraps the single meal in a Category named after the header and opens it at index 0. Clearing
     * the visible hint keeps the receiver from popping this list while the builder is on top.
     */
    private void openMeal(MealInterface mealInterface) {

        List<Meal> mN = new ArrayList<>();
        mN.add(mealInterface.getMeal());
        Category category = new Category(headerText, mN);
        Intent intent = new Intent(getActivity(), MealBuilderActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("num", 0);
        getActivity().startActivityForResult(intent, 1);
        setUserVisibleHint(false);
    }

    private void returnToBrandTop(View view) {

        if (isAdded() && getFragmentManager() != null) {
            getFragmentManager().popBackStack();
            getActivity().sendBroadcast(new Intent("scroll_to_brand_top"));
        }
    }

    private void handleSubgroupError(Throwable throwable) {

        adapter.noMoreItems();
        displayNwErrorIfNecessary();
        EspressoIdlingResource.decrement();
    }

    /**
     * A full page has exactly 10 items. Example: 7 items are shown and end paging, while 10 items
     * leave the footer loading and paging continues; an empty page ends paging without calling the
     * response.
     */
    private void handleSubgroupResponse(AnyResponse response, MealSubgroup mealSubgroup) {

        EspressoIdlingResource.decrement();
        if (mealSubgroup.getMealOverviews().size() == 0) {
            noMoreItems = true;
            adapter.noMoreItems();
        } else {
            if (mealSubgroup.getMealOverviews().size() < 10) {
                noMoreItems = true;
                adapter.noMoreItems();
            }
            response.onResponse(mealSubgroup.getMealOverviews());
        }
    }

    private void handleCookedMealsResponse(AnyResponse response, HomeResponse homeResponse) {

        mealsList = homeResponse.getCookedMeals();
        if (innitEvents != null) {
            noMoreItems = true;
            adapter.noMoreItems();
            response.onResponse(mergeList(mealsList, innitEvents));
        }
    }

    /**
     * Favorites arrive in a single batch, so paging always ends here; an empty result swaps the
     * list for the no-favorites layout.
     */
    private void handleFavoritesResponse(AnyResponse response, HomeResponse homeResponse) {

        EspressoIdlingResource.decrement();
        response.onResponse(homeResponse.getFavoriteMeals());
        noMoreItems = true;
        if (homeResponse.getFavoriteMeals().size() == 0) {
            noFavorite.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            noFavorite.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        adapter.noMoreItems();
    }

    private void handleCookedMealsError(Throwable throwable) {
        displayNwErrorIfNecessary();
        hideProgress();
    }

    private void handleFavoritesError(Throwable throwable) {

        EspressoIdlingResource.decrement();
        displayNwErrorIfNecessary();
        hideProgress();
    }

    public interface UpdateSearchScreenInterface {

        void updateScreen();
    }

    public static final String GROUP_LIST = "group_list";
    public static final String FAVORITES_LIST = "favorites";
    public static final String RECENTLY_COOKED_LIST = "recently_cooked";
    public static final String MEALS_LIST_TYPE = "meals_list_type";

    /**
     * Equal to the page size passed to getSubgroupItems and the threshold in
     * handleSubgroupResponse.
     */
    public static final int LIMIT = 10;
}
