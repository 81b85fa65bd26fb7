/*
 * Butter Knife binding for HomePageFragment. It looks up the fragment's views in the inflated
 * layout and assigns them to its fields. Required lookups throw when a view is missing, while
 * optional ones leave the field null. It also installs debounced click handlers for the empty
 * recommendations view and the profile button. unbind clears every field and listener and may run
 * only once.
 */
package com.tellebex.android.ui.navigation.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.NavigationHeaderView;
import com.rd.PageIndicatorView;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * Holds the empty recommendations view so that unbind can detach its click listener; it stays
   * null when the layout lacks that view.
   */
  private View view7f09042d;

  /**
   * Holds the profile button so that unbind can detach its click listener.
   */
  private View view7f0903a2;

  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.home_page_swipe_refresh, "field 'refresh'", CustomSwipeToRefresh.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.home_header, "field 'header'", NavigationHeaderView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.home_page_scroll, "field 'scrollView'", HomeScrollView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.home_list_view, "field 'listView'", LinearLayout.class);
    // The optional lookups below check the view's type but accept its absence, leaving the field
    // null.
    target.suggestedPager = Utils.findOptionalViewAsType(source, R.id.home_suggested_for_you_view_pager, "field 'suggestedPager'", ViewPager.class);
    target.heroCardsViewPager = Utils.findOptionalViewAsType(source, R.id.hero_cards_view_pager, "field 'heroCardsViewPager'", ViewPager.class);
    target.suggestedIndicator = Utils.findOptionalViewAsType(source, R.id.home_suggested_indicator, "field 'suggestedIndicator'", PageIndicatorView.class);
    View view;
    // Looked up without a type check, and a click handler is attached only when the view exists.
    view = source.findViewById(R.id.recommended_empty_layout);
    target.recommendedEmpty = view;
    if (view != null) {
      view7f09042d = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.recommendedEmpty();
        }
      });
    }
    target.recommendedView = source.findViewById(R.id.home_recommended_layout);
    target.plannedMealsList = Utils.findOptionalViewAsType(source, R.id.home_planned_meals_recycler_view, "field 'plannedMealsList'", RecyclerView.class);
    target.favoritesRecyclerView = Utils.findOptionalViewAsType(source, R.id.home_my_favorites_recycler_view, "field 'favoritesRecyclerView'", RecyclerView.class);
    target.recentlyCookedRecyclerView = Utils.findOptionalViewAsType(source, R.id.home_recently_cooked_recycler_view, "field 'recentlyCookedRecyclerView'", RecyclerView.class);
    // This lookup is required and throws if open_profile is missing, so view7f0903a2 is always set
    // once construction finishes.
    view = Utils.findRequiredView(source, R.id.open_profile, "method 'profile'");
    view7f0903a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.profile();
      }
    });
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.header = null;
    target.scrollView = null;
    target.listView = null;
    target.suggestedPager = null;
    target.heroCardsViewPager = null;
    target.suggestedIndicator = null;
    target.recommendedEmpty = null;
    target.recommendedView = null;
    target.plannedMealsList = null;
    target.favoritesRecyclerView = null;
    target.recentlyCookedRecyclerView = null;

    if (view7f09042d != null) {
      view7f09042d.setOnClickListener(null);
      view7f09042d = null;
    }
    // No null check is needed here because the constructor required this view.
    view7f0903a2.setOnClickListener(null);
    view7f0903a2 = null;
  }
}
