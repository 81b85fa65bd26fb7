/*
 * Public string fields for one recommended meal: name, subtitle, image, uri, calories, ingredient
 * count and total time.
 */
package com.tellebex.android.network.responsedata;

public class Recommendation {
    public String image;
    public String calories;
    public String name;
    public String num_ingredients;
    public String subtitle;
    public String total_time;
    public String uri;
}
