// Stand-in for com.android.billingclient.api.BillingFlowParams of the Play Billing Library 1.x
// (not served by Maven Central): the product id and type of a purchase flow.
package com.android.billingclient.api;

public class BillingFlowParams {
    String sku;
    String skuType;

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        private Builder() {
        }

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
