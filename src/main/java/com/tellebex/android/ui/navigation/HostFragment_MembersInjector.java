/*
 * Injects a HostFragment by filling only the fields it inherits from the base fragment. The
 * constructor and create just keep the three providers. Each injectMembers call asks all three for
 * a value and passes it to BaseFragment_MembersInjector, starting with the logger and then the
 * child fragment manager and the fragment injector.
 */
package com.tellebex.android.ui.navigation;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class HostFragment_MembersInjector implements MembersInjector<HostFragment> {
    private final Provider<Logger> loggerProvider;
    private final Provider<FragmentManager> childFragmentManagerProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

    public HostFragment_MembersInjector(
            Provider<Logger> loggerProvider,
            Provider<FragmentManager> childFragmentManagerProvider,
            Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
        this.loggerProvider = loggerProvider;
        this.childFragmentManagerProvider = childFragmentManagerProvider;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
    }

    /**
     * Does the same as the constructor but returns the result typed as a MembersInjector.
     */
    public static MembersInjector<HostFragment> create(
            Provider<Logger> loggerProvider,
            Provider<FragmentManager> childFragmentManagerProvider,
            Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new HostFragment_MembersInjector(
            loggerProvider, childFragmentManagerProvider, fragmentInjectorProvider);
    }

    /**
     * HostFragment declares no injected fields of its own, so only the base-class fields are
     * written here.
     */
    @Override
    public void injectMembers(HostFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    }
}
