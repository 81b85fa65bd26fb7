/*
 * Supplies EnvironmentInterceptor to Dagger through one shared, stateless factory. create returns
 * that singleton, while get and newInstance build a new interceptor on each call.
 */
package com.tellebex.android.network;

import dagger.internal.Factory;

public final class EnvironmentInterceptor_Factory implements Factory<EnvironmentInterceptor> {
  private static final EnvironmentInterceptor_Factory INSTANCE = new EnvironmentInterceptor_Factory();

  @Override
  public EnvironmentInterceptor get() {
    return newInstance();
  }

  public static EnvironmentInterceptor_Factory create() {
    return INSTANCE;
  }

  public static EnvironmentInterceptor newInstance() {
    return new EnvironmentInterceptor();
  }
}
