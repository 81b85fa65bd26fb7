/*
 * Holds shopping InnitItem and ShoppedMeal lists, with a static helper that finds the shopped
 * meals matching a Meal.
 */
package com.tellebex.android.network.responsedata;

import java.util.ArrayList;
import java.util.List;

public class ShoppingResponse {
    private List<InnitItem> items;
    private List<ShoppedMeal> meals;

    /**
     * Returns every ShoppedMeal whose uri equals the meal's uri, in list order, as a new list that
     * is empty when nothing matches.
     */
    public static List<ShoppedMeal> getShoppingMealId(List<ShoppedMeal> shoppedMealList, Meal meal) {
        List<ShoppedMeal> meals = new ArrayList<>();
        for (ShoppedMeal shoppedMeal : shoppedMealList) {
            if (shoppedMeal.getUri().equals(meal.getUri())) {
                meals.add(shoppedMeal);
            }
        }
        return meals;
    }

    public List<InnitItem> getItems() {
        return items;
    }

    public List<ShoppedMeal> getMeals() {
        return meals;
    }

    public void setItems(List<InnitItem> items) {
        this.items = items;
    }
}
