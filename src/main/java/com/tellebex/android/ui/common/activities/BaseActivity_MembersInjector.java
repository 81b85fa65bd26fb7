/*
 * Fills a BaseActivity's injected fields from three providers: preferences, a FragmentManager and
 * a dispatching fragment injector. injectMembers takes one value from each provider per call and
 * hands it to a static setter. WebViewActivity_MembersInjector also calls those public setters, so
 * subclasses get the same assignments.
 */
package com.tellebex.android.ui.common.activities;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<InnitPreferences> prefsProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public BaseActivity_MembersInjector(Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.prefsProvider = prefsProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new BaseActivity_MembersInjector(prefsProvider, fragmentManagerProvider, fragmentInjectorProvider);
  }

  /**
   * Fields are assigned in the order prefs, fragment manager, fragment injector; a provider that
   * throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    injectPrefs(instance, prefsProvider.get());
    injectFragmentManager(instance, fragmentManagerProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  /**
   * Writes the field directly, so BaseActivity's prefs, fragmentManager and fragmentInjector must
   * stay visible to this package; nothing is checked for null.
   */
  public static void injectPrefs(BaseActivity instance, InnitPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectFragmentManager(BaseActivity instance, FragmentManager fragmentManager) {
    instance.fragmentManager = fragmentManager;
  }

  public static void injectFragmentInjector(BaseActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
