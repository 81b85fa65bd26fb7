package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Injector holder for NewCooking; its subcomponent is named NewCookingSubcomponent, without
 * Activity.
 */
public abstract class ActivityBuilderModule_NewCookingActivityInjector {
  private ActivityBuilderModule_NewCookingActivityInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NewCookingSubcomponent.Factory builder);

  @ActivityScope
  public interface NewCookingSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      /**
       * Creates a fresh subcomponent for each activity instance passed in.
       */
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
