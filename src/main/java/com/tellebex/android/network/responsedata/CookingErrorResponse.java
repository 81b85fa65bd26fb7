/*
 * Error payload holding a status code, an error code string and a message.
 */
package com.tellebex.android.network.responsedata;

public class CookingErrorResponse {
    public int status;
    public String errorCode;
    public String message;
}
