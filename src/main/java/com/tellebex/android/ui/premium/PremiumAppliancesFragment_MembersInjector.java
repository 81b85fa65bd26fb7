/*
 * Fills the injected fields of a PremiumAppliancesFragment from five providers. injectMembers
 * first sets the three fields declared by BaseFragment, then the fragment's own API client,
 * preferences and logger fields. The providers are held from construction and get is called at
 * injection time, so every injection asks the providers afresh.
 */
package com.tellebex.android.ui.premium;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class PremiumAppliancesFragment_MembersInjector implements MembersInjector<PremiumAppliancesFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<FragmentManager> childFragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitApi> innitApiProvider;

  private final Provider<InnitPreferences> prefsProvider;

  public PremiumAppliancesFragment_MembersInjector(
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
   * Static factory equal to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<PremiumAppliancesFragment> create(
      Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider,
      Provider<InnitPreferences> prefsProvider) {
    return new PremiumAppliancesFragment_MembersInjector(loggerProvider, childFragmentManagerProvider, fragmentInjectorProvider, innitApiProvider, prefsProvider);
  }

  @Override
  public void injectMembers(PremiumAppliancesFragment instance) {
    // The base class fields are set before the subclass's own fields.
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
    BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
    injectPrefs(instance, prefsProvider.get());
    // loggerProvider is read twice, once for the base class logger and once for the fragment's own
    // logger field; whether both receive the same instance depends on the provider.
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * These static setters write the package-visible fields directly, so they must stay in the same
   * package as the fragment, and other code can use them to set a single field.
   */
  public static void injectInnitApi(PremiumAppliancesFragment instance, InnitApi innitApi) {
    instance.innitApi = innitApi;
  }

  public static void injectPrefs(PremiumAppliancesFragment instance, InnitPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectLogger(PremiumAppliancesFragment instance, Logger logger) {
    instance.logger = logger;
  }
}
