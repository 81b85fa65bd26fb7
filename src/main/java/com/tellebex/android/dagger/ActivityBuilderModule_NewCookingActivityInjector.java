/*
 * Declares injection for the NewCooking activity type: NewCookingSubcomponent.Factory turns a
 * NewCooking instance into an injector, and inject on that injector fills the instance's
 * dependencies.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.ui.cooking.NewCooking;

import dagger.android.AndroidInjector;

public abstract class ActivityBuilderModule_NewCookingActivityInjector {
  private ActivityBuilderModule_NewCookingActivityInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NewCookingSubcomponent.Factory builder);

  /**
   * Named after NewCooking itself, which has no Activity suffix.
   */
  @ActivityScope
  public interface NewCookingSubcomponent extends AndroidInjector<NewCooking> {
    @Override
    void inject(NewCooking instance);

    interface Factory extends AndroidInjector.Factory<NewCooking> {
      @Override
      AndroidInjector<NewCooking> create(NewCooking instance);
    }
  }
}
