/*
 * Shows one appliance brand's page, built from a single brand-details response: the user's
 * appliances of that brand plus types they can add, recommended and premium meals, meal
 * categories, articles and accessories. loadFromApi fetches the response and setData rebuilds
 * every section and adapter from it. Most user actions (adding, removing or unlinking an
 * appliance, setting a default one, activating a free trial) call the API, clear the brand caches
 * and end in another loadFromApi. Status banners are queued in notificationOrder as (appliance,
 * code) pairs and passed to showApplianceStatusNotification; setData resumes the queue, and it
 * advances when a banner finishes or its image fails. Each network call raises the Espresso idling
 * counter and its callbacks lower it, so UI tests wait for the call, and nearly every selection
 * also sends an analytics event.
 */
package com.tellebex.android.ui.navigation.appliance.brand;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.browser.customtabs.CustomTabsIntent;

import com.tellebex.android.R;
import com.tellebex.android.data.DisplayNotificationData;
import com.tellebex.android.data.MealDisplayConfig;
import com.tellebex.android.data.MealInterface;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.requestbody.FreeTrialSubscriptionRequest;
import com.tellebex.android.network.responsedata.Accessory;
import com.tellebex.android.network.responsedata.ApplianceBrandHomeResponse;
import com.tellebex.android.network.responsedata.ApplianceId;
import com.tellebex.android.network.responsedata.ApplianceType;
import com.tellebex.android.network.responsedata.Article;
import com.tellebex.android.network.responsedata.BaseResponse;
import com.tellebex.android.network.responsedata.Brand;
import com.tellebex.android.network.responsedata.Category;
import com.tellebex.android.network.responsedata.Meal;
import com.tellebex.android.network.responsedata.MealSubgroup;
import com.tellebex.android.network.responsedata.UserAppliance;
import com.tellebex.android.network.responsedata.UserSubscriptionStatus;
import com.tellebex.android.ui.common.CustomTypefaceSpan;
import com.tellebex.android.ui.common.adapters.BindAdapter;
import com.tellebex.android.ui.common.adapters.MealGroupAdapter;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.ui.common.viewholders.CommonViewHolders;
import com.tellebex.android.ui.mealbuilder.MealBuilderActivity;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.navigation.appliance.RemoveApplianceDialog;
import com.tellebex.android.ui.navigation.home.mealslists.MealsListFragment;
import com.tellebex.android.ui.premium.PremiumDialogActivity;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.BrandUtil;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.FragmentUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.Scheduler;
import com.tellebex.android.utils.TextUtil;
import com.rd.PageIndicatorView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;

import retrofit2.Response;

import rx.Observable;

/**
 * Expects fragment arguments with vendorUri, which every brand request uses. vendor and vendorName
 * are optional; when vendor is missing, setData takes it from the first response and only then
 * sets up the header and label colours.
 */
public class BrandDetailFragment extends BaseFragment {
    private Typeface boldFont;
    /**
     * Used both to launch the congratulations dialog and to filter results in onActivityResult,
     * which ignores results with any other code.
     */
    private static final int PREMIUM_DIALOG_REQUEST_CODE = 234;

    @BindView(R.id.brand_appliances_header_text)
    TextView appliancesHeader;
    @BindView(R.id.brand_meals_header_text)
    TextView mealsHeader;
    @BindView(R.id.brand_premium_meals_header_text)
    TextView premiumHeader;
    @BindView(R.id.brand_categories_header_text)
    TextView categoriesHeader;
    @BindView(R.id.brand_articles_header_text)
    TextView articlesHeader;
    @BindView(R.id.brand_accessories_header_text)
    TextView accessoriesHeader;

    @BindView(R.id.brand_appliances_recyclerview)
    RecyclerView appliancesRecyclerView;

    @BindView(R.id.brand_meals_recyclerview)
    RecyclerView brandMealsRecyclerView;
    @BindView(R.id.brand_premium_meals_recyclerview)
    RecyclerView premiumMealsRecyclerView;

    @BindView(R.id.brand_categories_recyclerview)
    RecyclerView brandCategoriesRecyclerView;

    @BindView(R.id.brand_accessories_recyclerview)
    RecyclerView accessoriesRecyclerView;

    @BindView(R.id.brand_articles_viewpager)
    ViewPager articlesViewPager;

    @BindView(R.id.brand_articles_indicator)
    PageIndicatorView articlesIndicator;

    @BindView(R.id.brand_detail_header)
    BackHeader headerView;

    @BindView(R.id.brand_meals_layout)
    View brandMealsLayout;
    @BindView(R.id.brand_premium_meals_layout)
    View premiumLayout;
    @BindView(R.id.brand_categories_layout)
    View categoriesLayout;
    @BindView(R.id.brand_accessories_layout)
    View accessoriesLayout;
    @BindView(R.id.brand_articles_layout)
    View articlesLayout;

    @BindView(R.id.my_appliances_notification_layout)
    View notification;
    @BindView(R.id.notification_arrow_right)
    View notificationArrow;
    @BindView(R.id.added_image)
    ImageView notificationImage;
    @BindView(R.id.added_text)
    TextView notificationText;
    @BindView(R.id.added_removed_icon)
    ImageView addedRemovedIcon;

    /**
     * These adapters are rebuilt on every setData and stay null until their section first has
     * data, which is why onMessage checks each one before refreshing it.
     */
    private BindAdapter brandAdapter, premiumAdapter;
    private MealGroupAdapter categoryAdapter;
    private AccessoriesAdapter accessoriesAdapter;
    private BrandAppliancesAdapter appliancesAdapter;
    private BrandArticlesPagerAdapter articlesPagerAdapter;

    /**
     * Latest brand-details response. It is kept across view recreation, so onCreateView can
     * rebuild the screen from it with setData instead of sending a new request.
     */
    private ApplianceBrandHomeResponse applianceVendorHomeResponse;
    /**
     * Vendor identifier from the arguments, or from the response's brand when the arguments lack
     * it. It is compared case-insensitively against brand identifiers in several places.
     */
    String vendor;
    String vendorUri;

    @BindView(R.id.brand_scroll_view)
    ScrollView scrollView;

    @BindView(R.id.brand_hero_image)
    ImageView heroImageView;
    @BindView(R.id.brand_logo_image)
    ImageView logoImageView;
    /**
     * True when the latest response lists at least one user appliance of this brand. It decides
     * locked versus unlocked handling for meals and categories.
     */
    boolean hasUserAppliance = false;

    @Inject
    InnitPreferences prefs;
    @Inject
    RemoveApplianceDialog removeApplianceDialog;
    @Inject
    InnitApi innitApi;
    @Inject
    Logger logger;
    /**
     * Brand from the latest response. getNameFor reads it for the ELUX vendor, so it has to be set
     * by setData before a banner or removal dialog is built for that vendor.
     */
    Brand brandFullInfo;
    /**
     * Type of the last premium dialog launched from here; onActivityResult switches on it.
     */
    String premiumDialogType;

