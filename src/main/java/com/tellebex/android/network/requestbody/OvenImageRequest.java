/*
 * Request body that names one appliance by its UUID string.
 */
package com.tellebex.android.network.requestbody;

public class OvenImageRequest {
    private String applianceUuid;

    public OvenImageRequest(String applianceUuid) {
        this.applianceUuid = applianceUuid;
    }
}
