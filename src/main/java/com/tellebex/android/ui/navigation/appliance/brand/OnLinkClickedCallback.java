/*
 * Single-method callback that gives its implementer a URL string to load.
 */
package com.tellebex.android.ui.navigation.appliance.brand;

public interface OnLinkClickedCallback {
    void loadMarketUri(String url);
}
