/*
 * Shows one meal of a swipeable meal-builder pager: its image, name, subtitle, premium badge,
 * excluded ingredients, and favorite and shopping-list buttons. onCreateView reads the meal, pager
 * position and background height from the arguments, then loads the image from a file or through
 * Picasso. While resumed, a BroadcastReceiver matches broadcasts by meal uri or pager position to
 * show or hide the name, a progress overlay and the tutorial bubble, and to resize the layout.
 * Button clicks change the icon at once and then call the API, and the callbacks save fresh data
 * to prefs and broadcast "show_notification" with a type code. setInterface must be called before
 * any click or callback, because overviewFragmentInterface is used without null checks.
 */
package com.tellebex.android.ui.mealbuilder.overview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.R;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.VendorApi;
import com.tellebex.android.network.requestbody.EventsListRequest;
import com.tellebex.android.network.requestbody.InnitEventRequest;
import com.tellebex.android.network.requestbody.UriServingsRequestBody;
import com.tellebex.android.network.responsedata.DeleteShopResponse;
import com.tellebex.android.network.responsedata.EventsList;
import com.tellebex.android.network.responsedata.EventsResponse;
import com.tellebex.android.network.responsedata.InnitEvent;
import com.tellebex.android.network.responsedata.Meal;
import com.tellebex.android.network.responsedata.MealPlan;
import com.tellebex.android.network.responsedata.MealPlanResponse;
import com.tellebex.android.network.responsedata.ShoppedMeal;
import com.tellebex.android.network.responsedata.ShoppingResponse;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.common.listeners.OnSwipeTouchListener;
import com.tellebex.android.ui.mealbuilder.MealBuilderActivity;
import com.tellebex.android.ui.navigation.plan.AddToPlanTutorialBubbleView;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.AnimationUtil;
import com.tellebex.android.utils.CacheManager;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.FileUtils;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.TextUtil;
import com.tellebex.android.utils.ViewUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;
import org.slf4j.Logger;

