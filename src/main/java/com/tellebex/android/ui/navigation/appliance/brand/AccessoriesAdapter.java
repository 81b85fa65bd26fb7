/*
 * Shows a brand's accessories as list rows on top of the shared bind adapter. The adapter
 * registers one binder that ties the Accessory type to AccessoriesViewHolder and the
 * item_accessory layout, and it hands the brand and app config to the base class. In bind, the
 * holder reads a Brand and an AppConfig from the ObjectBox it receives to build the image URL and
 * the vendor name. A row tap passes the accessory and its position to the AdapterResponse.
 */
package com.tellebex.android.ui.navigation.appliance.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.network.responsedata.Accessory;
import com.tellebex.android.network.responsedata.AppConfig;
import com.tellebex.android.network.responsedata.Brand;
import com.tellebex.android.ui.common.adapters.AdapterResponse;
import com.tellebex.android.ui.common.adapters.BindAdapter;
import com.tellebex.android.utils.BrandUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.ObjectBox;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AccessoriesAdapter extends BindAdapter {

    public AccessoriesAdapter(Brand applianceVendor, AppConfig appConfig) {
        super(appConfig,applianceVendor);
    }

    @Override
    public ArrayList<Binder> map(ArrayList<Binder> binders) {
        binders.add(new Binder(Accessory.class, AccessoriesViewHolder.class, R.layout.item_accessory));
        return binders;
    }

    public static class AccessoriesViewHolder extends BindViewHolder<Accessory> {
        @BindView(R.id.accessory_image)
        public ImageView image;
        @BindView(R.id.accessory_vendor_name)
        public TextView vendorName;
        @BindView(R.id.accessory_type_name)
        public TextView typeName;
        @BindView(R.id.root)
        public View root;

        public AccessoriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A field whose source value is null is left as it was, not cleared. The click listener
         * is cleared when the accessory has no web URL.
         */
        @Override
        public void bind(final Accessory accessory, final int position, final AdapterResponse response, ObjectBox map) {

            if (accessory != null) {
                if (accessory.getImage() != null) {
                    // The image is requested at 120 dp in pixels; for example, where
                    // DisplayUtil.dp() returns 3, the size passed is 360. The AppConfig from the
                    // box also goes to the URL transform.
                    Picasso.get().load(TextUtil.transformSizeImageUrl(accessory.getImage(), 120 * DisplayUtil.dp(), map.get(AppConfig.class))).into(image);
                }
                // Expects the box to hold a Brand; the vendor name shown comes from that brand's
                // identifier, not from the accessory.
                if (map.get(Brand.class).getApplianceVendorIdentifier() != null){
                    String vendorName = BrandUtil.getInstance().getVendorNameFromVendorIdentifier(map.get(Brand.class).getApplianceVendorIdentifier());
                    this.vendorName.setText(vendorName);

                }
                if(accessory.getTitle() != null){
                    typeName.setText(accessory.getTitle());
                }


                // Rows are reused, so the listener is reset when there is no URL; otherwise a tap
                // would report the accessory captured by an earlier bind of this row.
                if (accessory.getWebUrl() != null) {
                        root.setOnClickListener((v) ->   response.onResponse(accessory, position));
                } else {
                    root.setOnClickListener(null);
                }
            }
        }
    }
}
