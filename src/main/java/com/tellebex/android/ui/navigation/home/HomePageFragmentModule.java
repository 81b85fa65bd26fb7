/*
 * Dagger module that binds HomePageFragment as the Fragment in fragment scope.
 */
package com.tellebex.android.ui.navigation.home;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HomePageFragmentModule {

    @Binds
    @FragmentScope
    abstract Fragment fragment(HomePageFragment fragment);
}
