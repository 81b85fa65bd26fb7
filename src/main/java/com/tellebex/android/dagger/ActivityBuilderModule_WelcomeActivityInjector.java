/*
 * Declares injection for WelcomeActivity: the Factory takes the activity instance and returns a
 * WelcomeActivitySubcomponent, whose inject call populates it.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.ui.onboarding.welcome.WelcomeActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityBuilderModule_WelcomeActivityInjector {
  private ActivityBuilderModule_WelcomeActivityInjector() {}

  /**
   * Receives WelcomeActivitySubcomponent.Factory and declares a wildcard AndroidInjector.Factory
   * return type for it.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WelcomeActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity> {
    @Override
    void inject(WelcomeActivity instance);

    interface Factory extends AndroidInjector.Factory<WelcomeActivity> {
      @Override
      AndroidInjector<WelcomeActivity> create(WelcomeActivity instance);
    }
  }
}
