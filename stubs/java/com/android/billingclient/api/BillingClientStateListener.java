// Stand-in for com.android.billingclient.api.BillingClientStateListener of the Play Billing
// Library 1.x (not served by Maven Central): told when the billing setup ends or the service drops.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
