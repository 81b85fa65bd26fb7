/*
 * Adapts a list of meals into a RecyclerView of at most ten meal cards, followed by one view-more
 * row when the list holds ten or more meals. Card rows bind through VerticalMealViewHolder with an
 * ObjectBox carrying the preferences and, when given, a display config, and card taps go to the
 * inherited onClick. The view-more arrow and the spinner row both report their position to the
 * inherited event listener with a null item. noMoreItems() sets a flag and refreshes the list so a
 * spinner row hides instead of asking for more.
 */
package com.tellebex.android.ui.navigation.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.android.R;
import com.tellebex.android.data.MealDisplayConfig;
import com.tellebex.android.data.MealInterface;
import com.tellebex.android.ui.common.adapters.BaseAdapter;
import com.tellebex.android.ui.common.adapters.MealItemAdapter;
import com.tellebex.android.ui.common.viewholders.CommonViewHolders;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.ObjectBox;

import java.util.List;

public class HomeSubgroupMealsAdapter<T extends MealInterface>
        extends BaseAdapter<RecyclerView.ViewHolder, T> {

    /**
     * Number of meal cards shown before the single view-more row.
     */
    public static final int MAX_VISIBLE_ITEMS = 10;
    
    /**
     * Only REGULAR_VIEW is compared when creating holders; any other type becomes the view-more
     * row.
     */
    private static final int REGULAR_VIEW = 120;
    private static final int SPINNER_VIEW = 121;

    private final InnitPreferences prefs;
    /**
     * Once set by noMoreItems(), spinner rows are bound hidden and stop reporting to the listener.
     */
    private boolean noMoreItems = false;

    /**
     * Stays null with the two-argument constructor, and then the box carries only the preferences.
     */
    private MealDisplayConfig config;

    public HomeSubgroupMealsAdapter(List<T> list, InnitPreferences prefs) {
        this.setList(list);
        this.prefs = prefs;
    }

    public HomeSubgroupMealsAdapter(List<T> list, InnitPreferences prefs, MealDisplayConfig config) {
        this.setList(list);
        this.prefs = prefs;
        this.config = config;
    }

    /**
     * The clicked object is ignored; only the position goes on to BaseAdapter's onClick.
     */
    private void handleItemClick(Object obj, int pos) {
        onClick(pos);
    }

    /**
     * The item is null, so the listener must tell this tap apart by its position, which is
     * MAX_VISIBLE_ITEMS for the view-more row.
     */
    private void onViewMoreClick(int pos, View v) {
        if (null != event) {
            event.onResponse(null, pos);
        }
    }

    @Override
    public int getItemCount() {
        // Worked cases: 15 meals give 16, above 10, so 11 rows (ten cards plus view-more); 10
        // meals give 11, so 11 rows as well; 9 meals give 10, not above 10, so 9 rows and no
        // view-more.
        int size = getList().size() + 1;
        if (size > MAX_VISIBLE_ITEMS) {
            return MAX_VISIBLE_ITEMS + 1;
        }
        return size - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 9 are cards; the only position beyond them is 10, which gets type 0 and
        // so the view-more holder.
        if (position < MAX_VISIBLE_ITEMS) {
            return REGULAR_VIEW;
        } else {
            return 0;
        }
    }

    public void noMoreItems() {
        // No more items found when request to get more
        this.noMoreItems = true;
        // A full refresh makes any bound spinner row bind again and hide its progress.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int pos) {
        if (h instanceof CommonViewHolders.VerticalMealViewHolder) {
            CommonViewHolders.VerticalMealViewHolder holder = (CommonViewHolders.VerticalMealViewHolder) h;

            // A new box is built for every bind, so later changes to config reach rows bound after
            // them.
            ObjectBox box = new ObjectBox(prefs);

            if (config != null) {
                box.add(config);
            }
            // bind item
            holder.bind(getList().get(pos), pos, this::handleItemClick, box);

        } else if (h instanceof SpinnerViewHolder) {
            SpinnerViewHolder holder = (SpinnerViewHolder) h;
            // The listener is called on every bind of the spinner row, so it may get the same
            // position repeatedly while the user scrolls back and forth.
            if (!noMoreItems) {
                holder.progress.setVisibility(View.VISIBLE);

                if (null != event) {
                    event.onResponse(null, pos);
                }

            } else {
                holder.progress.setVisibility(View.GONE);
            }
        } else if (h instanceof MealItemAdapter.ViewMoreHolder) {
            MealItemAdapter.ViewMoreHolder holder = (MealItemAdapter.ViewMoreHolder) h;
            // The click listener is replaced on each bind and captures this bind's position.
            holder.arrow.setOnClickListener(v -> onViewMoreClick(pos, v));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == REGULAR_VIEW) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_meal_card_date_tag_peek, null);
            return new CommonViewHolders.VerticalMealViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_view_more, null);
            return new MealItemAdapter.ViewMoreHolder(v);
        }
    }

    /**
     * Holds the progress view of a loading row, looked up by id when the holder is built.
     */
    public static class SpinnerViewHolder extends RecyclerView.ViewHolder {
        View progress;

        public SpinnerViewHolder(View v) {
            super(v);
            progress = v.findViewById(R.id.spinner_view_progress);
        }
    }


}
