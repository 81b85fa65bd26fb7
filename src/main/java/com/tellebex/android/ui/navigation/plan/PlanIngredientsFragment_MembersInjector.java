/*
 * Fills a PlanIngredientsFragment's injected fields from four providers: the base-class logger,
 * child fragment manager and fragment injector through BaseFragment_MembersInjector, then this
 * class's prefs and logger. get() is called on each provider at every injectMembers call.
 */
package com.tellebex.android.ui.navigation.plan;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class PlanIngredientsFragment_MembersInjector implements MembersInjector<PlanIngredientsFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<FragmentManager> childFragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitPreferences> prefsProvider;

  public PlanIngredientsFragment_MembersInjector(Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitPreferences> prefsProvider) {
    this.loggerProvider = loggerProvider;
    this.childFragmentManagerProvider = childFragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<PlanIngredientsFragment> create(Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitPreferences> prefsProvider) {
    return new PlanIngredientsFragment_MembersInjector(loggerProvider, childFragmentManagerProvider, fragmentInjectorProvider, prefsProvider);
  }

  /**
   * Base-class fields are set first, then this class's. loggerProvider.get() is called twice, once
   * for the base-class injector and once for the logger field declared in PlanIngredientsFragment.
   */
  @Override
  public void injectMembers(PlanIngredientsFragment instance) {
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
    BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Writes the package-private field directly, which only works because this class is in the same
   * package.
   */
  public static void injectLogger(PlanIngredientsFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectPrefs(PlanIngredientsFragment instance, InnitPreferences prefs) {
    instance.prefs = prefs;
  }
}
