/*
 * Holds the purchased item list; getPurchasedItemList returns the food_items field itself, which
 * is null if never assigned.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.List;

public class PurchasedItemsResponse implements Serializable {
    public List<PurchasedItem> food_items;

    public List<PurchasedItem> getPurchasedItemList() {
        return food_items;
    }
}
