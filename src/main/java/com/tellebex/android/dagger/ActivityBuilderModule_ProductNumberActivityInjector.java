/*
 * Declares injection for ProductNumberActivity: ProductNumberActivitySubcomponent extends
 * AndroidInjector for that activity, its Factory creates one from an activity instance, and
 * bindAndroidInjectorFactory accepts that Factory as a wildcard AndroidInjector.Factory.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.ui.navigation.appliance.brand.registration.ProductNumberActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityBuilderModule_ProductNumberActivityInjector {
  private ActivityBuilderModule_ProductNumberActivityInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProductNumberActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface ProductNumberActivitySubcomponent extends AndroidInjector<ProductNumberActivity> {
    /**
     * Overrides AndroidInjector.inject with the concrete activity type; it populates the instance
     * passed in.
     */
    @Override
    void inject(ProductNumberActivity instance);

    interface Factory extends AndroidInjector.Factory<ProductNumberActivity> {
      @Override
      AndroidInjector<ProductNumberActivity> create(ProductNumberActivity instance);
    }
  }
}
