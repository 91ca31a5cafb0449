/*
 * Holds an AppModule and a provider of the parking-area data repository. Each get() resolves the
 * provider, runs the module method and rejects null, while the static proxy does the last two
 * steps with a repository the caller already has.
 */
package app.di2;

import com.qualadex.data.usecases.parkingArea.repository.ParkingAreaDataRepository;
import javax.inject.Provider;
import vehicle.VehicleStateProvider;
import dagger.internal.Preconditions;
import appmodule.AppModule;

/**
 * Supplies a VehicleStateProvider built from a ParkingAreaDataRepository through
 * AppModule.provideParkingAreaRepository.
 */
public final class ParkingAreaRepositoryFactory implements Provider {
  private final AppModule module;

  private final Provider<ParkingAreaDataRepository> providerProvider;

  public ParkingAreaRepositoryFactory(
      AppModule module,
      Provider<ParkingAreaDataRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public VehicleStateProvider get() {
    // A null VehicleStateProvider from the module throws a NullPointerException here instead of
    // reaching the code that asked for it.
    return Preconditions.checkNotNullFromProvides(
        module.provideParkingAreaRepository(providerProvider.get()));
  }

  public static ParkingAreaRepositoryFactory create(
      AppModule module,
      Provider<ParkingAreaDataRepository> providerProvider) {
    return new ParkingAreaRepositoryFactory(module, providerProvider);
  }

  public static VehicleStateProvider proxyProviderParkingAreaRepository(
      AppModule instance, ParkingAreaDataRepository provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideParkingAreaRepository(provider));
  }
}
