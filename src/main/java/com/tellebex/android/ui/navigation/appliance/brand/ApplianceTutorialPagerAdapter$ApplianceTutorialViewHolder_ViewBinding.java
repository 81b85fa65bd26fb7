/*
 * Looks up the tutorial page's image, title and body views by id and stores them on an
 * ApplianceTutorialViewHolder. unbind nulls the same three fields and then refuses to run a second
 * time.
 */
package com.tellebex.android.ui.navigation.appliance.brand;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.views.FontTextView;

public class ApplianceTutorialPagerAdapter$ApplianceTutorialViewHolder_ViewBinding implements Unbinder {
  private ApplianceTutorialPagerAdapter.ApplianceTutorialViewHolder target;

  public ApplianceTutorialPagerAdapter$ApplianceTutorialViewHolder_ViewBinding(
      ApplianceTutorialPagerAdapter.ApplianceTutorialViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the page layout or the view has a
    // different type, so a layout change breaks binding straight away.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.tutorial_image, "field 'imageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tutorial_text_title, "field 'titleTextView'", FontTextView.class);
    target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.tutorial_text_body, "field 'bodyTextView'", FontTextView.class);
  }

  @Override
  public void unbind() {
    ApplianceTutorialPagerAdapter.ApplianceTutorialViewHolder target = this.target;
    // Clearing this.target before nulling the fields is what makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTextView = null;
    target.bodyTextView = null;
  }
}
