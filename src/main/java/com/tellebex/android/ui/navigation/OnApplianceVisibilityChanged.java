/*
 * A single no-argument callback that is run when a visibility change happens.
 */
package com.tellebex.android.ui.navigation;

public interface OnApplianceVisibilityChanged {
  void onVisibilityChange();
}
