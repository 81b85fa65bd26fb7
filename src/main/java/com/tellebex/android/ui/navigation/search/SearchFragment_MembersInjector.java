/*
 * Injects SearchFragment's fields with Dagger. The constructor, or create, keeps one Provider per
 * dependency. injectMembers takes a value from each Provider and first sets the base fields
 * through BaseFragment_MembersInjector, then the fragment's own innitApi, prefs and logger. The
 * static inject methods assign a single field directly, so those fields must be visible within
 * this package.
 */
package com.tellebex.android.ui.navigation.search;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<FragmentManager> childFragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitApi> innitApiProvider;

  private final Provider<InnitPreferences> prefsProvider;

  public SearchFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider, Provider<InnitApi> innitApiProvider,
      Provider<InnitPreferences> prefsProvider) {
    this.loggerProvider = loggerProvider;
    this.childFragmentManagerProvider = childFragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.innitApiProvider = innitApiProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Factory that behaves exactly like the constructor, for callers that hold only the
   * MembersInjector type.
   */
  public static MembersInjector<SearchFragment> create(Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider, Provider<InnitApi> innitApiProvider,
      Provider<InnitPreferences> prefsProvider) {
    return new SearchFragment_MembersInjector(loggerProvider, childFragmentManagerProvider, fragmentInjectorProvider, innitApiProvider, prefsProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Base-class fields are set before the fragment's own fields, matching the order of the class
    // hierarchy.
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
    BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
    injectPrefs(instance, prefsProvider.get());
    // loggerProvider.get() is called a second time here; with an unscoped binding it can return a
    // different Logger from the one handed to the base injector.
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectInnitApi(SearchFragment instance, InnitApi innitApi) {
    // Direct field assignment with no checks; a null value is stored as given.
    instance.innitApi = innitApi;
  }

  public static void injectLogger(SearchFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectPrefs(SearchFragment instance, InnitPreferences prefs) {
    instance.prefs = prefs;
  }
}
