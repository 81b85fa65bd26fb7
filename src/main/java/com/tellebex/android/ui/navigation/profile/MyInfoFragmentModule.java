/*
 * Dagger module binding MyInfoFragment as the Fragment in fragment scope.
 */
package com.tellebex.android.ui.navigation.profile;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MyInfoFragmentModule {

    @Binds
    @FragmentScope
    abstract Fragment fragment(MyInfoFragment myInfoFragment);
}
