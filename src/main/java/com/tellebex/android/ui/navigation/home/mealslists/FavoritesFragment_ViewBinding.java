/*
 * Looks up the fragment's three views by id in the inflated layout and assigns them to its
 * annotated fields; unbind clears them. Each lookup fails when the id is missing or the view has
 * another type, so the layout must contain all three.
 */
package com.tellebex.android.ui.navigation.home.mealslists;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;

public class FavoritesFragment_ViewBinding implements Unbinder
{
    private FavoritesFragment target;

    public FavoritesFragment_ViewBinding(FavoritesFragment target, View source)
    {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_items_list_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.backHeader = Utils.findRequiredViewAsType(source, R.id.fragment_items_list_header, "field 'backHeader'", BackHeader.class);
        target.noFavorite = Utils.findRequiredViewAsType(source, R.id.no_favorites_layout, "field 'noFavorite'", RelativeLayout.class);
    }

    @Override
    public void unbind()
    {
        FavoritesFragment target = this.target;
        // target is nulled after the first unbind, so a second call throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.backHeader = null;
        target.noFavorite = null;
    }
}
