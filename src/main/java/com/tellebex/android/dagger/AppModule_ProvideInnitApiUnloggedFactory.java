/*
 * Produces an InnitApiUnlogged by passing a Gson and an OkHttpClientUnlogged, both fetched from
 * the stored providers, to AppModule.provideInnitApiUnlogged. The factory keeps no result of its
 * own, so each get() call fetches both dependencies and calls the module method again.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.network.InnitApiUnlogged;
import com.tellebex.android.network.OkHttpClientUnlogged;

import com.google.gson.Gson;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideInnitApiUnloggedFactory implements Factory<InnitApiUnlogged> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClientUnlogged> okHttpClientUnloggedProvider;

  public AppModule_ProvideInnitApiUnloggedFactory(Provider<Gson> gsonProvider,
      Provider<OkHttpClientUnlogged> okHttpClientUnloggedProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientUnloggedProvider = okHttpClientUnloggedProvider;
  }

  @Override
  public InnitApiUnlogged get() {
    // Gson is fetched before the client, and both are resolved before the module method runs.
    return provideInnitApiUnlogged(gsonProvider.get(), okHttpClientUnloggedProvider.get());
  }

  public static AppModule_ProvideInnitApiUnloggedFactory create(
      Provider<Gson> gsonProvider,
      Provider<OkHttpClientUnlogged> okHttpClientUnloggedProvider) {
    return new AppModule_ProvideInnitApiUnloggedFactory(gsonProvider, okHttpClientUnloggedProvider);
  }

  public static InnitApiUnlogged provideInnitApiUnlogged(Gson gson,
      OkHttpClientUnlogged okHttpClientUnlogged) {
    // A null from the module is rejected here with a NullPointerException instead of being passed
    // on.
    return Preconditions.checkNotNull(AppModule.provideInnitApiUnlogged(gson, okHttpClientUnlogged), "Cannot return null from a non-@Nullable @Provides method");
  }
}
