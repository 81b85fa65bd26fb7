/*
 * Callbacks for meal interactions. Extending Serializable lets an implementation be stored where a
 * Serializable is required, such as a Bundle entry.
 */
package com.tellebex.android.ui.navigation.plan;

import com.tellebex.android.data.plan.PlannedMeal;

import java.io.Serializable;
import java.util.List;

public interface PlannedMealClickListener extends Serializable {
    void selectMeal(List<PlannedMeal> meals, String source);
    void shouldAssignDate(PlannedMeal meal);
    void shouldStopAssignDate();
    void onMealLongClick(PlannedMeal meal);
    void shouldRemoveMeal(PlannedMeal meal, List<PlannedMeal> currentMeals);
}
