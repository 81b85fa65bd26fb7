package com.tellebex.android.ui.navigation.plan;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import f.a_2;
import f.b.c_2;

import org.slf4j.Logger;

/**
 * Fills the fragment's injected fields from the providers given at construction.
 */
public final class PlanIngredientsFragment_MembersInjector implements a_2<PlanIngredientsFragment> {
  private final h.a.a_2<Logger> loggerProvider;

  private final h.a.a_2<FragmentManager> childFragmentManagerProvider;

  private final h.a.a_2<c_2<Fragment>> fragmentInjectorProvider;

  private final h.a.a_2<InnitPreferences> prefsProvider;

  public PlanIngredientsFragment_MembersInjector(h.a.a_2<Logger> loggerProvider,
      h.a.a_2<FragmentManager> childFragmentManagerProvider,
      h.a.a_2<c_2<Fragment>> fragmentInjectorProvider,
      h.a.a_2<InnitPreferences> prefsProvider) {
    this.loggerProvider = loggerProvider;
    this.childFragmentManagerProvider = childFragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.prefsProvider = prefsProvider;
  }

  public static a_2<PlanIngredientsFragment> create(h.a.a_2<Logger> loggerProvider,
      h.a.a_2<FragmentManager> childFragmentManagerProvider,
      h.a.a_2<c_2<Fragment>> fragmentInjectorProvider,
      h.a.a_2<InnitPreferences> prefsProvider) {
    return new PlanIngredientsFragment_MembersInjector(loggerProvider, childFragmentManagerProvider, fragmentInjectorProvider, prefsProvider);
  }

  /**
   * Base-class fields are set first, then this class's own. loggerProvider.get() is called twice,
   * so an unscoped provider can give the base and the subclass logger fields different instances.
   */
  @Override
  public void injectMembers(PlanIngredientsFragment instance) {
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
    BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectLogger(PlanIngredientsFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectPrefs(PlanIngredientsFragment instance, InnitPreferences prefs) {
    instance.prefs = prefs;
  }
}
