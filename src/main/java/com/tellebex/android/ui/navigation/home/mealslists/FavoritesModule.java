package com.tellebex.android.ui.navigation.home.mealslists;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

public abstract class FavoritesModule
{
    /**
     * Exposes FavoritesFragment as a Fragment within the fragment scope.
     */
    @FragmentScope
    abstract Fragment fragment(FavoritesFragment favoritesFragment);
}