    /**
     * Pending status banners. The Integer is 1 for added, 2 for removed and 3 for set as default,
     * matching the cases in showApplianceStatusNotification.
     */
    private Scheduler<Pair<UserAppliance, Integer>> notificationOrder = new Scheduler<>();

    /**
     * Root view from onCreateView; the unlink success path removes removeApplianceDialog from it.
     */
    ViewGroup root;
    private boolean startPremium;

    /**
     * Runs from a delayed handler, so it checks that the fragment still has an activity before
     * launching the dialog for a result.
     */
    private void showTrialCongratulationsDialog() {
        if (getActivity() != null) {
            premiumDialogType = "congratulations_trial";
            startActivityForResult(new Intent(getActivity(), PremiumDialogActivity.class).putExtra(
                    "dialog_type", "congratulations_trial"), PREMIUM_DIALOG_REQUEST_CODE);
        }
    }

    /**
     * Last step of the free-trial chain, reached after both the activation and the status refetch
     * succeed. It queues the added banner, stores the new subscription status and opens the
     * congratulations dialog 4500 ms later.
     */
    private void onFreeTrialActivated(UserAppliance applianceToAdd, UserSubscriptionStatus subscriptionResponse) {
        notificationOrder.add(new Pair<>(applianceToAdd, 1));
        hideProgress();

        prefs.saveSubscriptionStatus(subscriptionResponse);

        new Handler().postDelayed(
                this::showTrialCongratulationsDialog, 4500);
    }

    /**
     * Only hides progress; no added banner is queued on this path.
     */
    private void onSubscriptionStatusError(Throwable throwable) {
        hideProgress();
    }

    /**
     * Success path for deleting a non-wifi appliance. It clears the brand caches, queues a removed
     * banner (code 2) and reloads, so the appliance row reflects the server state.
     */
    private void onApplianceRemoved(UserAppliance removedAppliance, BaseResponse baseResponse) {
        hideProgress();
        EspressoIdlingResource.decrement();
        BrandUtil.clearCachesForApplianceStatusChanged(getActivity(), prefs);
        notificationOrder.add(new Pair<>(removedAppliance, 2));
        loadFromApi();
    }

    private void onApplianceRemoveError(Throwable throwable) {
        EspressoIdlingResource.decrement();
        hideProgress();
        logger.debug("error removing appliance");
    }

    /**
     * Success path for unlinking a wifi vendor account. It does the same reload, cache clearing
     * and removed banner as onApplianceRemoved, and also detaches removeApplianceDialog from the
     * root view.
     */
    private void onApplianceUnlinked(UserAppliance removedAppliance,
                                     ResponseBody baseResponse) {
        EspressoIdlingResource.decrement();
        loadFromApi();
        BrandUtil.clearCachesForApplianceStatusChanged(getActivity(), prefs);
        root.removeView(removeApplianceDialog);
        hideProgress();

        notificationOrder.add(new Pair<>(removedAppliance, 2));
    }

    private void onApplianceUnlinkError(Throwable throwable) {
        EspressoIdlingResource.decrement();
        displayNwError();
        hideProgress();
    }

