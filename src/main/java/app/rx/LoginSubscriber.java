/*
 * Sends each non-null lookup result to onSuccess and silently drops null ones. Errors are
 * dispatched by type: EmptyEmailError goes to onAuthError, ValidationError to onValidationError,
 * and TooManyAttemptsException to onTooManyAttempts. Any other error goes to the base handler.
 */
package app.rx;

import com.qualadex.domain.exception.TooManyAttemptsException;

import api.model.VehicleLookupResult;
import app.melvemex.ErrorSubscriber;
import error.EmptyEmailError;
import error.ValidationError;

 public abstract class LoginSubscriber extends ErrorSubscriber<VehicleLookupResult> {

  @Override
  public void onNext(VehicleLookupResult response) {
    if (response != null) {
      onSuccess(response);
    }
  }

  @Override
  public void onError(Throwable e) {
    // Checks run in order, so an error matching several types reaches only the first matching
    // handler.
    if (e instanceof EmptyEmailError) {
      onAuthError(e.getMessage());
    } else if (e instanceof ValidationError) {
      onValidationError(e.getMessage());
    } else if (e instanceof TooManyAttemptsException) {
      onTooManyAttempts(e.getMessage());
    } else {
      super.onError(e);
    }
  }

  /**
   * A no-op by default, so the message is dropped unless a subclass overrides this method.
   */
  protected void onTooManyAttempts(String message) {
  }

  public abstract void onValidationError(String message);

  public abstract void onAuthError(String message);

  public abstract void onSuccess(VehicleLookupResult response);
}
