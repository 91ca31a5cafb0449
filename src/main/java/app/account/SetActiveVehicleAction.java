/*
 * Marks a vehicle active through one of two service calls, chosen by whether a user id has been
 * set: setPlate alone leads to setFirstVehicleActiveWith, setUserAndPlate leads to
 * setActiveVehicle.
 */
package app.account;

import app.melvemex.BasePresenter;
import parking3.ParkingService;
import rx.Observable;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

/**
 * Sets a user's active vehicle.
 */
public class SetActiveVehicleAction extends BasePresenter {

  private final ParkingService vehicleService;
  private String plate;
  private String userId;

  public SetActiveVehicleAction(
      final ParkingService vehicleService,
      final ThreadExecutor threadExecutor,
      final PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);

    this.vehicleService = vehicleService;
  }

  @Override
  protected Observable createObservable() {
    // userId is assigned only by setUserAndPlate, so once set on this instance a later setPlate
    // still takes the setActiveVehicle branch with the earlier id; passing a null id there picks
    // the first branch.
    if (userId == null) {
      return vehicleService.setFirstVehicleActiveWith(plate);
    } else {
      return vehicleService.setActiveVehicle(userId, plate);
    }
  }

  public SetActiveVehicleAction setPlate(String plate) {
    this.plate = plate;
    return this;
  }

  public SetActiveVehicleAction setUserAndPlate(String userId, String plate) {
    this.userId = userId;
    this.plate = plate;
    return this;
  }
}
