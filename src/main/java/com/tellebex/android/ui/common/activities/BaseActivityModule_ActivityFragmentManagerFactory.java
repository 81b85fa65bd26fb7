/*
 * Provides a FragmentManager for injection: each get() call asks the activity provider for an
 * Activity and passes it to BaseActivityModule.activityFragmentManager. The static create builds
 * the factory, and the static activityFragmentManager runs the same lookup without an instance.
 */
package com.tellebex.android.ui.common.activities;

import android.app.Activity;
import android.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseActivityModule_ActivityFragmentManagerFactory implements Factory<FragmentManager> {
  private final Provider<Activity> activityProvider;

  public BaseActivityModule_ActivityFragmentManagerFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentManager get() {
    return activityFragmentManager(activityProvider.get());
  }

  public static BaseActivityModule_ActivityFragmentManagerFactory create(Provider<Activity> activityProvider) {
    return new BaseActivityModule_ActivityFragmentManagerFactory(activityProvider);
  }

  public static FragmentManager activityFragmentManager(Activity activity) {
    // A null result throws a NullPointerException carrying this message instead of being injected.
    return Preconditions.checkNotNull(BaseActivityModule.activityFragmentManager(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
