/*
 * Holds a trial token exactly as given to the constructor.
 */
package com.tellebex.android.network.requestbody;

import com.tellebex.android.utils.LocaleUtil;

public class FreeTrialSubscriptionRequest {

    /**
     * This static helper builds no request. It only returns the string from
     * LocaleUtil.getFreeTrialToken.
     */
    public static String getFreeTrialRequest(){
        return LocaleUtil.getFreeTrialToken();
    }

    public static String INNIT_12_MONTH_PREMIUM_TRIAL = "INNIT_12_MONTH_PREMIUM_TRIAL";
    public static String INNIT_STANDARD_PREMIUM_TRIAL = "INNIT_STANDARD_PREMIUM_TRIAL";
    public static String ELUX_PREMIUM_TRIAL = "ELUX_PREMIUM_TRIAL";
    public static String DEV_FIVE_MINUTES_TRIAL = "DEV_FIVE_MINUTES_TRIAL";

    private String innit_trial_token;

    public FreeTrialSubscriptionRequest(String innit_trial_token){
        this.innit_trial_token = innit_trial_token;
    }
}
