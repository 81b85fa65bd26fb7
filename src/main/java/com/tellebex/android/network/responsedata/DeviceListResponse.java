/*
 * Response envelope with a status code, an entry count and the device list in results.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;

public class DeviceListResponse implements Serializable {
    public int numEntries;
    public DeviceList results;
    public int status;
}