public class OverviewFragment extends BaseFragment {
    public static final String DOWN_ANIMATION = "down_animation";
    public static final String UP_ANIMATION = "up_animation";
    @BindView(R.id.meal_builder_add_shopping)
    ImageView addShopping;
    @BindView(R.id.meal_bulder_buttons_background)
    ImageView buttonsBackground;
    @BindView(R.id.image_animation_container)
    View animationContainer;
    @BindView(R.id.customization_progress)
    View customizationProgress;
    @BindView(R.id.like_calendar_layout)
    View likeCalendarLayout;
    @BindView(R.id.like_calendar_root_layout)
    View likeCalendarRootLayout;
    @BindView(R.id.meal_builder_favorite_dish)
    ImageView likeDish;
    @BindView(R.id.like_calendar_layout_parent)
    RelativeLayout likeLayoutParent;
    @BindView(R.id.overview_image)
    ImageView image;
    @BindView(R.id.overview_overlay)
    View overlay;
    @BindView(R.id.overview_premium)
    View premium;
    @BindView(R.id.overview_plate_background)
    View plateBackground;
    @BindView(R.id.excluded_text)
    public TextView excludedItems;
    @BindView(R.id.excluded_image)
    public View hand;
    @BindView(R.id.overview_name)
    TextView name;
    @BindView(R.id.overview_subtitle)
    TextView subtitle;
    @BindView(R.id.overview_meal_image_container)
    RelativeLayout overviewImageContainer;
    boolean disableAddToShoppingListButton = false;
    boolean disableFavoriteButton = false;
    boolean imageIsLoaded;
    boolean imageIsUp;
    OverviewFragmentInterface overviewFragmentInterface;
    @Inject
    InnitApi innitApi;
    @Inject
    InnitPreferences prefs;
    @Inject
    Logger logger;
    @Inject
    VendorApi vendorApi;
    private Meal details;
    private List<Meal> currentMeals;
    private int newTextMargin;
    private AddToPlanTutorialBubbleView tutorialBubble;
    private int viewPagerPosition;
    private int backgroundHeight = 0;
    /**
     * Registered only between onResume and onPause, so any broadcast sent while the fragment is
     * paused is not seen. Actions that the filter accepts but no branch matches, such as
     * update_price or the customization actions, reach the final return inside the else branch and
     * change nothing.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // For a selected meal that is this fragment's meal, control falls through to the
            // shared block at the end, which shows name and subtitle at full alpha.
            if (intent.getAction().equals("meal_selected")) {
                if (!intent.getStringExtra("meal_uri").equals(details.getUri())) {
                    return;
                }
            } else if (intent.getAction().equals("show_meal_name")) {
                // Only this meal's uri applies the alpha from the broadcast, defaulting to 1. The
                // return below runs either way, so this action never reaches the shared block.
                if (intent.getStringExtra("meal_uri").equals(details.getUri())) {
                    float alpha = intent.getFloatExtra("alpha", 1f);

                    name.setAlpha(alpha);
                    name.setVisibility(View.VISIBLE);
                    subtitle.setAlpha(alpha);
                    subtitle.setVisibility(View.VISIBLE);
                }
                return;
            } else if (intent.getAction().equals("hide_meal_name")) {
                // A broadcast for another uri hides name and subtitle here. For this meal's uri,
                // control falls through to the shared block, which shows them at alpha 1.
                if (!intent.getStringExtra("meal_uri").equals(details.getUri())) {
                    name.setVisibility(View.GONE);
                    subtitle.setVisibility(View.GONE);
                    return;
                }
            } else {
                if (intent.getAction().equalsIgnoreCase("show_progress")) {
                    // A broadcast without a position extra yields -1, which matches only a
                    // fragment whose pager position is -1.
                    if (intent.getIntExtra("position", -1) == viewPagerPosition) {
                        plateBackground.setVisibility(View.VISIBLE);
                        overlay.setVisibility(View.VISIBLE);
                        customizationProgress.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                if (intent.getAction().equalsIgnoreCase("hide_progress")) {
                    if (intent.getIntExtra("position", -1) == viewPagerPosition) {
                        // One fade-out object is started on both overlay and plate background. Its
                        // end listener hides both, so they stay visible until the fade ends, while
                        // the progress indicator is hidden at once.
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);

                        overlay.startAnimation(alphaAnimation);
                        alphaAnimation.setAnimationListener(
                                new AnimationUtil.SimpleAnimationListener() {
                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        overlay.setVisibility(View.GONE);
                                        plateBackground.setVisibility(View.GONE);
                                    }
                                });
                        plateBackground.startAnimation(alphaAnimation);
                        customizationProgress.setVisibility(View.GONE);
                    }
                    return;
                }
                if (intent.getAction().equalsIgnoreCase("dismiss_tutorial")) {
                    // tutorialBubble is assigned in onCreateView, which runs before onResume
                    // registers this receiver.
                    tutorialBubble.dismiss();
                    return;
                } else if (intent.getAction().equalsIgnoreCase("update_background_height")) {
                    // A missing extra gives 0, which updateBackgroundParam ignores, so the current
                    // layout stays.
                    backgroundHeight = intent.getIntExtra("background_height", 0);
                    updateBackgroundParam();
                }
                return;
            }
            name.setVisibility(View.VISIBLE);
            subtitle.setVisibility(View.VISIBLE);
            name.setAlpha(1f);
            subtitle.setAlpha(1f);
        }
    };
    /**
     * Fails the shopping refetch after a successful add; clearing the flag makes the button
     * respond again even though prefs keep the old list.
     */
    private void onShoppingAddRefreshError(Throwable th) {
        displayNwErrorIfNecessary();

        disableAddToShoppingListButton = false;
    }

    private void onDeletePlanError(Throwable th) {
        logger.warn("failed to delete plan "+th.getMessage());
    }

