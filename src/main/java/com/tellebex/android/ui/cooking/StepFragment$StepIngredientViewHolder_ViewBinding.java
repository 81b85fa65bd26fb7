/*
 * Binds the ingredient row's image and description views from the source view onto the holder, and
 * clears them again in unbind; findRequiredViewAsType throws when a view with the given id is
 * missing from the source.
 */
package com.tellebex.android.ui.cooking;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.views.FontTextView;

public class StepFragment$StepIngredientViewHolder_ViewBinding implements Unbinder {
  private StepFragment.StepIngredientViewHolder target;

  public StepFragment$StepIngredientViewHolder_ViewBinding(StepFragment.StepIngredientViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.step_ingredient_image, "field 'image'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.step_ingredient_description, "field 'description'", FontTextView.class);
  }

  @Override
  public void unbind() {
    StepFragment.StepIngredientViewHolder target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.description = null;
  }
}
