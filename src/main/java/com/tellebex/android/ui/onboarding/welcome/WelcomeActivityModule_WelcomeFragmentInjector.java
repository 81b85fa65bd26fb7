package com.tellebex.android.ui.onboarding.welcome;

import com.tellebex.android.dagger.scope.FragmentScope;

import f.b.b_2;

/**
 * Non-instantiable holder for the WelcomeFragment injector binding.
 */
public abstract class WelcomeActivityModule_WelcomeFragmentInjector {
  private WelcomeActivityModule_WelcomeFragmentInjector() {}

  /**
   * Binds the subcomponent factory below.
   */
  abstract b_2.a_2<?> bindAndroidInjectorFactory(WelcomeFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface WelcomeFragmentSubcomponent extends b_2 {
    @Override
    void inject(Object instance);

    interface Factory extends b_2.a_2 {
      @Override
      b_2 create(Object instance);
    }
  }
}
