/*
 * Dagger module that binds a StepFragment as the Fragment in fragment scope.
 */
package com.tellebex.android.ui.cooking;

import android.app.Fragment;

import dagger.Binds;
import dagger.Module;

import com.tellebex.android.dagger.scope.FragmentScope;

@Module
public abstract
class StepFragmentModule {

    @Binds
    @FragmentScope
    abstract Fragment fragment(StepFragment stepFragment);

}
