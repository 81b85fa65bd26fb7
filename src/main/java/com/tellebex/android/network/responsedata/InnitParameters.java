/*
 * Parameters of an InnitEvent: a meal URI, an optional rating and an optional popup id. Each
 * constructor sets a different subset and leaves the rest null.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;

public class InnitParameters implements Serializable {
    private String meal_uri;
    private String popup_id;
    /**
     * Boxed so it can be null when no rating was given; the int constructors box their argument.
     */
    private Integer rating;

    public InnitParameters(int rating) {
        this.rating = Integer.valueOf(rating);
    }

    public InnitParameters(String meal_uri) {
        this.meal_uri = meal_uri;
    }

    public InnitParameters(String meal_uri, int rating) {
        this.meal_uri = meal_uri;
        this.rating = Integer.valueOf(rating);
    }

    /**
     * The only way to set popup_id, since this class has no setter for it.
     */
    public InnitParameters(String meal_uri, int rating, String popup_id) {
        this.meal_uri = meal_uri;
        this.rating = Integer.valueOf(rating);
        this.popup_id = popup_id;
    }

    public String getMealUri() {
        return this.meal_uri;
    }

    public String getPopupId() {
        return this.popup_id;
    }

    public Integer getRating() {
        return this.rating;
    }

    public void setMealUri(String meal_uri) {
        this.meal_uri = meal_uri;
    }

    /**
     * Accepts null, which clears the rating.
     */
    public void setRating(Integer rating) {
        this.rating = rating;
    }
}
