/*
 * Holds the fragment-scoped subcomponent that injects a MyAppliancesFragment, with its Factory,
 * and an abstract method presenting that Factory as a wildcard AndroidInjector.Factory. The
 * private constructor keeps this holder from being instantiated.
 */
package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.appliance.MyAppliancesFragment;

import dagger.android.AndroidInjector;

public abstract class NavigationActivityModule_MyAppliancesFragmentInjector {
    private NavigationActivityModule_MyAppliancesFragmentInjector() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyAppliancesFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface MyAppliancesFragmentSubcomponent extends AndroidInjector<MyAppliancesFragment> {
        interface Factory extends AndroidInjector.Factory<MyAppliancesFragment> {
        }
    }
}
