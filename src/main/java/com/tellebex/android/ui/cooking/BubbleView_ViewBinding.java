/*
 * Butterknife binding that finds the bubble's text view by id, stores it in BubbleView.textView,
 * and clears that field again on unbind().
 */
package com.tellebex.android.ui.cooking;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class BubbleView_ViewBinding implements Unbinder {
  private BubbleView target;

  public BubbleView_ViewBinding(BubbleView target) {
    // The bubble serves as its own source, so the lookup searches inside BubbleView.
    this(target, target);
  }

  public BubbleView_ViewBinding(BubbleView target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.bubble_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    BubbleView target = this.target;
    // Throws on a repeated unbind(), after the first call has nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
