/*
 * Binds the views of one appliance row onto the public fields of an
 * AppliancesAdapter.ApplianceHolder, and unbinds them again. The constructor looks up six child
 * views of the row by id and assigns each to its field. unbind sets those same six fields back to
 * null and throws if it is called a second time.
 */
package com.tellebex.android.ui.mealbuilder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class AppliancesAdapter$ApplianceHolder_ViewBinding implements Unbinder {
  private AppliancesAdapter.ApplianceHolder target;

  public AppliancesAdapter$ApplianceHolder_ViewBinding(AppliancesAdapter.ApplianceHolder target,
      View view) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has a different class. The
    // quoted field name goes into that error message.
    target.name = Utils.findRequiredViewAsType(view, R.id.appliance_name, "field 'name'", TextView.class);
    target.code = Utils.findRequiredViewAsType(view, R.id.appliance_code, "field 'code'", TextView.class);
    target.image = Utils.findRequiredViewAsType(view, R.id.appliance_image, "field 'image'", ImageView.class);
    target.vendor = Utils.findRequiredViewAsType(view, R.id.appliance_vendor_name, "field 'vendor'", TextView.class);
    target.wifiEnabled = Utils.findRequiredView(view, R.id.wifi_enabled, "field 'wifiEnabled'");
    target.background = Utils.findRequiredView(view, R.id.select_appliance_background, "field 'background'");
  }

  @Override
  public void unbind() {
    AppliancesAdapter.ApplianceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.code = null;
    target.image = null;
    target.vendor = null;
    target.wifiEnabled = null;
    target.background = null;
  }
}
