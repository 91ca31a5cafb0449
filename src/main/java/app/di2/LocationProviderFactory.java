/*
 * Builds a GeofenceClient from a Context alone, so it holds just the AppModule and one Context
 * provider. GeofenceClient is also one of the inputs that ApiClientFactory takes through a
 * provider.
 */
package app.di2;

import android.content.Context;
import appmodule.AppModule;

import javax.inject.Provider;
import location.GeofenceClient;
import dagger.internal.Preconditions;

/**
 * Supplies a GeofenceClient built from a Context through AppModule.provideLocationProvider.
 */
public final class LocationProviderFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public LocationProviderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GeofenceClient get() {
    // A fresh Context lookup and module call happen on every get(), and a null client from the
    // module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideLocationProvider(contextProvider.get()));
  }

  public static LocationProviderFactory create(
      AppModule module,
      Provider<Context> contextProvider) {
    return new LocationProviderFactory(module, contextProvider);
  }

  public static GeofenceClient proxyProviderLocationProvider(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationProvider(context));
  }
}
