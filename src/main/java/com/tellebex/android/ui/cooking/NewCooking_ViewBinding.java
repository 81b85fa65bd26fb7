/*
 * Butterknife binding for the NewCooking activity. It finds the pager, root layout, header, steps
 * button and tooltip bubble in the window's view tree, stores them in the activity's fields, and
 * makes clicks on the steps button call steps(). unbind() clears those fields and detaches the
 * listener, and it can run only once per binding.
 */
package com.tellebex.android.ui.cooking;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.XHeaderView;

public class NewCooking_ViewBinding implements Unbinder {
  private NewCooking target;

  /**
   * Kept so that unbind() can remove the click listener from the steps button.
   */
  private View stepsView;

  public NewCooking_ViewBinding(NewCooking target) {
    // For an activity, lookups start at the window's decor view, so the content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewCooking_ViewBinding(final NewCooking target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.cooking_view_pager, "field 'viewPager'", ViewPager.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.cooking_root, "field 'root'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.cooking_header, "field 'header'", XHeaderView.class);
    view = Utils.findRequiredView(source, R.id.steps_button, "field 'steps' and method 'steps'");
    // The button is checked to be an ImageView and stored as steps. A debounced click on it calls
    // steps().
    target.steps = Utils.castView(view, R.id.steps_button, "field 'steps'", ImageView.class);
    stepsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.steps();
      }
    });
    target.toolTip = Utils.findRequiredViewAsType(source, R.id.cooking_bubble, "field 'toolTip'", BubbleView.class);
  }

  @Override
  public void unbind() {
    NewCooking target = this.target;
    // A repeated unbind() throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.root = null;
    target.header = null;
    target.steps = null;
    target.toolTip = null;

    stepsView.setOnClickListener(null);
    stepsView = null;
  }
}
