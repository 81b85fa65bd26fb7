/*
 * Single-select adapter: tapping a row deselects every item, selects the tapped one, marks the
 * adapter updated, redraws all rows and notifies the event listener if one is set.
 */
package com.tellebex.android.ui.navigation.profile.preferences;

import android.app.Activity;
import android.view.View;

import com.tellebex.android.data.Selection;
import com.tellebex.android.network.responsedata.PreferenceItem;

import java.util.List;

public class SelectOneAdapter<T extends PreferenceItem> extends SelectAdapter<T> {

    public SelectOneAdapter(Activity activity, List<T> list) {
        super(activity, list);
    }

    private void selectItem(final int position, final View view) {
        updated = true;
        // Clearing first leaves exactly one item selected after any tap; tapping the already
        // selected row keeps it selected, so it cannot be deselected this way.
        clearAll();
        ((PreferenceItem) getList().get(position)).setSelected(true);
        notifyDataSetChanged();

        if (event != null) {
            event.onResponse(getList().get(position), position);
        }
    }

    private void clearAll() {
        for (Selection selection : getList()) {
            selection.setSelected(false);
        }
    }

    @Override
    public void onBindViewHolder(SelectAdapter.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.root.setOnClickListener(view -> selectItem(position, view));
    }
}
