/*
 * Holds one food item URI in a public food_item_uri field.
 */
package com.tellebex.android.network.requestbody;

import java.io.Serializable;

public class PurchaseRequest implements Serializable {
    public String food_item_uri;

    public PurchaseRequest(String uri) {
        food_item_uri = uri;
    }
}
