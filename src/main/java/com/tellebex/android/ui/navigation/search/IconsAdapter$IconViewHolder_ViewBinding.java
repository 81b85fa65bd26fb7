/*
 * Wires the views of one icon card into an IconsAdapter.IconViewHolder and releases them again.
 * The constructor finds each view in the inflated row by id and assigns it to the holder's
 * package-visible fields. unbind nulls those same fields and may run only once per binding.
 */
package com.tellebex.android.ui.navigation.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class IconsAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private IconsAdapter.IconViewHolder target;

  public IconsAdapter$IconViewHolder_ViewBinding(IconsAdapter.IconViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a changed
    // layout fails when the holder is created.
    target.image = Utils.findRequiredViewAsType(source, R.id.icon_view_item_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.icon_view_item_name, "field 'name'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.layout = Utils.findRequiredView(source, R.id.icon_view_layout, "field 'layout'");
  }

  @Override
  public void unbind() {
    IconsAdapter.IconViewHolder target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.cardView = null;
    target.layout = null;
  }
}
