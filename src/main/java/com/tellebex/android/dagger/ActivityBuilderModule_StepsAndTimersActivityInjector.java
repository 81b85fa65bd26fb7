package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Injector holder for StepsAndTimers; its subcomponent is StepsAndTimersSubcomponent, without
 * Activity.
 */
public abstract class ActivityBuilderModule_StepsAndTimersActivityInjector {
  private ActivityBuilderModule_StepsAndTimersActivityInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StepsAndTimersSubcomponent.Factory builder);

  @ActivityScope
  public interface StepsAndTimersSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      /**
       * Each call yields a separate subcomponent for the given activity instance.
       */
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
