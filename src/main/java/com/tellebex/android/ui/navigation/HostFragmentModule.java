/*
 * Dagger module that binds HostFragment as the Fragment type within fragment scope, so Fragment
 * requests receive the host.
 */
package com.tellebex.android.ui.navigation;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HostFragmentModule {
    @Binds
    @FragmentScope
    abstract Fragment fragment(HostFragment fragment);
}
