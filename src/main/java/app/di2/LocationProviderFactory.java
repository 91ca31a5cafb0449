package app.di2;

import android.content.Context;

import dc.a_2;
import location.GeofenceClient;
import app.scope.b_2;

/**
 * Supplies a GeofenceClient built from a Context through AppComponent.provideLocationProvider.
 */
public final class LocationProviderFactory implements a_2 {
  private final AppComponent module;

  private final a_2<Context> contextProvider;

  public LocationProviderFactory(AppComponent module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GeofenceClient get() {
    // The Context provider is asked on every call, and nothing is cached here.
    return b_2.d(
        module.provideLocationProvider(contextProvider.get()));
  }

  public static LocationProviderFactory create(
      AppComponent module,
      a_2<Context> contextProvider) {
    return new LocationProviderFactory(module, contextProvider);
  }

  /**
   * Static form that takes the Context directly.
   */
  public static GeofenceClient proxyProviderLocationProvider(AppComponent instance, Context context) {
    return b_2.d(instance.provideLocationProvider(context));
  }
}
