/*
 * Serializable wrapper around a list of Device records, with a filter that keeps only ovens.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceList implements Serializable {
    public List<Device> devices = new ArrayList<>();

    public DeviceList() {
    }

    public DeviceList(List<Device> list) {
        // Keeps the given list reference as is.
        this.devices = list;
    }

    /**
     * Builds a new DeviceList of devices whose applianceType equals "oven" ignoring case, so
     * "Oven" and "OVEN" match; null types are skipped, order is kept and this list is left
     * unchanged.
     */
    public DeviceList filterOvens() {
        List<Device> arrayList = new ArrayList<>();
        for (Device device : this.devices) {
            if (device.applianceType != null && device.applianceType.equalsIgnoreCase("oven")) {
                arrayList.add(device);
            }
        }
        return new DeviceList(arrayList);
    }
}
