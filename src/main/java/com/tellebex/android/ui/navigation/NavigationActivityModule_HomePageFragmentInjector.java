/*
 * Declares the fragment-scoped subcomponent and Factory used to inject a HomePageFragment, with an
 * abstract method exposing the Factory under the wildcard AndroidInjector.Factory type. The
 * private constructor prevents instances of this holder.
 */
package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.home.HomePageFragment;

import dagger.android.AndroidInjector;

public abstract class NavigationActivityModule_HomePageFragmentInjector {
    private NavigationActivityModule_HomePageFragmentInjector() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HomePageFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface HomePageFragmentSubcomponent extends AndroidInjector<HomePageFragment> {
        interface Factory extends AndroidInjector.Factory<HomePageFragment> {
        }
    }
}
