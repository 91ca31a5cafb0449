/*
 * Hands out the SharedPreferences that the AppModule provides. The module is its only dependency,
 * and each result gets a non-null check.
 */
package app.di2;

import android.content.SharedPreferences;
import appmodule.AppModule;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Takes no providers, because the SharedPreferences come only from
 * AppModule.provideSharedPreferences, which is called on every get().
 */
public final class SharedPreferencesFactory implements Provider {
  private final AppModule module;

  public SharedPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // A null from the module throws a NullPointerException here, so a caller either gets a
    // SharedPreferences object or an exception.
    return Preconditions.checkNotNullFromProvides(
        module.provideSharedPreferences());
  }

  public static SharedPreferencesFactory create(AppModule module) {
    return new SharedPreferencesFactory(module);
  }

  public static SharedPreferences proxyProviderSharedPreferences(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences());
  }
}
