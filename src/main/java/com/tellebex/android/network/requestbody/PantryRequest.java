/*
 * Holds one food item URI in the food_item_uri field, with camelCase accessors over that
 * snake_case name.
 */
package com.tellebex.android.network.requestbody;

import java.io.Serializable;

public class PantryRequest implements Serializable {
    private String food_item_uri;

    public PantryRequest(String uri) {
        food_item_uri = uri;
    }

    public String getFoodItemUri() {
        return food_item_uri;
    }

    public void setFoodItemUri(String food_item_uri) {
        this.food_item_uri = food_item_uri;
    }
}
