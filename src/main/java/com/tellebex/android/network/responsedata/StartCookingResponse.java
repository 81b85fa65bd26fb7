/*
 * Carries the started session. StartCookingSessionDetail is an inner (not static) class, so each
 * instance belongs to an enclosing response.
 */
package com.tellebex.android.network.responsedata;

public class StartCookingResponse {
    public StartCookingSessionDetail session;

    public class StartCookingSessionDetail {
        public int id;
    }
}
