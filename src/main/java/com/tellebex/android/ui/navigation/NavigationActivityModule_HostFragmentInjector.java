/*
 * Holds the fragment-scoped subcomponent and Factory that inject a HostFragment from this same
 * package, and an abstract method typing that Factory as a wildcard AndroidInjector.Factory.
 */
package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.android.AndroidInjector;

public abstract class NavigationActivityModule_HostFragmentInjector {
    private NavigationActivityModule_HostFragmentInjector() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HostFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface HostFragmentSubcomponent extends AndroidInjector<HostFragment> {
        interface Factory extends AndroidInjector.Factory<HostFragment> {
        }
    }
}
