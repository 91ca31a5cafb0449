/*
 * Subscriber for Boolean results. It calls onFinished after the base completion handling, sends
 * ParkedVehiclesError to onResetError with its URL and message, and passes other errors to the
 * base.
 */
package app.rx;

import app.melvemex.ErrorSubscriber;
import error.ParkedVehiclesError;

 public abstract class ConfirmSubscriber extends ErrorSubscriber<Boolean> {
  @Override
  public void onCompleted() {
    super.onCompleted();
    onFinished();
  }

  @Override
  public void onError(Throwable e) {
    if(e instanceof ParkedVehiclesError) {
      onResetError(((ParkedVehiclesError) e).getUrl(), e.getMessage());
    }
    else {
      super.onError(e);
    }

  }

  public abstract void onFinished();
  public abstract void onResetError(String url, String message);
}
