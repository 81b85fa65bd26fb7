/*
 * Fills a WebSubscriptionActivity's injected fields from Dagger providers. create and the
 * constructor only store the five providers. injectMembers then reads each one, writing the
 * base-class fields through BaseActivity_MembersInjector before this class's own innitApi, prefs
 * and logger fields. Each static inject method sets a single field and can also be called on its
 * own.
 */
package com.tellebex.android.ui.premium;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class WebSubscriptionActivity_MembersInjector implements MembersInjector<WebSubscriptionActivity> {
    private final Provider<InnitPreferences> prefsProvider;
    private final Provider<FragmentManager> fragmentManagerProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
    private final Provider<InnitApi> innitApiProvider;
    private final Provider<Logger> loggerProvider;

    /**
     * Providers are stored, not read, so no dependency is obtained until injectMembers runs.
     */
    public WebSubscriptionActivity_MembersInjector(Provider<InnitPreferences> prefsProvider, Provider<FragmentManager> fragmentManagerProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider, Provider<InnitApi> innitApiProvider, Provider<Logger> loggerProvider) {
        this.prefsProvider = prefsProvider;
        this.fragmentManagerProvider = fragmentManagerProvider;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        this.innitApiProvider = innitApiProvider;
        this.loggerProvider = loggerProvider;
    }

    public static MembersInjector<WebSubscriptionActivity> create(Provider<InnitPreferences> prefsProvider, Provider<FragmentManager> fragmentManagerProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider, Provider<InnitApi> innitApiProvider, Provider<Logger> loggerProvider) {
        return new WebSubscriptionActivity_MembersInjector(prefsProvider, fragmentManagerProvider, fragmentInjectorProvider, innitApiProvider, loggerProvider);
    }

    public static void injectInnitApi(WebSubscriptionActivity instance, InnitApi innitApi) {
        instance.innitApi = innitApi;
    }

    public static void injectLogger(WebSubscriptionActivity instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectPrefs(WebSubscriptionActivity instance, InnitPreferences prefs) {
        instance.prefs = prefs;
    }

    @Override
    public void injectMembers(WebSubscriptionActivity instance) {
        // Base-class fields are set first, before any field declared in WebSubscriptionActivity.
        BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
        BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
        BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
        injectInnitApi(instance, innitApiProvider.get());
        // prefsProvider is read a second time for the activity's own prefs field, through a
        // separate get() call.
        injectPrefs(instance, prefsProvider.get());
        injectLogger(instance, loggerProvider.get());
    }
}
