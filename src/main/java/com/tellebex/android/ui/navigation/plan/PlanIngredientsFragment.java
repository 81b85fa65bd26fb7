/*
 * Shows a list of ingredients in a RecyclerView whose adapter groups rows into sections that can
 * be expanded, with one of two sticky headers laid over the top to mirror the section of the first
 * visible row. onCreateView wires the views, the adapter and two scroll listeners: one refreshes
 * the sticky header through updateStickyHeader, the other calls the NavigationActivity listener's
 * animatePlatesLayout depending on whether the list sits at its very top. Header taps toggle the
 * section in the adapter and scroll to that section's header row. The host calls
 * captureScrollPosition before scrollToLastPosition to restore a position, and setDisallowScroll
 * to hand touches to the frame layout.
 */
package com.tellebex.android.ui.navigation.plan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.network.responsedata.InnitItem;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.InnitPreferences;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import java.util.List;

import org.slf4j.Logger;

public class PlanIngredientsFragment extends BaseFragment {

    @BindView(R.id.ingredient_recycler_view)
    RecyclerView ingredientRecyclerView;
    @BindView(R.id.stickyHeader)
    View stickyHeader;
    @BindView(R.id.gotItStickyHeader)
    View gotItStickyHeader;
    @BindView(R.id.title)
    TextView stickyHeaderTitle;
    @BindView(R.id.arrow)
    ImageView stickyHeaderArrow;
    @BindView(R.id.gotItArrow)
    ImageView gotItStickyHeaderArrow;
    @BindView(R.id.frame_layout)
    MoveCaptureFrameLayout frameLayout;
    LinearLayoutManager layoutManager;
    IngredientFragmentListener clickListener;
    /**
     * Layout params shared by both sticky headers: updateStickyHeader changes its top margin and
     * applies the same object to each, so the two headers sit at the same offset.
     */
    RelativeLayout.LayoutParams stickyHeaderLP;
    /**
     * Running sum of dy for StickyHeaderScrollListener; it is reset to zero after every downward
     * step, so it only builds up (negatively) over consecutive upward steps.
     */
    int scrolledAmount = 0;
    Logger logger;
    @Inject
    InnitPreferences prefs;

    /**
     * Adapter position and that view's top in pixels, recorded by captureScrollPosition and
     * replayed by scrollToLastPosition; both start at 0.
     */
    int lastVisible;
    int lastOffset;
    int totalScrolledAmount = 0;
    boolean disallowScroll = false;
    /**
     * Half the section header height in pixels, floored; for example, an 81px header gives 40.
     * updateStickyHeader uses it as both the threshold and the shift.
     */
    private int halfHeaderHeight;
    PlanIngredientCollapsibleAdapter adapter;
    private PlateStateScrollListener plateStateScrollListener;
    private StickyHeaderScrollListener stickyHeaderScrollListener;
    public static PlanIngredientsFragment newInstance() {
        return new PlanIngredientsFragment();
    }

    public PlanIngredientsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection must run before the adapter is built, because prefs is passed to its
        // constructor.
        AndroidInjection.inject(this);

        View recycler = inflater.inflate(R.layout.page_ingredients_recycler, container, false);
        // Fills the @BindView fields; every view access below depends on it.
        ButterKnife.bind(this, recycler);
        // The cast requires the host to be NavigationActivity, and any other activity throws
        // ClassCastException here. The same listener goes to the adapter and to
        // PlateStateScrollListener.
        clickListener = ((NavigationActivity)getActivity()).getPlanIngredientInterface();
        halfHeaderHeight = (int)Math.floor(getResources().getDimension(R.dimen.plan_ingredient_header_height_dp)/2);

        adapter = new PlanIngredientCollapsibleAdapter(clickListener, prefs, getActivity());

        stickyHeaderLP = (RelativeLayout.LayoutParams) stickyHeader.getLayoutParams();
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setInitialPrefetchItemCount(10);
        ingredientRecyclerView.setLayoutManager(layoutManager);

        ingredientRecyclerView.setAdapter(adapter);
        stickyHeaderScrollListener = new StickyHeaderScrollListener();
        plateStateScrollListener = new PlateStateScrollListener();

