package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Injector holder for WebSubscriptionActivity; the private constructor prevents instantiation.
 */
public abstract class ActivityBuilderModule_WebSubscriptionActivityInjector {
  private ActivityBuilderModule_WebSubscriptionActivityInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WebSubscriptionActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface WebSubscriptionActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      /**
       * Every activity instance passed in gets its own subcomponent.
       */
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
