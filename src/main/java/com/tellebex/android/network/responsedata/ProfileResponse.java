/*
 * Public-field holder for a list of ProfileInfo results, a status code and an entry count.
 */
package com.tellebex.android.network.responsedata;

import com.tellebex.android.data.ProfileInfo;

import java.util.List;

public class ProfileResponse {

    public List<ProfileInfo> results;
    public int status;
    public int numEntries;

    public ProfileResponse() {
    }

}
