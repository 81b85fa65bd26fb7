/*
 * Base RecyclerView adapter for lists of PreferenceItem rows, each shown with its name and a
 * selected or unselected style. Subclasses decide how a tap changes selection and set the
 * protected updated flag. Callers poll isUpdated to learn whether anything changed, and since that
 * also clears the flag, one change is reported once.
 */
package com.tellebex.android.ui.navigation.profile.preferences;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.network.responsedata.PreferenceItem;
import com.tellebex.android.ui.common.adapters.BaseAdapter;

import java.util.List;

public abstract class SelectAdapter<T extends PreferenceItem> extends BaseAdapter<SelectAdapter.ViewHolder, T> {

    /**
     * Set by subclasses on every tap and cleared only by isUpdated.
     */
    protected boolean updated;

    public SelectAdapter(Activity activity, List<T> list) {
        super(list, R.layout.select_item);
    }

    @Override
    protected SelectAdapter.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    // Reports whether the selection changed since the last call and resets the flag.
    public boolean isUpdated(){
        boolean updated = this.updated;
        if(updated){
            this.updated = false;
        }
        return updated;
    }

    @Override
    public void onBindViewHolder(SelectAdapter.ViewHolder holder, int position) {
        // Binds straight from the item's current isSelected state, so redrawing after a tap shows
        // the new state.
        holder.bind(getList().get(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.select_item_root)
        View root;
        @BindView(R.id.select_item_text)
        TextView text;
        @BindView(R.id.item_selected)
        View selected;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(PreferenceItem item) {
            text.setText(item.getName());
            // Selected rows show the marker on app_background with dark_green text. Other rows
            // hide the marker entirely (GONE, so it takes no space) and use gray_button with
            // orange text.
            if (item.isSelected()) {
                selected.setVisibility(View.VISIBLE);
                root.setBackgroundColor(root.getResources().getColor(R.color.app_background));
                text.setTextColor(text.getResources().getColor(R.color.dark_green));
            } else {
                selected.setVisibility(View.GONE);
                root.setBackgroundColor(root.getResources().getColor(R.color.gray_button));
                text.setTextColor(text.getResources().getColor(R.color.orange));
            }
        }
    }
}
