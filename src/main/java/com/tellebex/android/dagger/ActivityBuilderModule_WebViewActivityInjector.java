/*
 * Declares injection for WebViewActivity: WebViewActivitySubcomponent.Factory creates the
 * subcomponent from an activity instance, and the subcomponent's inject then fills that instance.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.ui.common.activities.WebViewActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityBuilderModule_WebViewActivityInjector {
  private ActivityBuilderModule_WebViewActivityInjector() {}

  /**
   * Abstract and never implemented in this class, which cannot be instantiated; the parameter type
   * fixes which Factory is exposed.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WebViewActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {
    @Override
    void inject(WebViewActivity instance);

    interface Factory extends AndroidInjector.Factory<WebViewActivity> {
      @Override
      AndroidInjector<WebViewActivity> create(WebViewActivity instance);
    }
  }
}
