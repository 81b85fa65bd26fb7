/*
 * Pairs a meal URI with a serving count, like MealUriRequest but storing the URI under meal_uri.
 * Its accessors use camelCase names over the snake_case fields.
 */
package com.tellebex.android.network.requestbody;

public class UriServingsRequestBody {
    private String meal_uri;
    private int num_servings;

    public UriServingsRequestBody(String uri, int servings){
        this.meal_uri = uri;
        this.num_servings = servings;
    }

    public String getMealUri() {
        return meal_uri;
    }

    public int getNumServings() {
        return num_servings;
    }

    public void setMealUri(String meal_uri) {
        this.meal_uri = meal_uri;
    }

    public void setNumServings(int num_servings) {
        this.num_servings = num_servings;
    }
}
