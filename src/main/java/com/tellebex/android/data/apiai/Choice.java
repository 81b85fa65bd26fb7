/*
 * Plain holder for a choice's text and two flags; unlike Button, not Serializable.
 */
package com.tellebex.android.data.apiai;

public class Choice {
	public String text;
	public boolean applyAltStyles;
	public boolean autoSubmit;
}
