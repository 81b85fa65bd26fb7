/*
 * Fills BackHeader's annotated fields from an inflated view and clears them again.
 * ButterKnife.bind(this, view) in BackHeader uses it with the layout root as the source. Each
 * lookup throws IllegalStateException, naming the field, when the layout lacks that id or the view
 * has the wrong type.
 */
package com.tellebex.android.ui.common.headers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class BackHeader_ViewBinding implements Unbinder {

  private BackHeader target;

  /**
   * Uses the header itself as the view to search.
   */
  public BackHeader_ViewBinding(BackHeader target) {
    this(target, target);
  }

  public BackHeader_ViewBinding(BackHeader target, View source) {
    this.target = target;

    target.dots = Utils.findRequiredView(source, R.id.back_header_dots, "field \'dots\'");
    target.back = Utils.findRequiredViewAsType(source, R.id.back_header_back, "field \'back\'", ImageView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field \'root\'");
    target.edit = Utils.findRequiredViewAsType(source, R.id.navigation_header_edit, "field \'edit\'", ImageView.class);
    target.textButton = Utils.findRequiredViewAsType(source, R.id.navigation_header_text_button, "field \'textButton\'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.back_header_header, "field \'text\'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.back_header_share, "field \'share\'", ImageView.class);
  }

  @Override
  public void unbind() {
    BackHeader target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dots = null;
    target.back = null;
    target.root = null;
    target.edit = null;
    target.textButton = null;
    target.text = null;
    target.share = null;
  }
}
