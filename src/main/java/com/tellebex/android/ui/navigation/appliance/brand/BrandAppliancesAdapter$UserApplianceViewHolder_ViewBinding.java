/*
 * Looks up the eight views of a user-appliance list row by id and stores them on
 * UserApplianceViewHolder: image, add and added labels, vendor, type and model text, default-state
 * background view and wifi icon. unbind nulls all eight fields and throws if it is called again.
 */
package com.tellebex.android.ui.navigation.appliance.brand;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.views.FontTextView;

public class BrandAppliancesAdapter$UserApplianceViewHolder_ViewBinding implements Unbinder {
  private BrandAppliancesAdapter.UserApplianceViewHolder target;

  public BrandAppliancesAdapter$UserApplianceViewHolder_ViewBinding(
      BrandAppliancesAdapter.UserApplianceViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if its id is missing from item_brand_device_added or the
    // view has another type, so row layouts must keep all eight ids.
    target.image = Utils.findRequiredViewAsType(source, R.id.appliance_image, "field 'image'", ImageView.class);
    target.addOvenText = Utils.findRequiredViewAsType(source, R.id.appliance_add_button, "field 'addOvenText'", FontTextView.class);
    target.addedOvenText = Utils.findRequiredViewAsType(source, R.id.appliance_added_button, "field 'addedOvenText'", FontTextView.class);
    target.vendorNameText = Utils.findRequiredViewAsType(source, R.id.appliance_vendor_name, "field 'vendorNameText'", FontTextView.class);
    target.applianceTypeText = Utils.findRequiredViewAsType(source, R.id.appliance_type_name, "field 'applianceTypeText'", FontTextView.class);
    target.applianceModelName = Utils.findRequiredViewAsType(source, R.id.appliance_model_name, "field 'applianceModelName'", FontTextView.class);
    // Stored as a plain View with no cast, since the holder only changes its background resource.
    target.applianceDefaultView = Utils.findRequiredView(source, R.id.appliance_default_view, "field 'applianceDefaultView'");
    target.wifiEnabled = Utils.findRequiredViewAsType(source, R.id.wifi_enabled, "field 'wifiEnabled'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrandAppliancesAdapter.UserApplianceViewHolder target = this.target;
    // Because target is nulled before the fields, a repeated unbind is reported instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.addOvenText = null;
    target.addedOvenText = null;
    target.vendorNameText = null;
    target.applianceTypeText = null;
    target.applianceModelName = null;
    target.applianceDefaultView = null;
    target.wifiEnabled = null;
  }
}
