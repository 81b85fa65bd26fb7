package com.tellebex.android.ui.navigation;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

/**
 * Maps HostFragment to Fragment, with one instance per fragment scope.
 */
public abstract class HostFragmentModule {
    @FragmentScope
    abstract Fragment fragment(HostFragment fragment);
}
