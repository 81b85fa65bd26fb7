package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Injector holder for ProductNumberActivity; the private constructor keeps it from being
 * instantiated.
 */
public abstract class ActivityBuilderModule_ProductNumberActivityInjector {
  private ActivityBuilderModule_ProductNumberActivityInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProductNumberActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface ProductNumberActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      /**
       * Creates a fresh subcomponent per activity instance, so ActivityScope objects are not
       * shared.
       */
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
