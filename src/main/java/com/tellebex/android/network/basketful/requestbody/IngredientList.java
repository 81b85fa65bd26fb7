/*
 * Collects ingredient texts in insertion order and wraps each added string in an Ingredient.
 * getSize reports how many were added, duplicates included.
 */
package com.tellebex.android.network.basketful.requestbody;

import java.io.Serializable;
import java.util.ArrayList;

public class IngredientList implements Serializable {
    private ArrayList<Ingredient> listItems = new ArrayList<>();

    public void add(String mealName) {
        listItems.add(new Ingredient(mealName));
    }

    public int getSize() {
        return listItems.size();
    }
}
