/*
 * Stores as the selected appliance a device from the list that is marked default and is a
 * Wi-Fi-enabled oven, matching the type case-insensitively.
 */
package com.tellebex.android.utils;

import com.tellebex.android.network.responsedata.Device;

import java.util.List;

public class ConnectedDeviceUtil {

    public static void setSelectedApplianceFromDevicesResponse(List<Device> devices, InnitPreferences prefs) {
        boolean selectedDeviceSet = false;
        if (devices != null) {
            for (Device device : devices) {
                // The loop never breaks, so if several devices qualify the last one wins; a null
                // list or no match clears the selection.
                if (device.isDefault != null && device.isDefault) {
                    if (device.applianceType != null && device.applianceType.equalsIgnoreCase("oven") && device.isWifiEnabled) {
                        prefs.setSelectedDevice(device);
                        selectedDeviceSet = true;
                    }
                }
            }
        }

        if (!selectedDeviceSet) {
            prefs.setSelectedDevice(null);
        }

    }
}
