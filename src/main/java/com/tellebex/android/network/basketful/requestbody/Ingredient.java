/*
 * Holds one ingredient text. IngredientList builds these through the package-private constructor.
 */
package com.tellebex.android.network.basketful.requestbody;

import java.io.Serializable;

public class Ingredient implements Serializable {
    private String text;

    Ingredient(String text) {
        this.text = text;
    }
}
