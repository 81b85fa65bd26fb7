package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Injector holder for ApplianceRegistrationActivity; only its declarations matter, since it is
 * never instantiated.
 */
public abstract class ActivityBuilderModule_ApplianceRegistrationActivityInjector {
  private ActivityBuilderModule_ApplianceRegistrationActivityInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ApplianceRegistrationActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface ApplianceRegistrationActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      /**
       * Each call yields a separate subcomponent for the given activity instance.
       */
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
