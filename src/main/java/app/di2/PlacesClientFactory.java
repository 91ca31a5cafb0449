/*
 * Builds the Places SDK's PlacesClient from a Context, keeping only the AppModule and a Context
 * provider. get() and the static proxy differ only in where the Context comes from.
 */
package app.di2;

import android.content.Context;
import appmodule.AppModule;

import com.google.android.libraries.places.api.net.PlacesClient;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a PlacesClient built from a Context through AppModule.providePlacesClient.
 */
public final class PlacesClientFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public PlacesClientFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlacesClient get() {
    // Every call asks for the Context and calls the module again, and a null client causes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.providePlacesClient(contextProvider.get()));
  }

  public static PlacesClientFactory create(
      AppModule module,
      Provider<Context> contextProvider) {
    return new PlacesClientFactory(module, contextProvider);
  }

  public static PlacesClient proxyProviderPlacesClient(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePlacesClient(context));
  }
}
