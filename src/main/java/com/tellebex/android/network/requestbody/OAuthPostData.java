/*
 * Request body that carries only a vendor string, set at construction.
 */
package com.tellebex.android.network.requestbody;

public class OAuthPostData {
    private String vendor;

    public OAuthPostData(String vendor) {
        this.vendor = vendor;
    }
}
