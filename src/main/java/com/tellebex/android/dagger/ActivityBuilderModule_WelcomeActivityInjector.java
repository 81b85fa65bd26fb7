package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Injector holder for WelcomeActivity; it carries only declarations and is never instantiated.
 */
public abstract class ActivityBuilderModule_WelcomeActivityInjector {
  private ActivityBuilderModule_WelcomeActivityInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WelcomeActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface WelcomeActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      /**
       * Each call builds a fresh subcomponent bound to that activity instance.
       */
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
