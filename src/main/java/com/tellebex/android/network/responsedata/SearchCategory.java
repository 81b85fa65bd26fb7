/*
 * Read-only search category with a name, a uri and an image, all strings.
 */
package com.tellebex.android.network.responsedata;

public class SearchCategory {
    private String name;
    private String uri;
    private String image;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }
}
