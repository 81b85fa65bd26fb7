/*
 * Connects a CloseHeaderView to the views of its inflated header and disconnects them again. The
 * constructor fills text and x and puts a debouncing click listener on the root that calls
 * rootClick. unbind clears both fields and removes that listener, and throws if it is called
 * twice.
 */
package com.tellebex.android.ui.mealbuilder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class CloseHeaderView_ViewBinding implements Unbinder {
  private CloseHeaderView target;

  private View navigationHeaderRoot;

  public CloseHeaderView_ViewBinding(CloseHeaderView view) {
    this(view, view);
  }

  public CloseHeaderView_ViewBinding(CloseHeaderView target, View view) {
    this.target = target;

    // text is looked up as optional and x with a plain findViewById, so either can end up null
    // without an error. The root is required and throws if it is missing.
    target.text = Utils.findOptionalViewAsType(view, R.id.navigation_header_x_text, "field 'text'", TextView.class);
    target.x = view.findViewById(R.id.navigation_header_x);
    View view2 = Utils.findRequiredView(view, R.id.navigation_header_root, "method 'rootClick'");
    navigationHeaderRoot = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rootClick();
      }
    });
  }

  @Override
  public void unbind() {
    CloseHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.x = null;

    navigationHeaderRoot.setOnClickListener(null);
    navigationHeaderRoot = null;
  }
}
