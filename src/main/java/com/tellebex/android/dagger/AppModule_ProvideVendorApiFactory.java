/*
 * Produces the VendorApi from a Gson and the OkHttpClientVendor, ending the chain that runs from
 * the logging interceptor through the vendor client factory. get() pulls both values from the
 * stored providers and calls AppModule.provideVendorApi.
 */
package com.tellebex.android.dagger;

import com.tellebex.android.network.OkHttpClientVendor;
import com.tellebex.android.network.VendorApi;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideVendorApiFactory implements Factory<VendorApi> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClientVendor> okHttpClientVendorProvider;

  public AppModule_ProvideVendorApiFactory(Provider<Gson> gsonProvider,
      Provider<OkHttpClientVendor> okHttpClientVendorProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientVendorProvider = okHttpClientVendorProvider;
  }

  @Override
  public VendorApi get() {
    return provideVendorApi(gsonProvider.get(), okHttpClientVendorProvider.get());
  }

  public static AppModule_ProvideVendorApiFactory create(Provider<Gson> gsonProvider,
      Provider<OkHttpClientVendor> okHttpClientVendorProvider) {
    return new AppModule_ProvideVendorApiFactory(gsonProvider, okHttpClientVendorProvider);
  }

  public static VendorApi provideVendorApi(Gson gson, OkHttpClientVendor okHttpClientVendor) {
    // If AppModule.provideVendorApi returns null, this throws a NullPointerException, so a
    // VendorApi obtained through this factory is never null.
    return Preconditions.checkNotNull(AppModule.provideVendorApi(gson, okHttpClientVendor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
