/*
 * Wraps a state string with a StateDetail built from the meal URI and name. deviceType is always
 * INNIT_ANDROID.
 */
package com.tellebex.android.network.requestbody;

public class MealStatePostData {

    private String state;
    private StateDetail stateDetail;
    private String deviceType;

    public MealStatePostData(String state, String meal_uri, String meal_name){
        this.state = state;
        this.stateDetail = new StateDetail(meal_uri, meal_name);
        this.deviceType = "INNIT_ANDROID";
    }


}
