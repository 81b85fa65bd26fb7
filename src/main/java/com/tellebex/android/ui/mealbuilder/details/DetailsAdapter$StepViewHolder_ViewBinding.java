/*
 * Binds a step row's holder to its number, image, title and description views, then clears all
 * four in unbind. The same holder class is used with two step layouts, and this mix of required
 * and optional lookups is what lets one holder serve both.
 */
package com.tellebex.android.ui.mealbuilder.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class DetailsAdapter$StepViewHolder_ViewBinding implements Unbinder {
  private DetailsAdapter.StepViewHolder target;

  public DetailsAdapter$StepViewHolder_ViewBinding(DetailsAdapter.StepViewHolder target,
      View source) {
    this.target = target;

    target.headerNumber = Utils.findRequiredViewAsType(source, R.id.step_preview_header_number, "field 'headerNumber'", TextView.class);
    // Optional lookups leave image and title null when the inflated layout has no such id;
    // StepViewHolder checks both for null before using them.
    target.image = Utils.findOptionalViewAsType(source, R.id.step_preview_image, "field 'image'", ImageView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.step_preview_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.step_preview_description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailsAdapter.StepViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerNumber = null;
    target.image = null;
    target.title = null;
    target.description = null;
  }
}
