/*
 * Declares injection for StepsAndTimers, an activity type without an Activity suffix:
 * StepsAndTimersSubcomponent.Factory creates an injector from the instance, and inject fills it.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.ui.cooking.timer.StepsAndTimers;

import dagger.android.AndroidInjector;

/**
 * Named after stepsAndTimersActivityInjector in ActivityBuilderModule, not after the
 * StepsAndTimers type.
 */
public abstract class ActivityBuilderModule_StepsAndTimersActivityInjector {
  private ActivityBuilderModule_StepsAndTimersActivityInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StepsAndTimersSubcomponent.Factory builder);

  @ActivityScope
  public interface StepsAndTimersSubcomponent extends AndroidInjector<StepsAndTimers> {
    @Override
    void inject(StepsAndTimers instance);

    interface Factory extends AndroidInjector.Factory<StepsAndTimers> {
      @Override
      AndroidInjector<StepsAndTimers> create(StepsAndTimers instance);
    }
  }
}
