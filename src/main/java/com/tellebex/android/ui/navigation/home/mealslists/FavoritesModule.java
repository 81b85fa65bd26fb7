/*
 * Binds FavoritesFragment as the Fragment in fragment scope, so a request for Fragment there
 * receives this fragment.
 */
package com.tellebex.android.ui.navigation.home.mealslists;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FavoritesModule
{
    @Binds
    @FragmentScope
    abstract Fragment fragment(FavoritesFragment favoritesFragment);
}
