/*
 * Dagger module that binds MyPlanFragment as the Fragment type in the fragment scope.
 */
package com.tellebex.android.ui.navigation.plan;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MyPlanFragmentModule {

    @FragmentScope
    @Binds
    abstract Fragment fragment(MyPlanFragment myPlanFragment);
}
