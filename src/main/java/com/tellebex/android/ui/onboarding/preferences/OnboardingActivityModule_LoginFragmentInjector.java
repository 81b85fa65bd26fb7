/*
 * Lets LoginFragment be injected through Dagger's class-keyed map of injector factories, binding
 * its fragment-scoped subcomponent factory under LoginFragment.class.
 */
package com.tellebex.android.ui.onboarding.preferences;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.onboarding.login.LoginFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = OnboardingActivityModule_LoginFragmentInjector.LoginFragmentSubcomponent.class)
public abstract class OnboardingActivityModule_LoginFragmentInjector {
  /**
   * A private constructor keeps this module from being instantiated; it only carries bindings.
   */
  private OnboardingActivityModule_LoginFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(LoginFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScope
  public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginFragment> {}
  }
}
