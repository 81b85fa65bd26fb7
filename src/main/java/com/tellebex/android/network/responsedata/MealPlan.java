/*
 * Public-field record of one planned meal: its id, the meal's uri, a serving count and the planned
 * date.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.Date;

public class MealPlan implements Serializable {
    public int id;
    public String meal_uri;
    public int num_servings;
    public Date date_planned;
}
