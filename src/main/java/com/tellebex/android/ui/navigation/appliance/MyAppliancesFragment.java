/*
 * Shows the user's appliances and the available brands in one list loaded from the appliance-home
 * endpoint, and turns taps into brand details, an appliance dialog for removing or setting the
 * default, or the web subscription screen. updateAppliances drives the main path:
 * onApplianceHomeLoaded caches the response, refills the adapter, recomputes hasPremiumAppliance
 * and refetches the subscription status, which setPremiumBannerUI turns into the premium banner.
 * Remove, unlink and set-default each queue an (appliance, kind) pair on notificationOrder, whose
 * listener animates a banner and calls nextTask when it finishes. Appliance-home, subscription and
 * set-default calls are each bracketed by EspressoIdlingResource increments and decrements. One
 * broadcast receiver is tied to attach and detach, the other to resume and pause.
 */
package com.tellebex.android.ui.navigation.appliance;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.R;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.responsedata.ApplianceHomeResponse;
import com.tellebex.android.network.responsedata.ApplianceType;
import com.tellebex.android.network.responsedata.BaseResponse;
import com.tellebex.android.network.responsedata.Brand;
import com.tellebex.android.network.responsedata.UserAppliance;
import com.tellebex.android.network.responsedata.UserSubscriptionStatus;
import com.tellebex.android.ui.common.CustomTypefaceSpan;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.common.headers.NavigationHeaderView;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.navigation.appliance.brand.ApplianceTutorialFragment;
import com.tellebex.android.ui.navigation.appliance.brand.BrandDetailFragment;
import com.tellebex.android.ui.premium.PremiumAppliancesFragment;
import com.tellebex.android.ui.premium.WebSubscriptionActivity;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.BrandUtil;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.FragmentUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.Scheduler;
import com.tellebex.android.utils.TextUtil;
import com.tellebex.android.utils.ViewUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;

import retrofit2.Response;

public class MyAppliancesFragment extends BaseFragment {

	@Inject InnitApi innitApi;
	@Inject Logger logger;
	@Inject InnitPreferences prefs;

	@BindView(R.id.connect_appliance_recycler_view) RecyclerView recyclerView;
	@BindView(R.id.appliances_header) NavigationHeaderView navigationHeaderView;
	@BindView(R.id.added_text) TextView notificationText;
	@BindView(R.id.added_image) ImageView notificationImage;
	@BindView(R.id.added_removed_icon) ImageView addedRemovedIcon;
	@BindView(R.id.my_appliances_notification_layout) View notification;
	@BindView(R.id.notification_arrow_right) View notificationArrow;
	@BindView(R.id.appliance_brand_premium_text) TextView premiumText;
	@BindView(R.id.appliance_brand_premium_learn_more_button) TextView applianceBrandPremiumButton;
	@BindView(R.id.appliance_brand_premium_learn_more_layout) RelativeLayout applianceBrandPremiumLearnMoreLayout;

	/**
	 * Message passed to NavigationActivity.sendMessage at the end of each appliance-home load.
	 */
	public static String UPDATE_APPLIANCES = "update_appliances";

	/**
	 * Inflated layout root; the remove-appliance dialog view is removed from it after a successful
	 * remove or unlink.
	 */
	ViewGroup root;

	/**
	 * Kept in the field across view recreation, so onCreateView builds it only when the field is
	 * still null.
	 */
	MyAppliancesAdapter adapter;
	RemoveApplianceDialog removeApplianceDialog;

	/**
	 * True when any appliance in the last loaded response is premium; setPremiumBannerUI reads it
	 * to choose between the add-now banner and hiding the banner for TRIAL and PREMIUM users.
	 */
	private boolean hasPremiumAppliance = false;
	/**
	 * Starts true so the first view creation loads appliances. A load or a brand tap sets it
	 * false, and a subscription status broadcast sets it true again; onCreateView reloads only
	 * while it is true.
	 */
	private boolean hasStatusChanged = true;
	/**
	 * Receiver for page and premium broadcasts, registered only between onResume and onPause and
	 * null while unregistered.
	 */
	private BroadcastReceiver receiver;
	/**
	 * Queue of banners to show; the Integer is the kind handled in showOrderNotification (1 added,
	 * 2 removed, 3 default).
	 */
	private Scheduler<Pair<UserAppliance, Integer>> notificationOrder = new Scheduler<>();

