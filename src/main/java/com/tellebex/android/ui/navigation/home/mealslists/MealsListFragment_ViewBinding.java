/*
 * Puts three views from a meals-list fragment's layout into the fragment's fields when
 * constructed, and sets them back to null in unbind. Each view is looked up by id under the given
 * root and checked against a class. unbind may run only once per binding.
 */
package com.tellebex.android.ui.navigation.home.mealslists;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;

public class MealsListFragment_ViewBinding implements Unbinder {
  private MealsListFragment target;

  public MealsListFragment_ViewBinding(MealsListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is not found under source or the view has another
    // class, and the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_items_list_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.backHeader = Utils.findRequiredViewAsType(source, R.id.fragment_items_list_header, "field 'backHeader'", BackHeader.class);
    target.noFavorite = Utils.findRequiredViewAsType(source, R.id.no_favorites_layout, "field 'noFavorite'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MealsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backHeader = null;
    target.noFavorite = null;
  }
}
