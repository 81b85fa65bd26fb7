/*
 * Fills a BrandDetailFragment's dependency fields from five providers. The constructor and create
 * only store the providers, and no value is fetched until injectMembers runs. injectMembers first
 * runs the base fragment's injections (logger, child fragment manager and fragment injector), then
 * sets this fragment's own API client, preferences and logger. The static inject methods write the
 * fields directly, so those fields must be visible to this package.
 */
package com.tellebex.android.ui.navigation.appliance.brand;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class BrandDetailFragment_MembersInjector implements MembersInjector<BrandDetailFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<FragmentManager> childFragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitApi> innitApiProvider;

  private final Provider<InnitPreferences> prefsProvider;

  public BrandDetailFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider, Provider<InnitPreferences> prefsProvider) {
    this.loggerProvider = loggerProvider;
    this.childFragmentManagerProvider = childFragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.innitApiProvider = innitApiProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<BrandDetailFragment> create(Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider, Provider<InnitPreferences> prefsProvider) {
    return new BrandDetailFragment_MembersInjector(loggerProvider, childFragmentManagerProvider, fragmentInjectorProvider, innitApiProvider, prefsProvider);
  }

  /**
   * Static setters let a caller inject one value by hand without going through a provider.
   */
  public static void injectInnitApi(BrandDetailFragment instance, InnitApi innitApi) {
    instance.innitApi = innitApi;
  }

  public static void injectLogger(BrandDetailFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectPrefs(BrandDetailFragment instance, InnitPreferences prefs) {
    instance.prefs = prefs;
  }

  @Override
  public void injectMembers(BrandDetailFragment instance) {
    // Base-class fields are set before the subclass's own fields, keeping the superclass injection
    // step first.
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
    BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
    injectPrefs(instance, prefsProvider.get());
    // loggerProvider.get() is called a second time here, once for the base field and once for the
    // subclass field; the two may receive different Logger instances unless the provider is
    // scoped.
    injectLogger(instance, loggerProvider.get());
  }
}
