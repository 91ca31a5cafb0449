/*
 * Sends a forgot-password request: the e-mail set through setEmail is checked by EmailValidator,
 * an invalid address ends the chain with EmptyEmailError, and a valid one goes to the parking
 * service, whose results each pass through the password-reset tagging step.
 */
package app.account;

import app.melvemex.BasePresenter;
import validation.EmailValidator;
import error.EmptyEmailError;
import parking3.ParkingService;
import rx.functions.Func1;
import rx.Observable;
import tagging.TagActions;
import tagging.TagService;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

/**
 * Starts the forgot-password request for the given e-mail address.
 */
public class ForgotPasswordAction extends BasePresenter {

  private final ParkingService vehicleService;
  private String email;
  private final TagService userStore;

  public ForgotPasswordAction(final ParkingService vehicleService,
      final ThreadExecutor threadExecutor,
      final PostExecutionThread postExecutionThread,
      final TagService userStore) {
    super(threadExecutor, postExecutionThread);

    this.vehicleService = vehicleService;
    this.userStore = userStore;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Observable createObservable() {
    // just captures the field's value at the moment createObservable runs, so setEmail must come
    // first; a later change is not seen by this chain.
    return Observable.just(email)
        .flatMap(new Func1<String, Observable<?>>() {
          @Override
          public Observable<?> call(String emailAddress) {
            if (!EmailValidator.isValid(emailAddress)) {
              return Observable.error(new EmptyEmailError());
            }

            return vehicleService.forgotPassword(emailAddress)
                    .doOnNext(TagActions.createPasswordResetAction(userStore));
          }
        });
  }

  public ForgotPasswordAction setEmail(String email) {
    this.email = email;
    return this;
  }
}
