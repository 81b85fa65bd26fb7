package com.tellebex.android.ui.navigation.profile;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

/**
 * Exposes AccountFragment as a Fragment under FragmentScope.
 */
public abstract class AccountFragmentModule {
    @FragmentScope
    abstract Fragment fragment(AccountFragment accountFragment);
}
