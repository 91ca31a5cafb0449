/*
 * Provider whose get() asks the module for the map filter's private preference file on every call
 * and throws if that result is null.
 */
package appmodule;

import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * The map filter's preference file, through AppModule.provideFilterPreferences.
 */
public final class FilterPreferencesFactory implements Provider<SharedPreferences> {
  private final AppModule module;

  public FilterPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // Android caches preference files by name, so repeated calls yield the same instance.
    return Preconditions.checkNotNullFromProvides(module.provideFilterPreferences());
  }

  public static FilterPreferencesFactory create(AppModule module) {
    return new FilterPreferencesFactory(module);
  }
}
