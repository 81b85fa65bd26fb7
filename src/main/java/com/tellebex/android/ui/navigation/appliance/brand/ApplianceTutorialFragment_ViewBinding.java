/*
 * Connects an ApplianceTutorialFragment to its inflated layout by looking up the header, pager,
 * page indicator, sign-in text and root views by id and storing them on the fragment. The sign-in
 * view also gets a click listener that calls the fragment's signIn(). unbind reverses this: it
 * nulls every stored view, detaches the listener and may be called only once.
 */
package com.tellebex.android.ui.navigation.appliance.brand;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.ui.common.views.ApplianceTutorialViewPager;
import com.rd.PageIndicatorView;

public class ApplianceTutorialFragment_ViewBinding implements Unbinder {
  private ApplianceTutorialFragment target;

  /**
   * Kept separately from target.signIn so unbind can still reach the clicked view and remove its
   * listener after the fragment fields are cleared.
   */
  private View signInView;

  public ApplianceTutorialFragment_ViewBinding(final ApplianceTutorialFragment target,
      View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.appliance_tutorial_back_header, "field 'header'", BackHeader.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tutorials_viewpager, "field 'viewPager'", ApplianceTutorialViewPager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.tutorials_pager_indicator, "field 'pagerIndicator'", PageIndicatorView.class);
    // Fetched as a plain View first because the same lookup serves both the signIn field cast and
    // the click binding.
    view = Utils.findRequiredView(source, R.id.tutorials_sign_in, "field 'signIn' and method 'signIn'");
    target.signIn = Utils.castView(view, R.id.tutorials_sign_in, "field 'signIn'", TextView.class);
    signInView = view;
    // The debouncing listener drops clicks that arrive too close to the one before, so repeated
    // taps do not start signIn() several times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.signIn();
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.appliance_tutorial_root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ApplianceTutorialFragment target = this.target;
    // A second unbind fails fast here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.viewPager = null;
    target.pagerIndicator = null;
    target.signIn = null;
    target.root = null;

    signInView.setOnClickListener(null);
    signInView = null;
  }
}
