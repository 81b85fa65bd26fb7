/*
 * Declares injection for WebSubscriptionActivity: the nested Factory receives the activity and
 * returns a WebSubscriptionActivitySubcomponent, and calling inject on it supplies the activity's
 * dependencies.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.ui.premium.WebSubscriptionActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityBuilderModule_WebSubscriptionActivityInjector {
  private ActivityBuilderModule_WebSubscriptionActivityInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WebSubscriptionActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface WebSubscriptionActivitySubcomponent extends AndroidInjector<WebSubscriptionActivity> {
    @Override
    void inject(WebSubscriptionActivity instance);

    interface Factory extends AndroidInjector.Factory<WebSubscriptionActivity> {
      @Override
      AndroidInjector<WebSubscriptionActivity> create(WebSubscriptionActivity instance);
    }
  }
}
