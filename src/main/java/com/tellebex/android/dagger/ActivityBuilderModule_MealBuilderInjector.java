/*
 * Declares injection for MealBuilderActivity: MealBuilderActivitySubcomponent.Factory takes the
 * running activity and yields an injector, and that injector's inject call supplies the activity's
 * dependencies.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.ui.mealbuilder.MealBuilderActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityBuilderModule_MealBuilderInjector {
  private ActivityBuilderModule_MealBuilderInjector() {}

  /**
   * The Factory parameter is named builder; the return type widens the activity type to a
   * wildcard.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MealBuilderActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface MealBuilderActivitySubcomponent extends AndroidInjector<MealBuilderActivity> {
    @Override
    void inject(MealBuilderActivity instance);

    interface Factory extends AndroidInjector.Factory<MealBuilderActivity> {
      @Override
      AndroidInjector<MealBuilderActivity> create(MealBuilderActivity instance);
    }
  }
}
