/*
 * Read-only response carrying one string, the model.
 */
package com.tellebex.android.network.responsedata;

public class RatingPlateResponse {
    private String model;

    public String getModel() {
        return model;
    }
}
