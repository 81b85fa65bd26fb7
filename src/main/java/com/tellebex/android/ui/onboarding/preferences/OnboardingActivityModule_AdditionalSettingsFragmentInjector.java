/*
 * Registers, in Dagger's map of injector factories keyed by class, a factory that builds a
 * fragment-scoped subcomponent for AdditionalSettingsFragment. AndroidInjection looks up the
 * fragment's class there to find how to inject it.
 */
package com.tellebex.android.ui.onboarding.preferences;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.profile.AdditionalSettingsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = OnboardingActivityModule_AdditionalSettingsFragmentInjector.AdditionalSettingsFragmentSubcomponent.class)
public abstract class OnboardingActivityModule_AdditionalSettingsFragmentInjector {
  /**
   * A private constructor keeps this binding-only module from being instantiated.
   */
  private OnboardingActivityModule_AdditionalSettingsFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(AdditionalSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AdditionalSettingsFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScope
  public interface AdditionalSettingsFragmentSubcomponent extends AndroidInjector<AdditionalSettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AdditionalSettingsFragment> {}
  }
}
