/*
 * Package-private interface for items that expose a name that can be read and written.
 */
package com.tellebex.android.network.responsedata;

interface BaseItem
{
	String getName();
	void setName(String name);
}
