/*
 * Finds the fragment's list view and header view in the inflated root and assigns them to its
 * fields, then clears both fields on unbind; a second unbind throws.
 */
package com.tellebex.android.ui.premium;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;

public class PremiumAppliancesFragment_ViewBinding implements Unbinder {
  private PremiumAppliancesFragment target;

  public PremiumAppliancesFragment_ViewBinding(PremiumAppliancesFragment target, View source) {
    this.target = target;

    // A missing or mistyped view fails here, at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.premium_appliance_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.backHeader = Utils.findRequiredViewAsType(source, R.id.premium_appliance_header, "field 'backHeader'", BackHeader.class);
  }

  @Override
  public void unbind() {
    PremiumAppliancesFragment target = this.target;
    // The target reference is cleared before the fields, so any repeated call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backHeader = null;
  }
}
