/*
 * Binds ApprovedEditText's image and text fields to its own child views, using the view itself as
 * the search root, and makes a tap on the icon call imageOnTap. unbind nulls both fields and
 * detaches the icon's listener. Calling unbind a second time throws.
 */
package com.tellebex.android.ui.navigation.appliance.brand.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class ApprovedEditText_ViewBinding implements Unbinder {
  private ApprovedEditText target;

  private View view7f0900b1;

  public ApprovedEditText_ViewBinding(ApprovedEditText target) {
    this(target, target);
  }

  public ApprovedEditText_ViewBinding(final ApprovedEditText target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the image field and the click handler, so the error text names
    // both if the id is missing.
    view = Utils.findRequiredView(source, R.id.approved_rejected_image, "field 'image' and method 'imageOnTap'");
    target.image = Utils.castView(view, R.id.approved_rejected_image, "field 'image'", ImageView.class);
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageOnTap();
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.approve_reject_edit_text, "field 'text'", EditText.class);
  }

  @Override
  public void unbind() {
    ApprovedEditText target = this.target;
    // Clearing target below turns a repeated unbind into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text = null;

    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
  }
}
