/*
 * Dagger members injector that fills an appliances fragment's fields from five providers.
 * injectMembers first sets the base fragment's logger, child fragment manager and fragment
 * injector through the base injector, then the fragment's own API client, preferences and logger.
 * The logger provider is called twice, once for the base field and once for the fragment's own
 * field.
 */
package com.tellebex.android.ui.navigation.appliance;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class MyAppliancesFragment_MembersInjector
    implements MembersInjector<MyAppliancesFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<FragmentManager> childFragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitApi> innitApiProvider;

  private final Provider<InnitPreferences> prefsProvider;

  public MyAppliancesFragment_MembersInjector(
      Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider,
      Provider<InnitPreferences> prefsProvider) {
    this.loggerProvider = loggerProvider;
    this.childFragmentManagerProvider = childFragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.innitApiProvider = innitApiProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<MyAppliancesFragment> create(
      Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider,
      Provider<InnitPreferences> prefsProvider) {
    return new MyAppliancesFragment_MembersInjector(
        loggerProvider, childFragmentManagerProvider, fragmentInjectorProvider, innitApiProvider, prefsProvider);
  }

  /**
   * Static setters let other injection code assign a single field without an injector instance.
   */
  public static void injectInnitApi(MyAppliancesFragment instance, InnitApi innitApi) {
    instance.innitApi = innitApi;
  }

  public static void injectLogger(MyAppliancesFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectPrefs(MyAppliancesFragment instance, InnitPreferences prefs) {
    instance.prefs = prefs;
  }

  @Override
  public void injectMembers(MyAppliancesFragment instance) {
    // Base class fields are set first, and the subclass fields only after the base injector calls
    // return.
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectChildFragmentManager(
        instance, childFragmentManagerProvider.get());
    BaseFragment_MembersInjector.injectFragmentInjector(
        instance, fragmentInjectorProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
    injectPrefs(instance, prefsProvider.get());
    // The fragment's own logger comes from a separate provider call, so it matches the base logger
    // only if the provider hands back the same instance.
    injectLogger(instance, loggerProvider.get());
  }
}
