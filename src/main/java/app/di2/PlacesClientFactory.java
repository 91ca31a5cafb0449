package app.di2;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;
import dc.a_2;
import app.scope.b_2;

/**
 * Supplies a PlacesClient built from a Context through AppComponent.providePlacesClient.
 */
public final class PlacesClientFactory implements a_2 {
  private final AppComponent module;

  private final a_2<Context> contextProvider;

  public PlacesClientFactory(AppComponent module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlacesClient get() {
    // The Context provider is asked on every call, and nothing is cached here.
    return b_2.d(
        module.providePlacesClient(contextProvider.get()));
  }

  public static PlacesClientFactory create(
      AppComponent module,
      a_2<Context> contextProvider) {
    return new PlacesClientFactory(module, contextProvider);
  }

  /**
   * Static form that takes the Context directly.
   */
  public static PlacesClient proxyProviderPlacesClient(AppComponent instance, Context context) {
    return b_2.d(instance.providePlacesClient(context));
  }
}
