package app.di2;

import android.content.Context;

import dc.a_2;
import app.log.GeofenceManager;
import location.GeofenceClient;
import app.scope.b_2;

/**
 * Builds a GeofenceManager from a Context and a GeofenceClient through
 * AppComponent.provideApiClient.
 */
public final class ApiClientFactory implements a_2 {
  private final AppComponent module;

  private final a_2<Context> contextProvider;

  private final a_2<GeofenceClient> settingsProvider;

  public ApiClientFactory(
      AppComponent module,
      a_2<Context> contextProvider,
      a_2<GeofenceClient> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public GeofenceManager get() {
    // Both providers are asked on every call, the context first because Java evaluates arguments
    // left to right.
    return b_2.d(
        module.provideApiClient(contextProvider.get(), settingsProvider.get()));
  }

  public static ApiClientFactory create(
      AppComponent module,
      a_2<Context> contextProvider,
      a_2<GeofenceClient> settingsProvider) {
    return new ApiClientFactory(module, contextProvider, settingsProvider);
  }

  /**
   * Static form that takes ready-made arguments instead of providers.
   */
  public static GeofenceManager proxyProviderApiClient(
      AppComponent instance, Context context, GeofenceClient settings) {
    return b_2.d(instance.provideApiClient(context, settings));
  }
}
