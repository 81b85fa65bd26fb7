/*
 * Mutable holder for one signed URL string, set by the constructor and replaceable through the
 * setter.
 */
package com.tellebex.android.data;

public class ProfileImage {

    private String signedURL;

    public ProfileImage(String signedURL) {
        this.signedURL = signedURL;
    }

    public String getSignedURL() {
        return signedURL;
    }

    public void setSignedURL(String signedURL) {
        this.signedURL = signedURL;
    }
}
