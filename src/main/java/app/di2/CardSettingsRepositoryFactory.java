package app.di2;

import settings.SettingsStore;
import com.qualadex.data.usecases.cardSettings.repository.CardSettingsDataRepository;
import dc.a_2;
import app.scope.b_2;

/**
 * Supplies a SettingsStore built from a CardSettingsDataRepository through
 * AppComponent.provideCardSettingsRepository.
 */
public final class CardSettingsRepositoryFactory implements a_2 {
  private final AppComponent module;

  private final a_2<CardSettingsDataRepository> providerProvider;

  public CardSettingsRepositoryFactory(
      AppComponent module,
      a_2<CardSettingsDataRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SettingsStore get() {
    // The data repository provider is asked on every call, and this class keeps nothing between
    // calls.
    return b_2.d(
        module.provideCardSettingsRepository(providerProvider.get()));
  }

  public static CardSettingsRepositoryFactory create(
      AppComponent module,
      a_2<CardSettingsDataRepository> providerProvider) {
    return new CardSettingsRepositoryFactory(module, providerProvider);
  }

  /**
   * Static form that takes the data repository directly.
   */
  public static SettingsStore proxyProviderCardSettingsRepository(
      AppComponent instance, CardSettingsDataRepository provider) {
    return b_2.d(instance.provideCardSettingsRepository(provider));
  }
}
