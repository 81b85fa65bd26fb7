/*
 * Fills ProfileSettingsFragment's injected fields from providers: first the base fragment's
 * logger, child fragment manager and fragment injector, then this class's prefs, API client,
 * context and logger.
 */
package com.tellebex.android.ui.navigation.profile;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class ProfileSettingsFragment_MembersInjector implements MembersInjector<ProfileSettingsFragment> {
    private final Provider<Logger> loggerProvider;
    private final Provider<FragmentManager> childFragmentManagerProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
    private final Provider<InnitPreferences> prefsProvider;
    private final Provider<InnitApi> innitApiProvider;
    private final Provider<Context> contextProvider;

    /**
     * Only stores the providers; nothing is obtained from them until injectMembers runs.
     */
    public ProfileSettingsFragment_MembersInjector(Provider<Logger> loggerProvider,
            Provider<FragmentManager> childFragmentManagerProvider,
            Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            Provider<InnitPreferences> prefsProvider,
            Provider<InnitApi> innitApiProvider,
            Provider<Context> contextProvider) {
        this.loggerProvider = loggerProvider;
        this.childFragmentManagerProvider = childFragmentManagerProvider;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        this.prefsProvider = prefsProvider;
        this.innitApiProvider = innitApiProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Static factory that passes the same six providers to the constructor.
     */
    public static MembersInjector<ProfileSettingsFragment> create(Provider<Logger> loggerProvider,
            Provider<FragmentManager> childFragmentManagerProvider,
            Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            Provider<InnitPreferences> prefsProvider,
            Provider<InnitApi> innitApiProvider,
            Provider<Context> contextProvider) {
        return new ProfileSettingsFragment_MembersInjector(
                loggerProvider, childFragmentManagerProvider, fragmentInjectorProvider, prefsProvider, innitApiProvider, contextProvider);
    }

    @Override
    public void injectMembers(ProfileSettingsFragment instance) {
        // Base-class fields are set first, through the base fragment's static setters.
        BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
        // Each provider's get() is called once per injection, so each fragment receives whatever
        // instance that provider's scope yields.
        injectPrefs(instance, prefsProvider.get());
        injectInnitApi(instance, innitApiProvider.get());
        injectContext(instance, contextProvider.get());
        // loggerProvider.get() is called a second time here, for the logger field this fragment
        // declares itself. Whether both calls return one instance depends on the provider's scope.
        injectLogger(instance, loggerProvider.get());
    }

    public static void injectPrefs(ProfileSettingsFragment instance, InnitPreferences prefs) {
        instance.prefs = prefs;
    }

    public static void injectInnitApi(ProfileSettingsFragment instance, InnitApi innitApi) {
        instance.innitApi = innitApi;
    }

    public static void injectContext(ProfileSettingsFragment instance, Context context) {
        instance.context = context;
    }

    public static void injectLogger(ProfileSettingsFragment instance, Logger logger) {
        instance.logger = logger;
    }
}
