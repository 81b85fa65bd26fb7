/*
 * Injects a PartnerModalActivity's base-activity fields, preferences, a fragment manager and a
 * fragment injector, from three Dagger providers. The activity declares no injected fields of its
 * own, so injectMembers only delegates to the base activity injector and asks each provider on
 * every call.
 */
package com.tellebex.android.ui.navigation.plan;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PartnerModalActivity_MembersInjector implements MembersInjector<PartnerModalActivity> {
  private final Provider<InnitPreferences> prefsProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public PartnerModalActivity_MembersInjector(
      Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.prefsProvider = prefsProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<PartnerModalActivity> create(
      Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    // create only passes its three providers on to the constructor.
    return new PartnerModalActivity_MembersInjector(
        prefsProvider, fragmentManagerProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(PartnerModalActivity instance) {
    // Fields are set one at a time in this order; a provider that throws leaves the later fields
    // unset.
    BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
