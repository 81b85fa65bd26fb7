/*
 * Fills a StepFragment's injected fields from four Dagger providers: three through BaseFragment's
 * injector helpers and prefs directly.
 */
package com.tellebex.android.ui.cooking;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class StepFragment_MembersInjector implements MembersInjector<StepFragment> {
  /**
   * The providers are kept, and get() is called on each one once per injectMembers call, so each
   * injected instance receives whatever the providers return at that moment.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<FragmentManager> childFragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitPreferences> prefsProvider;

  public StepFragment_MembersInjector(
      Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitPreferences> prefsProvider) {
    this.loggerProvider = loggerProvider;
    this.childFragmentManagerProvider = childFragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Only wraps the constructor, passing the four providers in the same order.
   */
  public static MembersInjector<StepFragment> create(
      Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitPreferences> prefsProvider) {
    return new StepFragment_MembersInjector(
        loggerProvider, childFragmentManagerProvider, fragmentInjectorProvider, prefsProvider);
  }

  /**
   * The base fragment's logger, child fragment manager and fragment injector are set first, then
   * prefs.
   */
  @Override
  public void injectMembers(StepFragment instance) {
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
    BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Static, so it can be used without an injector instance. It writes the field directly, which
   * requires prefs to be visible from this package.
   */
  public static void injectPrefs(StepFragment instance, InnitPreferences prefs) {
    instance.prefs = prefs;
  }
}
