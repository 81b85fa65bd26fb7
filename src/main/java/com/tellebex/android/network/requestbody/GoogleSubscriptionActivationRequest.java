/*
 * Carries a purchase token and a subscription id, both fixed at construction with no accessors.
 */
package com.tellebex.android.network.requestbody;

public class GoogleSubscriptionActivationRequest {
    private String purchase_token;
    private String subscription_id;

    public GoogleSubscriptionActivationRequest(String purchase_token, String subscription_id) {
        this.purchase_token = purchase_token;
        this.subscription_id = subscription_id;
    }
}
