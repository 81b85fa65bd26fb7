/*
 * Wires the four view fields of a MealGroupAdapter.IconViewHolder to views found by id under a
 * source view, and clears them again on unbind. A missing view, or one of the wrong type, makes
 * the lookup throw with the field's name in the message.
 */
package com.tellebex.android.ui.common.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class MealGroupAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private MealGroupAdapter.IconViewHolder target;

  public MealGroupAdapter$IconViewHolder_ViewBinding(MealGroupAdapter.IconViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.icon_view_item_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.icon_view_item_name, "field 'name'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.layout = Utils.findRequiredView(source, R.id.icon_view_layout, "field 'layout'");
  }

  @Override
  public void unbind() {
    MealGroupAdapter.IconViewHolder target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.cardView = null;
    target.layout = null;
  }
}
