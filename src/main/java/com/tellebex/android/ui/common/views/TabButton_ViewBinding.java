/*
 * Binds a TabButton's selected, amount and quantity fields to views found by id under a source
 * view, and clears all three on unbind.
 */
package com.tellebex.android.ui.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class TabButton_ViewBinding implements Unbinder {
    private TabButton target;

    public TabButton_ViewBinding(TabButton target) {
        // With no separate source, the TabButton itself is searched, which also finds the views
        // inside its inflated child.
        this(target, target);
    }

    public TabButton_ViewBinding(TabButton target, View source) {
        this.target = target;

        // selected is looked up as a plain View with no type check, while the two texts must be
        // TextViews.
        target.selected = Utils.findRequiredView(source, R.id.tab_button_selected, "field 'selected'");
        target.amount = Utils.findRequiredViewAsType(source, R.id.tab_button_amount, "field 'amount'", TextView.class);
        target.quantity = Utils.findRequiredViewAsType(source, R.id.tab_button_quantity, "field 'quantity'", TextView.class);
    }

    @Override
    public void unbind() {
        TabButton target = this.target;
        // The target is cleared before the fields, so a repeated unbind throws and does not null
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selected = null;
        target.amount = null;
        target.quantity = null;
    }
}
