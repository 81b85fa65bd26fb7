package com.tellebex.android.ui.navigation.home;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

/**
 * Maps HomePageFragment to Fragment inside FragmentScope.
 */
public abstract class HomePageFragmentModule {

    @FragmentScope
    abstract Fragment fragment(HomePageFragment fragment);
}
