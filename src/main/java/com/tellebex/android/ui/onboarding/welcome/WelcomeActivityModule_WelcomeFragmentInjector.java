/*
 * Subcomponent declaration that lets a WelcomeFragment be injected: the nested Factory creates an
 * AndroidInjector for one fragment instance, and bindAndroidInjectorFactory exposes that factory
 * as a generic AndroidInjector.Factory.
 */
package com.tellebex.android.ui.onboarding.welcome;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.android.AndroidInjector;

public abstract class WelcomeActivityModule_WelcomeFragmentInjector {
  /**
   * The private constructor keeps this holder of declarations from being instantiated.
   */
  private WelcomeActivityModule_WelcomeFragmentInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WelcomeFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface WelcomeFragmentSubcomponent extends AndroidInjector<WelcomeFragment> {
    @Override
    void inject(WelcomeFragment instance);

    interface Factory extends AndroidInjector.Factory<WelcomeFragment> {
      @Override
      AndroidInjector<WelcomeFragment> create(WelcomeFragment instance);
    }
  }
}
