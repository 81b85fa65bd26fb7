/*
 * Declares injection for TakeAppliancePictureActivity:
 * TakeAppliancePictureActivitySubcomponent.Factory builds an injector from the activity instance,
 * inject fills that instance, and bindAndroidInjectorFactory takes the Factory as a wildcard
 * AndroidInjector.Factory.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.ui.navigation.appliance.brand.registration.TakeAppliancePictureActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityBuilderModule_TakeAppliancePictureActivityInjector {
  private ActivityBuilderModule_TakeAppliancePictureActivityInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TakeAppliancePictureActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface TakeAppliancePictureActivitySubcomponent extends AndroidInjector<TakeAppliancePictureActivity> {
    @Override
    void inject(TakeAppliancePictureActivity instance);

    /**
     * Implicitly public and static as a member of an interface, so it is reachable as
     * TakeAppliancePictureActivitySubcomponent.Factory.
     */
    interface Factory extends AndroidInjector.Factory<TakeAppliancePictureActivity> {
      @Override
      AndroidInjector<TakeAppliancePictureActivity> create(TakeAppliancePictureActivity instance);
    }
  }
}
