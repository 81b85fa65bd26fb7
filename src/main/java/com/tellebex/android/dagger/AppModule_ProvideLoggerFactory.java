/*
 * Supplies the slf4j Logger by passing the Context from its provider to AppModule.provideLogger,
 * and fails with a NullPointerException if that method returns null.
 */
package com.tellebex.android.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class AppModule_ProvideLoggerFactory implements Factory<Logger> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideLoggerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Logger get() {
    // The Context is looked up on every call rather than captured at construction.
    return provideLogger(contextProvider.get());
  }

  public static AppModule_ProvideLoggerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideLoggerFactory(contextProvider);
  }

  public static Logger provideLogger(Context context) {
    return Preconditions.checkNotNull(AppModule.provideLogger(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
