/*
 * Fills an XWebHeaderView's text, subtext and x fields from views found in a source view, and
 * routes clicks on the header root through a DebouncingOnClickListener to rootClick. unbind clears
 * those fields and the root listener, and a second call throws IllegalStateException.
 */
package com.tellebex.android.ui.common.headers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class XWebHeaderView_ViewBinding implements Unbinder {
  private XWebHeaderView target;

  private View headerRoot;

  /**
   * Uses the target as its own source, so the target view must contain all four ids or the
   * constructor fails.
   */
  public XWebHeaderView_ViewBinding(XWebHeaderView target) {
    this(target, target);
  }

  public XWebHeaderView_ViewBinding(final XWebHeaderView target, View source) {
    this.target = target;

    View view;
    target.text = Utils.findRequiredViewAsType(source, R.id.navigation_header_x_text, "field 'text'", TextView.class);
    target.subtext = Utils.findRequiredViewAsType(source, R.id.navigation_subheader_x_text, "field 'subtext'", TextView.class);
    target.x = Utils.findRequiredView(source, R.id.navigation_header_x, "field 'x'");
    view = Utils.findRequiredView(source, R.id.navigation_header_root, "method 'rootClick'");
    headerRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rootClick();
      }
    });
  }

  @Override
  public void unbind() {
    XWebHeaderView target = this.target;
    // Nulling target first makes any repeat unbind fail here rather than on the already cleared
    // headerRoot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.subtext = null;
    target.x = null;

    headerRoot.setOnClickListener(null);
    headerRoot = null;
  }
}
