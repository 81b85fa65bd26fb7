/*
 * Request body that pairs a string key with an integer value.
 */
package com.tellebex.android.network.requestbody;

public class CookInputs {
    private String key;
    private int value;

    public CookInputs(String key, int value) {
        this.key = key;
        this.value = value;
    }
}
