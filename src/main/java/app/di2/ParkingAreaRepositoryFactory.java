package app.di2;

import com.qualadex.data.usecases.parkingArea.repository.ParkingAreaDataRepository;
import dc.a_2;
import parkingarea.VehicleStateProvider;
import app.scope.b_2;

/**
 * Supplies a VehicleStateProvider built from a ParkingAreaDataRepository through
 * AppComponent.provideParkingAreaRepository.
 */
public final class ParkingAreaRepositoryFactory implements a_2 {
  private final AppComponent module;

  private final a_2<ParkingAreaDataRepository> providerProvider;

  public ParkingAreaRepositoryFactory(
      AppComponent module,
      a_2<ParkingAreaDataRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public VehicleStateProvider get() {
    // The data repository provider is asked on every call, and this class keeps nothing between
    // calls.
    return b_2.d(
        module.provideParkingAreaRepository(providerProvider.get()));
  }

  public static ParkingAreaRepositoryFactory create(
      AppComponent module,
      a_2<ParkingAreaDataRepository> providerProvider) {
    return new ParkingAreaRepositoryFactory(module, providerProvider);
  }

  /**
   * Static form that takes the data repository directly.
   */
  public static VehicleStateProvider proxyProviderParkingAreaRepository(
      AppComponent instance, ParkingAreaDataRepository provider) {
    return b_2.d(instance.provideParkingAreaRepository(provider));
  }
}
