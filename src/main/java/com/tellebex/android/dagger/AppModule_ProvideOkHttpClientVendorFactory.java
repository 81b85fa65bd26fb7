/*
 * Builds the OkHttpClientVendor from the HttpLoggingInterceptor and the CustomHeaderInterceptor
 * via AppModule.provideOkHttpClientVendor. Unlike the main and unlogged clients, it takes no
 * EnvironmentInterceptor, so it is the one client in this package built without one.
 * AppModule_ProvideVendorApiFactory consumes its result.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.network.CustomHeaderInterceptor;
import com.tellebex.android.network.OkHttpClientVendor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class AppModule_ProvideOkHttpClientVendorFactory implements Factory<OkHttpClientVendor> {
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<CustomHeaderInterceptor> customHeaderInterceptorProvider;

  public AppModule_ProvideOkHttpClientVendorFactory(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<CustomHeaderInterceptor> customHeaderInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.customHeaderInterceptorProvider = customHeaderInterceptorProvider;
  }

  @Override
  public OkHttpClientVendor get() {
    // The logging interceptor is resolved before the header interceptor, and each get() resolves
    // both again.
    return provideOkHttpClientVendor(loggingInterceptorProvider.get(), customHeaderInterceptorProvider.get());
  }

  public static AppModule_ProvideOkHttpClientVendorFactory create(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<CustomHeaderInterceptor> customHeaderInterceptorProvider) {
    return new AppModule_ProvideOkHttpClientVendorFactory(loggingInterceptorProvider, customHeaderInterceptorProvider);
  }

  public static OkHttpClientVendor provideOkHttpClientVendor(
      HttpLoggingInterceptor loggingInterceptor, CustomHeaderInterceptor customHeaderInterceptor) {
    // A null vendor client becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(AppModule.provideOkHttpClientVendor(loggingInterceptor, customHeaderInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
