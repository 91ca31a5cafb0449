/*
 * Supplies AuthDataRepository instances from a SharedPreferences provider. The get method builds a
 * new repository on every call and reads the provider each time, while create and newInstance let
 * the same wiring be done by hand.
 */
package com.qualadex.data.usecases.auth;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class AuthDataRepository_Factory implements Provider<AuthDataRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AuthDataRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AuthDataRepository get() {
    // Each call returns a separate repository, but the repositories share whatever preferences the
    // provider returns.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static AuthDataRepository_Factory create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AuthDataRepository_Factory(sharedPreferencesProvider);
  }

  public static AuthDataRepository newInstance(SharedPreferences sharedPreferences) {
    return new AuthDataRepository(sharedPreferences);
  }
}
