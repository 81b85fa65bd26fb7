/*
 * Connects a SelectAdapter.ViewHolder to its row views: the constructor finds the text, selection
 * marker and root by id in the row and assigns them to the holder, and unbind clears those fields.
 */
package com.tellebex.android.ui.navigation.profile.preferences;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class SelectAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelectAdapter.ViewHolder target;

    public SelectAdapter$ViewHolder_ViewBinding(SelectAdapter.ViewHolder target, View source) {
        this.target = target;

        target.text = Utils.findRequiredViewAsType(source, R.id.select_item_text, "field 'text'", TextView.class);
        target.selected = Utils.findRequiredView(source, R.id.item_selected, "field 'selected'");
        target.root = Utils.findRequiredView(source, R.id.select_item_root, "field 'root'");
    }

    @Override
    public void unbind() {
        SelectAdapter.ViewHolder target = this.target;
        // target is nulled below, so a second unbind call fails here instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
        target.selected = null;
        target.root = null;
    }
}
