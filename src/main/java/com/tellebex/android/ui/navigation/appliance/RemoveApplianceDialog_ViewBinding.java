/*
 * Butter Knife binding that assigns the seven views of the remove-appliance dialog to its public
 * fields and nulls them on unbind. The one-argument constructor passes the dialog as both target
 * and root, since the dialog is itself the FrameLayout holding the inflated layout. Every lookup
 * is required, so the layout must already be added when binding runs.
 */
package com.tellebex.android.ui.navigation.appliance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class RemoveApplianceDialog_ViewBinding implements Unbinder {
  private RemoveApplianceDialog target;

  public RemoveApplianceDialog_ViewBinding(RemoveApplianceDialog target) {
    this(target, target);
  }

  public RemoveApplianceDialog_ViewBinding(RemoveApplianceDialog target, View source) {
    this.target = target;

    // Layouts and the dialog body are bound as plain View, while the images and texts are
    // type-checked.
    target.defaultOvenlayout = Utils.findRequiredView(source, R.id.default_oven_layout, "field 'defaultOvenlayout'");
    target.defaultOvenImage = Utils.findRequiredViewAsType(source, R.id.default_oven_image, "field 'defaultOvenImage'", ImageView.class);
    target.defaultOvenText = Utils.findRequiredViewAsType(source, R.id.default_oven_text, "field 'defaultOvenText'", TextView.class);
    target.removeApplianceLayout = Utils.findRequiredView(source, R.id.remove_appliance_layout, "field 'removeApplianceLayout'");
    target.removeApplianceImage = Utils.findRequiredViewAsType(source, R.id.remove_appliance_image, "field 'removeApplianceImage'", ImageView.class);
    target.removeApplianceText = Utils.findRequiredViewAsType(source, R.id.remove_appliance_text, "field 'removeApplianceText'", TextView.class);
    target.dialogLayout = Utils.findRequiredView(source, R.id.remove_appliance_dialog_layout, "field 'dialogLayout'");
  }

  @Override
  public void unbind() {
    RemoveApplianceDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultOvenlayout = null;
    target.defaultOvenImage = null;
    target.defaultOvenText = null;
    target.removeApplianceLayout = null;
    target.removeApplianceImage = null;
    target.removeApplianceText = null;
    target.dialogLayout = null;
  }
}
