/*
 * Serializable record of one registered appliance, read and written through public fields;
 * DeviceList.filterOvens selects on applianceType.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;

public class Device implements Serializable {
    public String applianceType;
    public String cookModes;
    public String deviceToken;
    public boolean enabled;
    public String hardwareId;
    public String id;
    /**
     * Boxed Booleans, so these can be null when absent, unlike the primitive enabled.
     */
    public Boolean isDefault;
    public Boolean isWifiEnabled;
    public String model;
    public String name;
    public String platform;
    public String type;
    public String vendor;
}
