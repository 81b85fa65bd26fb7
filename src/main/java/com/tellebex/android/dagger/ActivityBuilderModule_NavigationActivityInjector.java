/*
 * Declares how NavigationActivity is injected: the Factory creates a
 * NavigationActivitySubcomponent for one activity instance, inject fills that instance, and
 * bindAndroidInjectorFactory exposes the Factory as a wildcard AndroidInjector.Factory.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.ui.navigation.NavigationActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityBuilderModule_NavigationActivityInjector {
  private ActivityBuilderModule_NavigationActivityInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NavigationActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface NavigationActivitySubcomponent extends AndroidInjector<NavigationActivity> {
    /**
     * Same signature as AndroidInjector.inject, with the type argument written out as
     * NavigationActivity.
     */
    @Override
    void inject(NavigationActivity instance);

    interface Factory extends AndroidInjector.Factory<NavigationActivity> {
      @Override
      AndroidInjector<NavigationActivity> create(NavigationActivity instance);
    }
  }
}
