/*
 * Connects a MealItemAdapter.ViewHolder to the image, name and shadow views in its item layout,
 * and disconnects them again. The constructor fills the holder's fields. unbind clears them and
 * can succeed only once per binding.
 */
package com.tellebex.android.ui.common.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.views.WhiteBackgroundTextView;

public class MealItemAdapter$ViewHolder_ViewBinding implements Unbinder {
   private MealItemAdapter.ViewHolder target;

   public MealItemAdapter$ViewHolder_ViewBinding(MealItemAdapter.ViewHolder target, View source) {
      this.target = target;
      // The required lookups throw if an id is missing or has the wrong type, instead of leaving a
      // field null.
      target.image = Utils.findRequiredViewAsType(source, R.id.meal_item_image, "field 'image'", ImageView.class);
      target.name = Utils.findRequiredViewAsType(source, R.id.meal_item_name, "field 'name'", WhiteBackgroundTextView.class);
      target.shadow = Utils.findRequiredView(source, R.id.meal_item_image_shadow, "field 'shadow'");
   }

   public void unbind() {
      MealItemAdapter.ViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clearing the stored target first makes any second unbind call hit the exception above.
         this.target = null;
         target.image = null;
         target.name = null;
         target.shadow = null;
      }
   }
}
