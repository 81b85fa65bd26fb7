/*
 * Describes one required input: its type, prompt, uom, lower and upper constraints and default
 * value, all as public fields.
 */
package com.tellebex.android.network.responsedata;

public class RequiredInput {
    public String inputType;
    public String prompt;
    public String uom;
    public double lowerConstraint;
    public double upperConstraint;
    public double defaultInput;
}
