/*
 * Looks up the large header's TextView when built and nulls it in unbind, after which this binding
 * is spent.
 */
package com.tellebex.android.ui.mealbuilder.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class DetailsAdapter$LargeHeaderViewHolder_ViewBinding implements Unbinder {
  private DetailsAdapter.LargeHeaderViewHolder target;

  public DetailsAdapter$LargeHeaderViewHolder_ViewBinding(
      DetailsAdapter.LargeHeaderViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.details_large_header_text_view, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailsAdapter.LargeHeaderViewHolder target = this.target;
    // target is cleared before the field, so a repeated unbind throws instead of touching the
    // holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
