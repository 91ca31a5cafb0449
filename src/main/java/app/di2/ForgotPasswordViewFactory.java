/*
 * Holds ForgotPasswordModule and a PasswordForgotPresenterImpl provider; each get() resolves the
 * provider and hands its result back through bindForgotPasswordContract, so no presenter is cached
 * here and its lifetime is set by that provider.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import nl.qualadex.parkeren.ui.passwordForgot.PasswordForgotPresenter;
import nl.qualadex.parkeren.ui.passwordForgot.PasswordForgotPresenterImpl;

/**
 * Supplies a PasswordForgotPresenter through ForgotPasswordModule.bindForgotPasswordContract, which
 * returns the implementation it is given.
 */
public final class ForgotPasswordViewFactory implements Provider<PasswordForgotPresenter> {
  private final ForgotPasswordModule module;

  private final Provider<PasswordForgotPresenterImpl> presenterProvider;

  public ForgotPasswordViewFactory(
      ForgotPasswordModule module,
      Provider<PasswordForgotPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PasswordForgotPresenter get() {
    // checkNotNullFromProvides throws a NullPointerException when the provider gave null, since
    // the module method passes its argument back as is.
    return Preconditions.checkNotNullFromProvides(module.bindForgotPasswordContract(presenterProvider.get()));
  }

  /**
   * Static form of the constructor, same argument order.
   */
  public static ForgotPasswordViewFactory create(
      ForgotPasswordModule module,
      Provider<PasswordForgotPresenterImpl> presenterProvider) {
    return new ForgotPasswordViewFactory(module, presenterProvider);
  }
}
