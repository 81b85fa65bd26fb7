/*
 * Stores the meal URI under mealId, alongside mealName, with no accessors.
 */
package com.tellebex.android.network.requestbody;

public class StateDetail {
    private String mealId;
    private String mealName;

    public StateDetail(String meal_uri, String mealName){
        this.mealId = meal_uri;
        this.mealName = mealName;
    }


}
