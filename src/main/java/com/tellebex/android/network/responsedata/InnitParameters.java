package com.tellebex.android.network.responsedata;

import java.io.Serializable;

/**
 * rating is boxed, so it stays null unless a constructor or setRating supplies it.
 */
public class InnitParameters implements Serializable {
    private String meal_uri;
    private String popup_id;
    private Integer rating;

    /**
     * Each constructor sets only the fields it lists; the others keep their null defaults.
     */
    public InnitParameters(int i) {
        this.rating = Integer.valueOf(i);
    }

    public InnitParameters(String str) {
        this.meal_uri = str;
    }

    public InnitParameters(String str, int i) {
        this.meal_uri = str;
        this.rating = Integer.valueOf(i);
    }

    public InnitParameters(String str, int i, String str2) {
        this.meal_uri = str;
        this.rating = Integer.valueOf(i);
        this.popup_id = str2;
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

    public void setMealUri(String str) {
        this.meal_uri = str;
    }

    public void setRating(Integer num) {
        this.rating = num;
    }
}
