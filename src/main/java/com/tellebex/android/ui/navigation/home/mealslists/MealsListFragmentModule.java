/*
 * Dagger module that binds MealsListFragment as the fragment-scoped android.app.Fragment.
 */
package com.tellebex.android.ui.navigation.home.mealslists;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MealsListFragmentModule {

    @Binds
    @FragmentScope
    abstract Fragment fragment(MealsListFragment mealsListFragment);
}
