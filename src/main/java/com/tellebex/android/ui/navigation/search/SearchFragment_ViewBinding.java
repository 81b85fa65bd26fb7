/*
 * Binds SearchFragment's views by id and sends clicks on the search_x view to the fragment's
 * method named x. The constructor requires every view to be present. unbind clears the fields and
 * the click listener, and may run only once.
 */
package com.tellebex.android.ui.navigation.search;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Kept apart from target so unbind can still detach the listener after the fragment's fields are
   * nulled.
   */
  private View viewSearchX;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.search_text_input, "field 'input'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'list'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.search_activity_root, "field 'root'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_x, "field 'x' and method 'x'");
    target.x = view;
    viewSearchX = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession after one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.x();
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLayout = null;
    target.input = null;
    target.list = null;
    target.root = null;
    target.x = null;

    // Removing the listener drops the reference the anonymous listener holds to the fragment.
    viewSearchX.setOnClickListener(null);
    viewSearchX = null;
  }
}
