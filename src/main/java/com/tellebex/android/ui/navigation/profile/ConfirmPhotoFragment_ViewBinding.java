/*
 * Connects the confirm-photo layout to a ConfirmPhotoFragment. The constructor finds the image and
 * progress views and wires the confirm and cancel views to the matching methods. unbind releases
 * the fields and listeners once.
 */
package com.tellebex.android.ui.navigation.profile;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class ConfirmPhotoFragment_ViewBinding implements Unbinder {
  private ConfirmPhotoFragment target;

  private View confirmView;

  private View cancelView;

  public ConfirmPhotoFragment_ViewBinding(final ConfirmPhotoFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type makes the lookup throw, and the message names the
    // field.
    target.image = Utils.findRequiredViewAsType(source, R.id.confirm_photo_image, "field 'image'", ImageView.class);
    target.progress = Utils.findRequiredView(source, R.id.confirm_photo_progress, "field 'progress'");
    // Debouncing stops a fast double tap from calling confirm() twice.
    view = Utils.findRequiredView(source, R.id.confirm_photo_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_photo_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmPhotoFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.progress = null;

    // Listeners are removed so the views no longer call back into the released fragment.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
