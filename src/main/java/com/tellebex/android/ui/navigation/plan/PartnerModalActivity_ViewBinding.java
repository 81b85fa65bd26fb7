/*
 * Puts the modal's two action views into its fields and sets them to null in unbind, which may run
 * only once.
 */
package com.tellebex.android.ui.navigation.plan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class PartnerModalActivity_ViewBinding implements Unbinder {
  private PartnerModalActivity target;

  public PartnerModalActivity_ViewBinding(PartnerModalActivity target) {
    // The one-argument form uses the window's decor view as the root, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PartnerModalActivity_ViewBinding(PartnerModalActivity target, View source) {
    this.target = target;

    target.learnMore = Utils.findRequiredView(source, R.id.partner_modal_learn_more, "field 'learnMore'");
    target.maybeLater = Utils.findRequiredView(source, R.id.partner_modal_maybe_later, "field 'maybeLater'");
  }

  @Override
  public void unbind() {
    PartnerModalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.learnMore = null;
    target.maybeLater = null;
  }
}
