/*
 * Pairs AdditionalSettingsFragment with a fragment-scoped subcomponent and its Factory. The
 * abstract method presents that Factory under the wildcard AndroidInjector.Factory type, and the
 * private constructor stops anyone creating an instance of this holder.
 */
package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.profile.AdditionalSettingsFragment;

import dagger.android.AndroidInjector;

public abstract class NavigationActivityModule_AdditionalSettingsInjector {
    private NavigationActivityModule_AdditionalSettingsInjector() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AdditionalSettingsFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface AdditionalSettingsFragmentSubcomponent extends AndroidInjector<AdditionalSettingsFragment> {
        interface Factory extends AndroidInjector.Factory<AdditionalSettingsFragment> {
        }
    }
}
