/*
 * Looks up the step number, page indicator and step name views in a step header row and assigns
 * them to the holder's fields, and unbind clears all three. StepFragment binds the same three ids
 * onto its own fields.
 */
package com.tellebex.android.ui.cooking;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.views.FakePagerIndicator;
import com.tellebex.android.ui.common.views.FontTextView;

public class StepFragment$StepViewHolder_ViewBinding implements Unbinder {
  private StepFragment.StepViewHolder target;

  public StepFragment$StepViewHolder_ViewBinding(StepFragment.StepViewHolder target, View source) {
    this.target = target;

    target.stepNum = Utils.findRequiredViewAsType(source, R.id.step_num, "field 'stepNum'", FontTextView.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.step_page_indicator, "field 'indicatorView'", FakePagerIndicator.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.cooking_step_name, "field 'name'", FontTextView.class);
  }

  @Override
  public void unbind() {
    StepFragment.StepViewHolder target = this.target;
    // Repeated unbind calls throw, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepNum = null;
    target.indicatorView = null;
    target.name = null;
  }
}
