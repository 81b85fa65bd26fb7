/*
 * Declares the injection path for ApplianceRegistrationActivity: a Factory receives the activity
 * instance and returns an ApplianceRegistrationActivitySubcomponent, whose inject call fills that
 * same activity.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.ui.navigation.appliance.brand.registration.ApplianceRegistrationActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityBuilderModule_ApplianceRegistrationActivityInjector {
  private ActivityBuilderModule_ApplianceRegistrationActivityInjector() {}

  /**
   * Takes the activity-specific Factory and declares it as AndroidInjector.Factory<?>, dropping
   * the activity type parameter from the return type.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ApplianceRegistrationActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface ApplianceRegistrationActivitySubcomponent extends AndroidInjector<ApplianceRegistrationActivity> {
    @Override
    void inject(ApplianceRegistrationActivity instance);

    interface Factory extends AndroidInjector.Factory<ApplianceRegistrationActivity> {
      @Override
      AndroidInjector<ApplianceRegistrationActivity> create(ApplianceRegistrationActivity instance);
    }
  }
}
