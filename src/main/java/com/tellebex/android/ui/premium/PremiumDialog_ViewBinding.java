/*
 * Binds a PremiumDialog view to its children. It stores the description and action-button views in
 * the dialog's fields and attaches debounced click listeners to three views: the learn-more
 * button, the outer dialog view and the inner frame. These call learnMore, dialogOutside and
 * preventClick. unbind clears the fields and the three listeners, and throws if called twice.
 */
package com.tellebex.android.ui.premium;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class PremiumDialog_ViewBinding implements Unbinder {
  private PremiumDialog target;

  private View learnMoreView;

  private View dialogView;

  private View dialogFrameView;

  public PremiumDialog_ViewBinding(PremiumDialog target) {
    // The dialog is itself the root view whose children are searched.
    this(target, target);
  }

  public PremiumDialog_ViewBinding(final PremiumDialog target, View source) {
    this.target = target;

    View view;
    target.description = Utils.findRequiredViewAsType(source, R.id.premium_dialog_description, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subscribe_premium_dialog_learn_more, "field 'actionButton' and method 'learnMore'");
    target.actionButton = Utils.castView(view, R.id.subscribe_premium_dialog_learn_more, "field 'actionButton'", TextView.class);
    learnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.learnMore();
      }
    });
    // Only a listener is bound here, with no field, so the view is kept just so unbind can detach
    // it.
    view = Utils.findRequiredView(source, R.id.subscribe_premium_dialog, "method 'dialogOutside'");
    dialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialogOutside();
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_premium_dialog_frame, "method 'preventClick'");
    dialogFrameView = view;
    // Setting a listener makes the frame clickable, so the frame consumes its own taps and sends
    // them to preventClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.preventClick();
      }
    });
  }

  @Override
  public void unbind() {
    PremiumDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.actionButton = null;

    // Each stored view drops its listener, which holds the dialog, before the reference is
    // cleared.
    learnMoreView.setOnClickListener(null);
    learnMoreView = null;
    dialogView.setOnClickListener(null);
    dialogView = null;
    dialogFrameView.setOnClickListener(null);
    dialogFrameView = null;
  }
}
