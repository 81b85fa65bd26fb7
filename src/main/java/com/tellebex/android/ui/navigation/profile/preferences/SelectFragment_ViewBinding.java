/*
 * Binds SelectFragment's recycler, root and header views by id and wires the save button to
 * target.save() through a click listener that ignores rapid repeat clicks. unbind clears the
 * fields and detaches the listener.
 */
package com.tellebex.android.ui.navigation.profile.preferences;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;

public class SelectFragment_ViewBinding implements Unbinder {
    private SelectFragment target;

    /**
     * Held so unbind can remove the click listener it set.
     */
    private View saveView;

    public SelectFragment_ViewBinding(final SelectFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.selection_recycler, "field 'recyclerView'", RecyclerView.class);
        target.root = Utils.findRequiredView(source, R.id.fragment_select_root, "field 'root'");
        target.header = Utils.findRequiredViewAsType(source, R.id.select_fragment_header, "field 'header'", BackHeader.class);

        View view = Utils.findRequiredView(source, R.id.fragment_select_save, "method 'save'");
        this.saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        SelectFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.root = null;
        target.header = null;

        // Removing the listener drops the button's reference back to the fragment through the
        // anonymous listener.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
