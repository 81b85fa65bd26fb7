/*
 * Connects NavigationHeaderView's fields and its root click handler to an inflated
 * navigation_header view, and undoes that on unbind. A new binding is made on each setType call,
 * because setupUI binds again after inflating. Every lookup throws IllegalStateException, naming
 * the field or method, when the id is missing or the view has the wrong type. The layout must
 * therefore contain all eleven field ids plus the root.
 */
package com.tellebex.android.ui.common.headers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class NavigationHeaderView_ViewBinding implements Unbinder {

  private NavigationHeaderView target;

  /**
   * Kept so unbind can detach the root's click listener.
   */
  private View rootView;

  public NavigationHeaderView_ViewBinding(NavigationHeaderView target) {
    this(target, target);
  }

  public NavigationHeaderView_ViewBinding(NavigationHeaderView target, View source) {
    this.target = target;

    View view;
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.navigation_header_home, "field \'rightImage\'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.navigation_header_text, "field \'text\'", TextView.class);
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.navigation_header_image, "field \'headerImage\'", ImageView.class);
    target.textButton = Utils.findRequiredViewAsType(source, R.id.navigation_header_text_button, "field \'textButton\'", TextView.class);
    target.leftTextButton = Utils.findRequiredViewAsType(source, R.id.navigation_header_left_text_button, "field \'leftTextButton\'", TextView.class);
    target.badge1to9 = Utils.findRequiredView(source, R.id.badge_1_9_layout, "field \'badge1to9\'");
    target.badge10to99 = Utils.findRequiredView(source, R.id.badge_10_99_layout, "field \'badge10to99\'");
    target.count1to9 = Utils.findRequiredViewAsType(source, R.id.count_1_9, "field \'count1to9\'", TextView.class);
    target.count10to99 = Utils.findRequiredViewAsType(source, R.id.count_10_99, "field \'count10to99\'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.header_back_button, "field \'back\'", ImageView.class);
    target.headerDivider = Utils.findRequiredView(source, R.id.navigation_header_divider, "field \'headerDivider\'");
    view = Utils.findRequiredView(source, R.id.navigation_header_root, "method \'rootClick\'");
    rootView = view;
    // ButterKnife's debouncing listener ignores further clicks, on this or any other debouncing
    // listener, until a reset it posts to the main thread has run. A quick double tap therefore
    // calls rootClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rootClick();
      }
    });
  }

  @Override
  public void unbind() {
    NavigationHeaderView target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightImage = null;
    target.text = null;
    target.headerImage = null;
    target.textButton = null;
    target.leftTextButton = null;
    target.badge1to9 = null;
    target.badge10to99 = null;
    target.count1to9 = null;
    target.count10to99 = null;
    target.back = null;
    target.headerDivider = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
