/*
 * Lazily builds a GeofenceManager: get() pulls a Context and a GeofenceClient from its two
 * providers, hands them to the AppModule and rejects a null result. The static create method wraps
 * providers, while the proxy method gives the same result from arguments the caller already holds.
 */
package app.di2;

import android.content.Context;
import appmodule.AppModule;

import javax.inject.Provider;
import app.log.GeofenceManager;
import location.GeofenceClient;
import dagger.internal.Preconditions;

/**
 * Builds a GeofenceManager from a Context and a GeofenceClient through
 * AppModule.provideApiClient.
 */
public final class ApiClientFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GeofenceClient> settingsProvider;

  public ApiClientFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<GeofenceClient> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public GeofenceManager get() {
    // Java evaluates arguments left to right, so the Context provider is asked before the
    // GeofenceClient provider. Nothing is cached, so every call repeats both lookups and the
    // module call.
    return Preconditions.checkNotNullFromProvides(
        module.provideApiClient(contextProvider.get(), settingsProvider.get()));
  }

  public static ApiClientFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<GeofenceClient> settingsProvider) {
    return new ApiClientFactory(module, contextProvider, settingsProvider);
  }

  public static GeofenceManager proxyProviderApiClient(
      AppModule instance, Context context, GeofenceClient settings) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiClient(context, settings));
  }
}
