/*
 * Unregisters every user through the tag service, but first asks the parking service whether any
 * vehicle is parked and fails with ParkedVehiclesError if so.
 */
package app.account;

import app.melvemex.BasePresenter;
import error.ParkedVehiclesError;
import parking3.ParkingService;
import rx.functions.Func1;
import rx.Observable;
import tagging.TagService;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

/**
 * Unregisters all users unless a vehicle is still parked.
 */
public class UnregisterAllUsersAction extends BasePresenter {
  private final ParkingService vehicleService;
  private final TagService userStore;

  public UnregisterAllUsersAction(final ParkingService vehicleService,
      final TagService userStore,
      final ThreadExecutor threadExecutor,
      final PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.vehicleService = vehicleService;
    this.userStore = userStore;
  }

  @Override
  protected Observable createObservable() {
    return vehicleService.hasParkedVehicles()
        .flatMap(new Func1<Boolean, Observable<Boolean>>() {
          @Override
          public Observable<Boolean> call(Boolean hasParkedVehicles) {
            // A true value errors before the tag service is reached, so no user is removed; false
            // hands over to unRegisterAllUsers, whose Boolean becomes the result.
            if (hasParkedVehicles) {
              return Observable.error(new ParkedVehiclesError());
            }

            return userStore.unRegisterAllUsers();
          }
        });
  }
}
