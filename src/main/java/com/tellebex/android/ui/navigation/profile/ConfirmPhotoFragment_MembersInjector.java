/*
 * Implements Dagger's MembersInjector for ConfirmPhotoFragment. It stores one provider per
 * injectable field and, on each injectMembers call, takes a value from every provider. The values
 * go first into the logger, child fragment manager and fragment injector that the fragment
 * inherits, and then into its preferences and two API clients. The public static setters assign
 * those last three fields directly, so they also work on their own.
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

public final class ConfirmPhotoFragment_MembersInjector implements MembersInjector<ConfirmPhotoFragment> {
  /**
   * Each provider is consulted anew on every injection, so instance sharing follows the provider's
   * binding and not this class.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<FragmentManager> childFragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitPreferences> prefsProvider;

  private final Provider<InnitApi> innitApiProvider;

  private final Provider<InnitApiUnlogged> innitApiUnloggedProvider;

  public ConfirmPhotoFragment_MembersInjector(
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
   * Static factory that wraps the same six providers in a new injector. Nothing is validated here,
   * and a null provider only fails when injectMembers calls get() on it.
   */
  public static MembersInjector<ConfirmPhotoFragment> create(
      Provider<Logger> loggerProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitPreferences> prefsProvider,
      Provider<InnitApi> innitApiProvider,
      Provider<InnitApiUnlogged> innitApiUnloggedProvider) {
    return new ConfirmPhotoFragment_MembersInjector(
        loggerProvider,
        childFragmentManagerProvider,
        fragmentInjectorProvider,
        prefsProvider,
        innitApiProvider,
        innitApiUnloggedProvider);
  }

  @Override
  public void injectMembers(ConfirmPhotoFragment instance) {
    // Base-class fields are filled through BaseFragment_MembersInjector before this fragment's own
    // fields.
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectChildFragmentManager(
        instance, childFragmentManagerProvider.get());
    BaseFragment_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
    injectInnitApiUnlogged(instance, innitApiUnloggedProvider.get());
  }

  /**
   * Writes the package-visible field directly, without any provider.
   */
  public static void injectPrefs(ConfirmPhotoFragment instance, InnitPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectInnitApi(
      ConfirmPhotoFragment instance, InnitApi innitApi) {
    instance.innitApi = innitApi;
  }

  public static void injectInnitApiUnlogged(
      ConfirmPhotoFragment instance, InnitApiUnlogged innitApiUnlogged) {
    instance.innitApiUnlogged = innitApiUnlogged;
  }
}
