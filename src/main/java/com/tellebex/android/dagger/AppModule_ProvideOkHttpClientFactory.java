/*
 * Assembles the main OkHttpClient from three interceptors: the EnvironmentInterceptor, the
 * HttpLoggingInterceptor and the CustomHeaderInterceptor. Each comes from its own provider and is
 * passed in that order to AppModule.provideOkHttpClient. The client it returns is the input for
 * the InnitApi and no-redirect client factories in this package. A change to the argument list
 * here therefore has to match the parameters of AppModule.provideOkHttpClient.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.network.CustomHeaderInterceptor;
import com.tellebex.android.network.EnvironmentInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<EnvironmentInterceptor> environmentInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<CustomHeaderInterceptor> customHeaderInterceptorProvider;

  public AppModule_ProvideOkHttpClientFactory(
      Provider<EnvironmentInterceptor> environmentInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<CustomHeaderInterceptor> customHeaderInterceptorProvider) {
    this.environmentInterceptorProvider = environmentInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.customHeaderInterceptorProvider = customHeaderInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are called left to right, so the environment interceptor is obtained first,
    // and their results go straight into the module method.
    return provideOkHttpClient(environmentInterceptorProvider.get(), loggingInterceptorProvider.get(), customHeaderInterceptorProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(
      Provider<EnvironmentInterceptor> environmentInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<CustomHeaderInterceptor> customHeaderInterceptorProvider) {
    return new AppModule_ProvideOkHttpClientFactory(environmentInterceptorProvider, loggingInterceptorProvider, customHeaderInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(EnvironmentInterceptor environmentInterceptor,
      HttpLoggingInterceptor loggingInterceptor, CustomHeaderInterceptor customHeaderInterceptor) {
    // A null client from the module throws a NullPointerException here.
    return Preconditions.checkNotNull(AppModule.provideOkHttpClient(environmentInterceptor, loggingInterceptor, customHeaderInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
