// Stand-in for com.android.billingclient.api.PurchasesUpdatedListener of the Play Billing Library
// 1.x (not served by Maven Central): gets the result of a purchase flow.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
