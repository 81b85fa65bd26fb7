/*
 * Holds the fragment-scoped subcomponent and Factory that inject a BrandDetailFragment, even
 * though the class name says ApplianceBrandDetail. The abstract method widens that Factory to a
 * wildcard AndroidInjector.Factory, and the constructor is private.
 */
package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.appliance.brand.BrandDetailFragment;

import dagger.android.AndroidInjector;

public abstract class NavigationActivityModule_ApplianceBrandDetailFragmentInjector {
    private NavigationActivityModule_ApplianceBrandDetailFragmentInjector() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BrandDetailFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface BrandDetailFragmentSubcomponent extends AndroidInjector<BrandDetailFragment> {
        interface Factory extends AndroidInjector.Factory<BrandDetailFragment> {
        }
    }
}
