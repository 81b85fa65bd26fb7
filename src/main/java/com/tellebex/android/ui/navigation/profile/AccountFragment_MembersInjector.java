/*
 * Sets AccountFragment's injected fields from providers. injectMembers first fills the
 * BaseFragment fields through BaseFragment_MembersInjector, then assigns innitApi,
 * innitApiUnlogged, prefs and logger directly. That works because those fields are package-private
 * or public and the static inject methods live in the same package. The logger provider is read
 * twice: once for the base class and once for the fragment's own public logger field.
 */
package com.tellebex.android.ui.navigation.profile;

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

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  /**
   * One provider per dependency; get() is called on each at every injectMembers call, so the
   * bindings' scoping decides whether instances are shared.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<FragmentManager> childFragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitApi> innitApiProvider;

  private final Provider<InnitApiUnlogged> innitApiUnloggedProvider;

  private final Provider<InnitPreferences> prefsProvider;

  public AccountFragment_MembersInjector(
      Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider,
      Provider<InnitApiUnlogged> innitApiUnloggedProvider,
      Provider<InnitPreferences> prefsProvider) {
    this.loggerProvider = loggerProvider;
    this.childFragmentManagerProvider = childFragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.innitApiProvider = innitApiProvider;
    this.innitApiUnloggedProvider = innitApiUnloggedProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Same as calling the constructor with these providers.
   */
  public static MembersInjector<AccountFragment> create(
      Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider,
      Provider<InnitApiUnlogged> innitApiUnloggedProvider,
      Provider<InnitPreferences> prefsProvider) {
    return new AccountFragment_MembersInjector(
        loggerProvider,
        childFragmentManagerProvider,
        fragmentInjectorProvider,
        innitApiProvider,
        innitApiUnloggedProvider,
        prefsProvider);
  }

  /**
   * Base-class fields are set before the fragment's own fields.
   */
  @Override
  public void injectMembers(AccountFragment instance) {
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectChildFragmentManager(
        instance, childFragmentManagerProvider.get());
    BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
    injectInnitApiUnlogged(instance, innitApiUnloggedProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Each static setter is a single field assignment and needs no injector instance.
   */
  public static void injectInnitApi(AccountFragment instance, InnitApi innitApi) {
    instance.innitApi = innitApi;
  }

  public static void injectInnitApiUnlogged(
      AccountFragment instance, InnitApiUnlogged innitApiUnlogged) {
    instance.innitApiUnlogged = innitApiUnlogged;
  }

  public static void injectPrefs(AccountFragment instance, InnitPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectLogger(AccountFragment instance, Logger logger) {
    instance.logger = logger;
  }
}
