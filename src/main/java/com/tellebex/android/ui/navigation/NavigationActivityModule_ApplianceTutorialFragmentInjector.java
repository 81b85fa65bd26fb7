/*
 * Declares the fragment-scoped subcomponent that injects an ApplianceTutorialFragment, along with
 * its Factory interface. The abstract method exposes that Factory as a wildcard
 * AndroidInjector.Factory, and the private constructor keeps this holder from ever being
 * instantiated.
 */
package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.appliance.brand.ApplianceTutorialFragment;

import dagger.android.AndroidInjector;

public abstract class NavigationActivityModule_ApplianceTutorialFragmentInjector {
    private NavigationActivityModule_ApplianceTutorialFragmentInjector() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ApplianceTutorialFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface ApplianceTutorialFragmentSubcomponent extends AndroidInjector<ApplianceTutorialFragment> {
        interface Factory extends AndroidInjector.Factory<ApplianceTutorialFragment> {
        }
    }
}
