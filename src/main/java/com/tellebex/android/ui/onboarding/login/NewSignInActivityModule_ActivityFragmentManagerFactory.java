/*
 * Supplies a FragmentManager by asking the activity provider for the current Activity and passing
 * it to NewSignInActivityModule.activityFragmentManager.
 */
package com.tellebex.android.ui.onboarding.login;

import android.app.Activity;
import android.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewSignInActivityModule_ActivityFragmentManagerFactory implements Factory<FragmentManager> {
  private final Provider<Activity> activityProvider;

  public NewSignInActivityModule_ActivityFragmentManagerFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentManager get() {
    return activityFragmentManager(activityProvider.get());
  }

  public static FragmentManager activityFragmentManager(Activity activity) {
    // A null FragmentManager from the module fails here with a NullPointerException carrying this
    // message, rather than reaching an injected field.
    return Preconditions.checkNotNull(NewSignInActivityModule.activityFragmentManager(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static NewSignInActivityModule_ActivityFragmentManagerFactory create(
      Provider<Activity> activityProvider) {
    return new NewSignInActivityModule_ActivityFragmentManagerFactory(activityProvider);
  }
}
