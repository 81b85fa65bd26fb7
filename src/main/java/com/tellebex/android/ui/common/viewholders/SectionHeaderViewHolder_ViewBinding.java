/*
 * Binds a SectionHeaderViewHolder's title and arrow fields to the views with the title and arrow
 * ids inside the source view, and clears both fields on unbind.
 */
package com.tellebex.android.ui.common.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class SectionHeaderViewHolder_ViewBinding implements Unbinder {
    private SectionHeaderViewHolder target;

    public SectionHeaderViewHolder_ViewBinding(SectionHeaderViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        SectionHeaderViewHolder target = this.target;
        // Clearing target before the fields are nulled makes any second unbind throw, so each
        // binding unbinds once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.arrow = null;
    }
}
