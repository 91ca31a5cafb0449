/*
 * Turns a CardDataRepository into a ParkingService by passing it through the AppModule. get()
 * fetches a repository from the provider on each call and never caches the result.
 */
package app.di2;

import com.qualadex.data.usecases.cards.repository.CardDataRepository;
import javax.inject.Provider;
import parking3.ParkingService;
import dagger.internal.Preconditions;
import appmodule.AppModule;

/**
 * Supplies a ParkingService built from a CardDataRepository through
 * AppModule.provideCardRepository.
 */
public final class CardRepositoryFactory implements Provider {
  private final AppModule module;

  private final Provider<CardDataRepository> providerProvider;

  public CardRepositoryFactory(
      AppModule module,
      Provider<CardDataRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ParkingService get() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // ParkingService never reaches a caller.
    return Preconditions.checkNotNullFromProvides(
        module.provideCardRepository(providerProvider.get()));
  }

  public static CardRepositoryFactory create(
      AppModule module,
      Provider<CardDataRepository> providerProvider) {
    return new CardRepositoryFactory(module, providerProvider);
  }

  public static ParkingService proxyProviderCardRepository(
      AppModule instance, CardDataRepository provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideCardRepository(provider));
  }
}
