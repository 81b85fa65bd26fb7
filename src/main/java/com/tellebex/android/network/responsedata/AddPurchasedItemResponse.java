/*
 * Serializable result of adding a purchased item: a numeric id and a success flag.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;

public class AddPurchasedItemResponse implements Serializable {
    public int id;
    public boolean success;
}
