/*
 * Fills TimerView's four bound view fields by id from a source view and nulls them on unbind,
 * following ButterKnife's Unbinder contract.
 */
package com.tellebex.android.ui.cooking.timer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class TimerView_ViewBinding implements Unbinder {
  private TimerView target;

  public TimerView_ViewBinding(TimerView target) {
    // With no separate source, the view itself is searched, matching ButterKnife.bind(this) in
    // TimerView.
    this(target, target);
  }

  public TimerView_ViewBinding(TimerView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing, naming the field in the message; the typed ones
    // also check the view's class.
    target.timer = Utils.findRequiredView(source, R.id.cooking_timer_layout, "field 'timer'");
    target.timerImage = Utils.findRequiredViewAsType(source, R.id.cooking_timer_image, "field 'timerImage'", ImageView.class);
    target.timerMinText = Utils.findRequiredViewAsType(source, R.id.cooking_mm_timer_text, "field 'timerMinText'", TextView.class);
    target.timerHourText = Utils.findRequiredViewAsType(source, R.id.cooking_hh_timer_text, "field 'timerHourText'", TextView.class);
  }

  @Override
  public void unbind() {
    TimerView target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timer = null;
    target.timerImage = null;
    target.timerMinText = null;
    target.timerHourText = null;
  }
}
