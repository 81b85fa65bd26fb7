package com.tellebex.android.network.responsedata;

import java.io.Serializable;

/**
 * A meal on the shopping list. id is the shopping list entry id. Serializable because PlannedMeal,
 * which holds it, is.
 */
public class ShoppedMeal implements Serializable {
    private int id;
    private String uri;
    private String name;
    private String subtitle;
    private String image;
    private int num_servings;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getNumServings() {
        return num_servings;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUri() {
        return uri;
    }
}
