package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Injector holder for OnboardingActivity; it only carries declarations and is never instantiated.
 */
public abstract class ActivityBuilderModule_OnboardingActivityInjector {
  private ActivityBuilderModule_OnboardingActivityInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OnboardingActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface OnboardingActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      /**
       * A separate subcomponent is made for every activity instance passed in.
       */
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
