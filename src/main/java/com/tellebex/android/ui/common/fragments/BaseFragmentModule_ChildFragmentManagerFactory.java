/*
 * A Dagger factory for the child fragment manager. get takes the current fragment from the
 * provider and passes it to BaseFragmentModule.childFragmentManager. The static method can also be
 * called directly with a fragment.
 */
package com.tellebex.android.ui.common.fragments;

import android.app.Fragment;
import android.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseFragmentModule_ChildFragmentManagerFactory implements Factory<FragmentManager> {
  private final Provider<Fragment> fragmentProvider;

  public BaseFragmentModule_ChildFragmentManagerFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static FragmentManager childFragmentManager(Fragment fragment) {
    FragmentManager result = BaseFragmentModule.childFragmentManager(fragment);
    // A null manager fails here with an exception instead of being injected, because the provider
    // method is not marked @Nullable.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseFragmentModule_ChildFragmentManagerFactory create(
      Provider<Fragment> fragmentProvider) {
    return new BaseFragmentModule_ChildFragmentManagerFactory(fragmentProvider);
  }

  @Override
  public FragmentManager get() {
    return childFragmentManager(fragmentProvider.get());
  }
}
