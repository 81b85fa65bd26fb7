/*
 * Builds the OkHttpClientUnlogged from an EnvironmentInterceptor and a CustomHeaderInterceptor
 * through AppModule.provideOkHttpClientUnlogged. Unlike AppModule_ProvideOkHttpClientFactory, it
 * takes no HttpLoggingInterceptor, so building this client depends on neither the Logger nor the
 * logging interceptor factory. Its result feeds AppModule_ProvideInnitApiUnloggedFactory.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.network.CustomHeaderInterceptor;
import com.tellebex.android.network.EnvironmentInterceptor;
import com.tellebex.android.network.OkHttpClientUnlogged;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideOkHttpClientUnloggedFactory implements Factory<OkHttpClientUnlogged> {
  private final Provider<EnvironmentInterceptor> environmentInterceptorProvider;

  private final Provider<CustomHeaderInterceptor> customHeaderInterceptorProvider;

  public AppModule_ProvideOkHttpClientUnloggedFactory(
      Provider<EnvironmentInterceptor> environmentInterceptorProvider,
      Provider<CustomHeaderInterceptor> customHeaderInterceptorProvider) {
    this.environmentInterceptorProvider = environmentInterceptorProvider;
    this.customHeaderInterceptorProvider = customHeaderInterceptorProvider;
  }

  @Override
  public OkHttpClientUnlogged get() {
    // Both interceptors are fetched from their providers at call time, environment first, and
    // passed in the order the module method declares.
    return provideOkHttpClientUnlogged(environmentInterceptorProvider.get(), customHeaderInterceptorProvider.get());
  }

  public static AppModule_ProvideOkHttpClientUnloggedFactory create(
      Provider<EnvironmentInterceptor> environmentInterceptorProvider,
      Provider<CustomHeaderInterceptor> customHeaderInterceptorProvider) {
    return new AppModule_ProvideOkHttpClientUnloggedFactory(environmentInterceptorProvider, customHeaderInterceptorProvider);
  }

  public static OkHttpClientUnlogged provideOkHttpClientUnlogged(
      EnvironmentInterceptor environmentInterceptor,
      CustomHeaderInterceptor customHeaderInterceptor) {
    // checkNotNull throws with the message shown if the module returns null.
    return Preconditions.checkNotNull(AppModule.provideOkHttpClientUnlogged(environmentInterceptor, customHeaderInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
