/*
 * Declares an abstract, fragment-scoped method that takes a VoiceSettingsFragment and yields it
 * typed as a platform Fragment.
 */
package com.tellebex.android.ui.navigation.profile;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

/**
 * Provides injection utils for the fragment.
 */
public abstract class VoiceSettingsFragmentModule {
  @FragmentScope
  abstract Fragment fragment(VoiceSettingsFragment voiceSettingsFragment);
}
