/*
 * Fills the injected fields of MealsListFragment from Dagger providers. The constructor or create
 * stores one provider per dependency; injectMembers then asks each provider for a value, first
 * setting the fields of the base fragment through BaseFragment_MembersInjector and then the
 * fragment's own innitApi, prefs and logger. The static inject methods write those package-visible
 * fields directly, so they can also be called on their own.
 */
package com.tellebex.android.ui.navigation.home.mealslists;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class MealsListFragment_MembersInjector
    implements MembersInjector<MealsListFragment> {

    private final Provider<Logger> loggerProvider;
    private final Provider<FragmentManager> childFragmentManagerProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
    private final Provider<InnitApi> innitApiProvider;
    private final Provider<InnitPreferences> prefsProvider;

    public MealsListFragment_MembersInjector(Provider<Logger> loggerProvider, Provider<FragmentManager> childFragmentManagerProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider, Provider<InnitApi> innitApiProvider, Provider<InnitPreferences> prefsProvider) {
        this.loggerProvider = loggerProvider;
        this.childFragmentManagerProvider = childFragmentManagerProvider;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        this.innitApiProvider = innitApiProvider;
        this.prefsProvider = prefsProvider;
    }

    public static MembersInjector<MealsListFragment> create(Provider<Logger> loggerProvider, Provider<FragmentManager> childFragmentManagerProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider, Provider<InnitApi> innitApiProvider, Provider<InnitPreferences> prefsProvider) {
        return new MealsListFragment_MembersInjector(loggerProvider, childFragmentManagerProvider, fragmentInjectorProvider, innitApiProvider, prefsProvider);
    }

    /**
     * Each call asks the providers again, so scoping is left to the providers. The logger provider
     * is read twice because the fragment declares its own logger field in addition to the base
     * fragment's.
     */
    @Override
    public void injectMembers(MealsListFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
        injectInnitApi(instance, innitApiProvider.get());
        injectPrefs(instance, prefsProvider.get());
        injectLogger(instance, loggerProvider.get());
    }

    public static void injectInnitApi(MealsListFragment instance, InnitApi innitApi) {
        instance.innitApi = innitApi;
    }

    /**
     * Sets the logger field that MealsListFragment itself declares, not the one filled through
     * BaseFragment_MembersInjector.
     */
    public static void injectLogger(MealsListFragment instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectPrefs(MealsListFragment instance, InnitPreferences prefs) {
        instance.prefs = prefs;
    }
}
