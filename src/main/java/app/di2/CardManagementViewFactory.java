/*
 * Holds the module and a presenter provider and resolves them on every get(); nothing is cached,
 * so the presenter returned is whatever presenterProvider yields at that moment.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import nl.qualadex.parkeren.ui.cardManagement.CardManagementPresenter;
import nl.qualadex.parkeren.ui.cardManagement.CardManagementPresenter2;

/**
 * Supplies a CardManagementPresenter through CardManagementModule.bindCardManagementContract,
 * which returns the implementation it is given.
 */
public final class CardManagementViewFactory implements Provider<CardManagementPresenter> {
  private final CardManagementModule module;

  private final Provider<CardManagementPresenter2> presenterProvider;

  public CardManagementViewFactory(
      CardManagementModule module,
      Provider<CardManagementPresenter2> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CardManagementPresenter get() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, which
    // here happens only when presenterProvider itself returned null.
    return Preconditions.checkNotNullFromProvides(module.bindCardManagementContract(presenterProvider.get()));
  }

  /**
   * Static form of the constructor, same argument order.
   */
  public static CardManagementViewFactory create(
      CardManagementModule module,
      Provider<CardManagementPresenter2> presenterProvider) {
    return new CardManagementViewFactory(module, presenterProvider);
  }
}
