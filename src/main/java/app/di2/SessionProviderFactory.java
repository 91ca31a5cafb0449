/*
 * Supplies the CardLoginPresenter interface by fetching a CardLoginPresenterImpl from a provider.
 * It passes that instance through SessionModule.provideCardLoginPresenter, whose result must be
 * non-null.
 */
package app.di2;

import cardlogin.CardLoginPresenter;
import cardlogin.CardLoginPresenterImpl;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SessionProviderFactory implements Provider {
  private final SessionModule module;

  private final Provider<CardLoginPresenterImpl> providerCardLoginPresenterProvider;

  public SessionProviderFactory(
      SessionModule module,
      Provider<CardLoginPresenterImpl> providerCardLoginPresenterProvider) {
    this.module = module;
    this.providerCardLoginPresenterProvider = providerCardLoginPresenterProvider;
  }

  @Override
  public CardLoginPresenter get() {
    // The implementation provider is resolved on each call, so whether instances are reused
    // depends on that provider. A null from the module throws a NullPointerException instead of
    // being returned.
    return Preconditions.checkNotNullFromProvides(
        module.provideCardLoginPresenter(providerCardLoginPresenterProvider.get()));
  }

  public static SessionProviderFactory create(
      SessionModule module,
      Provider<CardLoginPresenterImpl> providerCardLoginPresenterProvider) {
    return new SessionProviderFactory(module, providerCardLoginPresenterProvider);
  }

  /**
   * Static path for an implementation instance the caller already holds, with the same module call
   * and null check.
   */
  public static CardLoginPresenter proxyProviderCardLoginPresenter(
      SessionModule instance, CardLoginPresenterImpl providerCardLoginPresenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideCardLoginPresenter(providerCardLoginPresenter));
  }
}
