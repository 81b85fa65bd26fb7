/*
 * Binds AccountFragment as the Fragment in fragment scope, so code in that scope asking for a
 * Fragment receives it.
 */
package com.tellebex.android.ui.navigation.profile;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AccountFragmentModule {
    @Binds
    @FragmentScope
    abstract Fragment fragment(AccountFragment accountFragment);
}
