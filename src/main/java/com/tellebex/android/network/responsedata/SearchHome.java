/*
 * Holds a list of MealSubgroup entries behind a getter and setter; the list is null until it is
 * set.
 */
package com.tellebex.android.network.responsedata;

import java.util.List;

public class SearchHome {
    private List<MealSubgroup> meal_subgroups;

    public List<MealSubgroup> getMealSubgroups() {
        return meal_subgroups;
    }

    public void setMealSubgroups(List<MealSubgroup> meal_subgroups) {
        this.meal_subgroups = meal_subgroups;
    }
}
