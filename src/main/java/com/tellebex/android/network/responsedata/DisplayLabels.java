/*
 * Serializable holder of display label strings, each stored under a Vendor_-prefixed field and
 * read through a shorter getter. There are no setters, so values can only reach the fields through
 * reflection or serialization.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;

public class DisplayLabels implements Serializable {
    /**
     * Field names keep the capitalized Vendor_ prefix; renaming them changes the keys that a
     * name-based mapper reads and writes.
     */
    private String Vendor_Meal_Subgroups;
    private String Vendor_Media_Accessories;
    private String Vendor_Media_Articles;
    private String Vendor_Premium_Meals;
    private String Vendor_Recommended_Meals;

    public String getMealSubgroups() {
        return this.Vendor_Meal_Subgroups;
    }

    public String getMediaAccessories() {
        return this.Vendor_Media_Accessories;
    }

    public String getMediaArticlesLabel() {
        return this.Vendor_Media_Articles;
    }

    public String getPremiumMealsLabel() {
        return this.Vendor_Premium_Meals;
    }

    public String getRecommendedMealsLabel() {
        return this.Vendor_Recommended_Meals;
    }
}
