/*
 * Holds a list of OvenImageData results; getOvenImages returns that same list, which is null
 * unless assigned.
 */
package com.tellebex.android.network.responsedata;

import com.tellebex.android.data.OvenImageData;

import java.util.List;

public class OvenImageResponse {
    private List<OvenImageData> results;

    public List<OvenImageData> getOvenImages() {
        return results;
    }
}
