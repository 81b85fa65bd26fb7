/*
 * Serializable result with a public success flag and id.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;

public class SetPlanResponse implements Serializable {
    public boolean success;
    public int id;
}
