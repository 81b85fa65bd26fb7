/*
 * Fills the three fields that PremiumDialogActivity inherits from BaseActivity, using providers
 * held from construction. The activity has no injected fields of its own, so only the base class
 * fields are set.
 */
package com.tellebex.android.ui.premium;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PremiumDialogActivity_MembersInjector implements MembersInjector<PremiumDialogActivity> {
  private final Provider<InnitPreferences> prefsProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public PremiumDialogActivity_MembersInjector(
      Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.prefsProvider = prefsProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  /**
   * Factory taking the same providers, in the same order, as the constructor.
   */
  public static MembersInjector<PremiumDialogActivity> create(
      Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new PremiumDialogActivity_MembersInjector(prefsProvider, fragmentManagerProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(PremiumDialogActivity instance) {
    // Each provider is queried at injection time, so one injector serves every new activity
    // instance with fresh calls to get.
    BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
