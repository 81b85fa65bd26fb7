/*
 * Binds the change-name layout to a ChangeNameFragment. The constructor looks up the two text
 * fields, the header and the layout, and makes the save view call save(). unbind undoes all of
 * this exactly once.
 */
package com.tellebex.android.ui.navigation.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;

public class ChangeNameFragment_ViewBinding implements Unbinder {
  private ChangeNameFragment target;

  private View saveView;

  public ChangeNameFragment_ViewBinding(final ChangeNameFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.first = Utils.findRequiredViewAsType(source, R.id.change_name_first, "field 'first'", EditText.class);
    target.last = Utils.findRequiredViewAsType(source, R.id.change_name_last, "field 'last'", EditText.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.change_name_header, "field 'header'", BackHeader.class);
    target.changeNameLayout = Utils.findRequiredViewAsType(source, R.id.change_name_layout, "field 'changeNameLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.change_name_save, "method 'save'");
    saveView = view;
    // The debouncing listener drops clicks that arrive before it re-enables, so a quick double tap
    // calls save() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeNameFragment target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.first = null;
    target.last = null;
    target.header = null;
    target.changeNameLayout = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