    /**
     * Issues one delete request for each plan whose meal uri matches the removed meal, ignoring
     * case. Successes are ignored and failures are only logged, so a failed delete leaves that
     * plan in place.
     */
    private void deletePlansForMeal(ShoppedMeal meal, MealPlanResponse planResponse){
        for(MealPlan plan: planResponse.meal_plans){
            if(plan.meal_uri.equalsIgnoreCase(meal.getUri())){
                innitApi.deletePlan(prefs.getAuthToken(), plan.id).subscribe((response)-> {}, (e)-> onDeletePlanError(e));
            }
        }
    }

    /**
     * shopping() sends one delete per matching shopped entry, so this runs once per successful
     * delete. Each run tracks analytics, broadcasts a notification and refetches plans and the
     * shopping list.
     */
    private void onShoppingDeleted(ShoppedMeal meal, DeleteShopResponse deleteShopResponse) {
        prefs.clearHome();
        CacheManager.getInstance(prefs).setPlannedMealsNeedUpdate(true);
        overviewFragmentInterface.isNetworkRequestPending(false);
        String eventName = details.getName();

        // The event name is the meal name plus a space and the subtitle when one exists, e.g. name
        // "Soup" and subtitle "Spicy" give "Soup Spicy".
        if (details.getSubtitle() != null && !details.getSubtitle().isEmpty()) {
            eventName = eventName + " " + details.getSubtitle();
        }

        AnalyticsUtil.trackEvent("shoppingListRemoveMeal", "uri", details.getUri(), "name", eventName);

        // Type 3 is the shopping-removed notification; the other call sites use 0 for favorite
        // added, 1 for favorite removed and 2 for shopping added.
        getActivity().sendBroadcast(new Intent("show_notification").putExtra("meal", details).putExtra("type", 3));
        // Both requests start here without waiting for each other. Plan cleanup and the shopping
        // refresh complete independently.
        innitApi.getPlans(prefs.getAuthToken()).subscribe((planRes)-> deletePlansForMeal(meal, planRes), (e)-> onGetPlanError(e));
        innitApi.getShopping(prefs.getAuthToken()).subscribe((response)-> onShoppingRefreshed(response), (e)-> onShoppingRemoveRefreshError(e));
    }

    /**
     * Clears the pending state and re-enables the button. The gray color set in shopping() before
     * the request stays as it is.
     */
    private void onShoppingDeleteError(Throwable th) {
        th.printStackTrace();
        overviewFragmentInterface.isNetworkRequestPending(false);
        displayNwErrorIfNecessary();
        disableAddToShoppingListButton = false;
    }

    /**
     * Sizes the image container and like/calendar parent to backgroundHeight below the header
     * margin. The animation container gets half the like/calendar row extra, e.g. height 600 and
     * row 120 give 660 and an image bottom padding of 60. It also shows the tutorial bubble
     * anchored to the shopping button on every call.
     */
    private void updateOverviewLayout() {
        FrameLayout.LayoutParams layoutParamsImage = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, backgroundHeight);

        overviewImageContainer.setLayoutParams(layoutParamsImage);

        // getHeight is 0 before layout, which is why updateBackgroundParam posts this method to
        // the view's queue instead of calling it directly.
        int likeCalendarViewHeight = likeCalendarRootLayout.getHeight();

