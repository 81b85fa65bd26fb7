/*
 * Pairs an id string with a type string; the fields are public and also readable through getters.
 */
package com.tellebex.android.network.responsedata;

public class ApplianceId {
	public String id;
	public String type;
	
	public String getId() {
		return id;
	}
	
	public String getType() {
		return type;
	}
}
