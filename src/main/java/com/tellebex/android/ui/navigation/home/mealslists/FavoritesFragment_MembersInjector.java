/*
 * Fills a FavoritesFragment's injected fields from five providers. injectMembers sets the
 * base-class fields (logger, child fragment manager, fragment injector) through
 * BaseFragment_MembersInjector first, then the fragment's own innitApi and prefs. Those last two
 * are written directly by static helpers, so they must stay non-private and in this package. Each
 * injection calls get() on every provider, so provider scoping decides whether instances are
 * shared between fragments.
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

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment>
{
    private final Provider<Logger> loggerProvider;
    private final Provider<FragmentManager> childFragmentManagerProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
    private final Provider<InnitApi> innitApiProvider;
    private final Provider<InnitPreferences> prefsProvider;

    public FavoritesFragment_MembersInjector(
            Provider<Logger> loggerProvider,
            Provider<FragmentManager> childFragmentManagerProvider,
            Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            Provider<InnitApi> innitApiProvider,
            Provider<InnitPreferences> prefsProvider)
    {
        this.loggerProvider = loggerProvider;
        this.childFragmentManagerProvider = childFragmentManagerProvider;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        this.innitApiProvider = innitApiProvider;
        this.prefsProvider = prefsProvider;
    }

    /**
     * Static factory with the same arguments as the constructor.
     */
    public static MembersInjector<FavoritesFragment> create(
            Provider<Logger> loggerProvider,
            Provider<FragmentManager> childFragmentManagerProvider,
            Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            Provider<InnitApi> innitApiProvider,
            Provider<InnitPreferences> prefsProvider)
    {
        return new FavoritesFragment_MembersInjector(
                loggerProvider, childFragmentManagerProvider, fragmentInjectorProvider, innitApiProvider, prefsProvider);
    }

    @Override
    public void injectMembers(FavoritesFragment instance)
    {
        // Base-class fields are injected before the subclass's own fields.
        BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
        injectInnitApi(instance, innitApiProvider.get());
        injectPrefs(instance, prefsProvider.get());
    }

    /**
     * Static so it can assign the field on any instance without a full injector; the field must
     * remain package-visible.
     */
    public static void injectInnitApi(FavoritesFragment instance, InnitApi innitApi)
    {
        instance.innitApi = innitApi;
    }

    public static void injectPrefs(FavoritesFragment instance, InnitPreferences prefs)
    {
        instance.prefs = prefs;
    }
}
