/*
 * Wraps AppModule.provideLoggingInterceptor so that the HttpLoggingInterceptor is built from
 * whatever Logger the stored provider yields when get() is called.
 */
package com.tellebex.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import org.slf4j.Logger;

public final class AppModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final Provider<Logger> loggerProvider;

  public AppModule_ProvideLoggingInterceptorFactory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(loggerProvider.get());
  }

  public static AppModule_ProvideLoggingInterceptorFactory create(
      Provider<Logger> loggerProvider) {
    return new AppModule_ProvideLoggingInterceptorFactory(loggerProvider);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(Logger logger) {
    // checkNotNull throws with the message shown rather than returning null to the client
    // factories in this package that take an HttpLoggingInterceptor.
    return Preconditions.checkNotNull(AppModule.provideLoggingInterceptor(logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
