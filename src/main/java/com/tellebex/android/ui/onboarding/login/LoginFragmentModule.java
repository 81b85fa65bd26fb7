/*
 * Lets code in the login fragment's scope ask for a plain Fragment and receive the LoginFragment
 * instance.
 */
package com.tellebex.android.ui.onboarding.login;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LoginFragmentModule {

    @Binds
    @FragmentScope
    abstract Fragment fragment(LoginFragment fragment);
}
