/*
 * Dagger factory that builds a new InnitPreferences on each get call from the current values of a
 * context provider and an interceptor provider. The create method wraps the two providers. The
 * newInstance method builds one directly from ready values.
 */
package com.tellebex.android.utils;

import android.content.Context;

import com.tellebex.android.network.EnvironmentInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InnitPreferences_Factory implements Factory<InnitPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<EnvironmentInterceptor> interceptorProvider;

  public InnitPreferences_Factory(
      Provider<Context> contextProvider,
      Provider<EnvironmentInterceptor> interceptorProvider) {
    this.contextProvider = contextProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public InnitPreferences get() {
    return new InnitPreferences(contextProvider.get(), interceptorProvider.get());
  }

  public static InnitPreferences_Factory create(Provider<Context> contextProvider,
      Provider<EnvironmentInterceptor> interceptorProvider) {
    return new InnitPreferences_Factory(contextProvider, interceptorProvider);
  }

  public static InnitPreferences newInstance(Context context, EnvironmentInterceptor interceptor) {
    return new InnitPreferences(context, interceptor);
  }
}
