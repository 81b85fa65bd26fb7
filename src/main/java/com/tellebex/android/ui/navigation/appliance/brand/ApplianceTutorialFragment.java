/*
 * Shows a paged tutorial for connecting one brand's appliance, or a generic appliance guide, and
 * starts the connect step from its sign-in button. onCreateView reads the vendor, brand, appliance
 * and optional guide from the arguments. It picks the header, the button text and the brand
 * colour, then feeds tutorial pages to the pager; each page shown is reported to analytics. The
 * button either opens the product-number dialog (camera, gallery or manual entry) or launches
 * ApplianceConnectActivity for a result. onResume pops this fragment once sign-in has started and
 * that dialog is gone.
 */
package com.tellebex.android.ui.navigation.appliance.brand;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.R;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.responsedata.ApplianceHomeInfo;
import com.tellebex.android.network.responsedata.ApplianceTutorial;
import com.tellebex.android.network.responsedata.ApplianceType;
import com.tellebex.android.network.responsedata.Brand;
import com.tellebex.android.network.responsedata.UserAppliance;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.ui.common.views.ApplianceTutorialViewPager;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.navigation.appliance.brand.registration.ProductNumberActivity;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.BrandUtil;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.ViewUtil;
import com.rd.PageIndicatorView;

import dagger.android.AndroidInjection;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplianceTutorialFragment extends BaseFragment implements OnLinkClickedCallback {
    /**
     * Replaces the vendor when generic guide info is passed in. It then selects the generic
     * header, hides sign-in and switches analytics to the learn-more event.
     */
    public static final String VENDOR_GENERIC = "VENDOR_GENERIC";

    @BindView(R.id.tutorials_sign_in)
    TextView signIn;
    @BindView(R.id.appliance_tutorial_back_header)
    BackHeader header;
    @BindView(R.id.tutorials_pager_indicator)
    PageIndicatorView pagerIndicator;
    @BindView(R.id.tutorials_viewpager)
    ApplianceTutorialViewPager viewPager;
    @BindView(R.id.appliance_tutorial_root)
    RelativeLayout root;

    InnitPreferences prefs;

    InnitApi innitApi;

    private String vendor;
    private int brandColor;
    Brand brandFullInfo;
    private boolean signInLaunched;
    private Dialog aegDialog;
    private String vendorUri;
    private boolean wifiEnabled;
    private NavigationActivity mActivity;
    private UserAppliance appliance;
    ApplianceHomeInfo genericApplianceTutorial;
    /**
     * Request codes handed to the host activity for the camera and gallery product-number paths.
     */
    public static final int AEG_PRODUCT_NUMBER_CAMERA = 3233;
    public static final int AEG_PRODUCT_NUMBER_PHOTO = 3232;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails if the host is not a NavigationActivity; the camera and gallery paths go
        // through this reference.
        mActivity = (NavigationActivity) context;
    }

    @OnClick(R.id.tutorials_sign_in)
    public void signIn() {
        if (restrictDoubleTap()) {
            return;
        }

        BaseActivity baseActivity = (BaseActivity)getActivity();
        if(!baseActivity.isConnectedToInternet()) {
            displayNwError();
            return;
        }

        // Set before either path so onResume can tell that sign-in was started.
        signInLaunched = true;

        // AEG always uses the product-number dialog, and elux uses it only when the wifiEnabled
        // argument is false. Every other vendor goes to the web connect flow. The header choice in
        // onCreateView reads BrandUtil's applianceToAdd instead of this argument.
        if (vendor.equalsIgnoreCase("AEG") || (vendor.equalsIgnoreCase("elux") && !wifiEnabled)) {

            aegDialog = DialogUtil.aegConnect(getActivity(), view -> {
                openCameraForProductNumber(view);
            }, view -> {
                pickProductNumberFromGallery(view);
            }, view -> {
                startManualProductNumberEntry(view);
            });
        } else {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), ApplianceConnectActivity.class);
                intent.putExtra("vendor", vendor);
                // The vendor extra is what ApplianceConnectActivity sends to the API to start the
                // link flow.
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * An analytics failure is only printed, so the camera still opens; applianceType is always
     * Oven, whatever the vendor.
     */
    private void openCameraForProductNumber(View view) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("manufacturer", vendor);
            properties.put("applianceType", "Oven");
            AnalyticsUtil.trackEvent("appliancePhotoFlow", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mActivity != null) {
            mActivity.takeAPhoto(AEG_PRODUCT_NUMBER_CAMERA);
        }
    }

    private void pickProductNumberFromGallery(View view) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("manufacturer", vendor);
            properties.put("applianceType", "Oven");
            AnalyticsUtil.trackEvent("applianceUploadPhoto", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mActivity != null) {
            mActivity.takeFromGallery(AEG_PRODUCT_NUMBER_PHOTO);
        }
    }

    private void startManualProductNumberEntry(View view) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("manufacturer", vendor);
            // Manual entry reports the type under the key name, not applianceType as the photo
            // paths do.
            properties.put("name", "Oven");
            AnalyticsUtil.trackEvent("applianceManualEntry", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), ProductNumberActivity.class);
            // The appliance from the arguments is passed on under the appliance extra.
            intent.putExtra("appliance", appliance);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AndroidInjection.inject(this);

        View rootView = inflater.inflate(R.layout.fragment_appliance_connect_tutorial, null);
        ButterKnife.bind(this, rootView);

        Bundle bundle = getArguments();
        // getArguments must not be null. A missing vendor becomes an empty string, which none of
        // the vendor checks below match.
        vendor = bundle.getString("vendor", "");
        vendorUri = bundle.getString("vendorUri", null);
        wifiEnabled = bundle.getBoolean("wifiEnabled", false);
        Serializable vendorFullInfo = bundle.getSerializable("vendor_full_info");
        appliance = (UserAppliance) bundle.getSerializable("appliance");
        if(mActivity != null) {
            mActivity.setUserAppliance(appliance);
        }
        if (vendorFullInfo != null) {
            brandFullInfo = (Brand) vendorFullInfo;
        }

        // A generic guide overrides any vendor from the arguments, so the rest of the screen takes
        // the generic path.
        Serializable genericApplianceTutorialInfo = bundle.getSerializable("appliance_home_info");
        if (genericApplianceTutorialInfo != null) {
            genericApplianceTutorial = (ApplianceHomeInfo) genericApplianceTutorialInfo;
            vendor = VENDOR_GENERIC;
        }
        // The colour is read after the generic override, so the generic case gets whatever
        // BrandUtil maps to VENDOR_GENERIC.
        brandColor = getResources().getColor(BrandUtil.getColorForVendor(vendor));
        signIn.getBackground().setColorFilter(brandColor, PorterDuff.Mode.SRC_IN);
        String headerText = getString(R.string.appliance_tutorial_header_text);

        if (vendor.equalsIgnoreCase("aeg") || (vendor.equalsIgnoreCase("elux") && !BrandUtil.getInstance().applianceToAdd.isWifiEnabled())) {
            headerText = getString(R.string.aeg_appliance_tutorial_header_text);
            signIn.setText(getResources().getString(R.string.Lets_go));
        }

        if (vendor.equalsIgnoreCase(VENDOR_GENERIC)) {
            headerText = getString(R.string.about_my_appliances);
            signIn.setVisibility(View.GONE);
        }

        header.setup(this, headerText);

        // Reset on every view creation so a past sign-in does not make onResume pop this fragment.
        signInLaunched = false;

        if (genericApplianceTutorial != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)viewPager.getLayoutParams();
            // The generic pager is fixed at 450 dp; for example, 1350 pixels where
            // DisplayUtil.dp() returns 3.
            params.height = (int)(450 * DisplayUtil.dp());
            viewPager.setLayoutParams(params);
            setupAdapter(genericApplianceTutorial.pages);
        } else {
            try {
                boolean applianceTypeFound = false;
                // Picks the supported type whose image matches the appliance's image, ignoring
                // case. With no match, or no appliance image, the first supported type's pages are
                // used. Any exception, such as a null brand or appliance or an empty type list, is
                // printed and leaves the pager with no adapter.
                for (ApplianceType type : brandFullInfo.getSupportedApplianceTypes()) {
                    if (appliance.getImage() != null && appliance.getImage().equalsIgnoreCase(type.getImage())) {
                        setupAdapter(type.getTutorial().getPages());
                        applianceTypeFound = true;
                        break;
                    }
                }
                if (!applianceTypeFound) {
                    setupAdapter(brandFullInfo.getSupportedApplianceTypes().get(0).getTutorial().getPages());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return rootView;
    }

    private void setupAdapter(List<ApplianceTutorial> pages) {

        // Each call installs a new adapter and adds one more page listener; onCreateView calls
        // this at most once per view.
        viewPager.setAdapter(new ApplianceTutorialPagerAdapter(pages, this, prefs, brandColor));

        pagerIndicator.setViewPager(viewPager);

        // Step 0 is reported here because showing the first page does not fire onPageSelected.
        if (vendor != null) {
            boolean generic = vendor.equalsIgnoreCase(VENDOR_GENERIC);
            try {
                if (!generic) {
                    JSONObject properties = new JSONObject();
                    properties.put("manufacturer", vendor);
                    properties.put("step", 0);
                    if (brandFullInfo != null) {
                        properties.put("name", brandFullInfo.getName());
                    }
                    AnalyticsUtil.trackEvent("applianceTutorialView", properties);
                } else {
                    JSONObject properties = new JSONObject();
                    properties.put("step", 0);
                    AnalyticsUtil.trackEvent("learnMoreTutorialView", properties);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int step) {
                // Same event shape as the initial report, with the selected page index as the
                // step.
                if (vendor != null) {
                    boolean generic = vendor.equalsIgnoreCase(VENDOR_GENERIC);
                    try {
                        if (!generic) {
                            JSONObject properties = new JSONObject();
                            properties.put("manufacturer", vendor);
                            properties.put("step", step);
                            if (brandFullInfo != null) {
                                properties.put("name", brandFullInfo.getName());
                            }
                            AnalyticsUtil.trackEvent("applianceTutorialView", properties);
                        } else {
                            JSONObject properties = new JSONObject();
                            properties.put("step", step);
                            AnalyticsUtil.trackEvent("learnMoreTutorialView", properties);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}

            @Override
            public void onPageScrollStateChanged(int arg0) {}
        });
    }

    @Override
    public void loadMarketUri(String uri) {
        // A link that no installed app can open is dropped without any message.
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hides the keyboard 100 ms after resuming; the hop through runOnUiThread is skipped if
        // the fragment no longer has an activity.
        new Handler().postDelayed(() -> hideKeyboardOnUiThread(), 100);

        // Pops only when sign-in started, the dialog exists and it is no longer showing. The web
        // path never creates aegDialog, so coming back from ApplianceConnectActivity does not pop
        // here.
        if (signInLaunched && aegDialog != null && !aegDialog.isShowing()) {
            getFragmentManager().popBackStack();
        }
    }

    private void hideKeyboardOnUiThread() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> hideKeyboard());
        }
    }

    private void hideKeyboard() {
        ViewUtil.hideKeyboard(getActivity());
    }
}
