/*
 * Response envelope with a status code, an entry count and the profile records in results.
 */
package com.tellebex.android.network.responsedata;

import com.tellebex.android.data.ProfileInfo;

import java.util.List;

public class GetProfileResponse {
    public int numEntries;
    public List<ProfileInfo> results;
    public int status;
}
