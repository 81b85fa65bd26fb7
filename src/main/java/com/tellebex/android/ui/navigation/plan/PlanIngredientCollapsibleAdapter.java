/*
 * Shows a grocery list as collapsible groups in a RecyclerView: each header row is followed by its
 * ingredient rows, but only while its group is expanded. headerList holds the groups and expandMap
 * holds each group's open or closed state. Every position method walks these two in the same order
 * to turn a flat adapter position into a header or an ingredient. Tapping an ingredient flips its
 * selected state and moves it into the "Got it" group or back to its type group after a short
 * delay. Tapping a header flips that group's entry in expandMap and redraws every row.
 */
package com.tellebex.android.ui.navigation.plan;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.InnitApplication;
import com.tellebex.android.R;
import com.tellebex.android.data.plan.IngredientTypeParent;
import com.tellebex.android.network.responsedata.InnitItem;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.viewholders.HeaderViewHolderCallback;
import com.tellebex.android.ui.common.viewholders.SectionGotItHeaderViewHolder;
import com.tellebex.android.ui.common.viewholders.SectionHeaderViewHolder;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanIngredientCollapsibleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HeaderViewHolderCallback, GotItViewHolderCallback {

    // ------------ Constants ------------

    public static final String GOT_IT_DISPLAY_NAME = "Got it";
    /**
     * getItemViewType returns the literal values 0, 1 and 2, so these three constants must keep
     * those numbers.
     */
    public static final int TYPE_INGREDIENT = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_HEADER_GOT_IT = 2;

    // ------------ Adapter Variables ------------

    private Map<String, Boolean> expandMap = new HashMap<>();

    /**
     * The groups in display order; each one yields a header row, plus its ingredients only while
     * expandMap maps its type to true.
     */
    private List<IngredientTypeParent> headerList;

    private final IngredientFragmentListener clickListener;
    /**
     * Set while onHeaderClick runs so that a click arriving during that work is ignored.
     */
    private boolean isHandlingHeaderClick = false;

    // ------------ Got It Variables ------------

    private boolean gotItExpanded = true;

    // ------------ Select Ingredient Variables ------------

    private List<InnitItem> ingredients;
    /**
     * Set when a tap toggles an ingredient and cleared by the 750 ms runnable, so only one toggle
     * is processed per window.
     */
    private boolean isHandlingSelectIngredient = false;

    private InnitPreferences prefs;

    /**
     * handleIngredientClick casts this to BaseActivity, so it must be one.
     */
    private Activity activity;

    public PlanIngredientCollapsibleAdapter(IngredientFragmentListener clickListener,
                                            InnitPreferences innitPreferences,
                                            Activity act) {
        this.headerList = new ArrayList<>();
        this.ingredients = new ArrayList<>();
        this.clickListener = clickListener;
        this.prefs = innitPreferences;
        this.activity = act;
    }

    /**
     * Appends to whatever headerList already holds and does not clear it, which is why
     * updateAdapterForSelectedChanged clears the list before calling this. New types get an
     * expandMap entry of true, and existing entries keep their state. The "Got it" entry starts
     * from gotItExpanded only when it is missing.
     */
    private void populateHeaderList(List<InnitItem> ingredients) {

        if (!expandMap.keySet().contains(GOT_IT_DISPLAY_NAME)) {
            expandMap.put(GOT_IT_DISPLAY_NAME, gotItExpanded);
        }

        // Loop through ingredients, placing selected ones into the "Got it" group and the others
        // into their type group. If the group doesn't exist yet, create it with the ingredient
        for (InnitItem ingredient : ingredients) {

            if (!expandMap.keySet().contains(ingredient.getType())) {
                expandMap.put(ingredient.getType(), true);
            }

            boolean typeAdded = false;

            for (IngredientTypeParent parent : headerList) {
                // A selected ingredient joins the "Got it" group; an unselected one joins the
                // group whose type equals its own. The first match ends the search.
                if ((ingredient.isSelected() && parent.getType().equals(GOT_IT_DISPLAY_NAME)) || (!ingredient.isSelected() && parent.getType().equals(ingredient.getType()))) {
                    parent.addIngredient(ingredient);
                    typeAdded = true;
                    break;
                }
            }

            // No matching group exists yet, so the ingredient starts a new group at the end of the
            // list; the first selected ingredient creates the "Got it" group.
            if (!typeAdded) {
                IngredientTypeParent newParent;
                if (ingredient.isSelected()) {
                    newParent = new IngredientTypeParent(ingredient, GOT_IT_DISPLAY_NAME, GOT_IT_DISPLAY_NAME);
                } else {
                    newParent = new IngredientTypeParent(ingredient);
                }

                headerList.add(newParent);
            }
        }

        // If there is a retail type display order in the app config, sort by that order
        if (prefs.getAppConfig().getRetailTypeDisplayOrder() != null) {
            // Without a configured order, groups stay in the order their first ingredient
            // appeared.
            Collections.sort(headerList, new PlanIngredientsComparator());
        }
    }

    /**
     * Sorts the header groups so they match the retail type display order of the app config.
     * The "Got it" group is always placed last.
     */
    public class PlanIngredientsComparator implements Comparator<IngredientTypeParent> {

        /**
         * Each type uri takes its index in the configured order. Example: with order [Produce,
         * Dairy, Bakery], Dairy gets 1 and Produce gets 0, so Dairy sorts after Produce. A uri
         * that is not in the list keeps index 0 and sorts together with the first configured type.
         */
        @Override
        public int compare(IngredientTypeParent o1, IngredientTypeParent o2) {

            int oneIndex = 0;
            int twoIndex = 0;

            String oneItemType = o1.getTypeUri();
            String twoItemType = o2.getTypeUri();

            // The "Got it" check runs before the index lookup, so that group compares greater than
            // any other group.
            if (oneItemType.equals(GOT_IT_DISPLAY_NAME)) { return 1; }
            if (twoItemType.equals(GOT_IT_DISPLAY_NAME)) { return -1; }

            int index = 0;

            for (String displayItem : prefs.getAppConfig().getRetailTypeDisplayOrder()) {

                if (oneItemType.equals(displayItem)) {
                    oneIndex = index;
                }

                if (twoItemType.equals(displayItem)) {
                    twoIndex = index;
                }

                index++;
            }

            return Integer.compare(oneIndex, twoIndex);
        }
    }

    /**
     * Updates the list of ingredients and repopulates the headerList after the "selected" status
     * of an ingredient has changed, then notifies the adapter about the moved, inserted and
     * removed rows.
     *
     * @param selectedIngredient    The InnitItem that was selected or unselected
     */
    private void updateAdapterForSelectedChanged(InnitItem selectedIngredient) {
        // Copies the new selected state onto the ingredient in the list with the same uri, because
        // the groups are rebuilt from that list below.
        for (InnitItem ingredient : ingredients) {
            if (ingredient.getUri().equals(selectedIngredient.getUri())) {
                ingredient.setSelected(selectedIngredient.isSelected());
            }
        }

        // Taken before headerList is rebuilt, so this is the row the ingredient occupies on screen
        // now.
        int oldIngredientPosition = getIngredientPosition(selectedIngredient);

        int oldPurchasedHeaderPosition = getPositionForHeader(GOT_IT_DISPLAY_NAME);
        int oldTypeHeaderPosition = getPositionForHeader(selectedIngredient.getType());
        // A selected ingredient leaves its type group; if that group held only this item, its
        // header disappears.
        boolean typeHeaderEmpty = false;
        // Stays true when no group of that type exists, because an unselected ingredient returning
        // to a missing group needs a new header inserted.
        boolean claimedTypeHeaderEmpty = true;

        // Check whether the type header disappears or has to be added
        if (selectedIngredient.isSelected()) {

            for (IngredientTypeParent parent : headerList) {
                if (parent.getType().equals(selectedIngredient.getType())) {
                    typeHeaderEmpty = parent.getIngredients().size() == 1;
                }
            }

        } else {

            for (IngredientTypeParent parent : headerList) {
                if (parent.getType().equals(selectedIngredient.getType())) {
                    claimedTypeHeaderEmpty = parent.getIngredients().size() == 0;
                }
            }

        }

        headerList.clear();
        populateHeaderList(ingredients);

        // Measured after the rebuild, so it points at the header's new row.
        int newTypeHeaderPosition = getPositionForHeader(selectedIngredient.getType());

        // Notify header views
        if (selectedIngredient.isSelected() && typeHeaderEmpty) {
            notifyItemRemoved(oldTypeHeaderPosition);
            // Removing a header above the ingredient shifts its old row up by one, and inserting
            // one shifts it down by one. The old position is adjusted so the move below starts
            // from the row the RecyclerView now holds.
            oldIngredientPosition--;
        } else if (!selectedIngredient.isSelected() && claimedTypeHeaderEmpty) {
            notifyItemInserted(newTypeHeaderPosition);
            oldIngredientPosition++;
        }

        int newIngredientPosition = getIngredientPosition(selectedIngredient);

        // Move the ingredient if its new group is expanded, otherwise remove it
        if ((selectedIngredient.isSelected() && expandMap.get(GOT_IT_DISPLAY_NAME)) || (!selectedIngredient.isSelected() && (selectedIngredient.isSelected() || expandMap.get(selectedIngredient.getType())))) {
            notifyItemMoved(oldIngredientPosition, newIngredientPosition);
            notifyItemChanged(oldIngredientPosition);
        } else {
            notifyItemRemoved(oldIngredientPosition);
        }

        // The "Got it" header existed before but has no group after the rebuild, which happens
        // when its last item was unselected. Its row is removed, and the rows after it are
        // refreshed.
        if (oldPurchasedHeaderPosition > 0 && getPositionForHeader(GOT_IT_DISPLAY_NAME) < 0) {
            notifyItemRemoved(oldPurchasedHeaderPosition);
            notifyItemRangeChanged(oldPurchasedHeaderPosition, newIngredientPosition);
        }
    }

    /**
     * Sets the ingredients and adds them to the headerList.
     *
     * @param items The List of Ingredients to be added
     */
    public void addIngredients(List<InnitItem> items) {
        // Stores the caller's list itself, so later selection changes are written into that list.
        this.ingredients = items;

        populateHeaderList(ingredients);

        notifyDataSetChanged();
    }

    /**
     * Also drops every expanded state, so groups added afterwards start expanded again.
     */
    public void clear() {
        headerList.clear();
        expandMap.clear();
    }

    /**
     * Returns the adapter position of the ingredient in the headerList, matching it by its uri.
     * Ingredients of collapsed groups are not found.
     *
     * @param selectedItem   The InnitItem to search for
     * @return  returns the position or 0 if the ingredient is not found
     */

    public int getIngredientPosition(InnitItem selectedItem) {
        // Each header counts one row, and each ingredient of an expanded group counts one more.
        // Example: Dairy expanded with milk and eggs gives header 0, milk 1 and eggs 2. A search
        // for eggs returns 2.
        int position = 0;
        List<String> types = new ArrayList<>();

        for (IngredientTypeParent parent : headerList) {
            types.add(parent.getType());
            position ++;

            if (expandMap.get(parent.getType())) {
                for (InnitItem ingredient : parent.getIngredients()) {
                    types.add(ingredient.getType());

                    if (selectedItem.getUri().equals(ingredient.getUri())) {
                        return position;
                    }
                    position++;
                }
            }
        }

        // Return 0 instead of throwing an error
        return 0;
    }

    /**
     * Returns the type name for an ingredient
     * @param dataSetPosition   The position of the ingredient in the adapter
     * @return  ingredient type based on it's adapter position
     */
    public String getIngredientTypeForPosition(int dataSetPosition) {
        // For an ingredient row this returns its group's type, so an item in the "Got it" group
        // yields the "Got it" name, not its own type. If no row matches, the result is "Error".
        int position = 0;
        List<String> types = new ArrayList<>();

        for (IngredientTypeParent parent : headerList) {
            if (position == dataSetPosition) { return parent.getType(); }

            types.add(parent.getType());
            position ++;

            if (expandMap.get(parent.getType())) {
                for (InnitItem ingredient : parent.getIngredients()) {
                    types.add(ingredient.getType());

                    if (position == dataSetPosition) {
                        return parent.getType();
                    }

                    position++;
                }
            }
        }

        return "Error";
    }

    @Override
    public int getItemCount() {
        // Example: Dairy expanded with 2 items, Produce collapsed with 3 items, and "Got it"
        // expanded with 1 item give 1+2+1+1+1 = 6 rows.
        int count = 0;
        for (IngredientTypeParent parent : headerList) {
            count++;
            if (expandMap.get(parent.getType())) {
                count += parent.getIngredients().size();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A position of -1 and any position past the last row are both reported as ingredient
        // rows.
        if (position == -1) {
            return 0;
        }
        List<Integer> types = new ArrayList<>();

        for (IngredientTypeParent parent : headerList) {

            types.add(parent.getType().equals(GOT_IT_DISPLAY_NAME) ? 2 : 1);

            if (expandMap.get(parent.getType())) {
                for (InnitItem ingredient : parent.getIngredients()) {
                    types.add(0);
                }
            }
        }

        return position >= types.size() ? 0 : types.get(position);
    }

    /**
     * The match ignores case. A position is returned only for an existing group, and -1 means no
     * such group. With the layout in getItemCount's example, "Got it" is at row 4: Dairy's header
     * and 2 items, then Produce's single header row.
     */
    public int getPositionForHeader(String headerName) {
        int position = 0;

        for (IngredientTypeParent parent : headerList) {
            if (parent.getType().equalsIgnoreCase(headerName)) {
                return position;
            } else {
                position ++;
            }

            if (expandMap.get(parent.getType())) {
                position += parent.getIngredients().size();
            }
        }

        return -1;
    }

    /**
     * Counts every ingredient in every group, whether the group is collapsed or not.
     */
    public int getTotalItemsCount() {
        int total = 0;
        for (IngredientTypeParent group : headerList) {
            total += group.getIngredients().size();
        }
        return total;
    }

    /**
     * Leaves out the "Got it" group, so the count is what is still to buy.
     */
    public int getUnpurchasedItemsCount() {
        int total = 0;
        for (IngredientTypeParent group : headerList) {
            if (!group.getType().equals(GOT_IT_DISPLAY_NAME)) {
                total += group.getIngredients().size();
            }
        }
        return total;
    }

    /**
     * Returns whether the group of the row at the given adapter position is expanded
     * @return  true if the group is expanded
     */
    @Override
    public boolean isExpanded(int position) {
        // Maps the row to a key of expandMap: a header to its group, and an ingredient to its own
        // type. The state looked up is the one stored under that key.
        if (position > -1) {
            List<String> types = new ArrayList<>();

            for (IngredientTypeParent parent : headerList) {
                types.add(parent.getType());
                if (expandMap.get(parent.getType())) {
                    for (InnitItem ingredient : parent.getIngredients()) {
                        types.add(ingredient.getType());
                    }
                }
            }

            return position < types.size() && expandMap.get(types.get(position));
        }

        return false;
    }

    @Override
    public boolean isGotItExpanded() {
        return gotItExpanded;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Rebuilds the flat row list on each bind. A blank InnitItem that carries only the group
        // type stands in for each header row, so that items.get(position) lines up with the
        // adapter positions.
        List<InnitItem> items = new ArrayList<>();

        // Derive items and type header list from data from headerList
        for (IngredientTypeParent parent : headerList) {
            InnitItem headerItem = new InnitItem();
            headerItem.setType(parent.getType());
            items.add(headerItem);

            if (expandMap.get(parent.getType())) {
                for (InnitItem ingredient : parent.getIngredients()) {
                    items.add(ingredient);
                }
            }
        }

        switch (getItemViewType(position)) {
            case TYPE_INGREDIENT:
                ((IngredientViewHolder) holder).bind(items.get(position), clickListener);
                break;
            case TYPE_HEADER:
                SectionHeaderViewHolder mSectionHolder = (SectionHeaderViewHolder) holder;
                InnitItem type = items.get(position);
                // The title shows the group's type string.
                mSectionHolder.title.setText(type.getType());
                mSectionHolder.setExpanded(isExpanded(position));
                break;
            case TYPE_HEADER_GOT_IT:
                SectionGotItHeaderViewHolder gotItHeader = (SectionGotItHeaderViewHolder) holder;
                gotItHeader.setExpanded(isExpanded(position));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_INGREDIENT:
                LayoutInflater ing_inflator = LayoutInflater.from(parent.getContext());
                // Any view type other than 0, 1 or 2 gets a null holder.
                return new IngredientViewHolder(ing_inflator.inflate(R.layout.item_grocery_ingredient, null));

            case TYPE_HEADER:
                LayoutInflater header_inflator = LayoutInflater.from(parent.getContext());
                View header_v = header_inflator.inflate(R.layout.item_ingredient_header, null);
                return new SectionHeaderViewHolder(header_v, this);

            case TYPE_HEADER_GOT_IT:
                LayoutInflater got_it_header_inflator = LayoutInflater.from(parent.getContext());
                View got_it_header_v = got_it_header_inflator.inflate(R.layout.item_ingredient_header_got_it, null);
                return new SectionGotItHeaderViewHolder(got_it_header_v, this);

            default:
                return null;
        }
    }

    @Override
    public void onGotItHeaderClick() {
        gotItExpanded = !gotItExpanded;
        notifyDataSetChanged();
    }

    @Override
    public void onHeaderClick(int position) {
        if (!isHandlingHeaderClick) {
            isHandlingHeaderClick = true;

            // types lists the expandMap key of each row in adapter order, the same mapping
            // isExpanded uses, so index position gives the key that is flipped.
            List<String> types = new ArrayList<>();
            for (IngredientTypeParent parent : headerList) {
                types.add(parent.getType());
                if (expandMap.get(parent.getType())) {
                    for (InnitItem ingredient : parent.getIngredients()) {
                        types.add(ingredient.getType());
                    }
                }
            }

            try {
                String type = types.get(position);
                expandMap.put(type, !expandMap.get(type));
                notifyDataSetChanged();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            // The flag is cleared even when the lookup fails, so later header clicks still work.
            isHandlingHeaderClick = false;
        }
    }

    /**
     * Sets the flag that blocks header clicks while one is being handled.
     *
     * @param isHandlingHeaderClick     Switch value to set
     */
    public void setIsHandlingHeaderClick(boolean isHandlingHeaderClick) {
        this.isHandlingHeaderClick = isHandlingHeaderClick;
    }

    /**
     * Stops at the first ingredient with a matching uri; an unknown uri changes nothing.
     */
    public void setPurchasedId(String ingredientUri, int purchasedId) {
        for (IngredientTypeParent parent : headerList) {
            for (InnitItem ingredient : parent.getIngredients()) {
                if (ingredient.getUri().equals(ingredientUri)) {
                    ingredient.setPurchasedId(purchasedId);
                    return;
                }
            }
        }
    }

    // ------------ IngredientViewHolder Class ------------

    public class IngredientViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled in by ButterKnife.bind in the constructor and cleared by the generated binding's
         * unbind.
         */
        @BindView(R.id.grocery_item_image)
        ImageView image;
        @BindView(R.id.grocery_item_name)
        TextView name;
        @BindView(R.id.grocery_item_quantity)
        TextView quantity;
        @BindView(R.id.grocery_item_purchased)
        ImageView purchased;

        View itemView;

        public IngredientViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.itemView = itemView;
        }

        private void handleIngredientClick(final InnitItem item, final IngredientFragmentListener clickListener, View view) {

            // Show popup explaining that the app doesn't work offline if not connected
            if (!((BaseActivity) activity).isConnectedToInternet()) {
                DialogUtil.okDialog(activity, activity.getString(R.string.error), activity.getString(R.string.App_doesnt_work_offline), dialogInterface -> {});

                // Otherwise toggle the item and update the adapter to move it to its new position
            } else if (!isHandlingSelectIngredient) {

                // The toggle happens at once so that the check icon updates immediately, while the
                // row move waits 200 ms.
                isHandlingSelectIngredient = true;

                item.setSelected(!item.isSelected());

                updateViewForSelectedChanged(item);

                // Update the adapter after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The scroll position is captured before the adapter is changed, and the
                        // listener hears of the click only after the rows have been rearranged.
                        clickListener.captureLinearLayoutScrollPosition();
                        updateAdapterForSelectedChanged(item);
                        clickListener.onIngredientClick(item);
                    }
                }, 200);

                // Update sticky header and allow the next selection after a longer delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickListener.updateStickyHeader();
                        // Further taps are ignored until this runs, after the 200 ms update has
                        // finished.
                        isHandlingSelectIngredient = false;
                    }
                }, 750);
            }
        }

        private void updateViewForSelectedChanged(InnitItem ingredient) {
            purchased.setImageResource(ingredient.isSelected() ? R.drawable.ic_grocery_icon_checked : R.drawable.ic_grocery_icon_unchecked);
        }

        public void bind(final InnitItem grocery_item, IngredientFragmentListener clickListener) {

            // The image is requested at 60 times DisplayUtil.dp(), which TextUtil uses to build a
            // resized image url.
            float width = DisplayUtil.dp() * 60.0F;
            RequestCreator requestCreator = Picasso.get()
                    .load(TextUtil.transformSizeImageUrl(grocery_item.getImage(), width, InnitApplication.getAppConfig()));
            requestCreator.noFade();
            requestCreator.into(image);

            name.setText(grocery_item.getName());

            // An empty quantity hides the line. Otherwise quantity and abbreviation are joined by
            // a space, so "2" and "tbsp" give "2 tbsp".
            if (grocery_item.getAmount().getQuantity().isEmpty()) {
                quantity.setVisibility(View.GONE);
            } else {
                quantity.setVisibility(View.VISIBLE);
                quantity.setText(grocery_item.getAmount().getQuantity() + " " + grocery_item.getAmount().getAbbreviation());
            }

            updateViewForSelectedChanged(grocery_item);

            // The listener is replaced on each bind so that a recycled row always acts on the item
            // it now shows.
            this.itemView.setOnClickListener(view -> handleIngredientClick(grocery_item, clickListener, view));
        }
    }
}
