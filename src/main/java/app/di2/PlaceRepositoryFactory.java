/*
 * Turns a PlaceDataRepository into the PlaceRepository that ParkingAreaFlowFactory and
 * ParkingFlowFactory take through their providers.
 */
package app.di2;

import com.qualadex.data.usecases.places.repository.PlaceDataRepository;
import javax.inject.Provider;
import places.PlaceRepository;
import dagger.internal.Preconditions;
import appmodule.AppModule;

/**
 * Supplies a PlaceRepository built from a PlaceDataRepository through
 * AppModule.providePlaceRepository.
 */
public final class PlaceRepositoryFactory implements Provider {
  private final AppModule module;

  private final Provider<PlaceDataRepository> providerProvider;

  public PlaceRepositoryFactory(
      AppModule module,
      Provider<PlaceDataRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PlaceRepository get() {
    // The data repository is resolved on each call and the module result is null-checked. As a
    // result, get() either returns a non-null PlaceRepository or throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.providePlaceRepository(providerProvider.get()));
  }

  public static PlaceRepositoryFactory create(
      AppModule module,
      Provider<PlaceDataRepository> providerProvider) {
    return new PlaceRepositoryFactory(module, providerProvider);
  }

  public static PlaceRepository proxyProviderPlaceRepository(
      AppModule instance, PlaceDataRepository provider) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaceRepository(provider));
  }
}