        RelativeLayout.LayoutParams likeLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, backgroundHeight);

        likeLayoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.header_height), 0, 0);
        likeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        likeLayoutParent.setLayoutParams(likeLayoutParams);

        RelativeLayout.LayoutParams layoutParamsAnimation = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, backgroundHeight + likeCalendarViewHeight / 2);

        layoutParamsAnimation.setMargins(0, (int) getResources().getDimension(R.dimen.header_height), 0, 0);
        animationContainer.setLayoutParams(layoutParamsAnimation);

        tutorialBubble.show(getActivity(), addShopping);

        int spacing = DisplayUtil.dp(4.0f);

        image.setPadding(0, spacing, 0, likeCalendarViewHeight / 2);
    }

    /**
     * Re-enables the favorite button and stores the server's list. It then redraws the button from
     * that list only while the fragment is attached and has a meal, undoing any optimistic color
     * that disagrees.
     */
    private void onFavoritesUpdated(EventsList eventsList){
        if(getActivity()!=null) {
            getActivity().sendBroadcast(new Intent("favorite_updated"));
        }
        disableFavoriteButton = false;
        prefs.saveFavorites(eventsList);

        if(details!=null && getActivity()!=null) {
            updateFavoriteButton(details);
        }

    }

    /**
     * Leaves the stored favorites unchanged but still re-enables the button and notifies listeners
     * through "favorite_updated".
     */
    private void onFavoritesError(Throwable th){
        if(getActivity()!=null) {
            getActivity().sendBroadcast(new Intent("favorite_updated"));
        }
        disableFavoriteButton = false;
        displayNwErrorIfNecessary();
    }

    /**
     * Sends the uri with a serving size the meal supports and turns the icon green before the
     * response arrives. onShoppingAdded then refreshes the cached list.
     */
    private void addToShopping() {
        overviewFragmentInterface.isNetworkRequestPending(true);

        innitApi.addShopping(prefs.getAuthToken(),
                new UriServingsRequestBody(details.getUri(), getValidServingSize(details))).subscribe(
                (response)-> onShoppingAdded(response), (e)-> onAddShoppingError(e));

        addShopping.setColorFilter(getResources().getColor(R.color.app_green));
        addShopping.setSelected(true);
    }

    /**
     * Fades the name row, like/calendar layout and button background back in over 400 ms with one
     * shared animation object. It does nothing while the fragment is detached.
     */
    private void downAnimation(boolean animate) {
        if (getActivity() != null && isAdded()) {
            name.setVisibility(View.VISIBLE);
            subtitle.setVisibility(View.VISIBLE);
            likeCalendarLayout.setVisibility(View.VISIBLE);
            buttonsBackground.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);

            alphaAnimation.setDuration(400);
            name.startAnimation(alphaAnimation);
            subtitle.startAnimation(alphaAnimation);
            likeCalendarLayout.startAnimation(alphaAnimation);
            buttonsBackground.startAnimation(alphaAnimation);
            imageIsUp = false;
            overlay.setVisibility(View.GONE);
        }
    }

    /**
     * The idling decrement pairs with the increment made in addToFavorite before the request. All
     * state updates run before the try block, so an analytics failure cannot skip them.
     */
    private void onFavoriteAdded(EventsResponse favoriteResponse) {
        EspressoIdlingResource.decrement();
        getActivity().sendBroadcast(new Intent("show_notification").putExtra("meal", details).putExtra("type", 0));
        updateFavorites();
        prefs.clearHome();
        overviewFragmentInterface.shouldReloadData(true);
        overviewFragmentInterface.isNetworkRequestPending(false);
        try {
            JSONObject eventData = new JSONObject();
            eventData.put("action", "add");
            String eventName = "";

            // The title is preferred over the name, and the subtitle is appended after a space.
            // With title and name both empty and subtitle "Spicy", the name becomes " Spicy".
            if (details.getTitle() != null && details.getTitle().length() > 0) {
                eventName = details.getTitle();
            } else if (details.getName() != null && details.getName().length() > 0) {
                eventName = details.getName();
            }
            if (details.getSubtitle() != null && details.getSubtitle().length() > 0) {
                eventName = eventName + " " + details.getSubtitle();
            }
            eventData.put("name", eventName);
            eventData.put("uri", details.getUri());
            AnalyticsUtil.trackEvent("mealToFavorites", eventData);
        } catch (Exception e) {
            logger.warn("error persisting mixpanel/braze event " + e.getMessage());
        }
    }

    /**
     * Returns the stored serving size for the uri unless the meal lists available sizes that do
     * not include it. Then the meal's default is used, e.g. stored 3 with available [2, 4] gives
     * the default. A null list keeps the stored value.
     */
    private int getValidServingSize(Meal meal) {
        int servingSize = prefs.getMealServingSize(meal.getUri());
        List<Integer> availableServings = meal.getAvailableServingSizes();

        if (availableServings != null &&
                !availableServings.contains(prefs.getMealServingSize(meal.getUri()))) {
            servingSize = meal.getDefaultServingSize();
        }

        return servingSize;
    }

    /**
     * Refetching favorites lets onFavoritesUpdated or onFavoritesError clear
     * disableFavoriteButton. A successful refetch also redraws the optimistic green icon from the
     * stored list.
     */
    private void onFavoriteAddError(Throwable th) {
        updateFavorites();
        overviewFragmentInterface.isNetworkRequestPending(false);
        displayNwErrorIfNecessary();
    }

    /**
     * A missing cached response counts as not added. Uris are compared exactly, unlike the
     * case-insensitive plan match in deletePlansForMeal.
     */
    private boolean isAddedToShoppingList(Meal meal, ShoppingResponse shopping) {
        if(shopping == null){
            return false;
        }

        for (ShoppedMeal details : shopping.getMeals()) {
            if (details.getUri().equals(meal.getUri())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Bundle.getBoolean returns false when "is_offline" was never put into the arguments.
     */
    private boolean isOffline() {
        return getArguments().getBoolean("is_offline");
    }

    /**
     * addToFavorite sends one removal per stored event for the uri, so with two events this runs
     * twice, broadcasting two notifications and two refetches.
     */
    private void onFavoriteRemoved(EventsResponse lovedResponse) {
        EspressoIdlingResource.decrement();
        getActivity().sendBroadcast(new Intent("show_notification").putExtra("meal", details).putExtra("type", 1));
        prefs.clearHome();
        updateFavorites();
        overviewFragmentInterface.shouldReloadData(true);
        overviewFragmentInterface.isNetworkRequestPending(false);
        try {
            JSONObject eventData = new JSONObject();
            eventData.put("action", "remove");
            String eventName = "";

            if (details.getTitle() != null && details.getTitle().length() > 0) {
                eventName = details.getTitle();
            } else if (details.getName() != null && details.getName().length() > 0) {
                eventName = details.getName();
            }

            if (details.getSubtitle() != null && details.getSubtitle().length() > 0) {
                eventName = eventName + " " + details.getSubtitle();
            }

            eventData.put("name", eventName);
            eventData.put("uri", details.getUri());
            AnalyticsUtil.trackEvent("mealToFavorites", eventData);
        } catch (Exception th) {
            logger.warn("error persisting mixpanel/braze event " + th.getMessage());
        }
    }

    /**
     * The refetch replaces the locally trimmed favorites list that addToFavorite already saved
     * with the server's copy.
     */
    private void onFavoriteRemoveError(Throwable th) {
        updateFavorites();
        displayNwErrorIfNecessary();
        overviewFragmentInterface.isNetworkRequestPending(false);
    }

    /**
     * Type 2 marks the shopping-added notification. The follow-up fetch stores the server's list
     * so later clicks see this meal as added.
     */
    private void onShoppingAdded(Object response) {
        prefs.clearHome();
        CacheManager.getInstance(prefs).setPlannedMealsNeedUpdate(true);
        overviewFragmentInterface.isNetworkRequestPending(false);
        String eventName = details.getName();

        if (details.getSubtitle() != null && !details.getSubtitle().isEmpty()) {
            eventName = eventName + " " + details.getSubtitle();
        }

        AnalyticsUtil.trackEvent("addToShoppingList", "uri", details.getUri(), "name", eventName);
        getActivity().sendBroadcast(new Intent("show_notification").putExtra("meal", details).putExtra("type", 2));
        innitApi.getShopping(prefs.getAuthToken()).subscribe((shoppingResponse)->onShoppingListUpdated(shoppingResponse), (e)->onShoppingAddRefreshError(e));
    }

    private void onAddShoppingError(Throwable th) {
        th.printStackTrace();
        displayNwErrorIfNecessary();
        disableAddToShoppingListButton = false;
        overviewFragmentInterface.isNetworkRequestPending(false);
    }

    /**
     * Only logs, so plans for a meal removed from shopping remain when the plan list cannot be
     * fetched.
     */
    private void onGetPlanError(Throwable th) {
        logger.warn("failed to get plan "+th.getMessage());
    }

    /**
     * Sends the action only while attached, because getActivity() is null once the fragment is
     * detached.
     */
    private void sendClickBroadcast(String action){
        if(getActivity()!=null) {
            getActivity().sendBroadcast(new Intent(action));
        }
    }

    private void onShoppingRefreshed(ShoppingResponse shopping){
        disableAddToShoppingListButton = false;
        prefs.save(shopping);
    }

    /**
     * Reads only the cached ShoppingResponse in prefs; no request is made, so the icon reflects
     * whatever was last saved.
     */
    private void updateAddToShoppingButton(){
        if (isAddedToShoppingList(details, prefs.get(ShoppingResponse.class))) {
            addShopping.setSelected(true);
            addShopping.setColorFilter(getResources().getColor(R.color.app_green));

        } else {
            addShopping.setSelected(false);
            addShopping.setColorFilter(getResources().getColor(R.color.medium_gray));
        }
    }

    /**
     * Posting defers the layout update until the container has been laid out. A height of 0 or
     * less means it is not known yet, and nothing changes.
     */
    private void updateBackgroundParam() {
        if(backgroundHeight > 0) {
            overviewImageContainer.post(() -> updateOverviewLayout());
        }
    }

    /**
     * The lookup uses the meal argument, but the result is written into details. Callers pass
     * details, so addToFavorite's branch choice matches the icon.
     */
    private void updateFavoriteButton(Meal meal) {
        boolean liked = prefs.isFavorite(meal);
        details.setLiked(liked);

        if (liked) {
            likeDish.setSelected(true);
            likeDish.setColorFilter(getResources().getColor(R.color.app_green));

        } else {
            likeDish.setSelected(false);
            likeDish.setColorFilter(getResources().getColor(R.color.medium_gray));
        }
    }

    /**
     * Both outcomes clear disableFavoriteButton, so every favorite request path ends by unlocking
     * the button through this refetch.
     */
    private void updateFavorites(){
        innitApi.getFavorites(prefs.getAuthToken()).subscribe((response)->onFavoritesUpdated(response), (e)->onFavoritesError(e));
    }

    private void onShoppingRemoveRefreshError(Throwable th) {
        displayNwErrorIfNecessary();
        disableAddToShoppingListButton = false;
    }

    /**
     * Re-enables the shopping button and saves the server's list as the cache read by
     * isAddedToShoppingList.
     */
    private void onShoppingListUpdated(ShoppingResponse shoppingResponse) {
        //update shopping list
        disableAddToShoppingListButton = false;
        prefs.save(shoppingResponse);

    }

    /**
     * Ignored in offline mode or while a favorite request is in flight. An unliked meal gets one
     * MEAL_FAVORITE event. A liked meal has every stored favorite event for its uri removed
     * locally, and one removal request is sent per event.
     */
    @OnClick(R.id.meal_builder_favorite_dish)
    public void addToFavorite() {
        if (overviewFragmentInterface.isOfflineMode()) {
            return;
        }

        tutorialBubble.dismiss();

        if (details != null && !disableFavoriteButton) {
            if (!details.isLiked()) {
                overviewFragmentInterface.isNetworkRequestPending(true);

                disableFavoriteButton = true;
                likeDish.setColorFilter(getResources().getColor(R.color.app_green));
                likeDish.setSelected(true);
                details.setLiked(true);

                // Each request increments the Espresso idling counter, and only the success
                // callbacks decrement it.
                EspressoIdlingResource.increment();
                innitApi.addEvent(prefs.getAuthToken(),
                        new EventsListRequest(new InnitEventRequest(details.getUri(), "MEAL_FAVORITE"))).subscribe(
                        (response)-> onFavoriteAdded(response), (e)-> onFavoriteAddError(e)
                );

            } else {
                disableFavoriteButton = true;
                overviewFragmentInterface.isNetworkRequestPending(true);
                List<InnitEvent> eventList = prefs.getFavorites().getByUri(details.getUri());
                EventsList favoritesList = prefs.getFavorites();

                likeDish.setColorFilter(getResources().getColor(R.color.medium_gray));
                likeDish.setSelected(false);
                details.setLiked(false);

                for (InnitEvent innitEvent : eventList) {
                    favoritesList.getEvents().remove(innitEvent);
                    EspressoIdlingResource.increment();
                    innitApi.removeFavorite(prefs.getAuthToken(), innitEvent.getId()).subscribe(
                                (response)-> onFavoriteRemoved(response), (e)-> onFavoriteRemoveError(e));
                }
                // The trimmed list is saved before any removal response, so the cache already
                // shows the meal as not favorite.
                prefs.saveFavorites(favoritesList);

            }
        }
    }

    /**
     * The pager position read from the "pager_position" argument, the same value the receiver and
     * onMessage match against.
     */
    public int getPosition() {
        return viewPagerPosition;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must precede updateFavoriteButton below, which reads the injected prefs.
        AndroidInjection.inject(this);
        // Inflated without a parent, so the match-parent layout params are set explicitly just
        // after.
        RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_overview, null);
        ButterKnife.bind(this, rootView);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // "details" must be present; it is dereferenced right away without a null check.
        details = (Meal) getArguments().getSerializable("details");

        updateFavoriteButton(details);
        updateAddToShoppingButton();

        viewPagerPosition = getArguments().getInt("pager_position");
        backgroundHeight = getArguments().getInt("background_height");
        tutorialBubble = AddToPlanTutorialBubbleView.getInstance();

        // An empty image string skips loading entirely, and the activity is never told the image
        // loaded. The local file is tried first, and Picasso is used only if it fails.
        if (!details.getImage().equals("")) {
            // disable transitions until overview image is effectively loaded
            imageIsLoaded = false;
            if (!FileUtils.loadFromFile(image, details.getRectangleImage())) {
                Picasso picasso = Picasso.get();

                EspressoIdlingResource.increment();

                // On error only the idling counter is released; imageIsLoaded stays false, so
                // upAnimation will not hide the name row.
                picasso.load(details.getRectangleImage()).into(image, new Callback() {
                    @Override
                    public void onError(Exception e) {
                        EspressoIdlingResource.decrement();
                    }

                    @Override
                    public void onSuccess() {

                        // Layout changes are only made while attached. The fade-in is skipped when
                        // upAnimation has already moved the image up.
                        if (getActivity() != null) {
                            updateBackgroundParam();
                        }
                        if (!imageIsUp) {
                            ViewUtil.fadeInAnimation(animationContainer, 0.0f, 1.0f, 500);

                        }
                        // The 500 ms delay matches the fade above. The load's idling increment
                        // keeps Espresso waiting until the delayed block decrements it.
                        new Handler().postDelayed(() -> {
                            EspressoIdlingResource.decrement();
                            // Set only after the fade delay, so upAnimation hides the text row
                            // only once the image is fully shown.
                            imageIsLoaded = true;
                            if(getActivity() instanceof MealBuilderActivity) {
                                ((MealBuilderActivity) getActivity()).onOverviewImageLoaded();
                            }

                        }, 500);
                    }
                });
            } else if (getActivity() instanceof MealBuilderActivity){
                ((MealBuilderActivity) getActivity()).onOverviewImageLoaded();
            }
        }

        String title = details.getName() != null ? details.getName() : "";

        name.setText(title);
        subtitle.setText(details.getSubtitle() != null ? details.getSubtitle() : "");
        // Name and subtitle start hidden; the receiver and downAnimation make them visible.
        name.setVisibility(View.GONE);
        subtitle.setVisibility(View.GONE);


        if (details.isPremium()) {
            premium.setVisibility(View.VISIBLE);
        } else {
            premium.setVisibility(View.GONE);
        }
        updateBackgroundParam();
        // When the text is empty, both views are hidden. Otherwise only the hand's visibility is
        // set, and the text view keeps its layout visibility.
        String excludedText = TextUtil.getExcludedList(prefs, details);

        if (!excludedText.isEmpty()) {
            hand.setVisibility(View.VISIBLE);
            excludedItems.setText(excludedText);
        } else {
            hand.setVisibility(View.GONE);
            excludedItems.setVisibility(View.GONE);
        }

        // A downward swipe on the image area is only broadcast; whoever receives
        // "overview_swipe_bottom" decides what happens.
        animationContainer.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeBottom() {
                OverviewFragment.this.getActivity().sendBroadcast(new Intent("overview_swipe_bottom"));
            }
        });

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tutorialBubble.dismiss();

            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the bubble instance obtained through
        // AddToPlanTutorialBubbleView.getInstance(), the accessor onCreateView also used.
        AddToPlanTutorialBubbleView.getInstance().destroyInstance();

    }

    /**
     * data must be an Integer pager position, and messages for other positions are ignored. For
     * DOWN_ANIMATION the cast runs only after the message check succeeds.
     */
    @Override
    protected void onMessage(String message, Object data) {
        if (message.equals(UP_ANIMATION)) {
            if (((Integer) data) == viewPagerPosition) {
                upAnimation();
            }
        } else if (message.equals(DOWN_ANIMATION) && ((Integer) data) == viewPagerPosition) {
            downAnimation(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registration in onResume; unregistering a receiver that was never registered
        // would throw.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("meal_selected");
        filter.addAction("show_meal_name");
        filter.addAction("hide_meal_name");
        filter.addAction("show_progress");
        filter.addAction("hide_progress");
        filter.addAction("update_price");
        filter.addAction("show_customization");
        filter.addAction("hide_customization");
        filter.addAction("dismiss_tutorial");
        filter.addAction("update_background_height");
        // The filter includes actions the receiver does not handle, so they arrive and are dropped
        // there.
        getActivity().registerReceiver(receiver, filter);
    }

    public void setInterface(OverviewFragmentInterface listener) {
        overviewFragmentInterface = listener;
    }

    /**
     * Ignored in offline mode or while a shopping request is in flight. A meal not in the cached
     * list is added. Otherwise each matching entry is deleted and the icon turns gray right away.
     */
    @OnClick(R.id.meal_builder_add_shopping)
    public void shopping() {
        if (overviewFragmentInterface.isOfflineMode()) {
            return;
        }

        tutorialBubble.dismiss();
        if(details != null && !disableAddToShoppingListButton) {
            if (!isAddedToShoppingList(details, prefs.get(ShoppingResponse.class))) {
                addToShopping();
            } else {
                disableAddToShoppingListButton = true;
                ((MealBuilderActivity) getActivity()).networkRequestPending = true;
                List<ShoppedMeal> shoppingMealIdList = ShoppingResponse.getShoppingMealId(prefs.get(ShoppingResponse.class).getMeals(), details);
                for (ShoppedMeal meal:shoppingMealIdList){
                    innitApi.deleteShopping(prefs.getAuthToken(), meal.getId()).subscribe((response)-> onShoppingDeleted(meal, response), (e)-> onShoppingDeleteError(e));
                }
                addShopping.setSelected(false);
                addShopping.setColorFilter(getResources().getColor(R.color.medium_gray));
            }
        }
    }

    /**
     * With no connection and no offline argument, only the network error is shown. Otherwise the
     * overlay appears, and the name row and buttons are hidden, keeping their space, only after
     * the image has loaded.
     */
    public void upAnimation() {
        if (getActivity() != null && isAdded()) {
            tutorialBubble.dismiss();

            if (!isConnectedToInternet() && !isOffline()) {
                displayNwErrorIfNecessary();
            } else {
                if (imageIsLoaded) {
                    imageIsUp = true;
                    name.setVisibility(View.INVISIBLE);
                    subtitle.setVisibility(View.INVISIBLE);
                    likeCalendarLayout.setVisibility(View.INVISIBLE);
                    buttonsBackground.setVisibility(View.INVISIBLE);
                }
                overlay.setVisibility(View.VISIBLE);
            }
        }
    }

}
