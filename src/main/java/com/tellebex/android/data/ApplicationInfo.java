/*
 * Holds one push registration. The constructor sets each field once, and nothing changes it
 * afterwards.
 */
package com.tellebex.android.data;

/**
 * The push "application" registered for this device (see InnitApi.updateApplication). Stored in
 * InnitPreferences as the push device.
 */
public class ApplicationInfo {
    private String id;
    private String type;
    private String name;
    private String platform;
    private String deviceToken;
    private String hardwareId;
    private boolean enabled;

    /**
     * The arguments are positional and all but the last are strings, so swapped values still
     * compile. Keep the order id, type, name, platform, deviceToken, hardwareId, enabled.
     */
    public ApplicationInfo(String id, String type, String name, String platform, String deviceToken,
                           String hardwareId, boolean enabled) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.platform = platform;
        this.deviceToken = deviceToken;
        this.hardwareId = hardwareId;
        this.enabled = enabled;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
