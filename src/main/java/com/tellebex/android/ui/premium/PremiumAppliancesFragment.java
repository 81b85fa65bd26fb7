/*
 * Shows the premium appliance types offered by every brand and lets the user pick one to add. On
 * first creation it fetches the appliance home data and builds one list item per premium type per
 * brand. It marks the items the user already has and hands the list to a new adapter. Picking an
 * item builds a UserAppliance, stores it in BrandUtil and opens the tutorial screen. The adapter
 * field survives view recreation, so a rebuilt view reuses it without fetching again. Each fetch
 * increments the Espresso idling counter, and both the success and the error path decrement it.
 */
package com.tellebex.android.ui.premium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.requestbody.PremiumApplianceFragment;
import com.tellebex.android.network.responsedata.ApplianceHomeResponse;
import com.tellebex.android.network.responsedata.ApplianceType;
import com.tellebex.android.network.responsedata.Brand;
import com.tellebex.android.network.responsedata.UserAppliance;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.ui.navigation.appliance.brand.ApplianceTutorialFragment;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.BrandUtil;
import com.tellebex.android.utils.FragmentUtil;
import com.tellebex.android.utils.InnitPreferences;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

public class PremiumAppliancesFragment extends BaseFragment {
	Logger logger;
	InnitApi innitApi;
	InnitPreferences prefs;

	@BindView(R.id.premium_appliance_recyclerview) RecyclerView recyclerView;
	@BindView(R.id.premium_appliance_header) BackHeader backHeader;

	/**
	 * Null until the first successful load; onCreateView uses it to choose between fetching and
	 * reattaching.
	 */
	private PremiumApplianceViewAdapter adapter;
	String headerText;

	private void onAppliancesLoaded(ApplianceHomeResponse applianceHomeResponse) {
		EspressoIdlingResource.decrement();
		List<PremiumApplianceFragment> premiumApplianceFragments = new ArrayList<>();
		for (Brand brand : applianceHomeResponse.brands) {
			List<ApplianceType> appliancesForVendor = brand.getSupportedApplianceTypes();

			for (ApplianceType appliance : appliancesForVendor) {
				if (appliance.isPremium()) {
					boolean added = false;
					for (UserAppliance userAppliance : applianceHomeResponse.user_appliances) {
						// A match needs the same type URI, the same vendor URI ignoring case, and
						// Wi-Fi enabled, so a non-Wi-Fi appliance of the same type still counts as
						// not added. The null check comes first so that equals is never called on
						// null, and a type with a null URI is never marked as added.
						if (appliance.getApplianceTypeUri() != null
							&& appliance.getApplianceTypeUri().equals(userAppliance.getApplianceTypeUri())
							&& brand.getUri().equalsIgnoreCase(userAppliance.getVendorUri())
							&& userAppliance.is_wifi_enabled) {
							added = true;
							break;
						}
					}

					premiumApplianceFragments.add(
						new PremiumApplianceFragment(
							appliance.getName(),
							brand.getLogo_image(),
							appliance.getImage(),
							brand,
							appliance,
							added
						));
				}
			}
		}

		setAdapter(premiumApplianceFragments);
	}

	private void getAppliances() {
		EspressoIdlingResource.increment();
		innitApi
			.getApplianceHome(prefs.getAuthToken(), true)
			.subscribe(this::onAppliancesLoaded, throwable -> {
				EspressoIdlingResource.decrement();
				hideProgress();
			});
	}

	private void onApplianceClick(Object applianceFragment, int position) {
		// Items of any other type are ignored.
		if (applianceFragment != null && applianceFragment instanceof PremiumApplianceFragment) {
			PremiumApplianceFragment data = (PremiumApplianceFragment) applianceFragment;
			ApplianceType applianceType = data.applianceType;
			UserAppliance userAppliance = new UserAppliance();
			userAppliance.setIsWifiEnabled(applianceType.isWifiEnabled());
			userAppliance.setImage(applianceType.getImage());
			userAppliance.setApplianceTypeIdentifier(applianceType.getApplianceTypeIdentifier());
			userAppliance.setApplianceTypeUri(applianceType.getApplianceTypeUri());
			userAppliance.setVendorUri(data.brand.getUri());
			userAppliance.setApplianceVendorIdentifier(data.brand.getApplianceVendorIdentifier());
			userAppliance.setAvailableAppliance(true);
			userAppliance.setIsPremium(applianceType.isPremium());

			// The same object is placed in the shared BrandUtil instance and in the arguments
			// below.
			BrandUtil.getInstance().applianceToAdd = userAppliance;

			Bundle arguments = new Bundle();
			arguments.putString("vendor", userAppliance.getApplianceVendorIdentifier());
			arguments.putString("vendorUri", userAppliance.getVendorUri());
			arguments.putSerializable("vendor_full_info", data.brand);
			arguments.putSerializable("appliance", BrandUtil.getInstance().applianceToAdd);
			arguments.putBoolean("wifiEnabled", BrandUtil.getInstance().applianceToAdd.isWifiEnabled());

			FragmentUtil.replaceFragment(getFragmentManager(), ApplianceTutorialFragment.class, "premium_appliance_fragment", arguments);
		}
	}

	private void setAdapter(List<PremiumApplianceFragment> premiumApplianceFragments) {
		hideProgress();
		adapter = new PremiumApplianceViewAdapter(false, prefs);

		recyclerView.setAdapter(adapter);
		// An empty result leaves the new adapter without a list.
		if (premiumApplianceFragments.size() > 0)
			adapter.setList(premiumApplianceFragments);

		adapter.setListener((data, position) -> onApplianceClick(data, position));
	}

	@Override protected String getScreenName() {
		return headerText;
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AndroidInjection.inject(this);
		// Inflated without a parent, so the container does not supply layout params to the root.
		RelativeLayout view = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_premium_appliance_list_view, null);
		ButterKnife.bind(this, view);

		// headerText also serves as the analytics screen name returned by getScreenName.
		headerText = getResources().getString(R.string.Premium_Appliances);
		backHeader.setup(this, headerText);

		setupProgress(view);

		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		if (adapter == null) {
			getAppliances();
		} else {
			recyclerView.setAdapter(adapter);
		}

		AnalyticsUtil.trackEvent("premiumAppliances");
		return view;
	}
}
