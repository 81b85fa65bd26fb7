/*
 * Declares a single no-argument, no-result callback that callers implement to be notified.
 */
package com.tellebex.android.utils;

public interface CallBack {
    void callback();
}
