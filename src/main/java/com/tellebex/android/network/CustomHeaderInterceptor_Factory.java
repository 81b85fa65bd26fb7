/*
 * Supplies CustomHeaderInterceptor instances to the Dagger graph. get pulls a Context from the
 * provider on every call and builds a new interceptor, so nothing is cached here. newInstance
 * builds one directly from a given Context.
 */
package com.tellebex.android.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomHeaderInterceptor_Factory implements Factory<CustomHeaderInterceptor> {
  private final Provider<Context> contextProvider;

  public CustomHeaderInterceptor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomHeaderInterceptor get() {
    return newInstance(contextProvider.get());
  }

  public static CustomHeaderInterceptor_Factory create(Provider<Context> contextProvider) {
    return new CustomHeaderInterceptor_Factory(contextProvider);
  }

  public static CustomHeaderInterceptor newInstance(Context context) {
    return new CustomHeaderInterceptor(context);
  }
}
