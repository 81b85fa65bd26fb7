/*
 * Dagger members injector for HomePageFragment. It first fills the fields inherited from the base
 * fragment and then this fragment's own API, preferences and logger fields, each from its own
 * Provider.
 */
package com.tellebex.android.ui.navigation.home;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.InnitApiUnlogged;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import org.slf4j.Logger;

import javax.inject.Provider;

public final class HomePageFragment_MembersInjector implements MembersInjector<HomePageFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<FragmentManager> childFragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitApi> innitApiProvider;

  private final Provider<InnitApiUnlogged> innitApiUnloggedProvider;

  private final Provider<InnitPreferences> prefsProvider;

  public HomePageFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider, Provider<InnitApiUnlogged> innitApiUnloggedProvider,
      Provider<InnitPreferences> prefsProvider) {
    this.loggerProvider = loggerProvider;
    this.childFragmentManagerProvider = childFragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.innitApiProvider = innitApiProvider;
    this.innitApiUnloggedProvider = innitApiUnloggedProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<HomePageFragment> create(Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider, Provider<InnitApiUnlogged> innitApiUnloggedProvider,
      Provider<InnitPreferences> prefsProvider) {
    // Factory used by generated component code; each call builds a new injector around the same
    // providers.
    return new HomePageFragment_MembersInjector(loggerProvider, childFragmentManagerProvider, fragmentInjectorProvider, innitApiProvider, innitApiUnloggedProvider, prefsProvider);
  }

  @Override
  public void injectMembers(HomePageFragment instance) {
    // Base-class fields are set first, through BaseFragment's injector, and then this class's own
    // fields. The logger provider is read twice, once for the base field and once for this
    // fragment's own logger field.
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
    BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
    injectInnitApiUnlogged(instance, innitApiUnloggedProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * The static setters write package-visible fields directly, so those fields must not be private.
   * Other generated code can call them without an injector instance.
   */
  public static void injectInnitApi(HomePageFragment instance, InnitApi innitApi) {
    instance.innitApi = innitApi;
  }

  public static void injectInnitApiUnlogged(HomePageFragment instance,
      InnitApiUnlogged innitApiUnlogged) {
    instance.innitApiUnlogged = innitApiUnlogged;
  }

  public static void injectPrefs(HomePageFragment instance, InnitPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectLogger(HomePageFragment instance, Logger logger) {
    instance.logger = logger;
  }
}
