/*
 * Serializable holder for the list of Pantry entries that Pantry.getPantryId searches.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.List;

public class PantryResponse implements Serializable {
    private List<Pantry> items;

    public List<Pantry> getItems() {
        return items;
    }

    public void setItems(List<Pantry> items) {
        this.items = items;
    }
}
