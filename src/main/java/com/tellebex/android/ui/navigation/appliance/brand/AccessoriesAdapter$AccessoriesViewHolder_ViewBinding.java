/*
 * Wires an accessory row's views into its view holder and clears them again. The constructor looks
 * up four views by id in the row's view and stores them in the holder's public fields. unbind
 * nulls those fields and drops the holder, so a second unbind call fails.
 */
package com.tellebex.android.ui.navigation.appliance.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class AccessoriesAdapter$AccessoriesViewHolder_ViewBinding implements Unbinder {
    private AccessoriesAdapter.AccessoriesViewHolder target;

    public AccessoriesAdapter$AccessoriesViewHolder_ViewBinding(AccessoriesAdapter.AccessoriesViewHolder target, View source) {
        this.target = target;
        // Each lookup fails when the id is missing from the source layout, and the quoted field
        // name goes into that failure's message.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.image = Utils.findRequiredViewAsType(source, R.id.accessory_image, "field 'image'", ImageView.class);
        target.vendorName = Utils.findRequiredViewAsType(source, R.id.accessory_vendor_name, "field 'vendorName'", TextView.class);
        target.typeName = Utils.findRequiredViewAsType(source, R.id.accessory_type_name, "field 'typeName'", TextView.class);
    }

    public void unbind() {
        AccessoriesAdapter.AccessoriesViewHolder target = this.target;
        // target is cleared right after this check, so any later unbind call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.root = null;
        target.image = null;
        target.vendorName = null;
        target.typeName = null;
    }
}
