/*
 * Dagger member injector for InnitApplication: it holds a provider and, on each injectMembers
 * call, asks it for a DispatchingAndroidInjector and writes the result into the application's
 * activityInjector field.
 */
package com.tellebex.android;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class InnitApplication_MembersInjector implements MembersInjector<InnitApplication> {
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  public InnitApplication_MembersInjector(Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
  }

  public static MembersInjector<InnitApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider) {
    return new InnitApplication_MembersInjector(activityInjectorProvider);
  }

  @Override
  public void injectMembers(InnitApplication instance) {
    // Calls get() on every injection instead of caching the value.
    injectActivityInjector(instance, activityInjectorProvider.get());
  }

  public static void injectActivityInjector(InnitApplication instance,
      DispatchingAndroidInjector<Activity> activityInjector) {
    // Writes the field directly; this compiles because activityInjector is package-private and
    // this class is in the same package.
    instance.activityInjector = activityInjector;
  }
}
