/*
 * One cook sequence: a numeric ID plus runtime and prompt strings.
 */
package com.tellebex.android.network.responsedata;

public class CookSequence {
    public int cookSequenceID;
    public String runtime;
    public String prompt;
}
