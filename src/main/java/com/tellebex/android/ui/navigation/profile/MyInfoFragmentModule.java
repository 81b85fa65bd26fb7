package com.tellebex.android.ui.navigation.profile;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

public abstract class MyInfoFragmentModule {

    /**
     * Exposes MyInfoFragment as a plain Fragment within the fragment scope.
     */
    @FragmentScope
    abstract Fragment fragment(MyInfoFragment myInfoFragment);
}
