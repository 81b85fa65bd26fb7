/*
 * Looks up AppInfoFragment's header, version text and icon by id with type checks, throwing if one
 * is missing or of another type. unbind nulls them and throws if called twice. No click listeners
 * are bound, so there are no private view fields to clear.
 */
package com.tellebex.android.ui.navigation.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;

public class AppInfoFragment_ViewBinding implements Unbinder {
  private AppInfoFragment target;

  public AppInfoFragment_ViewBinding(AppInfoFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.app_info_back_header, "field 'header'", BackHeader.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.app_info_version_text, "field 'version'", TextView.class);
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_info_icon, "field 'appIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.version = null;
    target.appIcon = null;
  }
}
