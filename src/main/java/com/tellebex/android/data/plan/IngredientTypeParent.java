/*
 * Groups ingredient items under one type name and type URI, starting from a first item. One
 * constructor takes the type explicitly and the other copies it from the item. addIngredient
 * appends without checking the item's type, and getIngredients returns the live list, so changes
 * made through it stay here.
 */
package com.tellebex.android.data.plan;

import com.tellebex.android.network.responsedata.InnitItem;

import java.util.ArrayList;
import java.util.List;

public class IngredientTypeParent {
    private String type;
    private String typeUri;
    private List<InnitItem> ingredients;

    public IngredientTypeParent(InnitItem ingredient, String type, String typeUri) {
        ingredients = new ArrayList<>();
        ingredients.add(ingredient);
        this.type = type;
        this.typeUri = typeUri;
    }

    public IngredientTypeParent(InnitItem item) {
        ingredients = new ArrayList<>();
        type = item.getType();
        ingredients.add(item);
        typeUri = item.getTypeUri();
    }

    public void addIngredient(InnitItem ingredient) {
        this.ingredients.add(ingredient);
    }

    public List<InnitItem>getIngredients() {
        return ingredients;
    }

    public String getType() {
        return type;
    }

    public String getTypeUri() {
        return typeUri;
    }
}
