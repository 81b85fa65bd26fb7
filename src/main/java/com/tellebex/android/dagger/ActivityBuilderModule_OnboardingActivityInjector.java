/*
 * Declares injection for OnboardingActivity: OnboardingActivitySubcomponent.Factory takes an
 * activity instance and returns the subcomponent, whose inject then fills that instance's
 * dependencies.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.ui.onboarding.preferences.OnboardingActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityBuilderModule_OnboardingActivityInjector {
  /**
   * A private constructor on an abstract class means no instance or outside subclass can exist;
   * the class only holds declarations.
   */
  private ActivityBuilderModule_OnboardingActivityInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OnboardingActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface OnboardingActivitySubcomponent extends AndroidInjector<OnboardingActivity> {
    @Override
    void inject(OnboardingActivity instance);

    interface Factory extends AndroidInjector.Factory<OnboardingActivity> {
      @Override
      AndroidInjector<OnboardingActivity> create(OnboardingActivity instance);
    }
  }
}
