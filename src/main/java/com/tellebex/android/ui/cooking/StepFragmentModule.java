package com.tellebex.android.ui.cooking;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

public abstract
class StepFragmentModule {

    /**
     * Declares the StepFragment as the Fragment within FragmentScope.
     */
    @FragmentScope
    abstract Fragment fragment(StepFragment stepFragment);

}
