/*
 * Declares the fragment-scoped LoginFragment subcomponent and its factory, and maps that factory
 * to AndroidInjector.Factory so a dispatching injector can inject LoginFragment.
 */
package com.tellebex.android.ui.onboarding.login;

import com.tellebex.android.dagger.scope.FragmentScope;

import dagger.android.AndroidInjector;

public abstract class NewSignInActivityModule_LoginFragmentInjector {

  private NewSignInActivityModule_LoginFragmentInjector() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {

    interface Factory extends AndroidInjector.Factory<LoginFragment> {}
  }
}
