package app.di2;

import cardlogin.CardLoginPresenter;
import cardlogin.CardLoginPresenterImpl;
import dc.a_2;
import app.scope.b_2;

/**
 * Supplies a CardLoginPresenter by passing the implementation from the provider through
 * SessionModule.provideCardLoginPresenter.
 */
public final class SessionProviderFactory implements a_2 {
  private final SessionModule module;

  private final a_2<CardLoginPresenterImpl> providerCardLoginPresenterProvider;

  public SessionProviderFactory(
      SessionModule module,
      a_2<CardLoginPresenterImpl> providerCardLoginPresenterProvider) {
    this.module = module;
    this.providerCardLoginPresenterProvider = providerCardLoginPresenterProvider;
  }

  @Override
  public CardLoginPresenter get() {
    // The provider is asked on every call, and nothing is cached here.
    return b_2.d(
        module.provideCardLoginPresenter(providerCardLoginPresenterProvider.get()));
  }

  public static SessionProviderFactory create(
      SessionModule module,
      a_2<CardLoginPresenterImpl> providerCardLoginPresenterProvider) {
    return new SessionProviderFactory(module, providerCardLoginPresenterProvider);
  }

  /**
   * Builds the same result as get() for callers that already hold the implementation.
   */
  public static CardLoginPresenter proxyProviderCardLoginPresenter(
      SessionModule instance, CardLoginPresenterImpl providerCardLoginPresenter) {
    return b_2.d(instance.provideCardLoginPresenter(providerCardLoginPresenter));
  }
}
