/*
 * Carries six values fixed at construction: type, name, platform, deviceToken, hardwareId and
 * enabled. No accessors exist, and enabled is a boxed Boolean, so it may be null.
 */
package com.tellebex.android.network.requestbody;

public class ApplicationData {
    private String type;
    private String name;
    private String platform;
    private String deviceToken;
    private String hardwareId;
    private Boolean enabled;

    public ApplicationData(String type, String name, String platform, String deviceToken, String hardwareId, Boolean enabled) {
        this.type = type;
        this.name = name;
        this.platform = platform;
        this.deviceToken = deviceToken;
        this.hardwareId = hardwareId;
        this.enabled = enabled;
    }

}
