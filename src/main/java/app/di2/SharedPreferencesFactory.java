package app.di2;

import android.content.SharedPreferences;

import dc.a_2;
import app.scope.b_2;

/**
 * Takes no providers, because the SharedPreferences come only from
 * AppComponent.provideSharedPreferences, which is called on every get().
 */
public final class SharedPreferencesFactory implements a_2 {
  private final AppComponent module;

  public SharedPreferencesFactory(AppComponent module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return b_2.d(
        module.provideSharedPreferences());
  }

  public static SharedPreferencesFactory create(AppComponent module) {
    return new SharedPreferencesFactory(module);
  }

  public static SharedPreferences proxyProviderSharedPreferences(AppComponent instance) {
    return b_2.d(instance.provideSharedPreferences());
  }
}