	/**
	 * Last appliance-home response; handed to the premium screen and the tutorial, and searched by
	 * the deep-link lookup.
	 */
	private ApplianceHomeResponse response;
	private Typeface boldFont;
	/**
	 * onListItemClicked ignores taps while this is false; each list refresh sets it true.
	 */
	private boolean isAdapterClicakble = true;
	/**
	 * Appliance count from the previous load, kept in instance state and compared with each new
	 * load to decide whether to scroll back to the top.
	 */
	private int connectedApplianceCount = 0;

	/**
	 * Registered in onAttach and unregistered in onDetach, so it keeps listening while no view
	 * exists. A status change marks the list stale and refetches the status for the banner.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive (Context context, Intent intent) {
			// The action is checked for null before equals is called on it.
			if (intent.getAction() != null) {
				if (intent.getAction().equals("subscription_status_changed")) {
					hasStatusChanged = true;
					tryPremiumHeader();
				}
			}
		}
	};

	@OnClick(R.id.appliance_tutorial_close_button)
	public void closeTutorialOnClick() {
		prefs.setShouldShowApplianceTutorial(false);
	}

	@Override
	protected String getScreenName() {
		return "";
	}

	@OnClick(R.id.appliance_tutorial_learn_button)
	public void learnMoreOnClick() {
		prefs.setShouldShowApplianceTutorial(false);
		openGenericApplianceTutorial();
	}

	/**
	 * Paired with the unregister in onDetach; registering at attach time keeps the subscription
	 * listener across view recreation.
	 */
	@Override public void onAttach (Activity activity) {
		super.onAttach(activity);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("subscription_status_changed");
		getActivity().registerReceiver(broadcastReceiver, intentFilter);
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		// Injection has to come before ButterKnife binding and before prefs or innitApi are used
		// below.
		AndroidInjection.inject(this);
		View view = inflater.inflate(R.layout.fragment_my_appliances, null);

		root = (ViewGroup) view;

		// Restores the previous appliance count so a recreated fragment does not scroll to the top
		// again for an unchanged list.
		if (savedInstanceState != null) {
			connectedApplianceCount = savedInstanceState.getInt("connected_appliance", 0);
		}

		ButterKnife.bind(this, view);

		// Bold font used for the spans in the order notifications.
		boldFont = Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.font_bold_averta));

		navigationHeaderView.setType("appliances_list_header");
		navigationHeaderView.setText(getResources().getString(R.string.Appliances));
		navigationHeaderView.setup(this);

		setupProgress((RelativeLayout) view);

		if (adapter == null) {
			adapter = new MyAppliancesAdapter(prefs);
			adapter.setShouldInflateFromParent(true);
		}

		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);

		// Set on every view creation so the listener writes into the views bound for the current
		// view.
		notificationOrder.setListener(orderInformation -> {
			// show notification for current notification
			showOrderNotification(orderInformation);
		});

		// Reloads only when the list is stale; returning to a fresh list keeps the adapter's
		// existing contents.
		if (hasStatusChanged) {
			updateAppliances();
		}

		// With no status loaded yet, fetch it; otherwise redraw the banner from the cached status
		// onto the new views.
		if (subscriptionResponse == null) {
			tryPremiumHeader();
		} else {
			setPremiumBannerUI();
		}
		return view;
	}

	@Override
	public void onDetach () {
		super.onDetach();
		if (getActivity() != null && broadcastReceiver != null) {
			getActivity().unregisterReceiver(broadcastReceiver);
		}
	}

	@Override
	protected void onMessage (String key, Object object) {
		// Any message whose object text is reload triggers a full reload; the key is ignored.
		if (object.toString().equals("reload")) {
			updateAppliances();
		}
	}

	@Override
	protected void onNetworkConnected () {
		onResumeFunctionality();
	}

	@Override
	public void onPause () {
		super.onPause();
		// Nulling after unregistering stops a later onPause from unregistering the same receiver
		// twice.
		if (getActivity() != null && receiver != null) {
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
		// The scheduler is cleared only when a notification is on screen at pause time.
		if (notification.getVisibility() == View.VISIBLE) {
			notificationOrder.clearTask();
		}
	}

	@Override
	public void onResume () {
		super.onResume();
		setClickableNavigationTabView(true);
		onResumeFunctionality();
		IntentFilter filter = new IntentFilter();
		filter.addAction("page_selected");
		filter.addAction("display_premium_appliances");
		if (getActivity() != null) {
			// A new receiver is built on each resume and is paired with the unregister in onPause.
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive (Context context, Intent intent) {
					if (intent.getAction().equals("page_selected")) {
						int itemId = intent.getIntExtra("num", -1);
						// Only page number 3 re-runs onResumeFunctionality; other values,
						// including the -1 default when the extra is missing, are ignored.
						if (itemId == 3) {
							onResumeFunctionality();
						}
					} else if (intent.getAction().equals("display_premium_appliances")) {
						Bundle arg = new Bundle();
						// Hands the last appliance-home response to the premium appliances screen.
						arg.putSerializable("appliance_home", response);
						FragmentUtil.replaceFragment(MyAppliancesFragment.this.getFragmentManager(), PremiumAppliancesFragment.class, "premium_appliance_fragment", arg);
					}
				}
			};

			getActivity().registerReceiver(receiver, filter);
		}

		// Refetches the status on resume only when none has been loaded yet.
		if (subscriptionResponse == null) {
			tryPremiumHeader();
		}
	}

	@Override
	public void onSaveInstanceState (Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("connected_appliance", connectedApplianceCount);
	}

	public void tryPremiumHeader() {
		// Balanced by the decrement in both onSubscriptionStatusLoaded and
		// onSubscriptionStatusError.
		EspressoIdlingResource.increment();
		innitApi.getUserSubscriptionStatus(prefs.getAuthToken()).subscribe(r -> onSubscriptionStatusLoaded(r), t -> onSubscriptionStatusError(t));
	}

	@OnClick(R.id.appliance_brand_premium_learn_more_button)
	public void tryPremiumlearnMoreButtonOnClick() {
		// The button label written by setPremiumBannerUI picks the action: ADD_NOW opens premium
		// appliances, and any other label goes through the subscription check below.
		if (applianceBrandPremiumButton.getText().equals(getString(R.string.ADD_NOW))) {
			((NavigationActivity) getActivity()).openPremiumAppliances(true);
		} else {

			// Reads the stored status from prefs, not subscriptionResponse. For example, no stored
			// status gives isFree true and extra 0, TRIAL_ELAPSED gives isElapsed true and extra
			// 1, and TRIAL or PREMIUM opens nothing.
			boolean isFree = prefs.getSubscriptionStatus() == null ||
					prefs.getSubscriptionStatus().getStatus().equals("FREE");
			boolean isElapsed = !isFree && (prefs.getSubscriptionStatus().getStatus().equals("TRIAL_ELAPSED") ||
					prefs.getSubscriptionStatus().getStatus().equals("PREMIUM_ELAPSED"));

			if (isFree || isElapsed) {

				Intent intent = new Intent(getActivity(), WebSubscriptionActivity.class);
				intent.putExtra("display_premium_layout", !isFree ? 1 : 0);

				try {
					// Started from the activity with request code 657, so the result goes to the
					// activity's onActivityResult.
					getActivity().startActivityForResult(intent, 657);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void confirmRemoveAppliance(UserAppliance appliance, boolean isWifiEnabled, View v) {
		// Shows a confirmation dialog; confirming goes on to removeAppliance, and cancelling only
		// records the cancel analytics event.
		DialogUtil.removeAppliance(appliance.getApplianceVendorIdentifier(), getActivity(), appliance, view -> removeAppliance(appliance, isWifiEnabled, view), view -> cancelRemoveAppliance(appliance, view));
	}

	private void setDefaultAppliance(UserAppliance appliance, View view) {
		// An appliance that is already the default does nothing. The DEFAULT banner is queued
		// right after the request is sent, before the server answers.
		if (!appliance.is_default) {
			showProgress();
			EspressoIdlingResource.increment();
			sendApplianceSettingsMixPanelEvent(appliance, "changeDefault");
			innitApi.setDefaultAppliance(prefs.getAuthToken(), appliance.getApplianceId()).subscribe(response -> onDefaultApplianceSet(response), throwable -> onDefaultApplianceError(throwable));
			notificationOrder.add(new Pair<>(appliance, 3));
		}
	}

	/**
	 * Null until the first status load succeeds; onCreateView and onResume use null to decide
	 * whether to fetch.
	 */
	private UserSubscriptionStatus subscriptionResponse;

	private void onSubscriptionStatusLoaded(UserSubscriptionStatus userSubscriptionStatus) {
		hideProgress();
		EspressoIdlingResource.decrement();
		this.subscriptionResponse = userSubscriptionStatus;
		setPremiumBannerUI();
	}

	private void onSubscriptionStatusError(Throwable e) {
		hideProgress();
		EspressoIdlingResource.decrement();
	}

	private void onApplianceHomeLoaded (ApplianceHomeResponse response) {

		// Clears the adapter's connection state before the new data is applied.
		adapter.setAllDisconnected();

		this.response = response;

		// Saved before tryPremiumHeader, because supportsPremium reads the appliance home from
		// prefs when the banner is drawn.
		prefs.saveApplianceHome(response);
		hideProgress();
		EspressoIdlingResource.decrement();
		// Marks the list fresh so recreating the view does not reload it.
		hasStatusChanged = false;

		// Ends true if any appliance is premium, because the loop breaks on the first premium one.
		// A null or empty list gives false.
		if (response.user_appliances != null && response.user_appliances.size() > 0) {
			for (UserAppliance userAppliance : response.user_appliances) {
				if (userAppliance.isPremium()) {
					hasPremiumAppliance = true;
					break;
				} else {
					hasPremiumAppliance = false;
				}
			}
		} else {
			hasPremiumAppliance = false;
		}
		// Refetches the status so the banner reflects the new hasPremiumAppliance.
		tryPremiumHeader();

		// When brands are null the list is left unchanged, and only the final message to the
		// activity is sent.
		if (response.brands != null) {
			BrandUtil.getInstance().currentBrandList = response.brands;
			// Layout of the list: the whole user_appliances list as one first element when it is
			// non-empty, then each brand. onListItemClicked receives these element types.
			List<Object> objects = new ArrayList<>();
			if (response.user_appliances != null && response.user_appliances.size() > 0) {
				objects.add(response.user_appliances);
				// connectedApplianceCount survives instance-state restore, so scrollToPosition(0) runs only when
				// the appliance count differs from the previous load.
				if (connectedApplianceCount != response.user_appliances.size()) {
					recyclerView.scrollToPosition(0);
					connectedApplianceCount = response.user_appliances.size();
				}
			} else {
				// Going from some appliances to none also scrolls to the top. For example, a
				// previous count of 2 and an empty list scroll to the top and set the count to 0.
				if (connectedApplianceCount > 0) {
					recyclerView.scrollToPosition(0);
				}
				connectedApplianceCount = 0;
			}
			if (response.brands != null) {
				objects.addAll(response.brands);
			}
			adapter.setList(objects);
			isAdapterClicakble = true;

			// The click listener is set again on every load.
			adapter.setListener((object, position) -> onListItemClicked(object, position));

			// A pending deep-link brand is opened after a 250 ms delay, with progress shown and
			// the idling count raised until then.
			if (BrandUtil.getInstance().brandIdentifierToLinkInto != null) {

				showProgress();
				EspressoIdlingResource.increment();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run () {
						// Read and cleared inside the runnable, so the deep link fires once even
						// if another load follows.
						final String brandIdentifier = BrandUtil.getInstance().brandIdentifierToLinkInto;
						BrandUtil.getInstance().brandIdentifierToLinkInto = null;
						BrandUtil.clearCachesForApplianceStatusChanged(getActivity(), prefs);
						((NavigationActivity) getActivity()).updateCachedDevices();

						boolean isSuccess = false;

						// Vendor identifiers are matched ignoring case; the first match opens its
						// details with startPremium set.
						for (Brand brand : MyAppliancesFragment.this.response.brands) {
							if (brand.getApplianceVendorIdentifier().equalsIgnoreCase(brandIdentifier)) {

								isSuccess = true;

								Bundle arg = new Bundle();
								arg.putString("vendor", brandIdentifier);
								arg.putString("vendorUri", brand.getUri());
								arg.putString("vendorName", brand.getName());
								arg.putBoolean("startPremium", true);
								hideProgress();
								EspressoIdlingResource.decrement();
								FragmentUtil.replaceFragment(getFragmentManager(), BrandDetailFragment.class, "brand_detail_fragment", arg);
								break;
							}
						}

						// With no matching brand, the progress and the idling count are still
						// released.
						if (!isSuccess) {
							hideProgress();
							EspressoIdlingResource.decrement();
						}
					}
				}, 250);
			}
		}

		((NavigationActivity) getActivity()).sendMessage(UPDATE_APPLIANCES);
	}

	private void onApplianceHomeError (Throwable error) {
		hideProgress();
		EspressoIdlingResource.decrement();
		displayNwError();
	}

	/**
	 * No idling decrement here, because the remove and unlink calls never increment it.
	 */
	private void onRemoveApplianceError (Throwable error) {
		hideProgress();
		displayNwError();
	}

	private void removeAppliance(final UserAppliance userAppliance, boolean isWifiEnabled, View view) {
		try {
			// For Philips the model field carries the type identifier instead of the model.
			String model = userAppliance.getApplianceVendorIdentifier().equalsIgnoreCase("Philips") ? userAppliance.getApplianceTypeIdentifier() : userAppliance.getModel();

			JSONObject json = new JSONObject();
			json.put("manufacturer", userAppliance.getApplianceVendorIdentifier());
			json.put("model", model);
			json.put("name", userAppliance.getApplianceTypeIdentifier());
			json.put("is_wifi_enabled", userAppliance.isWifiEnabled());

			AnalyticsUtil.trackEvent("applianceRemoved", json);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		sendApplianceSettingsMixPanelEvent(userAppliance, "remove");

		showProgress();

		// isWifiEnabled picks the call: true unlinks the vendor account by vendor identifier, and
		// false removes one device by appliance id. Both success handlers reload the list and
		// queue a REMOVED banner.
		if (isWifiEnabled) {
			innitApi.unlinkApplianceAccount(prefs.getAuthToken(), userAppliance.getApplianceVendorIdentifier()).subscribe(response -> onApplianceUnlinked(userAppliance, response), throwable -> onUnlinkApplianceError(throwable));
		} else {
			innitApi.removeDevice(prefs.getAuthToken(), userAppliance.getApplianceId()).subscribe(t -> onApplianceRemoved(userAppliance, t), throwable -> onRemoveApplianceError(throwable));
		}
	}

	private void cancelRemoveAppliance(UserAppliance userAppliance, View view) {
		sendApplianceSettingsMixPanelEvent(userAppliance, "cancel");
	}

	private void onDefaultApplianceSet (Response response) {
		// Releases the set-default idling count; updateAppliances then raises it again, and the
		// reload's handlers hide the progress shown in setDefaultAppliance.
		EspressoIdlingResource.decrement();
		updateAppliances();
		((NavigationActivity) getActivity()).updateCachedDevices();
	}

	private void onResumeFunctionality() {
		// Runs on resume, on network reconnect and when page 3 is selected, and only hides the
		// keyboard.
		ViewUtil.hideKeyboard(getActivity());
	}

	private void openGenericApplianceTutorial() {
		Bundle bundle = new Bundle();
		// Passes the info section of the last loaded response to the tutorial.
		bundle.putSerializable("appliance_home_info", response.info);
		FragmentUtil.replaceFragment(getFragmentManager(), ApplianceTutorialFragment.class, "APPLIANCE_TUTORIAL", bundle);
	}

	private void onDefaultApplianceError (Throwable error) {
		hideProgress();
		EspressoIdlingResource.decrement();
		displayNwError();
	}

	private void onListItemClicked(Object o, int position) {
		if (isAdapterClicakble) {
			if (o instanceof Brand) {

				// Brand taps check connectivity through BaseActivity before doing anything else.
				if (!((BaseActivity) getActivity()).isConnectedToInternet()) {
					displayNwError();
					return;
				}

				try {
					JSONObject json = new JSONObject();
					json.put("manufacturer", ((Brand) o).getApplianceVendorIdentifier());
					json.put("isAvailable", ((Brand) o).isAvailable());
					AnalyticsUtil.trackEvent("brandSelection", json);
				} catch (Exception e) {
					e.printStackTrace();
				}

				Brand brand = (Brand) o;

				boolean available = brand.isAvailable();

				if (available) {

					// Marks the list fresh so the view recreated after returning from brand
					// details does not reload.
					hasStatusChanged = false;

					Bundle arg = new Bundle();
					arg.putString("vendor", brand.getApplianceVendorIdentifier());
					arg.putString("vendorUri", brand.getUri());
					arg.putString("vendorName", brand.getName());
					FragmentUtil.replaceFragment(getFragmentManager(), BrandDetailFragment.class, "brand_detail_fragment", arg);

				} else {

					SpannableString s = new SpannableString(brand.getName() + " " + getResources().getString(R.string.Brand_not_available_description));
					// The bold span covers only the brand name. For example, a five-letter name
					// gives start 5, so characters 0 to 5 are bold and the space and description
					// stay regular.
					int start = brand.getName().length();
					Typeface boldFont = Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.font_bold_averta));
					s.setSpan(new CustomTypefaceSpan("", boldFont), 0, start, 0);

					DialogUtil.spannedYesDialog(getActivity(), getResources().getString(R.string.Brand_not_available), brand.getName() + " " + getResources().getString(R.string.Brand_not_available_description), view -> {}, s);
				}
			} else if (o instanceof UserAppliance) {
				UserAppliance userAppliance = (UserAppliance) o;
				// is_wifi_enabled later decides whether removal unlinks the account or removes the
				// device.
				showDialog(userAppliance, userAppliance.is_wifi_enabled);
			} else if (o instanceof Boolean) {
				// Boolean items lead to the subscription screen. No stored status or FREE opens it
				// with extra 0, an elapsed status opens it with extra 1, and any other status
				// returns without opening anything.
				boolean pastTrial = false;
				if (prefs.getSubscriptionStatus() != null) {
					if (!prefs.getSubscriptionStatus().getStatus().equals("FREE")) {
						if (prefs.getSubscriptionStatus().getStatus().equals("TRIAL_ELAPSED") || prefs.getSubscriptionStatus().getStatus().equals("PREMIUM_ELAPSED")) {
							pastTrial = true;
						} else {
							return;
						}
					}
				}

				Intent intent = new Intent(getActivity(), WebSubscriptionActivity.class);
				intent.putExtra("display_premium_layout", pastTrial ? 1 : 0);

				try {
					getActivity().startActivityForResult(intent, 657);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Every settings event has the same shape: vendor, model (the type identifier for Philips),
	 * type identifier, and an action such as changeDefault, remove or cancel.
	 */
	private void sendApplianceSettingsMixPanelEvent(final UserAppliance userAppliance, final String action) {
		try {
			JSONObject json = new JSONObject();

			String model = userAppliance.getApplianceVendorIdentifier().equalsIgnoreCase("Philips") ? userAppliance.getApplianceTypeIdentifier() : userAppliance.getModel();
			json.put("manufacturer", userAppliance.getApplianceVendorIdentifier());
			json.put("model", model);
			json.put("name", userAppliance.getApplianceTypeIdentifier());
			json.put("action", action);

			AnalyticsUtil.trackEvent("applianceSettings", json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void setPremiumBannerUI() {
		// The banner shows only when some brand supports a premium type. TRIAL or PREMIUM without
		// a premium appliance prompts the user to add one, while with one the break falls through
		// to hiding. FREE and the elapsed statuses show learn-more texts, and any other status
		// hides the banner.
		if (supportsPremium()) {
			switch (subscriptionResponse.getStatus()) {
				case "TRIAL":
				case "PREMIUM":
					if (!hasPremiumAppliance) {
						applianceBrandPremiumLearnMoreLayout.setVisibility(View.VISIBLE);
						// Line breaks in the two-line string become spaces so it reads as one
						// line.
						premiumText.setText(getString(R.string.Get_started_by_adding_2_lines).replace("\n", " "));
						applianceBrandPremiumButton.setText(getString(R.string.ADD_NOW));
						return;
					}
					break;
				case "FREE":
					applianceBrandPremiumLearnMoreLayout.setVisibility(View.VISIBLE);
					premiumText.setText(R.string.try_premium_free);
					applianceBrandPremiumButton.setText(getString(R.string.LEARN_MORE));
					return;
				case "TRIAL_ELAPSED":
				case "PREMIUM_ELAPSED":
					applianceBrandPremiumLearnMoreLayout.setVisibility(View.VISIBLE);
					premiumText.setText(R.string.upgrade_to_premium_for_label);
					applianceBrandPremiumButton.setText(getString(R.string.LEARN_MORE));
					return;
			}
		}
		applianceBrandPremiumLearnMoreLayout.setVisibility(View.GONE);
	}

	private void showDialog(UserAppliance userAppliance, boolean hasConnectedAccount) {
		// hasConnectedAccount is passed on as isWifiEnabled, which chooses unlink or remove in
		// removeAppliance.
		DialogUtil.applianceDetails(getActivity(), userAppliance,
			removeView -> confirmRemoveAppliance(userAppliance, hasConnectedAccount, removeView),
			defaultView -> setDefaultAppliance(userAppliance, defaultView));
	}

	private boolean supportsPremium() {

		// Uses the cached home from prefs, not the response field. It returns true if any
		// supported type of any brand is premium, and false when there is no cache, no brand list
		// or no premium type.
		ApplianceHomeResponse applianceHomeResponse = prefs.getApplianceHome();
		if (applianceHomeResponse == null) return false;

		List<Brand> list = applianceHomeResponse.brands;
		if (list == null) return false;

		boolean isPremiumSupported = false;

		for (Brand brand : list) {
			if (brand.getSupportedApplianceTypes() != null) {
				for (ApplianceType applianceType : brand.getSupportedApplianceTypes()) {
					if (applianceType.isPremium()) {
						isPremiumSupported = true;
					}
				}
			}
		}
		return isPremiumSupported;
	}

	private void onApplianceUnlinked(UserAppliance userAppliance, ResponseBody response) {
		// Same ending as onApplianceRemoved: reload, drop the dialog view, clear the brand caches,
		// refresh the activity's device cache and queue a REMOVED banner.
		updateAppliances();
		root.removeView(removeApplianceDialog);
		BrandUtil.clearCachesForApplianceStatusChanged(getActivity(), prefs);
		((NavigationActivity) getActivity()).updateCachedDevices();
		notificationOrder.add(new Pair<>(userAppliance, 2));
	}

	/**
	 * Shows progress and increments the idling resource. onApplianceHomeLoaded or
	 * onApplianceHomeError reverses both.
	 */
	private void updateAppliances() {
		showProgress();
		EspressoIdlingResource.increment();
		innitApi.getApplianceHome(prefs.getAuthToken(), true).subscribe(response -> onApplianceHomeLoaded(response),
			throwable -> onApplianceHomeError(throwable));
	}

	private void onUnlinkApplianceError(Throwable error) {
		hideProgress();
		displayNwError();
	}

	private void onApplianceRemoved(UserAppliance userAppliance, BaseResponse response) {
		updateAppliances();
		notificationOrder.add(new Pair<>(userAppliance, 2));
		root.removeView(removeApplianceDialog);
		BrandUtil.clearCachesForApplianceStatusChanged(getActivity(), prefs);
		((NavigationActivity) getActivity()).updateCachedDevices();
	}

	private void showOrderNotification(Pair<UserAppliance, Integer> selection) {
		// Builds the banner text for the kind in selection.second and then shows the banner; any
		// other kind returns before showNotification.
		UserAppliance appliance = selection.first;

		// ELUX is shown as ELECTROLUX; other vendor identifiers are upper-cased.
		String vendorIdentifier = appliance.getApplianceVendorIdentifier().equalsIgnoreCase("ELUX") ? "ELECTROLUX" : appliance.getApplianceVendorIdentifier().toUpperCase();
		String applianceType = TextUtil.capitalized(appliance.getName());

		// length stays 0 for a null or blank capitalized name, which leaves the name out of both
		// the text and the bold span.
		int length = 0;
		if (applianceType != null && !applianceType.trim().isEmpty()) {
			length = applianceType.length();
		}

		SpannableStringBuilder builder;
		int start;
		int end;
		CustomTypefaceSpan span;

		switch (selection.second) {

			case 1: // ADDED
				notificationArrow.setVisibility(View.GONE);
				addedRemovedIcon.setVisibility(View.VISIBLE);
				addedRemovedIcon.setImageDrawable(getResources().getDrawable(R.drawable.added_icon));
				builder = new SpannableStringBuilder(getResources().getString(R.string.Added));
				builder.append(" ").append(vendorIdentifier);
				if (length > 0) {
					builder.append(" ").append(applianceType);
				}
				builder.append(" ").append(getResources().getString(R.string.to_Appliances));
				// The span runs from the vendor through the name. For example, if the Added string
				// reads Added, a ten-letter vendor and a four-letter name give start 6 and end 6 +
				// 10 + 1 + 4 = 21.
				start = builder.toString().indexOf(vendorIdentifier);
				end = start + vendorIdentifier.length() + 1 + length;
				span = new CustomTypefaceSpan("", boldFont);
				builder.setSpan(span, start, end, 0);
				notificationText.setText(builder);
				break;

			case 2: // REMOVED
				notificationArrow.setVisibility(View.GONE);
				addedRemovedIcon.setVisibility(View.VISIBLE);
				addedRemovedIcon.setImageDrawable(getResources().getDrawable(R.drawable.removed_icon));
				builder = new SpannableStringBuilder(getResources().getString(R.string.Removed));
				builder.append(" ").append(vendorIdentifier);
				if (length > 0) {
					builder.append(" ").append(applianceType);
				}
				builder.append(" ").append(getResources().getString(R.string.from_Appliances));
				start = builder.toString().indexOf(vendorIdentifier);
				end = start + vendorIdentifier.length() + 1 + length;
				span = new CustomTypefaceSpan("", boldFont);
				builder.setSpan(span, start, end, 0);
				notificationText.setText(builder);
				break;

			case 3: // DEFAULT
				// The default text bolds applianceName as a whole: the vendor, the Appliances
				// string and, when length is positive, the raw name. That is why end is start plus
				// applianceName.length().
				String applianceName = vendorIdentifier.concat(" ").concat(getResources().getString(R.string.Appliances));

				if (length > 0) {
					applianceName = applianceName + " " + appliance.getName();
				}
				notificationArrow.setVisibility(View.GONE);
				addedRemovedIcon.setVisibility(View.GONE);
				builder = new SpannableStringBuilder(getResources().getString(R.string.set));
				builder.append(" ").append(applianceName);
				builder.append(" ").append(getResources().getString(R.string.as_default_oven));
				start = builder.toString().indexOf(vendorIdentifier);
				end = start + applianceName.length();
				span = new CustomTypefaceSpan("", boldFont);
				builder.setSpan(span, start, end, 0);
				notificationText.setText(builder);
				notificationImage.setBackgroundResource(R.drawable.green_frame);
				break;

			default:
				return;
		}
		showNotification(appliance, notificationImage, notification);
	}

	private void showNotification(final UserAppliance appliance, ImageView imageView, View v) {

		// The image is requested at 80 dp worth of pixels, and the notification appears only after
		// the image has loaded.
		RequestCreator requestCreator = Picasso.get().load(TextUtil.transformSizeImageUrl(appliance.image, DisplayUtil.dp() * 80.0f, prefs.getAppConfig()));
		requestCreator.placeholder(new ColorDrawable(getResources().getColor(R.color.transparent)));
		requestCreator.into(imageView, new Callback() {
				@Override
				public void onSuccess() {
					v.setVisibility(View.VISIBLE);

					try {
						JSONObject json = new JSONObject();
						json.put("action", "shown");
						AnalyticsUtil.trackEvent("inAppApplianceNotification", json);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					v.setClickable(true);
					// Slides in from three view heights above its final position over 500 ms, then
					// stays for 4000 ms before sliding out.
					TranslateAnimation downAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, -3, Animation.RELATIVE_TO_SELF, 0);
					downAnimation.setDuration(500);
					v.startAnimation(downAnimation);
					new Handler().postDelayed(() -> slideOut(v), 4000);
				}

				@Override
				public void onError (Exception error) {
					// If the image fails, nothing is shown and the scheduler is advanced at once.
					notificationOrder.nextTask();
				}

				private void slideOut (final View v) {
					TranslateAnimation upAniamtion = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -3);
					upAniamtion.setDuration(500);
					upAniamtion.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart (Animation animation) {

						}

						@Override
						public void onAnimationEnd (Animation animation) {
							// Hidden and advanced only when the exit animation ends, so the next
							// banner starts after this one has gone.
							v.setVisibility(View.GONE);
							notificationOrder.nextTask();
						}

						@Override
						public void onAnimationRepeat (Animation animation) {

						}
					});
					v.startAnimation(upAniamtion);
				}
			}
		);
	}
}
