/*
 * Dagger module that lets bindings asking for a framework Fragment receive the
 * OnboardingPreferenceFragment within fragment scope.
 */
package com.tellebex.android.ui.onboarding.preferences;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class OnboardingPreferenceFragmentModule {
  @FragmentScope
  @Binds abstract Fragment fragment(OnboardingPreferenceFragment fragment);
}
