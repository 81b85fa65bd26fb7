/*
 * A Dagger module that provides the child fragment manager of the fragment bound under the
 * FRAGMENT name. The result is cached per fragment scope.
 */
package com.tellebex.android.ui.common.fragments;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.dagger.scope.FragmentScope;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class BaseFragmentModule {
    /**
     * These strings are qualifier keys, so the component that binds the fragment must use the same
     * names.
     */
    public static final String FRAGMENT = "BaseFragmentModule.fragment";

    public static final String CHILD_FRAGMENT_MANAGER =
            "BaseFragmentModule.childFragmentManager";

    @Provides
    @Named(CHILD_FRAGMENT_MANAGER)
    @FragmentScope
    static FragmentManager childFragmentManager(@Named(FRAGMENT) Fragment fragment) {
        return fragment.getChildFragmentManager();
    }

}
