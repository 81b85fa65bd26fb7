/*
 * Gives OnboardingPreferenceFragment a Dagger injector. It binds the factory of a fragment-scoped
 * subcomponent into the injector map under the fragment's class, which is the key
 * AndroidInjection.inject uses.
 */
package com.tellebex.android.ui.onboarding.preferences;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = OnboardingActivityModule_OnboardingPreferenceFragmentInjector.OnboardingPreferenceFragmentSubcomponent.class)
public abstract class OnboardingActivityModule_OnboardingPreferenceFragmentInjector {
  /**
   * Never instantiated; the module only declares bindings.
   */
  private OnboardingActivityModule_OnboardingPreferenceFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(OnboardingPreferenceFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OnboardingPreferenceFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScope
  public interface OnboardingPreferenceFragmentSubcomponent extends AndroidInjector<OnboardingPreferenceFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnboardingPreferenceFragment> {}
  }
}
