/*
 * Connects TemperatureView's three text fields to the views with matching ids inside a source
 * view, and clears them again on unbind.
 */
package com.tellebex.android.ui.cooking;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class TemperatureView_ViewBinding implements Unbinder {
    private TemperatureView target;

    public TemperatureView_ViewBinding(TemperatureView target) {
        // The view itself serves as the source to search.
        this(target, target);
    }

    public TemperatureView_ViewBinding(TemperatureView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // the wrong type.
        target.temperature = Utils.findRequiredViewAsType(source, R.id.current_temperature, "field 'temperature'", TextView.class);
        target.abbreviation = Utils.findRequiredViewAsType(source, R.id.temperature_abbreviation, "field 'abbreviation'", TextView.class);
        target.ovenStatus = Utils.findRequiredViewAsType(source, R.id.oven_status, "field 'ovenStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        TemperatureView target = this.target;
        // A second unbind throws, because the target reference was already dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.temperature = null;
        target.abbreviation = null;
        target.ovenStatus = null;
    }
}
