/*
 * Builds an InnitApi for the dependency graph by taking a Gson and an OkHttpClient from the two
 * stored providers and passing them to AppModule.provideInnitApiNoRedirect. The static create and
 * provideInnitApiNoRedirect methods let a caller either hold this factory or call the module
 * method directly with values it already has.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.network.InnitApi;

import com.google.gson.Gson;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideInnitApiNoRedirectFactory implements Factory<InnitApi> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideInnitApiNoRedirectFactory(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public InnitApi get() {
    return provideInnitApiNoRedirect(gsonProvider.get(), okHttpClientProvider.get());
  }

  public static AppModule_ProvideInnitApiNoRedirectFactory create(
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideInnitApiNoRedirectFactory(gsonProvider, okHttpClientProvider);
  }

  public static InnitApi provideInnitApiNoRedirect(Gson gson, OkHttpClient okHttpClient) {
    // A null from the module method becomes a NullPointerException with the message below, so
    // callers never receive null.
    return Preconditions.checkNotNull(AppModule.provideInnitApiNoRedirect(gson, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
