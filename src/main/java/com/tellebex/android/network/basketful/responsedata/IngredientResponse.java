/*
 * Holds a list of Ingredient entries with a create date, an id and a basketfulUrl string. Only
 * basketfulUrl has a getter.
 */
package com.tellebex.android.network.basketful.responsedata;

import java.io.Serializable;
import java.util.ArrayList;

public class IngredientResponse implements Serializable {
    ArrayList<Ingredient> listItems;
    String createDate;
    String id;
    String basketfulUrl;

    public String getBasketfulUrl() {
        return basketfulUrl;
    }
}
