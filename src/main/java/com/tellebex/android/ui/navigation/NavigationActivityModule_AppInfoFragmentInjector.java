/*
 * Holds the fragment-scoped subcomponent and Factory for injecting an AppInfoFragment, and an
 * abstract method that widens the Factory to AndroidInjector.Factory of any type. This holder
 * cannot be instantiated.
 */
package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.profile.AppInfoFragment;

import dagger.android.AndroidInjector;

public abstract class NavigationActivityModule_AppInfoFragmentInjector {
    private NavigationActivityModule_AppInfoFragmentInjector() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AppInfoFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface AppInfoFragmentSubcomponent extends AndroidInjector<AppInfoFragment> {
        interface Factory extends AndroidInjector.Factory<AppInfoFragment> {
        }
    }
}
