package app.di2;

import com.qualadex.data.usecases.garages.repository.ParkingGaragesDataRepository;
import dc.a_2;
import garages.ParkingGaragesRepository;
import app.scope.b_2;

/**
 * Supplies a ParkingGaragesRepository built from a ParkingGaragesDataRepository through
 * AppComponent.provideGaragesRepository.
 */
public final class GaragesRepositoryFactory implements a_2 {
  private final AppComponent module;

  private final a_2<ParkingGaragesDataRepository> providerProvider;

  public GaragesRepositoryFactory(
      AppComponent module,
      a_2<ParkingGaragesDataRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ParkingGaragesRepository get() {
    // The data repository provider is asked on every call, and this class keeps nothing between
    // calls.
    return b_2.d(
        module.provideGaragesRepository(providerProvider.get()));
  }

  public static GaragesRepositoryFactory create(
      AppComponent module,
      a_2<ParkingGaragesDataRepository> providerProvider) {
    return new GaragesRepositoryFactory(module, providerProvider);
  }

  /**
   * Static form that takes the data repository directly.
   */
  public static ParkingGaragesRepository proxyProviderGaragesRepository(
      AppComponent instance, ParkingGaragesDataRepository provider) {
    return b_2.d(instance.provideGaragesRepository(provider));
  }
}
