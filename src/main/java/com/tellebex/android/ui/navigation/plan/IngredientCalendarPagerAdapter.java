/*
 * Supplies the two pages of the plan pager: a shopping-list ingredients page at position 0 and a
 * meal-plan calendar page at position 1, with upper-cased titles from string resources. Pages come
 * from each fragment's newInstance factory. The cached base class lets getCalendarFragment and
 * getIngredientsFragment return the live fragment, or null while that page is not instantiated.
 * The two listeners are only stored here, in public fields.
 */
package com.tellebex.android.ui.navigation.plan;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import com.tellebex.android.R;
import com.tellebex.android.ui.navigation.plan.calendar.CalendarFragmentListener;
import com.tellebex.android.ui.navigation.plan.calendar.PlanCalendarFragment;

public class IngredientCalendarPagerAdapter extends CachedFragmentPagerAdapter {
    private final static int NUM_ITEMS = 2;
    private final static int POSITION_INGREDIENTS = 0;
    private final static int POSITION_CALENDAR = 1;

    public final IngredientFragmentListener ingredientFragmentListener;
    public final CalendarFragmentListener calendarFragmentListener;
    private Context context;

    public IngredientCalendarPagerAdapter(FragmentManager fragmentManager,
                                          IngredientFragmentListener ingredientFragmentListener,
                                          CalendarFragmentListener calendarFragmentListener,
                                          Context context) {
        super(fragmentManager);
        this.ingredientFragmentListener = ingredientFragmentListener;
        this.calendarFragmentListener = calendarFragmentListener;
        this.context = context;
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {
        // A getCount of 2 keeps the positions the pager asks for at 0 or 1; any other value gives
        // null.
        switch (position) {
            case POSITION_INGREDIENTS:
                return PlanIngredientsFragment.newInstance();
            case POSITION_CALENDAR:
                return PlanCalendarFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case POSITION_INGREDIENTS:
                // toUpperCase without a locale argument uses the device's default locale.
                return context.getResources().getString(R.string.shopping_list).toUpperCase();
            case POSITION_CALENDAR:
                return context.getResources().getString(R.string.meal_plan).toUpperCase();
            default:
                return null;
        }
    }

    public PlanCalendarFragment getCalendarFragment() {
        // Null until the pager has instantiated page 1, and null again after that page is
        // destroyed.
        return (PlanCalendarFragment) getFragment(POSITION_CALENDAR);
    }

    public PlanIngredientsFragment getIngredientsFragment() {
        return (PlanIngredientsFragment) getFragment(POSITION_INGREDIENTS);
    }
}
