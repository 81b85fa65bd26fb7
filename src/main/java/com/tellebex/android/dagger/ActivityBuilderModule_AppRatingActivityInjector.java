package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Injector holder for AppRatingActivity; the private constructor means it is never instantiated.
 */
public abstract class ActivityBuilderModule_AppRatingActivityInjector {
  private ActivityBuilderModule_AppRatingActivityInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AppRatingActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface AppRatingActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      /**
       * Each call builds a new subcomponent bound to the activity instance passed in.
       */
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