        // Both listeners get every onScrolled call. The sticky one is never removed, while the
        // plates one is removed and re-added by scrollToTop and setDisallowScroll.
        ingredientRecyclerView.addOnScrollListener(stickyHeaderScrollListener);
        ingredientRecyclerView.addOnScrollListener(plateStateScrollListener);

        frameLayout.setRecyclerView(ingredientRecyclerView);

        return recycler;
    }

    /**
     * position and title come from the click listener set in updateStickyHeader. The section is
     * toggled in the adapter, its arrow is redrawn for the new state, then the list scrolls to the
     * header row the adapter finds for title.
     */
    private void onStickyHeaderClick(int position, String title, View v) {
        adapter.onHeaderClick(position);
        updateStickyHeader(position);
        layoutManager.scrollToPosition(adapter.getPositionForHeader(title));
    }

    private void onGotItStickyHeaderClick(int position, String title, View v) {
        adapter.onHeaderClick(position);
        updateGotItStickyHeader(position);
        layoutManager.scrollToPosition(adapter.getPositionForHeader(title));
    }

    /**
     * Down arrow when the adapter reports the position as expanded, up arrow otherwise. This is
     * the white variant for the "Got it" header; updateStickyHeader(int) uses grey.
     */
    private void updateGotItStickyHeader(int position) {
        if (adapter.isExpanded(position)) {
            gotItStickyHeaderArrow.setImageResource(R.drawable.ic_down_arrow_white);
        } else {
            gotItStickyHeaderArrow.setImageResource(R.drawable.ic_up_arrow_white);
        }
    }

    private void updateStickyHeader(int position) {
        if (adapter.isExpanded(position)) {
            stickyHeaderArrow.setImageResource(R.drawable.ic_down_arrow_grey);
        } else {
            stickyHeaderArrow.setImageResource(R.drawable.ic_up_arrow_grey);
        }
    }


    /**
     * Uses the first completely visible item. If its view is not laid out, lastOffset keeps its
     * previous value.
     */
    public void captureScrollPosition() {
        lastVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (layoutManager.findViewByPosition(lastVisible) != null) {
            lastOffset = layoutManager.findViewByPosition(lastVisible).getTop();
        }
    }

    public void clearIngredients() {
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    public int getTotalItemsCount() {
        return adapter.getTotalItemsCount();
    }

    public int getUnpurchasedItemsCount() {
        return adapter.getUnpurchasedItemsCount();
    }

    /**
     * Also false when no item is completely visible, since the finder then returns NO_POSITION
     * (-1).
     */
    public boolean isFirstIngredientCompletelyVisible() {
        return layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    private class StickyHeaderScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // With a positive threshold, upward steps keep the sum negative and refresh the header
            // each time. A downward step refreshes only if the sum, including any preceding upward
            // steps, stays below the threshold, and the sum is then reset.
            scrolledAmount += dy;
            if (scrolledAmount < (getResources().getDimension(R.dimen.plan_ingredient_height_dp) * DisplayUtil.dp())) {
                updateStickyHeader();
            }
            if (dy > 0) {
                scrolledAmount = 0;
            }
        }
    }

    private class PlateStateScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The top-most attached child; its top is 0 only when the list is flush with its top
            // edge.
            View topView = recyclerView.getChildAt(0);

            if (clickListener != null) {
                // false is sent only on an upward scroll that reaches the very top, and true
                // whenever position 0 is not fully visible. In any other state no call is made.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                        && topView.getTop() == 0 && dy < 0) {
                    clickListener.animatePlatesLayout(false);
                } else if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                    clickListener.animatePlatesLayout(true);
                }
            }
        }
    }


    /**
     * For example, lastVisible 5 and lastOffset 12 place item 5's top 12px below the list's top.
     */
    public void scrollToLastPosition() {
        layoutManager.scrollToPositionWithOffset(lastVisible, lastOffset);
    }

    public void scrollToTop() {
        // The plates listener is detached only while the jump is requested, then attached again.
        ingredientRecyclerView.removeOnScrollListener(plateStateScrollListener);
        layoutManager.scrollToPosition(0);
        ingredientRecyclerView.addOnScrollListener(plateStateScrollListener);
    }

    /**
     * While disallowed, the frame layout captures touch and the plates listener is detached, so
     * scrolling makes no animatePlatesLayout calls.
     */
    public void setDisallowScroll(boolean disallow) {
        disallowScroll = disallow;

        if (disallow) {
            ingredientRecyclerView.removeOnScrollListener(plateStateScrollListener);
        } else {
            ingredientRecyclerView.addOnScrollListener(plateStateScrollListener);
        }
        frameLayout.setCaptureTouch(disallow);
    }

    public void setIngredientShoppedId(String ingredientId, int position) {
        adapter.setPurchasedId(ingredientId, position);
    }

    /**
     * Replaces the adapter's contents; unlike clearIngredients, it makes no notify call here.
     */
    public void setIngredients(List<InnitItem> ingredients) {
        adapter.clear();
        adapter.addIngredients(ingredients);
    }

    /**
     * Picks which sticky header to show and at what offset, from the view types of the first
     * visible and the first completely visible rows.
     */
    public void updateStickyHeader() {
        // With no children both headers are hidden, but if the adapter still has items the code
        // below may show one again.
        if (ingredientRecyclerView.getChildCount() == 0) {
            stickyHeader.setVisibility(View.INVISIBLE);
            gotItStickyHeader.setVisibility(View.INVISIBLE);
        }

        if (adapter.getItemCount() > 0) {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int firstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
            View topView = layoutManager.getChildAt(0);
            // Pixel top of the top-most child, which goes negative once that child is partly
            // scrolled off; 0 when there is no child.
            int topTop = topView != null ? topView.getTop() : 0;
            int firstVisibleItemType = adapter.getItemViewType(firstVisibleItem);
            int completelyVisibleItemType = adapter.getItemViewType(firstCompletelyVisibleItem);

            // Push the sticky header up while the next section's header scrolls into its place
            if (firstVisibleItemType == 0 && (completelyVisibleItemType == 1 || completelyVisibleItemType == 2)
                    && topTop < (-halfHeaderHeight)) {
                // For example, with halfHeaderHeight 40 and topTop -60 the margin is -20, so the
                // header moves 20px up. At topTop -40 or above, the else branch resets it to 0.
                stickyHeaderLP.setMargins(0, topTop + halfHeaderHeight, 0, 0);
            } else if ((firstVisibleItemType == 1 || firstVisibleItemType == 2)
                    && (completelyVisibleItemType == 1 || completelyVisibleItemType == 2)) {
                // When both rows are of type 1 or 2, both headers are hidden and the method
                // returns before touching margins, labels or click listeners.
                stickyHeader.setVisibility(View.INVISIBLE);
                gotItStickyHeader.setVisibility(View.INVISIBLE);
                return;
            } else {
                stickyHeaderLP.setMargins(0, 0, 0, 0);
            }

            stickyHeader.setLayoutParams(stickyHeaderLP);
            gotItStickyHeader.setLayoutParams(stickyHeaderLP);

            // The section label of the first visible row decides the header: "Got it" selects the
            // second header, and any other label becomes the first header's title.
            String ingredientType = adapter.getIngredientTypeForPosition(firstVisibleItem);

            if (ingredientType.equals("Got it")) {
                gotItStickyHeader.setVisibility(View.VISIBLE);
                stickyHeader.setVisibility(View.INVISIBLE);
                updateGotItStickyHeader(firstVisibleItem);
            } else {
                stickyHeader.setVisibility(View.VISIBLE);
                gotItStickyHeader.setVisibility(View.INVISIBLE);
                stickyHeaderTitle.setText(ingredientType);
                updateStickyHeader(firstVisibleItem);
            }

            // Listeners are replaced on each refresh and capture this call's firstVisibleItem and
            // ingredientType, so a tap acts on the row that was first at the last refresh.
            stickyHeader.setOnClickListener((view) -> {
                onStickyHeaderClick(firstVisibleItem, ingredientType, view);
            });

            gotItStickyHeader.setOnClickListener((view) -> {
                onGotItStickyHeaderClick(firstVisibleItem, ingredientType, view);
            });
        }
    }
}
