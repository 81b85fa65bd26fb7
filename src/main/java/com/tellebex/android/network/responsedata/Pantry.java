/*
 * Pairs a pantry entry id with a food item uri.
 */
package com.tellebex.android.network.responsedata;

public class Pantry {
    private String food_item_uri;
    private int id;

    /**
     * Scans the response items in order and returns the id of the first one whose food item uri
     * equals item.getUri(). Returns 0 when nothing matches or the list is empty.
     */
    public static int getPantryId(PantryResponse pantryResponse, InnitItem item) {
        for (Pantry pantries : pantryResponse.getItems()) {
            if (item.getUri().equals(pantries.getFoodItemUri())) {
                return pantries.getId();
            }
        }
        return 0;
    }

    public String getFoodItemUri() {
        return food_item_uri;
    }

    public int getId() {
        return id;
    }

    public void setFoodItemUri(String food_item_uri) {
        this.food_item_uri = food_item_uri;
    }

    public void setId(int id) {
        this.id = id;
    }
}
