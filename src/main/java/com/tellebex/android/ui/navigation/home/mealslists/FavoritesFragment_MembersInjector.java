package com.tellebex.android.ui.navigation.home.mealslists;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import f.a_2;
import f.b.c_2;

import org.slf4j.Logger;

/**
 * Fills FavoritesFragment's injected fields from the providers it holds.
 */
public final class FavoritesFragment_MembersInjector implements a_2<FavoritesFragment>
{
    private final h.a.a_2<Logger> loggerProvider;
    private final h.a.a_2<FragmentManager> childFragmentManagerProvider;
    private final h.a.a_2<c_2<Fragment>> fragmentInjectorProvider;
    private final h.a.a_2<InnitApi> innitApiProvider;
    private final h.a.a_2<InnitPreferences> prefsProvider;

    public FavoritesFragment_MembersInjector(
            h.a.a_2<Logger> loggerProvider,
            h.a.a_2<FragmentManager> childFragmentManagerProvider,
            h.a.a_2<c_2<Fragment>> fragmentInjectorProvider,
            h.a.a_2<InnitApi> innitApiProvider,
            h.a.a_2<InnitPreferences> prefsProvider)
    {
        this.loggerProvider = loggerProvider;
        this.childFragmentManagerProvider = childFragmentManagerProvider;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        this.innitApiProvider = innitApiProvider;
        this.prefsProvider = prefsProvider;
    }

    /**
     * Gives the same result as calling the constructor with these providers.
     */
    public static a_2<FavoritesFragment> create(
            h.a.a_2<Logger> loggerProvider,
            h.a.a_2<FragmentManager> childFragmentManagerProvider,
            h.a.a_2<c_2<Fragment>> fragmentInjectorProvider,
            h.a.a_2<InnitApi> innitApiProvider,
            h.a.a_2<InnitPreferences> prefsProvider)
    {
        return new FavoritesFragment_MembersInjector(
                loggerProvider, childFragmentManagerProvider, fragmentInjectorProvider, innitApiProvider, prefsProvider);
    }

    /**
     * The base-fragment fields are set before innitApi and prefs. Each provider's get() is called
     * once per injection.
     */
    @Override
    public void injectMembers(FavoritesFragment instance)
    {
        BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
        BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
        injectInnitApi(instance, innitApiProvider.get());
        injectPrefs(instance, prefsProvider.get());
    }

    /**
     * Writes the package-private field directly. The field must stay non-private, and this class
     * must stay in the fragment's package.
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
