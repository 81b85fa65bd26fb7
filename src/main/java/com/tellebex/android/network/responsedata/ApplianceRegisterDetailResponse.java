/*
 * Read-only response with three strings for an appliance: model, marketing model and image.
 */
package com.tellebex.android.network.responsedata;

public class ApplianceRegisterDetailResponse {
    private String model;
    private String marketingModel;
    private String image;

    public String getImage() {
        return image;
    }

    public String getMarketingModel() {
        return marketingModel;
    }

    public String getModel() {
        return model;
    }
}
