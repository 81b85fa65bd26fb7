/*
 * Serializable ingredient with amount, group, image, modifier, name, type and URI, exposing its
 * name through BaseItem. Two static helpers test pantry membership by matching URIs against Pantry
 * entries and reorder a list so pantry items come last, returning how many there are.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class Ingredient implements Serializable, BaseItem {
    private Amount amount;
    private String group;
    private String image;
    private String modifier;
    private String name;
    private String type;
    private String uri;

    /**
     * True when some Pantry's food item URI equals the ingredient's URI. A null ingredient, or one
     * with a null type, returns false without scanning. Each call walks the whole pantry list.
     */
    public static boolean isPantry(Ingredient ingredient, List<Pantry> list) {
        if (!(ingredient == null || ingredient.getType() == null)) {
            for (Pantry pantry : list) {
                if (pantry.getFoodItemUri().equals(ingredient.getUri())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sorts the caller's list in place. Collections.sort is stable, so pantry and non-pantry items
     * each keep their relative order, e.g. [A(pantry), B, C(pantry), D] becomes [B, D, A, C] and
     * the method returns 2. isPantry runs on every comparison.
     */
    public static int sortByPantryType(List<? extends Ingredient> list, List<Pantry> list2) {
        // pantry ingredients go to the end of the list
        Collections.sort(list, (first, second) -> {
            if (isPantry(first, list2) && !isPantry(second, list2)) {
                return 1;
            }
            if (isPantry(second, list2) && !isPantry(first, list2)) {
                return -1;
            }
            return 0;
        });
        // The count comes after sorting, so pantry items start at index size minus count, e.g. 4 -
        // 2 = 2.
        int i = 0;
        for (Ingredient ingredient : list) {
            if (isPantry(ingredient, list2)) {
                i++;
            }
        }
        return i;
    }

    public Amount getAmount() {
        return this.amount;
    }

    public String getGroup() {
        return this.group;
    }

    public String getImage() {
        return this.image;
    }

    public String getModifier() {
        return this.modifier;
    }

    @Override // com.tellebex.android.network.responsedata.BaseItem
    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public String getUri() {
        return this.uri;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    @Override // com.tellebex.android.network.responsedata.BaseItem
    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
