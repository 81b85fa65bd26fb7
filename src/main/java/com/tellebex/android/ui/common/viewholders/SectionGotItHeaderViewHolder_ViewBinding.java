/*
 * Binds a SectionGotItHeaderViewHolder's title and arrow fields to the views with the gotItTitle
 * and gotItArrow ids inside the given source view, and nulls them again on unbind.
 */
package com.tellebex.android.ui.common.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class SectionGotItHeaderViewHolder_ViewBinding implements Unbinder {
    private SectionGotItHeaderViewHolder target;

    public SectionGotItHeaderViewHolder_ViewBinding(SectionGotItHeaderViewHolder target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has
        // another type, and the quoted field name goes into that error message.
        target.title = Utils.findRequiredViewAsType(source, R.id.gotItTitle, "field 'title'", TextView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.gotItArrow, "field 'arrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        SectionGotItHeaderViewHolder target = this.target;
        // A second unbind finds the target already cleared, so unbind can run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.arrow = null;
    }
}
