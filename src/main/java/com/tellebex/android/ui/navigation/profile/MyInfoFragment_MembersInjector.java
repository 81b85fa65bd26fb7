/*
 * Fills a MyInfoFragment's dependencies from six providers. The logger, child fragment manager and
 * fragment injector go through BaseFragment_MembersInjector; the two API clients and the
 * preferences object are written straight into the fragment's package-private fields. The
 * providers are kept by the constructor or by create and read only when injectMembers runs, one
 * get() each per injection. onCreateView depends on this having run, since it reads prefs right
 * away.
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

public final class MyInfoFragment_MembersInjector implements MembersInjector<MyInfoFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<FragmentManager> childFragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitApi> innitApiProvider;

  private final Provider<InnitApiUnlogged> innitApiUnloggedProvider;

  private final Provider<InnitPreferences> prefsProvider;

  public MyInfoFragment_MembersInjector(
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

  public static MembersInjector<MyInfoFragment> create(
      Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider,
      Provider<InnitApiUnlogged> innitApiUnloggedProvider,
      Provider<InnitPreferences> prefsProvider) {
    return new MyInfoFragment_MembersInjector(
        loggerProvider,
        childFragmentManagerProvider,
        fragmentInjectorProvider,
        innitApiProvider,
        innitApiUnloggedProvider,
        prefsProvider);
  }

  /**
   * The base-fragment members are set first, then this fragment's three; each provider supplies
   * whatever instance its binding yields, possibly a shared one.
   */
  @Override
  public void injectMembers(MyInfoFragment instance) {
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
    BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
    injectInnitApiUnlogged(instance, innitApiUnloggedProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Static setters let the fields be assigned without a full injection, e.g. with substitutes in
   * tests.
   */
  public static void injectInnitApi(MyInfoFragment instance, InnitApi innitApi) {
    instance.innitApi = innitApi;
  }

  public static void injectInnitApiUnlogged(MyInfoFragment instance, InnitApiUnlogged innitApiUnlogged) {
    instance.innitApiUnlogged = innitApiUnlogged;
  }

  public static void injectPrefs(MyInfoFragment instance, InnitPreferences prefs) {
    instance.prefs = prefs;
  }
}
