/*
 * Binds ProductNumberActivity's header, field row and submit button to views in its window, and
 * sends taps on the button to submit. The submit button is also stored on the activity, because
 * getCode recolors it. unbind nulls the three fields and removes the listener, and a second call
 * throws.
 */
package com.tellebex.android.ui.navigation.appliance.brand.registration;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;

public class ProductNumberActivity_ViewBinding implements Unbinder {
  private ProductNumberActivity target;

  private View view7f0904f1;

  public ProductNumberActivity_ViewBinding(ProductNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductNumberActivity_ViewBinding(final ProductNumberActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.input_product_number_header, "field 'header'", BackHeader.class);
    target.editTextLayout = Utils.findRequiredViewAsType(source, R.id.edit_text_input_layout, "field 'editTextLayout'", LinearLayout.class);
    // One lookup serves both the submitButton field and the click handler, so the error text names
    // both if the id is missing.
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'submit'");
    target.submitButton = view;
    view7f0904f1 = view;
    // The debouncing listener ignores a repeat tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    ProductNumberActivity target = this.target;
    // target is cleared just below, so a repeated unbind is stopped here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.editTextLayout = null;
    target.submitButton = null;

    // Detaching the listener stops a late tap from calling submit after the fields it uses are
    // nulled.
    view7f0904f1.setOnClickListener(null);
    view7f0904f1 = null;
  }
}
