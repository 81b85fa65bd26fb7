/*
 * Looks up the six views of a preference list item inside a source view and stores them in the
 * matching IconViewHolder fields. unbind nulls those same fields once and throws if it is called a
 * second time.
 */
package com.tellebex.android.ui.onboarding.preferences;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class OnboardingPrefsAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private OnboardingPrefsAdapter.IconViewHolder target;

  public OnboardingPrefsAdapter$IconViewHolder_ViewBinding(OnboardingPrefsAdapter.IconViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the item layout or the view has the wrong type,
    // so a broken layout fails when the holder is created.
    target.image = Utils.findRequiredViewAsType(source, R.id.icon_view_item_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.icon_view_item_name, "field 'name'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    // layout stays a plain View, so no type check is made for it.
    target.layout = Utils.findRequiredView(source, R.id.icon_view_layout, "field 'layout'");
    target.check = Utils.findRequiredViewAsType(source, R.id.icon_check, "field 'check'", ImageView.class);
    target.selection_frame = Utils.findRequiredViewAsType(source, R.id.selection_frame, "field 'selection_frame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OnboardingPrefsAdapter.IconViewHolder target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.cardView = null;
    target.layout = null;
    target.check = null;
    target.selection_frame = null;
  }
}
