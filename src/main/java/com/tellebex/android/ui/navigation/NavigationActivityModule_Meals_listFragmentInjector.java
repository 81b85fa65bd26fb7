/*
 * Declares the fragment-scoped subcomponent and Factory for injecting a MealsListFragment, plus an
 * abstract method that widens that Factory to AndroidInjector.Factory of any type. The constructor
 * is private.
 */
package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.home.mealslists.MealsListFragment;

import dagger.android.AndroidInjector;

public abstract class NavigationActivityModule_Meals_listFragmentInjector {
    private NavigationActivityModule_Meals_listFragmentInjector() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MealsListFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface MealsListFragmentSubcomponent extends AndroidInjector<MealsListFragment> {
        interface Factory extends AndroidInjector.Factory<MealsListFragment> {
        }
    }
}
