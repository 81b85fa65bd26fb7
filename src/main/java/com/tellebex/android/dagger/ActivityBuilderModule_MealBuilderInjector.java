package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Injector holder for MealBuilderActivity; named after mealBuilderInjector and never instantiated.
 */
public abstract class ActivityBuilderModule_MealBuilderInjector {
  private ActivityBuilderModule_MealBuilderInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MealBuilderActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface MealBuilderActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      /**
       * Builds one subcomponent per activity instance, so scoped objects are not reused across
       * instances.
       */
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
