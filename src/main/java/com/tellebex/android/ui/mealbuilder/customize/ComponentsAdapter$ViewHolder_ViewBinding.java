/*
 * Fills the three view fields of a ComponentsAdapter.ViewHolder from its item view, and later
 * clears them so that the holder and this binding drop their view references.
 */
package com.tellebex.android.ui.mealbuilder.customize;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class ComponentsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ComponentsAdapter.ViewHolder target;

    public ComponentsAdapter$ViewHolder_ViewBinding(ComponentsAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each lookup fails with an error naming the field if the id is missing or holds a view of
        // another type.
        viewHolder.plate = Utils.findRequiredViewAsType(view, R.id.component_item_plate, "field 'plate'", ImageView.class);
        viewHolder.image = Utils.findRequiredViewAsType(view, R.id.component_item_image, "field 'image'", ImageView.class);
        viewHolder.name = Utils.findRequiredViewAsType(view, R.id.component_item_name, "field 'name'", TextView.class);
    }

    public void unbind() {
        ComponentsAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.plate = null;
            viewHolder.image = null;
            viewHolder.name = null;
            return;
        }
        // A second unbind call lands here, because the first one set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
