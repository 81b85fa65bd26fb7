/*
 * Fills the injectable fields of an ApplianceTutorialFragment from five providers held since
 * construction. injectMembers sets the fields inherited from the base fragment first, through
 * BaseFragment_MembersInjector, and then the fragment's own API client and preferences. The static
 * per-field setters let the same assignments be done one at a time without a full injector
 * instance.
 */
package com.tellebex.android.ui.navigation.appliance.brand;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import org.slf4j.Logger;

import javax.inject.Provider;

/**
 * Each injectMembers call asks every provider for a value again, so scoping of the returned
 * objects is left to the providers.
 */
public final class ApplianceTutorialFragment_MembersInjector implements MembersInjector<ApplianceTutorialFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<FragmentManager> childFragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitApi> innitApiProvider;

  private final Provider<InnitPreferences> prefsProvider;

  public ApplianceTutorialFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider, Provider<InnitPreferences> prefsProvider) {
    this.loggerProvider = loggerProvider;
    this.childFragmentManagerProvider = childFragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.innitApiProvider = innitApiProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Static factory that only wraps the five providers; no provider is queried until injectMembers
   * runs.
   */
  public static MembersInjector<ApplianceTutorialFragment> create(
      Provider<Logger> loggerProvider, Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider, Provider<InnitPreferences> prefsProvider) {
    return new ApplianceTutorialFragment_MembersInjector(loggerProvider, childFragmentManagerProvider, fragmentInjectorProvider, innitApiProvider, prefsProvider);
  }

  @Override
  public void injectMembers(ApplianceTutorialFragment instance) {
    // Base-class fields are filled before the subclass fields, so innitApi and prefs are assigned
    // last.
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
    BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Writes the field directly, so it needs innitApi to be visible to this package and never checks
   * the value for null.
   */
  public static void injectInnitApi(ApplianceTutorialFragment instance, InnitApi innitApi) {
    instance.innitApi = innitApi;
  }

  /**
   * Same direct assignment as injectInnitApi, for the preferences field.
   */
  public static void injectPrefs(ApplianceTutorialFragment instance, InnitPreferences prefs) {
    instance.prefs = prefs;
  }
}
