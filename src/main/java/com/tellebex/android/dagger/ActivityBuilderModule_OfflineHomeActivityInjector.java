package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Injector holder for OfflineHomeActivity; the private constructor prevents instantiation.
 */
public abstract class ActivityBuilderModule_OfflineHomeActivityInjector {
  private ActivityBuilderModule_OfflineHomeActivityInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OfflineHomeActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface OfflineHomeActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      /**
       * Each call builds a new subcomponent bound to the given activity instance.
       */
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
