/*
 * Shows UserAppliance items as selectable appliance rows through the shared BindAdapter. map
 * registers one Binder that pairs UserAppliance with ApplianceHolder and the select_appliance_item
 * layout. For each item the holder fills its views, and a tap on the row is passed to the base
 * onClick with the item, its position and the response callback. bind reads an AppConfig from the
 * inject box and uses it to build the image URL.
 */
package com.tellebex.android.ui.mealbuilder;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.network.responsedata.AppConfig;
import com.tellebex.android.network.responsedata.UserAppliance;
import com.tellebex.android.ui.common.adapters.AdapterResponse;
import com.tellebex.android.ui.common.adapters.BindAdapter;
import com.tellebex.android.utils.BrandUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.ObjectBox;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AppliancesAdapter extends BindAdapter {

    public AppliancesAdapter(AppConfig appConfig) {
        super(appConfig);
    }

    @Override
    public ArrayList<Binder> map(ArrayList<Binder> bindings) {
        // Appends to the list it is given and returns that same list, so any entries added earlier
        // are kept.
        bindings.add(new Binder(UserAppliance.class,
                ApplianceHolder.class,
                R.layout.select_appliance_item));
        return bindings;
    }

    public static class ApplianceHolder extends BindAdapter.BindViewHolder<UserAppliance> {

        /**
         * Holds the whole row so that bind can put the click listener on it. It is assigned after
         * ButterKnife.bind in the constructor.
         */
        public View root;

        @BindView(R.id.appliance_image)
        public ImageView image;

        @BindView(R.id.appliance_code)
        public TextView code;

        @BindView(R.id.appliance_name)
        public TextView name;

        @BindView(R.id.appliance_vendor_name)
        public TextView vendor;

        @BindView(R.id.wifi_enabled)
        public View wifiEnabled;

        @BindView(R.id.select_appliance_background)
        public View background;

        public ApplianceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            root = itemView;
        }

        @Override
        public void bind(UserAppliance item,
                         int pos,
                         AdapterResponse response,
                         ObjectBox inject) {
            final AppConfig appConfig = inject.get(AppConfig.class);

            name.setText(TextUtil.capitalized(item.getName()));
            // A null model, or one equal to "unknown" in any letter case, shows as an empty
            // string. For example, "Unknown" gives "".
            code.setText(item.getModel()!=null&&!item.getModel().equalsIgnoreCase("unknown")? item.getModel():"");
            vendor.setText(BrandUtil.getInstance().getVendorNameFromVendorIdentifier(item.getApplianceVendorIdentifier()));
            root.setOnClickListener(v -> handleClick(item, pos, response, v));
            // The requested width is DisplayUtil.dp() times 80, truncated to an int. A factor of
            // 2.5, for example, gives 200.
            Picasso.get()
                    .load(TextUtil.transformSizeImageUrl(item.getImage(),
                            (int) (DisplayUtil.dp() * 80), appConfig))
                    .into(image);
            wifiEnabled.setVisibility(item.isWifiEnabled() ? View.VISIBLE : View.GONE);
            // The content description holds the default flag as the text true or false.
            image.setContentDescription(item.is_default ?  "true" : "false");
            image.setBackgroundResource(item.isDefault() ?
                    R.drawable.green_frame :
                    R.drawable.shape_rectangle_round_white_6);
            // Rows that are not selected get a transparent drawable rather than no background.
            // This means a recycled row cannot keep the green frame from its previous item.
            background.setBackground( item.selected ?
                    getDrawable(R.drawable.green_frame_2dp) :
                    new ColorDrawable(getColor(R.color.transparent)));
        }

        private void handleClick(final UserAppliance item,
                                 final int pos,
                                 final AdapterResponse response,
                                 final View v) {
            onClick(item, pos, response);
        }
    }
}
