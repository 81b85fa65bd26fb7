/*
 * Butter Knife binding for one appliance row. It looks up the name, code, image, vendor and Wi-Fi
 * views inside the row view, assigns them to the holder's public fields, and nulls them on unbind.
 * Every lookup is required, so a row layout that lacks one of these ids fails when the holder is
 * built.
 */
package com.tellebex.android.ui.navigation.appliance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class MyAppliancesAdapter$UserApplianceHolder_ViewBinding implements Unbinder {
  private MyAppliancesAdapter.UserApplianceHolder target;

  public MyAppliancesAdapter$UserApplianceHolder_ViewBinding(MyAppliancesAdapter.UserApplianceHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.appliance_name, "field 'name'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.appliance_code, "field 'code'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.appliance_image, "field 'image'", ImageView.class);
    target.vendor = Utils.findRequiredViewAsType(source, R.id.appliance_vendor_name, "field 'vendor'", TextView.class);
    target.wifiEnabled = Utils.findRequiredView(source, R.id.wifi_enabled, "field 'wifiEnabled'");
  }

  @Override
  public void unbind() {
    MyAppliancesAdapter.UserApplianceHolder target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.code = null;
    target.image = null;
    target.vendor = null;
    target.wifiEnabled = null;
  }
}
