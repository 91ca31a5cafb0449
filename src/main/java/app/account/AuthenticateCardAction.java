/*
 * Logs in with a card number and password: setCardCredentials fills a form owned by the action,
 * and createObservable runs it through the card form validator, calls the authentication service
 * with the form the validator emits, and passes each lookup result to the login tagging step.
 */
package app.account;

import app.melvemex.BasePresenter;
import validation.CardFormValidator;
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
 * Validates the card form and logs the user in with the card number and password.
 */
public class AuthenticateCardAction extends BasePresenter {

  private final ParkingService vehicleService;
  private final TagService userStore;
  /**
   * One form per action, mutated by setCardCredentials and read when the chain runs.
   */
  private final CardForm cardForm;

  public AuthenticateCardAction(final ParkingService vehicleService,
      final TagService userStore,
      final ThreadExecutor threadExecutor,
      final PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.vehicleService = vehicleService;
    this.userStore = userStore;

    cardForm = new CardForm();
  }

  @Override
  protected Observable createObservable() {
    return Observable.just(cardForm)
        .flatMap(new CardFormValidator())
        .flatMap(new Func1<CardForm, Observable<VehicleLookupResult>>() {
          @Override
          public Observable<VehicleLookupResult> call(final CardForm form) {
            return vehicleService.authenticateUserCard(form.getCardNumber(),
                form.getPassword());
          }
        })
        .doOnNext(TagActions.createLoginAction(userStore));
  }

  /**
   * The remember flag is stored on the form but not read by createObservable itself; call this
   * before createObservable.
   */
  public AuthenticateCardAction setCardCredentials(String userCardNumber, String password, boolean rememberPassword) {
    cardForm.setCardNumber(userCardNumber);
    cardForm.setPassword(password);
    cardForm.setRememberPassword(rememberPassword);
    return this;
  }
}
