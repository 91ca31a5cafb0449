/*
 * Sends EmptyEmailError to onPasswordResetError with its message and other errors to the base.
 * Each onNext, after the base handling, reports success.
 */
package app.rx;

import app.melvemex.ErrorSubscriber;
import error.EmptyEmailError;

 public abstract class PasswordResetSubscriber extends ErrorSubscriber {

  @Override
  public void onError(Throwable e) {
    if(e instanceof EmptyEmailError) {
      onPasswordResetError(e.getMessage());
    }
    else {
      super.onError(e);
    }
  }

  @Override
  public void onNext(Object o) {
    super.onNext(o);
    // This fixed string is passed for every emitted value, whatever the value contains.
    onPasswordResetSuccess("MKB_LoginPasswordResetSuccessMessage");
  }

  public abstract void onPasswordResetError(String message);
  public abstract void onPasswordResetSuccess(String message);
}
