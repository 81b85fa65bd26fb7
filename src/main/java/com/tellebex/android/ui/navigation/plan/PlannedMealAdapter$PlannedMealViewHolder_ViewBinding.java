/*
 * Connects a PlannedMealViewHolder to the views of its item layout. The constructor looks up each
 * child view in the source view by resource id, casts it to the field's type and stores it on the
 * holder. unbind later sets all of those fields back to null. The binding keeps the holder as its
 * target until unbind runs, which allows one unbind per binding.
 */
package com.tellebex.android.ui.navigation.plan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.views.FontTextView;

public class PlannedMealAdapter$PlannedMealViewHolder_ViewBinding implements Unbinder {
  private PlannedMealAdapter.PlannedMealViewHolder target;

  /**
   * Each lookup uses ButterKnife's Utils.findRequiredView or findRequiredViewAsType, which throw
   * when the id is missing or the view has another type. The quoted field name appears in that
   * message.
   */
  public PlannedMealAdapter$PlannedMealViewHolder_ViewBinding(PlannedMealAdapter.PlannedMealViewHolder target, View source) {
    this.target = target;

    target.remove = Utils.findRequiredViewAsType(source, R.id.remove_plan_button, "field 'remove'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.meal_item_image, "field 'image'", ImageView.class);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.meal_item_image_shadow, "field 'shadow'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.meal_item_name, "field 'name'", FontTextView.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.add_calendar_button, "field 'addButton'", ImageView.class);
    // dateButton is declared as a plain View, so it is fetched without a type cast.
    target.dateButton = Utils.findRequiredView(source, R.id.date_calendar_button, "field 'dateButton'");
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_calendar_text, "field 'dateText'", FontTextView.class);
    target.removeMealButton = Utils.findRequiredViewAsType(source, R.id.remove_meal_button, "field 'removeMealButton'", ImageView.class);
    target.mealImageBackground = Utils.findRequiredViewAsType(source, R.id.meal_image_background, "field 'mealImageBackground'", ImageView.class);
    target.planMealBorder = Utils.findRequiredViewAsType(source, R.id.plan_meal_border, "field 'planMealBorder'", FrameLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.plan_meal_card_view, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    PlannedMealAdapter.PlannedMealViewHolder target = this.target;
    // A second call finds the target already null and throws, so one binding cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields makes any later unbind on this object hit the
    // check above.
    this.target = null;

    target.remove = null;
    target.image = null;
    target.shadow = null;
    target.name = null;
    target.addButton = null;
    target.dateButton = null;
    target.dateText = null;
    target.removeMealButton = null;
    target.mealImageBackground = null;
    target.planMealBorder = null;
    target.cardView = null;
  }
}
