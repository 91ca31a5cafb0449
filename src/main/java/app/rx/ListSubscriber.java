/*
 * Sends a non-empty list to onListLoaded, and a null or empty one to onEmpty, which does nothing
 * unless overridden.
 */
package app.rx;

import java.util.List;

import api.model.VehicleLookupResult;
import rx.Subscriber;

 public abstract class ListSubscriber extends Subscriber<List<VehicleLookupResult>> {

  @Override
  public void onNext(List<VehicleLookupResult> vehicles) {
    if (vehicles != null && vehicles.size() > 0) {
      onListLoaded(vehicles);
    } else {
      onEmpty();
    }
  }

  @Override
  public void onError(Throwable e) {
    // Errors are only printed here; subclasses must override this method to react to them.
    e.printStackTrace();
  }

  protected abstract void onListLoaded(List<VehicleLookupResult> vehicles);

  protected void onEmpty() {
  }

  @Override
  public void onCompleted() {

  }
}
