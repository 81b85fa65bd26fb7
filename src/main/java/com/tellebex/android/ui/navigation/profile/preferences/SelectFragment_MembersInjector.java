/*
 * Fills a SelectFragment's injected fields from six Providers. injectMembers first sets the three
 * BaseFragment fields (logger, child fragment manager, fragment injector) through
 * BaseFragment_MembersInjector. It then assigns prefs, innitApi and innitApiUnlogged directly.
 * These fields stay null until this runs, which is why SelectFragment's onCreateView, which reads
 * prefs, calls AndroidInjection.inject before anything else.
 */
package com.tellebex.android.ui.navigation.profile.preferences;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.InnitApiUnlogged;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class SelectFragment_MembersInjector implements MembersInjector<SelectFragment> {
    /**
     * Each Provider is asked for a value on every injectMembers call, not at construction, so what
     * it returns at injection time is what the fragment gets.
     */
    private final Provider<Logger> loggerProvider;

    private final Provider<FragmentManager> childFragmentManagerProvider;

    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

    private final Provider<InnitPreferences> prefsProvider;

    private final Provider<InnitApi> innitApiProvider;

    private final Provider<InnitApiUnlogged> innitApiUnloggedProvider;

    public SelectFragment_MembersInjector(
            Provider<Logger> loggerProvider,
            Provider<FragmentManager> childFragmentManagerProvider,
            Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            Provider<InnitPreferences> prefsProvider,
            Provider<InnitApi> innitApiProvider,
            Provider<InnitApiUnlogged> innitApiUnloggedProvider) {
        this.loggerProvider = loggerProvider;
        this.childFragmentManagerProvider = childFragmentManagerProvider;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        this.prefsProvider = prefsProvider;
        this.innitApiProvider = innitApiProvider;
        this.innitApiUnloggedProvider = innitApiUnloggedProvider;
    }

    /**
     * Static factory that only forwards to the constructor; the argument order must match the
     * constructor's.
     */
    public static MembersInjector<SelectFragment> create(
            Provider<Logger> loggerProvider,
            Provider<FragmentManager> childFragmentManagerProvider,
            Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            Provider<InnitPreferences> prefsProvider,
            Provider<InnitApi> innitApiProvider,
            Provider<InnitApiUnlogged> innitApiUnloggedProvider) {
        return new SelectFragment_MembersInjector(
                loggerProvider,
                childFragmentManagerProvider,
                fragmentInjectorProvider,
                prefsProvider,
                innitApiProvider,
                innitApiUnloggedProvider);
    }

    @Override
    public void injectMembers(SelectFragment instance) {
        // Base-class fields go first, so the fragment's inherited state is complete before its own
        // fields are set.
        BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(
                instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(
                instance, fragmentInjectorProvider.get());
        injectPrefs(instance, prefsProvider.get());
        injectInnitApi(instance, innitApiProvider.get());
        injectInnitApiUnlogged(instance, innitApiUnloggedProvider.get());
    }

    /**
     * The static inject methods write package-visible fields directly, which is why they live in
     * the fragment's package; each call overwrites any earlier value.
     */
    public static void injectPrefs(SelectFragment instance, InnitPreferences prefs) {
        instance.prefs = prefs;
    }

    public static void injectInnitApi(SelectFragment instance, InnitApi innitApi) {
        instance.innitApi = innitApi;
    }

    public static void injectInnitApiUnlogged(SelectFragment instance, InnitApiUnlogged innitApiUnlogged) {
        instance.innitApiUnlogged = innitApiUnlogged;
    }
}
