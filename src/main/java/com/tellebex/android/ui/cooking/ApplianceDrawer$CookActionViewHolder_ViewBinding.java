/*
 * Attaches the three views of one cook action row to its view holder by looking each one up by id
 * in the source view. unbind releases them again.
 */
package com.tellebex.android.ui.cooking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class ApplianceDrawer$CookActionViewHolder_ViewBinding implements Unbinder {
    private ApplianceDrawer.CookActionViewHolder target;

    public ApplianceDrawer$CookActionViewHolder_ViewBinding(ApplianceDrawer.CookActionViewHolder target, View source) {
        this.target = target;

        target.status = Utils.findRequiredViewAsType(source, R.id.cook_action_status, "field 'status'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.cook_action_title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.cook_action_time, "field 'time'", TextView.class);
    }

    @Override
    public void unbind() {
        ApplianceDrawer.CookActionViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.status = null;
        target.title = null;
        target.time = null;
    }
}
