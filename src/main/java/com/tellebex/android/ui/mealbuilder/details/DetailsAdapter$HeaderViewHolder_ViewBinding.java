/*
 * Connects a HeaderViewHolder to the list_header_text TextView of its row, and unbind drops that
 * reference so the holder no longer keeps the view.
 */
package com.tellebex.android.ui.mealbuilder.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class DetailsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private DetailsAdapter.HeaderViewHolder target;

  public DetailsAdapter$HeaderViewHolder_ViewBinding(DetailsAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // The lookup is required, so a row without this id, or with a non-TextView under it, fails
    // here and the message names the field.
    target.header = Utils.findRequiredViewAsType(source, R.id.list_header_text, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailsAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
