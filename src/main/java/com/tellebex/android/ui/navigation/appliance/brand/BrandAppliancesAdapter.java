/*
 * Shows a brand's appliances in a list built on BindAdapter, which maps each item class to a view
 * holder class and layout through map. UserApplianceViewHolder.bind fills a row from a
 * UserAppliance: a resized image, capitalised name, model, vendor name looked up through
 * BrandUtil, a background that marks the default appliance and add/added labels with a wifi icon.
 * It reads the AppConfig from the ObjectBox that the base adapter passes in, and it sends row taps
 * back through the inherited onClick with the AdapterResponse.
 */
package com.tellebex.android.ui.navigation.appliance.brand;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.network.responsedata.AppConfig;
import com.tellebex.android.network.responsedata.UserAppliance;
import com.tellebex.android.ui.common.adapters.AdapterResponse;
import com.tellebex.android.ui.common.adapters.BindAdapter;
import com.tellebex.android.ui.common.views.FontTextView;
import com.tellebex.android.utils.BrandUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.ObjectBox;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class BrandAppliancesAdapter extends BindAdapter {

    public BrandAppliancesAdapter(final AppConfig appConfig) {
        // The AppConfig given here is what bind later reads back out of the ObjectBox for image
        // URL sizing.
        super(appConfig);
    }

    @Override
    public ArrayList<Binder> map(final ArrayList<Binder> binders) {
        // Registers the single row type: UserAppliance items are shown with
        // UserApplianceViewHolder using item_brand_device_added; items of any other class have no
        // binder here.
        binders.add(new Binder(UserAppliance.class, UserApplianceViewHolder.class, R.layout.item_brand_device_added));
        return binders;
    }

    public static class UserApplianceViewHolder extends BindViewHolder<UserAppliance> {

        @BindView(R.id.appliance_image)
        public ImageView image;

        @BindView(R.id.appliance_add_button)
        public FontTextView addOvenText;

        @BindView(R.id.appliance_added_button)
        public FontTextView addedOvenText;

        @BindView(R.id.appliance_vendor_name)
        public FontTextView vendorNameText;

        @BindView(R.id.appliance_type_name)
        public FontTextView applianceTypeText;

        @BindView(R.id.appliance_model_name)
        public FontTextView applianceModelName;

        @BindView(R.id.appliance_default_view)
        public View applianceDefaultView;

        @BindView(R.id.wifi_enabled)
        public ImageView wifiEnabled;

        /**
         * The whole row view, kept so that bind can attach the click listener to the full row.
         */
        public View root;

        public UserApplianceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            root = itemView;
        }

        /**
         * Routes a row tap into the base holder's onClick with the bound item, position and
         * response.
         */
        private void handleClick(final UserAppliance item, final int position, final AdapterResponse response, View view) {
            onClick(item, position, response);
        }

        @Override
        public void bind(final UserAppliance item, final int position, final AdapterResponse response, final ObjectBox box) {
            final AppConfig appConfig = box.get(AppConfig.class);

            // The requested image width is dp() times 156, truncated to int; for example, a dp()
            // of 2.0 gives 312.
            final RequestCreator requestCreator = Picasso.get().load(TextUtil.transformSizeImageUrl(item.image, (int) (DisplayUtil.dp() * 156.0F), appConfig));

            requestCreator.into(image);

            applianceTypeText.setText(TextUtil.capitalized(item.getName()));

            // A null model or any casing of "unknown" shows an empty string instead of the raw
            // value.
            applianceModelName.setText(item.getModel() == null || item.getModel().equalsIgnoreCase("unknown") ? "" : item.getModel());

            final BrandUtil brandUtil = BrandUtil.getInstance();

            vendorNameText.setText(brandUtil.getVendorNameFromVendorIdentifier(item.getApplianceVendorIdentifier()));

            // The green-edged background needs both wifi support and is_default; any other
            // combination gets the grey one.
            applianceDefaultView.setBackgroundResource(item.isWifiEnabled() && item.is_default ? R.drawable.shape_rectangle_white_green_6_6_0_0
                    : R.drawable.shape_rectangle_white_grey_6_6_0_0);

            // An appliance that is still available to add shows the add label and the
            // wifi-disabled icon, and one already added shows the added label and the enabled
            // icon.
            if (item.isAvailableAppliance) {
                addedOvenText.setVisibility(View.GONE);
                addOvenText.setVisibility(View.VISIBLE);
                wifiEnabled.setImageResource(R.drawable.ic_wifi_disable);
            } else {
                addedOvenText.setVisibility(View.VISIBLE);
                addOvenText.setVisibility(View.GONE);
                wifiEnabled.setImageResource(R.drawable.ic_wifi_enabled);
            }

            // Runs after the icon is chosen, so an appliance without wifi hides the icon whichever
            // drawable was set.
            wifiEnabled.setVisibility(item.isWifiEnabled() ? View.VISIBLE : View.GONE);

            // The listener is set again on every bind so that a recycled row reports its current
            // item and position, not the ones it was last bound to.
            root.setOnClickListener(clickedView -> handleClick(item, position, response, clickedView));
        }
    }
}
