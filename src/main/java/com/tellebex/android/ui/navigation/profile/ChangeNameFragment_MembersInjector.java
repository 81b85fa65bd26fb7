/*
 * Fills the injectable fields of a ChangeNameFragment from six Dagger providers kept since
 * construction. injectMembers first sets the three fields the fragment inherits from its base
 * class, through BaseFragment_MembersInjector, and then the preferences and both API clients
 * through this class's own static setters. Those setters write the package-visible fields
 * directly, so a caller can also set a single field without the providers.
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

public final class ChangeNameFragment_MembersInjector implements MembersInjector<ChangeNameFragment> {
  /**
   * There is one provider per injected field, and get() is called on each at every injectMembers
   * call, so whether an instance is fresh or shared depends on how the provider is bound.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<FragmentManager> childFragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitPreferences> prefsProvider;

  private final Provider<InnitApi> innitApiProvider;

  private final Provider<InnitApiUnlogged> innitApiUnloggedProvider;

  public ChangeNameFragment_MembersInjector(
      Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitPreferences> prefsProvider,
      Provider<InnitApi> innitApiProvider,
      Provider<InnitApiUnlogged> innitApiUnloggedProvider) {
    this.loggerProvider = loggerProvider;
    this.childFragmentManagerProvider = childFragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.prefsProvider = prefsProvider;
    this.innitApiProvider = innitApiProvider;
    this.innitApiUnloggedProvider = innitApiUnloggedProvider;
  }

  /**
   * Factory that returns a new injector over the given providers. No provider is checked for null
   * here, so a null one fails only when injectMembers calls get() on it.
   */
  public static MembersInjector<ChangeNameFragment> create(
      Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitPreferences> prefsProvider,
      Provider<InnitApi> innitApiProvider,
      Provider<InnitApiUnlogged> innitApiUnloggedProvider) {
    return new ChangeNameFragment_MembersInjector(
        loggerProvider,
        childFragmentManagerProvider,
        fragmentInjectorProvider,
        prefsProvider,
        innitApiProvider,
        innitApiUnloggedProvider);
  }

  @Override
  public void injectMembers(ChangeNameFragment instance) {
    // The inherited logger, child fragment manager and fragment injector are set before the
    // fragment's own fields.
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectChildFragmentManager(
        instance, childFragmentManagerProvider.get());
    BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
    injectInnitApiUnlogged(instance, innitApiUnloggedProvider.get());
  }

  /**
   * Assigns one field directly. injectMembers uses it, and it can also be called alone.
   */
  public static void injectPrefs(ChangeNameFragment instance, InnitPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectInnitApi(
      ChangeNameFragment instance, InnitApi innitApi) {
    instance.innitApi = innitApi;
  }

  public static void injectInnitApiUnlogged(
      ChangeNameFragment instance, InnitApiUnlogged innitApiUnlogged) {
    instance.innitApiUnlogged = innitApiUnlogged;
  }
}
