/*
 * Unregisters one user through the tag service after checking the parking service: the user's
 * vehicles are reduced to whether any is parked, and a parked vehicle ends the chain with
 * ParkedVehiclesError instead of unregistering.
 */
package app.account;

import app.melvemex.BasePresenter;
import java.util.List;
import error.ParkedVehiclesError;
import api.model.Vehicle;
import parking3.ParkingService;
import rx.functions.Func1;
import rx.Observable;
import tagging.TagService;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

/**
 * Unregisters a user unless one of their vehicles is still parked.
 */
public class UnregisterUserAction extends BasePresenter {
  private final ParkingService vehicleService;
  private final TagService userStore;
  private String userId;

  public UnregisterUserAction(
      final ParkingService vehicleService,
      final TagService userStore,
      final ThreadExecutor threadExecutor,
      final PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.vehicleService = vehicleService;
    this.userStore = userStore;
  }

  @Override
  protected Observable createObservable() {
    return vehicleService.getVehicles(userId)
        .map(new Func1<List<Vehicle>, Boolean>() {
          @Override public Boolean call(List<Vehicle> vehicles) {
            // The first parked vehicle returns true at once; an empty list gives false, so a user
            // without vehicles can be unregistered.
            for (Vehicle vehicle : vehicles) {
              if (vehicle.getTechnicalData().isParked()) {
                return true;
              }
            }
            return false;
          }
        })
        .flatMap(new Func1<Boolean, Observable<Boolean>>() {
          @Override
          public Observable<Boolean> call(Boolean hasParkedVehicles) {
            if (hasParkedVehicles) {
              return Observable.error(new ParkedVehiclesError());
            }

            // Uses the same userId field as the vehicle lookup; set it through setUserId before
            // createObservable.
            return userStore.unRegisterUser(userId);
          }
        });
  }

  public UnregisterUserAction setUserId(String userId) {
    this.userId = userId;
    return this;
  }
}
