/*
 * Dagger module binding ChangeNameFragment as the FragmentScope Fragment, so scoped code
 * requesting a Fragment receives it.
 */
package com.tellebex.android.ui.navigation.profile;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ChangeNameFragmentModule {

    @FragmentScope
    @Binds abstract Fragment fragment(ChangeNameFragment fragment);
}
