/*
 * Holds the fragment-scoped subcomponent and Factory for injecting a ChangeNameFragment, plus an
 * abstract method typing that Factory as AndroidInjector.Factory of any type. The private
 * constructor blocks instances of this holder.
 */
package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.profile.ChangeNameFragment;

import dagger.android.AndroidInjector;

public abstract class NavigationActivityModule_ChangeNameFragmentInjector {
    private NavigationActivityModule_ChangeNameFragmentInjector() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChangeNameFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface ChangeNameFragmentSubcomponent extends AndroidInjector<ChangeNameFragment> {
        interface Factory extends AndroidInjector.Factory<ChangeNameFragment> {
        }
    }
}
