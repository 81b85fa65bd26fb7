/*
 * Holds a planned date, a meal URI and a serving count, filled through setters after the
 * no-argument constructor.
 */
package com.tellebex.android.network.requestbody;

import java.io.Serializable;

public class SetMealPlanRequest implements Serializable {
    public String date_planned;
    public String meal_uri;
    /**
     * Stays 0 until setNum_servings is called.
     */
    public int num_servings;

    public String getDate_planned() {
        return date_planned;
    }

    public String getMeal_uri() {
        return meal_uri;
    }

    public int getNum_servings() {
        return num_servings;
    }

    public void setDate_planned(String date_planned) {
        this.date_planned = date_planned;
    }

    public void setMeal_uri(String meal_uri) {
        this.meal_uri = meal_uri;
    }

    public void setNum_servings(int num_servings) {
        this.num_servings = num_servings;
    }
}
