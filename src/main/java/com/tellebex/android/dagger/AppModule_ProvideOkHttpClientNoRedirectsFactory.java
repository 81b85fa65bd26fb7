/*
 * Derives an OkHttpClient by passing the OkHttpClient from its provider to
 * AppModule.provideOkHttpClientNoRedirects, and refuses a null result. Input and output share the
 * type OkHttpClient, so the provider handed to create decides which client serves as the base.
 */
package com.tellebex.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientNoRedirectsFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideOkHttpClientNoRedirectsFactory(
      Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OkHttpClient get() {
    // The base client is fetched on each get(), so this factory holds no client of its own.
    return provideOkHttpClientNoRedirects(okHttpClientProvider.get());
  }

  public static AppModule_ProvideOkHttpClientNoRedirectsFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideOkHttpClientNoRedirectsFactory(okHttpClientProvider);
  }

  public static OkHttpClient provideOkHttpClientNoRedirects(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(AppModule.provideOkHttpClientNoRedirects(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
