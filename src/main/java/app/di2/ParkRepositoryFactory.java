/*
 * Yields a ParkRepository from a ParkDataRepository through the AppModule. It works either per
 * request through get(), or through the static proxy method with a repository the caller already
 * has.
 */
package app.di2;

import com.qualadex.data.usecases.park.repository.ParkDataRepository;
import javax.inject.Provider;
import park.ParkRepository;
import dagger.internal.Preconditions;
import appmodule.AppModule;

/**
 * Supplies a ParkRepository built from a ParkDataRepository through
 * AppModule.provideParkRepository.
 */
public final class ParkRepositoryFactory implements Provider {
  private final AppModule module;

  private final Provider<ParkDataRepository> providerProvider;

  public ParkRepositoryFactory(
      AppModule module,
      Provider<ParkDataRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ParkRepository get() {
    // Each call fetches the data repository anew and rejects a null result, so callers of get()
    // can rely on a non-null ParkRepository.
    return Preconditions.checkNotNullFromProvides(
        module.provideParkRepository(providerProvider.get()));
  }

  public static ParkRepositoryFactory create(
      AppModule module,
      Provider<ParkDataRepository> providerProvider) {
    return new ParkRepositoryFactory(module, providerProvider);
  }

  public static ParkRepository proxyProviderParkRepository(
      AppModule instance, ParkDataRepository provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideParkRepository(provider));
  }
}