    /**
     * Confirm action of the removal dialog. It sends two analytics events, then picks the endpoint
     * by the wifi flag. A non-wifi appliance is deleted by its appliance id; a wifi-enabled one
     * unlinks the vendor account using vendor, not the single appliance.
     */
    private void confirmRemoveAppliance(final UserAppliance appliance, View view) {
        try {
            String model = "";

            // For Philips the type identifier is reported as the model; other vendors report the
            // model field.
            if (appliance.getApplianceVendorIdentifier().equalsIgnoreCase("Philips"))
                model = appliance.getApplianceTypeIdentifier();
            else
                model = appliance.getModel();

            JSONObject properties = new JSONObject();
            properties.put("manufacturer", appliance.getApplianceVendorIdentifier());
            properties.put("model", model);
            properties.put("name", appliance.getApplianceTypeIdentifier());
            properties.put("is_wifi_enabled", appliance.isWifiEnabled());
            AnalyticsUtil.trackEvent("applianceRemoved", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendApplianceSettingsMixPanelEvent(appliance, "remove");

        boolean wifiEnabled = appliance.isWifiEnabled();

        Observable<BaseResponse<ApplianceId>> observable;
        Observable<ResponseBody> observable1;
        showProgress();
        // Matched by exactly one decrement, in whichever success or error callback runs.
        EspressoIdlingResource.increment();

        if (!wifiEnabled) {
            observable = innitApi.removeDevice(prefs.getAuthToken(), appliance.getApplianceId());
            observable.subscribe(
                    baseResponse -> onApplianceRemoved(appliance, baseResponse),
                    this::onApplianceRemoveError
            );
        } else {
            observable1 = innitApi.unlinkApplianceAccount(prefs.getAuthToken(), vendor);
            observable1.subscribe(
                    baseResponse -> onApplianceUnlinked(appliance, baseResponse),
                    throwable -> onApplianceUnlinkError(throwable)
            );
        }
    }

    private void onRemoveCancelled(UserAppliance appliance, View view) {
        sendApplianceSettingsMixPanelEvent(appliance, "cancel");
    }

    /**
     * The dialog title comes from getNameFor, so for ELUX it shows the brand's full name rather
     * than the identifier.
     */
    private void showRemoveApplianceDialog(final UserAppliance appliance, View v) {
        DialogUtil.removeAppliance(getNameFor(vendor), getActivity(), appliance,
                view -> confirmRemoveAppliance(appliance, view),
                view -> onRemoveCancelled(appliance, view));
    }

    /**
     * Builds the bold-spanned banner text for one queued pair and shows it. Codes 1 and 2 share a
     * layout with an added or removed icon; code 3 has no icon and frames the image in green. A
     * code outside 1 to 3 shows nothing.
     */
    private void showApplianceStatusNotification(Pair<UserAppliance, Integer> applianceActionPair) {
        UserAppliance applianceStatus = applianceActionPair.first;
        // Upper-cased display name; for example vendor "aeg" becomes "AEG".
        String brand = getNameFor(vendor).toUpperCase();
        String capitalizedName = TextUtil.capitalized(applianceStatus.getName());

        // length stays 0 for a null or blank name, so no name is appended and the bold span covers
        // the brand plus one extra character.
        int length = 0;
        if (capitalizedName != null && !capitalizedName.trim().isEmpty()) {
            length = capitalizedName.length();
        }

        switch (applianceActionPair.second) {
            case 1:
                notificationArrow.setVisibility(View.GONE);
                addedRemovedIcon.setVisibility(View.VISIBLE);
                addedRemovedIcon.setImageDrawable(getResources().getDrawable(R.drawable.added_icon));
                SpannableStringBuilder ssb = new SpannableStringBuilder(
                        getResources().getString(R.string.Added));
                ssb.append(" ").append(brand);
                if (length > 0) {
                    ssb.append(" ").append(capitalizedName);
                }
                ssb.append(" ").append(getResources().getString(R.string.to_Appliances));
                // Example: brand "AEG" and name "Oven" give "<Added> AEG Oven <to Appliances>".
                // mIndex is where "AEG" starts and the end is mIndex + 3 + 1 + 4, which bolds
                // exactly "AEG Oven". indexOf takes the first occurrence of the brand in the whole
                // text.
                int mIndex = ssb.toString().indexOf(brand);
                int mfinalIndex = mIndex + brand.length() + 1 + length;
                ssb.setSpan(new CustomTypefaceSpan("", boldFont), mIndex, mfinalIndex, 0);
                notificationText.setText(ssb);

                // For the added case the banner is shown before the broadcast; the removed case
                // below does these in the opposite order.
                showNotification(applianceStatus, notificationImage, notification);
                getActivity().sendBroadcast(new Intent("subscription_status_changed"));
                break;
            case 2:
                notificationArrow.setVisibility(View.GONE);
                addedRemovedIcon.setVisibility(View.VISIBLE);
                addedRemovedIcon.setImageDrawable(getResources().getDrawable(R.drawable.removed_icon));
                ssb = new SpannableStringBuilder(getResources().getString(R.string.Removed));
                ssb.append(" ").append(brand);
                if (length > 0) {
                    ssb.append(" ").append(capitalizedName);
                }
                ssb.append(" ").append(getResources().getString(R.string.from_Appliances));
                mIndex = ssb.toString().indexOf(brand);
                mfinalIndex = mIndex + brand.length() + 1 + length;
                ssb.setSpan(new CustomTypefaceSpan("", boldFont), mIndex, mfinalIndex, 0);
                notificationText.setText(ssb);

                getActivity().sendBroadcast(new Intent("subscription_status_changed"));
                showNotification(applianceStatus, notificationImage, notification);

                break;
            // The title joins the brand, the Appliances string and the raw, not capitalised, name.
            // The span ends at mIndex + applianceTitle.length(), so the whole title is bold,
            // including the Appliances word.
            case 3:
                String applianceTitle = brand.concat(" ").concat(getResources().getString(R.string.Appliances));

                if (length > 0) {
                    applianceTitle = applianceTitle + " " + applianceStatus.getName();
                }
                notificationArrow.setVisibility(View.GONE);
                addedRemovedIcon.setVisibility(View.GONE);
                ssb = new SpannableStringBuilder(getResources().getString(R.string.set));
                ssb.append(" ").append(applianceTitle);
                ssb.append(" ").append(getResources().getString(R.string.as_default_oven));
                mIndex = ssb.toString().indexOf(brand);
                mfinalIndex = mIndex + applianceTitle.length();
                ssb.setSpan(new CustomTypefaceSpan("", boldFont), mIndex, mfinalIndex, 0);
                notificationText.setText(ssb);

                notificationImage.setBackgroundResource(R.drawable.green_frame);
                showNotification(applianceStatus, notificationImage, notification);
                getActivity().sendBroadcast(new Intent("subscription_status_changed"));

                break;
        }
    }

    /**
     * Second step of the free trial. Once activation succeeds, its Void result is ignored and the
     * current subscription status is fetched for onFreeTrialActivated to store.
     */
    private void activateFreeTrial(UserAppliance applianceToAdd, Void ignored) {
        innitApi
                .getUserSubscriptionStatus(prefs.getAuthToken())
                .subscribe(
                        subscriptionResponse -> onFreeTrialActivated(applianceToAdd, subscriptionResponse),
                        this::onSubscriptionStatusError
                );
    }

    private void onFreeTrialError(Throwable throwable) {
        hideProgress();
        logger.error("Failed to activate free trial: " + throwable.getMessage());
    }

    /**
     * Tap handler for the appliance row. Entries flagged available are entries setData built from
     * supported types, which the user can add. Any other entry is an owned appliance and opens the
     * details dialog with remove and set-default actions.
     */
    private void onApplianceClicked(Object applianceObj, int pos) {
        if (applianceObj instanceof UserAppliance) {
            final UserAppliance appliance = (UserAppliance) applianceObj;

            if (appliance.isAvailableAppliance()) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("manufacturer", appliance.getApplianceVendorIdentifier());
                    properties.put("name", appliance.getApplianceTypeIdentifier());
                    properties.put("is_wifi_enabled", appliance.isWifiEnabled());
                    AnalyticsUtil.trackEvent("applianceAdd", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Wifi types always go through the tutorial, and for the aeg, elux and electrolux
                // vendors every type does. All other types are created directly through
                // createAppliance.
                boolean showTutorial = appliance.isWifiEnabled();

                if (vendor.equalsIgnoreCase("aeg") || vendor.equalsIgnoreCase("elux") || vendor.equalsIgnoreCase("electrolux")) {
                    showTutorial = true;
                }

                if (showTutorial) {
                    // The tutorial reads the appliance from the shared BrandUtil instance, and
                    // onResume later reads it back from the same place.
                    BrandUtil.getInstance().applianceToAdd = appliance;

                    openApplianceTutorial();
                } else {
                    createAppliance(appliance);
                }
            } else {
                DialogUtil.applianceDetails(getActivity(), appliance, view -> showRemoveApplianceDialog(appliance, view), view -> setDefaultAppliance(appliance, view));
            }
        }
    }

    private void onRecommendedMealClicked(Object mealObj, int pos) {
        // A position of -1 with a MealInterface marks the adapter's favourite toggle rather than a
        // card tap, and the change is broadcast as "favorites_change". Any other non-null item is
        // cast to Meal and opened with the recommended-meals label as its source.
        if (mealObj instanceof MealInterface && pos == -1) {
            MealInterface meal = (MealInterface) mealObj;

            notifyFavouriteChange(meal);

            getBaseActivity().sendMessage("favorites_change");
        }else if (mealObj != null){
            mealClick((Meal) mealObj, applianceVendorHomeResponse.display_labels.getRecommendedMealsLabel());
        }
    }

    /**
     * Creates the appliance on the server from the vendor, model, vendor uri and type identifier.
     * The success path tracks the event, queues an added banner and reloads.
     */
    private void createAppliance(UserAppliance appliance) {
        Observable<BaseResponse<ApplianceId>> observable;
        showProgress();
        EspressoIdlingResource.increment();

        observable = innitApi.createAppliance(prefs.getAuthToken(),
                BrandUtil.createApplianceDataRequestForVendor(
                        vendor,
                        appliance.getModel(),
                        appliance.getVendorUri(),
                        appliance.getApplianceTypeIdentifier()));

        observable.subscribe(
                baseResponse -> onApplianceCreated(appliance, baseResponse),
                throwable -> onApplianceCreateError(throwable)
        );
    }

    /**
     * Uses the same favourite rule as onRecommendedMealClicked. A card tap uses the PREMIUM string
     * as its source and acts only on Meal instances.
     */
    private void onPremiumMealClicked(Object mealObj, int pos) {
        if (mealObj instanceof MealInterface && pos == -1) {
            MealInterface meal = (MealInterface) mealObj;

            notifyFavouriteChange(meal);

            getBaseActivity().sendMessage("favorites_change");
        } else if (mealObj instanceof Meal) {
            Meal meal = (Meal) mealObj;
            mealClick(meal, getResources().getString(R.string.PREMIUM));
        }
    }

    private void onApplianceCreated(UserAppliance appliance, BaseResponse baseResponse) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("manufacturer", appliance.getApplianceVendorIdentifier());
            properties.put("model", appliance.getModel());
            properties.put("name", appliance.getApplianceTypeIdentifier());
            properties.put("is_wifi_enabled", appliance.isWifiEnabled());
            AnalyticsUtil.trackEvent("applianceAddSuccess", properties);
        } catch (Exception e1) {
            logger.error("error saving mixpanel add appliance event " + e1.getMessage());
            e1.printStackTrace();
        }

        notificationOrder.add(new Pair<>(appliance, 1));
        hideProgress();
        EspressoIdlingResource.decrement();
        BrandUtil.clearCachesForApplianceStatusChanged(getActivity(), prefs);
        loadFromApi();
    }

