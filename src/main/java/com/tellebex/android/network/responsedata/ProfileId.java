/*
 * Holds a single public profile id string; the empty constructor leaves it null.
 */
package com.tellebex.android.network.responsedata;

public class ProfileId {
    public String profileID;

    public ProfileId() {
    }
}
