/*
 * Builds SettingsPresenterImpl objects for injection: get() pulls a GetClientAction and a
 * LoadCardsUseCase from the two held providers and passes them to newInstance, which calls the
 * constructor.
 */
package nl.qualadex.parkeren.ui.settings;

import app.account.GetClientAction;
import app.account.LoadCardsUseCase;
import javax.inject.Provider;

public final class SettingsPresenterFactory implements Provider<SettingsPresenterImpl> {
  private final Provider<GetClientAction> cardRepositoryProvider;

  private final Provider<LoadCardsUseCase> settingsRepositoryProvider;

  public SettingsPresenterFactory(
      Provider<GetClientAction> cardRepositoryProvider,
      Provider<LoadCardsUseCase> settingsRepositoryProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Static form of the constructor; holding providers defers every dependency lookup until get()
   * runs.
   */
  public static SettingsPresenterFactory create(
      Provider<GetClientAction> cardRepositoryProvider,
      Provider<LoadCardsUseCase> settingsRepositoryProvider) {
    return new SettingsPresenterFactory(cardRepositoryProvider, settingsRepositoryProvider);
  }

  public static SettingsPresenterImpl newInstance(
      GetClientAction cardRepository, LoadCardsUseCase settingsRepository) {
    return new SettingsPresenterImpl(cardRepository, settingsRepository);
  }

  @Override
  public SettingsPresenterImpl get() {
    // Each call pulls from both providers and returns a new presenter, so a caller that needs one
    // shared instance must keep it.
    return newInstance(cardRepositoryProvider.get(), settingsRepositoryProvider.get());
  }
}
