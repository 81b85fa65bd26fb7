package com.tellebex.android.ui.cooking;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.ui.common.fragments.BaseFragment_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import f.a_2;
import f.b.c_2;

import org.slf4j.Logger;

/**
 * Fills the injected fields of StepFragment from the four providers, calling get() once on each
 * provider per injection.
 */
public final class StepFragment_MembersInjector implements a_2<StepFragment> {
  private final h.a.a_2<Logger> loggerProvider;

  private final h.a.a_2<FragmentManager> childFragmentManagerProvider;

  private final h.a.a_2<c_2<Fragment>> fragmentInjectorProvider;

  private final h.a.a_2<InnitPreferences> prefsProvider;

  public StepFragment_MembersInjector(
      h.a.a_2<Logger> loggerProvider,
      h.a.a_2<FragmentManager> childFragmentManagerProvider,
      h.a.a_2<c_2<Fragment>> fragmentInjectorProvider,
      h.a.a_2<InnitPreferences> prefsProvider) {
    this.loggerProvider = loggerProvider;
    this.childFragmentManagerProvider = childFragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.prefsProvider = prefsProvider;
  }

  public static a_2<StepFragment> create(
      h.a.a_2<Logger> loggerProvider,
      h.a.a_2<FragmentManager> childFragmentManagerProvider,
      h.a.a_2<c_2<Fragment>> fragmentInjectorProvider,
      h.a.a_2<InnitPreferences> prefsProvider) {
    return new StepFragment_MembersInjector(
        loggerProvider, childFragmentManagerProvider, fragmentInjectorProvider, prefsProvider);
  }

  /**
   * Base-class fields are set first, then prefs, which is the only field StepFragment adds.
   */
  @Override
  public void injectMembers(StepFragment instance) {
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectChildFragmentManager(instance, childFragmentManagerProvider.get());
    BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Static, so prefs can be set on its own outside injectMembers.
   */
  public static void injectPrefs(StepFragment instance, InnitPreferences prefs) {
    instance.prefs = prefs;
  }
}
