/*
 * Declares injection for OfflineHomeActivity: bindAndroidInjectorFactory receives
 * OfflineHomeActivitySubcomponent.Factory, which creates an injector per activity instance, and
 * the subcomponent's inject fills that activity.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.ui.navigation.OfflineHomeActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityBuilderModule_OfflineHomeActivityInjector {
  private ActivityBuilderModule_OfflineHomeActivityInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OfflineHomeActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface OfflineHomeActivitySubcomponent extends AndroidInjector<OfflineHomeActivity> {
    @Override
    void inject(OfflineHomeActivity instance);

    interface Factory extends AndroidInjector.Factory<OfflineHomeActivity> {
      @Override
      AndroidInjector<OfflineHomeActivity> create(OfflineHomeActivity instance);
    }
  }
}
