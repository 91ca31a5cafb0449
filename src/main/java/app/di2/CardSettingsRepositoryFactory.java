/*
 * Adapts a CardSettingsDataRepository into a SettingsStore through the AppModule. The instance
 * method serves provider-driven use, and the static method serves callers that already hold the
 * repository.
 */
package app.di2;

import settings.SettingsStore;
import com.qualadex.data.usecases.cardSettings.repository.CardSettingsDataRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import appmodule.AppModule;

/**
 * Supplies a SettingsStore built from a CardSettingsDataRepository through
 * AppModule.provideCardSettingsRepository.
 */
public final class CardSettingsRepositoryFactory implements Provider {
  private final AppModule module;

  private final Provider<CardSettingsDataRepository> providerProvider;

  public CardSettingsRepositoryFactory(
      AppModule module,
      Provider<CardSettingsDataRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SettingsStore get() {
    // The provider is consulted on each get(), so whether the same SettingsStore comes back
    // depends on the module and the provider, not on this class. A null result ends in a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideCardSettingsRepository(providerProvider.get()));
  }

  public static CardSettingsRepositoryFactory create(
      AppModule module,
      Provider<CardSettingsDataRepository> providerProvider) {
    return new CardSettingsRepositoryFactory(module, providerProvider);
  }

  public static SettingsStore proxyProviderCardSettingsRepository(
      AppModule instance, CardSettingsDataRepository provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideCardSettingsRepository(provider));
  }
}
