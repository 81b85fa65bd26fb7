/*
 * Fills each view field of a step row holder by looking up its id in the row's view, and nulls
 * them all again on unbind. Utils.findRequiredViewAsType throws if a view is missing or has
 * another type, so the layout must contain every id listed.
 */
package com.tellebex.android.ui.cooking.timer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class StepsAndTimers$StepViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private StepsAndTimers.StepViewHolder target;

  public StepsAndTimers$StepViewHolder_ViewBinding(StepsAndTimers.StepViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.step_item_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.step_item_name, "field 'name'", TextView.class);
    target.stepNum = Utils.findRequiredViewAsType(source, R.id.step_item_number, "field 'stepNum'", TextView.class);
    target.passed = Utils.findRequiredViewAsType(source, R.id.timer_item_passed, "field 'passed'", TextView.class);
    target.playPause = Utils.findRequiredViewAsType(source, R.id.timer_play_pause, "field 'playPause'", ImageView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.timer_item_remaining, "field 'total'", TextView.class);
    // Looked up as a plain View because the holder only toggles its visibility and click listener.
    target.timerLayout = Utils.findRequiredView(source, R.id.timer_item_layout, "field 'timerLayout'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.timer_item_progress, "field 'progress'", CircleProgressBar.class);
  }

  @Override
  public void unbind() {
    StepsAndTimers.StepViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.stepNum = null;
    target.passed = null;
    target.playPause = null;
    target.total = null;
    target.timerLayout = null;
    target.progress = null;
  }
}
