/*
 * Plain holder for an account's ID, email and two date strings, all as public fields.
 */
package com.tellebex.android.network.responsedata;

public class AccountItem{
	public String accountID;
	public String email;
	public String cDate;
	public String uDate;
}
