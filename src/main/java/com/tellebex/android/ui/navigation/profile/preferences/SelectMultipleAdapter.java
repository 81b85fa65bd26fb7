/*
 * Multi-select adapter: tapping a row flips that item's selection, marks the adapter updated,
 * redraws every row and notifies the event listener if one is set.
 */
package com.tellebex.android.ui.navigation.profile.preferences;

import android.app.Activity;
import android.view.View;

import com.tellebex.android.network.responsedata.PreferenceItem;

import java.util.List;

public class SelectMultipleAdapter<T extends PreferenceItem> extends SelectAdapter<T> {

    public SelectMultipleAdapter(Activity activity, List<T> list) {
        super(activity, list);
    }

    private void toggleItem(final int position, final View view) {
        updated = true;
        ((PreferenceItem) getList().get(position)).setSelected(!((PreferenceItem) getList().get(position)).isSelected());
        notifyDataSetChanged();

        if (event != null) {
            event.onResponse(getList().get(position), position);
        }
    }

    @Override
    public void onBindViewHolder(SelectAdapter.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The position is captured when the row is bound; notifyDataSetChanged rebinds all rows,
        // so listeners are refreshed with current positions.
        holder.root.setOnClickListener(view -> toggleItem(position, view));
    }
}
