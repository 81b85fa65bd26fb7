/*
 * Generic holder of a status code, a list of results of type T and an entry count.
 */
package com.tellebex.android.network.responsedata;

import java.util.List;

public class BaseResponse<T>
{
	public int status;
	public List<T> results;
	public int numEntries;
}
