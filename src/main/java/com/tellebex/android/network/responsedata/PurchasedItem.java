/*
 * Serializable uri and id pair for one purchased item, readable through both the public fields and
 * the getters.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;

public class PurchasedItem implements Serializable {
    public String uri;
    public int id;

    public int getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }
}
