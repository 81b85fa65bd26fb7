/*
 * Wraps a single string, which toString returns as-is.
 */
package com.tellebex.android.data;

public class Header {
    String text = "";

    public Header(String text) {
        this.text = text;
    }

    public String toString() {
        return text;
    }
}
