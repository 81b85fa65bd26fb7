/*
 * Dagger module for the onboarding activity. It exposes the activity as a plain Activity at
 * activity scope and declares fragment-scoped injectors for the preference, profile settings,
 * additional settings and login fragments.
 */
package com.tellebex.android.ui.onboarding.preferences;

import android.app.Activity;

import com.tellebex.android.dagger.scope.ActivityScope;
import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.profile.AdditionalSettingsFragment;
import com.tellebex.android.ui.navigation.profile.ProfileSettingsFragment;
import com.tellebex.android.ui.onboarding.login.LoginFragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class OnboardingActivityModule {
  /**
   * Code that asks for an Activity while this activity's graph is active receives the
   * OnboardingActivity instance.
   */
  @ActivityScope
  @Binds
  abstract Activity activity(OnboardingActivity onboardingActivity);

  @FragmentScope
  @ContributesAndroidInjector
  abstract OnboardingPreferenceFragment OnboardingPreferenceFragmentInjector();

  @FragmentScope
  @ContributesAndroidInjector
  abstract ProfileSettingsFragment ProfileSettingsFragmentInjector();

  @FragmentScope
  @ContributesAndroidInjector
  abstract AdditionalSettingsFragment AdditionalSettingsFragmentInjector();

  @FragmentScope
  @ContributesAndroidInjector
  abstract LoginFragment loginFragmentInjector();
}
