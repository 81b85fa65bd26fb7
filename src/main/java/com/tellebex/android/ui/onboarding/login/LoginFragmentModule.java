package com.tellebex.android.ui.onboarding.login;

import android.app.Fragment;

import com.tellebex.android.dagger.scope.FragmentScope;

/**
 * Exposes the LoginFragment instance as a plain Fragment within FragmentScope.
 */
public abstract class LoginFragmentModule {

    @FragmentScope
    abstract Fragment fragment(LoginFragment fragment);
}
