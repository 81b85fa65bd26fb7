/*
 * Dagger module that binds ProfileSettingsFragment as the fragment-scoped android.app.Fragment for
 * its injector.
 */
package com.tellebex.android.ui.navigation.profile;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ProfileSettingsFragmentModule {
    @FragmentScope
    @Binds
    abstract Fragment fragment(ProfileSettingsFragment profileSettingsFragment);

}
