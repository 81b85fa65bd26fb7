package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Holds ApplianceConnectActivity's injector; the class name comes from geActivityInjector, not
 * from the activity.
 */
public abstract class ActivityBuilderModule_GeActivityInjector {
  private ActivityBuilderModule_GeActivityInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ApplianceConnectActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface ApplianceConnectActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      /**
       * A new subcomponent is created for every activity instance passed in.
       */
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
