/*
 * Wires the attribution row's holder to its TextView: the constructor looks up attribution_text in
 * the row view and stores it in target.text, and unbind clears that reference again.
 */
package com.tellebex.android.ui.mealbuilder.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class DetailsAdapter$AttributionViewHolder_ViewBinding implements Unbinder {
  private DetailsAdapter.AttributionViewHolder target;

  public DetailsAdapter$AttributionViewHolder_ViewBinding(
      DetailsAdapter.AttributionViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.attribution_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailsAdapter.AttributionViewHolder target = this.target;
    // A second unbind call fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
