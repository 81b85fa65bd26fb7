/*
 * Fills an OverviewFragment's injected fields from six providers. The constructor and the static
 * create factory only store the providers. Each injectMembers call asks every provider for a
 * value, first setting the fields the base fragment declares through BaseFragment_MembersInjector,
 * then the overview's own preferences, API, logger and vendor API fields. The static inject
 * methods each write a single field and can also be called on their own.
 */
package com.tellebex.android.ui.mealbuilder.overview;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.VendorApi;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class OverviewFragment_MembersInjector implements MembersInjector<OverviewFragment> {
    /**
     * Feeds both the base-class logger and OverviewFragment's own logger, so it is asked twice on
     * every injection.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<FragmentManager> childFragmentManagerProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
    private final Provider<InnitPreferences> prefsProvider;
    private final Provider<InnitApi> innitApiProvider;
    private final Provider<VendorApi> vendorApiProvider;

    public OverviewFragment_MembersInjector(
            Provider<Logger> loggerProvider,
            Provider<FragmentManager> childFragmentManagerProvider,
            Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            Provider<InnitPreferences> prefsProvider,
            Provider<InnitApi> innitApiProvider,
            Provider<VendorApi> vendorApiProvider) {
        this.loggerProvider = loggerProvider;
        this.childFragmentManagerProvider = childFragmentManagerProvider;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        this.prefsProvider = prefsProvider;
        this.innitApiProvider = innitApiProvider;
        this.vendorApiProvider = vendorApiProvider;
    }

    /**
     * Does the same as the constructor and checks nothing, so a null provider only fails once
     * injectMembers calls get on it.
     */
    public static MembersInjector<OverviewFragment> create(
            Provider<Logger> loggerProvider,
            Provider<FragmentManager> childFragmentManagerProvider,
            Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            Provider<InnitPreferences> prefsProvider,
            Provider<InnitApi> innitApiProvider,
            Provider<VendorApi> vendorApiProvider) {
    return new OverviewFragment_MembersInjector(
            loggerProvider, childFragmentManagerProvider, fragmentInjectorProvider, prefsProvider, innitApiProvider, vendorApiProvider);
    }

    /**
     * Base fragment fields are written before the subclass fields, and every provider is queried
     * anew on each call.
     */
    @Override
    public void injectMembers(OverviewFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
        injectPrefs(instance, prefsProvider.get());
        injectInnitApi(instance, innitApiProvider.get());
        // Second get on the logger provider in this call; whether both fields receive the same
        // Logger depends on how that provider is scoped.
        injectLogger(instance, loggerProvider.get());
        injectVendorApi(instance, vendorApiProvider.get());
    }

    /**
     * Assigns the field directly, so prefs must not be private on OverviewFragment; the value is
     * stored without a null check.
     */
    public static void injectPrefs(OverviewFragment instance, InnitPreferences prefs) {
        instance.prefs = prefs;
    }

    public static void injectInnitApi(OverviewFragment instance, InnitApi innitApi) {
        instance.innitApi = innitApi;
    }

    public static void injectLogger(OverviewFragment instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectVendorApi(OverviewFragment instance, VendorApi vendorApi) {
        instance.vendorApi = vendorApi;
    }
}
