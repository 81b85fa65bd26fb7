package com.tellebex.android.ui.navigation.plan.calendar;

import com.tellebex.android.data.plan.PlannedMeal;

import java.io.Serializable;
import java.util.Date;

/**
 * Callback for assigning a date picked in the calendar to a meal.
 */
public interface CalendarFragmentListener extends Serializable {
    /**
     * Receives the date with its hour already set to 13 by PlanCalendarFragment.
     */
    void assignDateToMeal(PlannedMeal plannedMeal, Date date);
}
