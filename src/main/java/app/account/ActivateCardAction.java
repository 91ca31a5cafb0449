/*
 * Activates a card and then logs in with the same card number and password in one reactive chain.
 * withCredentials fills the shared form first; createObservable then checks the passwords,
 * validates the form, activates, logs in, and runs the login tagging step on each lookup result.
 */
package app.account;

import app.melvemex.BasePresenter;
import validation.CardFormValidator;
import error.ValidationError;
import form.CardForm;
import api.model.VehicleLookupResult;
import parking3.ParkingService;
import rx.functions.Func1;
import rx.Observable;
import tagging.TagActions;
import tagging.TagService;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

/**
 * Activates the card, then logs the user in with the same card number and password.
 */
public class ActivateCardAction extends BasePresenter {

  private final ParkingService vehicleService;
  private final TagService userStore;

  private final CardForm cardForm;

  public ActivateCardAction(final ParkingService vehicleService,
      final ThreadExecutor threadExecutor,
      final PostExecutionThread postExecutionThread,
      final TagService userStore) {
    super(threadExecutor, postExecutionThread);

    this.vehicleService = vehicleService;
    this.userStore = userStore;

    cardForm = new CardForm();
  }

  @Override
  protected Observable createObservable() {
    // Evaluated when createObservable runs, not on subscription, and only when both are set: "abc"
    // against "abd" errors, while a null confirmation skips ahead to the validator.
    if (cardForm.getPassword() != null && cardForm.getConfirmPassword() != null &&
        !cardForm.getPassword().equals(cardForm.getConfirmPassword())) {
      return Observable.error(new ValidationError("MKB_RegisterPasswordError"));
    }

    return Observable.just(cardForm)
        .flatMap(new CardFormValidator())
        .concatMap(new Func1<CardForm, Observable<Boolean>>() {
          @Override
          public Observable<Boolean> call(CardForm cardForm) {
            return vehicleService.activateCard(cardForm.getCardNumber(),
                cardForm.getPassword());
          }
        })
        .flatMap(new Func1<Boolean, Observable<VehicleLookupResult>>() {
          // The Boolean is ignored, so any value activateCard emits, true or false, leads to the
          // login, which reads the field form rather than the validator's output.
          @Override public Observable<VehicleLookupResult> call(Boolean activatedCard) {
            return ActivateCardAction.this.vehicleService.authenticateUserCard(
                cardForm.getCardNumber(), cardForm.getPassword());
          }
        })
        .doOnNext(TagActions.createLoginAction(userStore));
  }

  /**
   * Mutates the shared form, so call it before createObservable; returns this for chaining.
   */
  public ActivateCardAction withCredentials(String cardNumber, String newPwd, String confirmNewPwd) {
    cardForm.setCardNumber(cardNumber);
    cardForm.setPassword(newPwd);
    cardForm.setConfirmPassword(confirmNewPwd);
    return this;
  }

}
