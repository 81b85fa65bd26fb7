/*
 * Result of posting events: a success flag and an array of ids. getIds returns the stored array
 * itself, not a copy.
 */
package com.tellebex.android.network.responsedata;

public class EventsResponse {
    private int[] ids;
    private boolean success;

    public int[] getIds() {
        return this.ids;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setIds(int[] iArr) {
        this.ids = iArr;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
