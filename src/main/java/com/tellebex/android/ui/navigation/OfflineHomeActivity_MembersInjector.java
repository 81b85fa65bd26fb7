/*
 * Fills the injected fields of an OfflineHomeActivity from four providers. It sets the three
 * fields declared on BaseActivity through BaseActivity's injector helpers, then the activity's own
 * innitApi field. Each provider is asked for a value on every injectMembers call.
 */
package com.tellebex.android.ui.navigation;

import android.app.Fragment;
import android.app.FragmentManager;

import com.tellebex.android.network.InnitApi;
import com.tellebex.android.ui.common.activities.BaseActivity_MembersInjector;
import com.tellebex.android.utils.InnitPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class OfflineHomeActivity_MembersInjector implements MembersInjector<OfflineHomeActivity> {
  /**
   * Providers are stored rather than values, so no object is obtained until an activity is
   * injected.
   */
  private final Provider<InnitPreferences> prefsProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<InnitApi> innitApiProvider;

  public OfflineHomeActivity_MembersInjector(Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider) {
    this.prefsProvider = prefsProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.innitApiProvider = innitApiProvider;
  }

  public static MembersInjector<OfflineHomeActivity> create(Provider<InnitPreferences> prefsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<InnitApi> innitApiProvider) {
    // create and the constructor take the providers in the same order; swapping two arguments of
    // the same type would compile and fill the wrong field.
    return new OfflineHomeActivity_MembersInjector(prefsProvider, fragmentManagerProvider, fragmentInjectorProvider, innitApiProvider);
  }

  @Override
  public void injectMembers(OfflineHomeActivity instance) {
    // The superclass fields are set before the subclass's own field, so by the time innitApi is
    // assigned the base fields are already in place.
    BaseActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectInnitApi(instance, innitApiProvider.get());
  }

  /**
   * Writes the field directly, so innitApi on the activity must stay non-private for this
   * assignment to compile.
   */
  public static void injectInnitApi(OfflineHomeActivity instance, InnitApi innitApi) {
    instance.innitApi = innitApi;
  }
}
