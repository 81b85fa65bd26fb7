/*
 * Callback that delivers a string key paired with a value of any type.
 */
package com.tellebex.android.ui.common.listeners;

public interface KeyObjectListener {
  void onMessage(String key, Object value);
}
