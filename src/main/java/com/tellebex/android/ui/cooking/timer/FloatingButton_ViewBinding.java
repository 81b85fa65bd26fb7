/*
 * Connects FloatingButton's seven view fields to the views with matching ids in a source view, and
 * clears them on unbind. The timer strip and the arrow are bound as plain views, while the rest
 * are cast to their widget types. Any missing or mistyped id throws with the field name in the
 * message, and unbind may run only once per binding.
 */
package com.tellebex.android.ui.cooking.timer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class FloatingButton_ViewBinding implements Unbinder {
    private FloatingButton target;

    public FloatingButton_ViewBinding(FloatingButton target) {
        // Searches within the button itself, where its inflated card lives.
        this(target, target);
    }

    public FloatingButton_ViewBinding(FloatingButton target, View source) {
        this.target = target;

        target.timer = Utils.findRequiredView(source, R.id.minimized_cook_layout, "field 'timer'");
        target.plate = Utils.findRequiredViewAsType(source, R.id.minimized_cook_plate, "field 'plate'", ImageView.class);
        target.timerMinText = Utils.findRequiredViewAsType(source, R.id.minimized_cook_mm_timer_text, "field 'timerMinText'", TextView.class);
        target.timerHourText = Utils.findRequiredViewAsType(source, R.id.minimized_cook_hh_timer_text, "field 'timerHourText'", TextView.class);
        target.timersCount = Utils.findRequiredViewAsType(source, R.id.minimized_cook_timers_count, "field 'timersCount'", TextView.class);
        target.timersLayout = Utils.findRequiredViewAsType(source, R.id.minimized_timer_layout, "field 'timersLayout'", RelativeLayout.class);
        target.rightArrow = Utils.findRequiredView(source, R.id.minimized_cook_arrow_right, "field 'rightArrow'");
    }

    @Override
    public void unbind() {
        FloatingButton target = this.target;
        // Throws on a second call, because the target was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, no FloatingButton code that touches them, such as
        // updateTimer or init's later steps, may run.
        target.timer       = null;
        target.plate       = null;
        target.timerMinText = null;
        target.timerHourText = null;
        target.timersCount    = null;
        target.timersLayout    = null;
        target.rightArrow     = null;
    }
}
