/*
 * Maps the user's vehicle list from the parking service to one Boolean: true as soon as any
 * vehicle's technical data reports it parked, false otherwise.
 */
package app.account;

import app.melvemex.BasePresenter;
import java.util.List;
import api.model.Vehicle;
import parking3.ParkingService;
import rx.functions.Func1;
import rx.Observable;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

/**
 * Checks whether any of a user's vehicles is parked.
 */
public class HasVehicleAction extends BasePresenter {

  private final ParkingService vehicleService;
  private String userId;

  public HasVehicleAction(
      final ParkingService vehicleService,
      final ThreadExecutor threadExecutor,
      final PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);

    this.vehicleService = vehicleService;
  }

  @Override
  protected Observable createObservable() {
    return vehicleService.getVehicles(userId)
        .map(new Func1<List<Vehicle>, Boolean>() {
          @Override public Boolean call(List<Vehicle> vehicles) {
            // Stops at the first parked vehicle; an empty list gives false. With three vehicles
            // where the second is parked, the third is never checked.
            for (Vehicle vehicle : vehicles) {
              if (vehicle.getTechnicalData().isParked()) {
                return true;
              }
            }
            return false;
          }
        });
  }

  /**
   * Call before createObservable, which reads the id when it runs.
   */
  public HasVehicleAction setUserId(String userId) {
    this.userId = userId;
    return this;
  }
}
