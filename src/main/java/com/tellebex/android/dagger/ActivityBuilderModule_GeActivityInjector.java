/*
 * Declares injection for ApplianceConnectActivity, under a class named after the
 * geActivityInjector method in ActivityBuilderModule rather than after the activity: the Factory
 * builds an ApplianceConnectActivitySubcomponent from the activity, and its inject populates it.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.ui.navigation.appliance.brand.ApplianceConnectActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityBuilderModule_GeActivityInjector {
  private ActivityBuilderModule_GeActivityInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ApplianceConnectActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface ApplianceConnectActivitySubcomponent extends AndroidInjector<ApplianceConnectActivity> {
    @Override
    void inject(ApplianceConnectActivity instance);

    interface Factory extends AndroidInjector.Factory<ApplianceConnectActivity> {
      @Override
      AndroidInjector<ApplianceConnectActivity> create(ApplianceConnectActivity instance);
    }
  }
}
