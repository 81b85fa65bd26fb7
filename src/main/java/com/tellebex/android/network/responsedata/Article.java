package com.tellebex.android.network.responsedata;

import java.io.Serializable;

/**
 * An article shown on a brand page. Serializable because Brand, which holds it, is.
 */
public class Article implements Serializable {
    private String title;
    private String subtitle;
    private String image;
    private String web_url;
    private String category;

    public String getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return web_url;
    }
}
