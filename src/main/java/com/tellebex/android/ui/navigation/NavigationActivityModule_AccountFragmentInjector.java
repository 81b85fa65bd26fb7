/*
 * Defines the fragment-scoped subcomponent that injects an AccountFragment, together with its
 * Factory, plus an abstract method that types that Factory as a wildcard AndroidInjector.Factory.
 * The private constructor prevents instances.
 */
package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.profile.AccountFragment;

import dagger.android.AndroidInjector;

public abstract class NavigationActivityModule_AccountFragmentInjector {
    private NavigationActivityModule_AccountFragmentInjector() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AccountFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface AccountFragmentSubcomponent extends AndroidInjector<AccountFragment> {
        interface Factory extends AndroidInjector.Factory<AccountFragment> {
        }
    }
}
