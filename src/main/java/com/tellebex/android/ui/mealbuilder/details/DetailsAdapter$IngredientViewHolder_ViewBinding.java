/*
 * Binds an ingredient row's holder to its image and amount views when constructed and clears both
 * in unbind. Each binding object serves one holder once, since unbind empties target and refuses a
 * second call.
 */
package com.tellebex.android.ui.mealbuilder.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class DetailsAdapter$IngredientViewHolder_ViewBinding implements Unbinder {
  private DetailsAdapter.IngredientViewHolder target;

  public DetailsAdapter$IngredientViewHolder_ViewBinding(DetailsAdapter.IngredientViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id fails while binding rather than
    // later with a null field.
    target.image = Utils.findRequiredViewAsType(source, R.id.ingredient_list_item_image, "field 'image'", ImageView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.ingredient_amount, "field 'amount'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailsAdapter.IngredientViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.amount = null;
  }
}
