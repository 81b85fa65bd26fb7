/*
 * Serializable pair of button text and the Action it carries.
 */
package com.tellebex.android.data.apiai;

import java.io.Serializable;

public class Button implements Serializable {
    public String text;
    public Action action;
}
