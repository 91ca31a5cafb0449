/*
 * Supplies a new PasswordForgotPresenterImpl on each get, built from a ForgotPasswordAction taken
 * from the wrapped provider at that moment.
 */
package nl.qualadex.parkeren.ui.passwordForgot;

import javax.inject.Provider;

import app.account.ForgotPasswordAction;

public final class PasswordForgotPresenterFactory implements Provider {
  private final Provider<ForgotPasswordAction> provider;

  public PasswordForgotPresenterFactory(Provider<ForgotPasswordAction> provider) {
    this.provider = provider;
  }

  @Override
  public PasswordForgotPresenterImpl get() {
    return newInstance(provider.get());
  }

  public static PasswordForgotPresenterFactory create(Provider<ForgotPasswordAction> provider) {
    return new PasswordForgotPresenterFactory(provider);
  }

  /**
   * Builds a presenter from a ready ForgotPasswordAction without going through a provider.
   */
  public static PasswordForgotPresenterImpl newInstance(ForgotPasswordAction api) {
    return new PasswordForgotPresenterImpl(api);
  }
}
