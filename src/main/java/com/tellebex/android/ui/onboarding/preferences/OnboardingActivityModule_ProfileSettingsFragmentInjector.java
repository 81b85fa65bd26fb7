/*
 * Makes ProfileSettingsFragment injectable through Dagger's class-keyed injector map. It binds the
 * factory of a fragment-scoped subcomponent under ProfileSettingsFragment.class.
 */
package com.tellebex.android.ui.onboarding.preferences;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.profile.ProfileSettingsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = OnboardingActivityModule_ProfileSettingsFragmentInjector.ProfileSettingsFragmentSubcomponent.class)
public abstract class OnboardingActivityModule_ProfileSettingsFragmentInjector {
  /**
   * A private constructor keeps this declaration-only module from being created.
   */
  private OnboardingActivityModule_ProfileSettingsFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(ProfileSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileSettingsFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScope
  public interface ProfileSettingsFragmentSubcomponent extends AndroidInjector<ProfileSettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileSettingsFragment> {}
  }
}
