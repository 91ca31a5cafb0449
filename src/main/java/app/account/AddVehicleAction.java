/*
 * Adds a vehicle by passing the plate and model set through setVehicleDetails to the parking
 * service; both start null until that setter runs.
 */
package app.account;

import app.melvemex.BasePresenter;
import parking3.ParkingService;
import rx.Observable;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

/**
 * Adds a user's vehicle.
 */
public class AddVehicleAction extends BasePresenter {

  private final ParkingService vehicleService;
  private String plate;
  private String model;

  public AddVehicleAction(
      final ParkingService vehicleService,
      final ThreadExecutor threadExecutor,
      final PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);

    this.vehicleService = vehicleService;
  }

  @Override
  protected Observable createObservable() {
    return vehicleService.addVehicle(plate, model);
  }

  /**
   * Call before createObservable, which reads both fields when it builds the request; returns this
   * for chaining.
   */
  public AddVehicleAction setVehicleDetails(String plate, String model) {
    this.plate = plate;
    this.model = model;
    return this;
  }
}
