/*
 * Wraps AppModule.provideContext as a Factory<Context>: get() pulls the Application from its
 * provider and passes it through the static provideContext, which rejects a null result.
 */
package com.tellebex.android.dagger;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // Keeps no instance, so every get() asks applicationProvider again and reruns
    // AppModule.provideContext.
    return provideContext(applicationProvider.get());
  }

  public static AppModule_ProvideContextFactory create(Provider<Application> applicationProvider) {
    return new AppModule_ProvideContextFactory(applicationProvider);
  }

  public static Context provideContext(Application application) {
    Context context = AppModule.provideContext(application);
    // Dagger's Preconditions.checkNotNull throws NullPointerException with this message when the
    // module method returned null.
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
