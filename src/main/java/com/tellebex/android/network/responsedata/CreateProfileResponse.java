/*
 * Holds a status, a list of ProfileId results and an entry count: the shape of BaseResponse,
 * declared as a class of its own.
 */
package com.tellebex.android.network.responsedata;

import java.util.List;

public class CreateProfileResponse
{
	public int status;
	public List<ProfileId> results;
	public int numEntries;

    public CreateProfileResponse() {
    }
}
