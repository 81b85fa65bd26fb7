/*
 * Declares injection for ResetPassEmailActivity: a ResetPassEmailActivitySubcomponent.Factory is
 * given the activity and returns its subcomponent, and inject on that subcomponent fills the
 * activity's dependencies.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.ui.onboarding.login.ResetPassEmailActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityBuilderModule_ResetPassEmailActivityInjector {
  private ActivityBuilderModule_ResetPassEmailActivityInjector() {}

  /**
   * Typed against the nested Factory but declared to return AndroidInjector.Factory<?>, so the
   * activity type is not visible through the return value.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ResetPassEmailActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface ResetPassEmailActivitySubcomponent extends AndroidInjector<ResetPassEmailActivity> {
    @Override
    void inject(ResetPassEmailActivity instance);

    interface Factory extends AndroidInjector.Factory<ResetPassEmailActivity> {
      @Override
      AndroidInjector<ResetPassEmailActivity> create(ResetPassEmailActivity instance);
    }
  }
}
