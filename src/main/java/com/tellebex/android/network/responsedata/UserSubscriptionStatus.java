/*
 * Subscription details of a user held as strings, with constants naming status values such as
 * FREE, PREMIUM, TRIAL and their elapsed forms. The fields can only be read through getters in
 * this class, and getStatus replaces a missing status with FREE.
 */
package com.tellebex.android.network.responsedata;

public class UserSubscriptionStatus {

    public static final String TYPE_FREE = "FREE";
    public static final String TYPE_PREMIUM = "PREMIUM";
    public static final String TYPE_TRIAL = "TRIAL";
    public static final String TYPE_DEACTIVATED = "DEACTIVATED";
    public static final String TYPE_PREMIUM_ELAPSED = "PREMIUM_ELAPSED";
    public static final String TYPE_TRIAL_ELAPSED = "TRIAL_ELAPSED";

    /**
     * Package-private with no setters here, so only code in the same package or reflection can
     * assign them.
     */
    String subscription_status;
    String subscription_expiration_date;
    String subscription_billing_service_provider;
    String subscription_billing_validation_status;

    public String getBilingServiceProvider() {
        return subscription_billing_service_provider;
    }

    public String getBillingValidationStatus() {
        return subscription_billing_validation_status;
    }

    public String getExpirationDate() {
        return subscription_expiration_date;
    }

    /**
     * A null status is reported as TYPE_FREE, so callers never get null from this method; any
     * other value, including one outside the constants, is returned unchanged.
     */
    public String getStatus() {
        if (null == subscription_status)
            return TYPE_FREE;
        else
            return subscription_status;
    }
}
