/*
 * Serializable page payload that pairs one brand and its display labels with premium and
 * recommended meal lists, meal subgroups and the user's appliances.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.List;

public class ApplianceBrandHomeResponse implements Serializable {
    public Brand brand;
    public DisplayLabels display_labels;
    public List<Meal> premium_meals;
    public List<Meal> recommended_meals;
    public List<MealSubgroup> subgroups;
    public List<UserAppliance> user_appliances;
}
