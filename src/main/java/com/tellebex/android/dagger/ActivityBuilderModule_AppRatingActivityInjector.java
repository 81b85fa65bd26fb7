/*
 * Declares how AppRatingActivity gets injected: AppRatingActivitySubcomponent is an
 * AndroidInjector for that activity, its nested Factory builds one from the activity instance, and
 * bindAndroidInjectorFactory exposes that Factory under the wildcard AndroidInjector.Factory type.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.ui.common.activities.AppRatingActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityBuilderModule_AppRatingActivityInjector {
  /**
   * Private, so this abstract holder can never be instantiated.
   */
  private ActivityBuilderModule_AppRatingActivityInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AppRatingActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface AppRatingActivitySubcomponent extends AndroidInjector<AppRatingActivity> {
    @Override
    void inject(AppRatingActivity instance);

    interface Factory extends AndroidInjector.Factory<AppRatingActivity> {
      @Override
      AndroidInjector<AppRatingActivity> create(AppRatingActivity instance);
    }
  }
}
