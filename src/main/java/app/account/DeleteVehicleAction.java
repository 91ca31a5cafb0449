/*
 * Deletes a vehicle by passing the user id and plate set through setUserAndPlate to the parking
 * service; both stay null until that setter runs.
 */
package app.account;

import app.melvemex.BasePresenter;
import parking3.ParkingService;
import rx.Observable;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

/**
 * Deletes a user's vehicle.
 */
public class DeleteVehicleAction extends BasePresenter {

  private final ParkingService vehicleService;
  private String plate;
  private String userId;

  public DeleteVehicleAction(
      final ParkingService vehicleService,
      final ThreadExecutor threadExecutor,
      final PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);

    this.vehicleService = vehicleService;
  }

  @Override
  protected Observable createObservable() {
    return vehicleService.deleteVehicle(userId, plate);
  }

  /**
   * Call before createObservable, which reads both fields when it builds the request.
   */
  public DeleteVehicleAction setUserAndPlate(String userId, String plate) {
    this.userId = userId;
    this.plate = plate;
    return this;
  }
}
