package app.di2;

import com.qualadex.data.usecases.places.repository.PlaceDataRepository;
import dc.a_2;
import places.PlaceRepository;
import app.scope.b_2;

/**
 * Supplies a PlaceRepository built from a PlaceDataRepository through
 * AppComponent.providePlaceRepository.
 */
public final class PlaceRepositoryFactory implements a_2 {
  private final AppComponent module;

  private final a_2<PlaceDataRepository> providerProvider;

  public PlaceRepositoryFactory(
      AppComponent module,
      a_2<PlaceDataRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PlaceRepository get() {
    // The provider is asked on every call, so any reuse of an instance depends on that provider.
    return b_2.d(
        module.providePlaceRepository(providerProvider.get()));
  }

  public static PlaceRepositoryFactory create(
      AppComponent module,
      a_2<PlaceDataRepository> providerProvider) {
    return new PlaceRepositoryFactory(module, providerProvider);
  }

  /**
   * Static form that takes the data repository directly.
   */
  public static PlaceRepository proxyProviderPlaceRepository(
      AppComponent instance, PlaceDataRepository provider) {
    return b_2.d(instance.providePlaceRepository(provider));
  }
}
