package com.tellebex.android.utils;

import com.tellebex.android.data.MealInterface;

import java.util.Comparator;

/**
 * Orders meals by planned date, earliest first; meals without a planned date go last. Planned
 * dates are ISO-8601 strings in one format, so their text order is their time order.
 */
public class PlannedMealComparator implements Comparator<MealInterface> {

    @Override
    public int compare(MealInterface o1, MealInterface o2) {
        if (o1.getDatePlanned() == null) {
            return o2.getDatePlanned() == null ? 0 : 1;
        }
        if (o2.getDatePlanned() == null) {
            return -1;
        }
        return o1.getDatePlanned().compareTo(o2.getDatePlanned());
    }
}
