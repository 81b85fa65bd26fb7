/*
 * Binds the fragment's calendar field to the layout view with id calendar, and clears that field
 * again on unbind. Butter Knife's findRequiredViewAsType throws if the view is missing or of a
 * different type.
 */
package com.tellebex.android.ui.navigation.plan.calendar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class PlanCalendarFragment_ViewBinding implements Unbinder {
    private PlanCalendarFragment target;

    public PlanCalendarFragment_ViewBinding(PlanCalendarFragment target, View source) {
        this.target = target;

        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendarView'", InnitMaterialCalendarView.class);
    }

    @Override
    public void unbind() {
        PlanCalendarFragment target = this.target;
        // A second unbind throws, because the target reference is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view reference lets the fragment outlive its view without holding on to it.
        target.calendarView = null;
    }
}
