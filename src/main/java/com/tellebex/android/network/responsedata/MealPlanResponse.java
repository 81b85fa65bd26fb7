/*
 * Wraps a list of MealPlan entries in one serializable object.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.List;

public class MealPlanResponse implements Serializable {
    public List<MealPlan> meal_plans;
}
