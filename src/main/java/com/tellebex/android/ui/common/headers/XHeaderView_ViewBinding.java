/*
 * Binds XHeaderView's text and x views and its root click handler from the inflated x_header view,
 * and releases them on unbind. A lookup throws IllegalStateException, naming the field, when an id
 * is missing.
 */
package com.tellebex.android.ui.common.headers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class XHeaderView_ViewBinding implements Unbinder {

  private XHeaderView target;

  private View rootView;

  public XHeaderView_ViewBinding(XHeaderView target) {
    this(target, target);
  }

  public XHeaderView_ViewBinding(XHeaderView target, View source) {
    this.target = target;

    View view;
    target.text = Utils.findRequiredViewAsType(source, R.id.navigation_header_x_text, "field \'text\'", TextView.class);
    target.x = Utils.findRequiredView(source, R.id.navigation_header_x, "field \'x\'");
    view = Utils.findRequiredView(source, R.id.navigation_header_root, "method \'rootClick\'");
    rootView = view;
    // Repeat clicks are dropped until the listener's posted reset runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rootClick();
      }
    });
  }

  @Override
  public void unbind() {
    XHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.x = null;

    // The root listener is removed too, so the released view no longer calls into the header.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
