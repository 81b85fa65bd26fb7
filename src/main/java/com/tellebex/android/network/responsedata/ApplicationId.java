/*
 * Pairs an id string with a type string, through public fields and read-only getters.
 */
package com.tellebex.android.network.responsedata;

public class ApplicationId {
	public String id;
	public String type;
	
	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}
}
