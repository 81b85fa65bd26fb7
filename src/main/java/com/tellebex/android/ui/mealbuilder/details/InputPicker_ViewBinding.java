/*
 * Connects InputPicker's annotated fields to views found by id in a source view, and routes header
 * clicks to fakeHeaderClick through a debouncing listener. InputPicker's constructor reaches this
 * class through ButterKnife.bind, with the inflated root as source. unbind nulls each bound field
 * and removes the header listener. It works once; a second call throws.
 */
package com.tellebex.android.ui.mealbuilder.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.tellebex.android.R;

public class InputPicker_ViewBinding implements Unbinder {
  private InputPicker target;

  /**
   * Kept so unbind can remove the click listener from the header.
   */
  private View headerView;

  public InputPicker_ViewBinding(InputPicker target) {
    // Uses the picker itself as the view to search.
    this(target, target);
  }

  public InputPicker_ViewBinding(final InputPicker target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is not found under source.
    target.checkButton = Utils.findRequiredView(source, R.id.picker_check_button, "field 'checkButton'");
    target.leftRightSelection = Utils.findRequiredView(source, R.id.left_right_selection_dialog, "field 'leftRightSelection'");
    target.kgSelectorPicker = Utils.findRequiredViewAsType(source, R.id.kg_selector_picker, "field 'kgSelectorPicker'", NumberPickerView.class);
    target.lbSelectorPicker = Utils.findRequiredViewAsType(source, R.id.lb_selector_picker, "field 'lbSelectorPicker'", NumberPickerView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button_dialog, "field 'leftButton'", TextView.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button_dialog, "field 'rightButton'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_header_text, "field 'header' and method 'fakeHeaderClick'");
    target.header = Utils.castView(view, R.id.dialog_header_text, "field 'header'", TextView.class);
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fakeHeaderClick();
      }
    });
  }

  @Override
  public void unbind() {
    InputPicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes a second unbind fail the check above.
    this.target = null;

    target.checkButton = null;
    target.leftRightSelection = null;
    target.kgSelectorPicker = null;
    target.lbSelectorPicker = null;
    target.leftButton = null;
    target.rightButton = null;
    target.header = null;

    headerView.setOnClickListener(null);
    headerView = null;
  }
}
