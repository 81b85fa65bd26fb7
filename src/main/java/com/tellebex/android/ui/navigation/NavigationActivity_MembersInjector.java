/*
 * Fills the injectable fields of a NavigationActivity from seven javax.inject providers. The
 * constructor, or the static create method, stores the providers; injectMembers then pulls one
 * value from each and writes it into the activity. It hands the three fields declared on the base
 * activity to BaseActivity_MembersInjector and sets the remaining four through this class's own
 * static helpers, which can also be called alone to set a single field.
 */
package com.tellebex.android.ui.navigation;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.VendorApi;
import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import org.slf4j.Logger;

public final class NavigationActivity_MembersInjector implements MembersInjector<NavigationActivity> {
    /**
     * Providers are held instead of values, so each injectMembers call asks every one afresh;
     * whether that yields a new object or a shared one depends on how the binding is scoped.
     */
    private final javax.inject.Provider<InnitPreferences> prefsProvider;

    private final javax.inject.Provider<FragmentManager> fragmentManagerProvider;

    private final javax.inject.Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<InnitApi> innitApiProvider;

    private final javax.inject.Provider<VendorApi> vendorApiProvider;

    /**
     * No argument is checked; a null provider is stored and fails with a NullPointerException only
     * when injectMembers calls get on it.
     */
    public NavigationActivity_MembersInjector(
            javax.inject.Provider<InnitPreferences> prefsProvider,
            javax.inject.Provider<FragmentManager> fragmentManagerProvider,
            javax.inject.Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<InnitApi> innitApiProvider,
            javax.inject.Provider<VendorApi> vendorApiProvider) {
        this.prefsProvider = prefsProvider;
        this.fragmentManagerProvider = fragmentManagerProvider;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.innitApiProvider = innitApiProvider;
        this.vendorApiProvider = vendorApiProvider;
    }

    /**
     * Static counterpart of the constructor that returns the injector typed as the MembersInjector
     * interface.
     */
    public static MembersInjector<NavigationActivity> create(
            javax.inject.Provider<InnitPreferences> prefsProvider,
            javax.inject.Provider<FragmentManager> fragmentManagerProvider,
            javax.inject.Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<InnitApi> innitApiProvider,
            javax.inject.Provider<VendorApi> vendorApiProvider) {
        return new NavigationActivity_MembersInjector(
                prefsProvider,
                fragmentManagerProvider,
                fragmentInjectorProvider,
                loggerProvider,
                contextProvider,
                innitApiProvider,
                vendorApiProvider);
    }

    /**
     * Base-class fields are set before the activity's own, and each provider's get runs exactly
     * once per call, so injecting the same activity twice replaces all seven fields with new
     * provider results.
     */
    @Override
    public void injectMembers(NavigationActivity instance) {
        BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
        BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
        BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
        injectLogger(instance, loggerProvider.get());
        injectContext(instance, contextProvider.get());
        injectInnitApi(instance, innitApiProvider.get());
        injectVendorApi(instance, vendorApiProvider.get());
    }

    /**
     * Writes straight to the field, so NavigationActivity.context must be visible to this package;
     * a null argument is stored as is.
     */
    public static void injectContext(NavigationActivity instance, Context context) {
        instance.context = context;
    }

    /**
     * Sets the activity's innitApi field directly, with the same package-visibility requirement.
     */
    public static void injectInnitApi(NavigationActivity instance, InnitApi innitApi) {
        instance.innitApi = innitApi;
    }

    /**
     * Sets the activity's logger field directly.
     */
    public static void injectLogger(NavigationActivity instance, Logger logger) {
        instance.logger = logger;
    }

    /**
     * Sets the activity's vendorApi field directly; injectMembers calls it last.
     */
    public static void injectVendorApi(NavigationActivity instance, VendorApi vendorApi) {
        instance.vendorApi = vendorApi;
    }
}
