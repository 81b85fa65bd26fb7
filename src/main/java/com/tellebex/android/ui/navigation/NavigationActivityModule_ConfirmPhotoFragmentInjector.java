/*
 * Declares the fragment-scoped subcomponent and Factory that inject a ConfirmPhotoFragment, and an
 * abstract method presenting that Factory as a wildcard AndroidInjector.Factory. A private
 * constructor keeps the holder class from being instantiated.
 */
package com.tellebex.android.ui.navigation;

import com.tellebex.android.dagger.scope.FragmentScope;
import com.tellebex.android.ui.navigation.profile.ConfirmPhotoFragment;

import dagger.android.AndroidInjector;

public abstract class NavigationActivityModule_ConfirmPhotoFragmentInjector {
    private NavigationActivityModule_ConfirmPhotoFragmentInjector() {
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConfirmPhotoFragmentSubcomponent.Factory builder);

    @FragmentScope
    public interface ConfirmPhotoFragmentSubcomponent extends AndroidInjector<ConfirmPhotoFragment> {
        interface Factory extends AndroidInjector.Factory<ConfirmPhotoFragment> {
        }
    }
}
