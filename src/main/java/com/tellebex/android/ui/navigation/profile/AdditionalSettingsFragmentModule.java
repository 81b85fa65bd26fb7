/*
 * Dagger module that binds AdditionalSettingsFragment as the Fragment within FragmentScope, so
 * scoped code asking for a Fragment receives this instance.
 */
package com.tellebex.android.ui.navigation.profile;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AdditionalSettingsFragmentModule {

    @FragmentScope
    @Binds
    abstract Fragment fragment(AdditionalSettingsFragment additionalSettingsFragment);
}
