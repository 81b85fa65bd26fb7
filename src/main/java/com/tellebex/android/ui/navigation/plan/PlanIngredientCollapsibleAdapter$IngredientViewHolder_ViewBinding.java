/*
 * Binds the four views of an ingredient row to the holder's fields by looking each one up by id in
 * the source view, and clears them again in unbind. Utils.findRequiredViewAsType throws if an id
 * is missing or the view has another class, and the quoted field name identifies the field in that
 * error.
 */
package com.tellebex.android.ui.navigation.plan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class PlanIngredientCollapsibleAdapter$IngredientViewHolder_ViewBinding implements Unbinder {
  private PlanIngredientCollapsibleAdapter.IngredientViewHolder target;

  public PlanIngredientCollapsibleAdapter$IngredientViewHolder_ViewBinding(
      PlanIngredientCollapsibleAdapter.IngredientViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.grocery_item_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.grocery_item_name, "field 'name'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.grocery_item_quantity, "field 'quantity'", TextView.class);
    target.purchased = Utils.findRequiredViewAsType(source, R.id.grocery_item_purchased, "field 'purchased'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlanIngredientCollapsibleAdapter.IngredientViewHolder target = this.target;
    // The first unbind call nulls target, so a second call ends here with an exception instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.quantity = null;
    target.purchased = null;
  }
}
