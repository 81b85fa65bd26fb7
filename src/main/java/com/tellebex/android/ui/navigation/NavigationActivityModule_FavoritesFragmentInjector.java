/*
 * Holds the fragment-scoped subcomponent that injects a FavoritesFragment and its Factory, plus an
 * abstract method widening that Factory to AndroidInjector.Factory of any type. The private
 * constructor prevents instances.
 */
package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.home.mealslists.FavoritesFragment;

import dagger.android.AndroidInjector;

public abstract class NavigationActivityModule_FavoritesFragmentInjector {
    private NavigationActivityModule_FavoritesFragmentInjector() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FavoritesFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface FavoritesFragmentSubcomponent extends AndroidInjector<FavoritesFragment> {
        interface Factory extends AndroidInjector.Factory<FavoritesFragment> {
        }
    }
}
