/*
 * Fills a LoginFragment's injected fields from seven providers. injectMembers reads each provider
 * at the moment of injection and writes the results straight into fields. It first sets the fields
 * declared by the base fragment through BaseFragment_MembersInjector, then the login fragment's
 * own logger, context, API clients and preferences. The static setters let a single field be
 * written without building an injector.
 */
package com.tellebex.android.ui.onboarding.login;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.InnitApiUnlogged;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
    /**
     * Providers are held rather than values, so each injectMembers call asks for new results under
     * the providers' own scoping.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<FragmentManager> childFragmentManagerProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
    private final Provider<Context> contextProvider;
    private final Provider<InnitApi> innitApiProvider;
    private final Provider<InnitApiUnlogged> innitApiUnloggedProvider;
    private final Provider<InnitPreferences> prefsProvider;

    public LoginFragment_MembersInjector(
        Provider<Logger> loggerProvider,
        Provider<FragmentManager> childFragmentManagerProvider,
        Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
        Provider<Context> contextProvider,
        Provider<InnitApi> innitApiProvider,
        Provider<InnitApiUnlogged> innitApiUnloggedProvider,
        Provider<InnitPreferences> prefsProvider
    ) {
        this.loggerProvider = loggerProvider;
        this.childFragmentManagerProvider = childFragmentManagerProvider;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        this.contextProvider = contextProvider;
        this.innitApiProvider = innitApiProvider;
        this.innitApiUnloggedProvider = innitApiUnloggedProvider;
        this.prefsProvider = prefsProvider;
    }

    /**
     * Static factory that forwards the seven providers unchanged, in the same order, to the
     * constructor.
     */
    public static MembersInjector<LoginFragment> create(
        Provider<Logger> loggerProvider,
        Provider<FragmentManager> childFragmentManagerProvider,
        Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
        Provider<Context> contextProvider,
        Provider<InnitApi> innitApiProvider,
        Provider<InnitApiUnlogged> innitApiUnloggedProvider,
        Provider<InnitPreferences> prefsProvider
    ) {
        return new LoginFragment_MembersInjector(
            loggerProvider, 
            childFragmentManagerProvider, 
            fragmentInjectorProvider, 
            contextProvider, 
            innitApiProvider, 
            innitApiUnloggedProvider, 
            prefsProvider);
    }

    /**
     * Base-class fields are written before the subclass's, so the fragment's own values are set
     * last. The logger provider is asked twice, once for each logger setter, and an unscoped
     * provider may hand back two different instances.
     */
    @Override
    public void injectMembers(LoginFragment instance) {
        BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
        injectLogger(instance, loggerProvider.get());
        injectContext(instance, contextProvider.get());
        injectInnitApi(instance, innitApiProvider.get());
        injectInnitApiUnlogged(instance, innitApiUnloggedProvider.get());
        injectPrefs(instance, prefsProvider.get());
    }

    /**
     * These setters assign fields directly, which requires the LoginFragment fields to be
     * non-private and visible in this package.
     */
    public static void injectContext(LoginFragment instance, Context context) {
        instance.context = context;
    }

    public static void injectInnitApi(LoginFragment instance, InnitApi innitApi) {
        instance.innitApi = innitApi;
    }

    public static void injectInnitApiUnlogged(LoginFragment instance,
        InnitApiUnlogged innitApiUnlogged) {
        instance.innitApiUnlogged = innitApiUnlogged;
    }

    public static void injectLogger(LoginFragment instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectPrefs(LoginFragment instance, InnitPreferences prefs) {
        instance.prefs = prefs;
    }
}
