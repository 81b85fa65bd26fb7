/*
 * Carries two public strings, exception and message, with no behaviour.
 */
package com.tellebex.android.service;

public class CookErrorEvent {
    public String exception;
    public String message;
}
