/*
 * Looks up the six views of one premium appliance card inside a given root view, stores them in
 * the holder's public fields, and clears those fields again on unbind. The constructor must run
 * before the holder is used, and unbind may be called only once per binding.
 */
package com.tellebex.android.ui.premium;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class PremiumApplianceViewAdapter$PremiumApplianceHolder_ViewBinding implements Unbinder {
  private PremiumApplianceViewAdapter.PremiumApplianceHolder target;

  public PremiumApplianceViewAdapter$PremiumApplianceHolder_ViewBinding(
      PremiumApplianceViewAdapter.PremiumApplianceHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the layout or the view has another type,
    // and the quoted field name goes into that error.
    target.applianceType = Utils.findRequiredViewAsType(source, R.id.appliance_type, "field 'applianceType'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.appliance_image, "field 'image'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.premium_appliance_logo, "field 'logo'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.connected_icon_image, "field 'icon'", ImageView.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.premium_appliance_add_button, "field 'addButton'", TextView.class);
    target.addedButton = Utils.findRequiredViewAsType(source, R.id.appliance_added_button, "field 'addedButton'", TextView.class);
  }

  @Override
  public void unbind() {
    PremiumApplianceViewAdapter.PremiumApplianceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applianceType = null;
    target.image = null;
    target.logo = null;
    target.icon = null;
    target.addButton = null;
    target.addedButton = null;
  }
}
