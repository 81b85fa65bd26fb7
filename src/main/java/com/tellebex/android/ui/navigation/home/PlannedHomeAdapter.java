/*
 * Builds the home list of planned meals. It copies plan dates onto matching saved recipes, sorts
 * those recipes with PlannedMealComparator, and appends the string "view_more" as the final item.
 * The map method tells BindAdapter to draw MealInterface items as planned-meal cards and String
 * items as the view-more row.
 */
package com.tellebex.android.ui.navigation.home;

import com.tellebex.android.R;
import com.tellebex.android.data.MealInterface;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.adapters.BindAdapter;
import com.tellebex.android.ui.common.viewholders.CommonViewHolders;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.PlannedMealComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlannedHomeAdapter extends BindAdapter {

    public static final int MAX_PLANNED_VISIBLE = 10;

    public PlannedHomeAdapter(List<? extends MealInterface> savedRecipes, List<? extends MealInterface> recipesPlanned,
                              InnitApi api, InnitPreferences prefs, String command) {
        super(api, prefs, command);

        // For each planned meal, only the first saved recipe with the same uri and no plan date
        // receives its date. The break stops one planned entry from filling several copies, and
        // saved recipes that already have a date are left untouched.
        for (MealInterface planned : recipesPlanned) {
            for (MealInterface saved : savedRecipes) {
                if (planned.getUri().equals(saved.getUri()) && saved.getDatePlanned() == null) {
                    saved.setDatePlanned(planned.getDatePlanned());
                    break;
                }
            }
        }

        // Sorts the caller's list in place before it becomes the adapter's list.
        Collections.sort(savedRecipes, new PlannedMealComparator());
        setList(savedRecipes);
        add("view_more");
    }

    @Override
    public ArrayList<Binder> map(ArrayList<Binder> list) {
        // Binders are matched by item class, so the order of these two entries sets no row order.
        list.add(new Binder(MealInterface.class, CommonViewHolders.PlannedMealViewHolder.class,
                R.layout.adapter_meal_card_date_tag_peek));

        list.add(new Binder(String.class, CommonViewHolders.ViewMoreHolder.class, R.layout.adapter_view_more));

        return list;
    }

}
