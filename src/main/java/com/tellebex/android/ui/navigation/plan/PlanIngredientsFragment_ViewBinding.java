/*
 * Looks up the fragment's seven @BindView views in an inflated layout, assigns them to its
 * package-private fields, and clears them again on unbind.
 */
package com.tellebex.android.ui.navigation.plan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class PlanIngredientsFragment_ViewBinding implements Unbinder {
  private PlanIngredientsFragment target;

  /**
   * Each lookup is required: a missing id or a view of the wrong class fails here with an
   * exception naming the field, so the bound layout must contain all seven ids.
   */
  public PlanIngredientsFragment_ViewBinding(PlanIngredientsFragment target, View source) {
    this.target = target;

    target.ingredientRecyclerView = Utils.findRequiredViewAsType(source, R.id.ingredient_recycler_view, "field 'ingredientRecyclerView'", RecyclerView.class);
    target.stickyHeader = Utils.findRequiredView(source, R.id.stickyHeader, "field 'stickyHeader'");
    target.gotItStickyHeader = Utils.findRequiredView(source, R.id.gotItStickyHeader, "field 'gotItStickyHeader'");
    target.stickyHeaderTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'stickyHeaderTitle'", TextView.class);
    target.stickyHeaderArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'stickyHeaderArrow'", ImageView.class);
    target.gotItStickyHeaderArrow = Utils.findRequiredViewAsType(source, R.id.gotItArrow, "field 'gotItStickyHeaderArrow'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", MoveCaptureFrameLayout.class);
  }

  /**
   * Unbinding is one-shot: target is dropped first, so a second call throws IllegalStateException,
   * and afterwards every bound field on the fragment is null.
   */
  @Override
  public void unbind() {
    PlanIngredientsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ingredientRecyclerView = null;
    target.stickyHeader = null;
    target.gotItStickyHeader = null;
    target.stickyHeaderTitle = null;
    target.stickyHeaderArrow = null;
    target.gotItStickyHeaderArrow = null;
    target.frameLayout = null;
  }
}
