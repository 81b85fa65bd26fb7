/*
 * Pairs a directive string with a seconds count. ADD_TIME holds the directive value addTime.
 */
package com.tellebex.android.network.requestbody;

public class ExtraTimeRequest {

    public static final String ADD_TIME = "addTime";

    public String directive;

    public Integer addTimeSeconds;

    public ExtraTimeRequest(String directive, Integer addTimeSeconds){
        this.directive = directive;
        this.addTimeSeconds = addTimeSeconds;
    }
}
