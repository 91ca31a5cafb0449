package app.di2;

import com.qualadex.data.usecases.cards.repository.CardDataRepository;
import dc.a_2;
import parking3.ParkingService;
import app.scope.b_2;

/**
 * Supplies a ParkingService built from a CardDataRepository through
 * AppComponent.provideCardRepository.
 */
public final class CardRepositoryFactory implements a_2 {
  private final AppComponent module;

  private final a_2<CardDataRepository> providerProvider;

  public CardRepositoryFactory(
      AppComponent module,
      a_2<CardDataRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ParkingService get() {
    // The provider is asked on every call, so any reuse of an instance depends on that provider.
    return b_2.d(
        module.provideCardRepository(providerProvider.get()));
  }

  public static CardRepositoryFactory create(
      AppComponent module,
      a_2<CardDataRepository> providerProvider) {
    return new CardRepositoryFactory(module, providerProvider);
  }

  /**
   * Static form that takes the data repository directly.
   */
  public static ParkingService proxyProviderCardRepository(
      AppComponent instance, CardDataRepository provider) {
    return b_2.d(instance.provideCardRepository(provider));
  }
}
