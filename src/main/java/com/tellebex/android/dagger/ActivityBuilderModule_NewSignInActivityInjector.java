/*
 * Declares injection for NewSignInActivity through NewSignInActivitySubcomponent: its Factory is
 * called with the activity, returns an AndroidInjector for it, and inject then populates the same
 * instance.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.ui.onboarding.login.NewSignInActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityBuilderModule_NewSignInActivityInjector {
  private ActivityBuilderModule_NewSignInActivityInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NewSignInActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface NewSignInActivitySubcomponent extends AndroidInjector<NewSignInActivity> {
    @Override
    void inject(NewSignInActivity instance);

    /**
     * Implicitly public and static as an interface member; its single create method takes the
     * activity to inject.
     */
    interface Factory extends AndroidInjector.Factory<NewSignInActivity> {
      @Override
      AndroidInjector<NewSignInActivity> create(NewSignInActivity instance);
    }
  }
}
