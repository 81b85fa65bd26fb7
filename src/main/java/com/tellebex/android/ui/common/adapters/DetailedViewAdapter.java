/*
 * Lists meal entries in detail cards, plus a loading spinner row that also serves as the trigger
 * for fetching more items. Any item that is not a MealInterface, such as a trailing placeholder,
 * is bound as the spinner. The loaded state is a Boolean read from globalData: while it is false,
 * each bind of the spinner shows it and calls the listener with a null item. noMoreItems hands
 * true to globalData.replace and rebinds so the spinner can hide.
 */
package com.tellebex.android.ui.common.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tellebex.android.R;
import com.tellebex.android.data.MealInterface;
import com.tellebex.android.ui.common.viewholders.CommonViewHolders;
import com.tellebex.android.utils.ObjectBox;

import java.util.ArrayList;

public class DetailedViewAdapter extends BindAdapter {

    public DetailedViewAdapter(Object... viewData) {
        super(viewData);
    }

    @Override
    public ArrayList<Binder> map(ArrayList<Binder> map) {
        map.add(new Binder(MealInterface.class, CommonViewHolders.DetailsViewHolder.class, R.layout.adapter_meal_card_dateless));
        // Object matches everything, so this entry has to stay after the MealInterface one.
        map.add(new Binder(Object.class, SpinnerViewHolder.class, R.layout.spinner_view));
        return map;
    }

    public void noMoreItems() {
        getGlobalData().replace(true);
        notifyDataSetChanged();
    }

    public static class SpinnerViewHolder extends BindViewHolder<Object> {
        public RelativeLayout.LayoutParams params;
        public ProgressBar progressBar;
        public View progress;

        public SpinnerViewHolder(View root) {
            super(root);
            progress = root.findViewById(R.id.spinner_view_progress);
            progressBar = root.findViewById(R.id.progress_bar);
        }

        private void setProgressVisibility(int visibility) {
            progress.setVisibility(visibility);
            progressBar.setVisibility(visibility);
        }

        @Override
        public void bind(Object data, int i, AdapterResponse event, ObjectBox globalData) {
            // At position 0 no meal precedes the spinner, so it fills the parent; further down it
            // only wraps its content.
            params = i == 0 ? new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                    : new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            progress.setLayoutParams(params);

            boolean loaded = globalData.get(Boolean.class);
            if (!loaded) {
                setProgressVisibility(View.VISIBLE);
                if (event != null)
                    event.onResponse(null, i);
            } else {
                setProgressVisibility(View.GONE);
            }

        }
    }
}
