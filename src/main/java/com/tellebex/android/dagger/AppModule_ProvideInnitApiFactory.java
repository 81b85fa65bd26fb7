/*
 * Wraps AppModule.provideInnitApi as a Factory<InnitApi>: get() resolves a Gson and an
 * OkHttpClient from the providers given at construction and hands them to the static
 * provideInnitApi, which rejects a null result.
 */
package com.tellebex.android.dagger;

import com.google.gson.Gson;
import com.tellebex.android.network.InnitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideInnitApiFactory implements Factory<InnitApi> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideInnitApiFactory(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public InnitApi get() {
    // Java evaluates arguments left to right, so gsonProvider is resolved before
    // okHttpClientProvider; nothing is cached, so each call builds a new Retrofit-backed InnitApi.
    return provideInnitApi(gsonProvider.get(), okHttpClientProvider.get());
  }

  public static AppModule_ProvideInnitApiFactory create(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideInnitApiFactory(gsonProvider, okHttpClientProvider);
  }

  public static InnitApi provideInnitApi(Gson gson, OkHttpClient okHttpClient) {
    InnitApi api = AppModule.provideInnitApi(gson, okHttpClient);
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
