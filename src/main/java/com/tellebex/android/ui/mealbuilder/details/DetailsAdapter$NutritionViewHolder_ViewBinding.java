/*
 * Attaches all six views of a nutrient row to its holder: the name, amoiunt and percentage text,
 * the smiley image, and the bar line with its container. Every lookup is required, so a row layout
 * lacking any of them fails here; unbind clears each field in the same order.
 */
package com.tellebex.android.ui.mealbuilder.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class DetailsAdapter$NutritionViewHolder_ViewBinding implements Unbinder {
  private DetailsAdapter.NutritionViewHolder target;

  public DetailsAdapter$NutritionViewHolder_ViewBinding(DetailsAdapter.NutritionViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.nutrient_item_name, "field 'name'", TextView.class);
    target.amoiunt = Utils.findRequiredViewAsType(source, R.id.nutrient_item_amount, "field 'amoiunt'", TextView.class);
    target.percentage = Utils.findRequiredViewAsType(source, R.id.nutrient_item_percentage, "field 'percentage'", TextView.class);
    target.smileyFace = Utils.findRequiredViewAsType(source, R.id.nutrient_item_smiley_face, "field 'smileyFace'", ImageView.class);
    // line and lineLayout are plain Views, so they are found without a type check and their class
    // is not enforced.
    target.line = Utils.findRequiredView(source, R.id.nutrition_percentage_line, "field 'line'");
    target.lineLayout = Utils.findRequiredView(source, R.id.nutrition_percentage_line_layout, "field 'lineLayout'");
  }

  @Override
  public void unbind() {
    DetailsAdapter.NutritionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.amoiunt = null;
    target.percentage = null;
    target.smileyFace = null;
    target.line = null;
    target.lineLayout = null;
  }
}
