/*
 * Builds a new CardLoginPresenterImpl on each get(). It asks its five providers in turn, the four
 * account actions and the CardType, and passes their values to the constructor in declaration
 * order. The presenter therefore receives whatever CardType the graph supplies for that call,
 * either FUELCARD or CHARGINGCARD. Keep the argument order in line with CardLoginPresenterImpl's
 * constructor whenever a dependency is added or moved.
 */
package cardlogin;

import javax.inject.Provider;
import app.account.ActivateCardAction;
import app.account.AuthenticateCardAction;
import app.account.SetCardPasswordUseCase;
import app.account.ValidateUserCardAction;
import card.CardType;

/**
 * Provider that builds a new CardLoginPresenterImpl per get().
 */
public final class CardLoginPresenterImpl_Factory implements Provider<CardLoginPresenterImpl> {
  private final Provider<AuthenticateCardAction> authenticateCardActionProvider;

  private final Provider<ValidateUserCardAction> validateUserCardActionProvider;

  private final Provider<ActivateCardAction> activateCardActionProvider;

  private final Provider<SetCardPasswordUseCase> setCardPasswordUseCaseProvider;

  /**
   * Supplies the card kind, which fixes the number prefix and digit count: "306004" and 13 digits
   * for FUELCARD, "7077" and 12 for CHARGINGCARD.
   */
  private final Provider<CardType> cardTypeProvider;

  public CardLoginPresenterImpl_Factory(
      Provider<AuthenticateCardAction> authenticateCardActionProvider,
      Provider<ValidateUserCardAction> validateUserCardActionProvider,
      Provider<ActivateCardAction> activateCardActionProvider,
      Provider<SetCardPasswordUseCase> setCardPasswordUseCaseProvider,
      Provider<CardType> cardTypeProvider) {
    this.authenticateCardActionProvider = authenticateCardActionProvider;
    this.validateUserCardActionProvider = validateUserCardActionProvider;
    this.activateCardActionProvider = activateCardActionProvider;
    this.setCardPasswordUseCaseProvider = setCardPasswordUseCaseProvider;
    this.cardTypeProvider = cardTypeProvider;
  }

  @Override
  public CardLoginPresenterImpl get() {
    // Every provider is queried once per call, so no presenter or action object is reused across
    // get() calls unless its own provider caches it.
    return new CardLoginPresenterImpl(
        authenticateCardActionProvider.get(),
        validateUserCardActionProvider.get(),
        activateCardActionProvider.get(),
        setCardPasswordUseCaseProvider.get(),
        cardTypeProvider.get());
  }

  public static CardLoginPresenterImpl_Factory create(
      Provider<AuthenticateCardAction> authenticateCardActionProvider,
      Provider<ValidateUserCardAction> validateUserCardActionProvider,
      Provider<ActivateCardAction> activateCardActionProvider,
      Provider<SetCardPasswordUseCase> setCardPasswordUseCaseProvider,
      Provider<CardType> cardTypeProvider) {
    // Same as the constructor; it only stores the providers.
    return new CardLoginPresenterImpl_Factory(authenticateCardActionProvider, validateUserCardActionProvider, activateCardActionProvider, setCardPasswordUseCaseProvider, cardTypeProvider);
  }
}
