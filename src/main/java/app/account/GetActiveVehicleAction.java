/*
 * Emits the active vehicle from the parking service, or a newly constructed Vehicle when that
 * stream completes without emitting, so a subscriber gets a vehicle even when the service has
 * none, unless it errors.
 */
package app.account;

import app.melvemex.BasePresenter;
import api.model.Vehicle;
import parking3.ParkingService;
import rx.Observable;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

/**
 * Gets a user's active vehicle, falling back to an empty vehicle.
 */
public class GetActiveVehicleAction extends BasePresenter {

  private final ParkingService vehicleService;

  public GetActiveVehicleAction(
      final ParkingService vehicleService,
      final ThreadExecutor threadExecutor,
      final PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);

    this.vehicleService = vehicleService;
  }

  @Override
  protected Observable createObservable() {
    // The fallback Vehicle is built each time createObservable runs, not shared between chains.
    return vehicleService.getActiveVehicle()
        .switchIfEmpty(Observable.just(new Vehicle()));
  }
}
