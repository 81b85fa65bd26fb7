/*
 * Wires a PremiumDialogActivity to its layout. The constructor finds the title, subtitle, button,
 * maybe-later and background views by id and stores them in the activity's fields. It also
 * attaches debounced click listeners that call buttonClick and maybeLater. unbind reverses this by
 * clearing the fields and listeners, and it may run only once per instance.
 */
package com.tellebex.android.ui.premium;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class PremiumDialogActivity_ViewBinding implements Unbinder {
  private PremiumDialogActivity target;

  private View buttonView;

  private View maybeLaterView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public PremiumDialogActivity_ViewBinding(PremiumDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PremiumDialogActivity_ViewBinding(final PremiumDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.premium_dialog_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.premium_dialog_subtitle, "field 'subtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.premium_dialog_button, "field 'button' and method 'buttonClick'");
    target.button = Utils.castView(view, R.id.premium_dialog_button, "field 'button'", TextView.class);
    // Kept so unbind can detach the listener after the activity's fields are cleared.
    buttonView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later posted
    // frame, so a fast double tap calls buttonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.premium_dialog_maybe_later, "field 'maybeLater' and method 'maybeLater'");
    target.maybeLater = Utils.castView(view, R.id.premium_dialog_maybe_later, "field 'maybeLater'", TextView.class);
    maybeLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.maybeLater();
      }
    });
    target.background = Utils.findRequiredViewAsType(source, R.id.premium_dialog_background_image, "field 'background'", ImageView.class);
  }

  @Override
  public void unbind() {
    PremiumDialogActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.button = null;
    target.maybeLater = null;
    target.background = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    buttonView.setOnClickListener(null);
    buttonView = null;
    maybeLaterView.setOnClickListener(null);
    maybeLaterView = null;
  }
}