    /**
     * Category tap. The analytics event is named locked or unlocked depending on hasUserAppliance.
     * Meal overviews embedded in the subgroup are used when present. Otherwise the items are
     * fetched by uri, passing 0 and 10, and a subgroup without a uri only shows a toast.
     */
    private void onSubgroupClicked(Object subgroupObj, int pos) {
        List<Meal> meals;
        if (subgroupObj != null) {
            final MealSubgroup subgroup = (MealSubgroup) subgroupObj;

            meals = subgroup.getMealOverviews();

            if (!hasUserAppliance) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("manufacturer", vendor);
                    properties.put("name", ((MealSubgroup) subgroupObj).getName());
                    properties.put("uri", ((MealSubgroup) subgroupObj).getUri());
                    AnalyticsUtil.trackEvent("lockedCategorySelection", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("manufacturer", vendor);
                    properties.put("name", ((MealSubgroup) subgroupObj).getName());
                    properties.put("uri", ((MealSubgroup) subgroupObj).getUri());
                    AnalyticsUtil.trackEvent("unlockedCategorySelection", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (meals != null && meals.size() > 0) {
                // hasUserAppliance is passed as the recommend flag, so without an owned appliance
                // mealsList opens the list locked.
                mealsList(meals, subgroup.getName(), subgroup.getUri(), hasUserAppliance, applianceVendorHomeResponse.display_labels.getMealSubgroups());
            } else {
                final Observable<MealSubgroup> observable;

                if (subgroup.getUri() != null) {
                    showProgress();
                    EspressoIdlingResource.increment();
                    observable = innitApi.getSubgroupItems(prefs.getAuthToken(), subgroup.getUri(), 0, 10);
                    observable.subscribe(
                            mealsSubgroup -> onSubgroupItemsLoaded(subgroup, mealsSubgroup),
                            throwable -> onSubgroupItemsError(throwable)
                    );
                } else {
                    Toast.makeText(getActivity(), "No meals in category", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Returns the brand's full name when the vendor is ELUX in any case, and the vendor string
     * unchanged otherwise.
     */
    private String getNameFor(String vendor) {
        return vendor.equalsIgnoreCase("ELUX") ? brandFullInfo.getName() : vendor;
    }

    private void onApplianceCreateError(Throwable throwable) {
        logger.debug("error adding appliance");
        hideProgress();
        EspressoIdlingResource.decrement();
    }

    /**
     * Articles and accessories both log brandMediaSelection with the brand's identifier, title and
     * URL, then open the URL in a custom tab.
     */
    private void onArticleClicked(Article article) {
        AnalyticsUtil.trackEvent("brandMediaSelection",
                "manufacturer", applianceVendorHomeResponse.brand.getApplianceVendorIdentifier(),
                "title", article.getTitle(),
                "url", article.getWebUrl());
        openWebView(article.getCategory(), article.getWebUrl());
    }

    private void onAccessoryClicked(Object articleObj, int pos) {
        final Accessory article = (Accessory) articleObj;
        AnalyticsUtil.trackEvent("brandMediaSelection",
                "manufacturer", applianceVendorHomeResponse.brand.getApplianceVendorIdentifier(),
                "title", article.getTitle(),
                "url", article.getWebUrl());
        openWebView(article.getCategory(), article.getWebUrl());
    }

    /**
     * Every refresh goes through here. It shows progress and raises the idling counter; setData,
     * reached through onHomeResponseLoaded, or onLoadError lowers it again.
     */
    private void loadFromApi() {
        showProgress();
        EspressoIdlingResource.increment();
        innitApi.getBrandDetails(prefs.getAuthToken(), vendorUri)
                .subscribe(
                        this::onHomeResponseLoaded,
                        this::onLoadError
                );
    }

    private void onHomeResponseLoaded(ApplianceBrandHomeResponse response) {
        applianceVendorHomeResponse = response;
        setData();
    }

    private void openWebView(String category, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        builder.setToolbarColor(getResources().getColor(R.color.white));
        // Opens the URL in a Custom Tab that shows the page title and has a white toolbar.
        builder.build().launchUrl(getActivity(), Uri.parse(url));
    }

    /**
     * Sends applianceSettings with the action "remove" or "cancel" from the removal dialog. The
     * model follows the same Philips rule as confirmRemoveAppliance.
     */
    private void sendApplianceSettingsMixPanelEvent(UserAppliance appliance, String action) {
        try {
            JSONObject properties = new JSONObject();
            String model = appliance.getApplianceVendorIdentifier().equalsIgnoreCase("Philips")
                    ? appliance.getApplianceTypeIdentifier() : appliance.getModel();
            properties.put("manufacturer", appliance.getApplianceVendorIdentifier());
            properties.put("model", model);
            properties.put("name", appliance.getApplianceTypeIdentifier());
            properties.put("action", action);
            AnalyticsUtil.trackEvent("applianceSettings", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole screen from applianceVendorHomeResponse. Each section gets new adapters
     * and is hidden when its data is null or empty, so a repeated load replaces the content rather
     * than adding to it.
     */
    private void setData() {
        // Runs only when the arguments had no vendor. It takes the vendor from the response and
        // sets up the header and label colours that onCreateView skipped.
        if (vendor == null) {
            vendor = applianceVendorHomeResponse.brand.getApplianceVendorIdentifier();
            headerView.setup(this, vendor);
            setupLabels(vendor);
        }

        brandFullInfo = applianceVendorHomeResponse.brand;

        // Resumes the banner queue that onCreateView paused. brandFullInfo is set just above, and
        // getNameFor needs it when a banner for the ELUX vendor is built.
        notificationOrder.continueTasks();

        // The hero image is requested at 400 and the logo at 250, each multiplied by
        // DisplayUtil.dp(). TextUtil rewrites the URL for that size using the app config.
        Picasso.get().load(
                TextUtil.transformSizeImageUrl(
                        applianceVendorHomeResponse.brand.getImage(),
                        (int) (DisplayUtil.dp() * 400), prefs.getAppConfig()
                )
        )
                .into(heroImageView);

        Picasso.get().load(
                TextUtil.transformSizeImageUrl(
                        applianceVendorHomeResponse.brand.getLogo_image(),
                        (int) (DisplayUtil.dp() * 250),
                        prefs.getAppConfig()
                )
        )

                .into(logoImageView);

        // Starts from a copy of the owned appliances, so the entries built below are appended
        // without changing the response's list.
        List<UserAppliance> userAppliances = new ArrayList<>(applianceVendorHomeResponse.user_appliances);

        if (applianceVendorHomeResponse.user_appliances.size() > 0) {
            hasUserAppliance = true;
        } else {
            hasUserAppliance = false;
        }
        // For each supported type, an addable entry is appended unless the user already owns one
        // with the same type uri and the same wifi flag. For brands named elux, electrolux or aeg,
        // non-wifi types skip that check and are always appended. Example: a wifi Oven type and a
        // non-wifi Hob type, with the user owning a wifi Oven, give the owned Oven followed by an
        // addable Hob.
        if (applianceVendorHomeResponse.brand != null && applianceVendorHomeResponse.brand.getSupportedApplianceTypes() != null) {
            for (ApplianceType la : applianceVendorHomeResponse.brand.getSupportedApplianceTypes()) {
                boolean add = true;

                if ((applianceVendorHomeResponse.brand.getName().equalsIgnoreCase("elux")
                        || applianceVendorHomeResponse.brand.getName().equalsIgnoreCase("electrolux")
                        || applianceVendorHomeResponse.brand.getName().equalsIgnoreCase("aeg")) && !la.isWifiEnabled()) {
                } else {
                    for (final UserAppliance userAppliance : userAppliances) {
                        if (la.getApplianceTypeUri() != null && la.getApplianceTypeUri().equals(userAppliance.getApplianceTypeUri())
                                && la.isWifiEnabled() == userAppliance.isWifiEnabled()) {
                            add = false;
                        }
                    }
                }

                if (add) {
                    // The built entry carries vendor and vendorUri so createAppliance and the
                    // tutorial can form requests. It is flagged available, which is how
                    // onApplianceClicked tells it apart from owned appliances.
                    UserAppliance userAppliance = new UserAppliance();
                    userAppliance.setIsWifiEnabled(la.isWifiEnabled());
                    userAppliance.setImage(la.getImage());
                    userAppliance.setApplianceTypeIdentifier(la.getApplianceTypeIdentifier());
                    userAppliance.setApplianceTypeUri(la.getApplianceTypeUri());
                    userAppliance.setVendorUri(vendorUri);
                    userAppliance.setApplianceVendorIdentifier(vendor);
                    userAppliance.setAvailableAppliance(true);
                    userAppliance.setName(la.getName());
                    userAppliance.setIsPremium(la.isPremium());
                    // Ends up as the last entry appended; mealsList hands it to the add flow when
                    // categories are locked.
                    availableAppliance = userAppliance;

                    userAppliances.add(userAppliance);
                }
            }
        }


        appliancesAdapter = new BrandAppliancesAdapter(prefs.getAppConfig());
        appliancesAdapter.setList(userAppliances);
        appliancesAdapter.setListener(
                (applObj, pos) -> onApplianceClicked(applObj, pos)
        );
        appliancesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        appliancesRecyclerView.setAdapter(appliancesAdapter);

        brandMealsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        if (applianceVendorHomeResponse.recommended_meals != null && applianceVendorHomeResponse.recommended_meals.size() > 0) {

            brandAdapter = new BindAdapter() {
                @Override
                public ArrayList<Binder> map(ArrayList<Binder> binders) {
                    binders.add(new Binder(Meal.class, CommonViewHolders.VerticalMealViewHolder.class, R.layout.adapter_meal_card_date_tag_peek));
                    return binders;
                }
            };

            brandAdapter.setList(applianceVendorHomeResponse.recommended_meals);
            // Both varying flags take !hasUserAppliance, so the cards render according to whether
            // the user owns an appliance of this brand.
            brandAdapter.setData(prefs, innitApi, new MealDisplayConfig(!hasUserAppliance, false, !hasUserAppliance));
            brandAdapter.setListener(
                    (mealObj, pos) -> onRecommendedMealClicked(mealObj, pos)
            );
            brandMealsRecyclerView.setAdapter(brandAdapter);

            // The label from the server replaces the layout's header text only when present; the
            // same rule applies to the other section headers.
            if (applianceVendorHomeResponse.display_labels.getRecommendedMealsLabel() != null) {
                mealsHeader.setText(applianceVendorHomeResponse.display_labels.getRecommendedMealsLabel());
            }
            brandMealsLayout.setVisibility(View.VISIBLE);

        } else {
            brandMealsLayout.setVisibility(View.GONE);
        }

        if (applianceVendorHomeResponse.premium_meals != null && applianceVendorHomeResponse.premium_meals.size() > 0) {
            premiumLayout.setVisibility(View.VISIBLE);
            premiumMealsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

            premiumAdapter = new BindAdapter() {
                @Override
                public ArrayList<Binder> map(ArrayList<Binder> binders) {
                    binders.add(new Binder(Meal.class, CommonViewHolders.VerticalMealViewHolder.class, R.layout.adapter_meal_card_date_tag_peek));
                    return binders;
                }
            };
            premiumAdapter.setListener(
                    (mealObj, pos) -> onPremiumMealClicked(mealObj, pos)
            );
            premiumMealsRecyclerView.setAdapter(premiumAdapter);

            premiumAdapter.setData(prefs, innitApi, new MealDisplayConfig(!hasUserAppliance, false, !hasUserAppliance));
            premiumAdapter.setList(applianceVendorHomeResponse.premium_meals);
        } else {
            premiumLayout.setVisibility(View.GONE);
        }

        brandCategoriesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        if (applianceVendorHomeResponse.subgroups != null && applianceVendorHomeResponse.subgroups.size() > 0) {
            categoryAdapter = new MealGroupAdapter(applianceVendorHomeResponse.subgroups, prefs);
            categoryAdapter.setListener(
                    (categoryObj, pos) -> onSubgroupClicked(categoryObj, pos)
            );
            brandCategoriesRecyclerView.setAdapter(categoryAdapter);
            if (applianceVendorHomeResponse.display_labels.getMealSubgroups() != null) {
                categoriesHeader.setText(applianceVendorHomeResponse.display_labels.getMealSubgroups());
            }
            categoriesLayout.setVisibility(View.VISIBLE);

        } else {
            categoriesLayout.setVisibility(View.GONE);

        }
        if (applianceVendorHomeResponse.brand != null && applianceVendorHomeResponse.brand.getArticles() != null && applianceVendorHomeResponse.brand.getArticles().size() > 0) {
            articlesPagerAdapter = new BrandArticlesPagerAdapter(prefs.getAppConfig());

            articlesPagerAdapter.setList(applianceVendorHomeResponse.brand.getArticles());
            articlesPagerAdapter.setListener(
                    this::onArticleClicked
            );

            // The page indicator is bound after the adapter is set, so it reflects this load's
            // article count.
            articlesViewPager.setAdapter(articlesPagerAdapter);

            articlesIndicator.setViewPager(articlesViewPager);

            if (applianceVendorHomeResponse.display_labels.getMediaArticlesLabel() != null) {
                articlesHeader.setText(applianceVendorHomeResponse.display_labels.getMediaArticlesLabel());
            }
            articlesLayout.setVisibility(View.VISIBLE);
        } else {
            articlesLayout.setVisibility(View.GONE);

        }

        if (applianceVendorHomeResponse.brand != null && applianceVendorHomeResponse.brand.getAccessories() != null
                && applianceVendorHomeResponse.brand.getAccessories().size() > 0) {
            accessoriesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            accessoriesLayout.setVisibility(View.VISIBLE);

            accessoriesAdapter = new AccessoriesAdapter(applianceVendorHomeResponse.brand, prefs.getAppConfig());
            accessoriesAdapter.setList(applianceVendorHomeResponse.brand.getAccessories());
            accessoriesAdapter.setListener(

                    (acc, pos) -> onAccessoryClicked(acc, pos)

            );
            accessoriesRecyclerView.setAdapter(accessoriesAdapter);

            if (applianceVendorHomeResponse.display_labels.getMediaAccessories() != null) {
                accessoriesHeader.setText(applianceVendorHomeResponse.display_labels.getMediaAccessories());
            }
        } else {
            accessoriesLayout.setVisibility(View.GONE);

        }

        // Shows the content again after onLoadError hid it.
        scrollView.setVisibility(View.VISIBLE);

        hideProgress();
        // Lowers the counter only when it is not idle, because setData also runs from onCreateView
        // without a matching increment.
        if(!EspressoIdlingResource.simpleIdlingresource.isIdleNow()) EspressoIdlingResource.decrement();

        ((NavigationActivity) getActivity()).updateCachedDevices();
    }

    /**
     * Colours all six section headers with the vendor's colour resource from BrandUtil.
     */
    private void setupLabels(String vendor) {
        int color = BrandUtil.getColorForVendor(vendor);

        appliancesHeader.setBackgroundColor(getResources().getColor(color));
        mealsHeader.setBackgroundColor(getResources().getColor(color));
        categoriesHeader.setBackgroundColor(getResources().getColor(color));
        articlesHeader.setBackgroundColor(getResources().getColor(color));
        accessoriesHeader.setBackgroundColor(getResources().getColor(color));
        premiumHeader.setBackgroundColor(getResources().getColor(color));
    }

    /**
     * Loads the appliance image at 80 × DisplayUtil.dp() with a transparent placeholder. The
     * banner becomes visible and animates only in the success callback, once the image has loaded.
     */
    private void showNotification(UserAppliance appliance, ImageView applianceImage, View notification) {
        RequestCreator creator = Picasso.get().load(
                TextUtil.transformSizeImageUrl(
                        appliance.image,
                        DisplayUtil.dp() * 80.0F,
                        prefs.getAppConfig())
        );
        creator.placeholder(new ColorDrawable(getResources().getColor(R.color.transparent)));

        creator.into(applianceImage, new Callback() {

            @Override
            public void onSuccess() {
                notification.setVisibility(View.VISIBLE);
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("action", "shown");
                    AnalyticsUtil.trackEvent("inAppApplianceNotification", properties);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                notification.setClickable(true);

                // Slides the banner from three times its own height above into place over 500 ms.
                // After 4000 ms animateIn slides it back up.
                TranslateAnimation visibilityAnim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.RELATIVE_TO_SELF, -3, TranslateAnimation.RELATIVE_TO_SELF, 0);

                visibilityAnim.setDuration(500);
                notification.startAnimation(visibilityAnim);

                new Handler().postDelayed(() -> animateIn(notification), 4000);
            }

            private void animateIn(final View view) {
                TranslateAnimation visibilityAnim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -3);
                visibilityAnim.setDuration(500);
                visibilityAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.setVisibility(View.GONE);
                        notificationOrder.nextTask();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                view.startAnimation(visibilityAnim);
            }

            @Override
            public void onError(Exception e) {
                // When the image fails to load, no banner is shown, but the queue is still
                // advanced as it is after a shown banner.
                notificationOrder.nextTask();
            }
        });
    }

    /**
     * Does nothing for an appliance already marked default. The code-3 banner is queued as soon as
     * the request is sent, not in the success callback.
     */
    private void setDefaultAppliance(UserAppliance appliance, View view) {
        if (!appliance.is_default) {
            showProgress();
            EspressoIdlingResource.increment();
            innitApi.setDefaultAppliance(prefs.getAuthToken(), appliance.getApplianceId())
                    .subscribe(
                            this::onDefaultApplianceSet,
                            this::onDefaultApplianceError
                    );

            notificationOrder.add(new Pair<>(appliance, 3));
        }
    }

    private void onDefaultApplianceSet(Response r) {
        // Lowers the counter for this call; loadFromApi then raises it again and keeps progress
        // showing until setData.
        EspressoIdlingResource.decrement();
        loadFromApi();
    }

    private void onDefaultApplianceError(Throwable e) {
        EspressoIdlingResource.decrement();
        displayNwError();
        hideProgress();
    }

    /**
     * Opens the list with the fetched overviews but with the tapped subgroup's uri. A null or
     * empty result is shown as a network error.
     */
    private void onSubgroupItemsLoaded(MealSubgroup subgroup, MealSubgroup mealSubgroup) {
        EspressoIdlingResource.decrement();
        if (mealSubgroup != null && mealSubgroup.getMealOverviews() != null && mealSubgroup.getMealOverviews().size() > 0) {
            mealsList(mealSubgroup.getMealOverviews(), mealSubgroup.getName(), subgroup.getUri(), hasUserAppliance, applianceVendorHomeResponse.display_labels.getMealSubgroups());
        } else {
            displayNwError();
        }
        hideProgress();
    }

    private void onSubgroupItemsError(Throwable throwable) {
        EspressoIdlingResource.decrement();
        displayNwError();
        hideProgress();
    }

    /**
     * The screen name is vendor, which is null until setData fills it when the arguments did not
     * supply one.
     */
    @Override
    protected String getScreenName() {
        return vendor;
    }

    private UserAppliance availableAppliance;

    @Override
    public void notificationClick(int position) {
        super.notificationClick(position);
        // Position 0 opens favourites; other positions are handled only by super.
        if (position == 0)
            ((NavigationActivity) getActivity()).favorites();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code with PREMIUM_DIALOG_REQUEST_CODE triggers a "reload" message, then
        // "explore premium" after either congratulations dialog, and finally navigation to the
        // home page.
        if (requestCode == PREMIUM_DIALOG_REQUEST_CODE && getActivity() != null && getActivity() instanceof NavigationActivity) {
            ((NavigationActivity) getActivity()).sendMessage("reload");
            switch (premiumDialogType) {
                case "congratulations_trial":
                case "congratulations_premium":
                    ((NavigationActivity) getActivity()).sendMessage("explore premium");
                    break;

                default:
                    break;
            }

            ((NavigationActivity) getActivity()).home();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers for profile_updated, which reloads, and scroll_to_brand_top, which scrolls to
        // the appliance row; onDetach unregisters the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("profile_updated");
        filter.addAction("scroll_to_brand_top");
        getActivity().registerReceiver(receiver, filter);

        setUpNotification();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are compared exactly; any other action is ignored.
            if (intent.getAction() != null) {
                if (intent.getAction().equals("profile_updated"))
                    loadFromApi();
                else if (intent.getAction().equals("scroll_to_brand_top")) {
                    scrollView.smoothScrollTo(0, appliancesRecyclerView.getTop());
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection comes first because prefs, innitApi and the dialog are used below. Binding
        // must also precede setupProgress, setupLabels and the header setup.
        AndroidInjection.inject(this);

        // Inflated without a parent. The root must be a RelativeLayout for the setupProgress cast,
        // and it is kept in root.
        View view = inflater.inflate(R.layout.fragment_appliance_brand_detail, null);
        ButterKnife.bind(this, view);
        setupProgress((RelativeLayout) view);

        root = (ViewGroup) view;

        // getArguments must not be null here. vendor and vendorName may be absent, while vendorUri
        // is needed by every request.
        Bundle arguments = getArguments();
        vendor = arguments.getString("vendor");
        vendorUri = arguments.getString("vendorUri");
        String vendorNameFromNavigationView = arguments.getString("vendorName");

        boldFont = Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.font_bold_averta));

        if (vendor != null)
            setupLabels(vendor);

        if (vendorNameFromNavigationView != null)
            headerView.setup(this, vendorNameFromNavigationView);
        else
            headerView.setup(this, "Brand");

        // The listener is set and the queue paused before any load, so pairs queued early wait
        // until setData calls continueTasks.
        notificationOrder.setListener(this::showApplianceStatusNotification);
        notificationOrder.pause();

        // A response kept from an earlier view is reused directly; only a missing one triggers a
        // request.
        if (applianceVendorHomeResponse == null) {
            showProgress();
            loadFromApi();
        } else {
            //hide progress activity
            setData();
        }

        // Impression tracking for recommended meals. While scrolling, the indices of fully visible
        // cards are collected into a set. When scrolling stops, each collected index still inside
        // the list is logged once as viewImpression and the set is cleared. Example: first 1 and
        // last 3 collect {1, 2, 3}, and seeing them again in the same gesture adds nothing.
        brandMealsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            Set<Integer> viewedMeals = new HashSet<>();

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!viewedMeals.isEmpty()) {
                        int count = brandAdapter.getList().size();
                        for (Integer index : viewedMeals) {
                            if (index < count && brandAdapter.getList().get(index) != null) {
                                Meal recipe = (Meal) brandAdapter.getList().get(index);

                                // The name includes the subtitle when there is one, as openMeal
                                // also does.
                                String name = recipe.getSubtitle() != null ? recipe.getName().concat(" ").concat(recipe.getSubtitle()) : recipe.getName();
                                AnalyticsUtil.trackEvent("viewImpression", "name", name, "uri", recipe.getUri(), "source", "appliances");
                            }
                        }
                        viewedMeals.clear();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int last = layoutManager.findLastCompletelyVisibleItemPosition();
                // Both values are -1 when no card is fully visible. The loop then runs once with
                // -1, and the index >= 0 check skips it.
                int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                int totalItems = brandAdapter.getList().size();

                for (int index = first; index <= last; index++) {
                    if (index >= 0 && index < totalItems) {
                        viewedMeals.add(index);
                    }
                }
            }
        });

        // The same impression scheme for the categories row, with items read as MealSubgroup.
        brandCategoriesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            Set<Integer> viewedCategories = new HashSet<>();
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The list size is read on every state change, before the idle check.
                int totalItems = categoryAdapter.getList().size();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!viewedCategories.isEmpty()) {
                        for (Integer index : viewedCategories) {
                            if (index < totalItems && categoryAdapter.getList().get(index) != null) {
                                MealSubgroup recipeCategory = (MealSubgroup) categoryAdapter.getList().get(index);
                                AnalyticsUtil.trackEvent("viewImpression", "name", recipeCategory.getName(), "uri", recipeCategory.getUri(), "source", "appliances");
                            }
                        }
                        viewedCategories.clear();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int last = layoutManager.findLastCompletelyVisibleItemPosition();
                int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                int totalItems = categoryAdapter.getList().size();

                for (int index = first; index <= last; index++) {
                    if (index >= 0 && index < totalItems) {
                        viewedCategories.add(index);
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        // The banner is removed and the receiver unregistered. IllegalArgumentException, which
        // unregisterReceiver throws for a receiver that is not registered, is caught.
        super.onDetach();

        removeNotification();
        try {
            if (getActivity() != null)
                getActivity().unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void onLoadError(Throwable throwable) {
        EspressoIdlingResource.decrement();
        throwable.printStackTrace();
        // Hides all content, so the screen shows only the network error until a later load
        // succeeds.
        scrollView.setVisibility(View.GONE);
        displayNwError();
        hideProgress();
    }

    private void onNotificationDataReceived(DisplayNotificationData notificationData) {
        // Forwards the Integer position carried in the notification data to notificationClick.
        notificationClick(notificationData.getData().get(Integer.class));
    }

    @Override
    protected void onMessage(String message, Object data) {
        // Dispatches on the string form of data, not on message. "reload" fetches again, "refresh"
        // redraws every existing adapter with its current data, and "hide_notification" removes
        // the banner. Nothing happens while the fragment is not added.
        if (isAdded()) {
            if (data.toString().equals("reload")) {
                loadFromApi();
            } else if (data.toString().equals("refresh")) {
                if (accessoriesAdapter != null)
                    accessoriesAdapter.notifyDataSetChanged();
                if (appliancesAdapter != null)
                    appliancesAdapter.notifyDataSetChanged();
                if (articlesPagerAdapter != null)
                    articlesPagerAdapter.notifyDataSetChanged();
                if (brandAdapter != null)
                    brandAdapter.notifyDataSetChanged();
                if (categoryAdapter != null)
                    categoryAdapter.notifyDataSetChanged();
                if (premiumAdapter != null)
                    premiumAdapter.notifyDataSetChanged();
            } else if (data.toString().equals("hide_notification")) {
                removeNotification();
            }
        }

    }

    /**
     * Wraps the meals in a Category with the label and opens the meal builder at the given
     * position. It is started from the activity with request code 1, so the activity receives the
     * result.
     */
    private void mealBuilder(List<? extends MealInterface> meals, Integer position, String label) {
        Intent intent = new Intent(getActivity(), MealBuilderActivity.class);
        Category category = new Category(label, meals);
        intent.putExtra("category", category);
        intent.putExtra("num", position);
        getActivity().startActivityForResult(intent, 1);
    }

    private void mealClick(Meal meal, String source) {
        // Premium meals open only for premium users who own an appliance of this brand. A premium
        // user without one gets the premium dialog with true, and a non-premium user gets it with
        // false. Non-premium meals open when an appliance is owned; otherwise a locked selection
        // is tracked and the highlights dialog offers to scroll to the appliance row.
        if (meal.isPremium()) {
            if(prefs.isPremium()){
                if (hasUserAppliance) {
                    openMeal(meal, R.string.Premium);
                } else {
                    ((NavigationActivity) getActivity()).showPremiumDialog(meal, "My Appliances", true);
                }
            }else {
                ((NavigationActivity) getActivity()).showPremiumDialog(meal, "My Appliances", false);
           }
        } else if (hasUserAppliance) {
            openMeal(meal, source);
        } else {
            lockedMealSelection(meal);
            DialogUtil.highlights(getActivity(), view -> scrollToAppliances(view), source);
        }
    }

    private void mealsList(final List<Meal> meals, String title, String uri, boolean recommend, String label) {
        // A locked list hands availableAppliance, the last addable entry from setData, to
        // BrandUtil so it can be added from there.
        if (!recommend) {
            availableAppliance.setApplianceVendorIdentifier(vendor);
            BrandUtil.getInstance().applianceToAdd = availableAppliance;
        }

        Bundle bundle = new Bundle();
        Category category = new Category(title, uri, meals);
        bundle.putSerializable("meals_list", category);
        bundle.putBoolean("locked", !recommend);
        bundle.putString("vendor", vendor);
        bundle.putString("vendorUri", vendorUri);
        bundle.putString("title", label);
        bundle.putSerializable("vendor_full_info", brandFullInfo);
        bundle.putBoolean("has_user_appliance", hasUserAppliance);
        bundle.putString("meals_list_type", "group_list");

        JSONObject properties = new JSONObject();
        try {
            properties.put("source", "My Appliances");
            properties.put("action", "selection");
            // category is the current categories header text and subcategory is the tapped title.
            properties.put("category", categoriesHeader.getText());
            properties.put("subcategory", title);
            AnalyticsUtil.trackEvent("iconMealCategoryCollection", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FragmentUtil.replaceFragment(getFragmentManager(), MealsListFragment.class, "meals_list", bundle);
    }

    private void lockedMealSelection(Meal meal) {
        String name = meal.getName();
        if (meal.getSubtitle() != null)
            name = name.concat(" ").concat(meal.getSubtitle());
        try {
            JSONObject properties = new JSONObject();
            properties.put("manufacturer", vendor);
            properties.put("name", name);
            properties.put("uri", meal.getUri());
            AnalyticsUtil.trackEvent("lockedMealSelection", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void scrollToAppliances(View view) {
        scrollView.smoothScrollTo(0, appliancesRecyclerView.getTop());
    }

    /**
     * Requires BrandUtil's applianceToAdd to be set, as onApplianceClicked does just before. This
     * fragment is replaced by the tutorial under the tag brand_detail_fragment.
     */
    private void openApplianceTutorial() {
        Bundle bundle = new Bundle();
        bundle.putString("vendor", vendor);
        bundle.putString("vendorUri", vendorUri);
        bundle.putSerializable("vendor_full_info", brandFullInfo);
        bundle.putSerializable("appliance", BrandUtil.getInstance().applianceToAdd);
        bundle.putBoolean("wifiEnabled", BrandUtil.getInstance().applianceToAdd.isWifiEnabled());

        FragmentUtil.replaceFragment(getFragmentManager(), ApplianceTutorialFragment.class, "brand_detail_fragment", bundle);
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    private void openMeal(Meal meal, int titleId) {
        openMeal(meal, getResources().getString(titleId));
    }

    /**
     * Logs an unlocked selection, then opens the single meal in the builder as a one-item list at
     * position 0.
     */
    private void openMeal(Meal meal, String title) {
        String name = meal.getName();

        if (meal.getSubtitle() != null)
            name = name.concat(" ").concat(meal.getSubtitle());
        try {
            JSONObject properties = new JSONObject();
            properties.put("manufacturer", vendor);
            properties.put("name", name);
            properties.put("uri", meal.getUri());
            AnalyticsUtil.trackEvent("unlockedMealSelection", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<Meal> list = new ArrayList<>();

        list.add(meal);

        mealBuilder(list, 0, title);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The queue is cleared only when a banner is on screen at pause time; otherwise pending
        // pairs remain.
        if (notification.getVisibility() == View.VISIBLE) {
            notificationOrder.clearTask();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Handles an appliance added elsewhere and flagged in the shared BrandUtil. The flag is
        // cleared first so the addition is handled only once. Afterwards applianceToAdd is
        // cleared, the caches are reset and the page reloads.
        if (BrandUtil.getInstance().addedAppliance) {
            BrandUtil.getInstance().addedAppliance = false;

            UserAppliance appliance = BrandUtil.getInstance().applianceToAdd;

            try {
                JSONObject properties = new JSONObject();
                properties.put("manufacturer", appliance.getApplianceVendorIdentifier());
                properties.put("model", appliance.getModel());
                properties.put("name", appliance.getApplianceTypeIdentifier());
                properties.put("is_wifi_enabled", appliance.isWifiEnabled());
                AnalyticsUtil.trackEvent("applianceAddSuccess", properties);
            } catch (Exception e1) {
                logger.error("error saving mixpanel add appliance event " + e1.getMessage());
                e1.printStackTrace();
            }

            if (appliance != null) {
                final UserAppliance applianceToAdd = appliance;
                // A premium appliance while the stored status is "FREE" starts the chain
                // activateFreeSubscription, then activateFreeTrial, then onFreeTrialActivated,
                // which queues the banner and opens the congratulations dialog after 4500 ms. Any
                // other appliance queues the added banner directly.
                if (applianceToAdd.is_premium && prefs.getSubscriptionStatus().getStatus().equals("FREE")) {
                    showProgress();

                    String freeTrialRequestBody = FreeTrialSubscriptionRequest.getFreeTrialRequest();

                    innitApi
                            .activateFreeSubscription(prefs.getAuthToken(),
                                    new FreeTrialSubscriptionRequest(freeTrialRequestBody))
                            .subscribe(
                                    ig -> activateFreeTrial(applianceToAdd, ig),
                                    this::onFreeTrialError
                            );

                } else {
                    notificationOrder.add(new Pair<>(applianceToAdd, 1));
                }
            }

            BrandUtil.getInstance().applianceToAdd = null;
            BrandUtil.clearCachesForApplianceStatusChanged(getActivity(), prefs);
            loadFromApi();
        }
    }

    @Override
    protected void showNotification(MealInterface meal, int action) {
        super.showNotification(meal, action);
        setUpNotification();

        // The meal is recorded and pushed to the notification view only when the activity's
        // currentPage is 3, with its data routed to onNotificationDataReceived.
        if (((NavigationActivity) getActivity()).currentPage == 3) {
            notificationMeal = meal.getMeal();
            notificationView.subscribe(this::onNotificationDataReceived);
            notificationView.push(meal.getMeal(), action);
        }
    }
}
