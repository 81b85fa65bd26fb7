/*
 * Injects a WebViewActivity by filling only the fields it inherits from BaseActivity, taking one
 * value from each of three providers per call.
 */
package com.tellebex.android.ui.common.activities;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<InnitPreferences> prefsProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public WebViewActivity_MembersInjector(Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.prefsProvider = prefsProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<WebViewActivity> create(Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new WebViewActivity_MembersInjector(prefsProvider, fragmentManagerProvider, fragmentInjectorProvider);
  }

  /**
   * Delegates to BaseActivity_MembersInjector's static setters, so the fields are written in the
   * same order and the same way as for a plain BaseActivity, and a provider that throws leaves
   * later fields unset. WebViewActivity's own fields, such as the views and the WebView, are not
   * touched here.
   */
  @Override
  public void injectMembers(WebViewActivity instance) {
    BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
