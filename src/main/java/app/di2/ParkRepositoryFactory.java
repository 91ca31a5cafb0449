package app.di2;

import com.qualadex.data.usecases.park.repository.ParkDataRepository;
import dc.a_2;
import park.ParkRepository;
import app.scope.b_2;

/**
 * Supplies a ParkRepository built from a ParkDataRepository through
 * AppComponent.provideParkRepository.
 */
public final class ParkRepositoryFactory implements a_2 {
  private final AppComponent module;

  private final a_2<ParkDataRepository> providerProvider;

  public ParkRepositoryFactory(
      AppComponent module,
      a_2<ParkDataRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ParkRepository get() {
    // The provider is asked on every call, and nothing is cached here.
    return b_2.d(
        module.provideParkRepository(providerProvider.get()));
  }

  public static ParkRepositoryFactory create(
      AppComponent module,
      a_2<ParkDataRepository> providerProvider) {
    return new ParkRepositoryFactory(module, providerProvider);
  }

  /**
   * Static form that takes the data repository directly.
   */
  public static ParkRepository proxyProviderParkRepository(
      AppComponent instance, ParkDataRepository provider) {
    return b_2.d(instance.provideParkRepository(provider));
  }
}
