/*
 * Produces a ParkingGaragesRepository from a ParkingGaragesDataRepository. The constructor and
 * create store the module and provider, and each get() runs the provider, then the module method,
 * then the null check, in that order.
 */
package app.di2;

import com.qualadex.data.usecases.garages.repository.ParkingGaragesDataRepository;
import javax.inject.Provider;
import garages.ParkingGaragesRepository;
import dagger.internal.Preconditions;
import appmodule.AppModule;

/**
 * Supplies a ParkingGaragesRepository built from a ParkingGaragesDataRepository through
 * AppModule.provideGaragesRepository.
 */
public final class GaragesRepositoryFactory implements Provider {
  private final AppModule module;

  private final Provider<ParkingGaragesDataRepository> providerProvider;

  public GaragesRepositoryFactory(
      AppModule module,
      Provider<ParkingGaragesDataRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ParkingGaragesRepository get() {
    return Preconditions.checkNotNullFromProvides(
        module.provideGaragesRepository(providerProvider.get()));
  }

  public static GaragesRepositoryFactory create(
      AppModule module,
      Provider<ParkingGaragesDataRepository> providerProvider) {
    return new GaragesRepositoryFactory(module, providerProvider);
  }

  /**
   * Skips the provider entirely: the caller supplies the data repository directly, and the module
   * result goes through the same null check as get().
   */
  public static ParkingGaragesRepository proxyProviderGaragesRepository(
      AppModule instance, ParkingGaragesDataRepository provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideGaragesRepository(provider));
  }
}
