/*
 * Connects the plan fragment to its layout: the constructor looks up nine views by id into the
 * fragment's fields and wires the add-meals button to addMealsOnClick. unbind, allowed once, sets
 * those fields to null and removes the click listener. The button view is kept here only so unbind
 * can reach it.
 */
package com.tellebex.android.ui.navigation.plan;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.ui.common.headers.NavigationHeaderView;
import com.tellebex.android.ui.common.views.FontTextView;

public class MyPlanFragment_ViewBinding implements Unbinder {
  private MyPlanFragment target;

  private View addMealsButton;

  public MyPlanFragment_ViewBinding(final MyPlanFragment target, View source) {
    this.target = target;

    target.backHeader = Utils.findRequiredViewAsType(source, R.id.plan_header, "field 'backHeader'", BackHeader.class);
    target.navigationHeader = Utils.findRequiredViewAsType(source, R.id.plan_navigation_header, "field 'navigationHeader'", NavigationHeaderView.class);
    // findRequiredView takes no class, so empty stays a plain View.
    target.empty = Utils.findRequiredView(source, R.id.my_plan_empty, "field 'empty'");
    target.planLayout = Utils.findRequiredViewAsType(source, R.id.plan_layout, "field 'planLayout'", RelativeLayout.class);
    target.plateRecyclerView = Utils.findRequiredViewAsType(source, R.id.plate_recycler_view, "field 'plateRecyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.bottom_viewpager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.pager_header, "field 'tabStrip'", CustomTabLayout.class);
    // Two tab layouts of the same class are bound, one from the pager header id and one from the
    // empty-state header id.
    target.emptyTabStrip = Utils.findRequiredViewAsType(source, R.id.empty_pager_header, "field 'emptyTabStrip'", CustomTabLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", FontTextView.class);
    View view = Utils.findRequiredView(source, R.id.add_meals_button, "method 'addMealsOnClick'");
    addMealsButton = view;
    // The debouncing listener ignores taps that arrive before its posted reset runs, so a quick
    // double tap calls addMealsOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addMealsOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyPlanFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backHeader = null;
    target.navigationHeader = null;
    target.empty = null;
    target.planLayout = null;
    target.plateRecyclerView = null;
    target.viewPager = null;
    target.tabStrip = null;
    target.emptyTabStrip = null;
    target.emptyText = null;

    // Removing the listener drops the button's reference to the listener, which holds the
    // fragment.
    addMealsButton.setOnClickListener(null);
    addMealsButton = null;
  }
}
