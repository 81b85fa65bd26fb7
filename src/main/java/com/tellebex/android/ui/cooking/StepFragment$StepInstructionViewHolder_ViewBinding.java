/*
 * Fills the instruction row holder's image and text fields by looking up the two ids in the given
 * source view, and unbind nulls both fields so the holder no longer references the views.
 */
package com.tellebex.android.ui.cooking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class StepFragment$StepInstructionViewHolder_ViewBinding implements Unbinder {
  private StepFragment.StepInstructionViewHolder target;

  public StepFragment$StepInstructionViewHolder_ViewBinding(StepFragment.StepInstructionViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.instruction_image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.instruction_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    StepFragment.StepInstructionViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text = null;
  }
}
