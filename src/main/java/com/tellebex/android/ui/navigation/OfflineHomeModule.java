/*
 * Maps the offline home activity to the plain Activity type under activity scope.
 */
package com.tellebex.android.ui.navigation;

import android.app.Activity;

import com.tellebex.android.dagger.scope.ActivityScope;

public abstract class OfflineHomeModule {

  @ActivityScope
  abstract Activity activity(OfflineHomeActivity activity);
}
